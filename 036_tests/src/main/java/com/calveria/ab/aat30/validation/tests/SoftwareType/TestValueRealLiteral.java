package com.calveria.ab.aat30.validation.tests.SoftwareType;

import com.calveria.ab.aat30.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

import org.eclipse.emf.common.util.Diagnostic;

/**
 * Test Software/Type category.
 */
public class TestValueRealLiteral extends TestcaseImpl {

    /**
     * Same rule family as the integer case. The RealLiteral_3x ID also selects the only rule the
     * validation runs.
     */
    public TestValueRealLiteral()
    {
        super("com.calveria.ab.aat30.validation.scripts.RulesForSoftwareUnits.rule_check_unit_Software_checkValue.autosar3x.swcomponent.datatype.constants.RealLiteral_3x", //$NON-NLS-1$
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
		
		// Four names give an expected count of four. A second report on one element fails, because
		// its name was removed after the first match.
		expectedAbsNames.add("/Root/RealType_v1/RealType_v1"); //$NON-NLS-1$
		expectedAbsNames.add("/Root/RealType_v5/RealType_v5"); //$NON-NLS-1$

		expectedAbsNames.add("/Root/RealType0_v1/RealType0_v1"); //$NON-NLS-1$
		expectedAbsNames.add("/Root/RealType1_v2/RealType1_v2"); //$NON-NLS-1$
    
		inputTestModel = "/input/softwareUnit/ValueRealLiteral.arxml";  //$NON-NLS-1$
	}

}
