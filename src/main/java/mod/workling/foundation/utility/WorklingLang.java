/*
 * Builds translatable text under mod-prefixed keys. The small builder styles that text and then
 * hands it out, adds it to a tooltip list or shows it to a player.
 */
package mod.workling.foundation.utility;

import java.util.List;

import mod.workling.Workling;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.entity.player.Player;

/** Translated text under the mod's keys: {@code workling.} + key. */
public final class WorklingLang {

    private WorklingLang() {
    }

    public static Builder translate(String key, Object... args) {
        return new Builder(translateDirect(key, args));
    }

    public static MutableComponent translateDirect(String key, Object... args) {
        // translateDirect("foo") uses the key Workling.ID + ".foo", and args fill the
        // translation's placeholders.
        return Component.translatable(Workling.ID + "." + key, args);
    }

    public static final class Builder {
        private final MutableComponent component;

        private Builder(MutableComponent component) {
            this.component = component;
        }

        public Builder style(ChatFormatting format) {
            // withStyle changes the component in place, so calls chain without reassigning it.
            component.withStyle(format);
            return this;
        }

        public Builder color(int rgb) {
            component.withColor(rgb);
            return this;
        }

        public MutableComponent component() {
            return component;
        }

        public void forGoggles(List<? super MutableComponent> tooltip) {
            forGoggles(tooltip, 0);
        }

        /** Adds the line to a goggle tooltip, indented by four spaces plus the given indent. */
        public void forGoggles(List<? super MutableComponent> tooltip, int indents) {
            // Indents with 4 + indents spaces, so indents 2 puts six spaces before the line.
            tooltip.add(Component.literal(" ".repeat(4 + indents)).append(component));
        }

        public void sendStatus(Player player) {
            // Shows the text as an overlay message instead of in chat.
            player.sendOverlayMessage(component);
        }
    }
}
