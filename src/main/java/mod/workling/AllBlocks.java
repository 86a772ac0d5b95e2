/*
 * Registers the mod's blocks and, for most of them, a matching block item in the shared item
 * register of AllItems. Every entry goes through block, which defers construction into a supplier,
 * wraps the holder in a BlockEntry, and registers an item under the same name unless the item
 * factory is null. Properties start from props with strength 2 and are refined per entry with
 * sound, occlusion, loot and push settings. Static initializer blocks run in source order, so the
 * unnamed wood shafts register between the spruce shaft and the cogwheel, and the stress values
 * are recorded only after the crushing wheel fields exist.
 */
package mod.workling;

import java.util.function.Function;

import com.tterrag.registrate.util.entry.BlockEntry;

import mod.workling.api.stress.BlockStressValues;
import mod.workling.content.decoration.encasing.CasingBlock;
import mod.workling.content.equipment.andesiteGolem.AndesiteGolemChestBlock;
import mod.workling.content.fluids.pipes.FluidPipeBlock;
import mod.workling.content.kinetics.chainConveyor.ChainConveyorBlock;
import mod.workling.content.kinetics.chainDrive.ChainDriveBlock;
import mod.workling.content.kinetics.crusher.CrushingWheelBlock;
import mod.workling.content.kinetics.crusher.CrushingWheelControllerBlock;
import mod.workling.content.kinetics.fan.EncasedFanBlock;
import mod.workling.content.kinetics.fan.NozzleBlock;
import mod.workling.content.kinetics.gearbox.GearboxBlock;
import mod.workling.content.kinetics.motor.CreativeMotorBlock;
import mod.workling.content.kinetics.simpleRelays.CogWheelBlock;
import mod.workling.content.kinetics.simpleRelays.ShaftBlock;
import mod.workling.content.kinetics.simpleRelays.encased.EncasedCogwheelBlock;
import mod.workling.content.kinetics.simpleRelays.encased.EncasedShaftBlock;
import mod.workling.content.kinetics.speedController.SpeedControllerBlock;
import mod.workling.content.kinetics.transmission.sequencer.SequencedGearshiftBlock;
import mod.workling.content.kinetics.waterwheel.HugeWaterWheelBlock;
import mod.workling.content.kinetics.waterwheel.LargeWaterWheelBlock;
import mod.workling.content.logistics.chute.ChuteBlock;
import mod.workling.content.logistics.chute.ChuteItem;
import mod.workling.content.logistics.chute.SmartChuteBlock;
import mod.workling.content.logistics.vault.ItemVaultBlock;
import mod.workling.content.logistics.vault.ReinforcedItemVaultBlock;
import mod.workling.content.processing.advancedForge.AdvancedForgeBlock;
import mod.workling.content.processing.advancedForge.AdvancedForgeBlockItem;
import mod.workling.content.processing.advancedForge.AdvancedForgePartBlock;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.PushReaction;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class AllBlocks {

    /**
     * Only blocks go here; their items go to AllItems.ITEMS, so both registers must be attached to
     * the bus.
     */
    private static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(Registries.BLOCK, Workling.ID);

    /**
     * PushReaction.BLOCK keeps pistons from moving the forge, and its item is built by
     * AdvancedForgeBlockItem rather than a plain BlockItem.
     */
    public static final BlockEntry<AdvancedForgeBlock> ADVANCED_FORGE = block("advanced_forge", AdvancedForgeBlock::new,
        props().strength(3.5f).noOcclusion().pushReaction(PushReaction.BLOCK), AdvancedForgeBlockItem::new);
    /**
     * The part block has no loot table and passes a null item factory, so it has no item of its
     * own and drops nothing.
     */
    public static final BlockEntry<AdvancedForgePartBlock> ADVANCED_FORGE_PART = block("advanced_forge_part", AdvancedForgePartBlock::new,
        props().strength(3.5f).noOcclusion().noLootTable().pushReaction(PushReaction.BLOCK), null);

    /**
     * shaft maps oak to the plain name shaft, so this entry is registered as shaft rather than
     * oak_shaft.
     */
    public static final BlockEntry<ShaftBlock> SHAFT = shaft("oak");
    public static final BlockEntry<ShaftBlock> SPRUCE_SHAFT = shaft("spruce");
    static {
        // These ten woods register as birch_shaft, jungle_shaft and so on with no field to hold
        // them; they can be reached only through the registry, which is how the shaft class test
        // in AllBlockEntityTypes still picks them up.
        for (String wood : new String[] { "birch", "jungle", "acacia", "cherry", "dark_oak", "pale_oak", "mangrove", "bamboo", "crimson", "warped" })
            shaft(wood);
    }
    /**
     * Both cogwheel sizes use CogWheelBlock with the same properties; only the registered name
     * tells them apart here.
     */
    public static final BlockEntry<CogWheelBlock> COGWHEEL = block("cogwheel", CogWheelBlock::new, props().sound(SoundType.WOOD));
    public static final BlockEntry<CogWheelBlock> LARGE_COGWHEEL = block("large_cogwheel", CogWheelBlock::new, props().sound(SoundType.WOOD));
    public static final BlockEntry<GearboxBlock> GEARBOX = block("gearbox", GearboxBlock::new, props().sound(SoundType.WOOD));
    /**
     * Takes wood sound like the shafts and cogwheels, while the encased variants below keep the
     * default sound.
     */
    public static final BlockEntry<CasingBlock> ANDESITE_CASING = block("andesite_casing", CasingBlock::new, props().sound(SoundType.WOOD));
    public static final BlockEntry<EncasedShaftBlock> ANDESITE_ENCASED_SHAFT = block("andesite_encased_shaft", EncasedShaftBlock::new, props());
    /**
     * The false flag marks this as the small cogwheel; AllBlockEntityTypes reads it through
     * isLarge to pick the encased_cogwheel type.
     */
    public static final BlockEntry<EncasedCogwheelBlock> ANDESITE_ENCASED_COGWHEEL = block("andesite_encased_cogwheel", p -> new EncasedCogwheelBlock(p, false), props());
    /**
     * The true flag marks the large cogwheel, which AllBlockEntityTypes assigns to the
     * encased_large_cogwheel type.
     */
    public static final BlockEntry<EncasedCogwheelBlock> ANDESITE_ENCASED_LARGE_COGWHEEL = block("andesite_encased_large_cogwheel", p -> new EncasedCogwheelBlock(p, true), props());
    public static final BlockEntry<ChainDriveBlock> ENCASED_CHAIN_DRIVE = block("encased_chain_drive", ChainDriveBlock::new, props());
    public static final BlockEntry<SpeedControllerBlock> ROTATION_SPEED_CONTROLLER = block("rotation_speed_controller", SpeedControllerBlock::new, props());
    public static final BlockEntry<SequencedGearshiftBlock> SEQUENCED_GEARSHIFT = block("sequenced_gearshift", SequencedGearshiftBlock::new, props());
    public static final BlockEntry<EncasedFanBlock> ENCASED_FAN = block("encased_fan", EncasedFanBlock::new, props());
    public static final BlockEntry<FluidPipeBlock> FLUID_PIPE = block("fluid_pipe", FluidPipeBlock::new, props().sound(SoundType.METAL));
    /**
     * noOcclusion keeps the wheel from hiding neighbouring block faces; the huge wheel below is
     * set up the same way.
     */
    public static final BlockEntry<LargeWaterWheelBlock> LARGE_WATER_WHEEL = block("large_water_wheel", LargeWaterWheelBlock::new, props().noOcclusion().sound(SoundType.WOOD));
    public static final BlockEntry<HugeWaterWheelBlock> HUGE_WATER_WHEEL = block("huge_water_wheel", HugeWaterWheelBlock::new, props().noOcclusion().sound(SoundType.WOOD));
    public static final BlockEntry<ItemVaultBlock> ITEM_VAULT = block("item_vault", ItemVaultBlock::new, props().sound(SoundType.METAL));
    public static final BlockEntry<ReinforcedItemVaultBlock> REINFORCED_ITEM_VAULT = block("reinforced_item_vault", ReinforcedItemVaultBlock::new, props().sound(SoundType.METAL));

    // Entries the in-game regression tests name
    public static final BlockEntry<CasingBlock> BRASS_CASING = block("brass_casing", CasingBlock::new, props());
    public static final BlockEntry<CasingBlock> COPPER_CASING = block("copper_casing", CasingBlock::new, props());
    public static final BlockEntry<CasingBlock> ANDESIUM_CASING = block("andesium_casing", CasingBlock::new, props());
    public static final BlockEntry<CasingBlock> COPPER_WIRE_CASING = block("copper_wire_casing", CasingBlock::new, props());
    public static final BlockEntry<CasingBlock> SHADOW_STEEL_CASING = block("shadow_steel_casing", CasingBlock::new, props());
    public static final BlockEntry<CasingBlock> REFINED_RADIANCE_CASING = block("refined_radiance_casing", CasingBlock::new, props());
    public static final BlockEntry<EncasedShaftBlock> COPPER_ENCASED_SHAFT = block("copper_encased_shaft", EncasedShaftBlock::new, props());
    public static final BlockEntry<EncasedShaftBlock> ANDESIUM_ENCASED_SHAFT = block("andesium_encased_shaft", EncasedShaftBlock::new, props());
    public static final BlockEntry<EncasedShaftBlock> COPPER_WIRE_ENCASED_SHAFT = block("copper_wire_encased_shaft", EncasedShaftBlock::new, props());
    public static final BlockEntry<EncasedShaftBlock> SHADOW_STEEL_ENCASED_SHAFT = block("shadow_steel_encased_shaft", EncasedShaftBlock::new, props());
    public static final BlockEntry<EncasedShaftBlock> REFINED_RADIANCE_ENCASED_SHAFT = block("refined_radiance_encased_shaft", EncasedShaftBlock::new, props());
    public static final BlockEntry<EncasedCogwheelBlock> COPPER_ENCASED_COGWHEEL = block("copper_encased_cogwheel", p -> new EncasedCogwheelBlock(p, false), props());
    public static final BlockEntry<EncasedCogwheelBlock> ANDESIUM_ENCASED_COGWHEEL = block("andesium_encased_cogwheel", p -> new EncasedCogwheelBlock(p, false), props());
    public static final BlockEntry<EncasedCogwheelBlock> COPPER_WIRE_ENCASED_COGWHEEL = block("copper_wire_encased_cogwheel", p -> new EncasedCogwheelBlock(p, false), props());
    public static final BlockEntry<EncasedCogwheelBlock> SHADOW_STEEL_ENCASED_COGWHEEL = block("shadow_steel_encased_cogwheel", p -> new EncasedCogwheelBlock(p, false), props());
    public static final BlockEntry<EncasedCogwheelBlock> REFINED_RADIANCE_ENCASED_COGWHEEL = block("refined_radiance_encased_cogwheel", p -> new EncasedCogwheelBlock(p, false), props());
    /**
     * From here the large variants pass true, so they fall under the large cogwheel block entity
     * type rather than the small one.
     */
    public static final BlockEntry<EncasedCogwheelBlock> COPPER_ENCASED_LARGE_COGWHEEL = block("copper_encased_large_cogwheel", p -> new EncasedCogwheelBlock(p, true), props());
    public static final BlockEntry<EncasedCogwheelBlock> ANDESIUM_ENCASED_LARGE_COGWHEEL = block("andesium_encased_large_cogwheel", p -> new EncasedCogwheelBlock(p, true), props());
    public static final BlockEntry<EncasedCogwheelBlock> COPPER_WIRE_ENCASED_LARGE_COGWHEEL = block("copper_wire_encased_large_cogwheel", p -> new EncasedCogwheelBlock(p, true), props());
    public static final BlockEntry<EncasedCogwheelBlock> SHADOW_STEEL_ENCASED_LARGE_COGWHEEL = block("shadow_steel_encased_large_cogwheel", p -> new EncasedCogwheelBlock(p, true), props());
    public static final BlockEntry<EncasedCogwheelBlock> REFINED_RADIANCE_ENCASED_LARGE_COGWHEEL = block("refined_radiance_encased_large_cogwheel", p -> new EncasedCogwheelBlock(p, true), props());
    public static final BlockEntry<NozzleBlock> NOZZLE = block("nozzle", NozzleBlock::new, props());
    public static final BlockEntry<CreativeMotorBlock> CREATIVE_MOTOR = block("creative_motor", CreativeMotorBlock::new, props());
    public static final BlockEntry<CrushingWheelBlock> ANDESITE_CRUSHING_WHEEL = block("andesite_crushing_wheel", CrushingWheelBlock::new, props());
    public static final BlockEntry<CrushingWheelBlock> CRUSHING_WHEEL = block("crushing_wheel", CrushingWheelBlock::new, props());
    /**
     * The controller has no loot table and a null item factory, so it has no item and drops
     * nothing.
     */
    public static final BlockEntry<CrushingWheelControllerBlock> CRUSHING_WHEEL_CONTROLLER = block("crushing_wheel_controller", CrushingWheelControllerBlock::new,
        props().noLootTable(), null);
    public static final BlockEntry<ChainConveyorBlock> CHAIN_CONVEYOR = block("chain_conveyor", ChainConveyorBlock::new, props());
    /**
     * The only entry in this group with its own item class; every other entry here gets a plain
     * BlockItem.
     */
    public static final BlockEntry<ChuteBlock> CHUTE = block("chute", ChuteBlock::new, props(), ChuteItem::new);
    public static final BlockEntry<SmartChuteBlock> SMART_CHUTE = block("smart_chute", SmartChuteBlock::new, props());
    /**
     * Plain Block instances with no behaviour beyond their properties.
     */
    public static final BlockEntry<Block> SCHEMATIC_TABLE = block("schematic_table", Block::new, props());
    public static final BlockEntry<Block> WEIGHTED_EJECTOR = block("weighted_ejector", Block::new, props());
    public static final BlockEntry<Block> ANDESITE_SCAFFOLD = block("andesite_scaffold", Block::new, props());
    public static final BlockEntry<Block> BUILDER_GOLEM_CONSTRUCTION_BLOCK = block("builder_golem_construction_block", Block::new, props());
    public static final BlockEntry<Block> BUILDER_REVIVAL_PUMPKIN = block("builder_revival_pumpkin", Block::new, props());
    public static final BlockEntry<AndesiteGolemChestBlock> BUILDER_GOLEM_CHEST = block("builder_golem_chest", AndesiteGolemChestBlock::new, props());
    /**
     * requiresCorrectToolForDrops makes the ore drop only when mined with a suitable tool; the
     * later plain blocks lack this.
     */
    public static final BlockEntry<Block> RADIANT_END_ORE = block("radiant_end_ore", Block::new, props().requiresCorrectToolForDrops());
    public static final BlockEntry<Block> SHADOW_END_ORE = block("shadow_end_ore", Block::new, props().requiresCorrectToolForDrops());
    public static final BlockEntry<Block> RAW_RADIANCE_BLOCK = block("raw_radiance_block", Block::new, props());
    public static final BlockEntry<Block> RAW_SHADOW_BLOCK = block("raw_shadow_block", Block::new, props());
    public static final BlockEntry<Block> REFINED_RADIANCE_BLOCK = block("refined_radiance_block", Block::new, props());
    public static final BlockEntry<Block> SHADOW_STEEL_BLOCK = block("shadow_steel_block", Block::new, props());
    public static final BlockEntry<Block> ANDESIUM_ALLOY_BLOCK = block("andesium_alloy_block", Block::new, props());
    static {
        // Records stress impacts of 8 and 12, keyed by block id, in the shared IMPACTS map; this
        // sits after both crushing wheel fields because static initializers run in source order.
        BlockStressValues.IMPACTS.put(ANDESITE_CRUSHING_WHEEL.getId(), 8d);
        BlockStressValues.IMPACTS.put(CRUSHING_WHEEL.getId(), 12d);
    }

    private AllBlocks() {
    }

    private static BlockBehaviour.Properties props() {
        // Every block starts from strength 2 for hardness and resistance; an entry that chains
        // strength(3.5f) replaces both.
        return BlockBehaviour.Properties.of().strength(2);
    }

    private static BlockEntry<ShaftBlock> shaft(String wood) {
        // Example: "oak" gives the name shaft, "dark_oak" gives dark_oak_shaft; the wood string is
        // also handed to the ShaftBlock constructor.
        return block(wood.equals("oak") ? "shaft" : wood + "_shaft", p -> new ShaftBlock(p, wood), props().sound(SoundType.WOOD));
    }

    private static <T extends Block> BlockEntry<T> block(String name, Function<BlockBehaviour.Properties, T> factory, BlockBehaviour.Properties props) {
        // The default item is BlockItem::new, so every block registered through this overload gets
        // a plain block item.
        return block(name, factory, props, BlockItem::new);
    }

    /** Registers a block and, unless {@code item} is null, its block item under the same name. */
    private static <T extends Block> BlockEntry<T> block(String name, Function<BlockBehaviour.Properties, T> factory, BlockBehaviour.Properties props,
        ItemFactory<? super T> item) {
        // The factory runs only when the registry event builds the block, using the properties
        // object captured at this call.
        DeferredHolder<Block, T> holder = BLOCKS.register(name, () -> factory.apply(props));
        if (item != null)
            AllItems.ITEMS.register(name, () -> item.create(holder.get(), new Item.Properties().useBlockDescriptionPrefix()));
        return new BlockEntry<>(holder);
    }

    @FunctionalInterface
    interface ItemFactory<T extends Block> {
        Item create(T block, Item.Properties properties);
    }

    public static void register(IEventBus modBus) {
        // Registers only blocks; their items are registered by AllItems.register, which must be
        // called too.
        BLOCKS.register(modBus);
    }
}
