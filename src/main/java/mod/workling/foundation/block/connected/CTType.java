/*
 * A connected-texture type: its id, sheet size, required context, and mapping from a context to a
 * texture index.
 */
package mod.workling.foundation.block.connected;

import net.minecraft.resources.Identifier;

public interface CTType {
	Identifier getId();

	int getSheetSize();

	ConnectedTextureBehaviour.ContextRequirement getContextRequirement();

	int getTextureIndex(ConnectedTextureBehaviour.CTContext context);
}
