package com.calveria.ab.aat21.validation.scvt.tests.scvt;

import com.calveria.ab.aat21.validation.scvt.tests.framework.TestcaseImpl;

import java.util.ArrayList;

/**
 * Test validation rule - 'SWVR2011 Rte_Read has to be called with a valid hardcoded field name, that is defined in the
 * header. [SWS_Rte_06995]'
 */
public class Test_SWVR2011_Rte_Read extends TestcaseImpl {

    public Test_SWVR2011_Rte_Read() {
        // This id is in the API-call rule set and checks whole translation units.
        super("com.calveria.ab.aat21.validation.scvt.Rules2xxx3xxxOnApiCallsForSCVT.cpAstSWVR2011_Rte_Read." +
        		  "org.eclipse.cdt.core.dom.ast.IASTTranslationUnit_21",
                  "SCVT",
                  "", 
                  4);
    }

    @Override
    protected void initializeData() throws Exception {
        expectedAbsNames = new ArrayList<String>();

        // Three entries: the rule code and Rte_Read_RPortSR2_abc twice. ArrayList keeps the
        // duplicate, so removing one copy changes the list to two entries.
        expectedAbsNames.add("SWVR2011"); //  Port: RPortSR2
        		                          //  SimpleDataPrototype
        		                          //  Field: abc
        		                          //  Rte_Read_RPortSR2_abc
        		                          //  Rte_Read_RPortSR2_abc
        expectedAbsNames.add("Rte_Read_RPortSR2_abc");
        
        //  Error: Rte_Read has to be called with a valid hardcoded field name "abc", that 
        //		is defined port 'RPortSR2' in the Rte implementation file : SWS_Run1_run.c
        //		Defined name: abc
        //		Allowed names: PDATA
       expectedAbsNames.add("Rte_Read_RPortSR2_abc");
        
       // This is the input under /input/APICall for SWVR2011.
       inputTestModel = "/input/APICall/SWVR2011";
    }
}
