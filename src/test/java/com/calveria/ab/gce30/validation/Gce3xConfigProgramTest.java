package com.calveria.ab.gce30.validation;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.calveria.ab.test.Program;
import com.calveria.ab.test.probe.Gce3xConfigProbes;

/** The GCE 3.x rule sets (part 093), their test harness (094), the EPC design explorer (092) and the ECUC editors (091), run in the program. */
class Gce3xConfigProgramTest {

	@TempDir
	Path dir;

	@Test
	void validateGivesTheGceFindingsAndTheHarnessPassesItsCases() throws Exception {
		Program.Run run = Program.headless(dir.resolve("ws"), Gce3xConfigProbes.Headless.class);
		assertEquals("53", run.probe("rules"));
		// bundle definition, BSW module description and ECU configuration rules on one model
		assertEquals("4:Default value of Float Parameter Definition \"/Defs/Can/CanGeneral/CanClock\" is not allowed: 500.0 out of range [1.0;100.0]."
				+ " | 4:Configuration Parameter \"CanClock\" is missing in Vendor Specific Module Definition \"/Defs/CanVendor\""
				+ " | 4:Modules with definition \"CanVendor\" are missing in ECU Configuration \"/Conf/Ecu\".", run.probe("modelProblems"));
		assertEquals("true", run.probe("harnessActivable"));
		assertEquals("Total of testcases: 47 | Passes: 47 | Failures: 0 | Errors: 0", run.probe("harnessSummary"));
	}

	@Test
	void designExplorerInstantiatesFromTheBswDescriptionAndEditorsEdit() throws Exception {
		Program.Run run = Program.workbench(dir.resolve("ws"), Gce3xConfigProbes.Workbench.class);
		assertEquals("false/0", run.probe("licensed"));
		assertEquals("Conf| Module configurations|  CanDesign|   CanGeneral|    Parameters|    References", run.probe("designTree"));
		// made from the BSW implementation CanImpl: its vendor specific definition CanVendor, with the definition's default value
		assertEquals("CanVendor CanImpl CanTimeout=5", run.probe("made"));
		// the BSW editors write through 088's controllers
		assertEquals("BswModuleEntryFormEditor Can_Write", run.probe("editor.BswModuleEntryImpl"));
		assertEquals("9 61", run.probe("bswEdited"));
		assertEquals("ContainerFormEditor CanGeneral", run.probe("editor.ContainerImpl"));
		assertEquals("ParameterValueFormEditor @parameterValues.0", run.probe("editor.IntegerValueImpl"));
		assertEquals("ModuleConfigurationFormEditor CanDesign", run.probe("editor.ModuleConfigurationImpl"));
		assertEquals("ModuleDefFormEditor Can", run.probe("editor.ModuleDefImpl"));
		assertEquals("3", run.probe("edited"));
	}
}
