/*
 * Immutable clipboard state held as a record: a display type, pages as lists of entries, and an
 * optional tag of settings copied from a block. CODEC stores it as a map with type, pages and
 * copied_values. STREAM_CODEC sends that same codec over the network with registry access. Each
 * setter returns a fresh copy with one field replaced.
 */
package mod.workling.content.equipment.clipboard;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.Locale;
import java.util.Optional;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;

/** What a clipboard holds: its look, its pages of entries, and settings copied from a block. */
public record ClipboardContent(ClipboardOverrides.ClipboardType type, List<List<ClipboardEntry>> pages, Optional<CompoundTag> copiedValues) {

    public static final ClipboardContent EMPTY = new ClipboardContent(ClipboardOverrides.ClipboardType.EMPTY, List.of(), Optional.empty());

    /**
     * The type is written as its lower-case serialized name and upper-cased on decode, so
     * "editing" reads back as EDITING. copied_values is left out when empty and decodes to empty
     * when absent.
     */
    public static final Codec<ClipboardContent> CODEC = RecordCodecBuilder.create(i -> i.group(
        Codec.STRING.xmap(s -> ClipboardOverrides.ClipboardType.valueOf(s.toUpperCase(Locale.ROOT)), ClipboardOverrides.ClipboardType::getSerializedName)
            .fieldOf("type").forGetter(ClipboardContent::type),
        ClipboardEntry.CODEC.listOf().listOf().fieldOf("pages").forGetter(ClipboardContent::pages),
        CompoundTag.CODEC.optionalFieldOf("copied_values").forGetter(ClipboardContent::copiedValues)
    ).apply(i, ClipboardContent::new));

    public static final StreamCodec<RegistryFriendlyByteBuf, ClipboardContent> STREAM_CODEC = ByteBufCodecs.fromCodecWithRegistries(CODEC);

    public ClipboardContent setPages(List<List<ClipboardEntry>> pages) {
        return new ClipboardContent(type, pages, copiedValues);
    }

    public ClipboardContent setType(ClipboardOverrides.ClipboardType type) {
        return new ClipboardContent(type, pages, copiedValues);
    }
}
