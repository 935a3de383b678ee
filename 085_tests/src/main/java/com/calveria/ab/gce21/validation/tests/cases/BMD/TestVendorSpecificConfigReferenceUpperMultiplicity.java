/*
 * Configures an error-severity test case for a constraint whose identifier ends in
 * ConfigReference_21, listing eight element paths and one ARXML input model.
 */
package com.calveria.ab.gce21.validation.tests.cases.BMD;

import com.calveria.ab.gce21.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

import org.eclipse.core.runtime.IStatus;

public class TestVendorSpecificConfigReferenceUpperMultiplicity extends TestcaseImpl {

	public TestVendorSpecificConfigReferenceUpperMultiplicity() {
		super("com.calveria.ab.gce21.validation.constraints.RulesForBMD.vendorSpecificConfigReferenceUpperMultiplicity.autosar21.ecucparameterdef.ConfigReference_21","Configuration/BMD","", IStatus.ERROR);
	}

	@Override
	protected void initializeData() throws Exception{
		// The three BswModuleDes_Com1 entries and four of the Test/Con entries repeat the
		// lower-multiplicity reference case; only SymRef, in place of SymName, and the input file
		// name differ.
		expectedAbsNames = new ArrayList<String>();
		expectedAbsNames.add("/rootPackage/BswModuleDes_Com1/ComNetworkSignal/ComNetworkSignalIPduRef");
		expectedAbsNames.add("/rootPackage/BswModuleDes_Com1/ComSignal/ComSignalInternalDest/ComSignalInternalDestRef");
		expectedAbsNames.add("/rootPackage/BswModuleDes_Com1/ComSignal/ComSignalRouteDest/ComSignalRouteDestRef");
		expectedAbsNames.add("/rootPackage/Test/Con/SymRef");
		expectedAbsNames.add("/rootPackage/Test/Con/RefDef");
		expectedAbsNames.add("/rootPackage/Test/Con/InsRef");
		expectedAbsNames.add("/rootPackage/Test/Con/Foreign");
		expectedAbsNames.add("/rootPackage/Test/Con/Choice");
		inputTestModel="/input/BMD/VendorSpecificConfigReferenceUpperMultiplicity21.arxml";
	}

}
