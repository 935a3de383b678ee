/*
 * Follows the same setup as the assembly connector case, but for delegation connectors, with two
 * expected paths and its own input model.
 */
package com.calveria.ab.aat21.validation.tests.SoftwareType;

import com.calveria.ab.aat21.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class TestIOHWAbstractionServerAnnotationDelegation extends TestcaseImpl {

	public TestIOHWAbstractionServerAnnotationDelegation() {
		super("com.calveria.ab.aat21.validation.scripts.RulesForSoftwareUnits.rule_check_ports_with_IOHWABSTRACTIONSERVERANNOTATION.autosar21.swcomponent.composition.DelegationConnectorPrototype_21",
				"Software Component/Type", "",4);
	}

	@Override
    protected void initializeData() throws Exception {
        // A fresh list on each call keeps earlier entries from carrying over.
        expectedAbsNames = new ArrayList<String>();
        	// Connections 2 and 3 are the only entries.
        	expectedAbsNames.add("/Root/Compostion/DelegationConnection2");
        	expectedAbsNames.add("/Root/Compostion/DelegationConnection3");
        // Set after the list is filled, pointing to a model under /input/softwareUnit like the
        // other cases.
        inputTestModel="/input/softwareUnit/IOHWConnectorDelegation.arxml";
   }
}
