/*
 * Prints measurement-property objects. print casts its argument to EObject, so other objects throw
 * ClassCastException, and the generated switch picks a case by class and supertype. The
 * SwVariableRefProxy and ARObject cases are forwarded to the data-dictionary-proxies and
 * infrastructure printers looked up in the shared PrintService registry.
 */
package com.calveria.ab.common30.print;

import autosar3x.commonstructure.datadictionaryproxies.DatadictionaryproxiesPackage;
import autosar3x.commonstructure.datadictionaryproxies.SwVariableRefProxy;
import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.genericstructure.infrastructure.InfrastructurePackage;
import autosar3x.swcomponent.measurementandcalibration.measurementproperty.util.MeasurementpropertySwitch;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.emf.ecore.EObject;

class MeasurementpropertyPrintService extends MeasurementpropertySwitch<String> implements PrintService {


	@Override
	public String print(Object object) {
		return doSwitch((EObject)object);
	}


	private static String iPrint(Object object) {
		return PrintService.instance.print(object);
	}

	/**
	 * Each element is printed through the registry and joined with ", ".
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
	 * Calls the proxy printer's case directly, so that printer's own dispatch is skipped.
	 */
	public String caseSwVariableRefProxy(SwVariableRefProxy object) {
		return ((DatadictionaryproxiesPrintService)((PrintService.Internal)PrintService.instance).getService(DatadictionaryproxiesPackage.eINSTANCE)).caseSwVariableRefProxy(object);
	}
	
	
	
	/**
	 * ARObject text comes from the infrastructure printer.
	 */
	public String caseARObject(ARObject object) {
		return ((InfrastructurePrintService)((PrintService.Internal)PrintService.instance).getService(InfrastructurePackage.eINSTANCE)).caseARObject(object);
	}
	
	
}
