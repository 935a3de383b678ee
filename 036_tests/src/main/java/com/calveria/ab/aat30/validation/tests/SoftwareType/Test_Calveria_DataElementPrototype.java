package com.calveria.ab.aat30.validation.tests.SoftwareType;

import com.calveria.ab.aat30.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

import org.eclipse.emf.common.util.Diagnostic;

/**
 * Test Software/Type category.
 */
public class Test_Calveria_DataElementPrototype extends TestcaseImpl{

	public Test_Calveria_DataElementPrototype() {
		// Description is empty and severity is ERROR, so warnings from the same rule are neither
		// counted nor checked against the names.
		super("com.calveria.ab.aat30.validation.scripts.RulesForSoftwareUnits.check_dataprototype_type.autosar3x.swcomponent.portinterface.DataElementPrototype_3x", //$NON-NLS-1$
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
        // Both data elements of SRInterface must be reported and nothing else. The list must not
        // be empty, or evaluate fails as not initialized.
        expectedAbsNames.add("/Root/SRInterface/char1"); //$NON-NLS-1$
        expectedAbsNames.add("/Root/SRInterface/DataElementChar"); //$NON-NLS-1$

        inputTestModel = "/input/softwareUnit/Calveria_DataElementPrototype.arxml";  //$NON-NLS-1$

	}

}
