/*
 * Runs three forges in one block, each turning up to three input items into an output using heat
 * from a lava tank that fans can push higher. Each server tick drains a lava bucket into the
 * tanks, moves the temperature a few degrees toward a target set by lava and wind, advances every
 * forge and refreshes the lit and lava-level block state. Every 10 ticks a lazy tick re-reads the
 * fan speeds, finds the row of same-facing forges spaced two blocks apart, averages their wind and
 * updates the pipe and link block state. Forges in one row share lava through groupLava, and the
 * client only draws smoke and air particles from the synced fields.
 */
package mod.workling.content.processing.advancedForge;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

import mod.workling.api.equipment.goggles.IHaveGoggleInformation;
import mod.workling.content.fluids.FluidPropagator;
import mod.workling.content.fluids.pipes.FluidPipeBlock;
import mod.workling.content.kinetics.fan.EncasedFanBlockEntity;
import mod.workling.foundation.blockEntity.SmartBlockEntity;
import mod.workling.foundation.blockEntity.behaviour.BlockEntityBehaviour;
import mod.workling.foundation.fluid.SmartFluidTank;
import mod.workling.foundation.item.ItemHelper;
import mod.workling.foundation.particle.AirParticleData;
import mod.workling.foundation.utility.NbtValueIO;
import mod.workling.foundation.utility.WorklingLang;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Clearable;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.PipeBlock;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.material.Fluids;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.transfer.ResourceHandler;
import net.neoforged.neoforge.transfer.fluid.FluidResource;
import net.neoforged.neoforge.transfer.item.ItemResource;
import net.neoforged.neoforge.transfer.item.ItemStacksResourceHandler;
import net.neoforged.neoforge.transfer.transaction.Transaction;
import net.neoforged.neoforge.transfer.transaction.TransactionContext;

public class AdvancedForgeBlockEntity extends SmartBlockEntity implements MenuProvider, Clearable, IHaveGoggleInformation  {

    public static final int FORGES = 3;
    public static final int INPUTS_PER_FORGE = 3;
    public static final int BUCKET_SLOT = 0;
    /**
     * Slot 0 holds the bucket, then each forge takes four slots: three inputs and then its output,
     * giving 1 + 3 * 4 = 13.
     */
    public static final int SLOTS = 1 + FORGES * (INPUTS_PER_FORGE + 1);
    public static final int TANK_CAPACITY = 3000;
    /**
     * Lava burned from this forge's own tank for each matched input slot when a job starts, so a
     * three-slot recipe costs 30.
     */
    public static final int LAVA_PER_ITEM = 10;
    public static final int TEMP_MAX = 1000;
    /**
     * Temperature thresholds indexed by recipe tier. The tooltip counts how many of them have been
     * reached.
     */
    public static final int[] TIER_MARKS = { 350, 620, 880 };
    /**
     * With lava in the tank the target temperature is TEMP_LAVA + TEMP_FAN_BONUS * wind /
     * FAN_FULL_RPM, so full wind gives 950, which stays under TEMP_MAX.
     */
    public static final int TEMP_LAVA = 450;
    public static final int TEMP_FAN_BONUS = 500;
    public static final int TEMP_STEP = 5;
    public static final int FAN_FULL_RPM = 256;
    /**
     * Only this many of the fastest fans feeding air are summed in findFanSpeed.
     */
    public static final int MAX_AIR_SOURCES = 2;
    public static final int STATUS_IDLE = 0;
    public static final int STATUS_WORKING = 1;
    public static final int STATUS_WAITING = 2;

    /**
     * For example, inputSlot(1, 2) = 1 + 4 + 2 = 7 and outputSlot(1) = 1 + 4 + 3 = 8.
     */
    public static int inputSlot(int forge, int input) { return 1 + forge * (INPUTS_PER_FORGE + 1) + input; }
    public static int outputSlot(int forge) { return 1 + forge * (INPUTS_PER_FORGE + 1) + INPUTS_PER_FORGE; }

    public final ForgeInventory inventory;

    /**
     * Item handler for all slots. getStack reads the backing list directly, and every content
     * change marks the block entity dirty so the inventory is saved.
     */
    public class ForgeInventory extends ItemStacksResourceHandler {
        public ForgeInventory() {
            super(SLOTS);
        }

