package mod.workling.content.logistics;

import static mod.workling.content.kinetics.simpleRelays.WoodenKineticRecipesTest.*;
import static net.minecraft.core.component.DataComponents.BLOCK_STATE;
import static org.junit.jupiter.api.Assertions.*;

import com.mojang.serialization.JsonOps;

import io.netty.buffer.Unpooled;

import mod.workling.*;
import mod.workling.content.equipment.andesiteGolem.AndesiteFenceBlock.Wood;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.BlockItemStateProperties;
import net.minecraft.world.item.crafting.Recipe;

import org.junit.jupiter.api.Test;

class WoodTintedRecipeTest {

    static { TestWorld.boot(); }

    @Test
    void gearboxesTakeTheWoodOfTheirCogwheels() {
        ItemStack e = ItemStack.EMPTY, c = WoodTint.stack(AllBlocks.COGWHEEL.get(), Wood.SPRUCE, 1), a = AllBlocks.ANDESITE_CASING.asStack();
        ItemStack box = craft(e, c, e, c, a, c, e, c, e), vertical = craft(box);
        assertTrue(AllBlocks.GEARBOX.isIn(box) && WoodTint.of(box) == Wood.SPRUCE);
        assertTrue(AllItems.VERTICAL_GEARBOX.isIn(vertical) && WoodTint.of(vertical) == Wood.SPRUCE);
        ItemStack o = AllBlocks.COGWHEEL.asStack(), oak = craft(o, e, o, e, a, e, o, e, o);
        assertTrue(AllItems.VERTICAL_GEARBOX.isIn(oak) && !oak.has(BLOCK_STATE));
    }

    @Test
    void recipesRoundTripThroughTheirStreamCodecs() {
        var access = TestWorld.server().registryAccess();
        var ops = access.createSerializationContext(JsonOps.INSTANCE);
        var recipes = TestWorld.server().getRecipeManager().getRecipes().stream().filter(h -> h.id().identifier().getNamespace().equals(Workling.ID)).map(h -> (Recipe) h.value()).toList();
        assertTrue(recipes.size() >= 5);
        for (Recipe recipe : recipes) {
            var buf = new RegistryFriendlyByteBuf(Unpooled.buffer(), access);
            recipe.getSerializer().streamCodec().encode(buf, recipe);
            assertEquals(Recipe.CODEC.encodeStart(ops, recipe).getOrThrow(), Recipe.CODEC.encodeStart(ops, (Recipe) recipe.getSerializer().streamCodec().decode(buf)).getOrThrow());
        }
    }

    @Test
    void normalizeStripsOnlyAnOakOnlyTintOfTheModsStacks() {
        var oak = BlockItemStateProperties.EMPTY.with(WoodTint.WOOD, Wood.OAK);
        ItemStack gearbox = AllBlocks.GEARBOX.asStack(), planks = v("oak_planks");
        gearbox.set(BLOCK_STATE, oak);
        planks.set(BLOCK_STATE, oak);
        assertTrue(WoodTint.normalize(gearbox) && !gearbox.has(BLOCK_STATE));
        assertFalse(WoodTint.normalize(planks) || WoodTint.normalize(WoodTint.stack(AllBlocks.GEARBOX.get(), Wood.SPRUCE, 1)));
    }
}
