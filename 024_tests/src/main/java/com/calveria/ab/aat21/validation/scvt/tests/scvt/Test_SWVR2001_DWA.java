package com.calveria.ab.aat21.validation.scvt.tests.scvt;

import com.calveria.ab.aat21.validation.scvt.tests.framework.TestcaseImpl;

import java.util.ArrayList;

/**
 * Test validation rule - 'SWVR2001 The Rte implementation of a Port (implemented by a component) shall provide all code
 * that is necessary for implementing the access to RTE.'
 *
 */
public class Test_SWVR2001_DWA extends TestcaseImpl {


    public Test_SWVR2001_DWA() {
        // This id shares SWVR2001 with Test_SWVR2001_DSP but uses the DWA ports variant.
        super("com.calveria.ab.aat21.validation.scvt.Rules2xxxOthersForSCVT.cpAstSWVR2001_DWA_Ports_Implementation." +
        	      "org.eclipse.cdt.core.dom.ast.IASTFunctionDefinition_21",
                  "SCVT", 
                  "", 
                  4);
    }


    @Override
    protected void initializeData() throws Exception {
        expectedAbsNames = new ArrayList<String>();

        // Two entries: the rule code and one Rte_IWrite function name.
        expectedAbsNames.add("SWVR2001"); //  DistinctVirtualParameters_2
        		                          //  Rte_IWrite_Run1_PPortSR_xyz
        expectedAbsNames.add("Rte_IWrite_Run1_PPortSR_xyz");

        inputTestModel = "/input/SWVR2001_DWA";
    }
}
