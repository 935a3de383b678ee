/*
 * Reads the runtime classpath and places every platform bundle into the output plugins folder.
 * Real bundles are copied, plain jars are wrapped, and the Batik jars are merged into one bundle.
 * Next it builds one bundle per plugins folder and writes configuration/config.ini. The steps must
 * run in this order, because pack turns each referenced package into Import-Package or
 * Require-Bundle by looking it up in maps built from the platform bundles and the project
 * manifests. Both output folders are deleted first, so every run starts empty.
 */
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import aQute.bnd.header.Parameters;
import aQute.bnd.osgi.Analyzer;
import aQute.bnd.osgi.Descriptors.PackageRef;
import aQute.bnd.osgi.Jar;

/**
 * Build step (process-classes): packages the compiled classes as one OSGi bundle per folder of
 * plugins/ and assembles them with the pinned Eclipse bundles into a runnable Eclipse.
 *
 * A plugins/&lt;id&gt;/META-INF/MANIFEST.MF names the bundle and its Export-Package (a trailing ".*"
 * takes the sub-packages too); the bundle holds those packages' classes and every other file of the
 * folder. Its Import-Package (packages of the project's other bundles and of the JRE) and
 * Require-Bundle (Eclipse and library bundles, which split packages the Eclipse way) are computed
 * from the classes' references. Adding a plug-in is adding its folder.
 *
 * usage: java -cp bndlib Bundler.java &lt;classes&gt; &lt;plugins&gt; &lt;runtime-classpath.txt&gt; &lt;eclipse dir&gt;
 */
public class Bundler {

	/** Jars whose packages the OSGi framework exports itself, or that only tests use. */
	static final Set<String> SKIPPED = Set.of("org.osgi.framework", "org.osgi.resource", "org.osgi.dto",
			"org.osgi.util.tracker", "org.osgi.service.log",
			"osgi.annotation", "org.eclipse.jdt.launching.macosx");
	/**
	 * A jar whose path contains one of these Maven group folders is left out entirely.
	 */
	static final List<String> TEST_GROUPS = List.of("/org/junit/", "/org/opentest4j/", "/org/apiguardian/");
	/** Non-bundle jars wrapped together as the bundle org.apache.batik.css that e4 CSS requires. */
	static final List<String> BATIK = List.of("batik-", "xmlgraphics-commons", "xml-apis-ext");
	/** Bundles started at launch (start level or -1 for the default). */
	static final Map<String, String> STARTED = Map.of("org.apache.felix.scr", "@2:start",
			"org.eclipse.equinox.common", "@2:start", "org.eclipse.equinox.event", "@2:start",
			"org.eclipse.core.runtime", "@start", "org.eclipse.equinox.console", "@start",
			"org.apache.felix.gogo.runtime", "@start", "org.apache.felix.gogo.shell", "@start",
			"org.apache.felix.gogo.command", "@start");

	/**
	 * One platform bundle: symbolic name, version, the host's name when it is a fragment (null
	 * otherwise), the packages it exports and the jar written to the output folder.
	 */
	static class Bundle {
		String bsn, version, host;
		Set<String> exports = new TreeSet<>();
		Path file;
	}

