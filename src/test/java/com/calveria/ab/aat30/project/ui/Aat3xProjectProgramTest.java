package com.calveria.ab.aat30.project.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.calveria.ab.test.Program;
import com.calveria.ab.test.probe.Aat3xProjectProbes;

/** The 3.x logical views: refused without the AAT licence; behind the check, their item providers on a 3.x project and its actions. */
class Aat3xProjectProgramTest {

	@TempDir
	Path dir;

	@Test
	void softwareViewShowsAndEditsA3xProject() throws Exception {
		Program.Run run = Program.workbench(dir.resolve("ws"), Aat3xProjectProbes.Views.class);
		// the logical views need the AAT licence, which the licence stand-in refuses
		assertEquals("false", run.probe("licensed"));
		assertEquals("0", run.probe("logicalItems"));
		// the providers that ServiceManager registered: the project node and its categories (paths "A/B" of @Tree parents)
		assertEquals("Software| Commons|  Types|  Mode Declaration Groups", run.probe("softwareTree"));
		assertEquals("ProjectECUCategory,ProjectSystemCategory,ProjectSystemMappingCategory", run.probe("viewRoots"));
		// two actions answered as a user would: a base type and a sub-package, shown in the tree and saved
		assertEquals("Sub", run.probe("subPackages"));
		// an ECU goes to the package chosen in its create dialog, not to the package it was created from
		assertEquals("Ecu9|0", run.probe("ecuPackage"));
		// a type, a constant and a cluster go to the package chosen in their create dialogs too
		assertEquals("Ecu9,Bool9,Const9,Can9|0", run.probe("chosenPackage"));
		assertEquals("Software| Commons|  Types|  Base Types|  Mode Declaration Groups|  Data Definition Properties Elements"
				+ "| Base Types|  not yet implemented| Data Definition Properties Elements|  Base Types", run.probe("softwareTreeAfter"));
		assertEquals("true", run.probe("saved"));
		assertEquals("P1 (?) - P1 (?)", run.probe("pinLabel"));
		// an array type without element is labelled with "?"; a frame triggering dropped on a channel is refused
		assertEquals("Arr : array of ?", run.probe("arrayLabel"));
		assertEquals("false", run.probe("frameDrop"));
		// a resource consumption's usages are its children; a mapping sharing its ECU is labelled although a component has no target
		assertEquals("1", run.probe("consumptionChildren"));
		assertEquals("Ecu (A ...)", run.probe("mappingLabel"));
		// a generic axis without axis type: its create action opens with no parameter type to pick, and is cancelled
		assertEquals("cancelled, ok false", run.probe("untypedAxisParameter"));
	}
}
