/*
 * Checks that the Flywheel visuals and the block-entity renderer of shafts and encased relays draw
 * the wood stored in the block's state. place sets a block at the origin and returns its kinetic
 * block entity. draw builds a visual into a fresh VisualizationContext kept in the static field c.
 * made and path then read back the instancers of that context, so they must follow the draw they
 * inspect.
 */
package mod.workling.content.kinetics.simpleRelays.encased;

import static mod.workling.content.equipment.andesiteGolem.AndesiteFenceBlock.WOOD;
import static mod.workling.content.kinetics.base.RotatedPillarKineticBlock.AXIS;
import static mod.workling.content.kinetics.simpleRelays.ShaftBlock.*;
import static org.junit.jupiter.api.Assertions.*;

import dev.engine_room.flywheel.api.instance.Instancer;
import dev.engine_room.flywheel.api.visual.TickableVisual;
import dev.engine_room.flywheel.api.visualization.*;
import dev.engine_room.flywheel.lib.model.Models;

import java.util.List;

import mod.workling.*;
import mod.workling.content.equipment.andesiteGolem.AndesiteFenceBlock.Wood;
import mod.workling.content.kinetics.base.*;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider.Context;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction.Axis;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;

import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

class WoodenEncasedTest {

    static { TestWorld.boot(); }

    /**
     * Flag 3 notifies neighbours and sends the change to clients. The cast assumes the placed
     * block creates a KineticBlockEntity.
     */
    static KineticBlockEntity place(BlockState state) {
        var level = TestWorld.level();
        level.setBlock(BlockPos.ZERO, state, 3);
        return (KineticBlockEntity) level.getBlockEntity(BlockPos.ZERO);
    }

    /**
     * Replaced on every draw call, so made and path always read the most recently drawn visual.
     */
    static VisualizationContext c;

    static Object draw(KineticBlockEntity be) {
        return VisualizerRegistry.createVisual(c = new VisualizationContext(), be, 0);
    }

    /**
     * Copies the provider's instancers into a list and picks the i-th in the order that collection
     * yields them.
     */
    static Instancer<?> made(int i) {
        return List.copyOf(c.instancerProvider().instancers()).get(i);
    }

    /**
     * Assumes the instancer's model is a partial model. Returns only the path of its model
     * location, such as "block/cherry_cog_hub/cap_cap".
     */
    static String path(Instancer<?> i) {
        return ((Models.OfPartial) i.model).partial().modelLocation().getPath();
    }

    /**
     * Builds the shaft block of the given wood, turned to the axis, with both ends set to caps. It
     * gives the expected state that the encased renderer draws.
     */
    static BlockState capped(String wood, Axis axis) {
        return forWood(wood).defaultBlockState().setValue(AXIS, axis).setValue(NEGATIVE_END, End.CAP).setValue(POSITIVE_END, End.CAP);
    }

    @Test
    void visualsAndRendererDrawTheBlocksWood() {
        BlockState spruce = AllBlocks.SPRUCE_SHAFT.getDefaultState(), birch = forWood("birch").defaultBlockState();
        // A spruce shaft laid along X.
        var be = place(spruce.setValue(AXIS, Axis.X));
        var shaft = (TickableVisual) draw(be);
        var r = (RotatingInstance) made(0).instances.get(0);
        assertEquals(Models.block(spruce), made(0).model);
        // The rotation has to carry the Y unit vector onto X for a shaft lying along X.
        assertTrue(r.rotation.transform(new Vector3f(0, 1, 0)).equals(new Vector3f(1, 0, 0), 1e-6f));
        // Swapping the state to birch and ticking the visual should delete the old instance and
        // create a second instancer with the birch model.
        be.setBlockState(birch);
        shaft.tick(null);
        assertTrue(r.handle().deleted);
        assertEquals(Models.block(birch), made(1).model);

        // Covers both the regular and the large encased cogwheel in cherry along Z. Each should
        // produce a shaftless cog model and a capped cherry hub. Only the large one turns the hub
        // by 22.5 degrees.
        for (boolean large : new boolean[] { false, true }) {
            draw(place((large ? AllBlocks.ANDESITE_ENCASED_LARGE_COGWHEEL : AllBlocks.ANDESITE_ENCASED_COGWHEEL).getDefaultState().setValue(WOOD, Wood.CHERRY).setValue(AXIS, Axis.Z)));
            assertEquals("block/cherry_" + (large ? "large_" : "") + "cogwheel_shaftless", path(made(0)));
            assertEquals("block/cherry_cog_hub/cap_cap", path(made(1)));
            assertEquals(large ? 22.5f : 0, ((RotatingInstance) made(1).instances.get(0)).rotationOffset);
        }

        // Takes the renderer from the provider registered for the encased shaft type. Extracting
        // its render state should swap in a capped shaft of the block's wood.
        var renderer = (KineticBlockEntityRenderer) EntityRenderersEvent.BLOCK_ENTITY_RENDERERS.get(AllBlockEntityTypes.ENCASED_SHAFT.get()).create(new Context());
        var s = renderer.createRenderState();
        renderer.extractRenderState(place(AllBlocks.ANDESITE_ENCASED_SHAFT.getDefaultState().setValue(WOOD, Wood.CHERRY).setValue(AXIS, Axis.X)), s, 0);
        assertEquals(capped("cherry", Axis.X), s.blockState);
        // The chain drive's default state, with no wood set here, renders as a capped oak shaft.
        renderer.extractRenderState(place(AllBlocks.ENCASED_CHAIN_DRIVE.getDefaultState().setValue(AXIS, Axis.Z)), s, 0);
        assertEquals(capped("oak", Axis.Z), s.blockState);
        // woodOf also reads the wood of a plain shaft block, so a birch shaft gives BIRCH.
        assertEquals(Wood.BIRCH, WoodenEncased.woodOf(birch));
    }
}
