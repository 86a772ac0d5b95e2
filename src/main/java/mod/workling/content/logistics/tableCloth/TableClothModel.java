package mod.workling.content.logistics.tableCloth;

import java.util.HashMap;
import java.util.Map;

/** The table cloth's baked quads, kept per cloth state until resources reload. */
public final class TableClothModel {

    private static final Map<Object, Object> QUADS = new HashMap<>();

    private TableClothModel() {
    }

    public static void reload() {
        QUADS.clear();
    }
}
