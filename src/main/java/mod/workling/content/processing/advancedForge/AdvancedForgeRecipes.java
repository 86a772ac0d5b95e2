package mod.workling.content.processing.advancedForge;

import java.util.Arrays;
import java.util.List;
import java.util.Optional;
import java.util.function.Supplier;

import mod.workling.AllItems;
import mod.workling.foundation.recipe.RecipeFinder;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.SingleRecipeInput;
import net.minecraft.world.item.crafting.SmeltingRecipe;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.registries.DeferredHolder;

import org.jspecify.annotations.Nullable;

/** Recipes for the {@link AdvancedForgeBlockEntity}: custom forge recipes with a heat tier and a time,
 *  plus a fallback to vanilla smelting for single items that are not forge inputs. */
public final class AdvancedForgeRecipes {

    /**
     * Tiers are ordered ints, so a batch can take the highest one with Math.max.
     */
    public static final int TIER_I = 0;
    public static final int TIER_II = 1;
    public static final int TIER_III = 2;

    /** Ticks a forge recipe takes. */
    public static final int FORGE_TIME = 200;

    private AdvancedForgeRecipes() {}

    /** A forge recipe: the inputs in slot order, the result, the heat tier and the time in ticks. */
    public record ForgeRecipe(List<Supplier<? extends Item>> inputs, Supplier<ItemStack> result, int tier, int time) {
    }

    /** The forge recipes. Lazy supplier result, so {@code asStack()} runs at match time when items are
     *  registered. */
    public static final List<ForgeRecipe> RECIPES = List.of(
        new ForgeRecipe(List.of(AllItems.RAW_RADIANCE::get),
            () -> AllItems.REFINED_RADIANCE.asStack(), TIER_II, FORGE_TIME),
        new ForgeRecipe(List.of(AllItems.RAW_SHADOW::get),
            () -> AllItems.SHADOW_STEEL.asStack(), TIER_II, FORGE_TIME),
        new ForgeRecipe(
            List.of(AllItems.SHADOW_STEEL::get, AllItems.REFINED_RADIANCE::get, () -> Items.IRON_INGOT),
            () -> AllItems.PRISMATIC_ALLOY.asStack(), TIER_III, FORGE_TIME));

    /** A resolvable recipe: the input slots it would consume over {@link #time()} ticks, the result, and
     *  the heat tier. */
    public record Match(int[] slots, ItemStack result, int tier, int time) {
        /**
         * Compares the slots and the result item and components. Tier, time and result count are
         * ignored, though the slot count already fixes the batch size.
         */
        public boolean sameAs(@Nullable Match other) {
            return other != null && Arrays.equals(slots, other.slots)
                && ItemStack.isSameItemSameComponents(result, other.result);
        }
    }

    /** Finds what the given forge's input slots can make that still fits with the buffered {@code output}:
     *  a multi-ingredient forge recipe whose inputs are all present, else a single-item match batched with
     *  later slots giving the same result. {@code null} when nothing qualifies. */
    public static @Nullable Match find(Level level, AdvancedForgeBlockEntity.ForgeInventory inv, int forge, ItemStack output) {
        int[] in = new int[AdvancedForgeBlockEntity.INPUTS_PER_FORGE];
        for (int i = 0; i < in.length; i++) {
            in[i] = AdvancedForgeBlockEntity.inputSlot(forge, i);
        }

        // Multi-ingredient recipes are tried first. Single-input recipes are skipped here and
        // handled below, where they can batch.
        for (ForgeRecipe r : RECIPES) {
            if (r.inputs().size() < 2) {
                continue;
            }
            int[] slots = take(inv, in, r.inputs());
            if (slots == null) {
                continue;
            }
            ItemStack result = r.result().get();
            // If the result would not fit in the output, the next recipe is tried.
            if (fits(output, result)) {
                return new Match(slots, result, r.tier(), r.time());
            }
        }
        // The first slot with a single-item match decides the result. Earlier slots with no match
        // are skipped.
        for (int i = 0; i < in.length; i++) {
            Match first = single(level, inv.getStack(in[i]));
            if (first != null && fits(output, first.result())) {
                int[] slots = new int[in.length]; // upper bound; trimmed below
                int n = 0;
                int tier = first.tier();
                int time = first.time();
                slots[n++] = in[i];
                for (int j = i + 1; j < in.length; j++) {
                    // Key on the result, not the input, so different inputs with the same result batch together.
                    Match other = single(level, inv.getStack(in[j]));
                    // Each result count must be equal, so the batch result is simply count × n.
                    if (other != null && ItemStack.isSameItemSameComponents(other.result(), first.result())
                            && other.result().getCount() == first.result().getCount()) {
                        // Checks the total with this slot added, and stops at the first overflow.
                        // For example, with results of 1 and 63 of 64 already in the output, the
                        // second slot would make 65, so only one slot is used.
                        if (!fits(output, first.result().copyWithCount(first.result().getCount() * (n + 1)))) {
                            break;
                        }
                        slots[n++] = in[j];
                        // The batch runs at the highest tier and the longest time among its slots.
                        tier = Math.max(tier, other.tier());
                        time = Math.max(time, other.time());
                    }
                }
                // The slots are trimmed to the n actually used.
                return new Match(Arrays.copyOf(slots, n), first.result().copyWithCount(first.result().getCount() * n), tier, time);
            }
        }
        return null;
    }

