// Stand-in for the NeoForge loader: constructs the @Mod classes, registers subscribers, posts registration and setup, starts a server.
package net.neoforged.fml.loading;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.DataGenerator;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.Bootstrap;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.resources.ResourceManager;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.data.event.GatherDataEvent;
import net.neoforged.neoforge.event.RegisterGameTestsEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import net.neoforged.neoforge.registries.NewRegistryEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class StandInLauncher {
	private static Booted booted;

	private StandInLauncher() { }

	public record Booted(ModContainer container, IEventBus modBus, List<Object> mods, MinecraftServer server, Dist dist) {
		public ServerPlayer join(ServerLevel level) {
			ServerPlayer player = new ServerPlayer(level);
			level.addFreshEntity(player);
			NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
			return player;
		}
	}

	public static Booted boot() {
		if (booted == null)
			booted = start(Dist.CLIENT);
		return booted;
	}

	public static Booted start(Dist dist) {
		Bootstrap.bootStrap();
		String modId = readModId();
		IEventBus modBus = BusBuilder.builder().markerType(IModBusEvent.class).build();
		ModContainer container = new ModContainer(modId, modBus);
		List<Class<?>> classes = scanClasses();
		List<Object> mods = new ArrayList<>();
		for (Class<?> c : classes) {
			Mod mod = c.getAnnotation(Mod.class);
			if (mod != null && mod.value().equals(modId) && List.of(mod.dist()).contains(dist))
				mods.add(construct(c, modBus, container, dist));
		}
		for (Class<?> c : classes) {
			EventBusSubscriber sub = c.getAnnotation(EventBusSubscriber.class);
			if (sub != null && List.of(sub.value()).contains(dist))
				(isModBusSubscriber(c) ? modBus : NeoForge.EVENT_BUS).register(c);
		}
		modBus.post(new NewRegistryEvent());
		List<ResourceKey<?>> order = new ArrayList<>(List.of(Registries.DATA_COMPONENT_TYPE, Registries.SOUND_EVENT, NeoForgeRegistries.Keys.FLUID_TYPES, Registries.FLUID, Registries.BLOCK, Registries.ITEM));
		BuiltInRegistries.rootKeys().stream().filter(k -> !order.contains(k)).forEach(order::add);
		for (ResourceKey<?> key : order)
			postRegister(modBus, key);
		modBus.post(new FMLCommonSetupEvent());
		modBus.post(new RegisterCapabilitiesEvent());
		modBus.post(new RegisterGameTestsEvent());
		modBus.post(new RegisterPayloadHandlersEvent());
		if (dist == Dist.CLIENT)
			StandInClient.setup(modBus);
		return new Booted(container, modBus, mods, new MinecraftServer(new ResourceManager("data")), dist);
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	private static void postRegister(IEventBus modBus, ResourceKey<?> key) {
		Registry<?> registry = BuiltInRegistries.registry(key).orElseThrow();
		modBus.post(new RegisterEvent((ResourceKey) key, registry));
	}

	private static boolean isModBusSubscriber(Class<?> c) {
		for (Method m : c.getDeclaredMethods())
			if (m.isAnnotationPresent(SubscribeEvent.class) && m.getParameterCount() == 1 && IModBusEvent.class.isAssignableFrom(m.getParameterTypes()[0]))
				return true;
		return false;
	}

	private static Object construct(Class<?> c, IEventBus bus, ModContainer container, Dist dist) {
		try {
			for (Constructor<?> ctor : c.getConstructors()) {
				Object[] args = new Object[ctor.getParameterCount()];
				Class<?>[] types = ctor.getParameterTypes();
				for (int i = 0; i < types.length; i++)
					args[i] = types[i] == IEventBus.class ? bus : types[i] == ModContainer.class ? container : types[i] == Dist.class ? dist : null;
				if (!java.util.Arrays.asList(args).contains(null))
					return ctor.newInstance(args);
			}
			throw new IllegalStateException("No usable constructor on " + c);
		} catch (ReflectiveOperationException e) { throw new IllegalStateException("Could not construct " + c, e); }
	}

	private static String readModId() {
		try (InputStream in = StandInLauncher.class.getClassLoader().getResourceAsStream("META-INF/neoforge.mods.toml")) {
			// Only the first modId in the file is read, so one mod is loaded, whereas NeoForge
			// loads every mod the file lists.
			Matcher m = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
			if (!m.find())
				throw new IllegalStateException("neoforge.mods.toml names no modId");
			return m.group(1);
		} catch (IOException e) { throw new UncheckedIOException(e); }
	}

	private static List<Class<?>> scanClasses() {
		List<Class<?>> out = new ArrayList<>();
		try {
			URL toml = StandInLauncher.class.getClassLoader().getResource("META-INF/neoforge.mods.toml");
			// Needs the mods.toml in a directory on the class path, since Paths.get cannot turn a
			// jar entry URL into a path.
			Path root = Paths.get(toml.toURI()).getParent().getParent();
			try (Stream<Path> files = Files.walk(root)) {
				for (Path file : files.filter(p -> p.toString().endsWith(".class")).toList()) {
					String name = root.relativize(file).toString().replace('\\', '/').replace('/', '.');
					name = name.substring(0, name.length() - ".class".length());
					// Classes named under net., com. or dev. are skipped, so @Mod or
					// @EventBusSubscriber classes there are never found; NeoForge scans all of a
					// mod's classes.
					if (!name.startsWith("net.") && !name.startsWith("com.") && !name.startsWith("dev."))
						out.add(Class.forName(name, false, StandInLauncher.class.getClassLoader()));
				}
			}
		} catch (IOException | URISyntaxException | ClassNotFoundException e) {
			throw new IllegalStateException("Could not scan the mod's classes", e);
		}
		return out;
	}

	/** A data run: posts the client or server GatherDataEvent and runs the providers the mod added, writing under {@code output}. */
	public static void runData(Path output, Dist dist) {
		Booted boot = booted != null ? booted : (booted = start(dist));
		DataGenerator generator = new DataGenerator(output);
		CompletableFuture<HolderLookup.Provider> lookup = CompletableFuture.completedFuture(boot.server().registryAccess());
		boot.modBus().post(dist == Dist.CLIENT ? new GatherDataEvent.Client(generator, lookup) : new GatherDataEvent.Server(generator, lookup));
		generator.run();
	}

	public static void main(String[] args) {
		if (args.length > 0 && args[0].equals("data")) {
			runData(Paths.get(args.length > 1 ? args[1] : "generated"), args.length > 2 && args[2].equals("server") ? Dist.DEDICATED_SERVER : Dist.CLIENT);
			return;
		}
		Booted boot = start(Dist.CLIENT);
		String ns = boot.container().getModId();
		print("blocks", BuiltInRegistries.BLOCK, ns);
		print("items", BuiltInRegistries.ITEM, ns);
		print("block entity types", BuiltInRegistries.BLOCK_ENTITY_TYPE, ns);
		print("menu types", BuiltInRegistries.MENU, ns);
		print("fluids", BuiltInRegistries.FLUID, ns);
		print("recipe serializers", BuiltInRegistries.RECIPE_SERIALIZER, ns);
	}

	private static void print(String what, Registry<?> registry, String ns) {
		List<String> ids = registry.keySet().stream().filter(id -> id.getNamespace().equals(ns)).map(Object::toString).sorted().toList();
		System.out.println(what + " (" + ids.size() + "):");
		ids.forEach(id -> System.out.println("  " + id));
	}
}
