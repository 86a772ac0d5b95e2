// Stand-in for Minecraft's Enchantment: an entry of the enchantment registry.
package net.minecraft.world.item.enchantment;

public class Enchantment { }
