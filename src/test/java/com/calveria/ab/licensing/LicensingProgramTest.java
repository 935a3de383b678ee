/*
 * Runs the assembled program in a child process and reads the licensing plug-in's state from its
 * probe lines, once headless and once with the workbench up. The headless run checks that nothing
 * is checked out at start, that a refused single checkout is recorded with the refusal text, and
 * that a refused batch records nothing. The workbench run checks that the bundles holding SCVT
 * stop when it is refused, and that the licence preference page lists every feature and its
 * refusals.
 */
package com.calveria.ab.licensing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.calveria.ab.test.Program;
import com.calveria.ab.test.probe.LicensingProbes;

/** The licensing plug-in in the running program; the licence stand-in refuses every checkout. */
class LicensingProgramTest {

	/** What the licence server answers, through the handle of a refused checkout. */
	static final String REFUSAL = "License refused: the license server grants no license for this feature";

	@TempDir
	Path dir;

	@Test
	void headlessStartChecksOutNothingAndEveryCheckoutIsRefused() throws Exception {
		Program.Run run = Program.headless(dir.resolve("ws"), LicensingProbes.Headless.class);
		assertEquals("true", run.probe("active"));
		// The features are compared as one comma-joined string, so their order matters as well as
		// which features are present.
		assertEquals("AAT,GCE,SCVT,RTE,EEX,ASIM,SIMULINK,DBC,GCA,ART,CONVERT", run.probe("features"));
		assertEquals("", run.probe("checkedOut"));
		// a refused single checkout is recorded and reported; a refused batch leaves no trace
		assertEquals("false", run.probe("single"));
		assertEquals("true", run.probe("singleTried"));
		// The error line joins product, feature and token count before the refusal text. The whole
		// output is the failure message, so a mismatch shows the full run.
		assertTrue(run.probe("errors").contains("Product: AUTOSAR_BUILDER Feature: AAT Tokens: 3 " + REFUSAL), run.output);
		assertEquals("false", run.probe("batch"));
		assertEquals("false", run.probe("batchTried"));
		assertEquals("false,", run.probe("feature"));
	}

	@Test
	void workbenchRefusesScvtAndThePreferencePageShowsTheRefusals() throws Exception {
		Program.Run run = Program.workbench(dir.resolve("ws"), LicensingProbes.PreferencePage.class);
		// AAT and SCVT are asked for at start and refused
		assertEquals("", run.probe("checkedOutAtStart"));
		// each plug-in that holds SCVT logs the refusal and stops, taking its scripts and C-file providers with it
		for (String bundle : new String[] { "com.calveria.ab.aat20.validation", "com.calveria.ab.aat21.validation",
				"com.calveria.ab.aat30.validation.scvt" }) {
			// The dots of the bundle name are escaped so that the regex matches them literally.
			// (?s) lets .* span lines, so the entry may sit anywhere in the output, but its
			// MESSAGE line must come right after the ENTRY line.
			assertTrue(run.output.matches("(?s).*!ENTRY " + bundle.replace(".", "\\.") + " 1 4 [^\n]*\n!MESSAGE No license for SCVT\n.*"), run.output);
			assertEquals("stopped 0 rules 0 actions", run.probe("scvt " + bundle));
		}
		assertEquals("0", run.probe("cdtProviders"));
		assertTrue(run.probe("pageErrors").contains("Feature: SCVT Tokens: 3 " + REFUSAL), run.probe("pageErrors"));
		String boxes = run.probe("checkboxes");
		// the AAT perspective's views count a use of AAT even though it is refused
		assertTrue(boxes.matches("AAT   \\(3 tokens(, in use)?\\)\\|GCE   \\(2 tokens\\)\\|Software Conformance Validation Tool \\(SCVT\\)   \\(3 tokens\\)\\|.*"), boxes);
		assertTrue(boxes.contains("RTE Generation   (8 tokens)") && boxes.endsWith("Save the state for all features"), boxes);
		assertEquals("true", run.probe("closed"));
		// After OK, the feature probe gives the same "false," as in the headless run, and AAT must
		// still appear among the errors.
		assertEquals("false,", run.probe("afterOk"));
		assertTrue(run.probe("errorsAfterOk").contains("Feature: AAT"), run.output);
	}
}
