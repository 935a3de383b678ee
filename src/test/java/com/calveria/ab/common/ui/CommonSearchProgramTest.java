/*
 * Runs the workbench with CommonSearchProbes.Workbench on a 2.1 model. It checks searches by long
 * name, by attribute and in the tree, then a compare, then two replaces whose result is read back
 * from the saved file.
 */
package com.calveria.ab.common.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.calveria.ab.test.Program;
import com.calveria.ab.test.probe.CommonSearchProbes;

/** The search, replace and compare scripts of 043 from the physical view's context menu, on a 2.1 model in the workbench. */
class CommonSearchProgramTest {

	@TempDir
	Path dir;

	@Test
	void searchReplaceAndCompareFromThePhysicalView() throws Exception {
		Program.Run run = Program.workbench(dir.resolve("ws"), CommonSearchProbes.Workbench.class);
		// Search Objects: long names containing "interface"; its decorator marks the hit shown in the view, not the other package
		assertEquals("[/Demo/Ifs, /Demo/Ifs/IfA]", run.probe("found"));
		// The hit shown in the view is decorated; the other package is not.
		assertEquals("true false", run.probe("decorated"));
		assertEquals("[/Demo/Ifs/IfB]", run.probe("attrFound"));
		assertEquals("[Swcs]", run.probe("treeSearch"));
		// The compare result lists each element with a count after its colon, in the order given.
		assertEquals("Compare ARPackage Ifs with ARPackage Swcs [ARPackage Swcs / ARPackage Ifs:3, shortName:3, MlData4:1, "
				+ "SenderReceiverInterface IfA:1, SenderReceiverInterface IfB:1, AtomicSoftwareComponentType Swc:2]", run.probe("compared"));
		// Replace Strings in Description changes the desc, not the long name; Replace References points the port at IfB
		assertEquals("[/Demo/Ifs/IfA]", run.probe("stringsFound"));
		assertEquals("[/Demo/Swcs/Swc/pOut]", run.probe("refsFound"));
		// The saved file's text; the checks below look for the new desc text, the unchanged long
		// name and the new interface reference.
		String saved = run.probe("saved");
		assertTrue(saved.contains("<L2>new speed</L2>") && saved.contains("<L4>Speed interface</L4>"), saved);
		assertTrue(saved.contains(">/Demo/Ifs/IfB</PROVIDED-INTERFACE-REF>"), saved);
	}
}
