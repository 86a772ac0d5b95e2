// Stand-in for Minecraft's ParticleTypes: the vanilla particle kinds the mod spawns.
package net.minecraft.core.particles;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

public final class ParticleTypes {
	public static final SimpleParticleType SMOKE = register("smoke", new SimpleParticleType());
	public static final SimpleParticleType LARGE_SMOKE = register("large_smoke", new SimpleParticleType());
	/**
	 * This particle type carries no codecs, unlike Minecraft's item particle type.
	 */
	public static final ParticleType<ItemParticleOption> ITEM = register("item", new ParticleType<>());

	private ParticleTypes() { }

	private static <T extends ParticleType<?>> T register(String name, T type) {
		return Registry.register(BuiltInRegistries.PARTICLE_TYPE, Identifier.withDefaultNamespace(name), type);
	}
}
