/*
 * Registers the mod's block entity types, each tying a block entity constructor to the set of
 * blocks that may carry it. Every entry goes through type, which wraps the constructor so the new
 * block entity receives its own type as well as its position and state. Block sets come either
 * from a single AllBlocks entry or from a class test run over the block registry by blocks. Both
 * the constructor wrapping and the block lookup are deferred into suppliers, so nothing resolves
 * until the register is attached to the mod bus and the registry event builds the types.
 */
package mod.workling;

import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import mod.workling.content.equipment.andesiteGolem.AndesiteGolemChestBlockEntity;
import mod.workling.content.kinetics.base.KineticBlockEntity;
import mod.workling.content.kinetics.chainConveyor.ChainConveyorBlockEntity;
import mod.workling.content.kinetics.crusher.CrushingWheelControllerBlockEntity;
import mod.workling.content.kinetics.fan.EncasedFanBlockEntity;
import mod.workling.content.kinetics.fan.NozzleBlockEntity;
import mod.workling.content.kinetics.motor.CreativeMotorBlockEntity;
import mod.workling.content.kinetics.simpleRelays.BracketedKineticBlockEntity;
import mod.workling.content.kinetics.chainDrive.ChainDriveBlock;
import mod.workling.content.kinetics.simpleRelays.CogWheelBlock;
import mod.workling.content.kinetics.simpleRelays.ShaftBlock;
import mod.workling.content.kinetics.simpleRelays.encased.EncasedCogwheelBlock;
import mod.workling.content.kinetics.simpleRelays.encased.EncasedShaftBlock;
import mod.workling.content.kinetics.speedController.SpeedControllerBlock;
import mod.workling.content.kinetics.transmission.sequencer.SequencedGearshiftBlockEntity;
import mod.workling.content.kinetics.waterwheel.LargeWaterWheelBlockEntity;
import mod.workling.content.logistics.vault.ItemVaultBlockEntity;
import mod.workling.content.logistics.vault.ReinforcedItemVaultBlockEntity;
import mod.workling.content.processing.advancedForge.AdvancedForgeBlockEntity;
import mod.workling.content.processing.advancedForge.AdvancedForgePartBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class AllBlockEntityTypes {

    /**
     * All types land in the mod's namespace; register below attaches this to the mod bus.
     */
    private static final DeferredRegister<BlockEntityType<?>> TYPES = DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, Workling.ID);

    /**
     * The supplier calls AllBlocks.ADVANCED_FORGE.get() only when the type is built, so the block
     * must already be registered by then.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<AdvancedForgeBlockEntity>> ADVANCED_FORGE =
        type("advanced_forge", AdvancedForgeBlockEntity::new, () -> Set.of(AllBlocks.ADVANCED_FORGE.get()));
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<AdvancedForgePartBlockEntity>> ADVANCED_FORGE_PART =
        type("advanced_forge_part", AdvancedForgePartBlockEntity::new, () -> Set.of(AllBlocks.ADVANCED_FORGE_PART.get()));
    /**
     * Registered under the name simple_kinetic, not bracketed_kinetic; any block that is a
     * ShaftBlock or CogWheelBlock, including every wood shaft and both cogwheel sizes, shares this
     * one type.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<BracketedKineticBlockEntity>> BRACKETED_KINETIC =
        type("simple_kinetic", BracketedKineticBlockEntity::new, () -> blocks(b -> b instanceof ShaftBlock || b instanceof CogWheelBlock));
    /**
     * Plain encased shafts, chain drives and speed controllers all use the base KineticBlockEntity
     * under one type.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<KineticBlockEntity>> ENCASED_SHAFT =
        type("encased_shaft", KineticBlockEntity::new, () -> blocks(b -> b instanceof EncasedShaftBlock || b instanceof ChainDriveBlock || b instanceof SpeedControllerBlock));
    /**
     * The two encased cogwheel types split EncasedCogwheelBlock instances by isLarge, the flag
     * AllBlocks passes as false or true to the constructor, so each instance falls into exactly
     * one of them.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<KineticBlockEntity>> ENCASED_COGWHEEL =
        type("encased_cogwheel", KineticBlockEntity::new, () -> blocks(b -> b instanceof EncasedCogwheelBlock cog && !cog.isLarge()));
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<KineticBlockEntity>> ENCASED_LARGE_COGWHEEL =
        type("encased_large_cogwheel", KineticBlockEntity::new, () -> blocks(b -> b instanceof EncasedCogwheelBlock cog && cog.isLarge()));
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<EncasedFanBlockEntity>> ENCASED_FAN =
        type("encased_fan", EncasedFanBlockEntity::new, () -> Set.of(AllBlocks.ENCASED_FAN.get()));
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<SequencedGearshiftBlockEntity>> SEQUENCED_GEARSHIFT =
        type("sequenced_gearshift", SequencedGearshiftBlockEntity::new, () -> Set.of(AllBlocks.SEQUENCED_GEARSHIFT.get()));
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<LargeWaterWheelBlockEntity>> LARGE_WATER_WHEEL =
        type("large_water_wheel", LargeWaterWheelBlockEntity::new, () -> Set.of(AllBlocks.LARGE_WATER_WHEEL.get()));
    /**
     * Reuses LargeWaterWheelBlockEntity; only the block set and registered name differ from the
     * large wheel.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<LargeWaterWheelBlockEntity>> HUGE_WATER_WHEEL =
        type("huge_water_wheel", LargeWaterWheelBlockEntity::new, () -> Set.of(AllBlocks.HUGE_WATER_WHEEL.get()));
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<ItemVaultBlockEntity>> ITEM_VAULT =
        type("item_vault", ItemVaultBlockEntity::new, () -> Set.of(AllBlocks.ITEM_VAULT.get()));
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<ReinforcedItemVaultBlockEntity>> REINFORCED_ITEM_VAULT =
        type("reinforced_item_vault", ReinforcedItemVaultBlockEntity::new, () -> Set.of(AllBlocks.REINFORCED_ITEM_VAULT.get()));

    // Entries the in-game regression tests name
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<NozzleBlockEntity>> NOZZLE =
        type("nozzle", NozzleBlockEntity::new, () -> Set.of(AllBlocks.NOZZLE.get()));
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<CreativeMotorBlockEntity>> CREATIVE_MOTOR =
        type("creative_motor", CreativeMotorBlockEntity::new, () -> Set.of(AllBlocks.CREATIVE_MOTOR.get()));
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<CrushingWheelControllerBlockEntity>> CRUSHING_WHEEL_CONTROLLER =
        type("crushing_wheel_controller", CrushingWheelControllerBlockEntity::new, () -> Set.of(AllBlocks.CRUSHING_WHEEL_CONTROLLER.get()));
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<ChainConveyorBlockEntity>> CHAIN_CONVEYOR =
        type("chain_conveyor", ChainConveyorBlockEntity::new, () -> Set.of(AllBlocks.CHAIN_CONVEYOR.get()));
    /**
     * The andesite golem chest type is bound to the block registered as builder_golem_chest.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<AndesiteGolemChestBlockEntity>> ANDESITE_GOLEM_CHEST =
        type("andesite_golem_chest", AndesiteGolemChestBlockEntity::new, () -> Set.of(AllBlocks.BUILDER_GOLEM_CHEST.get()));

    private AllBlockEntityTypes() {
    }

    /** The mod's blocks of a kind, for types shared by all blocks of a class. */
    private static Set<Block> blocks(Predicate<Block> kind) {
        // Streams the whole block registry, not only this mod's blocks, so any registered block
        // passing the test is included; it runs when the type is built, so it depends on the block
        // registry being filled by then.
        return BuiltInRegistries.BLOCK.stream().filter(kind).collect(Collectors.toSet());
    }

    /** Registers a type whose block entities are made with the type itself, as the mod's block entities take it. */
    private static <T extends BlockEntity> DeferredHolder<BlockEntityType<?>, BlockEntityType<T>> type(String name,
        Factory<T> factory, Supplier<Set<Block>> blocks) {
        // The block entity constructor needs the type being registered, but that holder only
        // exists once register returns, so it is parked in this reference for the lambda to read
        // later.
        AtomicReference<DeferredHolder<BlockEntityType<?>, BlockEntityType<T>>> self = new AtomicReference<>();
        // self.get().get() is evaluated only when a block entity is created, by which time self is
        // set and the holder is bound; creating one before registration finishes would fail to
        // resolve the type.
        self.set(TYPES.register(name, () -> new BlockEntityType<>((pos, state) -> factory.create(self.get().get(), pos, state), blocks.get())));
        return self.get();
    }

    @FunctionalInterface
    private interface Factory<T extends BlockEntity> {
        /**
         * Matches the constructor shape of the mod's block entities, taking the type first so
         * AdvancedForgeBlockEntity::new and the others fit as method references.
         */
        T create(BlockEntityType<?> type, BlockPos pos, BlockState state);
    }

    public static void register(IEventBus modBus) {
        // Must be called with the mod event bus, or none of the holders above resolve.
        TYPES.register(modBus);
    }
}
