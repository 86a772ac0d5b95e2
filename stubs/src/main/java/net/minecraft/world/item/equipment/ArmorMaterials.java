// Stand-in for Minecraft's ArmorMaterials: the game's armour tiers.
package net.minecraft.world.item.equipment;

import java.util.Map;

public final class ArmorMaterials {
	public static final ArmorMaterial NETHERITE = new ArmorMaterial(Map.of(ArmorType.HELMET, 3, ArmorType.CHESTPLATE, 8, ArmorType.LEGGINGS, 6, ArmorType.BOOTS, 3));

	private ArmorMaterials() { }
}