	public static void main(String[] args) throws Exception {
		// Arguments in order: compiled classes folder, plugins folder, a file holding the
		// classpath joined with the path separator, and the Eclipse folder whose plugins and
		// configuration subfolders are rebuilt.
		Path classes = Paths.get(args[0]), plugins = Paths.get(args[1]), eclipse = Paths.get(args[3]);
		Path out = eclipse.resolve("plugins");
		deleteTree(out);
		Files.createDirectories(out);

		List<Bundle> runtime = new ArrayList<>();
		List<File> batik = new ArrayList<>();
		for (String entry : Files.readString(Paths.get(args[2])).trim().split(File.pathSeparator)) {
			File jar = new File(entry);
			if (TEST_GROUPS.stream().anyMatch(g -> jar.getPath().contains(g)))
				continue;
			if (BATIK.stream().anyMatch(b -> jar.getName().startsWith(b))) {
				batik.add(jar);
				continue;
			}
			Bundle b = readBundle(jar);
			if (b == null) {
				// A jar with no Bundle-SymbolicName is wrapped under its Maven artifactId, with a
				// three-part version taken from its version folder.
				b = wrap(jar, artifactOf(jar), versionOf(jar), out);
			} else if (SKIPPED.contains(b.bsn)) {
				continue;
			} else {
				// A real bundle is copied as bsn_version.jar; bundles named in SKIPPED are
				// recognised by their manifest, not their file name, and are dropped.
				b.file = copy(jar.toPath(), out.resolve(b.bsn + "_" + b.version + ".jar"));
				if (b.bsn.equals("org.apache.commons.jxpath"))
					optionalImports(b.file);
			}
			runtime.add(b);
		}
		// Runs after the loop, so the merged Batik bundle is always the last runtime entry.
		runtime.add(wrapAll(batik, "org.apache.batik.css", "1.17.0", out));

		// which bundle holds a package: the project's bundles by their Export-Package
		Set<String> compiled = packagesIn(classes);
		Map<String, String> ours = new TreeMap<>();
		Map<Path, Manifest> manifests = new LinkedHashMap<>();
		try (Stream<Path> dirs = Files.list(plugins)) {
			// Folders are visited in sorted order, which also fixes the order of project bundles
			// in config.ini; a folder without a regular META-INF/MANIFEST.MF is skipped.
			for (Path dir : dirs.sorted().collect(Collectors.toList())) {
				Path mf = dir.resolve("META-INF/MANIFEST.MF");
				if (!Files.isRegularFile(mf))
					continue;
				Manifest manifest;
				try (InputStream in = Files.newInputStream(mf)) {
					manifest = new Manifest(in);
				}
				manifests.put(dir, manifest);
				String bsn = bsn(manifest.getMainAttributes().getValue("Bundle-SymbolicName"));
				for (String pkg : expand(manifest.getMainAttributes().getValue("Export-Package"), compiled)) {
					// A package may belong to one plug-in only: a second plug-in exporting it
					// stops the build, while one plug-in naming it twice is accepted.
					String other = ours.put(pkg, bsn);
					if (other != null && !other.equals(bsn))
						throw new IllegalStateException("package " + pkg + " is in both " + other + " and " + bsn);
				}
			}
		}
		// A fragment's exports are recorded under its host's name, because Require-Bundle has to
		// name the host bundle rather than the fragment.
		Map<String, Set<String>> exporters = new TreeMap<>();
		for (Bundle b : runtime)
			for (String pkg : b.exports)
				exporters.computeIfAbsent(pkg, k -> new LinkedHashSet<>()).add(b.host != null ? b.host : b.bsn);

		List<String> ourRefs = new ArrayList<>();
		for (Map.Entry<Path, Manifest> e : manifests.entrySet())
			ourRefs.add(pack(e.getKey(), e.getValue(), classes, compiled, ours, exporters, out));
		// Compiled packages that no plug-in exports are only reported, at most ten by name; their
		// classes go into no bundle.
		Set<String> unowned = new TreeSet<>(compiled);
		unowned.removeAll(ours.keySet());
		if (!unowned.isEmpty())
			System.out.println("Bundler: " + unowned.size() + " compiled packages in no plug-in, such as "
					+ unowned.stream().limit(10).collect(Collectors.toList()));

		writeConfig(eclipse, runtime, ourRefs);
		System.out.println("Bundler: " + manifests.size() + " project bundles, " + runtime.size()
				+ " platform bundles in " + out);
	}

