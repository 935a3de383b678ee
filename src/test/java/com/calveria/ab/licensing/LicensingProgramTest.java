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

	@TempDir
	Path dir;

	@Test
	void headlessStartChecksOutNothingAndEveryCheckoutIsRefused() throws Exception {
		Program.Run run = Program.headless(dir.resolve("ws"), LicensingProbes.Headless.class);
		assertEquals("true", run.probe("active"));
		assertEquals("AAT,GCE,SCVT,RTE,EEX,ASIM,SIMULINK,DBC,GCA,ART,CONVERT", run.probe("features"));
		assertEquals("", run.probe("checkedOut"));
		// a refused single checkout is recorded and reported; a refused batch leaves no trace
		assertEquals("false", run.probe("single"));
		assertEquals("true", run.probe("singleTried"));
		assertTrue(run.probe("errors").contains("Product: AUTOSAR_BUILDER Feature: AAT Tokens: 3"), run.output);
		assertEquals("false", run.probe("batch"));
		assertEquals("false", run.probe("batchTried"));
		assertEquals("false,", run.probe("feature"));
	}

	@Test
	void preferencePageListsTheFeaturesAndOkGetsNoLicence() throws Exception {
		Program.Run run = Program.workbench(dir.resolve("ws"), LicensingProbes.PreferencePage.class);
		// AAT and SCVT are asked for at start and refused
		assertEquals("", run.probe("checkedOutAtStart"));
		String boxes = run.probe("checkboxes");
		// the AAT perspective's views count a use of AAT even though it is refused
		assertTrue(boxes.matches("AAT   \\(3 tokens(, in use)?\\)\\|GCE   \\(2 tokens\\)\\|Software Conformance Validation Tool \\(SCVT\\)   \\(3 tokens\\)\\|.*"), boxes);
		assertTrue(boxes.contains("RTE Generation   (8 tokens)") && boxes.endsWith("Save the state for all features"), boxes);
		assertEquals("true", run.probe("closed"));
		assertEquals("false,", run.probe("afterOk"));
		assertTrue(run.probe("errorsAfterOk").contains("Feature: AAT"), run.output);
	}
}
