// Stand-in for Minecraft's ArmorMaterial: the defense an armour tier gives per piece.
package net.minecraft.world.item.equipment;

import java.util.Map;

public record ArmorMaterial(Map<ArmorType, Integer> defense) { }