	/** Builds the bundle of one plugins/&lt;id&gt; folder; returns its osgi.bundles entry. */
	static String pack(Path dir, Manifest manifest, Path classes, Set<String> compiled, Map<String, String> ours,
			Map<String, Set<String>> exporters, Path out) throws Exception {
		Attributes main = manifest.getMainAttributes();
		String bsn = bsn(main.getValue("Bundle-SymbolicName"));
		Set<String> packages = expand(main.getValue("Export-Package"), compiled);
		// The jar is named from the symbolic name and the Bundle-Version as written in the
		// manifest, e.g. a.b with 1.0.0 gives a.b_1.0.0.jar.
		Path jarFile = out.resolve(bsn + "_" + main.getValue("Bundle-Version") + ".jar");

		Set<String> imports = new TreeSet<>(), required = new TreeSet<>();
		// A plug-in that exports no compiled package skips analysis; its bundle then holds only
		// the other files of its folder.
		if (!packages.isEmpty()) {
			try (Jar jar = new Jar(bsn); Analyzer analyzer = new Analyzer()) {
				for (String pkg : packages) {
					// Only files directly inside a package folder are taken; sub-packages come in
					// through their own entries in packages.
					File[] files = classes.resolve(pkg.replace('.', '/')).toFile().listFiles(File::isFile);
					for (File f : files)
						jar.putResource(pkg.replace('.', '/') + "/" + f.getName(),
								new aQute.bnd.osgi.FileResource(f));
				}
				analyzer.setJar(jar);
				analyzer.analyze();
				for (PackageRef ref : analyzer.getReferred().keySet()) {
					String pkg = ref.getFQN();
					if (pkg.startsWith("java.") || packages.contains(pkg))
						continue;
					// Each reference falls to the first rule that fits. A project package becomes
					// an Import-Package. A package of the platform bundles adds every bundle
					// exporting it to Require-Bundle. javax, org.w3c, org.xml and org.ietf
					// packages become plain imports. Anything else becomes an optional import, so
					// the bundle still resolves when nothing provides it. E.g. a reference to a
					// package exported by two runtime bundles adds both of their names.
					if (ours.containsKey(pkg))
						imports.add(pkg);
					else if (exporters.containsKey(pkg))
						required.addAll(exporters.get(pkg));
					else if (pkg.startsWith("javax.") || pkg.startsWith("org.w3c.") || pkg.startsWith("org.xml.")
							|| pkg.startsWith("org.ietf."))
						imports.add(pkg);
					else
						imports.add(pkg + ";resolution:=optional");
				}
				analyzer.setJar((Jar) null);
			}
		}
		// The bundle's own name is removed in case an exporter entry matches it, so it never lists
		// itself in Require-Bundle.
		required.remove(bsn);
		// The folder's manifest is copied, so every hand-written header stays. Export-Package is
		// replaced by the expanded list, or removed when the list is empty. Import-Package and
		// Require-Bundle replace hand-written values only when the computed sets are non-empty.
		Manifest result = new Manifest(manifest);
		Attributes attrs = result.getMainAttributes();
		if (!packages.isEmpty())
			attrs.putValue("Export-Package", String.join(",", packages));
		else
			attrs.remove(new Attributes.Name("Export-Package"));
		if (!imports.isEmpty())
			attrs.putValue("Import-Package", String.join(",", imports));
		if (!required.isEmpty())
			attrs.putValue("Require-Bundle", String.join(",", required));

		// The manifest is passed to the JarOutputStream constructor, which writes it as the first
		// entry; the folder's own MANIFEST.MF is skipped below so it is not written a second time.
		try (JarOutputStream jar = new JarOutputStream(new FileOutputStream(jarFile.toFile()), result)) {
			for (String pkg : packages) {
				String path = pkg.replace('.', '/');
				for (File f : classes.resolve(path).toFile().listFiles(File::isFile))
					put(jar, path + "/" + f.getName(), f.toPath());
			}
			try (Stream<Path> files = Files.walk(dir)) {
				for (Path f : files.filter(Files::isRegularFile).sorted().collect(Collectors.toList())) {
					String name = dir.relativize(f).toString().replace(File.separatorChar, '/');
					if (!name.equals("META-INF/MANIFEST.MF"))
						put(jar, name, f);
				}
			}
		}
		// The entry is a reference: URL with an absolute path and no start marker, so project
		// bundles take the default start settings.
		return "reference:file:" + jarFile.toAbsolutePath();
	}

	static void writeConfig(Path eclipse, List<Bundle> runtime, List<String> ours) throws IOException {
		Path config = eclipse.resolve("configuration");
		deleteTree(config);
		Files.createDirectories(config);
		String framework = null;
		List<String> bundles = new ArrayList<>();
		for (Bundle b : runtime) {
			String ref = "reference:file:" + b.file.toAbsolutePath();
			if (b.bsn.equals("org.eclipse.osgi"))
				framework = "file:" + b.file.toAbsolutePath();
			else if (!b.bsn.equals("org.eclipse.equinox.launcher"))
				bundles.add(ref + (b.host == null ? STARTED.getOrDefault(b.bsn, "") : ""));
		}
		bundles.addAll(ours);
		// Entries are joined with a backslash-newline continuation, so each bundle sits on its own
		// line of the properties file.
		String ini = "osgi.framework=" + framework + "\n"
				+ "osgi.bundles=" + String.join(",\\\n ", bundles) + "\n"
				+ "osgi.bundles.defaultStartLevel=4\n"
				+ "osgi.configuration.cascaded=false\n"
				+ "eclipse.ignoreApp=false\n"
				+ "eclipse.application=org.eclipse.ui.ide.workbench\n";
		Files.writeString(config.resolve("config.ini"), ini);
	}

