package com.calveria.ab.aat21.ui.editors;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.calveria.ab.test.Program;
import com.calveria.ab.test.probe.Aat21EditorsProbes;

/** The AUTOSAR 2.1 Integer, Real, Record type, DataAccessPoint and Measurable form editors (parts 008, 018), in the workbench. */
class Aat21EditorsProgramTest {

	@TempDir
	Path dir;

	@Test
	void eachElementOpensInItsEditorWithItsSections() throws Exception {
		Program.Run run = Program.workbench(dir.resolve("ws"), Aat21EditorsProbes.Editors.class);
		// the range and record element sections are the ones of part 008, titled from its plug-in's strings
		assertEquals("IntegerTypeFormEditor[General Information, Comments, Internal, Range, Documentation]"
				+ " | RealTypeFormEditor[General Information, Comments, Internal, Range, Documentation]"
				+ " | RecordTypeFormEditor[General Information, Comments, Internal, Record Elements, Documentation]"
				+ " | DataAccessPointFormEditor[General Information, Comments, Internal, Specific Information, Documentation]"
				+ " | MeasurableFormEditor[General Information, Comments, Internal, Specific Information, Documentation]",
				run.probe("editors"), run.output);
		assertEquals("Speedy Speed", run.probe("undo"));
		// a real type's editor is the real type one of part 008
		assertEquals("true", run.probe("realTypeEditor"));
		// the Advanced page's details of one record element after another: the form keeps as many parts
		assertEquals("[3, 3, 3]", run.probe("detailsParts"));
	}
}
