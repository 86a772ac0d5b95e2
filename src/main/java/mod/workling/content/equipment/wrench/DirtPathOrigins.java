package mod.workling.content.equipment.wrench;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.HashMap;
import java.util.Map;

import mod.workling.AllAttachmentTypes;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.level.BlockEvent;
import net.neoforged.neoforge.event.level.block.BreakBlockEvent;

/**
 * Tracks what block each {@link Blocks#DIRT_PATH dirt path} was made from, so that
 * {@link #revert} can restore it.
 * <p>
 * Stored per chunk as an attachment, keyed by {@link BlockPos#asLong() packed position}.
 * Paths without a record revert to plain {@link Blocks#DIRT}.
 */
@EventBusSubscriber
public final class DirtPathOrigins {

	/**
	 * One instance per chunk. Keys are packed block positions, so a lookup only needs the position
	 * and never the chunk coordinates.
	 */
	private final Map<Long, Block> origins = new HashMap<>();

	/**
	 * Saved as a list of entries. If a position appears twice in the list, the later entry wins
	 * because each one is put into the map in turn.
	 */
	public static final MapCodec<DirtPathOrigins> CODEC = Entry.CODEC.listOf()
		.fieldOf("origins")
		.xmap(entries -> {
			DirtPathOrigins data = new DirtPathOrigins();
			entries.forEach(entry -> data.origins.put(entry.pos(), entry.block()));
			return data;
		}, data -> data.origins.entrySet()
			.stream()
			.map(entry -> new Entry(entry.getKey(), entry.getValue()))
			.toList());

	public boolean isEmpty() {
		return origins.isEmpty();
	}

	private static ChunkAccess chunk(LevelAccessor level, BlockPos pos) {
		return level.getChunk(pos);
	}

	/**
	 * Records {@code block} as what the path at {@code pos} was made from. Dirt paths and air
	 * are never recorded, and nothing is written when the existing record already matches.
	 */
	public static void record(LevelAccessor level, BlockPos pos, Block block) {
		// Only the server records. Paths and air are refused so that no record can point back at a
		// path or at nothing.
		if (level.isClientSide() || block == Blocks.DIRT_PATH || block == Blocks.AIR)
			return;
		ChunkAccess chunk = chunk(level, pos);
		// getData creates the attachment when the chunk has none. This method is the only place an
		// attachment is created.
		DirtPathOrigins data = chunk.getData(AllAttachmentTypes.DIRT_PATH_ORIGINS);
		// If the record already matches, return here so setData is only called on a real change.
		if (data.origins.get(pos.asLong()) == block)
			return;
		data.origins.put(pos.asLong(), block);
		// The map was changed in place; setting it again makes the chunk take the update.
		chunk.setData(AllAttachmentTypes.DIRT_PATH_ORIGINS, data);
	}

	public static void forget(LevelAccessor level, BlockPos pos) {
		if (level.isClientSide())
			return;
		ChunkAccess chunk = chunk(level, pos);
		// getExistingDataOrNull is used so that no empty attachment is created just to remove from
		// it.
		DirtPathOrigins data = chunk.getExistingDataOrNull(AllAttachmentTypes.DIRT_PATH_ORIGINS);
		if (data == null || data.origins.remove(pos.asLong()) == null)
			return;
		// When the last record is removed, drop the attachment so the chunk keeps no empty data.
		if (data.isEmpty())
			chunk.removeData(AllAttachmentTypes.DIRT_PATH_ORIGINS);
		else
			chunk.setData(AllAttachmentTypes.DIRT_PATH_ORIGINS, data);
	}

	/**
	 * The recorded origin at {@code pos}, falling back to plain {@link Blocks#DIRT} when no
	 * record exists (or the record is air or a dirt path).
	 */
	public static Block origin(LevelAccessor level, BlockPos pos) {
		DirtPathOrigins data = chunk(level, pos).getExistingDataOrNull(AllAttachmentTypes.DIRT_PATH_ORIGINS);
		Block block = data == null ? null : data.origins.get(pos.asLong());
		// Loaded data is not filtered by the codec, so air and path records are screened here as
		// well.
		return block == null || block == Blocks.AIR || block == Blocks.DIRT_PATH ? Blocks.DIRT : block;
	}

	/**
	 * Records the previous block when a dirt path appears at {@code pos}, and drops the
	 * record when the path is replaced by something else.
	 */
	public static void changed(Level level, BlockPos pos, BlockState before, BlockState after) {
		// Only changes into or out of a path count. Path to path keeps the existing record.
		if (after.is(Blocks.DIRT_PATH) && !before.is(Blocks.DIRT_PATH)) {
			record(level, pos, before.getBlock());
		} else if (before.is(Blocks.DIRT_PATH) && !after.is(Blocks.DIRT_PATH)) {
			forget(level, pos);
		}
	}

	/**
	 * Restores the path at {@code pos} to the recorded origin.
	 */
	public static InteractionResult revert(UseOnContext context) {
		Level level = context.getLevel();
		BlockPos pos = context.getClickedPos();
		if (!level.getBlockState(pos).is(Blocks.DIRT_PATH))
			return InteractionResult.PASS;
		// The client only reports success. The server reads the origin, changes the block and
		// plays the sound.
		if (level instanceof ServerLevel server) {
			BlockState back = origin(server, pos).defaultBlockState();
			// Let the restored block adapt to its current neighbours.
			back = Block.updateFromNeighbourShapes(back, server, pos);
			// The origin was already read above. It has to be read before forget removes the
			// record.
			forget(server, pos);
			// UPDATE_ALL notifies neighbours and sends the change to clients.
			server.setBlock(pos, back, Block.UPDATE_ALL);
			IWrenchable.playRotateSound(server, pos);
		}
		return InteractionResult.SUCCESS;
	}

	@SubscribeEvent
	public static void pathBroken(BreakBlockEvent event) {
		if (event.getState().is(Blocks.DIRT_PATH)) {
			forget(event.getLevel(), event.getPos());
		}
	}

	@SubscribeEvent
	public static void pathPlaced(BlockEvent.EntityPlaceEvent event) {
		if (!event.getPlacedBlock().is(Blocks.DIRT_PATH))
			return;
		BlockState before = event.getBlockSnapshot().getState();
		if (before.is(Blocks.DIRT_PATH))
			return;
		// A path placed over air or a replaceable block has no origin worth remembering.
		if (before.isAir() || before.canBeReplaced()) {
			forget(event.getLevel(), event.getPos());
			return;
		}
		record(event.getLevel(), event.getPos(), before.getBlock());
	}

	private record Entry(long pos, Block block) {

		static final Codec<Entry> CODEC = RecordCodecBuilder.create(instance -> instance
			.group(
				Codec.LONG.fieldOf("pos").forGetter(Entry::pos),
				BuiltInRegistries.BLOCK.byNameCodec()
					.fieldOf("block")
					.forGetter(Entry::block)
			)
			.apply(instance, Entry::new));

	}

}