	/**
	 * Returns null when the jar has neither a manifest nor a Bundle-SymbolicName, which main takes
	 * to mean a plain jar to wrap.
	 */
	static Bundle readBundle(File jar) throws IOException {
		try (JarFile jf = new JarFile(jar)) {
			Manifest m = jf.getManifest();
			String name = m == null ? null : m.getMainAttributes().getValue("Bundle-SymbolicName");
			if (name == null)
				return null;
			Bundle b = new Bundle();
			b.bsn = bsn(name);
			b.version = m.getMainAttributes().getValue("Bundle-Version");
			String host = m.getMainAttributes().getValue("Fragment-Host");
			b.host = host == null ? null : bsn(host);
			String exports = m.getMainAttributes().getValue("Export-Package");
			if (exports != null)
				for (String key : new Parameters(exports).keySet())
					b.exports.add(key.replace("~", ""));
			return b;
		}
	}

	/** Wraps a plain jar as a bundle exporting all its packages, with optional imports. */
	static Bundle wrap(File jar, String bsn, String version, Path out) throws Exception {
		return wrapAll(List.of(jar), bsn, version, out);
	}

	/**
	 * Merges the jars into one bundle in first-seen order; when two jars hold the same entry name,
	 * the first one wins. Every package containing a class is exported with the bundle version,
	 * except org.w3c.css.sac packages, which get 1.3.0. Each referenced package that the merged
	 * jars do not contain, java.* aside, becomes an optional import.
	 */
	static Bundle wrapAll(List<File> jars, String bsn, String version, Path out) throws Exception {
		Bundle b = new Bundle();
		b.bsn = bsn;
		b.version = version;
		b.file = out.resolve(bsn + "_" + version + ".jar");
		Set<String> names = new LinkedHashSet<>();
		Manifest m = new Manifest();
		Attributes a = m.getMainAttributes();
		a.put(Attributes.Name.MANIFEST_VERSION, "1.0");
		try (Jar all = new Jar(bsn); Analyzer analyzer = new Analyzer()) {
			for (File jar : jars)
				try (JarFile jf = new JarFile(jar)) {
					for (Enumeration<JarEntry> en = jf.entries(); en.hasMoreElements();) {
						JarEntry e = en.nextElement();
						// && binds before ||, so the condition skips directories and every
						// META-INF entry except the META-INF/services files that ServiceLoader
						// reads.
						if (e.isDirectory() || e.getName().startsWith("META-INF/") && !e.getName().startsWith("META-INF/services"))
							continue;
						// A class in the default package, e.g. Foo.class, adds no export;
						// org/w3c/dom/css/X.class exports org.w3c.dom.css.
						if (e.getName().endsWith(".class") && e.getName().lastIndexOf('/') > 0)
							b.exports.add(e.getName().substring(0, e.getName().lastIndexOf('/')).replace('/', '.'));
						if (names.add(e.getName()))
							all.putResource(e.getName(), new aQute.bnd.osgi.EmbeddedResource(jf.getInputStream(e).readAllBytes(), 0));
					}
				}
			analyzer.setJar(all);
			analyzer.analyze();
			Set<String> imports = new TreeSet<>();
			for (PackageRef ref : analyzer.getReferred().keySet())
				if (!ref.getFQN().startsWith("java.") && !b.exports.contains(ref.getFQN()))
					imports.add(ref.getFQN() + ";resolution:=optional");
			String pkgVersion = version;
			a.putValue("Bundle-ManifestVersion", "2");
			a.putValue("Bundle-SymbolicName", bsn);
			a.putValue("Bundle-Version", version);
			a.putValue("Export-Package", b.exports.stream()
					.map(p -> p + ";version=\"" + (p.startsWith("org.w3c.css.sac") ? "1.3.0" : pkgVersion) + "\"")
					.collect(Collectors.joining(",")));
			if (!imports.isEmpty())
				a.putValue("Import-Package", String.join(",", imports));
			analyzer.setJar((Jar) null);
			// META-INF/MANIFEST.MF never enters names, so the manifest given to the constructor is
			// the jar's only manifest.
			try (JarOutputStream jar = new JarOutputStream(new FileOutputStream(b.file.toFile()), m)) {
				for (String name : names) {
					jar.putNextEntry(new JarEntry(name));
					try (InputStream in = all.getResource(name).openInputStream()) {
						in.transferTo(jar);
					}
					jar.closeEntry();
				}
			}
		}
		return b;
	}