        public ItemStack getStack(int slot) {
            return stacks.get(slot);
        }

        /**
         * Replaces the whole slot, using the stack's item as the resource and its count as the
         * amount.
         */
        public void setStack(int slot, ItemStack stack) {
            set(slot, ItemResource.of(stack), stack.getCount());
        }

        @Override
        protected void onContentsChanged(int slot, ItemStack previousContents) {
            super.onContentsChanged(slot, previousContents);
            AdvancedForgeBlockEntity.this.setChanged();
        }
    }

    public final SmartFluidTank tank;

    /**
     * Index of the first slot of the running job's match, or -1 when that forge has no job.
     * isWorking and getProgressPermille both treat it as the job marker.
     */
    private final int[] activeSlot = {-1, -1, -1};
    private final int[] progress = new int[FORGES];
    private final int[] totalTime = new int[FORGES];
    private final int[] status = new int[FORGES];
    private int temperature;
    /**
     * wind is the row average of ownWind, and ownWind comes from this forge's own fans. Both are
     * refreshed only in lazyTick.
     */
    private int wind;
    private int ownWind;
    /**
     * Positions of the same-facing row, ordered from the counter-clockwise end to the clockwise
     * end. The list stays empty until the first lazy tick.
     */
    private List<BlockPos> group = List.of();

