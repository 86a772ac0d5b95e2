// Stand-in for Minecraft's SoundType: the sounds and their volume and pitch for a block.
package net.minecraft.world.level.block;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;

/**
 * Only the place sound is kept, whereas Minecraft's SoundType also carries break, step, hit and
 * fall sounds.
 */
public class SoundType {
	public static final SoundType STONE = new SoundType(1, 1, SoundEvents.STONE_PLACE);
	public static final SoundType WOOD = new SoundType(1, 1, SoundEvents.WOOD_PLACE);
	public static final SoundType METAL = new SoundType(1, 1.5f, SoundEvents.METAL_PLACE);

	private final float volume;
	private final float pitch;
	private final SoundEvent placeSound;

	public SoundType(float volume, float pitch, SoundEvent placeSound) {
		this.volume = volume;
		this.pitch = pitch;
		this.placeSound = placeSound;
	}

	public float getVolume() { return volume; }
	public float getPitch() { return pitch; }
	public SoundEvent getPlaceSound() { return placeSound; }
}
