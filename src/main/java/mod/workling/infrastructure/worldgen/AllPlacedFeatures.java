// Plain stand-in for the larger mod's ore world generation, named by the gametests.
package mod.workling.infrastructure.worldgen;

import mod.workling.Workling;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

/** The mod's features as placed in the End's biomes. */
public final class AllPlacedFeatures {

    public static final ResourceKey<PlacedFeature> VOID_ESSENCE_LAKE = key("void_essence_lake");
    public static final ResourceKey<PlacedFeature> VOID_ESSENCE_SPRING = key("void_essence_spring");
    public static final ResourceKey<PlacedFeature> RADIANT_END_ORE = key("radiant_end_ore");
    public static final ResourceKey<PlacedFeature> RADIANT_END_ORE_SMALL = key("radiant_end_ore_small");
    public static final ResourceKey<PlacedFeature> SHADOW_END_ORE = key("shadow_end_ore");
    public static final ResourceKey<PlacedFeature> SHADOW_END_ORE_SMALL = key("shadow_end_ore_small");

    private AllPlacedFeatures() {
    }

    private static ResourceKey<PlacedFeature> key(String name) {
        return ResourceKey.create(Registries.PLACED_FEATURE, Workling.asResource(name));
    }
}
