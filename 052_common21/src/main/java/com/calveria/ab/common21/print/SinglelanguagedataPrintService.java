/*
 * Renders objects of the single-language data package as strings using the EMF type switch it
 * extends. print passes the object to doSwitch, and every case method here delegates: the
 * mixed-content cases go to the inline text model print service and caseARObject goes to the
 * infrastructure print service. Each of these services is fetched from the shared instance, cast
 * to Internal and looked up by the package's eINSTANCE. The iPrint helpers send single values and
 * collections back through the shared instance, so nested objects are printed by the service that
 * handles their package.
 */
package com.calveria.ab.common21.print;

import autosar21.genericstructure.commonpatterns.inlinetextmodel.InlinetextmodelPackage;
import autosar21.genericstructure.infrastructure.InfrastructurePackage;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

/**
 * Print service for the model singlelanguagedata
 */
class SinglelanguagedataPrintService extends
		autosar21.genericstructure.commonpatterns.singlelanguagedata.util.SinglelanguagedataSwitch<String> implements PrintService {

	/**
	 * {@inheritDoc}
	 * @see com.calveria.ab.common21.print.PrintService#print(java.lang.Object)
	 */
	public String print(Object object) {
		// doSwitch tries the case for the object's own class before those of its supertypes, so a
		// more specific case here is tried ahead of caseARObject.
		return doSwitch((EObject) object);
	}

	/**
	 * Do print with object.
	 *
	 * @param object
	 *            the object
	 *
	 * @return the string
	 */
	private static String iPrint(Object object) {
		return instance.print(object);
	}

	/**
	 * Do print with collection.
	 *
	 * @param collection
	 *            the collection
	 *
	 * @return the string
	 */
	private static String iPrint(Collection<?> collection) {
		StringBuffer buffer = new StringBuffer();
		for (Object object : collection) {
			// Example: elements printing as "a" and "b" give "a, b", and a single element gives
			// "a" with no separator.
			if (buffer.length() > 0) {
				buffer.append(", ");
			}
			buffer.append(iPrint(object));
		}
		return buffer.toString();
	}

	@Override
	public String caseMixedContent1(autosar21.genericstructure.commonpatterns.inlinetextmodel.MixedContent1 o) {
		// The cast to InlinetextmodelPrintService requires getService to return that class for
		// this package; any other service type throws ClassCastException here.
		return ((InlinetextmodelPrintService) ((Internal) instance)
				.getService(InlinetextmodelPackage.eINSTANCE)).caseMixedContent1(o);
	}

	@Override
	public String caseARObject(autosar21.genericstructure.infrastructure.ARObject o) {
		return ((InfrastructurePrintService) ((Internal) instance)
				.getService(InfrastructurePackage.eINSTANCE)).caseARObject(o);
	}

	@Override
	public String caseMixedContent10(autosar21.genericstructure.commonpatterns.inlinetextmodel.MixedContent10 o) {
		return ((InlinetextmodelPrintService) ((Internal) instance)
				.getService(InlinetextmodelPackage.eINSTANCE)).caseMixedContent10(o);
	}

	@Override
	public String caseMixedContent2(autosar21.genericstructure.commonpatterns.inlinetextmodel.MixedContent2 o) {
		return ((InlinetextmodelPrintService) ((Internal) instance)
				.getService(InlinetextmodelPackage.eINSTANCE)).caseMixedContent2(o);
	}

	@Override
	public String caseMixedContent3(autosar21.genericstructure.commonpatterns.inlinetextmodel.MixedContent3 o) {
		return ((InlinetextmodelPrintService) ((Internal) instance)
				.getService(InlinetextmodelPackage.eINSTANCE)).caseMixedContent3(o);
	}

	@Override
	public String caseMixedContent4(autosar21.genericstructure.commonpatterns.inlinetextmodel.MixedContent4 o) {
		return ((InlinetextmodelPrintService) ((Internal) instance)
				.getService(InlinetextmodelPackage.eINSTANCE)).caseMixedContent4(o);
	}

	@Override
	public String caseMixedContent5(autosar21.genericstructure.commonpatterns.inlinetextmodel.MixedContent5 o) {
		return ((InlinetextmodelPrintService) ((Internal) instance)
				.getService(InlinetextmodelPackage.eINSTANCE)).caseMixedContent5(o);
	}
}
