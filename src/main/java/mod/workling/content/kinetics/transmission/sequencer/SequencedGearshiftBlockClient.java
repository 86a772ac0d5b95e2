package mod.workling.content.kinetics.transmission.sequencer;

import net.createmod.catnip.api.client.gui.ScreenOpener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.player.Player;

/** Client-only dispatch for opening the Sequenced Gearshift GUI. */
public class SequencedGearshiftBlockClient {

	/**
	 * Opens {@link SequencedGearshiftScreen} when {@code player} is the local player.
	 */
	public static void displayScreen(SequencedGearshiftBlockEntity be, Player player) {
		// Only the local player gets a screen, so calls with any other player do nothing.
		if (!(player instanceof LocalPlayer))
			return;
		ScreenOpener.open(new SequencedGearshiftScreen(be));
	}

	/**
	 * Static helpers only; never instantiated.
	 */
	private SequencedGearshiftBlockClient() {}
}
