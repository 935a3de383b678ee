package com.calveria.ab.aat21.validation.scvt.tests.scvt;

import com.calveria.ab.aat21.validation.scvt.tests.framework.TestcaseImpl;

import java.util.ArrayList;

/**
 * Test validation rule - 'SWVR2013 Rte_Call has to be called with a valid hardcoded argument name, that is defined in
 * the header. [SWS_Rte_02616]'
 */
public class Test_SWVR2013_Rte_Call extends TestcaseImpl {

    public Test_SWVR2013_Rte_Call() {
        // This id is in the API-call rule set and checks whole translation units.
        super("com.calveria.ab.aat21.validation.scvt.Rules2xxx3xxxOnApiCallsForSCVT.cpAstSWVR2013_Rte_Call." +
        	      "org.eclipse.cdt.core.dom.ast.IASTTranslationUnit_21",
                  "SCVT",
                  "", 
                  4);
    }

    @Override
    protected void initializeData() throws Exception {
        expectedAbsNames = new ArrayList<String>();

        // Four entries: the rule code, one call on RPortCS2, and the RPortCS call name twice. Both
        // copies are kept in order.
        expectedAbsNames.add("SWVR2013"); //  Port: RPortCS2
		                                  //  OperationPrototype1
		                                  //  Arg: A
        expectedAbsNames.add("Rte_Call_RPortCS2_Operataion2");
        
        //  Port: RPortCS
		//  OperationPrototype
		//  Arg: Arg1
        expectedAbsNames.add("Rte_Call_RPortCS_OperationPrototype");

        //  Port: RPortCS
		//  OperationPrototype
		//  Arg: Arg1
        expectedAbsNames.add("Rte_Call_RPortCS_OperationPrototype");
        
        // This is the input under /input/APICall for SWVR2013.
        inputTestModel = "/input/APICall/SWVR2013";
    }
}
