/*
 * Formats language data model elements, but none of its cases builds text itself. The
 * mixed-content cases forward to the inline text model package's service, and the base object case
 * forwards to the infrastructure service. Because the EMF switch tries the most specific type
 * first, an element that is also a mixed-content kind prints in that form. It falls back to the
 * ARObject form only when the earlier case returns null.
 */
package com.calveria.ab.common21.print;

import autosar21.genericstructure.commonpatterns.inlinetextmodel.InlinetextmodelPackage;
import autosar21.genericstructure.commonpatterns.inlinetextmodel.MixedContent1;
import autosar21.genericstructure.commonpatterns.inlinetextmodel.MixedContent10;
import autosar21.genericstructure.commonpatterns.inlinetextmodel.MixedContent2;
import autosar21.genericstructure.commonpatterns.inlinetextmodel.MixedContent3;
import autosar21.genericstructure.commonpatterns.inlinetextmodel.MixedContent4;
import autosar21.genericstructure.commonpatterns.inlinetextmodel.MixedContent5;
import autosar21.genericstructure.commonpatterns.languagedatamodel.util.LanguagedatamodelSwitch;
import autosar21.genericstructure.infrastructure.ARObject;
import autosar21.genericstructure.infrastructure.InfrastructurePackage;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

class LanguagedatamodelPrintService extends LanguagedatamodelSwitch<String> implements PrintService {
	
	public String print(Object object) {
		// Dispatches by the object's runtime type; an argument that is not an EObject fails on the
		// cast.
		return doSwitch((EObject)object);
	}
	
	private static String iPrint(Object object) {
		// Sends a value back through the global print facility, so the printer for the value's own
		// package is chosen instead of this one.
		return PrintService.instance.print(object);
	}
	private static String iPrint(Collection<?> objects) {
		// Joins each element's printed form with ", " between neighbours; an empty collection
		// gives an empty string.
		StringBuffer stringValue = new StringBuffer();
		for (Object object : objects) {
			if (stringValue.length() > 0) stringValue.append(", ");
			stringValue.append(iPrint(object));
		}
		return stringValue.toString();
	}
	@Override
	public String caseMixedContent1(MixedContent1 object) {
		// The inline text model service is looked up through the global instance on every call
		// rather than kept in a field. The cast fails if that package is registered to a different
		// class.
		return (((InlinetextmodelPrintService)((PrintService.Internal)PrintService.instance).getService(InlinetextmodelPackage.eINSTANCE)).caseMixedContent1(object));
	}
	@Override
	public String caseARObject(ARObject object) {
		// Last resort for any model object once the more specific cases have returned null.
		return (((InfrastructurePrintService)((PrintService.Internal)PrintService.instance).getService(InfrastructurePackage.eINSTANCE)).caseARObject(object));
	}
	@Override
	public String caseMixedContent10(MixedContent10 object) {
		return (((InlinetextmodelPrintService)((PrintService.Internal)PrintService.instance).getService(InlinetextmodelPackage.eINSTANCE)).caseMixedContent10(object));
	}
	@Override
	public String caseMixedContent2(MixedContent2 object) {
		return (((InlinetextmodelPrintService)((PrintService.Internal)PrintService.instance).getService(InlinetextmodelPackage.eINSTANCE)).caseMixedContent2(object));
	}
	@Override
	public String caseMixedContent3(MixedContent3 object) {
		return (((InlinetextmodelPrintService)((PrintService.Internal)PrintService.instance).getService(InlinetextmodelPackage.eINSTANCE)).caseMixedContent3(object));
	}
	@Override
	public String caseMixedContent4(MixedContent4 object) {
		return (((InlinetextmodelPrintService)((PrintService.Internal)PrintService.instance).getService(InlinetextmodelPackage.eINSTANCE)).caseMixedContent4(object));
	}
	@Override
	public String caseMixedContent5(MixedContent5 object) {
		return (((InlinetextmodelPrintService)((PrintService.Internal)PrintService.instance).getService(InlinetextmodelPackage.eINSTANCE)).caseMixedContent5(object));
	}



} //LanguagedatamodelPrintService
