// Plain stand-in for the larger mod's tools, named by the gametests.
package mod.workling.content.equipment.tool;

import mod.workling.Workling;

import net.minecraft.core.registries.Registries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.ToolMaterial;

/** The mod's tool tiers; each is repaired with the items of its tag. */
public final class AllToolMaterials {

    public static final ToolMaterial ANDESIUM = new ToolMaterial(1796, 8.5f, 3.5f, 12, TagKey.create(Registries.ITEM, Workling.asResource("andesium_tool_materials")));
    /** As strong as netherite. */
    public static final ToolMaterial PRISMATIC = new ToolMaterial(2031, 9, 4, 15, TagKey.create(Registries.ITEM, Workling.asResource("prismatic_tool_materials")));

    private AllToolMaterials() {
    }
}
