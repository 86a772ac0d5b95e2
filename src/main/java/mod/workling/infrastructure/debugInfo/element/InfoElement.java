/*
 * A sealed tree of debug info elements, made of sections and entries, that print themselves line
 * by line into a consumer with an indent depth, optionally for a player.
 */
package mod.workling.infrastructure.debugInfo.element;

import java.util.function.Consumer;

import net.minecraft.world.entity.player.Player;

import org.jetbrains.annotations.Nullable;

public sealed interface InfoElement permits DebugInfoSection, InfoEntry {
	void print(int indentAmount, @Nullable Player player, Consumer<String> lineConsumer);

	default void print(@Nullable Player player, Consumer<String> lineConsumer) {
		print(0, player, lineConsumer);
	}
}
