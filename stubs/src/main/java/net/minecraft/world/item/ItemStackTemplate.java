// Stand-in for Minecraft's ItemStackTemplate: the item, count and components a recipe or particle makes stacks from.
package net.minecraft.world.item;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Map;
import java.util.Optional;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;

public record ItemStackTemplate(Item item, int count, Map<DataComponentType<?>, Optional<?>> components) {
	public static final Codec<ItemStackTemplate> CODEC = RecordCodecBuilder.create(i -> i.group(
		BuiltInRegistries.ITEM.byNameCodec().fieldOf("id").forGetter(ItemStackTemplate::item),
		Codec.intRange(1, 99).optionalFieldOf("count", 1).forGetter(ItemStackTemplate::count),
		ItemStack.PATCH_CODEC.optionalFieldOf("components", Map.of()).forGetter(ItemStackTemplate::components)).apply(i, ItemStackTemplate::new));
	public static final StreamCodec<RegistryFriendlyByteBuf, ItemStackTemplate> STREAM_CODEC = ByteBufCodecs.fromCodecWithRegistries(CODEC);

	public static ItemStackTemplate fromStack(ItemStack stack) {
		return new ItemStackTemplate(stack.getItem(), stack.getCount(), Map.copyOf(stack.getComponentsPatch()));
	}

	public ItemStack create() {
		ItemStack stack = new ItemStack(item, count);
		stack.applyComponents(components);
		return stack;
	}
}
