/*
 * Registers the regular-expression constraint on LinkerSymbolDef_21 with TestcaseImpl at ERROR
 * severity; initializeData names Linker1 and Linker2 under /Root/ABC/Con and the ARXML input path.
 */
package com.calveria.ab.gce21.validation.tests.cases.BundleDefinition;

import com.calveria.ab.gce21.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

import org.eclipse.core.runtime.IStatus;

public class TestLinkerSymbolDefRegex extends TestcaseImpl {
	public TestLinkerSymbolDefRegex(){
		super("com.calveria.ab.gce21.validation.constraints.RulesForBundleDefinition.linkerSymbolDefRegex.autosar21.ecucparameterdef.LinkerSymbolDef_21",
				"Configuration/BundleDefinition", "", IStatus.ERROR);
	}

	@Override
	protected void initializeData() throws Exception {
		// Assigning a new ArrayList drops any list the field held before this call.
		expectedAbsNames = new ArrayList<String>();
		expectedAbsNames.add("/Root/ABC/Con/Linker1");
		expectedAbsNames.add("/Root/ABC/Con/Linker2");
		
		inputTestModel = "/input/BundleDefinition/LinkerSymbolDefRegex.arxml";
		
	}
}
