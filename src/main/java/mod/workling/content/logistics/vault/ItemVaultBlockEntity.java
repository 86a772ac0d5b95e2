package mod.workling.content.logistics.vault;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import mod.workling.AllBlockEntityTypes;
import mod.workling.foundation.blockEntity.SmartBlockEntity;
import mod.workling.foundation.blockEntity.behaviour.BlockEntityBehaviour;
import mod.workling.foundation.item.ItemHelper;
import mod.workling.foundation.utility.NbtValueIO;
import mod.workling.infrastructure.config.AllConfigs;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.transfer.item.ItemResource;
import net.neoforged.neoforge.transfer.item.ItemStacksResourceHandler;
import net.neoforged.neoforge.transfer.item.ItemUtil;

import org.jetbrains.annotations.Nullable;

/**
 * One block of an item vault. The controller, the vault's lowest corner, holds the items of the whole vault:
 * slots per block times its blocks. Every block hands out the controller's items as its item capability.
 */
public class ItemVaultBlockEntity extends SmartBlockEntity {

    public static final int MAX_WIDTH = 3;
    public static final int LENGTH_PER_WIDTH = 3;

    private final int slotsPerBlock;
    private ItemStacksResourceHandler inventory;
    private BlockPos controller;
    private int width = 1;
    private int height = 1;
    private boolean updateConnectivity = true;

