package mod.workling.content.kinetics.simpleRelays.encased;

import mod.workling.AllBlocks;
import mod.workling.content.equipment.andesiteGolem.AndesiteFenceBlock;
import mod.workling.content.kinetics.base.RotatedPillarKineticBlock;
import mod.workling.content.kinetics.simpleRelays.CogWheelBlock;
import mod.workling.content.kinetics.simpleRelays.ShaftBlock;
import mod.workling.content.logistics.WoodTint;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockState;

/** Wood resolution for the wooden relay family's encased variants and faces. */
public interface WoodenEncased {

    /**
     * A shaft block's wood, matched by its serialized wood name; any other state falls back to
     * its tinted wood.
     */
    static AndesiteFenceBlock.Wood woodOf(BlockState state) {
        // Matches by serialized wood name. If no wood matches, it falls through to the tinted
        // wood.
        if (state.getBlock() instanceof ShaftBlock shaft) {
            for (AndesiteFenceBlock.Wood wood : AndesiteFenceBlock.Wood.values()) {
                if (wood.getSerializedName().equals(shaft.wood())) {
                    return wood;
                }
            }
        }
        return WoodTint.of(state);
    }

    /**
     * The embedded axle as a single static block-state model: shaft wood (plain shaft if that wood
     * has none), that axis, both ends capped.
     */
    static BlockState axleState(AndesiteFenceBlock.Wood wood,
            Direction.Axis axis) {
        BlockState shaft =
                ShaftBlock.forWood(wood.getSerializedName()).defaultBlockState();
        // When forWood gives a block that is not a shaft, the plain shaft is used instead.
        if (!(shaft.getBlock() instanceof ShaftBlock)) {
            shaft = AllBlocks.SHAFT.getDefaultState();
        }

        // Both ends are capped so the axle reads as closed inside the casing.
        return shaft.setValue(RotatedPillarKineticBlock.AXIS, axis)
                .setValue(ShaftBlock.NEGATIVE_END, ShaftBlock.End.CAP)
                .setValue(ShaftBlock.POSITIVE_END, ShaftBlock.End.CAP);
    }

    /** Index of the cog hub model with both ends capped. */
    int CAPPED_AXLE = CogWheelBlock.HubEnd.CAP.ordinal() * CogWheelBlock.HubEnd.values().length + CogWheelBlock.HubEnd.CAP.ordinal();
}
