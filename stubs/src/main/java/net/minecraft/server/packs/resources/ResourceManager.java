// Stand-in for Minecraft's ResourceManager: the files under assets/ or data/ on the classpath.
package net.minecraft.server.packs.resources;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.FileSystem;
import java.nio.file.FileSystemNotFoundException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Map;
import java.util.Optional;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.stream.Stream;

import net.minecraft.resources.Identifier;

/**
 * A concrete class that reads files from one classpath folder, where Minecraft's ResourceManager
 * is an interface over the loaded resource and data packs.
 */
public class ResourceManager {
	private final String root;

	public ResourceManager(String root) { this.root = root; }

	/**
	 * Takes the first match the class loader finds, with no pack order or overrides as in
	 * Minecraft.
	 */
	public Optional<Resource> getResource(Identifier id) {
		URL url = ResourceManager.class.getClassLoader().getResource(root + "/" + id.getNamespace() + "/" + id.getPath());
		return Optional.ofNullable(url).map(Resource::new);
	}

	public Map<Identifier, Resource> listResources(String path, Predicate<Identifier> filter) {
		Map<Identifier, Resource> out = new TreeMap<>();
		try {
			Enumeration<URL> roots = ResourceManager.class.getClassLoader().getResources(root);
			for (URL url : Collections.list(roots)) {
				Path base = toPath(url);
				try (Stream<Path> namespaces = Files.list(base)) {
					for (Path ns : namespaces.toList()) {
						Path dir = ns.resolve(path);
						if (!Files.isDirectory(dir))
							continue;
						try (Stream<Path> files = Files.walk(dir)) {
							for (Path file : files.filter(Files::isRegularFile).toList()) {
								String rel = ns.relativize(file).toString().replace('\\', '/');
								Identifier id = Identifier.fromNamespaceAndPath(ns.getFileName().toString().replace("/", ""), rel);
								if (filter.test(id))
									out.put(id, new Resource(file.toUri().toURL()));
							}
						}
					}
				}
			}
		} catch (IOException e) { throw new UncheckedIOException(e); }
		return out;
	}

	private static Path toPath(URL url) throws IOException {
		try {
			if (url.getProtocol().equals("jar")) {
				FileSystem fs;
				try {
					fs = FileSystems.getFileSystem(url.toURI());
				} catch (FileSystemNotFoundException e) { fs = FileSystems.newFileSystem(url.toURI(), Map.of()); }
				return fs.provider().getPath(url.toURI());
			}
			return Paths.get(url.toURI());
		} catch (URISyntaxException e) { throw new IOException(e); }
	}
}
