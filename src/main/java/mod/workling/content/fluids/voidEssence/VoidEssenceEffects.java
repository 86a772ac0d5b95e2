package mod.workling.content.fluids.voidEssence;

import java.util.List;

import mod.workling.AllDamageTypes;
import mod.workling.AllFluids;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.BlockUtil;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.monster.Enderman;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.jspecify.annotations.Nullable;

/**
 * Server-side logic behind Void Essence immersion: damage for players, slow healing for
 * Endermen inside it, and a teleport back into a nearby pool for weakened Endermen outside it.
 */
public final class VoidEssenceEffects {

	// —— Players —————————————————————————————————————————————

	/** Damage dealt to a player inside the fluid. */
	public static final float PLAYER_DAMAGE = 2;

	// —— Endermen (inside) ———————————————————————————————————

	/** Health an Enderman inside the fluid regains every {@link #ENDERMAN_HEAL_INTERVAL} ticks. */
	public static final float ENDERMAN_HEAL = 1;
	/**
	 * At 20 ticks per second this is 1 health every 3 seconds.
	 */
	public static final int ENDERMAN_HEAL_INTERVAL = 60;

	// —— Endermen (outside) ——————————————————————————————————

	/**
	 * At or below this fraction of max health, an Enderman outside the fluid teleports
	 * into the nearest suitable Void Essence pool.
	 */
	public static final float ENDERMAN_SEEK_HEALTH = .25f;
	public static final int ENDERMAN_SEEK_INTERVAL = 20;
	public static final int ENDERMAN_SEEK_RADIUS = 16;
	public static final int ENDERMAN_SEEK_HEIGHT = 8;
	/** Minimum distance from any other Enderman already in the fluid when picking a pool. */
	public static final int ENDERMAN_POOL_SPACING = 8;

	public static void tick(Entity entity) {
		// Only the server applies effects, and only to living entities.
		if (!(entity.level() instanceof ServerLevel level) || !entity.isAlive())
			return;
		boolean inside = isInside(entity);

		if (entity instanceof Player player) {
			if (inside)
				player.hurtServer(level, damageSource(level), PLAYER_DAMAGE);
			return;
		}

		if (!(entity instanceof Enderman enderman))
			return;

		if (inside) {
			// Heals only on ticks where tickCount is a multiple of the interval, and only while
			// below max health.
			if (enderman.tickCount % ENDERMAN_HEAL_INTERVAL == 0 && enderman.getHealth() < enderman.getMaxHealth())
				enderman.heal(ENDERMAN_HEAL);
			return;
		}

		// —— Outside: hurt enough that they head back to a pool. —
		if (enderman.tickCount % ENDERMAN_SEEK_INTERVAL != 0)
			return;
		// Example: with 40 max health, seeking starts at 10 health or less.
		if (enderman.getHealth() > enderman.getMaxHealth() * ENDERMAN_SEEK_HEALTH)
			return;

		BlockPos pool = findExposedPool(level, enderman);
		if (pool != null)
			teleportInto(level, enderman, pool);
	}

	public static boolean isInside(Entity entity) {
		return entity.getFluidInteraction().isInFluid(AllFluids.VOID_ESSENCE.get().getFluidType());
	}

	public static DamageSource damageSource(ServerLevel level) {
		return new DamageSource(level.registryAccess().lookupOrThrow(Registries.DAMAGE_TYPE).getOrThrow(AllDamageTypes.VOID_ESSENCE));
	}

