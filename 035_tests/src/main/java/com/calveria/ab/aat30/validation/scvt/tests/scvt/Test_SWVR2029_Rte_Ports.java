/*
 * Sets up a TestcaseImpl case for the SWVR2029 Rte_Ports rule. It reads the same SWVR2029 input
 * path as the Rte_NPorts and Rte_PortHandle cases but passes its own rule identifier.
 */
package com.calveria.ab.aat30.validation.scvt.tests.scvt;

import com.calveria.ab.aat30.validation.scvt.tests.framework.TestcaseImpl;

import java.util.ArrayList;

/** Test of the rule for checking of RTE API calls.
* 
*/
public class Test_SWVR2029_Rte_Ports extends TestcaseImpl {
	public Test_SWVR2029_Rte_Ports() {
		super("com.calveria.ab.aat30.validation.scvt.Rules2xxx3xxxOnApiCallsForSCVT.cpAstSWVR2029_Rte_Ports.org.eclipse.cdt.core.dom.ast.IASTTranslationUnit_3x", "SCVT", "", 4);
	}

	@Override
	protected void initializeData() throws Exception {
		this.expectedAbsNames = new ArrayList<String>();
		// Three Rte_Ports names follow the rule identifier: two _P entries and one _R entry, with
		// no SR interface name.
		this.expectedAbsNames.add("SWVR2029");
		this.expectedAbsNames.add("Rte_Ports_CSInterface2_P");
		this.expectedAbsNames.add("Rte_Ports_CSInterface_P");
		this.expectedAbsNames.add("Rte_Ports_CSInterface2_R");
		this.inputTestModel = "/input/APICall/SWVR2029";
	}
}
