// Stand-in for Minecraft's ChunkAccess: a chunk, here the holder of its attachments and its unsaved mark.
package net.minecraft.world.level.chunk;

import net.minecraft.world.level.ChunkPos;
import net.neoforged.neoforge.attachment.AttachmentHolder;

public class ChunkAccess extends AttachmentHolder {
	private boolean unsaved;

	public ChunkAccess(ChunkPos pos) { }
	public void markUnsaved() { unsaved = true; }
	public boolean isUnsaved() { return unsaved; }
}
