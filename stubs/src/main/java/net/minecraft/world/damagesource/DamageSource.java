// Stand-in for Minecraft's DamageSource: the cause of a hurt.
package net.minecraft.world.damagesource;

import net.minecraft.core.Holder;

public class DamageSource {
	public DamageSource(Holder<DamageType> type) { }
}
