// Stand-in for Minecraft's Player: inventory, game mode, food, menus and messages of a player.
package net.minecraft.world.entity.player;

import java.util.List;
import java.util.OptionalInt;
import java.util.function.Consumer;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Prediction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gamerules.GameRules;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

public abstract class Player extends LivingEntity {
	public static final EntityType<Player> TYPE = new EntityType<>((t, l) -> null, .6f, 1.8f);
	private final Inventory inventory = new Inventory(this);
	private final Abilities abilities = new Abilities();
	private final FoodData foodData = new FoodData();
	public final InventoryMenu inventoryMenu;
	public AbstractContainerMenu containerMenu;
	private GameType gameType = GameType.SURVIVAL;
	private Component overlayMessage;

	protected Player(Level level) {
		super(TYPE, level, 20);
		inventoryMenu = new InventoryMenu(inventory, !level.isClientSide(), this);
		containerMenu = inventoryMenu;
	}

	public Inventory getInventory() { return inventory; }
	public Abilities getAbilities() { return abilities; }
	public FoodData getFoodData() { return foodData; }

	/**
	 * Only instabuild and invulnerable follow the mode in this stub, while Minecraft's
	 * GameType.updatePlayerAbilities also sets mayfly, flying and mayBuild.
	 */
	public void setGameMode(GameType type) {
		gameType = type;
		abilities.instabuild = type == GameType.CREATIVE;
		abilities.invulnerable = type == GameType.CREATIVE || type == GameType.SPECTATOR;
	}

	public boolean isCreative() { return gameType == GameType.CREATIVE; }
	@Override public boolean isSpectator() { return gameType == GameType.SPECTATOR; }
	public boolean isSecondaryUseActive() { return isShiftKeyDown(); }
	@Override public ItemStack getMainHandItem() { return inventory.getSelectedItem(); }
	@Override public ItemStack getOffhandItem() { return inventory.getItem(Inventory.SLOT_OFFHAND); }

	@Override public void setItemInHand(InteractionHand hand, ItemStack stack) {
		inventory.setItem(hand == InteractionHand.MAIN_HAND ? inventory.getSelectedSlot() : Inventory.SLOT_OFFHAND, stack);
	}

	public OptionalInt openMenu(MenuProvider provider, Consumer<RegistryFriendlyByteBuf> extraData) { return OptionalInt.empty(); }
	public void sendOverlayMessage(Component message) { overlayMessage = message; }
	public Component lastOverlayMessage() { return overlayMessage; }

	public ItemEntity drop(ItemStack stack, boolean randomly, Prediction prediction) {
		if (stack.isEmpty() || level().isClientSide())
			return null;
		ItemEntity entity = new ItemEntity(level(), getX(), getY() + 1.3, getZ(), stack);
		entity.setDefaultPickUpDelay();
		level().addFreshEntity(entity);
		return entity;
	}

	@Override protected void dropAllDeathLoot(ServerLevel level, List<ItemEntity> drops) {
		if (level.getGameRules().get(GameRules.KEEP_INVENTORY))
			return;
		for (int i = 0; i < inventory.getContainerSize(); i++) {
			ItemStack stack = inventory.removeItemNoUpdate(i);
			if (!stack.isEmpty())
				drops.add(new ItemEntity(level, getX(), getY(), getZ(), stack));
		}
	}

	@Override public void tick() {
		NeoForge.EVENT_BUS.post(new PlayerTickEvent.Pre(this));
		super.tick();
		NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(this));
	}
}
