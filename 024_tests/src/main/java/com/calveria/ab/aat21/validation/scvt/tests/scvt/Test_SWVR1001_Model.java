/*
 * Test case for SWVR1001 applied to runnable entities of an AUTOSAR 2.1 model. It pairs with the
 * Project variant, which checks the same rule on C function definitions.
 */
package com.calveria.ab.aat21.validation.scvt.tests.scvt;

import com.calveria.ab.aat21.validation.scvt.tests.framework.TestcaseImpl;

import java.util.ArrayList;

/**
 * Test validation rule - 'SWVR1001:Runnable_Parameters_Instance_Handle'
 * 
 * Test for EDR entities 
 */
public class Test_SWVR1001_Model extends TestcaseImpl {

    public Test_SWVR1001_Model() {
        super("com.calveria.ab.aat21.validation.scvt.Rules1xxxForSCVT.cpAutSWVR1001_Runnable_Parameters_Instance_Handle." +
  	          "autosar21.swcomponent.internalbehavior.RunnableEntity_21", 
  	          "SCVT", 
  	          "", 
  	          4);
    }

    @Override
    protected void initializeData() throws Exception {
        // The rule code comes first, followed by the absolute model paths of two runnables inside
        // their internal behaviors.
        expectedAbsNames = new ArrayList<String>();

        expectedAbsNames.add("SWVR1001");
        expectedAbsNames.add("/SoftwareRoot/LightMasterInternalBehavior/run1"); 
        expectedAbsNames.add("/SoftwareRoot/FlashSwitchesInternalBehavior/RunEntity1"); 
        		
        inputTestModel = "/input/SWVR1001_Model";
    }
}
