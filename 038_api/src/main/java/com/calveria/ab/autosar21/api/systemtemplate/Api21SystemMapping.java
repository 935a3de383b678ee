package com.calveria.ab.autosar21.api.systemtemplate;

import autosar21.system.SystemMapping;

import com.calveria.ab.autosar.api.systemtemplate.IApiSystemMapping;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;
import com.calveria.ab.autosar21.api.genericstructure.infrastructure.identifiable.Api21Identifiable;

import org.eclipse.emf.ecore.EObject;

public class Api21SystemMapping extends Api21Identifiable implements IApiSystemMapping {

	/**
	 * Get the DataMappings aggregation.
	 * 
	 * @param sysMapping the current capsule
	 * @return an array of EObject, empty if there are no data mappings
	*/
	public EObject[] getDataMappings(EObject sysMapping) {
		// A null list becomes an empty array, so callers can iterate without a null check.
		if (((SystemMapping) sysMapping).getDataMappings() == null)
			return new EObject[0];
		else
			return ((SystemMapping)sysMapping).getDataMappings().toArray(new EObject[0]);
}
	/**
	 * Get the SwMappings aggregation.
	 * 
	 * @param sysMapping the current capsule
	 * @return an array of EObject, empty if there are no software mappings
	*/
	public EObject[] getSwMappings(EObject sysMapping) {
		// Same null-to-empty rule as getDataMappings.
		if (((SystemMapping) sysMapping).getSwMappings() == null)
			return new EObject[0];
		else
			return ((SystemMapping)sysMapping).getSwMappings().toArray(new EObject[0]);
}

	/**
	 * Forwards the getSystem call.
	 * @param sysMapping
	 * @return mapping's system
	 */
	public EObject getSystem(EObject sysMapping) {
		// Navigates from the mapping back to its system.
		return ((SystemMapping)sysMapping).getSystem();
}

public void assertInstanceOfSystemMapping(EObject object) {
	AutosarApiUtil.assertExpectedInstanceOf(object, SystemMapping.class);
}
public boolean isInstanceOfSystemMapping(Object object) {
	return (object instanceof SystemMapping);
}
}
