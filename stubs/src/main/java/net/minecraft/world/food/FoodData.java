// Stand-in for Minecraft's FoodData: a player's food bar.
package net.minecraft.world.food;

public class FoodData {
	private int foodLevel = 20;
	private float saturationLevel = 5;

	public int getFoodLevel() { return foodLevel; }
	public void setFoodLevel(int level) { foodLevel = level; }

	public void eat(FoodProperties food) {
		foodLevel = Math.min(20, foodLevel + food.nutrition());
		// Adds nutrition×saturation×2; Minecraft adds saturation itself.
		saturationLevel = Math.min(foodLevel, saturationLevel + food.nutrition() * food.saturation() * 2);
	}
}
