/*
 * Starts the workbench program in a fresh workspace and compares, as one string, the wizard
 * delegates its probe lists.
 */
package com.calveria.ab.aat.ui.wizards;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.calveria.ab.test.Program;
import com.calveria.ab.test.probe.WizardsProbes;

/** The new-element wizard delegates of 2.1 (part 021) and 3.x (part 032) over 009, as the program registers them. */
class WizardsProgramTest {

	@TempDir
	Path dir;

	@Test
	void theNewWizardTakesTheReleasesDelegate() throws Exception {
		Program.Run run = Program.workbench(dir.resolve("ws"), WizardsProbes.Delegates.class);
		// Each entry is a release prefix, a colon and a delegate class name; entries are separated
		// by single spaces, in the order the probe reports them.
		assertEquals("aat21:RunnableEntityWaitPointNewWizardDelegate aat30:RunnableEntityExplicitDataPointNewizardDelegate"
				+ " aat30:AtomicSoftwareComponentTypePortPrototypeNewWizardDelegate", run.probe("delegates"), run.output);
	}
}
