package com.calveria.ab.aat21.validation.scvt.tests.scvt;

import com.calveria.ab.aat21.validation.scvt.tests.framework.TestcaseImpl;

import java.util.ArrayList;

/**
 * Test validation rule - 'SWVR2012:Rte_Receive has to be called with a valid hardcoded field name, that is defined in
 * the header. [SWS_Rte_06997]'
 */
public class Test_SWVR2012_Rte_Receive extends TestcaseImpl {

    public Test_SWVR2012_Rte_Receive() {
        // This id is in the API-call rule set and checks whole translation units.
        super("com.calveria.ab.aat21.validation.scvt.Rules2xxx3xxxOnApiCallsForSCVT.cpAstSWVR2012_Rte_Receive." +
        	      "org.eclipse.cdt.core.dom.ast.IASTTranslationUnit_21",
                  "SCVT",
                  "", 
                  4);
    }

    @Override
    protected void initializeData() throws Exception {
        expectedAbsNames = new ArrayList<String>();

        // Four entries: the rule code, one name on RPortSR, and Rte_Receive_RPortSR2_xyz twice.
        // The duplicate stays a separate entry.
        expectedAbsNames.add("SWVR2012"); //  Port: RPortSR
		                                  //  DataWriteAccess
		                                  //  Field: No name / All fields
		                                  //  Rte_Receive_RPortSR_xyz
        expectedAbsNames.add("Rte_Receive_RPortSR_xyz");
        
        //  Error: Rte_Receive has to be called with a valid hardcoded field name, that is 
		//		 defined in the
		//		RTE Header: RTE_DWA1.h
		//		Hardcoded Field name: xyz
		//		Expected name candidates are:
		//		signal1
		//		signal2
        expectedAbsNames.add("Rte_Receive_RPortSR2_xyz");
        
        //  Error: Rte_Receive has to be called with a valid hardcoded field name, that is 
        //	defined port 'RPortSR2' in the Rte implementation file : RTE_DWA2.c
        //Defined name: xyz
        //Allowed names: signal1
        expectedAbsNames.add("Rte_Receive_RPortSR2_xyz");
        
        // This is the input under /input/APICall for SWVR2012.
        inputTestModel = "/input/APICall/SWVR2012";
    }
}
