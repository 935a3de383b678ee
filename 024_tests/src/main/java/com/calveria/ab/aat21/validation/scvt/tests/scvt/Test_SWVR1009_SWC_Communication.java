package com.calveria.ab.aat21.validation.scvt.tests.scvt;

import com.calveria.ab.aat21.validation.scvt.tests.framework.TestcaseImpl;

import java.util.ArrayList;

/**
 * Test validation rule - 'SWVR1009 Data used for communication between SW-Cs shall not be declared static in order to
 * prevent corruption of shared memory. [SWS_Rte_01545]'
 */
public class Test_SWVR1009_SWC_Communication extends TestcaseImpl {

    public Test_SWVR1009_SWC_Communication() {
        // This id checks function definitions for static data shared between components.
        super("com.calveria.ab.aat21.validation.scvt.Rules1xxxForSCVT.cpAstSWVR1009_SWC_Communication." +
        	      "org.eclipse.cdt.core.dom.ast.IASTFunctionDefinition_21",
                  "SCVT", 
                  "", 
                  4);
    }

    @Override
    protected void initializeData() throws Exception {
        expectedAbsNames = new ArrayList<String>();

        // Three entries: the rule code, then the two variable names.
        expectedAbsNames.add("SWVR1009"); //  variable declared 'static' but is used for communication 
        		                          //  with another component.
        expectedAbsNames.add("static_var");
        // global_var is expected as well as static_var.
        expectedAbsNames.add("global_var");
        
        inputTestModel = "/input/SWVR1009_SWC_Communication";
    }
}
