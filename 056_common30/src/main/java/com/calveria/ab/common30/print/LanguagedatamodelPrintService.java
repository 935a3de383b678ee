/*
 * Prints language-data-model objects, which the generated switch dispatches by class and supertype
 * after print casts its argument to EObject. Nothing is formatted here: the MixedContent cases (1,
 * 2, 3, 4, 5 and 10) all go to the inline-text-model printer, and ARObject goes to the
 * infrastructure printer. Both are found through the shared PrintService registry, keyed by
 * package, so the text for those types changes only in those printers.
 */
package com.calveria.ab.common30.print;

import autosar3x.genericstructure.commonpatterns.inlinetextmodel.InlinetextmodelPackage;
import autosar3x.genericstructure.commonpatterns.inlinetextmodel.MixedContent1;
import autosar3x.genericstructure.commonpatterns.inlinetextmodel.MixedContent10;
import autosar3x.genericstructure.commonpatterns.inlinetextmodel.MixedContent2;
import autosar3x.genericstructure.commonpatterns.inlinetextmodel.MixedContent3;
import autosar3x.genericstructure.commonpatterns.inlinetextmodel.MixedContent4;
import autosar3x.genericstructure.commonpatterns.inlinetextmodel.MixedContent5;
import autosar3x.genericstructure.commonpatterns.languagedatamodel.util.LanguagedatamodelSwitch;
import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.genericstructure.infrastructure.InfrastructurePackage;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.emf.ecore.EObject;

class LanguagedatamodelPrintService extends LanguagedatamodelSwitch<String> implements PrintService {


	@Override
	public String print(Object object) {
		return doSwitch((EObject)object);
	}


	private static String iPrint(Object object) {
		return PrintService.instance.print(object);
	}

	/**
	 * Joins the registry print of every element with ", " and adds no trailing separator; an empty
	 * collection yields "".
	 */
	private static String iPrint(Collection<?> collection) {
		final StringBuffer sb = new StringBuffer();
		for (Iterator<?> iterator=collection.iterator(); iterator.hasNext();) {
			if (sb.length() > 0) sb.append(", ");
			sb.append(iPrint(iterator.next()));
		}
		return sb.toString();
	}

	
	/**
	 * Fetches the printer registered for the inline-text-model package and calls its case
	 * directly, skipping that printer's own dispatch. A registry entry of any other class makes
	 * the cast throw.
	 */
	@Override
	public String caseMixedContent1(MixedContent1 object) {
		return ((InlinetextmodelPrintService)((PrintService.Internal)PrintService.instance).getService(InlinetextmodelPackage.eINSTANCE)).caseMixedContent1(object);
	}
	
	
	/**
	 * ARObject text is produced only by the infrastructure printer.
	 */
	@Override
	public String caseARObject(ARObject object) {
		return ((InfrastructurePrintService)((PrintService.Internal)PrintService.instance).getService(InfrastructurePackage.eINSTANCE)).caseARObject(object);
	}
	

	
	/**
	 * Same forwarding as caseMixedContent1, here for MixedContent10; the methods below repeat it
	 * for types 2 to 5.
	 */
	public String caseMixedContent10(MixedContent10 object) {
		return ((InlinetextmodelPrintService)((PrintService.Internal)PrintService.instance).getService(InlinetextmodelPackage.eINSTANCE)).caseMixedContent10(object);
	}
	
	public String caseMixedContent2(MixedContent2 object) {
		return ((InlinetextmodelPrintService)((PrintService.Internal)PrintService.instance).getService(InlinetextmodelPackage.eINSTANCE)).caseMixedContent2(object);
	}
	
	public String caseMixedContent3(MixedContent3 object) {
		return ((InlinetextmodelPrintService)((PrintService.Internal)PrintService.instance).getService(InlinetextmodelPackage.eINSTANCE)).caseMixedContent3(object);
	}
	
	public String caseMixedContent4(MixedContent4 object) {
		return ((InlinetextmodelPrintService)((PrintService.Internal)PrintService.instance).getService(InlinetextmodelPackage.eINSTANCE)).caseMixedContent4(object);
	}
	
	public String caseMixedContent5(MixedContent5 object) {
		return ((InlinetextmodelPrintService)((PrintService.Internal)PrintService.instance).getService(InlinetextmodelPackage.eINSTANCE)).caseMixedContent5(object);
	}
	
}
