/*
 * Sets up a warning-severity validation test case by handing a constraint identifier to
 * TestcaseImpl and filling two inherited fields with expected element paths and an ARXML input
 * resource.
 */
package com.calveria.ab.gce21.validation.tests.cases.BMD;

import com.calveria.ab.gce21.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

import org.eclipse.core.runtime.IStatus;

public class TestConfigParameterSymbolicNameValueModified extends TestcaseImpl {

	public TestConfigParameterSymbolicNameValueModified() {
		// Of the four superclass arguments, only the identifier and the Eclipse severity constant
		// differ between the cases in this package; the category "Configuration/BMD" and the empty
		// third argument are the same in all of them.
		super("com.calveria.ab.gce21.validation.constraints.RulesForBMD.configParameterSymbolicNameValueModified.autosar21.ecucparameterdef.ConfigParameter_21","Configuration/BMD","", IStatus.WARNING);
	}

	@Override
	protected void initializeData() throws Exception{
		// A fresh list is built on every call, so running initializeData again replaces earlier
		// entries instead of appending; all three paths start at rootModifiedSymbolicNameValue.
		expectedAbsNames = new ArrayList<String>();
		expectedAbsNames.add("/rootModifiedSymbolicNameValue/Can/CanConfigSet/CanController/CanControllerId");
		expectedAbsNames.add("/rootModifiedSymbolicNameValue/Can/CanGeneral/CanDevErrorDetection");
		expectedAbsNames.add("/rootModifiedSymbolicNameValue/Can/CommonPublishedInformation/VendorApiInfix");
		inputTestModel="/input/BMD/configParamModifiedSymbolicNameValue21.arxml";
	}

}
