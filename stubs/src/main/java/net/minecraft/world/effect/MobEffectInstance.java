// Stand-in for Minecraft's MobEffectInstance: an active status effect, with any effect hidden beneath it.
package net.minecraft.world.effect;

public class MobEffectInstance { private MobEffectInstance hiddenEffect; }
