package mod.workling.compat;

import java.util.Locale;

import net.minecraft.resources.Identifier;

/** Other mods the workling mod knows of. */
public enum Mods {
    OCCULTISM;

    public String id() {
        return name().toLowerCase(Locale.ROOT);
    }

    public Identifier rl(String path) {
        return Identifier.fromNamespaceAndPath(id(), path);
    }
}
