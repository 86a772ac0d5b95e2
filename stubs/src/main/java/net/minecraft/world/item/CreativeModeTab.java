// Stand-in for Minecraft's CreativeModeTab: a tab of the creative inventory and the items it shows.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;

public class CreativeModeTab {
	private final Type type;
	private final Supplier<ItemStack> icon;
	private final DisplayItemsGenerator generator;

	private CreativeModeTab(Type type, Supplier<ItemStack> icon, DisplayItemsGenerator generator) {
		this.type = type;
		this.icon = icon;
		this.generator = generator;
	}

	public static Builder builder() { return new Builder(); }
	public Type getType() { return type; }
	public ItemStack getIconItem() { return icon.get(); }

	public List<ItemStack> getDisplayItems() {
		List<ItemStack> out = new ArrayList<>();
		// The generator runs again on every call with null parameters, unlike Minecraft, which
		// fills the display items through buildContents.
		generator.accept(null, out::add);
		return out;
	}

	public enum Type { CATEGORY, INVENTORY, HOTBAR, SEARCH }

	public interface Output {
		void accept(ItemStack stack);
	}

	@FunctionalInterface
	public interface DisplayItemsGenerator { void accept(Object parameters, Output output); }

	public static class Builder {
		private Type type = Type.CATEGORY;
		private Supplier<ItemStack> icon = () -> ItemStack.EMPTY;
		private DisplayItemsGenerator generator = (p, o) -> {};

		/**
		 * The title is dropped in this stub, while Minecraft keeps it as the tab's display name.
		 */
		public Builder title(Component title) {
			return this;
		}

		public Builder icon(Supplier<ItemStack> icon) {
			this.icon = icon;
			return this;
		}

		public Builder type(Type type) {
			this.type = type;
			return this;
		}

		public Builder displayItems(DisplayItemsGenerator generator) {
			this.generator = generator;
			return this;
		}

		public CreativeModeTab build() { return new CreativeModeTab(type, icon, generator); }
	}
}
