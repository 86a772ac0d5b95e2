/*
 * Declares the mod's tag keys as enum constants over blocks, items, mounted storage types and
 * recipe serializers. Each key names its tag in the mod's namespace after the lowercased constant
 * name. A key only names a tag; its entries come from data, such as the tag providers Workling
 * adds to data generation.
 */
package mod.workling;

import java.util.Locale;

import mod.workling.api.contraption.storage.item.MountedItemStorageType;
import mod.workling.api.registry.WorklingRegistries;

import net.minecraft.core.registries.Registries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

/** The mod's tags, named in the mod's namespace after their constant. */
public final class AllTags {

    private AllTags() {
    }

    private static String path(Enum<?> tag) {
        // Locale.ROOT keeps the path the same on systems whose default locale changes letter case,
        // such as a Turkish locale lowering I.
        return tag.name().toLowerCase(Locale.ROOT);
    }

    public enum AllBlockTags {
        CASING;

        /**
         * The block tag and the item CASING tag share the path casing but stay separate, because
         * block and item tags belong to different registries.
         */
        public final TagKey<Block> tag = TagKey.create(Registries.BLOCK, Workling.asResource(path(this)));

        public boolean matches(BlockState state) {
            return state.is(tag);
        }
    }

    public enum AllItemTags {
        CASING;

        public final TagKey<Item> tag = TagKey.create(Registries.ITEM, Workling.asResource(path(this)));
    }

    public enum AllMountedItemStorageTypeTags {
        INTERNAL, FUEL_BLACKLIST;

        /**
         * This tag is keyed to the mod's own registry, so it resolves only against storage types
         * registered there.
         */
        public final TagKey<MountedItemStorageType<?>> tag = TagKey.create(WorklingRegistries.MOUNTED_ITEM_STORAGE_TYPE, Workling.asResource(path(this)));
    }

    public enum AllRecipeSerializerTags {
        AUTOMATION_IGNORE;

        public final TagKey<RecipeSerializer<?>> tag = TagKey.create(Registries.RECIPE_SERIALIZER, Workling.asResource(path(this)));
    }
}
