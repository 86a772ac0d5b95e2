// Plain stand-in for the larger mod's ore world generation, named by the gametests.
package mod.workling.infrastructure.worldgen;

import mod.workling.Workling;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.levelgen.feature.Feature;

/** The features the mod's world generation places. */
public final class AllConfiguredFeatures {

    public static final ResourceKey<Feature<?>> RADIANT_END_ORE = key("radiant_end_ore");
    public static final ResourceKey<Feature<?>> SHADOW_END_ORE = key("shadow_end_ore");

    private AllConfiguredFeatures() {
    }

    private static ResourceKey<Feature<?>> key(String name) {
        return ResourceKey.create(Registries.FEATURE, Workling.asResource(name));
    }
}
