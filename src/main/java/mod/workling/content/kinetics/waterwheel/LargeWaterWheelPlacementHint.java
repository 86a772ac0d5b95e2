package mod.workling.content.kinetics.waterwheel;

import mod.workling.foundation.utility.WorklingLang;

import net.createmod.catnip.api.client.outliner.Outliner;
import net.createmod.catnip.api.data.Pair;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Client-only placement hint for water wheels: outlines the space the wheel needs and tells the
 * local player there is not enough room.
 */
public class LargeWaterWheelPlacementHint {

	/**
	 * Defaults to a radius of 1.
	 */
	public static void show(BlockPlaceContext context, Direction.Axis axis) {
		show(context, axis, 1);
	}

	public static void show(BlockPlaceContext context, Direction.Axis axis, int radius) {
		// Players other than the local one get neither the outline nor the message.
		if (!(context.getPlayer() instanceof LocalPlayer localPlayer))
			return;
		BlockPos pos = context.getClickedPos();
		// Unit vector along the wheel axis times the radius; deflating by it on both sides flattens
		// the box to one block thick along the axis.
		Vec3 contract = Vec3.atLowerCornerOf(Direction.get(Direction.AxisDirection.POSITIVE, axis).getUnitVec3i()).scale(radius);
		// Example: radius 1 on axis X inflates the block to 3x3x3, then the deflate leaves a 1x3x3
		// outline; radius 2 gives 1x5x5.
		Outliner.getInstance()
			.showAABB(Pair.of("waterwheel", pos), new AABB(pos).inflate(radius).deflate(contract.x, contract.y, contract.z))
			.colored(0xFFFF5D6C);
		WorklingLang.translate("large_water_wheel.not_enough_space")
			.color(0xFFFF5D6C)
			.sendStatus(localPlayer);
	}

	private LargeWaterWheelPlacementHint() {}
}
