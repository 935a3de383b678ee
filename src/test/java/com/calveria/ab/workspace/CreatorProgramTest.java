package com.calveria.ab.workspace;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.calveria.ab.test.Program;

/** The headless application com.calveria.ab.workspace.Creator (part 099). */
class CreatorProgramTest {

	@TempDir
	Path dir;

	static String read(Path folder) throws Exception {
		try (Stream<Path> files = Files.walk(folder)) {
			StringBuilder all = new StringBuilder();
			for (Path f : files.filter(Files::isRegularFile).collect(Collectors.toList()))
				all.append(Files.readString(f));
			return all.toString();
		}
	}

	@Test
	void createsTheAutosarProjectAndItsCProject() throws Exception {
		Path model = Files.copy(Paths.get("src/test/resources/models/demo21.arxml"), dir.resolve("demo.arxml"));
		Path c = Files.writeString(dir.resolve("swc.c"), "int f(void) { return 0; }\n");
		Path inc = Files.createDirectories(dir.resolve("inc"));
		Program.Run run = Program.application(dir.resolve("ws"), "com.calveria.ab.workspace.Creator", "-module", "Demo",
				"-release", "org.artop.aal.autosar21", "-autosar", model.toString(), "-cpath", c.toString(), "-idir",
				inc.toString());
		assertEquals(0, run.exitCode, run.output);
		String aat = read(dir.resolve("ws/Demo"));
		assertTrue(aat.contains("org.artop.aal.workspace.AutosarNature"), aat);
		assertTrue(aat.contains("demo.arxml") && aat.contains("org.artop.aal.autosar21"), aat);
		String cProject = read(dir.resolve("ws/Demo_C"));
		assertTrue(cProject.contains("org.eclipse.cdt.core.cnature") && cProject.contains("swc.c"), cProject);
		assertTrue(cProject.contains("<project>Demo</project>") && cProject.contains(inc.toString()), cProject);
	}

	@Test
	void refusesMissingOptionsAndUnknownValues() throws Exception {
		Program.Run noModule = Program.application(dir.resolve("ws1"), "com.calveria.ab.workspace.Creator", "-release",
				"org.artop.aal.autosar21");
		assertNotEquals(0, noModule.exitCode, noModule.output);
		assertTrue(noModule.output.contains("-module <module_name>"), noModule.output);
		Program.Run badDir = Program.application(dir.resolve("ws2"), "com.calveria.ab.workspace.Creator", "-module", "M",
				"-idir", dir.resolve("nowhere").toString());
		assertNotEquals(0, badDir.exitCode, badDir.output);
		assertTrue(badDir.output.contains("Directory expected (-idir)"), badDir.output);
		Program.Run badRelease = Program.application(dir.resolve("ws3"), "com.calveria.ab.workspace.Creator", "-module", "M",
				"-release", "autosar99");
		assertNotEquals(0, badRelease.exitCode, badRelease.output);
		assertTrue(badRelease.output.contains("org.artop.aal.autosar21"), badRelease.output);
	}
}
