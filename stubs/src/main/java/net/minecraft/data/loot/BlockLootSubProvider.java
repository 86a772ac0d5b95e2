// Stand-in for Minecraft's BlockLootSubProvider: the generator of block loot tables.
package net.minecraft.data.loot;

public abstract class BlockLootSubProvider {
}
