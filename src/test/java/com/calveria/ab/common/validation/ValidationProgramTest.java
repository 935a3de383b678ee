/*
 * Runs the program headless with ValidationProbes.ValidateFile. It validates a loaded model, reads
 * the problems and the file's markers, and then reads the marker count after the markers are
 * cleared.
 */
package com.calveria.ab.common.validation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.calveria.ab.test.Program;
import com.calveria.ab.test.probe.ValidationProbes;

/** The validation engine ABDiagnostician (part 041) on a loaded model, with a rule set registered as a pluglet script. */
class ValidationProgramTest {

	@TempDir
	Path dir;

	@Test
	void validatesALoadedModelAndMarksTheFile() throws Exception {
		Program.Run run = Program.headless(dir.resolve("ws"), ValidationProbes.ValidateFile.class);
		// the 2.1 rule sets of the program (022) report on the same model too
		String problems = run.probe("problems"), markers = run.probe("markers");
		assertTrue(problems.contains("4:R-port In names no existing interface"), problems);
		// Markers read as marker type, a number and the message; this is the same finding as in
		// the problems above.
		assertTrue(markers.contains("ecl.emf.validation.problem.marker:2:R-port In names no existing interface"), markers);
		// No markers are left after they are cleared.
		assertEquals("0", run.probe("afterClear"));
	}
}
