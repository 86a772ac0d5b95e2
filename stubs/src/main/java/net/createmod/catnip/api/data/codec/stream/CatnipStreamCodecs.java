// Stand-in for Catnip's CatnipStreamCodecs: network codecs for common values.
package net.createmod.catnip.api.data.codec.stream;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.phys.Vec3;

public final class CatnipStreamCodecs {
	public static final StreamCodec<ByteBuf, Vec3> VEC3 = StreamCodec.of((buf, v) -> {
		buf.writeDouble(v.x);
		buf.writeDouble(v.y);
		buf.writeDouble(v.z);
	}, buf -> new Vec3(buf.readDouble(), buf.readDouble(), buf.readDouble()));

	private CatnipStreamCodecs() { }
}
