/*
 * Maps each placement pattern to the icon that represents it in the GUI.
 */
package mod.workling.content.equipment.zapper;

import mod.workling.foundation.gui.AllIcons;

public class PlacementPatternsClient {

	public static AllIcons iconFor(PlacementPatterns pattern) {
		// With no default branch, adding a pattern constant stops compilation until it is given an
		// icon here.
		return switch (pattern) {
			case Solid -> AllIcons.I_PATTERN_SOLID;
			case Checkered -> AllIcons.I_PATTERN_CHECKERED;
			case InverseCheckered -> AllIcons.I_PATTERN_CHECKERED_INVERSED;
			case Chance25 -> AllIcons.I_PATTERN_CHANCE_25;
			case Chance50 -> AllIcons.I_PATTERN_CHANCE_50;
			case Chance75 -> AllIcons.I_PATTERN_CHANCE_75;
		};
	}

	private PlacementPatternsClient() {
	}

}
