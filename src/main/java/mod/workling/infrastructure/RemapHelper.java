// Plain stand-in for the larger mod's packages, named by the gametests.
package mod.workling.infrastructure;

import java.util.List;

/** Ids of the mod's removed items, and what loads in their place. */
public final class RemapHelper {

    /** The rare package styles, {@code rare_<name>_package}; saved ones load as the cardboard package. */
    public static final List<String> RARE_PACKAGES = List.of("simi");

    private RemapHelper() {
    }
}