	/** commons-jxpath's imports of servlet, jdom and beanutils are needed only by features nobody uses here. */
	static void optionalImports(Path jarFile) throws IOException {
		Path tmp = jarFile.resolveSibling(jarFile.getFileName() + ".tmp");
		try (JarFile jf = new JarFile(jarFile.toFile())) {
			Manifest m = new Manifest(jf.getManifest());
			String imports = m.getMainAttributes().getValue("Import-Package");
			if (imports != null) {
				Parameters p = new Parameters(imports);
				m.getMainAttributes().putValue("Import-Package", p.keySet().stream()
						.map(k -> k + ";resolution:=optional").collect(Collectors.joining(",")));
			}
			try (JarOutputStream out = new JarOutputStream(new FileOutputStream(tmp.toFile()), m)) {
				for (Enumeration<JarEntry> en = jf.entries(); en.hasMoreElements();) {
					JarEntry e = en.nextElement();
					if (e.getName().equals("META-INF/MANIFEST.MF") || e.isDirectory())
						continue;
					out.putNextEntry(new JarEntry(e.getName()));
					try (InputStream in = jf.getInputStream(e)) {
						in.transferTo(out);
					}
					out.closeEntry();
				}
			}
		}
		Files.move(tmp, jarFile, StandardCopyOption.REPLACE_EXISTING);
	}

	/** The packages named by an Export-Package list; "a.b.*" means a.b and its sub-packages. */
	static Set<String> expand(String header, Set<String> compiled) {
		Set<String> result = new TreeSet<>();
		if (header == null)
			return result;
		for (String item : header.split(",")) {
			String pkg = item.split(";")[0].trim();
			if (pkg.endsWith(".*")) {
				String base = pkg.substring(0, pkg.length() - 2);
				for (String c : compiled)
					if (c.equals(base) || c.startsWith(base + "."))
						result.add(c);
			} else if (compiled.contains(pkg)) {
				result.add(pkg);
			}
		}
		return result;
	}

	/**
	 * Every folder holding a .class file becomes a dotted package name relative to the root, e.g.
	 * com/x/Y.class gives com.x; a missing folder gives an empty set.
	 */
	static Set<String> packagesIn(Path classes) throws IOException {
		Set<String> result = new TreeSet<>();
		if (!Files.isDirectory(classes))
			return result;
		try (Stream<Path> files = Files.walk(classes)) {
			files.filter(f -> f.toString().endsWith(".class")).forEach(f -> result
					.add(classes.relativize(f.getParent()).toString().replace(File.separatorChar, '.')));
		}
		return result;
	}

	static void put(JarOutputStream jar, String name, Path file) throws IOException {
		jar.putNextEntry(new JarEntry(name));
		Files.copy(file, jar);
		jar.closeEntry();
	}

	static Path copy(Path from, Path to) throws IOException {
		return Files.copy(from, to, StandardCopyOption.REPLACE_EXISTING);
	}

	static String bsn(String header) {
		// Drops directives after ';', e.g. "a.b;singleton:=true" gives a.b.
		return header.split(";")[0].trim();
	}

	/** artifactId and version from the Maven repository path .../artifactId/version/file.jar */
	static String artifactOf(File jar) {
		return jar.getParentFile().getParentFile().getName();
	}

	static String versionOf(File jar) {
		String v = jar.getParentFile().getName().replaceAll("[^0-9.]", "");
		String[] parts = (v + ".0.0").split("\\.");
		return parts[0] + "." + parts[1] + "." + parts[2];
	}

	static void deleteTree(Path dir) throws IOException {
		if (!Files.exists(dir))
			return;
		try (Stream<Path> files = Files.walk(dir)) {
			// Reverse path order puts every file before the folder that holds it, so each folder
			// is already empty when it is deleted.
			for (Path p : files.sorted((a, b) -> b.compareTo(a)).collect(Collectors.toList()))
				Files.delete(p);
		}
	}
}
