// Stand-in for Minecraft's GameTestHelper: a test's view of its level, positions relative to the test's origin.
package net.minecraft.gametest.framework;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class GameTestHelper {
	private final ServerLevel level;
	private final BlockPos origin;

	public GameTestHelper(ServerLevel level, BlockPos origin) {
		this.level = level;
		this.origin = origin;
	}

	public ServerLevel getLevel() { return level; }
	public BlockPos absolutePos(BlockPos pos) { return origin.offset(pos); }
	public BlockPos relativePos(BlockPos pos) { return pos.subtract(origin); }
	public void setBlock(BlockPos pos, BlockState state) { level.setBlock(absolutePos(pos), state, Block.UPDATE_ALL); }
	public void setBlock(BlockPos pos, Block block) { setBlock(pos, block.defaultBlockState()); }
	public <T> T getBlockEntity(BlockPos pos, Class<T> type) { return type.cast(level.getBlockEntity(absolutePos(pos))); }

	public Player makeMockPlayer(GameType gameType) {
		ServerPlayer player = new ServerPlayer(level);
		player.setGameMode(gameType);
		return player;
	}

	public <E extends Entity> E spawn(EntityType<E> type, BlockPos pos) {
		E entity = type.create(level);
		entity.setPos(Vec3.atBottomCenterOf(absolutePos(pos)));
		level.addFreshEntity(entity);
		return entity;
	}

	/**
	 * runAfterDelay, onEachTick, succeedWhen and succeed do nothing here, while Minecraft's helper
	 * runs these on the test's ticks.
	 */
	public void runAfterDelay(long ticks, Runnable task) { }
	public void onEachTick(Runnable task) { }
	public void succeedWhen(Runnable condition) { }
	public void succeed() { }

	/**
	 * Returns normally here, while Minecraft's fail throws and ends the test as failed.
	 */
	public void fail(String message) {
	}
}
