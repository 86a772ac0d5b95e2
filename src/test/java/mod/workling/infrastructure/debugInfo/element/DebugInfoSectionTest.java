/*
 * Checks that a section prints its name with a colon, indents its entries two spaces per nesting
 * level, and puts each line of a multi-line value on its own line one level deeper.
 */
package mod.workling.infrastructure.debugInfo.element;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class DebugInfoSectionTest {

    @Test
    void sectionPrintsItsEntriesIndented() {
        List<String> lines = new ArrayList<>();
        new DebugInfoSection("Forge", List.of(new InfoEntry("Lava", p -> "250"),
            new DebugInfoSection("Slots", List.of(new InfoEntry("In", p -> "a\nb"))))).print(null, lines::add);
        assertEquals(List.of("Forge:", "  Lava: 250", "  Slots:", "    In:", "      a", "      b"), lines);
    }
}
