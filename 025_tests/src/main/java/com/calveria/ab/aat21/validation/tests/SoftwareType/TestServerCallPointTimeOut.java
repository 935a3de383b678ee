/*
 * Sets up the server call point timeout case, listing four call points under one runnable entity
 * and the timeout model file.
 */
package com.calveria.ab.aat21.validation.tests.SoftwareType;

import com.calveria.ab.aat21.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class TestServerCallPointTimeOut extends TestcaseImpl {

	public TestServerCallPointTimeOut() {
		super("com.calveria.ab.aat21.validation.scripts.RulesForSoftwareUnits.rule_check_unit_Software_SERVERCALLPOINT_TIMEOUT.autosar21.swcomponent.internalbehavior.servercall.ServerCallPoint_21",
                "Software Component/Type", "",4);
	}
	
	@Override
	protected void initializeData() throws Exception {
        // A fresh list on each call keeps the count at four.
        expectedAbsNames = new ArrayList<String>();
        
        // Order is AsynServerCallPoint, then SysServerCallPoint, then the same two names with a 0
        // suffix.
        expectedAbsNames.add("/Root/InternalBehavior/RunnableEntity/AsynServerCallPoint");
        expectedAbsNames.add("/Root/InternalBehavior/RunnableEntity/SysServerCallPoint");
        expectedAbsNames.add("/Root/InternalBehavior/RunnableEntity/AsynServerCallPoint0");
        expectedAbsNames.add("/Root/InternalBehavior/RunnableEntity/SysServerCallPoint0");

        inputTestModel="/input/softwareUnit/servercallpointTimeOut.arxml";
    }

}
