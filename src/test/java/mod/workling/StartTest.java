/*
 * JUnit checks that booting the mod registers the advanced forge as a block, an item and a block
 * entity type, all under one id. They also check that every block and item in the mod's namespace
 * has a translation.
 */
package mod.workling;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import mod.workling.content.processing.advancedForge.AdvancedForgeBlock;
import mod.workling.content.processing.advancedForge.AdvancedForgeBlockEntity;
import mod.workling.content.processing.advancedForge.AdvancedForgeBlockItem;

import java.util.List;
import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.locale.Language;

import org.junit.jupiter.api.Test;

class StartTest {

    @Test
    void launcherRegistersTheAdvancedForge() {
        TestWorld.boot();
        assertInstanceOf(AdvancedForgeBlock.class, BuiltInRegistries.BLOCK.getValue(Workling.asResource("advanced_forge")));
        assertInstanceOf(AdvancedForgeBlockItem.class, BuiltInRegistries.ITEM.getValue(Workling.asResource("advanced_forge")));
        assertEquals(AllBlocks.ADVANCED_FORGE.get().asItem(), AllBlocks.ADVANCED_FORGE.asItem());
        var type = BuiltInRegistries.BLOCK_ENTITY_TYPE.getValue(Workling.asResource("advanced_forge"));
        // The block entity type must accept the forge's default state and must create the forge's
        // own block entity at the origin.
        assertTrue(type.isValid(AllBlocks.ADVANCED_FORGE.getDefaultState()));
        assertInstanceOf(AdvancedForgeBlockEntity.class, type.create(BlockPos.ZERO, AllBlocks.ADVANCED_FORGE.getDefaultState()));
    }

    @Test
    void everyBlockAndItemOfTheModHasAName() {
        TestWorld.boot();
        // Gathers the description keys of the mod's blocks and items and keeps the ones the loaded
        // language lacks. It then removes duplicates and sorts them, so a failure lists each
        // missing key once and in order.
        var missing = Stream.concat(
                BuiltInRegistries.BLOCK.stream().filter(b -> BuiltInRegistries.BLOCK.getKey(b).getNamespace().equals(Workling.ID)).map(b -> b.getDescriptionId()),
                BuiltInRegistries.ITEM.stream().filter(i -> BuiltInRegistries.ITEM.getKey(i).getNamespace().equals(Workling.ID)).map(i -> i.getDescriptionId()))
            .filter(key -> !Language.getInstance().has(key)).distinct().sorted().toList();
        assertEquals(List.of(), missing);
    }
}
