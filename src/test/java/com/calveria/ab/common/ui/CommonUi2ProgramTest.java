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
		assertEquals("true 0", run.probe("cleaned"));
		assertEquals("true Base", run.probe("category"));
		// Validate Selection on the file marks it again; the AAT preference page stores the byte order chosen (no default is set)
		assertEquals("true", run.probe("validatedSel"));
		assertEquals("->MOST-SIGNIFICANT-BYTE-FIRST", run.probe("preference"));
		assertEquals("true", run.probe("newProject"));
	}
}
