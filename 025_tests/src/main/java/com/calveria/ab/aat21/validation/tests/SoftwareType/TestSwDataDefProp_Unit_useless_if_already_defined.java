/*
 * Sets up the "unit useless if already defined" case on SwDataDefProps, with two expected
 * swDataDefProps paths and its own model file.
 */
package com.calveria.ab.aat21.validation.tests.SoftwareType;

import com.calveria.ab.aat21.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class TestSwDataDefProp_Unit_useless_if_already_defined extends TestcaseImpl {

	public TestSwDataDefProp_Unit_useless_if_already_defined() {
		// Passes 2 as the last argument, unlike the cases alongside it; the other arguments follow
		// the shared pattern.
		super("com.calveria.ab.aat21.validation.scripts.RulesForSoftwareUnits.swDataDefProp_Unit_useless_if_already_defined.autosar21.swcomponent.measurementandcalibration.datadefproperties.SwDataDefProps_21",
                "Software Component/Type", "",2);
	}

	@Override
    protected void initializeData() throws Exception {
        expectedAbsNames = new ArrayList<String>();
        
        // These are the same two paths as the incompatible-unit case, but they are read from a
        // different model file.
        expectedAbsNames.add("/Root/SRInterface/DataElementChar/@swDataDefProps");
        expectedAbsNames.add("/Root/char/@swDataDefProps");
        inputTestModel="/input/softwareUnit/SwDataDefProp_Unit_useless_if_already_defined.arxml";
    }
}
