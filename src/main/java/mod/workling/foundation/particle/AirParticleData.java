package mod.workling.foundation.particle;

import mod.workling.Workling;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;

/** A puff of moving air: how fast it slows down and how fast it moves. */
public record AirParticleData(float drag, float speed) implements ParticleOptions {

    @Override
    public ParticleType<?> getType() {
        return Workling.AIR_PARTICLE.get();
    }
}
