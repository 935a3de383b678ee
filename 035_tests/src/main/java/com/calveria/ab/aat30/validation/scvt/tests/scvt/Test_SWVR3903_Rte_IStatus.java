package com.calveria.ab.aat30.validation.scvt.tests.scvt;

import com.calveria.ab.aat30.validation.scvt.tests.framework.TestcaseImpl;

import java.util.ArrayList;

/** 
 * Test of the cpAstSWVR3903_Rte_IStatus check rule.
 * 
 */
public class Test_SWVR3903_Rte_IStatus extends TestcaseImpl
{


	/** Constructor */
	public Test_SWVR3903_Rte_IStatus()
	{
		super(	"com.calveria.ab.aat30.validation.scvt.Rules2xxx3xxxOnApiCallsForSCVT.cpAstSWVR3903_Rte_IStatus.org.eclipse.cdt.core.dom.ast.IASTTranslationUnit_3x",
				"SCVT",
				"",
				4);
	}

	/** @see TestcaseImpl#initializeData() */
	@Override
	protected void initializeData() throws Exception
	{
		//-----------------------
		// Prepare expected errors
		//-----------------------
		expectedAbsNames = new ArrayList<String>();
		expectedAbsNames.add("SWVR3903");							// For SWVR3903
		// The list keeps duplicates, so this name counts as two separate expected entries.
		expectedAbsNames.add("Rte_IStatus_Run1_RPortSR_abc");		// For Rte_IStatus_Run1_RPortSR
		expectedAbsNames.add("Rte_IStatus_Run1_RPortSR_abc");		// For Rte_IStatus_Run1_RPortSR
											
		//---------------------------------
		// Prepare the input data folder for this test
		//---------------------------------
		inputTestModel = "/input/APICall/SWVR3903";
	}

}
