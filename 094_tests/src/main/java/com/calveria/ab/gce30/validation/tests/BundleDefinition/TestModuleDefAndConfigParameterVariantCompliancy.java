package com.calveria.ab.gce30.validation.tests.BundleDefinition;

import com.calveria.ab.gce30.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

import org.eclipse.core.runtime.IStatus;

/**
 * Tests for "BundleDefinition" ruleID :
 * MODULE-DEF-AND-CONFIG-PARAMETER-VARIANT-COMPLIANCY:
 * "The variant of a Configuration Parameter is being derived from the variant of the ModuleDef."
 * 
 * 
 */

public class TestModuleDefAndConfigParameterVariantCompliancy extends TestcaseImpl {

	public TestModuleDefAndConfigParameterVariantCompliancy() {

		// The rule id targets CommonConfigurationAttributes_3x, the same type as the
		// supported-config-variant test, but with a different rule.
		super(
				"com.calveria.ab.gce30.validation.constraints.RulesForBundleDefinition.moduleDefAndConfigParameterVariantCompliancy.autosar3x.ecucparameterdef.CommonConfigurationAttributes_3x",
				"Configuration/BundleDefinition", "", IStatus.ERROR);
	}

	/**
	 * initializeData method initializes the contents of expectedAbsNames and inputTestModel: the absolute short names of the
	 * elements expected to be reported and the arxml file path of the test model.
	 * 
	 */
	@Override
	protected void initializeData() throws Exception {
		
		expectedAbsNames = new ArrayList<String>();
		// All six expected entries are reference parameters of the CanIf module. They come from
		// its controller, init, HOH, PDU and transceiver containers.
		expectedAbsNames.add("/RootBMD/CanIf/CanIfControllerConfig/CanIfControllerIdRef");
		expectedAbsNames.add("/RootBMD/CanIf/CanIfInitConfiguration/CanIfInitControllerConfig/CanIfControllerRefConfigSet");
		expectedAbsNames.add("/RootBMD/CanIf/CanIfInitConfiguration/CanIfInitHohConfig/CanIfHrhConfig/CanIfHrhIdSymRef");
		expectedAbsNames.add("/RootBMD/CanIf/CanIfInitConfiguration/CanIfInitHohConfig/CanIfHthConfig/CanIfHthIdSymRef");
		expectedAbsNames.add("/RootBMD/CanIf/CanIfInitConfiguration/CanIfTxPduConfig/PduIdRef");
		expectedAbsNames.add("/RootBMD/CanIf/CanIfTransceiverDrvConfig/CanIfTrcvIdRef");

		inputTestModel = "/input/BundleDefinition/ModuleDefAndConfigParameterVariantCompliancy30.arxml";
	}
}
