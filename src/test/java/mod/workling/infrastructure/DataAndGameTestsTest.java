/*
 * Runs data generation for a dedicated server into a temporary folder and checks the tag files it
 * writes, then boots the mod and checks which game test classes reach the registry.
 */
package mod.workling.infrastructure;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;

import mod.workling.TestWorld;
import mod.workling.infrastructure.gametest.tests.TestRelease02238;
import mod.workling.infrastructure.gametest.tests.TestRelease0223End;
import mod.workling.infrastructure.gametest.tests.TestRelease0223Forge;

import net.minecraft.gametest.framework.GameTestRegistry;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.StandInLauncher;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DataAndGameTestsTest {

    @Test
    void dataRunWritesBothTagFiles(@TempDir Path out) throws Exception {
        StandInLauncher.runData(out, Dist.DEDICATED_SERVER);
        Path tags = out.resolve("data/workling/tags");
        String storage = Files.readString(tags.resolve("workling/mounted_item_storage_type/internal.json"));
        assertTrue(storage.contains("\"workling:dispenser\""), storage);
        assertTrue(Files.readString(tags.resolve("workling/mounted_item_storage_type/fuel_blacklist.json")).contains("\"workling:vault\""));
        // Whitespace is stripped so the check doesn't depend on the JSON's indentation; both
        // occultism serializers must be listed as optional entries with required false.
        String ignored = Files.readString(tags.resolve("recipe_serializer/automation_ignore.json")).replaceAll("\\s", "");
        assertTrue(ignored.contains("{\"id\":\"occultism:spirit_trade\",\"required\":false}"), ignored);
        assertTrue(ignored.contains("{\"id\":\"occultism:ritual\",\"required\":false}"), ignored);
    }

    @Test
    void bootHandsTheGameTestsToTheRegistry() {
        TestWorld.boot();
        assertTrue(GameTestRegistry.TESTS.keySet().containsAll(Set.of(TestRelease0223Forge.class, TestRelease02238.class, TestRelease0223End.class)));
        // The registry holds seven classes in all, and TestRelease02238 contributes exactly one
        // test.
        assertEquals(7, GameTestRegistry.TESTS.size());
        assertEquals(1, GameTestRegistry.TESTS.get(TestRelease02238.class).size());
    }
}
