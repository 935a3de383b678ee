package com.calveria.ab.aat21.project.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.calveria.ab.test.Program;
import com.calveria.ab.test.probe.Aat21ExplorersProbes;

/** The 2.1 logical views and the AAT21 ECU, Mapping and System explorers: refused without the AAT licence; behind the check, their trees of a 2.1 model and their actions. */
class Aat21ExplorersProgramTest {

	@TempDir
	Path dir;

	@Test
	void viewsShowAndEditA21Project() throws Exception {
		Program.Run run = Program.workbench(dir.resolve("ws"), Aat21ExplorersProbes.Views.class);
		// the logical views and explorers need the AAT licence, which the licence stand-in refuses
		assertEquals("false/0,false/0,false/0,false/0", run.probe("licensed"));
		// the providers that ServiceManager registered when the bundle started: the project node of each view and its categories
		assertEquals("P/demo21| Commons|  Types| Port Interfaces|  Speed", run.probe("softwareTree"));
		assertEquals("P/demo21| Ecu0|System|P/demo21| Systems|  Sys", run.probe("viewTrees"));
		// a sub-package and two ECUs (an ECU category's action, the ECU view's Create ECU entry), answered as a user would, saved
		assertEquals("Sub,Int8,Speed,Ecu0,Sys,Ecu1,Ecu2", run.probe("elements"));
		// the ECU, System and Mapping explorers' content providers give the model's tree (tree/*21.tree): packages, then each view's elements
		assertEquals("AUTOSAR| Demo|  Sub|  Ecu0|  Ecu1|  Ecu2 / AUTOSAR| Demo|  Systems|   Sys|  System signals|  Sub|   Systems|   System signals"
				+ " / AUTOSAR| Demo|  Systems|   Sys|  Sub|   Systems", run.probe("explorers"));
		assertEquals("true", run.probe("saved"));
	}
}
