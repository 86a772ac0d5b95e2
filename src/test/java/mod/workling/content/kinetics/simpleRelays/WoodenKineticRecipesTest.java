/*
 * Tests that crafting shafts and cogwheels carries the wood of the ingredients onto the result. A
 * shaft takes the wood of the first slab or planks in its column, and a cogwheel takes the wood of
 * its planks but refuses mixed planks. The static helpers v and craft build stacks and run the
 * server's crafting recipes; WoodTintedRecipeTest imports them statically as well.
 */
package mod.workling.content.kinetics.simpleRelays;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import mod.workling.AllBlocks;
import mod.workling.TestWorld;
import mod.workling.content.equipment.andesiteGolem.AndesiteFenceBlock.Wood;
import mod.workling.content.logistics.WoodTint;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.RecipeType;

import org.junit.jupiter.api.Test;

public class WoodenKineticRecipesTest {

    static { TestWorld.boot(); }

    /**
     * Looks the id up in the built-in item registry and wraps it in a stack of one.
     */
    public static ItemStack v(String id) {
        return new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.parse(id)));
    }

    /**
     * Pads the given stacks with empty ones up to nine slots and reads them row by row into a 3x3
     * grid. For example, craft(b, e, e, b) fills only slots 0 and 3, the top two cells of the left
     * column. Returns the assembled result of the first matching crafting recipe, or an empty
     * stack when no recipe matches.
     */
    public static ItemStack craft(ItemStack... grid) {
        var slots = new ArrayList<>(List.of(grid));
        while (slots.size() < 9)
            slots.add(ItemStack.EMPTY);
        var input = CraftingInput.of(3, 3, slots);
        return TestWorld.server().getRecipeManager().getRecipeFor(RecipeType.CRAFTING, input, TestWorld.level())
                .map(h -> h.value().assemble(input)).orElse(ItemStack.EMPTY);
    }

    @Test
    void shaftTakesTheWoodOfTheFirstSlabOrPlanksAndLeavesTheSticksPattern() {
        // Slots 0, 3 and 6 put three spruce slabs down the left column, which should yield four
        // spruce shafts.
        ItemStack e = ItemStack.EMPTY, s = v("spruce_slab"), b = v("birch_planks"), shafts = craft(s, e, e, s, e, e, s);
        assertTrue(AllBlocks.SPRUCE_SHAFT.isIn(shafts) && shafts.getCount() == 4);
        // In a mixed column the wood of the top ingredient wins, so a spruce slab above birch
        // planks still gives a spruce shaft.
        assertTrue(AllBlocks.SPRUCE_SHAFT.isIn(craft(s, e, e, b, e, e, b)));
        assertTrue(craft(b, e, e, s, e, e, s).is(ShaftBlock.forWood("birch").asItem()));
        // Two planks alone in the column match no recipe, so the result is empty.
        assertTrue(craft(b, e, e, b).isEmpty());
    }

    @Test
    void cogwheelIsTintedInItsPlanksAndRefusesMixedOnes() {
        // The shaft sits in slot 0 with planks in slots 1 and 2 of the top row. The oak row puts
        // the shaft between two oak planks instead.
        ItemStack s = AllBlocks.SHAFT.asStack(), p = v("spruce_planks"), cog = craft(s, p, p), oak = craft(v("oak_planks"), s, v("oak_planks"));
        assertTrue(AllBlocks.COGWHEEL.isIn(cog) && WoodTint.of(cog) == Wood.SPRUCE);
        assertTrue(craft(s, p, v("birch_planks")).isEmpty());
        // An oak cogwheel carries no BLOCK_STATE component, so oak is left as the untinted
        // default.
        assertTrue(AllBlocks.COGWHEEL.isIn(oak) && !oak.has(DataComponents.BLOCK_STATE));
    }
}
