package com.calveria.ab.aat30.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.calveria.ab.test.Program;
import com.calveria.ab.test.probe.Aat3xExplorersProbes;

/** The AAT 3.x explorers: refused without the AAT licence; behind the check, their trees of a 3.x model and their actions. */
class Aat3xExplorersProgramTest {

	@TempDir
	Path dir;

	@Test
	void explorersShowAndEditA3xModel() throws Exception {
		Program.Run run = Program.workbench(dir.resolve("ws"), Aat3xExplorersProbes.Explorers.class);
		// every explorer needs the AAT licence, which the licence stand-in refuses
		assertEquals("false/0,false/0,false/0,false/0,false/0", run.probe("licensed"));
		assertEquals("Mode declaration groups| Modes", run.probe("modeGroups"));
		// the actions of the software and AAT explorers, answered as a user would, saved in the file
		assertEquals("Sub,Sub2", run.probe("subPackages"));
		assertEquals("true", run.probe("saved"));
		// a constant dropped on a package: its copy keeps the value, undo takes it away; a value inside an array is refused
		assertEquals("5,0,false", run.probe("constantDrop"));
		// a record layout group confirmed with its record layout choice left empty; a signal mapping whose instance ref names the system's composition
		assertEquals("true,1", run.probe("layoutGroupNoLayout"));
		// a V added to a group nested in that one, which has no record layout of its own: its dialog opens, the V is added
		assertEquals("true,Ax", run.probe("layoutVNoLayout"), run.output);
		assertEquals("Sig,De,true", run.probe("signalMapping"));
	}
}
