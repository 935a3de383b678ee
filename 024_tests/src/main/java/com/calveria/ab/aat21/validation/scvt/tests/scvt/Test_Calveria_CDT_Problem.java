/*
 * Test case for the parse-problem check on CDT AST problem nodes. It loads the C sources under
 * /input/CalveRia_CDT_Problem and lists the strings expected among the reported problems.
 */
package com.calveria.ab.aat21.validation.scvt.tests.scvt;

import com.calveria.ab.aat21.validation.scvt.tests.framework.TestcaseImpl;

import java.util.ArrayList;

/**
 * Test validation rule - 'Parse Problem (org.eclipse.cdt.core.dom.ast.IASTProblem)'
 */
public class Test_Calveria_CDT_Problem extends TestcaseImpl {

    public Test_Calveria_CDT_Problem() {
        // The rule id joins the rule class and check name with the checked element type, ending in
        // the _21 suffix shared by every test here.
        super("com.calveria.ab.aat21.validation.scvt.Rules1xxxForSCVT.chkParseProblem." +
			  "org.eclipse.cdt.core.dom.ast.IASTProblem_21",
			  "SCVT",
              "",
              4);
    }

    @Override
    protected void initializeData() throws Exception {
        // The list holds 21 strings with repeats kept: MemMap.h ten times and Rte_LightMaster.h
        // twice. The first entry is message text, and the rest are header names.
        expectedAbsNames = new ArrayList<String>();

        expectedAbsNames.add("Unresolved inclusion"); // RteType.h
        expectedAbsNames.add("Com.h");                // Os.h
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
        expectedAbsNames.add("Os.h");                 // RteCbk.h
        expectedAbsNames.add("Rte_Cbk.h");            // RteCbk.h
        expectedAbsNames.add("Rte_FlashSwitches.h");  // RteCbk.h
        expectedAbsNames.add("Rte_Hook.h");           // RteCbk.h
        expectedAbsNames.add("Rte_LightMaster.h");    // RteCbk.h
        expectedAbsNames.add("Rte_LightMaster.h");    // RteCbk.h
        expectedAbsNames.add("Rte_Main.h");           // RteCbk.h
        expectedAbsNames.add("Rte_Type.h");           // Rte_FlashSwitches.h
        expectedAbsNames.add("Rte.h");                // Rte_FlashSwitches.h

        // Both inherited fields are assigned here, with the expectations first and the input model
        // path last.
        inputTestModel = "/input/CalveRia_CDT_Problem";
    }
}
