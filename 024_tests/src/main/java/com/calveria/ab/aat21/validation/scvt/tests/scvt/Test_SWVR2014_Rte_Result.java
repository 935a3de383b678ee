package com.calveria.ab.aat21.validation.scvt.tests.scvt;

import com.calveria.ab.aat21.validation.scvt.tests.framework.TestcaseImpl;

import java.util.ArrayList;

/**
 * Test validation rule - 'SWVR2014 Rte_Result has to be called with a valid ID followed by a valid instance handle.
 * [SWS_Rte_06999]'
 */
public class Test_SWVR2014_Rte_Result extends TestcaseImpl {

    public Test_SWVR2014_Rte_Result() {
        // This id is in the API-call rule set and checks whole translation units.
        super("com.calveria.ab.aat21.validation.scvt.Rules2xxx3xxxOnApiCallsForSCVT.cpAstSWVR2014_Rte_Result." +
        	      "org.eclipse.cdt.core.dom.ast.IASTTranslationUnit_21",
                  "SCVT",
                  "", 
                  4);
    }

    @Override
    protected void initializeData() throws Exception {
        expectedAbsNames = new ArrayList<String>();

        // Three entries: the rule code and the same Rte_Result name twice. The list does not merge
        // the repeat.
        expectedAbsNames.add("SWVR2014"); //  Port: RPortCS
		                                  //  OperationPrototype
		                                  //  Rte_Result_RPortCS_OperationPrototype_1234
        expectedAbsNames.add("Rte_Result_RPortCS_OperationPrototype");
        
        //  Port: RPortCS
        //  OperationPrototype
        //  Rte_Result_RPortCS_OperationPrototype_1234
        expectedAbsNames.add("Rte_Result_RPortCS_OperationPrototype");
        
        // This is the input under /input/APICall for SWVR2014.
        inputTestModel = "/input/APICall/SWVR2014";
    }
}
