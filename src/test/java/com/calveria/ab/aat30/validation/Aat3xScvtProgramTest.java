/*
 * Runs the program headless with the Aat3xScvtProbes.Headless probes. It checks the SCVT rule
 * count, the harness, the path configuration, the markers of a C file and the output of each
 * ABDiagnostician test action. The diag probes answer as "printed|marker count", so the text after
 * the last "|" is the file's marker count after that action, and the actions are read in sequence
 * on the same file.
 */
package com.calveria.ab.aat30.validation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.calveria.ab.test.Program;
import com.calveria.ab.test.probe.Aat3xScvtProbes;

/** The 3.x SCVT checks (part 034), their harness (035) and the ABDiagnostician test actions (036), run in the program without a workbench (the SCVT licence is asked for in the workbench only). */
class Aat3xScvtProgramTest {

	@TempDir
	Path dir;

	@Test
	void scvtChecksMarkTheCFilesAndTheHarnessLogsItsCase() throws Exception {
		Program.Run run = Program.headless(dir.resolve("ws"), Aat3xScvtProbes.Headless.class);
		// Number of SCVT rules; the validation test counts the same 72 for the scvt scripts.
		assertEquals("72", run.probe("rules"));
		assertEquals("true", run.probe("harnessActivable"));
		assertEquals("Total of testcases: 1 | Passes: 1 | Failures: 0 | Errors: 0", run.probe("harness"));
		// A flag and the name the configured paths were set under, as the probe prints them.
		assertEquals("true check3x_C", run.probe("configurePaths"));
		// "Validate C && Xml files": the C findings become markers of the C file
		assertEquals("MISRA Rule 14.4: A 'goto' statements has been used. | Unresolved inclusion: Rte_Swc.h", run.probe("checkScvt"));
		// "Test ABDiagnostician" on the model file: what each action prints | the file's markers after it
		String marked = run.probe("diag.Run markers (unlimited)");
		// Running markers leaves three on the model file, one of them the range finding; only that
		// text and the count at the end are fixed.
		assertTrue(marked.contains("Range is not valid") && marked.endsWith("|3"), marked);
		// Cleaning prints nothing and leaves no marker.
		assertEquals("|0", run.probe("diag.Clean markers"));
		// Counting prints 2 and adds no marker.
		assertEquals("2|0", run.probe("diag.Count elements (one)"));
		String stats = run.probe("diag.Run stats");
		// The stats name the range rule by its qualified script name; after the run the file again
		// holds three markers.
		assertTrue(stats.contains("RulesForSoftwareUnits.rule_check_unit_Software_checkRange.autosar3x.swcomponent.datatype.datatypes.Range_3x=") && stats.endsWith("|3"), stats);
		// Validate Selection prints nothing and leaves the same three markers.
		assertEquals("|3", run.probe("diag.Validate Selection"));
	}
}
