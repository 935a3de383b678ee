/*
 * Configures an error-severity test case for a constraint whose identifier ends in
 * ConfigReference_21, listing eight element paths and one ARXML input model.
 */
package com.calveria.ab.gce21.validation.tests.cases.BMD;

import com.calveria.ab.gce21.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

import org.eclipse.core.runtime.IStatus;

public class TestVendorSpecificConfigReferenceLowerMultiplicity extends TestcaseImpl {

	public TestVendorSpecificConfigReferenceLowerMultiplicity() {
		super("com.calveria.ab.gce21.validation.constraints.RulesForBMD.vendorSpecificConfigReferenceLowerMultiplicity.autosar21.ecucparameterdef.ConfigReference_21","Configuration/BMD","", IStatus.ERROR);
	}

	@Override
	protected void initializeData() throws Exception{
		// Three paths come from BswModuleDes_Com1, with the two ComSignal entries one level deeper
		// than ComNetworkSignalIPduRef, and five from Test/Con; the list differs from the
		// upper-multiplicity reference case only in SymName, where that case has SymRef.
		expectedAbsNames = new ArrayList<String>();
		expectedAbsNames.add("/rootPackage/BswModuleDes_Com1/ComNetworkSignal/ComNetworkSignalIPduRef");
		expectedAbsNames.add("/rootPackage/BswModuleDes_Com1/ComSignal/ComSignalInternalDest/ComSignalInternalDestRef");
		expectedAbsNames.add("/rootPackage/BswModuleDes_Com1/ComSignal/ComSignalRouteDest/ComSignalRouteDestRef");
		expectedAbsNames.add("/rootPackage/Test/Con/SymName");
		expectedAbsNames.add("/rootPackage/Test/Con/RefDef");
		expectedAbsNames.add("/rootPackage/Test/Con/InsRef");
		expectedAbsNames.add("/rootPackage/Test/Con/Foreign");
		expectedAbsNames.add("/rootPackage/Test/Con/Choice");
		inputTestModel="/input/BMD/VendorSpecificConfigReferenceLowerMultiplicity21.arxml";
	}

}
