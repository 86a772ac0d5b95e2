/*
 * Saves an object into a fresh compound tag and loads it back from one, both with the given
 * registries so that registry-backed values resolve.
 */
package mod.workling.foundation.utility;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.ProblemReporter;
import net.minecraft.world.level.storage.TagValueInput;
import net.minecraft.world.level.storage.TagValueOutput;
import net.neoforged.neoforge.common.util.ValueIOSerializable;

/** Bridges objects that save through ValueIO to plain compound tags. */
public final class NbtValueIO {

    private NbtValueIO() {
    }

    public static CompoundTag serialize(ValueIOSerializable object, HolderLookup.Provider registries) {
        // Problems met while writing are discarded, not reported.
        TagValueOutput output = TagValueOutput.createWithContext(ProblemReporter.DISCARDING, registries);
        object.serialize(output);
        return output.buildResult();
    }

    public static void deserialize(ValueIOSerializable object, CompoundTag tag, HolderLookup.Provider registries) {
        // Reading also discards any problems it meets.
        object.deserialize(TagValueInput.create(ProblemReporter.DISCARDING, registries, tag));
    }
}
