/*
 * Runs the headless program with the converter probe on a project holding older 2.1 and 3.x files.
 * It checks the release each file is loaded as, the gateway fields recovered on load, and the
 * namespaces and markers written when the files are saved back. The 2.1 file loads as 2.1.4 and
 * saves as 2.1.2; the 3.x file loads as 3.1.1 and saves as 3.0.2.
 */
package com.calveria.ab.converter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.calveria.ab.test.Program;
import com.calveria.ab.test.probe.ConverterProbes;

/** Files of older AUTOSAR resource versions in a project are converted by the contributed converters (part 063). */
class ConverterProgramTest {

	@TempDir
	Path dir;

	@Test
	void loadsOlderVersionsAsTheCurrentReleaseAndSavesThemBack() throws Exception {
		Program.Run run = Program.headless(dir.resolve("ws"), ConverterProbes.Load.class);
		// run.output as the message shows the program's output when the loaded release is wrong.
		assertEquals("http://autosar.org/2.1.4", run.probe("release21"), run.output);
		// the gateway instance's short name and UUID come out of its S attribute, the misspelt IREF is read
		assertEquals("Gw 7f3c1e2a-0b1d-4c5e-9f60-1a2b3c4d5e6f", run.probe("gateway"));
		assertEquals("true", run.probe("written"));
		assertEquals("http://autosar.org/3.1.1", run.probe("release30"));
		String saved21 = run.probe("saved21");
		assertTrue(saved21.contains("<AUTOSAR xmlns=\"http://autosar.org/2.1.2\"") && saved21.contains("<GATEWAY-INSTANCE S=\"")
				&& saved21.contains("<DATA-ELEMEMENT-IREF>") && !saved21.contains("<SHORT-NAME>Gw"), saved21);
		// The saved 3.x file is checked only for its namespace.
		assertTrue(run.probe("saved30").contains("<AUTOSAR xmlns=\"http://autosar.org/3.0.2\""), run.output);
	}
}
