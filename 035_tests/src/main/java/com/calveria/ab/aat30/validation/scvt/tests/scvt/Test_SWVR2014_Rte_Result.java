/*
 * Sets up a TestcaseImpl case for rule SWVR2014. The constructor passes the rule identifier, the
 * category "SCVT", an empty string and 4 to the superclass, and initializeData fills in the
 * expected names and the input model path.
 */
package com.calveria.ab.aat30.validation.scvt.tests.scvt;

import com.calveria.ab.aat30.validation.scvt.tests.framework.TestcaseImpl;

import java.util.ArrayList;

/** Test of the rule for checking of RTE API calls.
* 
*/
public class Test_SWVR2014_Rte_Result extends TestcaseImpl {
    public Test_SWVR2014_Rte_Result() {
        // The identifier joins the rule's qualified name with the CDT IASTTranslationUnit type
        // name and a _3x suffix.
        super("com.calveria.ab.aat30.validation.scvt.Rules2xxx3xxxOnApiCallsForSCVT.cpAstSWVR2014_Rte_Result.org.eclipse.cdt.core.dom.ast.IASTTranslationUnit_3x", "SCVT", "", 4);
    }
    
    @Override
    protected void initializeData() throws Exception {
		this.expectedAbsNames = new ArrayList<String>();
		// The rule identifier comes first. Rte_Result_RPortCS_OperationPrototype is added twice,
		// and the ArrayList keeps both entries.
		this.expectedAbsNames.add("SWVR2014");
		this.expectedAbsNames.add("Rte_Result_RPortCS_OperationPrototype");
		this.expectedAbsNames.add("Rte_Result_RPortCS_OperationPrototype");
		this.inputTestModel = "/input/APICall/SWVR2014";
    }
}
