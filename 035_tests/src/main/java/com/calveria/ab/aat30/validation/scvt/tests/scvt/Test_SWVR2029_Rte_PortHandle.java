/*
 * Sets up a TestcaseImpl case for the SWVR2029 Rte_PortHandle rule. The constructor passes that
 * rule's identifier, and initializeData sets seven expected names and the SWVR2029 input path
 * shared with the Rte_NPorts and Rte_Ports cases.
 */
package com.calveria.ab.aat30.validation.scvt.tests.scvt;

import com.calveria.ab.aat30.validation.scvt.tests.framework.TestcaseImpl;

import java.util.ArrayList;

/** Test of the rule for checking of RTE API calls.
* 
*/
public class Test_SWVR2029_Rte_PortHandle extends TestcaseImpl {
	public Test_SWVR2029_Rte_PortHandle() {
		super("com.calveria.ab.aat30.validation.scvt.Rules2xxx3xxxOnApiCallsForSCVT.cpAstSWVR2029_Rte_PortHandle.org.eclipse.cdt.core.dom.ast.IASTTranslationUnit_3x", "SCVT", "", 4);
	}

	@Override
	protected void initializeData() throws Exception {
		this.expectedAbsNames = new ArrayList<String>();
		this.expectedAbsNames.add("SWVR2029");
		// Six names follow the rule identifier, giving a _P and an _R entry for each of
		// CSInterface, CSInterface2 and SRInterface.
		this.expectedAbsNames.add("Rte_PortHandle_CSInterface_P");
		this.expectedAbsNames.add("Rte_PortHandle_CSInterface_R");
		this.expectedAbsNames.add("Rte_PortHandle_CSInterface2_P");
		this.expectedAbsNames.add("Rte_PortHandle_CSInterface2_R");
		this.expectedAbsNames.add("Rte_PortHandle_SRInterface_P");
		this.expectedAbsNames.add("Rte_PortHandle_SRInterface_R");
		this.inputTestModel = "/input/APICall/SWVR2029";
	}
}