    /** A one-ingredient match: single-input forge recipes first, then the vanilla smelting fallback
     *  (tier I, its cooking time). Other forge inputs never smelt. */
    private static @Nullable Match single(Level level, ItemStack stack) {
        if (stack.isEmpty()) {
            return null;
        }

        for (ForgeRecipe r : RECIPES) {
            if (r.inputs().size() == 1 && stack.is(r.inputs().get(0).get())) {
                // The slots are left empty. The caller fills them.
                return new Match(new int[0], r.result().get(), r.tier(), r.time());
            }
        }
        // An item that is any forge recipe input never falls back to vanilla smelting, even when a
        // smelting recipe exists.
        if (isForgeInput(stack)) {
            return null;
        }
        Optional<RecipeHolder<SmeltingRecipe>> recipe = RecipeFinder.find(RecipeType.SMELTING, new SingleRecipeInput(stack), level);
        if (recipe.isEmpty()) {
            return null;
        }
        ItemStack result = recipe.get().value().assemble(new SingleRecipeInput(stack));
        return result.isEmpty() ? null
            : new Match(new int[0], result, TIER_I, Math.max(1, recipe.get().value().cookingTime()));
    }

    /** Reserves one slot per required input (each distinct) and returns them, or {@code null} if the
     *  slots don't hold the whole recipe. */
    private static int @Nullable [] take(AdvancedForgeBlockEntity.ForgeInventory inv, int[] in, List<Supplier<? extends Item>> inputs) {
        int[] slots = new int[inputs.size()];
        // Marking slots as used stops one slot from satisfying two inputs. A recipe needing the
        // same item twice therefore needs two slots.
        boolean[] used = new boolean[in.length];
        for (int k = 0; k < inputs.size(); k++) {
            Item want = inputs.get(k).get();
            boolean found = false;
            for (int i = 0; i < in.length; i++) {
                if (!used[i] && inv.getStack(in[i]).is(want)) {
                    used[i] = true;
                    slots[k] = in[i];
                    found = true;
                    break;
                }
            }
            if (!found) {
                return null;
            }
        }
        return slots;
    }

    private static boolean isForgeInput(ItemStack stack) {
        for (ForgeRecipe r : RECIPES) {
            for (Supplier<? extends Item> s : r.inputs()) {
                if (stack.is(s.get())) {
                    return true;
                }
            }
        }
        return false;
    }

    static boolean fits(ItemStack output, ItemStack result) {
        // An empty result never fits, so an empty assembly cannot be matched.
        if (result.isEmpty()) {
            return false;
        }
        if (output.isEmpty()) {
            return true;
        }
        // The item and components must match, and the combined count must stay within the output's
        // stack limit.
        return ItemStack.isSameItemSameComponents(output, result)
            && output.getCount() + result.getCount() <= output.getMaxStackSize();
    }
}
