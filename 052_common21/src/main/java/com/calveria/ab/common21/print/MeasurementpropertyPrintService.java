/*
 * Prints measurement-property elements. Measurables are rendered as their bare short name here.
 * The inherited-type cases forward to the data dictionary proxy, datatypes, identifiable and
 * infrastructure services, each fetched from the global print instance by package. If the
 * measurable case returns null, the EMF switch falls through to the cases for its supertypes.
 */
package com.calveria.ab.common21.print;

import autosar21.genericstructure.infrastructure.ARObject;
import autosar21.genericstructure.infrastructure.InfrastructurePackage;
import autosar21.genericstructure.infrastructure.identifiable.Identifiable;
import autosar21.genericstructure.infrastructure.identifiable.IdentifiablePackage;
import autosar21.swcomponent.datatype.datatypes.DataPrototype;
import autosar21.swcomponent.datatype.datatypes.DatatypesPackage;
import autosar21.swcomponent.measurementandcalibration.datadictionaryproxies.DatadictionaryproxiesPackage;
import autosar21.swcomponent.measurementandcalibration.datadictionaryproxies.SwVariableRefProxy;
import autosar21.swcomponent.measurementandcalibration.measurementproperty.Measurable;
import autosar21.swcomponent.measurementandcalibration.measurementproperty.util.MeasurementpropertySwitch;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

class MeasurementpropertyPrintService extends MeasurementpropertySwitch<String> implements PrintService {
	
	public String print(Object object) {
		// Dispatches on the runtime EMF type; a non-EObject argument fails on the cast.
		return doSwitch((EObject)object);
	}
	@Override
	public String caseMeasurable(Measurable object) {
		// Returns only the short name, with no type or path. A null short name therefore makes the
		// switch try the more general cases below.
		return object.getShortName() ;
	}
	private static String iPrint(Object object) {
		return PrintService.instance.print(object);
	}
	private static String iPrint(Collection<?> objects) {
		// Builds "a, b, c" from the printed elements; an empty collection yields an empty string.
		StringBuffer stringValue = new StringBuffer();
		for (Object object : objects) {
			if (stringValue.length() > 0) stringValue.append(", ");
			stringValue.append(iPrint(object));
		}
		return stringValue.toString();
	}
	@Override
	public String caseSwVariableRefProxy(SwVariableRefProxy object) {
		// Proxy cases are rendered by the data dictionary proxies service. The casts require that
		// package to be registered to that class.
		return (((DatadictionaryproxiesPrintService)((PrintService.Internal)PrintService.instance).getService(DatadictionaryproxiesPackage.eINSTANCE)).caseSwVariableRefProxy(object));
	}
	@Override
	public String caseARObject(ARObject object) {
		// Final fallback for any model object not printed by a more specific case.
		return (((InfrastructurePrintService)((PrintService.Internal)PrintService.instance).getService(InfrastructurePackage.eINSTANCE)).caseARObject(object));
	}
	@Override
	public String caseDataPrototype(DataPrototype object) {
		return (((DatatypesPrintService)((PrintService.Internal)PrintService.instance).getService(DatatypesPackage.eINSTANCE)).caseDataPrototype(object));
	}
	@Override
	public String caseIdentifiable(Identifiable object) {
		return (((IdentifiablePrintService)((PrintService.Internal)PrintService.instance).getService(IdentifiablePackage.eINSTANCE)).caseIdentifiable(object));
	}



} //MeasurementpropertyPrintService
