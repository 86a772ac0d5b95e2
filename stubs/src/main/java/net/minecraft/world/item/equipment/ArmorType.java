// Stand-in for Minecraft's ArmorType: the armour pieces.
package net.minecraft.world.item.equipment;

public enum ArmorType { HELMET, CHESTPLATE, LEGGINGS, BOOTS }
