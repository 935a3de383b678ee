package com.calveria.ab.common.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.calveria.ab.test.Program;
import com.calveria.ab.test.probe.CommonUiProbes;

/** The common UI in the workbench: perspective, physical and logical views, ARPackage editor, new file wizard, a read-only file. */
class CommonUiProgramTest {

	@TempDir
	Path dir;

	@Test
	void workbenchShowsTheModelOfAProjectAndEditsIt() throws Exception {
		Program.Run run = Program.workbench(dir.resolve("ws"), CommonUiProbes.Workbench.class);
		assertEquals("com.calveria.ab.aat.ui.perspective", run.probe("perspective"));
		String physical = run.probe("physical");
		assertEquals("demo| demo.arxml|  Demo|   Components|   Types", physical);
		// a warning on the package's first sub-package and an error on the next: the error overlay; the by-category
		// dispatcher offers itself again when the first child is no Identifiable and a later one is
		assertEquals("[addOverlay error.gif]", run.probe("packageOverlay"));
		assertEquals("true true", run.probe("canDispatch"));
		// an action made with a class name calls the method on an instance of that class, with the target
		assertEquals("true", run.probe("delegatingAction"));
		// the package selector, locked: the package chosen in its dialog is the target; a package of a file not loaded selects nothing
		assertEquals("Demo true", run.probe("packageSelector"));
		String doc = run.probe("doc");
		assertTrue(doc.contains("<b>Demo</b>"), doc);
		// the logical views need the AAT licence, which the licence stand-in refuses
		assertEquals("false", run.probe("logicalLicensed"));
		assertEquals("0", run.probe("logicalItems"));
		String editor = run.probe("editor");
		assertTrue(editor.startsWith("com.calveria.ab.common.ui.editors.genericstructure.infrastructure.autosar.ArPackageFormEditor Demo"), editor);
		assertTrue(editor.contains("Overview"), editor);
		assertEquals("true", run.probe("finishEnabled"));
		String template = Files.readString(Paths.get("plugins/com.calveria.ab.common.ui/templates/autosar.xml"));
		assertEquals(template.replaceAll("\\s+", " ").trim(), run.probe("newFile"));
		// a location typed with Default unchecked: the new file is made there and linked
		assertEquals("true true true", run.probe("linkedFile"));
		// a change to a read-only file asks; refused, it is rolled back; allowed, the file becomes writable
		assertEquals("[Resource is read-only] Demo true", run.probe("readOnlyCancel"));
		assertEquals("[Resource is read-only] Renamed false", run.probe("readOnlyOK"));
		assertEquals("true", run.probe("readOnlySaved"));
		// a listener of the check list reads the checks that Select all, then Deselect all, made
		assertEquals("[1, 0]", run.probe("checkList"));
		// the path tree shows the selected path on its first refresh, and on one after its value grew
		assertEquals("[b, c]", run.probe("treeFieldPath"));
		// restored frames whose last project is gone: none is added and the view keeps the workspace as its input
		assertEquals("1 true", run.probe("frames"));
	}
}
