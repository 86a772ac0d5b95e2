/*
 * A single checkable line of text whose codec stores the checked flag and the text's plain string.
 * Only that string survives a round trip, because decoding rebuilds the text with
 * Component.literal.
 */
package mod.workling.content.equipment.clipboard;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

/** One line of a clipboard page, which can be ticked off. */
public record ClipboardEntry(boolean checked, MutableComponent text) {

    public static final Codec<ClipboardEntry> CODEC = RecordCodecBuilder.create(i -> i.group(
        Codec.BOOL.fieldOf("checked").forGetter(ClipboardEntry::checked),
        Codec.STRING.xmap(Component::literal, MutableComponent::getString).fieldOf("text").forGetter(ClipboardEntry::text)
    ).apply(i, ClipboardEntry::new));
}
