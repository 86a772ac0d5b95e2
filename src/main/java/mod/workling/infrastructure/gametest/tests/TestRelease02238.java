/*
 * A regression game test of the player gear container checks three things: which backpacks open
 * the auto slots in the inventory menu, when the first auto slot's bread is eaten automatically,
 * and how enforce empties those slots once the back slot holds a basic backpack. One mock player's
 * gear container, inventory and food data carry over from step to step, so each step resets the
 * food level, health and slot contents it depends on.
 */
package mod.workling.infrastructure.gametest.tests;

import com.tterrag.registrate.util.entry.ItemEntry;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import mod.workling.AllItems;
import mod.workling.content.equipment.backpack.PlayerBackpackItem;
import mod.workling.content.equipment.backpack.PlayerGear;
import mod.workling.content.equipment.backpack.PlayerGearSlot;
import mod.workling.infrastructure.gametest.GameTest;
import mod.workling.infrastructure.gametest.GameTestGroup;
import mod.workling.infrastructure.gametest.WorklingGameTestHelper;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameType;

@GameTestGroup(path = "regressions")
public class TestRelease02238 {

    private static void finish(WorklingGameTestHelper helper, List<String> problems) {
        if (!problems.isEmpty())
            helper.fail(String.join("; ", problems));
        else
            helper.succeed();
    }

    @GameTest(template = "empty_platform", timeoutTicks = 20)
    public static void advancedBackpackAutoSlots(WorklingGameTestHelper helper) {
        List<String> problems = new ArrayList<>();
        var player = helper.makeMockPlayer(GameType.SURVIVAL);
        Container gear = PlayerGear.container(player);
        InventoryMenu menu = player.inventoryMenu;
        // Counts the menu slots that are active PlayerGearSlot auto slots; being a Supplier, it is
        // re-evaluated after each change to the back slot.
        Supplier<Long> openAuto = () -> menu.slots.stream()
            .filter(sl -> sl instanceof PlayerGearSlot g && g.isAutoSlot() && g.isActive())
            .count();

        gear.setItem(PlayerGear.BACK, AllItems.ANDESITE_BACKPACK.asStack());
        if (openAuto.get() != 0)
            problems.add("basic backpack opens " + openAuto.get() + " auto slots");

        // These three backpacks must each open exactly 3 auto slots; the last one, ANDESIUM, stays
        // on the back for the eating checks below.
        for (ItemEntry<PlayerBackpackItem> pack : List.of(AllItems.POCKETED_CARDBOARD_BACKPACK,
            AllItems.REINFORCED_LEATHER_BACKPACK, AllItems.ANDESIUM_BACKPACK)) {
            gear.setItem(PlayerGear.BACK, pack.asStack());
            if (openAuto.get() != 3)
                problems.add(pack.getId().getPath() + " opens " + openAuto.get() + " auto slots");
        }

        gear.setItem(PlayerGear.AUTO_FIRST, new ItemStack(Items.BREAD, 1));
        ItemStack bread = new ItemStack(Items.BREAD, 5);
        Inventory inv = player.getInventory();
        inv.clearContent();
        // Filling every main inventory slot with 64 stone leaves the pickup no room except the
        // auto slot, which must still hold exactly 1 bread.
        for (int i = 0; i < Inventory.INVENTORY_SIZE; i++)
            inv.setItem(i, new ItemStack(Items.STONE, 64));
        PlayerGear.topUpBackpack(player, bread);
        if (gear.getItem(PlayerGear.AUTO_FIRST).getCount() != 1)
            problems.add("pickup went into an auto slot");
        inv.clearContent();

        player.setHealth(player.getMaxHealth());
        // A food level of 16 is 4 below the full 20; the bread must not be eaten.
        player.getFoodData().setFoodLevel(16);
        if (PlayerGear.autoEat(player) || gear.getItem(PlayerGear.AUTO_FIRST).isEmpty())
            problems.add("ate with 4 missing");

        // At 15 the bar is 5 short, the amount vanilla bread restores, so eating must empty the
        // slot and reach exactly 20.
        player.getFoodData().setFoodLevel(15);
        if (!PlayerGear.autoEat(player) || !gear.getItem(PlayerGear.AUTO_FIRST).isEmpty()
            || player.getFoodData().getFoodLevel() != 20)
            problems.add("did not eat: food " + player.getFoodData().getFoodLevel() + ", slot "
                + gear.getItem(PlayerGear.AUTO_FIRST));
        player.setHealth(player.getMaxHealth());

        gear.setItem(PlayerGear.AUTO_FIRST, new ItemStack(Items.BREAD, 1));
        player.getFoodData().setFoodLevel(19);
        if (PlayerGear.autoEat(player))
            problems.add("ate at 19/20 with full health");
        // At 19 only a hurt player eats; 19 plus bread is capped at 20.
        player.setHealth(player.getMaxHealth() - 4);
        if (!PlayerGear.autoEat(player) || player.getFoodData().getFoodLevel() != 20)
            problems.add("hurt player did not eat at 19/20");
        player.setHealth(player.getMaxHealth());
        player.getFoodData().setFoodLevel(20);
        gear.setItem(PlayerGear.AUTO_FIRST, new ItemStack(Items.BREAD, 1));
        // A full bar with missing health must still not trigger eating.
        player.setHealth(player.getMaxHealth() - 4);
        if (PlayerGear.autoEat(player))
            problems.add("ate with a full bar");
        player.setHealth(player.getMaxHealth());
        gear.setItem(PlayerGear.AUTO_FIRST, ItemStack.EMPTY);

        gear.setItem(PlayerGear.AUTO_FIRST, new ItemStack(Items.BREAD, 2));
        // The leather backpack replaces the advanced one, so even at food level 5 nothing is
        // eaten.
        gear.setItem(PlayerGear.BACK, AllItems.LEATHER_BACKPACK.asStack());
        player.getFoodData().setFoodLevel(5);
        if (PlayerGear.autoEat(player))
            problems.add("ate from a basic backpack");

        PlayerGear.enforce(player);
        // The inventory was cleared before the eating checks, so a bread count of 2 can only come
        // from the auto slot being moved out.
        if (!gear.getItem(PlayerGear.AUTO_FIRST).isEmpty() || inv.countItem(Items.BREAD) != 2)
            problems.add("auto slot not emptied without an advanced backpack");
        finish(helper, problems);
    }
}
