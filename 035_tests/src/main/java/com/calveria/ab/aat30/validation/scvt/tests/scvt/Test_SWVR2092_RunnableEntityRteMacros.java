/*
 * Sets up a TestcaseImpl case for rule SWVR2092. The constructor passes an identifier under
 * Rules2xxxOthersForSCVT with the CDT translation-unit type, and initializeData sets two expected
 * names.
 */
package com.calveria.ab.aat30.validation.scvt.tests.scvt;

import com.calveria.ab.aat30.validation.scvt.tests.framework.TestcaseImpl;

import java.util.ArrayList;

/** Test of the rule for checking of RTE API calls.
* 
*/
public class Test_SWVR2092_RunnableEntityRteMacros extends TestcaseImpl {
    public Test_SWVR2092_RunnableEntityRteMacros() {
        super("com.calveria.ab.aat30.validation.scvt.Rules2xxxOthersForSCVT.cpAstSWVR2092_Runnables_and_RTE_Macros.org.eclipse.cdt.core.dom.ast.IASTTranslationUnit_3x", "SCVT", "", 4);
    }
    
    @Override
    protected void initializeData() throws Exception {
		this.expectedAbsNames = new ArrayList<String>();
		// A single Rte_IWrite name follows the rule identifier, and the input folder name carries
		// a suffix after the rule number.
		this.expectedAbsNames.add("SWVR2092");
		this.expectedAbsNames.add("Rte_IWrite_brightnessControl_pp_SR1_de_int3");
		this.inputTestModel = "/input/APICall/SWVR2092_RunEntityMacro";
    }
}
