/*
 * Defines one SCVT test case, passing a rule identifier to the base constructor and setting the
 * expected names and input folder in initializeData.
 */
package com.calveria.ab.aat21.validation.scvt.tests.scvt;

import com.calveria.ab.aat21.validation.scvt.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class Test_SWVR2092_RunnableEntityRteMacros extends TestcaseImpl {
    
    public Test_SWVR2092_RunnableEntityRteMacros() {
        // The rule group is Rules2xxxOthersForSCVT, yet the node type is IASTTranslationUnit, as
        // in the API-call tests.
        super("com.calveria.ab.aat21.validation.scvt.Rules2xxxOthersForSCVT.cpAstSWVR2092_Runnables_and_RTE_Macros.org.eclipse.cdt.core.dom.ast.IASTTranslationUnit_21", "SCVT", "", 4);
    }

    @Override
    protected void initializeData() throws Exception {
        expectedAbsNames = new ArrayList<String>();
        expectedAbsNames.add("SWVR2092");
        // Only one name follows the rule number, so the list has two entries.
        expectedAbsNames.add("Rte_IWrite_brightnessControl_pp_SR1_de_int3");
        inputTestModel = "/input/SWVR2092_RunEntityMacro";      
    
    }

}
