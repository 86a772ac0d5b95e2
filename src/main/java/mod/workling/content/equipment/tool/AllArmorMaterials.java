// Plain stand-in for the larger mod's armour, named by the gametests.
package mod.workling.content.equipment.tool;

import java.util.Map;

import net.minecraft.world.item.equipment.ArmorMaterial;
import net.minecraft.world.item.equipment.ArmorType;

/** The mod's armour tiers. */
public final class AllArmorMaterials {

    /** As strong as netherite. */
    public static final ArmorMaterial PRISMATIC = new ArmorMaterial(Map.of(ArmorType.HELMET, 3, ArmorType.CHESTPLATE, 8, ArmorType.LEGGINGS, 6, ArmorType.BOOTS, 3));

    private AllArmorMaterials() {
    }
}
