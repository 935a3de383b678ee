package com.calveria.ab.gce21;

import static org.junit.jupiter.api.Assertions.assertAll;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.calveria.ab.test.Program;
import com.calveria.ab.test.probe.Gce21Probes;

/** The GCE 2.1 ECUC editors (080), EPC and EPD explorers (081, 082), rule sets (084) and rule test harness (085), run in the program. */
class Gce21ProgramTest {

	@TempDir
	Path dir;

	@Test
	void explorersEditorsRulesAndHarnessWorkOnA21Configuration() throws Exception {
		Program.Run run = Program.workbench(dir.resolve("ws"), Gce21Probes.Workbench.class);
		assertAll(() -> assertEquals("51", run.probe("rules")),
				() -> assertEquals("2:Upper limit of Integer Parameter Definition \"/Gce/Vendor/Con/Int\"changed from corresponding one into refined Module Definition \"/Gce/Vendor\""
				+ " | 4:Module configuration \"Cfg\": The Integer defined from the IntegerParameter \"42\" does not respect its range definition ([0,10])"
				+ " | 4:Container \"Con\" is missing in Module Configuration \"/Gce/Empty\"", run.probe("problems")),
				// the explorers need the GCE licence, which the licence stand-in refuses
				() -> assertEquals("false/0", run.probe("licensed")),
				// behind the check: the explorers' trees, a new ECU configuration and its new module configuration (EPC)
				() -> assertEquals("Gce| Module definitions|  Std|   Con| ECU parameter definitions|  Epd|   /Gce/Std", run.probe("epdTree")),
				() -> assertEquals("Gce| Module configurations|  Cfg|   Con|    Parameters|    References|  Empty|  Cfg2|   Con|    Parameters|    References"
						+ "| Ecu|  /Gce/Cfg| Ecu2|  /Gce/Cfg2", run.probe("epcTree")),
				() -> assertEquals("EcuConfigurationFormEditor,ModuleConfigurationFormEditor,ContainerFormEditor,ParameterValueFormEditor,ConfigReferenceValueFormEditor,"
						+ "EcuParameterDefinitionFormEditor,ModuleDefFormEditor,ContainerDefFormEditor,ConfigParameterFormEditor,ConfigReferenceFormEditor", run.probe("editors")),
				() -> assertEquals("ChooseConfigParameterTypeWizardPage,GenericNewWizardPage", run.probe("parameterWizard")),
				() -> assertEquals("true true", run.probe("saved")),
				// the registered cases (bundle configuration, bundle definition, EPC) pass on the inputs shipped with the harness
				() -> assertEquals("Total of testcases: 30 | Passes: 30 | Failures: 0 | Errors: 0", run.probe("harnessSummary")));
	}

	@Test
	void logicalViewsPropertiesCommandsAndApiGeneratorOnA21Configuration() throws Exception {
		Program.Run run = Program.workbench(dir.resolve("ws"), Gce21Probes.Config.class);
		// the logical views need the GCE licence, which the licence stand-in refuses; behind the check, their item providers
		assertAll(() -> assertEquals("false/0", run.probe("logicalLicensed")),
				() -> assertEquals("P/cfg21| Module Definitions|  Mod|   Gen", run.probe("logicalEpd")),
				() -> assertEquals("ModCfg/Gen:5 isDefault.gif", run.probe("made")),
				() -> assertEquals("P/cfg21| Module Configurations|  ModCfg|   Gen| Ecu|  ModCfg|   Gen", run.probe("logicalEpc")),
				() -> assertEquals("Erros in ModCfg", run.probe("confirm")),
				() -> assertEquals("1", run.probe("containers")),
				() -> assertEquals("true", run.probe("described")),
				() -> assertEquals("List <Container> lst=gce.findContainers(md, \"Opt\");", run.probe("choiceApi")),
				() -> assertEquals("Parameter=Speed  [0 , 10] : |Value=5|Comes From=isDefault.gif|Definition=/Cfg/Mod/Gen/Speed|Definition Short Name=Speed"
						+ "|Definition Lower Multiplicity=1|Definition Upper Multiplicity=1|Definition Default Value=5|Definition Min=0|Definition Max=10", run.probe("fields")),
				() -> assertEquals("7", run.probe("written")),
				() -> assertEquals("<SHORT-NAME>ModCfg</SHORT-NAME> <CONTAINERS> <CONTAINER> <SHORT-NAME>Gen</SHORT-NAME> <DEFINITION-REF DEST=\"PARAM-CONF-CONTAINER-DEF\">/Cfg/Mod/Gen</DEFINITION-REF>"
						+ " <PARAMETER-VALUES> <INTEGER-VALUE> <DEFINITION-REF DEST=\"INTEGER-PARAM-DEF\">/Cfg/Mod/Gen/Speed</DEFINITION-REF> <VALUE>7</VALUE> </INTEGER-VALUE> </PARAMETER-VALUES>"
						+ " </CONTAINER> </CONTAINERS> <DEFINITION-REF DEST=\"MODULE-DEF\">/Cfg/Mod</DEFINITION-REF>", run.probe("saved")),
				() -> assertEquals("public class Mod extends GCEClass {|public Gen getGen() {|public static class Gen extends GCEClass {", run.probe("api")));
	}
}
