/*
 * Sets up a TestcaseImpl case for the SWVR2029 Rte_NPorts rule. initializeData sets four expected
 * names and the SWVR2029 input path, which the Rte_PortHandle and Rte_Ports cases also use.
 */
package com.calveria.ab.aat30.validation.scvt.tests.scvt;

import com.calveria.ab.aat30.validation.scvt.tests.framework.TestcaseImpl;

import java.util.ArrayList;

/** Test of the rule for checking of RTE API calls.
* 
*/
public class Test_SWVR2029_Rte_NPorts extends TestcaseImpl {
	public Test_SWVR2029_Rte_NPorts() {
		super("com.calveria.ab.aat30.validation.scvt.Rules2xxx3xxxOnApiCallsForSCVT.cpAstSWVR2029_Rte_NPorts.org.eclipse.cdt.core.dom.ast.IASTTranslationUnit_3x", "SCVT", "", 4);
	}

	@Override
	protected void initializeData() throws Exception {
		this.expectedAbsNames = new ArrayList<String>();
		this.expectedAbsNames.add("SWVR2029");
		// Three Rte_NPorts names follow the rule identifier, all ending in _P: two for CS
		// interfaces and one for the SR interface.
		this.expectedAbsNames.add("Rte_NPorts_CSInterface2_P");
		this.expectedAbsNames.add("Rte_NPorts_CSInterface_P");
		this.expectedAbsNames.add("Rte_NPorts_SRInterface_P");
		this.inputTestModel = "/input/APICall/SWVR2029";
	}
}
