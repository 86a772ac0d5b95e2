package mod.workling.content.equipment.backpack;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * A wearable satchel: right-click to strap it into the back slot.
 * Its size is a grid of columns × rows; the three-column size also
 * opens the auto-eat slots.
 */
public class PlayerBackpackItem extends Item {

    /** Largest allowed column count. */
    public static final int MAX_COLUMNS = 3;
    /** Largest allowed row count. */
    public static final int MAX_ROWS = 7;

    private final int columns;
    private final int rows;
    private final String style;

    public PlayerBackpackItem(Properties properties, int columns, int rows, String style) {
        super(properties);
        // Sizes stay within 1..3 by 1..7, so capacity never exceeds PlayerGear.BACKPACK_SLOTS
        // (21).
        if (columns < 1 || columns > MAX_COLUMNS || rows < 1 || rows > MAX_ROWS)
            throw new IllegalArgumentException("backpack size " + columns + "x" + rows);
        this.columns = columns;
        this.rows = rows;
        this.style = style;
    }

    public int columns() {
        return columns;
    }

    public int rows() {
        return rows;
    }

    public int capacity() {
        return columns * rows;
    }

    /** Auto-eat slots this backpack provides. */
    public int autoSlots() {
        // Only a full-width pack opens auto-eat slots. A 2x7 pack gives 0.
        return columns == MAX_COLUMNS ? PlayerGear.AUTO_SLOTS : 0;
    }

    /** Renderer texture key. */
    public String style() {
        return style;
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        PlayerGear gear = PlayerGear.of(player);
        // This only straps on into an empty back slot. Otherwise it returns PASS and the item's
        // normal use goes ahead.
        if (gear.get(PlayerGear.BACK).isEmpty()) {
            // Only the server moves one item out of the held stack. The client still returns
            // SUCCESS so both sides agree on the use.
            if (!level.isClientSide()) {
                gear.items.set(PlayerGear.BACK, stack.split(1));
                PlayerGear.changed(player);
            }
            player.playSound(SoundEvents.ARMOR_EQUIP_LEATHER.value(), 1f, 1f);
            return InteractionResult.SUCCESS;
        }
        return InteractionResult.PASS;
    }
}
