/*
 * Runs the workbench with CommonUi2Probes.Workbench on a 2.1 model. In one run it checks editor
 * texts read back after save, the validation scripts and their markers, a preference, several
 * wizards, the decorators, and the saving of a new model. Answers such as "Demo package|Demo
 * package" give the value as typed, then as read from the file, so both halves must match.
 */
package com.calveria.ab.common.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.calveria.ab.test.Program;
import com.calveria.ab.test.probe.CommonUi2Probes;

/** The common editors, scripts and wizards on a 2.1 model in the workbench. */
class CommonUi2ProgramTest {

	@TempDir
	Path dir;

	@Test
	void editorSavesTheLongNameAndDescOfA21Element() throws Exception {
		Program.Run run = Program.workbench(dir.resolve("ws"), CommonUi2Probes.Workbench.class);
		// typed in the ARPackage editor, saved to the file and read back from it
		assertEquals("Demo package|Demo package", run.probe("longName"));
		assertEquals("Holds the demo|Holds the demo", run.probe("desc"));
		// the scripts of 043 on a model naming a missing interface: Validate Project marks it, Clean problem markers clears it
		assertEquals("[ecl.emf.validation.problem.marker]", run.probe("validated"));
		// true, then the number of markers left, which is none after cleaning.
		assertEquals("true 0", run.probe("cleaned"));
		assertEquals("true Base", run.probe("category"));
		// Validate Selection on the file marks it again; the AAT preference page stores the byte order chosen (no default is set)
		assertEquals("true", run.probe("validatedSel"));
		// The stored preference, printed after "->".
		assertEquals("->MOST-SIGNIFICANT-BYTE-FIRST", run.probe("preference"));
		// true once the New Project wizard has made the project.
		assertEquals("true", run.probe("newProject"));
		// Validate related on the component (its unresolved interface left out) marks the file; the report names the proxy
		assertEquals("true", run.probe("validatedRelated"));
		// The report file's name and a flag, as the probe prints them.
		assertEquals("[validation_report_demo_D.csv true]", run.probe("report"));
		// the decorators: AUTOSAR overlay on a model file (twice), red on the root that reaches a proxy, none on an
		// identifiable, the error overlay on a tree node of the marked R-port (owned by its component)
		assertEquals("[addOverlay0][addOverlay0][red][][addOverlay2]", run.probe("decorators"));
		assertEquals("[Main:6]", run.probe("tabs"));
		// the ARPackage wizard on the file refuses a name that is no identifier, then adds the package named
		assertEquals("false Short Name \"1Pkg\" is not MISRA-C Compliant nor respects Indentifier syntax. [Demo, Extra]",
				run.probe("arPackage"));
		// new AUTOSAR project, file and package in one session: dirty until Save All writes the package, a second one written by Save
		assertEquals("[true [Wrenches] false, true [Wrenches, Sockets] false]", run.probe("newModel"));
	}
}
