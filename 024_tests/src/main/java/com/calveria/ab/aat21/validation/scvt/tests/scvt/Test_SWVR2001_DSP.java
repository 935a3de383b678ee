package com.calveria.ab.aat21.validation.scvt.tests.scvt;

import com.calveria.ab.aat21.validation.scvt.tests.framework.TestcaseImpl;

import java.util.ArrayList;

/**
 * Test validation rule - 'SWVR2001 The Rte implementation of a Port (implemented by a DSP) shall provide all code that
 * is necessary for implementing the access to RTE API calls. [SWS_Rte_07021]'
 */
public class Test_SWVR2001_DSP extends TestcaseImpl {


    public Test_SWVR2001_DSP() {
        // This id is in Rules2xxxOthersForSCVT, not Rules1xxxForSCVT, and uses the DSP ports
        // variant of SWVR2001.
        super("com.calveria.ab.aat21.validation.scvt.Rules2xxxOthersForSCVT.cpAstSWVR2001_DSP_Ports_Implementation." +
        	      "org.eclipse.cdt.core.dom.ast.IASTFunctionDefinition_21",
                  "SCVT", 
                  "", 
                  4);
    }


    @Override
    protected void initializeData() throws Exception {
        expectedAbsNames = new ArrayList<String>();

        // Three entries: the rule code and two Rte_Send function names.
        expectedAbsNames.add("SWVR2001"); //  cr (ClientServerInterface/DataSendPoint) in Port: PP1
        		                          //  Rte_Send_PP1_SR2_SR2_int2
        expectedAbsNames.add("Rte_Send_PP1_SR2_SR2_int2");
        
        //  DataElement: DEP3 in Interface: ModeInterface_Stuff
        //  int Rte_DRead_PPortSR_DEP3(void)
        expectedAbsNames.add("Rte_Send_pp_SR1_DEP3");
        
        inputTestModel = "/input/SWVR2001_DSP";
    }
}
