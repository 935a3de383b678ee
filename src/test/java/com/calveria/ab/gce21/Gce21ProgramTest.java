/*
 * Checks the GCE 2.1 tools in two ways. Two tests start the workbench with a probe class and
 * compare the strings it reports under named keys. One test builds a refined and a vendor module
 * definition in memory with the 2.1 factory and calls the vendor-specific rules of RulesForBMD and
 * a choice rule of RulesForBundleConfiguration directly. The helpers named and container shorten
 * building the definitions, and container also attaches the new container to the list it is given.
 * Each rule returns null when it finds nothing and a message otherwise, which is what the
 * assertions test.
 */
package com.calveria.ab.gce21;

import static org.junit.jupiter.api.Assertions.assertAll;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.calveria.ab.gce21.validation.constraints.RulesForBMD;
import com.calveria.ab.gce21.validation.constraints.RulesForBundleConfiguration;
import com.calveria.ab.test.Program;
import com.calveria.ab.test.probe.Gce21Probes;

import autosar21.ecucdescription.EcucdescriptionFactory;
import autosar21.ecucdescription.ModuleConfiguration;
import autosar21.ecucparameterdef.ChoiceContainerDef;
import autosar21.ecucparameterdef.EcucparameterdefFactory;
import autosar21.ecucparameterdef.FloatParamDef;
import autosar21.ecucparameterdef.IntegerParamDef;
import autosar21.ecucparameterdef.ModuleDef;
import autosar21.ecucparameterdef.ParamConfContainerDef;
import autosar21.genericstructure.infrastructure.identifiable.Identifiable;

/** The GCE 2.1 ECUC editors (080), EPC and EPD explorers (081, 082), rule sets (084) and rule test harness (085), run in the program. */
class Gce21ProgramTest {

	@TempDir
	Path dir;

	@Test
	void explorersEditorsRulesAndHarnessWorkOnA21Configuration() throws Exception {
		Program.Run run = Program.workbench(dir.resolve("ws"), Gce21Probes.Workbench.class);
		// assertAll runs every check and reports all failures together, so one wrong probe does
		// not hide the others.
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

	/**
	 * Sets the short name and returns the same element, so creating and naming fit in one
	 * expression.
	 */
	static <T extends Identifiable> T named(T element, String shortName) {
		element.setShortName(shortName);
		return element;
	}

	/**
	 * Accepts any list that takes a ParamConfContainerDef, so the same helper adds to a module's
	 * containers, a container's sub-containers or a choice's choices.
	 */
	static ParamConfContainerDef container(java.util.List<? super ParamConfContainerDef> parent, String shortName) {
		ParamConfContainerDef container = named(EcucparameterdefFactory.eINSTANCE.createParamConfContainerDef(), shortName);
		parent.add(container);
		return container;
	}

	/** The 2.1 vendor specific definition rules (084) compare with the refined definition at the same place only, and none of them throws. */
	@Test
	void vendorSpecificRulesFindTheRefinedCounterpartAtTheSamePlace() {
		EcucparameterdefFactory f = EcucparameterdefFactory.eINSTANCE;
		// refined: choice C { Alt }, A { Min = 1.0 (float), Opt (lower multiplicity unset), Int (integer), Y (lower 1) }
		ModuleDef refined = named(f.createModuleDef(), "Ref");
		ChoiceContainerDef c = named(f.createChoiceContainerDef(), "C");
		refined.getContainers().add(c);
		container(c.getChoices(), "Alt");
		ParamConfContainerDef a = container(refined.getContainers(), "A");
		FloatParamDef min = named(f.createFloatParamDef(), "Min");
		min.setDefaultValue(1.0);
		min.setLowerMultiplicity("0");
		IntegerParamDef opt = named(f.createIntegerParamDef(), "Opt");
		IntegerParamDef integer = named(f.createIntegerParamDef(), "Int");
		integer.setLowerMultiplicity("0");
		a.getParameters().add(min);
		a.getParameters().add(opt);
		a.getParameters().add(integer);
		container(a.getSubContainers(), "Y").setLowerMultiplicity("1");
		// vendor: C as a parameter container, A { Int as a float, X { Y (lower 0, multiple configuration) } }, B { Min = 5.0 }
		ModuleDef vendor = named(f.createModuleDef(), "Vendor");
		vendor.setRefinedModuleDef(refined);
		ParamConfContainerDef vendorC = container(vendor.getContainers(), "C");
		ParamConfContainerDef vendorA = container(vendor.getContainers(), "A");
		FloatParamDef floatInt = named(f.createFloatParamDef(), "Int");
		vendorA.getParameters().add(floatInt);
		ParamConfContainerDef y = container(container(vendorA.getSubContainers(), "X").getSubContainers(), "Y");
		y.setLowerMultiplicity("0");
		y.setMultipleConfigurationContainer(true);
		FloatParamDef otherMin = named(f.createFloatParamDef(), "Min");
		otherMin.setDefaultValue(5.0);
		container(vendor.getContainers(), "B").getParameters().add(otherMin);

		// The rules are called directly on the built elements, with no workbench and no resource.
		RulesForBMD rules = new RulesForBMD();
		// B has no counterpart, so neither has its Min; X has none, so neither has X/Y
		assertNull(rules.vendorSpecificParamDefDefaultValue(otherMin));
		// The refined A does hold a Y with lower multiplicity 1, but the vendor Y lies under X,
		// which has no counterpart, so its 0 is never compared with that 1.
		assertNull(rules.vendorSpecificContainerDefLowerMultiplicity(y));
		assertNull(rules.paramConfContainerDefMultipleConfigurationModified(y));
		// a refined counterpart of another kind is skipped or reported, not cast
		assertNull(rules.missingConfigParameterInVendorSpecific(vendorC));
		assertNull(rules.paramConfContainerDefMultipleConfigurationModified(vendorC));
		// The vendor Int is a float and the refined Int an integer, so the float limit rule
		// returns the kind mismatch as its message.
		assertEquals("A FloatParamDef was expected, but a IntegerParamDef was found", rules.vendorSpecificConfigParameterFloatLowerLimit(floatInt));
		// a missing parameter without lower multiplicity is reported
		assertTrue(rules.missingConfigParameterInVendorSpecific(vendorA).startsWith("Configuration Parameter \"Opt\" is missing"));
		// a choice with upper multiplicity "*" allows any number
		c.setLowerMultiplicity("0");
		c.setUpperMultiplicity("*");
		// The configuration holds no containers, and the choice C with lower 0 and upper "*"
		// accepts that count of zero.
		ModuleConfiguration conf = EcucdescriptionFactory.eINSTANCE.createModuleConfiguration();
		conf.setDefinition(refined);
		assertNull(new RulesForBundleConfiguration().choiceContainerDefMultiplicityAndConfiguration(conf));
	}
}
