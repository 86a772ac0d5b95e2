// Stand-in for Minecraft's SoundEvents: the vanilla sounds the mod plays.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

/**
 * Passes each sound, under its minecraft id, to Registry.register on BuiltInRegistries.SOUND_EVENT
 * at class initialization.
 */
public final class SoundEvents {
	public static final SoundEvent STONE_PLACE = register("block.stone.place");
	public static final SoundEvent WOOD_PLACE = register("block.wood.place");
	public static final SoundEvent METAL_PLACE = register("block.metal.place");
	public static final SoundEvent ENDERMAN_TELEPORT = register("entity.enderman.teleport");
	public static final SoundEvent UI_BUTTON_CLICK = register("ui.button.click");
	public static final Holder<SoundEvent> ARMOR_EQUIP_LEATHER = BuiltInRegistries.SOUND_EVENT.wrapAsHolder(register("item.armor.equip_leather"));

	private SoundEvents() { }

	private static SoundEvent register(String name) {
		Identifier id = Identifier.withDefaultNamespace(name);
		return Registry.register(BuiltInRegistries.SOUND_EVENT, id, SoundEvent.createVariableRangeEvent(id));
	}
}
