package mod.workling.content.equipment.zapper;

/** How a placement tool fills an area: every block, a checkerboard, or by chance. */
public enum PlacementPatterns {
    Solid, Checkered, InverseCheckered, Chance25, Chance50, Chance75
}
