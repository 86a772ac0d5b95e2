/*
 * Tests the package's client effects. Sending a package destroy packet to a player spawns exactly
 * one item particle in the client level installed as Minecraft's level. A package entity falls
 * only when it lives in a Ponder level.
 */
package mod.workling.content.logistics.box;

import static org.junit.jupiter.api.Assertions.*;

import mod.workling.AllEntityTypes;
import mod.workling.TestWorld;

import net.createmod.ponder.api.client.level.PonderLevel;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ItemParticleOption;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.network.PacketDistributor;

import org.junit.jupiter.api.Test;

class PackageTest {

    @Test
    void packetBurstsOneParticle() {
        var level = TestWorld.level();
        var client = new ClientLevel(Level.OVERWORLD, level.registryAccess());
        // The client level is installed as Minecraft's level before the packet is sent, and the
        // particle is read back from it.
        Minecraft.getInstance().level = client;
        Vec3 at = new Vec3(1, 2, 3);
        PacketDistributor.sendToPlayer(TestWorld.player(level, BlockPos.ZERO), new PackageDestroyPacket(at, new ItemStack(Items.STONE)));
        var p = client.particles.get(0);
        assertEquals(1, client.particles.size());
        assertEquals(Items.STONE, ((ItemParticleOption) p.options()).item().item());
        Vec3 off = new Vec3(p.x(), p.y(), p.z()).subtract(at);
        // The particle's offset from the burst point must equal four times its velocity. For
        // example, a particle spawned 0.2 east moves 0.05 east per tick. The offset length is
        // bounded by .87.
        assertEquals(0, off.distanceTo(new Vec3(p.xd(), p.yd(), p.zd()).scale(4)), 1e-9);
        assertTrue(off.length() < .87);
    }

    @Test
    void fallsInPonderOnly() {
        var access = TestWorld.server().registryAccess();
        // The same entity type is created in a Ponder level and in a plain client level. After a
        // tick, the plain one is expected to still be at the origin.
        var box = AllEntityTypes.PACKAGE.get().create(new PonderLevel(access));
        var still = AllEntityTypes.PACKAGE.get().create(new ClientLevel(Level.OVERWORLD, access));
        box.setPos(0, 1, 0);
        still.tick();
        // After five ticks the package has fallen from y 1 to y .1 and is still present. The sixth
        // tick removes it.
        for (int i = 0; i < 5; i++)
            box.tick();
        assertEquals(.1, box.getY(), 1e-9);
        assertFalse(box.isRemoved());
        box.tick();
        assertTrue(box.isRemoved());
        assertEquals(Vec3.ZERO, still.position());
    }
}
