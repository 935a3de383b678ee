/*
 * Test case for the SenderReceiverAnnotation_21 rule class; initializeData builds eight expected
 * paths, each an indexed annotations entry on port PP1 or RP1 of Atomic1 or Atomic2, and names the
 * .arxml model they come from.
 */
package com.calveria.ab.aat21.validation.tests.SoftwareComposition;

import com.calveria.ab.aat21.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class Test_Calveria_SenderReceiverAnnotation extends  TestcaseImpl{
	

	public  Test_Calveria_SenderReceiverAnnotation(){
		// Three literals join into one dotted class name; each continuation starts with a dot, so
		// dropping one would merge two segments.
		super( "com.calveria.ab.aat21.validation.scripts.RulesForSoftwareCompositionAndInterface"+
	     		 ".cedric3.autosar21.swcomponent"+
	     		 ".applicationattributes.SenderReceiverAnnotation_21",
	     		 "Software Component/Composition and Interfaces", "",4);

	}
	protected void initializeData() throws Exception
	{
		this.expectedAbsNames = new ArrayList();
		// The shared prefix keeps every entry under one package, e.g. idPrefix +
		// "/Atomic2/PP1/@annotations.2" gives "/rootPackage35/Atomic2/PP1/@annotations.2".
		String idPrefix = "/rootPackage35";
		this.expectedAbsNames.add(idPrefix + "/Atomic1/PP1/@annotations.0");
		this.expectedAbsNames.add(idPrefix + "/Atomic1/RP1/@annotations.0");
		this.expectedAbsNames.add(idPrefix + "/Atomic2/PP1/@annotations.0");
		this.expectedAbsNames.add(idPrefix + "/Atomic2/RP1/@annotations.0");
		this.expectedAbsNames.add(idPrefix + "/Atomic1/PP1/@annotations.1");
		this.expectedAbsNames.add(idPrefix + "/Atomic1/RP1/@annotations.1");
		this.expectedAbsNames.add(idPrefix + "/Atomic2/RP1/@annotations.1");
		this.expectedAbsNames.add(idPrefix + "/Atomic2/PP1/@annotations.2");
		this.inputTestModel = "/input/swcomponenttemplate/composition/Calveria_SenderReceiverAnnotation.arxml";
	}
}
