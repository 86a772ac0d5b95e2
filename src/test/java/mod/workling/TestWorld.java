package mod.workling;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.fml.loading.StandInLauncher;

/** The mod booted once through the stand-in host's launcher, and fresh levels and players to act in. */
public final class TestWorld {

    private TestWorld() {
    }

    public static StandInLauncher.Booted boot() {
        return StandInLauncher.boot();
    }

    public static MinecraftServer server() {
        return boot().server();
    }

    /** An empty level of the given dimension, so tests do not see each other's blocks. */
    public static ServerLevel level(net.minecraft.resources.ResourceKey<Level> dimension) {
        return new ServerLevel(server(), dimension);
    }

    public static ServerLevel level() {
        return level(Level.OVERWORLD);
    }

    public static ServerPlayer player(ServerLevel level, BlockPos at) {
        ServerPlayer player = boot().join(level);
        player.setPos(Vec3.atBottomCenterOf(at));
        return player;
    }

    public static void tick(ServerLevel level, int ticks) {
        for (int i = 0; i < ticks; i++)
            level.tick(() -> true);
    }

    /** The player uses the stack in its main hand on a face of the block, as a right click would. */
    public static InteractionResult use(ServerPlayer player, ItemStack stack, BlockPos pos, Direction face) {
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        BlockHitResult hit = new BlockHitResult(Vec3.atCenterOf(pos).add(Vec3.atLowerCornerOf(face.getUnitVec3i()).scale(.5)), face, pos, false);
        return player.gameMode.useItemOn(player, player.level(), stack, InteractionHand.MAIN_HAND, hit);
    }
}
