package com.calveria.ab.aat30.validation.tests.SoftwareType;

import com.calveria.ab.aat30.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

import org.eclipse.emf.common.util.Diagnostic;

/**
 * Test Software/Type category.
 */
public class TestValueIntegerLiteral extends TestcaseImpl {
	
    /**
     * Binds this case to the IntegerLiteral_3x rule. Only diagnostics with exactly this rule ID
     * and ERROR severity are counted.
     */
    public TestValueIntegerLiteral()
    {
        super("com.calveria.ab.aat30.validation.scripts.RulesForSoftwareUnits.rule_check_unit_Software_checkValue.autosar3x.swcomponent.datatype.constants.IntegerLiteral_3x", //$NON-NLS-1$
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
		
		// Five names, so exactly five ERROR diagnostics are expected. Each must match a target's
		// absolute qualified name exactly, and a name is used up by one match.
		expectedAbsNames.add("/Root/IntType_v1/IntType_v1"); //$NON-NLS-1$
		expectedAbsNames.add("/Root/IntType_v4/IntType_v4"); //$NON-NLS-1$

		expectedAbsNames.add("/Root/IntType0_v1/IntType0_v1"); //$NON-NLS-1$
		expectedAbsNames.add("/Root/IntType2_v1/IntType2_v1"); //$NON-NLS-1$
		expectedAbsNames.add("/Root/IntType3_v1/IntType3_v1"); //$NON-NLS-1$
		
		inputTestModel = "/input/softwareUnit/ValueIntegerLiteral.arxml";  //$NON-NLS-1$
	}

}
