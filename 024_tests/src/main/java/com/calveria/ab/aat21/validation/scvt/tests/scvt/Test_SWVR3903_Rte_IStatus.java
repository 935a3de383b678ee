package com.calveria.ab.aat21.validation.scvt.tests.scvt;

import com.calveria.ab.aat21.validation.scvt.tests.framework.TestcaseImpl;

import java.util.ArrayList;

/**
 * Test case verifying that the Rules 2xxx and 3xxx validation 
 * is correctly run on API call including a Rte_IStatus_xxxx in the name argument. 
 *
 */
public class Test_SWVR3903_Rte_IStatus extends TestcaseImpl{
	
	
	public Test_SWVR3903_Rte_IStatus(){
		
		super("com.calveria.ab.aat21.validation.scvt.Rules2xxx3xxxOnApiCallsForSCVT.cpAstSWVR3903_Rte_IStatus.org.eclipse.cdt.core.dom.ast.IASTTranslationUnit_21","SCVT","",4);	
		
	}
	
	/**
	 * Initialize data needed for this test case.
	 */
	@Override
	protected void initializeData()throws Exception {
		/** List of expected names of resources with errors. */	
		expectedAbsNames = new ArrayList<String>();	
	
		// For SWVR3903
		expectedAbsNames.add("SWVR3903");
		
		expectedAbsNames.add("Rte_IStatus_Run1_RPortSR_abc");
		
		// ArrayList keeps duplicates, so this name appears twice in the expected list; dropping
		// either line changes how many entries the list holds.
		expectedAbsNames.add("Rte_IStatus_Run1_RPortSR_abc");
		
				
		inputTestModel = "/input/APICall/SWVR3903";
	}
}
