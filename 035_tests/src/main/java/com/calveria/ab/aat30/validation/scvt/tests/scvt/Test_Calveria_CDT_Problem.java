/*
 * Sets up one testcase: the constructor passes a rule identifier and fixed settings to
 * TestcaseImpl, and initializeData fills in the expected names and the input path for that rule.
 */
package com.calveria.ab.aat30.validation.scvt.tests.scvt;

import com.calveria.ab.aat30.validation.scvt.tests.framework.TestcaseImpl;

import java.util.ArrayList;

/**
 * Test case for the 3.x rule that reports C parse problems (IASTProblem), run against the
 * CalveRia_CDT_Problem input.
 */
public class Test_Calveria_CDT_Problem extends TestcaseImpl {
	public Test_Calveria_CDT_Problem() {
		// The first argument is the full rule identifier, ending in an AST node type and a _3x
		// suffix. The other three values are the same in every testcase here.
		super("com.calveria.ab.aat30.validation.scvt.Rules1xxxForSCVT.chkParseProblem.org.eclipse.cdt.core.dom.ast.IASTProblem_3x",
				"SCVT", "", 4);
	}

	@Override
	protected void initializeData() throws Exception {
		expectedAbsNames = new ArrayList<String>();
		expectedAbsNames.add("Unresolved inclusion");
		expectedAbsNames.add("Com.h");
		// The list keeps insertion order and duplicates, so these ten MemMap.h additions stay ten
		// separate elements after the first two entries.
		expectedAbsNames.add("MemMap.h");
		expectedAbsNames.add("MemMap.h");
		expectedAbsNames.add("MemMap.h");
		expectedAbsNames.add("MemMap.h");
		expectedAbsNames.add("MemMap.h");
		expectedAbsNames.add("MemMap.h");
		expectedAbsNames.add("MemMap.h");
		expectedAbsNames.add("MemMap.h");
		expectedAbsNames.add("MemMap.h");
		expectedAbsNames.add("MemMap.h");
		expectedAbsNames.add("Os.h");
		expectedAbsNames.add("Rte_Cbk.h");
		expectedAbsNames.add("Rte_FlashSwitches.h");
		expectedAbsNames.add("Rte_Hook.h");
		expectedAbsNames.add("Rte_LightMaster.h");
		expectedAbsNames.add("Rte_LightMaster.h");
		expectedAbsNames.add("Rte_Main.h");
		expectedAbsNames.add("Rte_Type.h");
		expectedAbsNames.add("Rte.h");
		inputTestModel = "/input/CalveRia_CDT_Problem";
	}	
}
