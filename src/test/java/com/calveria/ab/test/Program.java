/*
 * Starts the assembled program as a child Java process and hands its output to the tests. Each run
 * copies the program's config.ini into a configuration folder beside the workspace, puts the probe
 * bundle first among the bundles, picks a headless application or the workbench, and waits up to
 * 300 seconds. The output goes to a file and is returned in a Run, whose probe method picks values
 * out of "PROBE key=value" lines. The probe jar and the display are made once and kept in static
 * fields, guarded by synchronized methods.
 */
package com.calveria.ab.test;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Starts the assembled program (target/eclipse) as a child process, the way bin/aat does, with the
 * test bundle com.calveria.ab.test.probe beside the program's bundles. The probe bundle runs a
 * probe class of this package inside the program, headless (its application) or in the workbench
 * (its startup), and prints what it sees as "PROBE ..." lines.
 */
public final class Program {

	/**
	 * The eclipse.dir system property can name another program folder. A relative path resolves
	 * against the working directory of the test JVM.
	 */
	public static final Path ECLIPSE = Paths.get(System.getProperty("eclipse.dir", "target/eclipse")).toAbsolutePath();
	private static Path probeJar;
	private static String display;

	/** What the child process printed, and its exit code. */
	public static final class Run {
		public final String output;
		public final int exitCode;
		public final Path workspace;

		Run(String output, int exitCode, Path workspace) {
			this.output = output;
			this.exitCode = exitCode;
			this.workspace = workspace;
		}

		/** The value of the first "PROBE key=value" line with this key. */
		public String probe(String key) {
			// Lines are split on \n only, and trim also drops a trailing \r. Only the first line
			// with the key counts, so a later line with the same key is ignored.
			for (String line : output.split("\n"))
				if (line.startsWith("PROBE " + key + "="))
					return line.substring(("PROBE " + key + "=").length()).trim();
			// A missing key fails the test, and the message carries the whole output so the cause
			// can be seen.
			throw new AssertionError("no PROBE " + key + " in:\n" + output);
		}
	}

	private Program() {
	}

	/** Runs a headless application of the program with its arguments. */
	public static Run application(Path workspace, String application, String... args) throws Exception {
		return run(workspace, null, application, args);
	}

	/** Runs a probe class in the program without a workbench. */
	public static Run headless(Path workspace, Class<?> probe) throws Exception {
		return run(workspace, probe, "com.calveria.ab.test.probe.probe");
	}

	/** Starts the workbench as bin/aat does (under Xvfb when no display is set) and runs a probe class once it is up. */
	public static Run workbench(Path workspace, Class<?> probe) throws Exception {
		return run(workspace, probe, "org.eclipse.ui.ide.workbench", "-perspective", "com.calveria.ab.aat.ui.perspective");
	}

	private static Run run(Path workspace, Class<?> probe, String application, String... args) throws Exception {
		// The configuration folder is named after the workspace plus ".config", so "ws" and "ws2"
		// in one temporary folder get separate configurations.
		Path config = workspace.resolveSibling(workspace.getFileName() + ".config");
		Files.createDirectories(config);
		String ini = Files.readString(ECLIPSE.resolve("configuration/config.ini"));
		// The probe jar becomes the first entry of osgi.bundles. The replacement writes a
		// backslash, a newline and a space, which continues the property onto the next line, so
		// the program's own bundle list follows unchanged. Only the first occurrence is replaced.
		ini = ini.replaceFirst("osgi.bundles=", "osgi.bundles=reference:file:" + probeJar() + ",\\\\\n ");
		Files.writeString(config.resolve("config.ini"), ini);
		List<String> cmd = new ArrayList<>(List.of(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
				"-Xmx2g", "-Djava.library.path=" + ECLIPSE.resolve("native")));
		// Plain applications run no probe, so they get no probe.class property.
		if (probe != null)
			cmd.add("-Dprobe.class=" + probe.getName());
		if (System.getenv("PROBE_SCREENSHOT") != null) // where a workbench probe saves what it shows
			cmd.add("-Dprobe.screenshot=" + System.getenv("PROBE_SCREENSHOT"));
		cmd.addAll(List.of("-jar", launcher().toString(), "-install", ECLIPSE.toString(), "-configuration",
				config.toString(), "-data", workspace.toString(), "-consoleLog", "-nosplash", "-application",
				application));
		cmd.addAll(Arrays.asList(args));
		ProcessBuilder pb = new ProcessBuilder(cmd).redirectErrorStream(true);
		// Only the workbench needs a display. GDK_BACKEND makes GTK use X11, so it works with an
		// Xvfb display, and NO_AT_BRIDGE switches off GTK's accessibility bridge.
		if (application.equals("org.eclipse.ui.ide.workbench")) {
			pb.environment().put("DISPLAY", display());
			pb.environment().put("GDK_BACKEND", "x11");
			pb.environment().put("NO_AT_BRIDGE", "1");
		}
		Path log = config.resolve("output.txt");
		// Output goes to a file rather than a pipe, so the child can never block on a full buffer
		// while this thread is waiting.
		pb.redirectOutput(log.toFile());
		Process p = pb.start();
		boolean done = p.waitFor(300, TimeUnit.SECONDS);
		// A program that runs past the time limit is killed and waited for, so exitValue does not
		// throw. The output is read before the assertion, so the failure shows what was printed up
		// to that point.
		if (!done)
			p.destroyForcibly().waitFor();
		String output = Files.readString(log);
		assertTrue(done, "the program did not end in time:\n" + output);
		return new Run(output, p.exitValue(), workspace);
	}

