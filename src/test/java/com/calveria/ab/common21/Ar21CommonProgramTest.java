package com.calveria.ab.common21;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.calveria.ab.test.Program;
import com.calveria.ab.test.probe.Ar21CommonProbes;

/**
 * The AUTOSAR 2.1 common parts on a loaded 2.1 model: AutosarAddCommand (052) through the model's
 * command stack, the 2.1 PrintService labels, the Api21 wrappers (038) behind ApiHolderAUTOSAR21 and
 * the neighborhood selectors of a port.
 */
class Ar21CommonProgramTest {

	@TempDir
	Path dir;

	@Test
	void addsPrintsAnswersAndFindsNeighbors() throws Exception {
		Program.Run run = Program.headless(dir.resolve("ws"), Ar21CommonProbes.Model.class);
		assertEquals("If,Swc,Comp,Ib", run.probe("elements"));
		assertEquals("true", run.probe("uuid"));
		assertEquals("Out0 Out,In,Spare,Out0", run.probe("addedPort"));
		assertEquals("Out,In,Spare", run.probe("afterUndo"));
		assertEquals("/Demo | /Demo/If | Speed : ? | /Demo/Swc | Out (/Demo/If) | /Demo/Comp/A | Out[A]->In[B]", run.probe("labels"));
		assertEquals("4", run.probe("apiElements"));
		assertEquals("Out", run.probe("apiShortName"));
		assertEquals("true", run.probe("apiPortOwner"));
		assertEquals("true", run.probe("apiConnectorOwner"));
		assertEquals("true", run.probe("apiPackage"));
		assertEquals("true false", run.probe("apiIsPort"));
		assertEquals("null|Every 10 ms", run.probe("apiEventLongName"));
		// the connectors on the port, the accesses through it (not those through another port), and
		// a delegation found by its outer port, which stays a port of its composition
		assertEquals("Conn,Deleg", run.probe("neighborsDirect"));
		assertEquals("WriteOut", run.probe("neighborsIndirect"));
		assertEquals("Deleg ports:CompOut", run.probe("outerPortNeighbors"));
	}
}
