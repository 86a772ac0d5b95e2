package mod.workling.infrastructure.debugInfo.element;

import java.util.function.Consumer;
import java.util.function.Function;

import net.minecraft.world.entity.player.Player;

import org.jetbrains.annotations.Nullable;

/** One named debug value, read for the player who asks; a value of several lines prints below its name. */
public record InfoEntry(String name, Function<@Nullable Player, String> info) implements InfoElement {

    @Override
    public void print(int indentAmount, @Nullable Player player, Consumer<String> lineConsumer) {
        String indent = " ".repeat(indentAmount);
        String[] lines = String.valueOf(info.apply(player)).split("\n");
        if (lines.length == 1) {
            lineConsumer.accept(indent + name + ": " + lines[0]);
            return;
        }
        lineConsumer.accept(indent + name + ":");
        for (String line : lines)
            lineConsumer.accept(indent + "  " + line);
    }
}