    public AdvancedForgeBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
        inventory = new ForgeInventory();
        // The tank accepts only empty or lava-tagged fluid, and every change marks the block
        // entity dirty.
        tank = new SmartFluidTank(TANK_CAPACITY, stack -> onLavaChanged()) {
            @Override
            public boolean isValid(int index, FluidResource resource) {
                return resource.isEmpty() || resource.getFluid().is(FluidTags.LAVA);
            }
        };
    }

    /**
     * Exposes the row-wide lava view instead of this forge's own tank.
     */
    public ResourceHandler<FluidResource> getLavaHandler() {
        return groupLava;
    }

    /**
     * Limit on the steps walked in each direction, so a row holds at most 33 forges.
     */
    public static final int MAX_GROUP = 16;

    /**
     * Walks two blocks at a time to each side and stops at the first position without a forge
     * facing the same way. Counter-clockwise finds are inserted at the front, so the list stays in
     * row order with this forge between the two runs.
     */
    private List<BlockPos> findGroup() {
        Direction facing = getBlockState().getValue(AdvancedForgeBlock.FACING);
        List<BlockPos> out = new ArrayList<>();
        out.add(worldPosition);
        for (Direction side : new Direction[] { facing.getCounterClockWise(), facing.getClockWise() }) {
            BlockPos p = worldPosition;
            for (int i = 0; i < MAX_GROUP; i++) {
                p = p.relative(side, 2);
                if (!(level.getBlockEntity(p) instanceof AdvancedForgeBlockEntity other)
                    || other.getBlockState().getValue(AdvancedForgeBlock.FACING) != facing) break;
                if (side == facing.getCounterClockWise()) out.add(0, p);
                else out.add(p);
            }
        }
        return out;
    }

    /**
     * Resolves the stored positions to loaded block entities that are not removed. If nothing
     * resolves, for example before the first lazy tick, it falls back to this forge alone, so the
     * result is never empty.
     */
    private List<AdvancedForgeBlockEntity> groupMembers() {
        List<AdvancedForgeBlockEntity> out = new ArrayList<>(group.size());
        for (BlockPos p : group) {
            if (p.equals(worldPosition)) { out.add(this); continue; }
            if (level != null && level.getBlockEntity(p) instanceof AdvancedForgeBlockEntity be && !be.isRemoved()) out.add(be);
        }
        if (out.isEmpty()) out.add(this);
        return out;
    }

    /**
     * Averages ownWind over the members, capped at 256. For example, forges with 256 and 0 give
     * 128. Other members contribute their values from their own last lazy tick.
     */
    private int groupWind() {
        List<AdvancedForgeBlockEntity> members = groupMembers();
        int total = 0;
        for (AdvancedForgeBlockEntity be : members) total += be.ownWind;
        return Math.min(FAN_FULL_RPM, total / members.size());
    }

    /**
     * Splits a lava insert evenly across the row and gives the remainder to this forge. For
     * example, 1000 over 3 forges gives this forge 334 and the other two 333 each. Anything a full
     * tank refuses is not passed on to another tank, so the return value is the amount actually
     * accepted.
     */
    private int insertShared(FluidResource resource, int amount, TransactionContext tx) {
        if (resource.isEmpty() || !resource.getFluid().is(FluidTags.LAVA) || amount <= 0) return 0;
        List<AdvancedForgeBlockEntity> members = groupMembers();
        int n = members.size();
        if (n == 1) return tank.insert(resource, amount, tx);
        int base = amount / n;
        int rest = amount % n;
        int total = 0;
        for (AdvancedForgeBlockEntity be : members) {
            int share = base + (be == this ? rest : 0);
            if (share > 0) total += be.tank.insert(resource, share, tx);
        }
        return total;
    }

    /**
     * Drains this tank first, then the other members in row order until the request is met. All
     * extracts share one transaction, so a rollback undoes every tank.
     */
    private int extractShared(int index, FluidResource resource, int amount, TransactionContext tx) {
        int total = tank.extract(index, resource, amount, tx);
        if (total >= amount) return total;
        for (AdvancedForgeBlockEntity be : groupMembers()) {
            if (be == this) continue;
            total += be.tank.extract(index, resource, amount - total, tx);
            if (total >= amount) break;
        }
        return total;
    }

    /**
     * Reports the first non-empty tank, preferring this one, so getResource and getAmountAsLong
     * describe a single tank rather than the row's total. It returns this forge when every tank is
     * empty.
     */
    private AdvancedForgeBlockEntity lavaSource(int index) {
        if (tank.getAmountAsLong(index) > 0) return this;
        for (AdvancedForgeBlockEntity be : groupMembers())
            if (be.tank.getAmountAsLong(index) > 0) return be;
        return this;
    }

    /**
     * Row-wide lava handler: capacity and validity come from this tank alone, and insert ignores
     * the slot index.
     */
    private final ResourceHandler<FluidResource> groupLava = new ResourceHandler<>() {
        @Override public int size() { return tank.size(); }
        @Override public FluidResource getResource(int index) { return lavaSource(index).tank.getResource(index); }
        @Override public long getAmountAsLong(int index) { return lavaSource(index).tank.getAmountAsLong(index); }
        @Override public long getCapacityAsLong(int index, FluidResource resource) { return tank.getCapacityAsLong(index, resource); }
        @Override public boolean isValid(int index, FluidResource resource) { return tank.isValid(index, resource); }
        @Override public int insert(int index, FluidResource resource, int amount, TransactionContext tx) { return insertShared(resource, amount, tx); }
        @Override public int extract(int index, FluidResource resource, int amount, TransactionContext tx) { return extractShared(index, resource, amount, tx); }
    };

    @Override
    public void addBehaviours(List<BlockEntityBehaviour> behaviours) {
    }

    @Override
    public void initialize() {
        super.initialize();
        setLazyTickRate(10);
    }

    private void onLavaChanged() {
        setChanged();
    }

    @Override
    public void tick() {
        super.tick();

        // The client only spawns particles. All processing and state changes happen on the server.
        if (level == null) return;
        if (level.isClientSide()) {
            chimneySmoke();
            portWind();
            return;
        }

        // The bucket is drained first so its lava counts toward this tick's target and job checks.
        drainBucket();

        int lava = tank.getFluidAmount();
        // For example, wind 128 gives 450 + 500 * 128 / 256 = 700 in integer math. With no lava
        // the target is 0, so the forge cools.
        int target = lava > 0 ? TEMP_LAVA + TEMP_FAN_BONUS * wind / FAN_FULL_RPM : 0;
        // Moves at most 5 degrees a tick, so heating from 0 to 700 takes 140 ticks.
        temperature += Mth.clamp(target - temperature, -TEMP_STEP, TEMP_STEP);

        for (int forge = 0; forge < FORGES; forge++) tickForge(forge);

        BlockState state = getBlockState();
        // Read after tickForge so lava burned this tick is reflected.
        boolean lit = tank.getFluidAmount() > 0;
        int lavaLevel = lavaLevel(tank.getFluidAmount());
        // Sets the block only when LIT or LAVA_LEVEL actually differs, which avoids a block update
        // every tick.
        if (state.getValue(AdvancedForgeBlock.LIT) != lit || state.getValue(AdvancedForgeBlock.LAVA_LEVEL) != lavaLevel)
            level.setBlock(worldPosition, state.setValue(AdvancedForgeBlock.LIT, lit).setValue(AdvancedForgeBlock.LAVA_LEVEL, lavaLevel), Block.UPDATE_ALL);
    }

    /**
     * Maps 0 to 3000 mB onto levels 0 to 7, rounding up so any lava shows at least level 1. For
     * example, 1000 gives ceil(2.33) = 3 and 3000 gives 7.
     */
    public static int lavaLevel(int amount) {
        return amount <= 0 ? 0 : Math.min(7, Mth.ceil(7.0 * amount / TANK_CAPACITY));
    }

    @Override
    public void lazyTick() {
        super.lazyTick();

        if (level == null || level.isClientSide()) return;

        // ownWind must be refreshed before the group is averaged. The group is rebuilt before
        // groupWind reads it.
        ownWind = findFanSpeed();
        group = findGroup();
        wind = groupWind();
        updateInlet();

        // Temperature is divided by 10 so small drifts do not trigger a resync. Data is sent only
        // when this hash changes.
        int synced = Objects.hash(temperature / 10, tank.getFluidAmount(), wind, isWorking());
        if (synced != lastSynced) {
            lastSynced = synced;
            sendData();
        }
    }

    /**
     * Starts at -1 so the first lazy tick usually sends.
     */
    private int lastSynced = -1;

    public static final float PORT_WIND_CHANCE = 0.25F;
    public static final float PORT_WIND_REACH = 0.7F;
    public static final float PORT_WIND_SPEED = 0.04F;

    public static final int SMOKE_IDLE_ONE_IN = 10;
    public static final float SMOKE_WORK_BASE = 0.25F;
    public static final double SMOKE_RISE_IDLE = 0.02;
    public static final double SMOKE_RISE_WORK = 0.05;
    public static final double SMOKE_RISE_WIND = 0.05;
    private static final double CHIMNEY_X = 16.0;
    /**
     * Smoke spawns at 31.2 / 16, about 1.95 blocks above the block's base.
     */
    private static final double CHIMNEY_Y = 31.2;
    private static final double CHIMNEY_Z = 12.5;

    /**
     * Emits air particles flowing out of each fan cell's two outer faces, the same faces
     * findFanSpeed checks. Each face fires with chance 0.25 * blow, so full wind gives 25% per
     * face per tick and wind 128 gives 12.5%.
     */
    private void portWind() {
        if (wind <= 0) return;
        RandomSource random = level.getRandom();
        float blow = Mth.clamp(wind / (float) FAN_FULL_RPM, 0, 1);
        Direction facing = getBlockState().getValue(AdvancedForgeBlock.FACING);
        BlockPos origin = AdvancedForgeStructure.originFromCell(worldPosition, facing, AdvancedForgeStructure.MASTER);
        for (int cell : new int[] { AdvancedForgeStructure.FAN_WEST, AdvancedForgeStructure.FAN_EAST }) {
            BlockPos cellPos = AdvancedForgeStructure.cellPos(origin, facing, cell);
            for (Direction side : new Direction[] { AdvancedForgeStructure.fanSide(facing, cell), facing.getOpposite() }) {
                if (random.nextFloat() >= PORT_WIND_CHANCE * blow) continue;
                // Skips faces where a fan is blowing into the cell, since air enters there rather
                // than leaving.
                if (level.getBlockEntity(cellPos.relative(side)) instanceof EncasedFanBlockEntity fan
                    && fan.getAirFlowDirection() == side.getOpposite()) continue;

                Direction across = side.getClockWise();
                // The offset across the face lies in (2..14)/16 - 0.5, that is -0.375 to 0.375,
                // and the height lies in 2/16 to 14/16.
                double a = (2 + random.nextFloat() * 12) / 16 - 0.5;
                double up = (2 + random.nextFloat() * 12) / 16;
                // A step of 0.51 places the particle just outside the face so it does not start
                // inside the block.
                double x = cellPos.getX() + 0.5 + side.getStepX() * 0.51 + across.getStepX() * a;
                double y = cellPos.getY() + up;
                double z = cellPos.getZ() + 0.5 + side.getStepZ() * 0.51 + across.getStepZ() * a;
                level.addParticle(new AirParticleData(1, PORT_WIND_SPEED), x, y, z, side.getStepX() * PORT_WIND_REACH, 0, side.getStepZ() * PORT_WIND_REACH);
            }
        }
    }

    private boolean isWorking() {
        for (int forge = 0; forge < FORGES; forge++)
            if (activeSlot[forge] >= 0) return true;
        return false;
    }

    /**
     * Draws no smoke without lava. When idle the chance is a flat 0.1. When working, for example
     * heat 0.7 and blow 0.5 give 0.25 + 0.35 + 0.125 = 0.725.
     */
    private void chimneySmoke() {
        if (tank.getFluidAmount() <= 0) return;
        RandomSource random = level.getRandom();
        boolean working = isWorking();
        float heat = Mth.clamp(temperature / (float) TEMP_MAX, 0, 1);
        float blow = Mth.clamp(wind / (float) FAN_FULL_RPM, 0, 1);
        float chance = working ? Mth.clamp(SMOKE_WORK_BASE + 0.5F * heat + 0.25F * blow, 0, 1) : 0.1F;
        if (random.nextFloat() >= chance) return;

        Direction facing = getBlockState().getValue(AdvancedForgeBlock.FACING);
        Direction right = facing.getClockWise();
        Direction back = facing.getOpposite();
        // dx spans 4/16 to 12/16 toward the right and dz spans 1.5/16 to 7.5/16 toward the back,
        // both measured from the block centre.
        double dx = (8.0 + (random.nextDouble() - 0.5) * 8) / 16.0;
        double dz = (4.5 + (random.nextDouble() - 0.5) * 6) / 16.0;
        double x = worldPosition.getX() + 0.5 + right.getStepX() * dx + back.getStepX() * dz;
        double z = worldPosition.getZ() + 0.5 + right.getStepZ() * dx + back.getStepZ() * dz;
        double y = worldPosition.getY() + CHIMNEY_Y / 16.0;

        double rise = working ? SMOKE_RISE_WORK + SMOKE_RISE_WIND * blow : SMOKE_RISE_IDLE;
        level.addParticle(ParticleTypes.SMOKE, x, y, z, 0, rise, 0);

        // Large smoke appears only while working and at or past the second tier mark of 620.
        if (working && temperature >= TIER_MARKS[1] && random.nextFloat() < 0.08F + 0.12F * blow)
            level.addParticle(ParticleTypes.LARGE_SMOKE, x, y, z, 0, rise * 0.8, 0);
    }

    @Override
    public boolean addToGoggleTooltip(List<Component> tooltip, boolean isPlayerSneaking) {
        WorklingLang.translate("gui.goggles.advanced_forge").forGoggles(tooltip);

        int tier = 0;
        // tier counts the marks reached, so 700 gives tier 2, which shows "II", and anything below
        // 350 shows the cold text.
        for (int mark : TIER_MARKS) if (temperature >= mark) tier++;
        (tier == 0
            ? WorklingLang.translate("gui.advanced_forge.temperature.cold")
            : WorklingLang.translate("gui.advanced_forge.temperature", new String[] { "I", "II", "III" }[tier - 1]))
            .style(ChatFormatting.GRAY).forGoggles(tooltip, 1);

        WorklingLang.translate("gui.advanced_forge.lava", tank.getFluidAmount(), TANK_CAPACITY)
            .style(ChatFormatting.GOLD).forGoggles(tooltip, 1);
        return true;
    }

    /**
     * The full 1000 mB must fit across the row in one root transaction. If it does not, the early
     * return closes the transaction uncommitted, every insert rolls back and the bucket stays.
     * Only after a commit is the bucket swapped for an empty one.
     */
    private void drainBucket() {
        ItemStack bucket = inventory.getStack(BUCKET_SLOT);
        if (!bucket.is(Items.LAVA_BUCKET)) return;

        try (Transaction t = Transaction.openRoot()) {
            if (insertShared(FluidResource.of(Fluids.LAVA), 1000, t) != 1000) return;
            t.commit();
        }
        inventory.setStack(BUCKET_SLOT, new ItemStack(Items.BUCKET));
    }

    /**
     * Match captured for each forge's running job. Each tick's match is compared against it so
     * that a changed recipe cancels the job.
     */
    private final AdvancedForgeRecipes.Match[] activeMatch = new AdvancedForgeRecipes.Match[FORGES];

    /**
     * Looks up the recipe for this forge's inputs and current output. A running job is cancelled
     * if there is no match, the first slot differs or the recipe is not the same. Progress resets
     * and the lava burned at the start is not returned.
     */
    private void tickForge(int forge) {
        int out = outputSlot(forge);
        ItemStack output = inventory.getStack(out);
        AdvancedForgeRecipes.Match match = AdvancedForgeRecipes.find(level, inventory, forge, output);

        if (activeSlot[forge] >= 0 && (match == null || match.slots()[0] != activeSlot[forge]
            || (activeMatch[forge] != null && !match.sameAs(activeMatch[forge])))) {
            activeSlot[forge] = -1;
            progress[forge] = 0;
        }

        boolean hasInput = false;
        for (int i = 0; i < INPUTS_PER_FORGE; i++) hasInput |= !inventory.getStack(inputSlot(forge, i)).isEmpty();
        // A match is hot only once the temperature reaches the mark for its tier, so tier must
        // index TIER_MARKS (0 to 2).
        boolean hot = match != null && temperature >= TIER_MARKS[match.tier()];

        // A new job needs a match, enough heat and enough lava in this forge's own tank, not the
        // row's. The lava is burned up front.
        if (activeSlot[forge] < 0) {
            int lava = match == null ? LAVA_PER_ITEM : LAVA_PER_ITEM * match.slots().length;
            if (match == null || !hot || tank.getFluidAmount() < lava) {
                status[forge] = hasInput ? STATUS_WAITING : STATUS_IDLE;
                return;
            }
            burnLava(lava);
            activeSlot[forge] = match.slots()[0];
            totalTime[forge] = match.time();
            progress[forge] = 0;
        }
        // Stored every tick, so the next tick's sameAs check compares against the most recent
        // match.
        activeMatch[forge] = match;

        // Losing heat pauses a running job without resetting its progress.
        if (!hot) {
            status[forge] = STATUS_WAITING;
            return;
        }
        status[forge] = STATUS_WORKING;
        // Progress advances one per hot tick. For example, a time of 200 finishes after 200 hot
        // ticks.
        if (++progress[forge] < totalTime[forge]) return;

        ItemStack result = match.result();
        // Adds the result count to any output already there. Then one item is taken from each
        // matched input slot.
        ItemStack merged = output.isEmpty()
            ? result.copy()
            : output.copyWithCount(output.getCount() + result.getCount());
        inventory.setStack(out, merged);
        for (int slot : match.slots()) {
            ItemStack input = inventory.getStack(slot);
            inventory.setStack(slot, input.copyWithCount(input.getCount() - 1));
        }
        activeSlot[forge] = -1;
        activeMatch[forge] = null;
        progress[forge] = 0;
    }

    /**
     * Sets the tank directly instead of extracting, emptying it when the cost reaches or exceeds
     * the stored amount.
     */
    private void burnLava(int amount) {
        FluidStack current = tank.getFluid();
        int left = current.getAmount() - amount;
        tank.setFluid(left <= 0 ? FluidStack.EMPTY : current.copyWithAmount(left));
    }

    /**
     * Checks both outer sides of each fan cell for an encased fan blowing into it and takes its
     * absolute speed capped at 256. It sums the two fastest and caps the sum again, so fans at
     * 200, 150 and 100 give 350, which becomes 256.
     */
    private int findFanSpeed() {
        Direction facing = getBlockState().getValue(AdvancedForgeBlock.FACING);
        BlockPos origin = AdvancedForgeStructure.originFromCell(worldPosition, facing, AdvancedForgeStructure.MASTER);
        List<Integer> speeds = new ArrayList<>();
        for (int cell : new int[] { AdvancedForgeStructure.FAN_WEST, AdvancedForgeStructure.FAN_EAST }) {
            BlockPos cellPos = AdvancedForgeStructure.cellPos(origin, facing, cell);
            for (Direction side : new Direction[] { AdvancedForgeStructure.fanSide(facing, cell), facing.getOpposite() }) {
                if (level.getBlockEntity(cellPos.relative(side)) instanceof EncasedFanBlockEntity fan
                    && fan.getAirFlowDirection() == side.getOpposite())
                    speeds.add((int) Math.min(FAN_FULL_RPM, Math.abs(fan.getSpeed())));
            }
        }
        speeds.sort(Comparator.reverseOrder());
        int sum = 0;
        for (int i = 0; i < Math.min(MAX_AIR_SOURCES, speeds.size()); i++) sum += speeds.get(i);
        return Math.min(FAN_FULL_RPM, sum);
    }

    /**
     * Recomputes the pipe-above, side-pipe and neighbour-link properties. Block states are
     * canonical instances, so comparing with != detects a real change and the block is set only
     * then.
     */
    private void updateInlet() {
        Direction facing = getBlockState().getValue(AdvancedForgeBlock.FACING);
        BlockPos origin = AdvancedForgeStructure.originFromCell(worldPosition, facing, AdvancedForgeStructure.MASTER);
        boolean west = pipeOnTop(AdvancedForgeStructure.cellPos(origin, facing, AdvancedForgeStructure.INLET_WEST));
        boolean east = pipeOnTop(AdvancedForgeStructure.cellPos(origin, facing, AdvancedForgeStructure.INLET_EAST));
        AdvancedForgeBlock.Inlet inlet = west && east ? AdvancedForgeBlock.Inlet.BOTH
            : west ? AdvancedForgeBlock.Inlet.WEST
            : east ? AdvancedForgeBlock.Inlet.EAST
            : AdvancedForgeBlock.Inlet.NONE;

        BlockState state = getBlockState();
        // Uses the same two-block, same-facing test as findGroup.
        boolean linkWest = isForgeBeside(facing.getCounterClockWise());
        boolean linkEast = isForgeBeside(facing.getClockWise());
        AdvancedForgeBlock.SidePipe pipeWest = sidePipe(origin, facing, AdvancedForgeStructure.INLET_WEST);
        AdvancedForgeBlock.SidePipe pipeEast = sidePipe(origin, facing, AdvancedForgeStructure.INLET_EAST);
        BlockState next = state.setValue(AdvancedForgeBlock.INLET, inlet)
            .setValue(AdvancedForgeBlock.LINK_WEST, linkWest)
            .setValue(AdvancedForgeBlock.LINK_EAST, linkEast)
            .setValue(AdvancedForgeBlock.PIPE_WEST, pipeWest)
            .setValue(AdvancedForgeBlock.PIPE_EAST, pipeEast);
        if (next != state) level.setBlock(worldPosition, next, Block.UPDATE_ALL);
    }

    private boolean isForgeBeside(Direction side) {
        Direction facing = getBlockState().getValue(AdvancedForgeBlock.FACING);
        return level.getBlockEntity(worldPosition.relative(side, 2)) instanceof AdvancedForgeBlockEntity other
            && other.getBlockState().getValue(AdvancedForgeBlock.FACING) == facing;
    }

    /**
     * A pipe on the outer side takes priority over one at the back.
     */
    private AdvancedForgeBlock.SidePipe sidePipe(BlockPos origin, Direction facing, int inletCell) {
        BlockPos inletPos = AdvancedForgeStructure.cellPos(origin, facing, inletCell);
        if (pipeFrom(inletPos, AdvancedForgeStructure.inletOuterSide(facing, inletCell))) return AdvancedForgeBlock.SidePipe.SIDE;
        if (pipeFrom(inletPos, facing.getOpposite())) return AdvancedForgeBlock.SidePipe.BACK;
        return AdvancedForgeBlock.SidePipe.NONE;
    }

    /**
     * Forge blocks never count as pipes. Blocks with a directional boolean property connect only
     * if the property facing this cell is true, and a straight pipe connects along its own axis.
     * Any other block counts if it offers a fluid capability on that face.
     */
    private boolean pipeFrom(BlockPos pos, Direction side) {
        BlockPos nextPos = pos.relative(side);
        BlockState next = level.getBlockState(nextPos);
        if (next.getBlock() instanceof AdvancedForgePartBlock || next.getBlock() instanceof AdvancedForgeBlock) return false;
        BooleanProperty towards = PipeBlock.PROPERTY_BY_DIRECTION.get(side.getOpposite());
        // A FluidPipeBlock without that property returns false here rather than falling through to
        // the later checks.
        if (next.getBlock() instanceof FluidPipeBlock || next.hasProperty(towards)) return next.hasProperty(towards) && next.getValue(towards);
        if (FluidPropagator.getStraightPipeAxis(next) == side.getAxis()) return true;
        return FluidPropagator.hasFluidCapability(level, nextPos, side.getOpposite());
    }

    private boolean pipeOnTop(BlockPos inletPos) {
        BlockPos abovePos = inletPos.above();
        BlockState above = level.getBlockState(abovePos);

        // Same rules as pipeFrom, but looking down from the block above the inlet.
        if (above.getBlock() instanceof FluidPipeBlock) return above.getValue(BlockStateProperties.DOWN);
        if (above.hasProperty(BlockStateProperties.DOWN)) return above.getValue(BlockStateProperties.DOWN);
        if (FluidPropagator.getStraightPipeAxis(above) == Direction.Axis.Y) return true;
        return FluidPropagator.hasFluidCapability(level, abovePos, Direction.DOWN);
    }

    public int getTemperature() {
        return temperature;
    }

    public int getWind() {
        return wind;
    }

    /**
     * Returns progress in thousandths, for example 50 of 200 gives 250. It returns 0 when the
     * forge has no job.
     */
    public int getProgressPermille(int forge) {
        return totalTime[forge] > 0 && activeSlot[forge] >= 0 ? progress[forge] * 1000 / totalTime[forge] : 0;
    }

    public int getStatus(int forge) {
        return status[forge];
    }

    @Override
    public AbstractContainerMenu createMenu(int id, Inventory inv, Player player) {
        return AdvancedForgeMenu.create(id, inv, this);
    }

    /** Writes the values the client's menu is created from. */
    public void sendToMenu(RegistryFriendlyByteBuf buffer) {
        // Writes DATA_SIZE varints in index order, and the reading side must read the same count
        // in the same order.
        for (int i = 0; i < AdvancedForgeMenu.DATA_SIZE; i++)
            buffer.writeVarInt(AdvancedForgeMenu.value(this, i));
    }

    @Override
    public Component getDisplayName() {
        return WorklingLang.translateDirect("gui.advanced_forge.title");
    }

    @Override
    protected void write(CompoundTag compound, HolderLookup.Provider registries, boolean clientPacket) {
        compound.put("Inventory", NbtValueIO.serialize(inventory, registries));
        compound.put("Lava", tank.writeToNBT(registries, new CompoundTag()));
        compound.putIntArray("ActiveSlot", activeSlot);
        compound.putIntArray("Progress", progress);
        compound.putIntArray("TotalTime", totalTime);
        compound.putInt("Temperature", temperature);
        compound.putInt("Wind", wind);
        super.write(compound, registries, clientPacket);
    }

    @Override
    protected void read(CompoundTag compound, HolderLookup.Provider registries, boolean clientPacket) {
        NbtValueIO.deserialize(inventory, compound.getCompoundOrEmpty("Inventory"), registries);
        tank.readFromNBT(registries, compound.getCompoundOrEmpty("Lava"));
        // Missing or short arrays are padded with the fallback, so a forge without saved data
        // loads as idle (-1) with zero progress.
        copyInto(compound.getIntArray("ActiveSlot").orElse(new int[0]), activeSlot, -1);
        copyInto(compound.getIntArray("Progress").orElse(new int[0]), progress, 0);
        copyInto(compound.getIntArray("TotalTime").orElse(new int[0]), totalTime, 0);
        temperature = compound.getIntOr("Temperature", 0);
        wind = compound.getIntOr("Wind", 0);
        super.read(compound, registries, clientPacket);
    }

    private static void copyInto(int[] from, int[] to, int fallback) {
        for (int i = 0; i < to.length; i++) to[i] = i < from.length ? from[i] : fallback;
    }

    /**
     * Empties only the item slots, leaving the lava tank as it is.
     */
    @Override
    public void clearContent() {
        for (int slot = 0; slot < inventory.size(); slot++)
            inventory.set(slot, ItemResource.EMPTY, 0);
    }

    @Override
    public void destroy() {
        super.destroy();
        // Drops the inventory items where the forge stood, while the tank's lava is not dropped.
        if (level != null) ItemHelper.dropContents(level, worldPosition, inventory);
    }
}
