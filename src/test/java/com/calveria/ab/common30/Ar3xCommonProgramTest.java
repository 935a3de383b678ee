/*
 * One workbench run with the 3.x common probe opens an editor on a small model and reports several
 * results. These are the printed labels, the add and paste results, how unset optional parts
 * print, and the Long Name and Desc as saved and re-read. The saved file is only searched for
 * fragments, so layout between elements is pinned only where the fragment itself contains
 * whitespace.
 */
package com.calveria.ab.common30;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.calveria.ab.test.Program;
import com.calveria.ab.test.probe.Ar3xCommonProbes;

/** The AUTOSAR 3.x printers and commands (part 056) and Long Name and Desc bindings (part 057), in the workbench. */
class Ar3xCommonProgramTest {

	@TempDir
	Path dir;

	@Test
	void labelsCommandsAndTheEditorsLongNameAndDesc() throws Exception {
		Program.Run run = Program.workbench(dir.resolve("ws"), Ar3xCommonProbes.Editor.class);
		// run.output is the failure message, so a wrong label string comes with everything the
		// program printed.
		assertEquals("/Demo | /Demo/Modes | Off | Speed ??? .. ???", run.probe("labels"), run.output);
		// the add names the new group apart from the one there; a paste without its source is refused, and undone
		assertEquals("false", run.probe("pasteWithoutSource"));
		assertEquals("Modes0 true Modes1 at 0", run.probe("added"));
		assertEquals("false", run.probe("undone"));
		// two of one name added together get names apart
		assertEquals("Twin Twin0", run.probe("addedTwo"));
		// unset optional parts print and list instead of throwing; models without file keep their own elements
		assertEquals("rev lab: null, labP1: , labP2: , state: null, issued by: null, date: , modifications:  | Body (?) | 1", run.probe("unset"));
		assertEquals("A B", run.probe("models"));
		assertEquals("Demo package / Modes and types", run.probe("model"));
		String saved = run.probe("saved");
		assertTrue(saved.contains("<LONG-NAME> <ML-DATA4> <L4S> <L4>Demo package</L4>"), saved);
		assertTrue(saved.contains("<L2>Modes and types</L2>"), saved);
		assertTrue(saved.contains(">/Demo/Modes/On</INITIAL-MODE-REF>"), saved);
		// Reading the saved file again yields the same long name, so the text survives a save and
		// a load.
		assertEquals("Demo package", run.probe("reread"));
	}
}
