/*
 * Runs the program headless in a fresh workspace under the temporary directory and checks the
 * values its binding probes report by name. Every probe value is a string, so the assertions
 * compare class names, comma-joined choice lists and "flag value" pairs as text.
 */
package com.calveria.ab.aat.bindings;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.calveria.ab.test.Program;
import com.calveria.ab.test.probe.BindingsProbes;

/** The reference-chooser bindings of 006 as 014 (AUTOSAR 2.1) and 026 (3.x) register them, in the program. */
class BindingsProgramTest {

	@TempDir
	Path dir;

	@Test
	void portInterfaceChooserAndRteEventModeDependency() throws Exception {
		Program.Run run = Program.headless(dir.resolve("ws"), BindingsProbes.Headless.class);
		// Passing run.output as the message prints the program's output when this first check
		// fails, which shows why the probes may have given nothing.
		assertEquals("com.calveria.ab.aat21.bindings.swcomponenttemplate.components.PPortPrototypeProvidedInterfaceBinding", run.probe("binding21"), run.output);
		// every port interface of the model, and none to clear it
		assertEquals("-,Speed,Diag", run.probe("choices21"));
		assertEquals("true Speed", run.probe("set21"));
		assertEquals("com.calveria.ab.aat30.bindings.swcomponenttemplate.swcinternalbehavior.rteevents.RteEventModeDependencyDelegatingPropertyBinding", run.probe("binding3x"));
		// an event without a mode dependency gets a new ModeDisablingDependency to hold the modes
		assertEquals("true ModeDisablingDependency", run.probe("modeDependency3x"));
	}
}
