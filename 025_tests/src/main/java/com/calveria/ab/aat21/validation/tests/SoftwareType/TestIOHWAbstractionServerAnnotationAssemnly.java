/*
 * Configures the assembly connector case. The constructor passes the rule path and fixed
 * arguments, and initializeData lists four connector paths and names the input model file.
 */
package com.calveria.ab.aat21.validation.tests.SoftwareType;

import com.calveria.ab.aat21.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class TestIOHWAbstractionServerAnnotationAssemnly extends TestcaseImpl {

	public TestIOHWAbstractionServerAnnotationAssemnly() {
		super("com.calveria.ab.aat21.validation.scripts.RulesForSoftwareUnits.rule_check_ports_with_IOHWABSTRACTIONSERVERANNOTATION.autosar21.swcomponent.composition.AssemblyConnectorPrototype_21",
				"Software Component/Type", "",4);
	}

	@Override
    protected void initializeData() throws Exception {
        // Built fresh on each call before any add, so the list holds exactly the four entries
        // below.
        expectedAbsNames = new ArrayList<String>();
        	// Only connectors 3, 4, 6 and 7 of the composition are listed; no other numbers
        	// appear.
        	expectedAbsNames.add("/Root/Compostion/AssemblyConnector3");
        	expectedAbsNames.add("/Root/Compostion/AssemblyConnector4");
        	expectedAbsNames.add("/Root/Compostion/AssemblyConnector6");
        	expectedAbsNames.add("/Root/Compostion/AssemblyConnector7");
        inputTestModel="/input/softwareUnit/IOHWAssemblyconnector.arxml";
   }
}
