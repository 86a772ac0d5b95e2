// Stand-in for Minecraft's BlockItemStateProperties: block state property values carried by a stack.
package net.minecraft.world.item.component;

import com.mojang.serialization.Codec;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

public record BlockItemStateProperties(Map<String, String> properties) {
	public static final BlockItemStateProperties EMPTY = new BlockItemStateProperties(Map.of());
	public static final Codec<BlockItemStateProperties> CODEC = Codec.unboundedMap(Codec.STRING, Codec.STRING).xmap(BlockItemStateProperties::new, BlockItemStateProperties::properties);

	public <T extends Comparable<T>> BlockItemStateProperties with(Property<T> property, T value) {
		Map<String, String> map = new LinkedHashMap<>(properties);
		map.put(property.getName(), property.getName(value));
		return new BlockItemStateProperties(Map.copyOf(map));
	}

	public <T extends Comparable<T>> BlockItemStateProperties with(Property<T> property, BlockState state) {
		return with(property, state.getValue(property));
	}

	public BlockState apply(BlockState state) {
		for (Property<?> property : state.getProperties())
			state = apply(state, property);
		return state;
	}

	private <T extends Comparable<T>> BlockState apply(BlockState state, Property<T> property) {
		T value = get(property);
		return value == null ? state : state.setValue(property, value);
	}

	public <T extends Comparable<T>> T get(Property<T> property) {
		String value = properties.get(property.getName());
		return value == null ? null : property.getValue(value).orElse(null);
	}
}