    public ItemVaultBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        this(type, pos, state, AllConfigs.server().logistics.vaultCapacity.get());
    }

    public ItemVaultBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state, int slotsPerBlock) {
        super(type, pos, state);
        this.slotsPerBlock = slotsPerBlock;
        this.inventory = handler(slotsPerBlock);
        this.controller = pos;
    }

    /** Item slots whose changes mark this block entity for saving. */
    private ItemStacksResourceHandler handler(int slots) {
        return new ItemStacksResourceHandler(slots) {
            @Override
            protected void onContentsChanged(int index, ItemStack previousContents) {
                super.onContentsChanged(index, previousContents);
                setChanged();
            }
        };
    }

    public static void registerCapabilities(RegisterCapabilitiesEvent event) {
        for (BlockEntityType<? extends ItemVaultBlockEntity> type : List.of(AllBlockEntityTypes.ITEM_VAULT.get(), AllBlockEntityTypes.REINFORCED_ITEM_VAULT.get()))
            event.registerBlockEntity(Capabilities.Item.BLOCK, type, (be, side) -> {
                ItemVaultBlockEntity controller = be.getControllerBE();
                return controller == null ? null : controller.inventory;
            });
    }

    @Override
    public void addBehaviours(List<BlockEntityBehaviour> behaviours) {
    }

    public int getMaxWidth() {
        return MAX_WIDTH;
    }

    /** The longest a vault of this width may be along its long axis; standing vaults stay within the width limit. */
    public int getMaxLength(Direction.Axis longAxis, int width) {
        if (longAxis == Direction.Axis.Y)
            return getMaxWidth();
        return width * LENGTH_PER_WIDTH;
    }

    public boolean isController() {
        return controller.equals(worldPosition);
    }

    @Nullable
    public ItemVaultBlockEntity getControllerBE() {
        if (isController())
            return this;
        return level != null && level.getBlockEntity(controller) instanceof ItemVaultBlockEntity be ? be : null;
    }

    /** The vault's size across its long axis. */
    public int getWidth() {
        return width;
    }

    /** The vault's size along its long axis. */
    public int getHeight() {
        return height;
    }

    @Override
    public void tick() {
        super.tick();
        if (updateConnectivity && level != null && !level.isClientSide())
            updateConnectivity();
    }

    /**
     * Joins the vault blocks connected to this one when they fill a box whose ends are square, within the width and
     * length limits; failing that, the 1-wide vaults in line with this block along the axis, its row, leaving the
     * vaults beside it as they are. The items of the joined vaults go into the new controller.
     */
    private void updateConnectivity() {
        updateConnectivity = false;
        if (!join(false))
            join(true);
    }

    /** Joins the connected vault blocks, or only those of this block's row; false when they do not fill such a box. */
    private boolean join(boolean row) {
        Direction.Axis axis = getBlockState().getValue(ItemVaultBlock.AXIS);
        int limit = getMaxWidth() * getMaxWidth() * getMaxLength(axis, getMaxWidth());
        List<ItemVaultBlockEntity> members = connected(axis, limit, row);
        if (members == null || members.size() < 2)
            return false;
        int minX = Integer.MAX_VALUE, minY = Integer.MAX_VALUE, minZ = Integer.MAX_VALUE;
        int maxX = Integer.MIN_VALUE, maxY = Integer.MIN_VALUE, maxZ = Integer.MIN_VALUE;
        for (ItemVaultBlockEntity be : members) {
            BlockPos p = be.worldPosition;
            minX = Math.min(minX, p.getX());
            minY = Math.min(minY, p.getY());
            minZ = Math.min(minZ, p.getZ());
            maxX = Math.max(maxX, p.getX());
            maxY = Math.max(maxY, p.getY());
            maxZ = Math.max(maxZ, p.getZ());
        }
        int sizeX = maxX - minX + 1, sizeY = maxY - minY + 1, sizeZ = maxZ - minZ + 1;
        int length = axis.choose(sizeX, sizeY, sizeZ);
        int[] across = axis == Direction.Axis.X ? new int[] { sizeY, sizeZ } : axis == Direction.Axis.Y ? new int[] { sizeX, sizeZ } : new int[] { sizeX, sizeY };
        if (sizeX * sizeY * sizeZ != members.size() || across[0] != across[1] || across[0] > getMaxWidth() || length > getMaxLength(axis, across[0]))
            return false;
        BlockPos corner = new BlockPos(minX, minY, minZ);
        List<ItemStack> items = new ArrayList<>();
        for (ItemVaultBlockEntity be : members)
            for (int slot = 0; slot < be.inventory.size(); slot++)
                items.add(ItemUtil.getStack(be.inventory, slot));
        ItemStacksResourceHandler joined = ((ItemVaultBlockEntity) level.getBlockEntity(corner)).handler(slotsPerBlock * members.size());
        int slot = 0;
        for (ItemStack stack : items)
            if (!stack.isEmpty())
                joined.set(slot++, ItemResource.of(stack), stack.getCount());
        for (ItemVaultBlockEntity be : members) {
            be.controller = corner;
            be.width = across[0];
            be.height = length;
            be.updateConnectivity = false;
            be.inventory = be.controller.equals(be.worldPosition) ? joined : new ItemStacksResourceHandler(0);
            be.setChanged();
        }
        for (ItemVaultBlockEntity be : members)
            level.invalidateCapabilities(be.worldPosition);
        return true;
    }

    /**
     * The vault blocks of this kind and axis connected to this one, or only those of 1-wide vaults in line with it along
     * the axis if asked, or null when there are more than the limit.
     */
    @Nullable
    private List<ItemVaultBlockEntity> connected(Direction.Axis axis, int limit, boolean row) {
        List<ItemVaultBlockEntity> out = new ArrayList<>();
        Set<BlockPos> seen = new HashSet<>();
        Deque<BlockPos> open = new ArrayDeque<>(List.of(worldPosition));
        while (!open.isEmpty()) {
            BlockPos p = open.poll();
            if (!seen.add(p))
                continue;
            BlockState state = level.getBlockState(p);
            if (!state.is(getBlockState().getBlock()) || state.getValue(ItemVaultBlock.AXIS) != axis
                || !(level.getBlockEntity(p) instanceof ItemVaultBlockEntity be) || row && be.width > 1)
                continue;
            out.add(be);
            if (out.size() > limit)
                return null;
            for (Direction d : Direction.values())
                if (!row || d.getAxis() == axis)
                    open.add(p.relative(d));
        }
        return out;
    }

    /** Breaking any block of a joined vault drops the vault's items here and splits it into single blocks. */
    @Override
    public void destroy() {
        super.destroy();
        ItemVaultBlockEntity controllerBE = getControllerBE();
        if (controllerBE != null)
            ItemHelper.dropContents(level, worldPosition, controllerBE.inventory);
        if (width == 1 && height == 1)
            return;
        BlockPos corner = controller;
        for (BlockPos p : blocks())
            if (!p.equals(worldPosition) && level.getBlockEntity(p) instanceof ItemVaultBlockEntity be && be.controller.equals(corner)) {
                be.controller = be.worldPosition;
                be.width = 1;
                be.height = 1;
                be.inventory = be.handler(slotsPerBlock);
                be.updateConnectivity = true;
                level.invalidateCapabilities(p);
            }
    }

    /** The blocks of this block's vault. */
    private Iterable<BlockPos> blocks() {
        Direction.Axis axis = getBlockState().getValue(ItemVaultBlock.AXIS);
        return BlockPos.betweenClosed(controller, controller.offset(axis == Direction.Axis.X ? height - 1 : width - 1,
            axis == Direction.Axis.Y ? height - 1 : width - 1, axis == Direction.Axis.Z ? height - 1 : width - 1));
    }

    @Override
    protected void write(CompoundTag tag, HolderLookup.Provider registries, boolean clientPacket) {
        tag.putIntArray("Controller", new int[] { controller.getX(), controller.getY(), controller.getZ() });
        tag.putInt("Width", width);
        tag.putInt("Height", height);
        tag.put("Inventory", NbtValueIO.serialize(inventory, registries));
        tag.putInt("Slots", inventory.size());
        super.write(tag, registries, clientPacket);
    }

    @Override
    protected void read(CompoundTag tag, HolderLookup.Provider registries, boolean clientPacket) {
        int[] c = tag.getIntArray("Controller").orElse(new int[] { worldPosition.getX(), worldPosition.getY(), worldPosition.getZ() });
        controller = new BlockPos(c[0], c[1], c[2]);
        width = tag.getIntOr("Width", 1);
        height = tag.getIntOr("Height", 1);
        inventory = handler(tag.getIntOr("Slots", slotsPerBlock));
        NbtValueIO.deserialize(inventory, tag.getCompoundOrEmpty("Inventory"), registries);
        if (level != null)
            for (BlockPos p : blocks())
                level.invalidateCapabilities(p);
        updateConnectivity = false;
        super.read(tag, registries, clientPacket);
    }
}
