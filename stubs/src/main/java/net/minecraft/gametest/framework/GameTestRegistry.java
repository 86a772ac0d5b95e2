// Stand-in for Minecraft's gametest registry: the test classes handed to it and their test methods.
package net.minecraft.gametest.framework;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

public final class GameTestRegistry {
	public static final Map<Class<?>, List<Method>> TESTS = new LinkedHashMap<>();

	private GameTestRegistry() { }

	public static void register(Class<?> testClass) {
		TESTS.put(testClass, Stream.of(testClass.getMethods())
			.filter(m -> Modifier.isStatic(m.getModifiers()) && m.getReturnType() == void.class && m.getParameterCount() == 1
				&& GameTestHelper.class.isAssignableFrom(m.getParameterTypes()[0]))
			.toList());
	}
}
