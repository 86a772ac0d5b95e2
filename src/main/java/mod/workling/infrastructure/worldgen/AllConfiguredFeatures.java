// Plain stand-in for the larger mod's ore world generation, named by the gametests.
package mod.workling.infrastructure.worldgen;

import mod.workling.Workling;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;

/** The configured features the mod's world generation places. */
public final class AllConfiguredFeatures {

    public static final ResourceKey<ConfiguredFeature<?, ?>> RADIANT_END_ORE = key("radiant_end_ore");
    public static final ResourceKey<ConfiguredFeature<?, ?>> SHADOW_END_ORE = key("shadow_end_ore");

    private AllConfiguredFeatures() {
    }

    private static ResourceKey<ConfiguredFeature<?, ?>> key(String name) {
        return ResourceKey.create(Registries.CONFIGURED_FEATURE, Workling.asResource(name));
    }
}