	/**
	 * The nearest source-block Void Essence pool that is open to the sky and isn't already
	 * within {@link #ENDERMAN_POOL_SPACING} of another Enderman in the fluid.
	 */
	public static @Nullable BlockPos findExposedPool(ServerLevel level, Enderman seeker) {
		// The box used to find other Endermen is the seek range plus the spacing (16+8 across, 8+8
		// up and down). It therefore covers every Enderman that could be within spacing of any
		// candidate pool.
		BlockPos origin = seeker.blockPosition();
		// Endermen already in the fluid, so two of them don't crowd the same pool.
		List<Vec3> taken = level.getEntitiesOfClass(Enderman.class, new AABB(origin).inflate(24, 16, 24),
				other -> other != seeker && other.isAlive() && isInside(other))
			.stream().map(Entity::position).toList();

		// Distances are compared squared, so a spacing of 8 becomes 64.
		double spacingSq = ENDERMAN_POOL_SPACING * ENDERMAN_POOL_SPACING;
		BlockPos nearest = null;
		double nearestDistSq = Double.MAX_VALUE;

		// The scan covers 33 × 17 × 33 = 18513 positions on every seek attempt.
		for (BlockPos pos : BlockPos.betweenClosed(origin.offset(-ENDERMAN_SEEK_RADIUS, -ENDERMAN_SEEK_HEIGHT, -ENDERMAN_SEEK_RADIUS), origin.offset(ENDERMAN_SEEK_RADIUS, ENDERMAN_SEEK_HEIGHT, ENDERMAN_SEEK_RADIUS))) {
			// Keeps the scan out of unloaded chunks.
			if (!level.isLoaded(pos))
				continue;
			FluidState fluid = level.getFluidState(pos);
			if (!fluid.isSource() || !fluid.getType().isSame(AllFluids.VOID_ESSENCE.get()))
				continue;

			// Only pools with nothing above them.
			if (level.getHeight(Heightmap.Types.WORLD_SURFACE, pos.getX(), pos.getZ()) != pos.getY() + 1)
				continue;

			Vec3 candidate = Vec3.atBottomCenterOf(pos);
			if (taken.stream().anyMatch(e -> e.distanceToSqr(candidate) <= spacingSq))
				continue;

			// The comparison is strict, so on a tie the first position scanned is kept.
			double distSq = pos.distSqr(origin);
			if (distSq < nearestDistSq) {
				nearestDistSq = distSq;
				// betweenClosed reuses one mutable position, so the kept one must be copied.
				nearest = pos.immutable();
			}
		}
		return nearest;
	}

	/**
	 * Teleports the Enderman into the pool with the usual teleport game event, particles and
	 * sounds. Returns false when it is riding something or there is no room in the pool.
	 */
	public static boolean teleportInto(ServerLevel level, Enderman enderman, BlockPos pool) {
		if (enderman.isPassenger())
			return false;

		Vec3 dest = Vec3.atBottomCenterOf(pool);

		// Room is checked for the Enderman's current pose at the destination.
		AABB box = enderman.getDimensions(enderman.getPose()).makeBoundingBox(dest);
		if (!level.noCollision(enderman, box))
			return false; // No room at this exact pool.

		Vec3 before = enderman.position();
		BlockPos beforePos = BlockPos.containing(before);

		enderman.teleportTo(dest.x, dest.y, dest.z);
		// Stops navigation so the Enderman doesn't keep following its old path.
		enderman.getNavigation().stop();

		level.gameEvent(GameEvent.TELEPORT, before, GameEvent.Context.of(enderman));
		if (!enderman.isSilent()) {
			// Each axis of the offset is clamped to ±127 for packing. The seek range of 16 stays
			// well inside that.
			int packedDiff = BlockUtil.clampedPackDifferenceInPosition(beforePos, enderman.blockPosition(), 127, 127, 127);
			level.levelEvent(2018, beforePos, packedDiff);
			// A null player means everyone nearby hears the sound at the old position. The next
			// line plays it at the new position.
			level.playSound(null, before.x, before.y, before.z, SoundEvents.ENDERMAN_TELEPORT, enderman.getSoundSource(), 1.0F, 1.0F);
			enderman.playSound(SoundEvents.ENDERMAN_TELEPORT, 1.0f, 1.0f);
		}
		return true;
	}

	private VoidEssenceEffects() {
	}

}
