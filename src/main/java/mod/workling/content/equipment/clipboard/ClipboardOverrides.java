package mod.workling.content.equipment.clipboard;

import java.util.Locale;

import net.minecraft.util.StringRepresentable;

public final class ClipboardOverrides {

    private ClipboardOverrides() {
    }

    /** How a clipboard looks: blank, written on, or being edited. */
    public enum ClipboardType implements StringRepresentable {
        EMPTY, WRITTEN, EDITING;

        @Override
        public String getSerializedName() {
            return name().toLowerCase(Locale.ROOT);
        }
    }
}
