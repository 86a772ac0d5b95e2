/*
 * Registers Void Essence as a fluid type, a source fluid, a flowing fluid, a liquid block and a
 * bucket, all linked through holders so each can refer to the others before any of them exists.
 * voidEssenceProperties ties the type, both fluids, the block and the bucket together, and it is
 * called once for each fluid. The liquid block turns into end stone on placement wherever
 * VoidEssenceFluid says the essence does not stay liquid, and register adds a setup task that
 * makes the essence harden into end stone next to water or lava.
 */
package mod.workling;

import java.util.List;

import com.tterrag.registrate.util.entry.FluidEntry;

import mod.workling.content.fluids.voidEssence.VoidEssenceFluid;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.BucketItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.fluids.BaseFlowingFluid;
import net.neoforged.neoforge.fluids.FluidInteractionRegistry;
import net.neoforged.neoforge.fluids.FluidType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public final class AllFluids {

    private static final DeferredRegister<FluidType> TYPES = DeferredRegister.create(NeoForgeRegistries.Keys.FLUID_TYPES, Workling.ID);
    private static final DeferredRegister<Fluid> FLUIDS = DeferredRegister.create(Registries.FLUID, Workling.ID);
    /**
     * A second block register for the same registry and namespace as AllBlocks; only the liquid
     * block goes in it.
     */
    private static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(Registries.BLOCK, Workling.ID);

    /**
     * The description id points at the block's translation key, so the fluid type and the liquid
     * block share one name.
     */
    private static final DeferredHolder<FluidType, FluidType> VOID_ESSENCE_TYPE = TYPES.register("void_essence",
        () -> new FluidType(FluidType.Properties.create().descriptionId("block.workling.void_essence")));
    /**
     * Source and flowing fluids each get a fresh properties object; the properties store holders
     * rather than values, which is how these entries can refer to each other before they are
     * built.
     */
    private static final DeferredHolder<Fluid, VoidEssenceFluid.Source> VOID_ESSENCE_SOURCE = FLUIDS.register("void_essence",
        () -> new VoidEssenceFluid.Source(voidEssenceProperties()));
    private static final DeferredHolder<Fluid, VoidEssenceFluid.Flowing> VOID_ESSENCE_FLOWING = FLUIDS.register("flowing_void_essence",
        () -> new VoidEssenceFluid.Flowing(voidEssenceProperties()));
    // Outside the End the essence does not stay liquid: it sets into end stone where it is placed.
    private static final DeferredHolder<Block, LiquidBlock> VOID_ESSENCE_BLOCK = BLOCKS.register("void_essence",
        () -> new LiquidBlock(VOID_ESSENCE_SOURCE.get(), BlockBehaviour.Properties.of()) {
            @Override
            public void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) {
                // Runs the check on the server only; when it fails, the block is replaced and
                // super.onPlace is skipped, so it never acts as a placed fluid.
                if (!level.isClientSide() && !VoidEssenceFluid.staysLiquidIn(level))
                    level.setBlock(pos, Blocks.END_STONE.defaultBlockState(), Block.UPDATE_ALL);
                else
                    super.onPlace(state, level, pos, oldState, movedByPiston);
            }
        });
    /**
     * The bucket is registered into the shared item register, so AllItems.register registers it
     * and the creative tab lists it.
     */
    private static final DeferredHolder<Item, BucketItem> VOID_ESSENCE_BUCKET = AllItems.ITEMS.register("void_essence_bucket",
        () -> new BucketItem(VOID_ESSENCE_SOURCE.get(), new Item.Properties().stacksTo(1)));

    /**
     * Exposes the flowing fluid together with the bucket; the source fluid and the fluid type stay
     * private.
     */
    public static final FluidEntry<VoidEssenceFluid.Flowing> VOID_ESSENCE = new FluidEntry<>(VOID_ESSENCE_FLOWING, VOID_ESSENCE_BUCKET);

    private AllFluids() {
    }

    private static BaseFlowingFluid.Properties voidEssenceProperties() {
        // Slope search distance and tick rate come from constants in VoidEssenceFluid; the block
        // and bucket holders let the fluid place its block and fill its bucket.
        return new BaseFlowingFluid.Properties(VOID_ESSENCE_TYPE, VOID_ESSENCE_SOURCE, VOID_ESSENCE_FLOWING)
            .slopeFindDistance(VoidEssenceFluid.SPREAD_DISTANCE)
            .tickRate(VoidEssenceFluid.TICK_RATE)
            .block(VOID_ESSENCE_BLOCK)
            .bucket(VOID_ESSENCE_BUCKET);
    }

    public static void register(IEventBus modBus) {
        // All three registers must be attached; the bucket is not among them because it lives in
        // AllItems.ITEMS.
        TYPES.register(modBus);
        FLUIDS.register(modBus);
        BLOCKS.register(modBus);
        // Where Void Essence meets water or lava, the essence turns into end stone.
        modBus.addListener(FMLCommonSetupEvent.class, event -> event.enqueueWork(() -> {
            // The interaction is added for water and then lava, looking up each one's fluid type;
            // enqueueWork runs it on the main thread after common setup.
            for (Fluid other : List.of(Fluids.WATER, Fluids.LAVA))
                FluidInteractionRegistry.addInteraction(VOID_ESSENCE_TYPE.get(),
                    new FluidInteractionRegistry.InteractionInformation(other.getFluidType(), Blocks.END_STONE.defaultBlockState()));
        }));
    }
}
