/*
 * Checks the GCE 3.x rule sets, their test harness, the EPC design explorer and the ECUC editors.
 * A headless run and a workbench run each start the program with a probe class and compare the
 * strings it reports under named keys. The last test builds a refined and a vendor 3.x module
 * definition in memory and calls RulesForBMD and RulesForBundleConfiguration directly. It expects
 * null when a rule finds nothing and a message otherwise.
 */
package com.calveria.ab.gce30.validation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.calveria.ab.gce30.validation.constraints.RulesForBMD;
import com.calveria.ab.gce30.validation.constraints.RulesForBundleConfiguration;
import com.calveria.ab.test.Program;
import com.calveria.ab.test.probe.Gce3xConfigProbes;

import autosar3x.ecucdescription.EcucdescriptionFactory;
import autosar3x.ecucdescription.ModuleConfiguration;
import autosar3x.ecucparameterdef.ChoiceContainerDef;
import autosar3x.ecucparameterdef.EcucparameterdefFactory;
import autosar3x.ecucparameterdef.FloatParamDef;
import autosar3x.ecucparameterdef.IntegerParamDef;
import autosar3x.ecucparameterdef.ModuleDef;
import autosar3x.ecucparameterdef.ParamConfContainerDef;
import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;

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
		// The summary is compared as one string, so any failure or error among the 47 cases
		// changes it.
		assertEquals("Total of testcases: 47 | Passes: 47 | Failures: 0 | Errors: 0", run.probe("harnessSummary"));
	}

	@Test
	void designExplorerInstantiatesFromTheBswDescriptionAndEditorsEdit() throws Exception {
		Program.Run run = Program.workbench(dir.resolve("ws"), Gce3xConfigProbes.Workbench.class);
		assertEquals("false/0", run.probe("licensed"));
		// The design tree shows the configuration CanDesign with its container and the Parameters
		// and References groups under it.
		assertEquals("Conf| Module configurations|  CanDesign|   CanGeneral|    Parameters|    References", run.probe("designTree"));
		// made from the BSW implementation CanImpl: its vendor specific definition CanVendor, with the definition's default value
		assertEquals("CanVendor CanImpl CanTimeout=5", run.probe("made"));
		// the BSW editors write through 088's controllers
		assertEquals("BswModuleEntryFormEditor Can_Write", run.probe("editor.BswModuleEntryImpl"));
		assertEquals("9 61", run.probe("bswEdited"));
		assertEquals("ContainerFormEditor CanGeneral", run.probe("editor.ContainerImpl"));
		// A parameter value has no short name, so the editor is labelled with its place in its
		// container, the first entry of parameterValues.
		assertEquals("ParameterValueFormEditor @parameterValues.0", run.probe("editor.IntegerValueImpl"));
		assertEquals("ModuleConfigurationFormEditor CanDesign", run.probe("editor.ModuleConfigurationImpl"));
		assertEquals("ModuleDefFormEditor Can", run.probe("editor.ModuleDefImpl"));
		assertEquals("3", run.probe("edited"));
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

	/** The vendor specific definition rules compare with the refined definition at the same place only, and none of them throws. */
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
		// The multiple configuration flag set on the vendor Y is likewise not compared, for the
		// same reason.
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
