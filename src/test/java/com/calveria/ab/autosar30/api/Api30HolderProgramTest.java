package com.calveria.ab.autosar30.api;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.calveria.ab.test.Program;
import com.calveria.ab.test.probe.Api30Probes;

/** The 3.x API wrappers (039) that the 3.x holder (056) hands to a 3.x binding of 026, in the program. */
class Api30HolderProgramTest {

	@TempDir
	Path dir;

	@Test
	void dataReadAccessPortChooserReadsAndSetsThroughThe3xApi() throws Exception {
		Program.Run run = Program.headless(dir.resolve("ws"), Api30Probes.Headless.class);
		assertEquals("com.calveria.ab.aat30.bindings.swcomponenttemplate.swcinternalbehavior.dataelements.instanceref.DataReadAccessDataElementRPortPrototypeBinding", run.probe("binding"), run.output);
		// the R-ports of the runnable's component (found through the access, runnable, behavior), and none to clear it
		assertEquals("In,-", run.probe("choices"), run.output);
		// a new port clears the data element chosen for the old one
		assertEquals("true In true", run.probe("set"), run.output);
		// an instance reference value set again holds the new target with the new contexts only
		assertEquals("Run Ib", run.probe("instanceRef"), run.output);
	}
}
