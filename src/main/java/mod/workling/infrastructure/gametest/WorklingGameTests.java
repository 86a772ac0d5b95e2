/*
 * Keeps a fixed list of seven test group classes. When registerTests receives the game's
 * registration event, it passes each class to the event in list order.
 */
package mod.workling.infrastructure.gametest;

import java.util.List;

import mod.workling.infrastructure.gametest.tests.TestBuilderRecipe;
import mod.workling.infrastructure.gametest.tests.TestRelease022226;
import mod.workling.infrastructure.gametest.tests.TestRelease0223;
import mod.workling.infrastructure.gametest.tests.TestRelease02237;
import mod.workling.infrastructure.gametest.tests.TestRelease02238;
import mod.workling.infrastructure.gametest.tests.TestRelease0223End;
import mod.workling.infrastructure.gametest.tests.TestRelease0223Forge;

import net.neoforged.neoforge.event.RegisterGameTestsEvent;

/** Hands the mod's {@link GameTestGroup} classes to the game's gametest framework. */
public final class WorklingGameTests {

    /**
     * A group class must be listed here to run, since registerTests hands the event nothing else.
     */
    private static final List<Class<?>> GROUPS = List.of(TestBuilderRecipe.class, TestRelease022226.class, TestRelease0223.class,
        TestRelease02237.class, TestRelease02238.class, TestRelease0223End.class, TestRelease0223Forge.class);

    private WorklingGameTests() {
    }

    public static void registerTests(RegisterGameTestsEvent event) {
        GROUPS.forEach(event::register);
    }
}
