package com.calveria.ab.aat30.validation.scvt.tests.scvt;

import com.calveria.ab.aat30.validation.scvt.tests.framework.TestcaseImpl;

import java.util.ArrayList;

/** 
 * Test of the cpAstSWVR3902_Rte_IInvalidate check rule.
 * 
 */
public class Test_SWVR3902_Rte_IInvalidate extends TestcaseImpl
{


	/** Constructor */
	public Test_SWVR3902_Rte_IInvalidate()
	{
		// The first argument is the full rule identifier, made of the rule class, the check name
		// and the CDT translation unit type the check runs on.
		super(	"com.calveria.ab.aat30.validation.scvt.Rules2xxx3xxxOnApiCallsForSCVT.cpAstSWVR3902_Rte_IInvalidate.org.eclipse.cdt.core.dom.ast.IASTTranslationUnit_3x",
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
		// The rule code comes first, then the names expected to be reported for the input model.
		expectedAbsNames.add("SWVR3902");											// For SWVR3902
		expectedAbsNames.add("Rte_IInvalidate_Run1_PPortSR2_abc");					// For Rte_IInvalidate_Run1_PPortSR2_abc
		expectedAbsNames.add("Rte_IInvalidate_Run1_PPortSR_xyz");					// For Rte_IInvalidate_Run1_PPortSR_xyz
		expectedAbsNames.add("Rte_IInvalidate_Run2_PPort_abc");						// For Rte_IInvalidate_Run2_PPort_abc
		
												
		//---------------------------------
		// Prepare the input data folder for this test
		//---------------------------------
		inputTestModel = "/input/APICall/SWVR3902";
	}

}
