/*
 * Runs the workbench with Ar20CommonProbes.Editor on a 2.0 model. It checks the labels of a type,
 * a port, a component and a connector, the requesting ports still free, and the long name and desc
 * written in the editor and saved.
 */
package com.calveria.ab.common20;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.calveria.ab.test.Program;
import com.calveria.ab.test.probe.Ar20CommonProbes;

/** The AUTOSAR 2.0 printers and utilities (part 048) and Long Name and Desc bindings (part 049), in the workbench. */
class Ar20CommonProgramTest {

	@TempDir
	Path dir;

	@Test
	void labelsOfA20ModelAndItsLongNameAndDescWrittenInTheEditor() throws Exception {
		Program.Run run = Program.workbench(dir.resolve("ws"), Ar20CommonProbes.Editor.class);
		// Four labels joined by " | "; the brackets of the range follow the interval types of its
		// limits, the same rule Ar20CommonTest traces.
		assertEquals("Speed [0 .. 255[ | Out (/Demo/If) | /Demo/Comp/A | Conn: A-Out(If) -> B-In(If)", run.probe("labels"));
		// A.Out is already connected to B.In
		assertEquals("[A.In (/Demo/If)]", run.probe("freeRequesters"));
		// The package's long name, then its desc, as the model holds them.
		assertEquals("Demo package / Types and components", run.probe("model"));
		// The saved file must hold the desc and the long name in their 2.0 element nesting.
		String saved = run.probe("saved");
		assertTrue(saved.contains("<DESC> <ML-DATA2> <L2S> <SL-DATA2>Types and components</SL-DATA2>"), saved);
		assertTrue(saved.contains("<LONG-NAME> <ML-DATA4> <L4S> <SL-DATA4>Demo package</SL-DATA4>"), saved);
	}
}
