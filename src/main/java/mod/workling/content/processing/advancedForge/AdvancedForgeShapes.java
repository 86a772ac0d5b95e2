/*
 * Holds the hand-built block shapes of the twelve forge cells and returns the one for a given
 * cell, horizontal facing and inlet state. Each cell's shape is written once facing north, as a
 * union of boxes in 0–16 block-pixel space. The static block turns each shape into a VoxelShaper
 * of rotated variants. A second table does the same after adding the inlet collar to the two inlet
 * cells. get only indexes these prebuilt tables, so a query does no shape work.
 */
package mod.workling.content.processing.advancedForge;

import static net.minecraft.world.level.block.Block.box;

import net.createmod.catnip.api.math.VoxelShaper;
import net.minecraft.core.Direction;
import net.minecraft.world.phys.shapes.BooleanOp;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public final class AdvancedForgeShapes {

	// One shape per cell, facing north. Block space, north = -Z.
	private static final VoxelShape[] NORTH = {
            shape(box(0.0, 0.0, 0.0, 16.0, 2.0, 16.0), box(0.5, 2.0, 9.0, 16.0, 16.0, 16.0), box(0.5, 2.0, 0.5, 16.0, 7.0, 9.0),
                    box(0.5, 7.0, 0.5, 3.0, 16.0, 9.0), box(4.0, 7.0, 3.0, 9.5, 12.0, 7.0), box(3.5, 11.0, 2.5, 10.0, 12.0, 3.0),
                    box(13.5, 7.0, 3.0, 16.0, 12.0, 7.0), box(13.0, 11.0, 2.5, 16.0, 12.0, 3.0), box(10.5, 7.0, 0.0, 12.5, 16.0, 2.0),
                    box(2.0, 5.5, 0.0, 16.0, 7.0, 1.0), box(0.0, 2.0, 0.0, 2.0, 16.0, 2.0)),
            shape(box(0.0, 0.0, 0.0, 16.0, 2.0, 16.0), box(0.0, 2.0, 9.0, 15.5, 16.0, 16.0), box(0.0, 2.0, 0.5, 15.5, 7.0, 9.0),
                    box(13.0, 7.0, 0.5, 15.5, 16.0, 9.0), box(0.0, 7.0, 3.0, 2.5, 12.0, 7.0), box(0.0, 11.0, 2.5, 3.0, 12.0, 3.0),
                    box(6.5, 7.0, 3.0, 12.0, 12.0, 7.0), box(6.0, 11.0, 2.5, 12.5, 12.0, 3.0), box(3.5, 7.0, 0.0, 5.5, 16.0, 2.0),
                    box(0.0, 5.5, 0.0, 14.0, 7.0, 1.0), box(14.0, 2.0, 0.0, 16.0, 16.0, 2.0)),
            shape(box(0.0, 0.0, 0.0, 16.0, 2.0, 16.0), box(0.5, 2.0, 0.0, 16.0, 16.0, 15.5), box(0.0, 2.0, 14.0, 2.0, 16.0, 16.0),
                    box(0.0, 2.0, 2.0, 0.5, 14.0, 14.0)),
            shape(box(0.0, 0.0, 0.0, 16.0, 2.0, 16.0), box(0.0, 2.0, 0.0, 15.5, 16.0, 15.5), box(14.0, 2.0, 14.0, 16.0, 16.0, 16.0),
                    box(15.5, 2.0, 2.0, 16.0, 14.0, 14.0)),
            shape(box(0.5, 0.0, 9.0, 16.0, 6.0, 16.0), box(0.5, 3.0, 0.5, 16.0, 6.0, 9.0), box(0.5, 0.0, 0.5, 3.0, 3.0, 9.0),
                    box(10.5, 0.0, 0.0, 12.5, 3.0, 2.0), box(2.0, 3.0, 0.0, 16.0, 4.5, 1.0), box(0.0, 0.0, 0.0, 2.0, 6.0, 2.0),
                    box(0.0, 5.0, 2.0, 0.5, 6.0, 16.0), box(1.0, 6.0, 1.0, 16.0, 9.0, 16.0), box(0.5, 6.0, 0.5, 16.0, 7.0, 16.0),
                    box(3.0, 9.0, 4.0, 16.0, 13.0, 16.0), box(6.0, 13.0, 8.0, 16.0, 16.0, 16.0), box(3.75, 9.0, 0.5, 9.75, 11.0, 4.0),
                    box(13.0, 9.0, 0.5, 16.0, 11.0, 4.0)),
            shape(box(0.0, 0.0, 9.0, 15.5, 6.0, 16.0), box(0.0, 3.0, 0.5, 15.5, 6.0, 9.0), box(13.0, 0.0, 0.5, 15.5, 3.0, 9.0),
                    box(3.5, 0.0, 0.0, 5.5, 3.0, 2.0), box(0.0, 3.0, 0.0, 14.0, 4.5, 1.0), box(14.0, 0.0, 0.0, 16.0, 6.0, 2.0),
                    box(15.5, 5.0, 2.0, 16.0, 6.0, 16.0), box(0.0, 6.0, 1.0, 15.0, 9.0, 16.0), box(0.0, 6.0, 0.5, 15.5, 7.0, 16.0),
                    box(0.0, 9.0, 4.0, 13.0, 13.0, 16.0), box(0.0, 13.0, 8.0, 10.0, 16.0, 16.0), box(0.0, 9.0, 0.5, 3.0, 11.0, 4.0),
                    box(6.25, 9.0, 0.5, 12.25, 11.0, 4.0)),
            shape(box(0.5, 0.0, 0.0, 16.0, 6.0, 15.5), box(0.5, 6.0, 0.0, 16.0, 16.0, 15.5), box(0.0, 0.0, 14.0, 2.0, 16.0, 16.0),
                    box(2.0, 5.0, 15.5, 16.0, 6.0, 16.0), box(0.0, 5.0, 0.0, 0.5, 6.0, 14.0), box(2.0, 15.0, 15.5, 16.0, 16.0, 16.0),
                    box(0.0, 15.0, 0.0, 0.5, 16.0, 14.0)),
            shape(box(0.0, 0.0, 0.0, 15.5, 6.0, 15.5), box(0.0, 6.0, 0.0, 15.5, 16.0, 15.5), box(14.0, 0.0, 14.0, 16.0, 16.0, 16.0),
                    box(0.0, 5.0, 15.5, 14.0, 6.0, 16.0), box(15.5, 5.0, 0.0, 16.0, 6.0, 14.0), box(0.0, 15.0, 15.5, 14.0, 16.0, 16.0),
                    box(15.5, 15.0, 0.0, 16.0, 16.0, 14.0)),
            shape(box(11.0, 0.0, 9.0, 16.0, 12.0, 16.0), box(10.0, 12.0, 8.0, 16.0, 15.0, 16.0), box(10.5, 4.0, 8.5, 16.0, 5.5, 16.0),
                    box(10.5, 8.5, 8.5, 16.0, 10.0, 16.0)),
            shape(box(0.0, 0.0, 9.0, 5.0, 12.0, 16.0), box(0.0, 12.0, 8.0, 6.0, 15.0, 16.0), box(0.0, 4.0, 8.5, 5.5, 5.5, 16.0),
                    box(0.0, 8.5, 8.5, 5.5, 10.0, 16.0)),
            shape(box(10.0, 12.0, 0.0, 16.0, 15.0, 1.0), box(10.5, 4.0, 0.0, 16.0, 5.5, 0.5), box(10.5, 8.5, 0.0, 16.0, 10.0, 0.5)),
            shape(box(0.0, 12.0, 0.0, 6.0, 15.0, 1.0), box(0.0, 4.0, 0.0, 5.5, 5.5, 0.5), box(0.0, 8.5, 0.0, 5.5, 10.0, 0.5))
    };

	// Inlet collars added to the inlet cells while the inlet is open.
	private static final VoxelShape INLET_WEST = shape(box(3,0,3,13,1,13),box(5,1,5,11,13,11),box(4,6,4,12,7.5,12),box(2,12,2,14,16,14));
	/**
	 * The boxes are identical to INLET_WEST and centred on the cell (3–13, 5–11, 4–12, 2–14 on
	 * both axes), so the collar looks the same in either inlet cell.
	 */
	private static final VoxelShape INLET_EAST = shape(box(3,0,3,13,1,13),box(5,1,5,11,13,11),box(4,6,4,12,7.5,12),box(2,12,2,14,16,14));

	/**
	 * Indexed by cell number, so entry i must match NORTH[i] and the numbering in
	 * AdvancedForgeStructure. These are declared after NORTH and the collars so those are already
	 * built when the static block runs.
	 */
	private static final VoxelShaper[] SHAPERS = new VoxelShaper[NORTH.length];
	private static final VoxelShaper[] SHAPERS_OPEN = new VoxelShaper[NORTH.length];
	static {
	    for (int i = 0; i < NORTH.length; i++) {
	        // forHorizontal takes the north-authored shape and supplies a rotated copy for each
	        // horizontal facing.
	        SHAPERS[i] = VoxelShaper.forHorizontal(NORTH[i], Direction.NORTH);
	        // Only the inlet cells gain a collar.
	        VoxelShape open = i == AdvancedForgeStructure.INLET_WEST ? Shapes.or(NORTH[i], INLET_WEST)
	            : i == AdvancedForgeStructure.INLET_EAST ? Shapes.or(NORTH[i], INLET_EAST) : NORTH[i];
	        // Non-inlet cells reuse their closed shape, so the two tables differ only at cells 10
	        // and 11.
	        SHAPERS_OPEN[i] = VoxelShaper.forHorizontal(open, Direction.NORTH);
	    }
    }

	private AdvancedForgeShapes() {}

	/**
	 * Unions all boxes unoptimized and optimizes once at the end, which avoids simplifying after
	 * every union. No boxes yields the empty shape.
	 */
	private static VoxelShape shape(VoxelShape... boxes) {
	    VoxelShape out = Shapes.empty();
	    for (VoxelShape box : boxes)
	        out = Shapes.joinUnoptimized(out, box, BooleanOp.OR);
	    return out.optimize();
    }

	/**
	 * cell must be 0–11 or the array lookup throws; inletOpen changes the result only for the two
	 * inlet cells.
	 */
	public static VoxelShape get(int cell, Direction facing, boolean inletOpen) {
	    return (inletOpen ? SHAPERS_OPEN : SHAPERS)[cell].get(facing);
    }
}
