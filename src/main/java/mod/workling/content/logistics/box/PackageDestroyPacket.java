/*
 * Carries a position and the destroyed package's stack to the client, where handle spawns one item
 * particle that shows that stack. The stream codec writes the position first and then the stack,
 * in the order the record constructor takes them.
 */
package mod.workling.content.logistics.box;

import mod.workling.AllPackets;
import mod.workling.foundation.utility.ClientAccess;

import net.createmod.catnip.api.data.codec.stream.CatnipStreamCodecs;
import net.createmod.catnip.api.math.VecHelper;
import net.minecraft.core.particles.ItemParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemStackTemplate;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/** Client-bound item particle burst when a package is destroyed. */
public record PackageDestroyPacket(Vec3 location, ItemStack box) implements CustomPacketPayload {

	public static final StreamCodec<RegistryFriendlyByteBuf, PackageDestroyPacket> STREAM_CODEC = StreamCodec.composite(
		CatnipStreamCodecs.VEC3, PackageDestroyPacket::location,
		ItemStack.STREAM_CODEC, PackageDestroyPacket::box,
		PackageDestroyPacket::new
	);

	@Override
	public Type<? extends CustomPacketPayload> type() {
		return AllPackets.PACKAGE_DESTROYED.getType();
	}

	public void handle(Player player) {
		Level level = ClientAccess.level();

		// The same small random vector serves as the particle's velocity and, scaled by 4, as its
		// start offset from location. The particle therefore starts outward along that line and
		// keeps moving away.
		Vec3 motion = VecHelper.offsetRandomly(Vec3.ZERO, level.getRandom(), .125f);
		Vec3 pos = location.add(motion.scale(4));
		// The particle option takes an item template, so the live stack is converted first.
		level.addParticle(new ItemParticleOption(ParticleTypes.ITEM, ItemStackTemplate.fromStack(box)), pos.x, pos.y, pos.z, motion.x,
			motion.y, motion.z);
	}
}
