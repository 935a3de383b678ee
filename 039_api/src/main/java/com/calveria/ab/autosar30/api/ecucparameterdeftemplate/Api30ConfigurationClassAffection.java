package com.calveria.ab.autosar30.api.ecucparameterdeftemplate;

import autosar3x.ecucparameterdef.ConfigurationClassAffection;

import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiConfigurationClassAffection;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;
import com.calveria.ab.autosar30.api.genericstructure.infrastructure.Api30ARObject;

import org.eclipse.emf.common.util.Enumerator;
import org.eclipse.emf.ecore.EObject;

/**
 * Autosar3xApi implementation for : ConfigurationClassAffection EMF type.
 */
public class Api30ConfigurationClassAffection extends Api30ARObject implements IApiConfigurationClassAffection {

	// ---- ConfigurationClassAffection -------------------

/** Assert the parameter <code>configurationClassAffection</code> is an instance of ConfigurationClassAffection */
	public void assertInstanceOfConfigurationClassAffection(EObject configurationClassAffection) {
		AutosarApiUtil.assertExpectedInstanceOf(configurationClassAffection,
				ConfigurationClassAffection.class);
	}
	/** Read the 'CommonConfigurationAttributes' reference value from <code>configurationClassAffection</code>
	 */
	public EObject getCommonConfigurationAttributes(EObject configurationClassAffection) {
		// Every getter asserts the type before casting, so a wrong argument meets the assertion
		// rather than the cast.
		assertInstanceOfConfigurationClassAffection(configurationClassAffection);
		return  ((ConfigurationClassAffection) configurationClassAffection).getCommonConfigurationAttributes();
	}
	/** Read the list of <code>affecteds</code> references defined in <code>configurationClassAffection</code>
	 * and return the list as an array of EObject */
	public EObject[] getAffecteds(EObject configurationClassAffection) {
		// Returns a new array sized to the affecteds list; an empty list gives an empty array, and
		// changing the array leaves the model untouched.
		assertInstanceOfConfigurationClassAffection(configurationClassAffection);
		return ((ConfigurationClassAffection) configurationClassAffection).getAffecteds()
				.toArray(new EObject[0]);
	}
	/** Read the 'affectionKind' EAttribute value from <code>configurationClassAffection</code>
	 */
	public Enumerator getAffectionKind(EObject configurationClassAffection) {
		assertInstanceOfConfigurationClassAffection(configurationClassAffection);
		return ((ConfigurationClassAffection) configurationClassAffection).getAffectionKind();
	}
	
	/** Returns true if <code>obj</code> is an instance of ConfigurationClassAffection
	 */
	public boolean isInstanceOfConfigurationClassAffection(Object obj) {
		// Accepts any Object, so null gives false rather than an exception.
		return obj instanceof ConfigurationClassAffection;
	}

}
