package com.calveria.ab.aat30.validation.tests.SoftwareType;

import com.calveria.ab.aat30.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

import org.eclipse.emf.common.util.Diagnostic;

/**
 * Test Software/Type category.
 */
public class TestWaitPointTimeOut extends TestcaseImpl {

	/**
	 * Provide the category of this test: Software/Type
	 */
    public TestWaitPointTimeOut()
    {
        // The rule ID is used both to enable the constraint and as the only rule the validation
        // runs.
        super("com.calveria.ab.aat30.validation.scripts.RulesForSoftwareUnits.rule_check_unit_Software_WAITPOINT_TIMEOUT.autosar3x.swcomponent.swcinternalbehavior.rteevents.WaitPoint_3x", //$NON-NLS-1$
              "Software Component/Type", //$NON-NLS-1$
              "",  //$NON-NLS-1$
              Diagnostic.ERROR);
    }

    /**
     * Initialize the information of this test: <br>
     * 	<li> expectedAbsNames: collect the object list of which the constraint is violated.
     *  <li> inputTestModel: path to the input test model
     */
	@Override
	protected void initializeData() throws Exception {
		
        expectedAbsNames = new ArrayList<String>();
        // Exactly two violations are expected, one on each listed WaitPoint. Any other WaitPoint
        // reported in the model fails the run.
        expectedAbsNames.add("/Root/InternalBehavior/RunnableEntity/WaitPoint1"); //$NON-NLS-1$
        expectedAbsNames.add("/Root/InternalBehavior/RunnableEntity/WaitPoint10"); //$NON-NLS-1$

        inputTestModel = "/input/softwareUnit/WaitPointsTimeOut.arxml";  //$NON-NLS-1$

	}

}
