package mod.workling.content.kinetics.transmission.sequencer;

import net.minecraft.client.gui.screens.Screen;

/** The screen where the sequence of a Sequenced Gearshift is edited. */
public class SequencedGearshiftScreen extends Screen {

    private final SequencedGearshiftBlockEntity be;

    public SequencedGearshiftScreen(SequencedGearshiftBlockEntity be) {
        super(be.getBlockState().getBlock().getName());
        this.be = be;
    }

    public SequencedGearshiftBlockEntity getBlockEntity() {
        return be;
    }
}
