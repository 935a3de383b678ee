/*
 * Sets up the incompatible-unit case on SwDataDefProps, listing two swDataDefProps entries, one
 * under SRInterface and one directly under /Root/char.
 */
package com.calveria.ab.aat21.validation.tests.SoftwareType;

import com.calveria.ab.aat21.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class TestSwDataDefProp_Unit_uncompatible_with_unit_of_the_compu extends TestcaseImpl {

	public TestSwDataDefProp_Unit_uncompatible_with_unit_of_the_compu() {
		// The last argument is 4 here, whereas the "useless if already defined" case passes 2.
		super("com.calveria.ab.aat21.validation.scripts.RulesForSoftwareUnits.swDataDefProp_Unit_uncompatible_with_unit_of_the_compu.autosar21.swcomponent.measurementandcalibration.datadefproperties.SwDataDefProps_21",
                "Software Component/Type", "",4);
	}

	@Override
    protected void initializeData() throws Exception {
        // A new list each call, so only the two entries below remain.
        expectedAbsNames = new ArrayList<String>();
        
        expectedAbsNames.add("/Root/SRInterface/DataElementChar/@swDataDefProps");
        expectedAbsNames.add("/Root/char/@swDataDefProps");
        inputTestModel="/input/softwareUnit/SwDataDefProp_Unit_uncompatible_with_unit_of_the_compu.arxml";
    }
}
