// Stand-in for Minecraft's RecipeAccess: what a level can ask about recipes.
package net.minecraft.world.item.crafting;

public interface RecipeAccess { }
