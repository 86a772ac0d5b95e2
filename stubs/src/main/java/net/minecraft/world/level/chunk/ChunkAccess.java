// Stand-in for Minecraft's ChunkAccess: a chunk, here only the holder of its attachments.
package net.minecraft.world.level.chunk;

import net.minecraft.world.level.ChunkPos;
import net.neoforged.neoforge.attachment.AttachmentHolder;

public class ChunkAccess extends AttachmentHolder {
	private final ChunkPos pos;

	public ChunkAccess(ChunkPos pos) { this.pos = pos; }
	public ChunkPos getPos() { return pos; }
}
