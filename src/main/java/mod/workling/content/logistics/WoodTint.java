package mod.workling.content.logistics;

import mod.workling.content.equipment.andesiteGolem.AndesiteFenceBlock;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.BlockItemStateProperties;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.EnumProperty;

import org.jetbrains.annotations.Nullable;

/**
 * Helpers for the {@link AndesiteFenceBlock.Wood wood tint} carried by blocks and item stacks.
 *
 * <p>On stacks the tint rides as the standard {@link DataComponents#BLOCK_STATE} component, holding the
 * {@link #WOOD} property. {@code OAK} is the default and is stored as no component at all.
 */
public final class WoodTint {
	private WoodTint(){}

	/**
	 * Same property object as the fence block's, so hasProperty checks match those block states.
	 */
	public static final EnumProperty<AndesiteFenceBlock.Wood> WOOD = AndesiteFenceBlock.WOOD;

	/** Stamp a stack carrying {@code wood} as its tint, with {@code count} items. */
	public static ItemStack stack(ItemLike item, AndesiteFenceBlock.Wood wood, int count) {
		return withWood(new ItemStack(item, count), wood);
	}

	/**
	 * Stamp an existing {@code stack} with the {@code wood} tint. An {@code OAK} tint removes the
	 * {@link DataComponents#BLOCK_STATE} component, any other tint replaces it with one holding only
	 * {@link #WOOD}.
	 *
	 * @return The stamped {@code stack}.
	 */
	public static ItemStack withWood(ItemStack stack, AndesiteFenceBlock.Wood wood) {
		// Storing OAK as an absent component keeps OAK stacks identical to untinted ones, so their
		// components compare equal.
		if (wood == AndesiteFenceBlock.Wood.OAK) {
			stack.remove(DataComponents.BLOCK_STATE);
		} else {
			// Any other block-state properties already on the stack are dropped; only WOOD
			// remains.
			stack.set(DataComponents.BLOCK_STATE, BlockItemStateProperties.EMPTY.with(WOOD, wood));
		}
		return stack;
	}

	/**
	 * Strips a redundant {@code OAK}-only tint off a workling stack, and reports whether it changed. Such a
	 * stack means the same as one with no tint at all.
	 */
	public static boolean normalize(ItemStack stack) {
		BlockItemStateProperties props = stack.get(DataComponents.BLOCK_STATE);
		// Only a single-property component on an item in the workling namespace is touched; stacks
		// with extra properties or from other namespaces stay as they are.
		if (props == null || props.properties().size() != 1 || !"workling".equals(BuiltInRegistries.ITEM.getKey(stack.getItem()).getNamespace()))
			return false;
		// The component holds strings, so the comparison is against the serialized name, not the
		// enum.
		if (!AndesiteFenceBlock.Wood.OAK.getSerializedName().equals(props.properties().get(WOOD.getName())))
			return false;
		stack.remove(DataComponents.BLOCK_STATE);
		return true;
	}

	/**
	 * The tint carried by {@code state}, or {@link AndesiteFenceBlock.Wood#OAK} when the state has no
	 * {@link #WOOD} property.
	 */
	public static AndesiteFenceBlock.Wood of(BlockState state) {
		// States without the WOOD property count as OAK.
		return state.hasProperty(WOOD) ? state.getValue(WOOD) : AndesiteFenceBlock.Wood.OAK;
	}

	/** The tint stamped on {@code stack}, or {@link AndesiteFenceBlock.Wood#OAK} when it carries none. */
	public static AndesiteFenceBlock.Wood of(ItemStack stack) {
		BlockItemStateProperties props = stack.get(DataComponents.BLOCK_STATE);
		if (props != null) {
			// A missing or unknown serialized name falls through to OAK.
			String value = props.properties().get(WOOD.getName());
			if (value != null)
				for (AndesiteFenceBlock.Wood wood : AndesiteFenceBlock.Wood.values())
					if (wood.getSerializedName().equals(value))
						return wood;
		}
		return AndesiteFenceBlock.Wood.OAK;
	}

	/**
	 * {@code to} in the same tint as {@code from}, if both states have the {@link #WOOD} property. When
	 * {@code from} is null or either state lacks the property, {@code to} is returned unchanged.
	 */
	public static BlockState copy(@Nullable BlockState from, BlockState to) {
		// Both states must have WOOD, since setValue throws on a state that lacks the property.
		if (from != null && from.hasProperty(WOOD) && to.hasProperty(WOOD))
			return to.setValue(WOOD, from.getValue(WOOD));
		return to;
	}

	/**
	 * A single stack of {@code item} carrying the tint read off {@code state}.
	 */
	public static ItemStack clone(ItemLike item, BlockState state) {
		return stack(item, of(state), 1);
	}
}
