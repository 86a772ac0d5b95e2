// Stand-in for Minecraft's ServerPlayer: a player on the server, with its game mode and menus.
package net.minecraft.server.level;

import io.netty.buffer.Unpooled;

import java.util.OptionalInt;
import java.util.function.Consumer;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.gamerules.GameRules;

public class ServerPlayer extends Player {
	public final ServerPlayerGameMode gameMode = new ServerPlayerGameMode(this);
	private int containerCounter;
	private RegistryFriendlyByteBuf lastMenuData;

	public ServerPlayer(ServerLevel level) { super(level); }
	@Override public ServerLevel level() { return (ServerLevel) super.level(); }

	@Override public OptionalInt openMenu(MenuProvider provider, Consumer<RegistryFriendlyByteBuf> extraData) {
		containerCounter = containerCounter % 100 + 1;
		AbstractContainerMenu menu = provider.createMenu(containerCounter, getInventory(), this);
		if (menu == null)
			return OptionalInt.empty();
		// The extra data is kept for lastMenuData, and no open-screen packet is sent; Minecraft
		// also closes an already open menu first.
		lastMenuData = new RegistryFriendlyByteBuf(Unpooled.buffer(), level().registryAccess());
		extraData.accept(lastMenuData);
		containerMenu = menu;
		return OptionalInt.of(containerCounter);
	}

	public RegistryFriendlyByteBuf lastMenuData() { return lastMenuData; }

	public void restoreFrom(ServerPlayer old, boolean keepEverything) {
		copyAttachmentsOnDeath(old);
		if (keepEverything || level().getGameRules().get(GameRules.KEEP_INVENTORY)) {
			Inventory from = old.getInventory();
			for (int i = 0; i < from.getContainerSize(); i++)
				getInventory().setItem(i, from.getItem(i));
		}
	}
}
