package mod.workling.infrastructure.debugInfo.element;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.world.entity.player.Player;

import org.jetbrains.annotations.Nullable;

/** A named group of debug lines; its elements print two spaces further in. */
public record DebugInfoSection(String name, List<InfoElement> elements) implements InfoElement {

    @Override
    public void print(int indentAmount, @Nullable Player player, Consumer<String> lineConsumer) {
        lineConsumer.accept(" ".repeat(indentAmount) + name + ":");
        elements.forEach(element -> element.print(indentAmount + 2, player, lineConsumer));
    }
}
