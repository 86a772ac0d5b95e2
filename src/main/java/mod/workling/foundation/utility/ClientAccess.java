package mod.workling.foundation.utility;

import net.minecraft.client.Minecraft;
import net.minecraft.world.level.Level;

/** Client-only lookups, kept in one class so common code never loads client classes by accident. */
public final class ClientAccess {

    private ClientAccess() {
    }

    public static Level level() {
        return Minecraft.getInstance().level;
    }
}