	private static Path launcher() throws IOException {
		try (Stream<Path> files = Files.list(ECLIPSE.resolve("plugins"))) {
			// The first launcher jar that is listed is used; if there is none, orElseThrow fails
			// the run.
			return files.filter(f -> f.getFileName().toString().startsWith("org.eclipse.equinox.launcher_"))
					.findFirst().orElseThrow();
		}
	}

	/** The test bundle: the classes of the probe package, an application and a workbench startup. */
	private static synchronized Path probeJar() throws IOException {
		// The jar is built at most once for each test JVM, and later runs reuse it as it is.
		if (probeJar != null)
			return probeJar;
		Path classes = Paths.get("target/test-classes").toAbsolutePath();
		Path jar = Paths.get("target/probe/com.calveria.ab.test.probe_1.0.0.jar").toAbsolutePath();
		Files.createDirectories(jar.getParent());
		Manifest m = new Manifest();
		Attributes a = m.getMainAttributes();
		a.put(Attributes.Name.MANIFEST_VERSION, "1.0");
		a.putValue("Bundle-ManifestVersion", "2");
		a.putValue("Bundle-SymbolicName", "com.calveria.ab.test.probe;singleton:=true");
		a.putValue("Bundle-Version", "1.0.0");
		a.putValue("Require-Bundle", "org.eclipse.ui,org.eclipse.core.runtime,org.eclipse.core.resources");
		// DynamicImport-Package "*" lets the probe classes load any package that the program's
		// bundles export, without listing those packages.
		a.putValue("DynamicImport-Package", "*");
		// This plugin.xml registers the probe application under the id "probe", which makes its
		// full id com.calveria.ab.test.probe.probe, as headless() uses. It also registers the
		// workbench startup class and one pluglet script with the id suffix _21.
		String pluginXml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<?eclipse version=\"3.4\"?>\n<plugin>\n"
				+ " <extension id=\"probe\" point=\"org.eclipse.core.runtime.applications\">\n"
				+ "  <application><run class=\"com.calveria.ab.test.probe.ProbeApplication\"/></application>\n"
				+ " </extension>\n"
				+ " <extension point=\"org.eclipse.ui.startup\"><startup class=\"com.calveria.ab.test.probe.ProbeStartup\"/></extension>\n"
				+ " <extension point=\"com.calveria.ecl.pluglet.scripts\">\n"
				+ "  <script class=\"com.calveria.ab.test.probe.ValidationProbes$PortRules\" idSuffix=\"_21\"/>\n"
				+ " </extension>\n"
				+ "</plugin>\n";
		// The manifest given to JarOutputStream is written before any other entry.
		try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar.toFile()), m);
				Stream<Path> files = Files.walk(classes.resolve("com/calveria/ab/test/probe"))) {
			out.putNextEntry(new JarEntry("plugin.xml"));
			out.write(pluginXml.getBytes("UTF-8"));
			out.closeEntry();
			for (Path f : files.filter(Files::isRegularFile).collect(Collectors.toList())) {
				// Entry names are relative to test-classes and always use "/", whatever separator
				// the platform has, so they match package paths.
				out.putNextEntry(new JarEntry(classes.relativize(f).toString().replace(File.separatorChar, '/')));
				Files.copy(f, out);
				out.closeEntry();
			}
		}
		return probeJar = jar;
	}

	/** The display to show the workbench on: $DISPLAY, or an Xvfb started for the tests. */
	private static synchronized String display() throws Exception {
		if (display != null)
			return display;
		String env = System.getenv("DISPLAY");
		if (env != null && !env.isEmpty())
			return display = env;
		// The display number is 90 plus the process id modulo 9, so it falls between :90 and :98.
		// For example, pid 1234 gives 1234 % 9 = 1, so :91, and test JVMs with different pids
		// usually get different displays.
		String d = ":" + (90 + (int) (ProcessHandle.current().pid() % 9));
		Process xvfb = new ProcessBuilder("Xvfb", d, "-screen", "0", "1400x900x24", "-nolisten", "tcp")
				.redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
		// The shutdown hook ends Xvfb when the test JVM exits. The pause gives Xvfb time to start
		// before the first workbench connects to it.
		Runtime.getRuntime().addShutdownHook(new Thread(xvfb::destroy));
		Thread.sleep(1500);
		return display = d;
	}
}
