/*
 * Defines the forge's 2×2×3 block footprint and converts between a cell index and a world
 * position, given an origin block and a facing. A cell number packs its offsets as bits. cellPos
 * and originFromCell apply those offsets in opposite directions, so any cell can recover the
 * origin and, from there, the master cell or every cell. The named constants mark the master,
 * inlet and fan cells.
 */
package mod.workling.content.processing.advancedForge;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

public final class AdvancedForgeStructure {

    // Origin frame: x = right of facing, z = -facing. Bit 0 = +x, bit 1 = -z, cell >> 2 = +y.
    public static final int CELLS = 12;
    /**
     * Cell 4 decodes to x 0, z 0, y 1, the block directly above the origin.
     */
    public static final int MASTER = 4;
    /**
     * 10 decodes to x 0, z 1, y 2 and 11 to x 1, z 1, y 2: the back row of the top layer.
     */
    public static final int INLET_WEST = 10;
    public static final int INLET_EAST = 11;
    /**
     * 2 and 3 are the left and right cells of the bottom layer's back row.
     */
    public static final int FAN_WEST = 2;
    public static final int FAN_EAST = 3;

    private AdvancedForgeStructure() {}

    public static int x(int cell) { return cell & 1; }
    public static int z(int cell) { return (cell >> 1) & 1; }
    public static int y(int cell) { return cell >> 2; }

    /**
     * Right is the facing turned clockwise, and back is opposite the facing. For example, facing
     * north, cell 11 is one block east, one south and two up from the origin.
     */
    public static BlockPos cellPos(BlockPos origin, Direction facing, int cell) {
        return origin
                .relative(facing.getClockWise(), x(cell))
                .relative(facing.getOpposite(), z(cell))
                .above(y(cell));
    }

    // Inverse of cellPos: the origin from a cell's position.
    public static BlockPos originFromCell(BlockPos cellPos, Direction facing, int cell) {
        return cellPos
                .relative(facing.getCounterClockWise(), x(cell))
                .relative(facing, z(cell))
                .below(y(cell));
    }

    public static BlockPos masterFromCell(BlockPos cellPos, Direction facing, int cell) {
        // Recovers the origin from any cell, then steps forward to cell 4.
        return cellPos(originFromCell(cellPos, facing, cell), facing, MASTER);
    }

    public static List<BlockPos> allCells(BlockPos origin, Direction facing) {
        // Filled in cell order, so a list index equals the cell number.
        List<BlockPos> cells = new ArrayList<>(CELLS);
        for (int i = 0; i < CELLS; i++)
            cells.add(cellPos(origin, facing, i));
        return cells;
    }

    public static Direction inletOuterSide(Direction facing, int inletCell) {
        // Any cell other than INLET_WEST gets the clockwise (right) side.
        return inletCell == INLET_WEST ? facing.getCounterClockWise() : facing.getClockWise();
    }

    public static Direction fanSide(Direction facing, int fanCell) {
        return fanCell == FAN_WEST ? facing.getCounterClockWise() : facing.getClockWise();
    }
}
