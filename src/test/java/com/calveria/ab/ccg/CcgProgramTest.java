package com.calveria.ab.ccg;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.calveria.ab.test.Program;
import com.calveria.ab.test.probe.CcgProbes;

/** The configuration code generator (040): New CCG Project, then Run of a template, from the EPC logical view. */
class CcgProgramTest {

	@TempDir
	Path dir;

	@Test
	void newCcgProjectAndRun() throws Exception {
		Program.Run run = Program.workbench(dir.resolve("ws"), CcgProbes.Workbench.class);
		assertEquals("true true [/ecu_ccg/src] [P/ecu_ccg]", run.probe("ccgProject"), run.output);
		// the workspace listeners are back once the project is made
		assertEquals("0", run.probe("listenersHeldOff"));
		// the template's properties, the configuration's qualified name and a parameter value
		assertTrue(run.output.contains("/* generated for Can */\n/* /Conf/CanConf */\n#define CAN_TIMEOUT 10\n"), run.output);
		// the actions offered at a menu's opening are released at the next one, which offers its own
		String provided = run.probe("providedStarted");
		assertTrue(provided.matches("0 (\\d+)/\\1") && !provided.endsWith(" 0/0"), provided);
		// an older template: first moduledef kept, metamodel beside the template, services and script types renamed
		assertEquals("true /Defs/Can /ecu_ccg/src/Old.ecore", run.probe("oldTemplate"));
		assertEquals("<%|metamodel /ecu_ccg/src/Old.ecore|import com.calveria.ab.ccg.services.MiscServices|%>|<%script"
				+ " type=\"autosar.objects\" name=\"gcePROPERTIES\"%>|moduledef=/Defs/Can|<%script type=\"autosar.objects\""
				+ " name=\"gceCOMMANDS\"%>|<%NoSuchContainer%>|", run.probe("updated"));
		// a template that fails reports false, its engine log kept
		assertEquals("false true", run.probe("failedRun"));
		// a value beyond the int that the generated metamodel holds fails the run
		assertEquals("false true", run.probe("overflow"));
		// a configuration of the loaded model written to a file is still in its package
		assertEquals("true true true", run.probe("written"), run.output);
	}
}
