// Stand-in for Minecraft's Entity: position, motion, riding, fluids and ticks of an entity.
package net.minecraft.world.entity;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.attachment.AttachmentHolder;
import net.neoforged.neoforge.fluids.FluidType;

public abstract class Entity extends AttachmentHolder {
	private final EntityType<?> type;
	private final UUID uuid = UUID.randomUUID();
	private Level level;
	private Vec3 position = Vec3.ZERO;
	private Vec3 deltaMovement = Vec3.ZERO;
	private float yRot;
	private boolean removed;
	private boolean silent;
	private boolean shiftKeyDown;
	private Entity vehicle;
	public int tickCount;

	protected Entity(EntityType<?> type, Level level) {
		this.type = type;
		this.level = level;
	}

	public UUID getUUID() { return uuid; }
	public Level level() { return level; }
	/**
	 * Only counts ticks, unlike Minecraft's tick, which also runs the base entity update.
	 */
	public void tick() { tickCount++; }
	public Vec3 position() { return position; }
	public double getX() { return position.x; }
	public double getY() { return position.y; }
	public double getZ() { return position.z; }
	public BlockPos blockPosition() { return BlockPos.containing(position); }
	public void setPos(double x, double y, double z) { position = new Vec3(x, y, z); }
	public void setPos(Vec3 pos) { position = pos; }
	public void teleportTo(double x, double y, double z) { setPos(x, y, z); }
	public Direction getDirection() { return Direction.fromYRot(yRot); }
	public Vec3 getDeltaMovement() { return deltaMovement; }
	public void setDeltaMovement(Vec3 motion) { deltaMovement = motion; }
	/**
	 * Always standing, so crouching never changes the box that getBoundingBox builds.
	 */
	public Pose getPose() { return Pose.STANDING; }
	public EntityDimensions getDimensions(Pose pose) { return type.getDimensions(); }
	public AABB getBoundingBox() { return getDimensions(getPose()).makeBoundingBox(position); }
	public boolean blocksBuilding() { return true; }
	public boolean isAlive() { return !removed; }
	public boolean isRemoved() { return removed; }
	public void discard() { removed = true; }
	public boolean isPassenger() { return vehicle != null; }

	public boolean isSilent() { return silent; }
	public boolean isShiftKeyDown() { return shiftKeyDown; }
	public boolean isSpectator() { return false; }
	public SoundSource getSoundSource() { return SoundSource.NEUTRAL; }
	/**
	 * Plays nothing, unlike Minecraft, which plays the sound in the level.
	 */
	public void playSound(SoundEvent sound, float volume, float pitch) { }
	/**
	 * Always zero, so isOnFire is always false here.
	 */
	public int getRemainingFireTicks() { return 0; }
	public boolean isOnFire() { return getRemainingFireTicks() > 0; }
	public void lavaHurt() { }
	public FluidInteraction getFluidInteraction() { return new FluidInteraction(); }

	public class FluidInteraction {
		public void update(Entity entity, boolean firstTick) { }
		public boolean isInFluid(FluidType fluidType) { return fluidTypes().contains(fluidType); }

		private Set<FluidType> fluidTypes() {
			Set<FluidType> out = new HashSet<>();
			AABB box = getBoundingBox();
			for (BlockPos pos : BlockPos.betweenClosed(BlockPos.containing(box.minX, box.minY, box.minZ), BlockPos.containing(box.maxX, box.maxY, box.maxZ))) {
				FluidState fluid = level.getFluidState(pos);
				if (!fluid.isEmpty() && pos.getY() + fluid.getHeight(level, pos) > box.minY)
					out.add(fluid.getFluidType());
			}
			return out;
		}
	}
}
