package com.calveria.ab.aat20.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.calveria.ab.test.Program;
import com.calveria.ab.test.probe.Aat20Probes;

/** The AAT 2.0 software explorer: refused without the AAT licence; behind the check, its tree of a 2.0 model and its actions. */
class Aat20UiProgramTest {

	@TempDir
	Path dir;

	@Test
	void softwareExplorerShowsAndEditsA20Model() throws Exception {
		Program.Run run = Program.workbench(dir.resolve("ws"), Aat20Probes.Explorer.class);
		// the explorer needs the AAT licence, which the licence stand-in refuses
		assertEquals("false", run.probe("licensed"));
		assertEquals("0", run.probe("explorerItems"));
		// the tree of the software explorer below an atomic component type: categories, ports, interface, behavior
		assertEquals("Swc| Provided ports|  SpeedOut (/Demo/SpeedIf)|   Sender annotations|   IO HW abstraction server annotations|   SpeedIf"
				+ "| Required ports| SwcBehavior (/Demo/Swc)|  Runnables|   Run ()|  Events|  Exclusive areas|  Inter runnable variables"
				+ "|  Per instance memories", run.probe("swcTree"));
		// the categories' actions, answered as a user would: a provided port and a runnable, saved in the file
		assertEquals("SpeedOut>PPortPrototype,SpeedOut2>PPortPrototype", run.probe("ports"));
		assertEquals("Runnables| Run ()| Run2 (Run2)", run.probe("runnables"));
		assertEquals("RawConst", run.probe("constants"));
		assertEquals("true", run.probe("saved"));
		// the AAT explorer, also refused; behind the check, the packages of the model
		assertEquals("false", run.probe("aatLicensed"));
		assertEquals("AUTOSAR| Demo", run.probe("aatTree"));
		// an implementation without internal behavior: the per instance memory size dialog opens, with no memory to choose
		assertEquals("0", run.probe("memorySizeChoices"));
		// the mapping edition page starts with the mapped atomic prototypes checked, the one inside a composition prototype too
		assertEquals("Nested:null,Single:null", run.probe("alreadyMapped"));
		// a service component type created in the package, then a service and a calibration prototype in a composition
		assertEquals("Swc>AtomicSoftwareComponentType,Svc>ServiceComponentType", run.probe("componentTypes"));
		assertEquals("SvcProto>Svc,CalProto>Cal", run.probe("prototypes"));
		// the compu constant created on a scale is held by the scale and shown below it
		assertEquals("CompuScaleConstantContents>CompuConst", run.probe("compuScaleContents"));
		assertEquals("1", run.probe("compuScaleChildren"));
	}
}
