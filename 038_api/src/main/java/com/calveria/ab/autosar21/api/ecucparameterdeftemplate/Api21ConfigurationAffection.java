package com.calveria.ab.autosar21.api.ecucparameterdeftemplate;

import autosar21.ecucparameterdef.ConfigurationAffection;

import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiConfigurationAffection;

import org.eclipse.emf.common.util.Enumerator;

/**
 * <pre>
 * 
 * AUTOSAR API ENUM (ECU Configuration Parameter Definitions)
 * ConfigurationAffection
 * 
 * </pre>
 * @see IApiConfigurationAffection
 */
public class Api21ConfigurationAffection implements IApiConfigurationAffection {

	// -------------------------------------------------------------------------------------------
	// Methods (Public)
	// -------------------------------------------------------------------------------------------

	/*
	 * This method is inherited from AUTOSAR API.
	 * @see com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiConfigurationAffection#getLtAffectsPb()
	 */
	@Override
	public Enumerator getLtAffectsPb() {
		// Each getter returns a model literal typed as the generic EMF Enumerator, so callers need
		// not refer to the autosar21 enum type.
		return ConfigurationAffection.LT_AFFECTS_PB;
	}

	/*
	 * This method is inherited from AUTOSAR API.
	 * @see com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiConfigurationAffection#getNoAffect()
	 */
	@Override
	public Enumerator getNoAffect() {
		// Takes no arguments and keeps no state; the same literal comes back on every call.
		return ConfigurationAffection.NO_AFFECT;
	}

	/*
	 * This method is inherited from AUTOSAR API.
	 * @see com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiConfigurationAffection#getPcAffectsLt()
	 */
	@Override
	public Enumerator getPcAffectsLt() {
		return ConfigurationAffection.PC_AFFECTS_LT;
	}

	/*
	 * This method is inherited from AUTOSAR API.
	 * @see com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiConfigurationAffection#getPcAffectsLtAndPb()
	 */
	@Override
	public Enumerator getPcAffectsLtAndPb() {
		// Returns a literal of its own; it is not built from the PC_AFFECTS_LT and PC_AFFECTS_PB
		// results.
		return ConfigurationAffection.PC_AFFECTS_LT_AND_PB;
	}

	/*
	 * This method is inherited from AUTOSAR API.
	 * @see com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiConfigurationAffection#getPcAffectsPb()
	 */
	@Override
	public Enumerator getPcAffectsPb() {
		return ConfigurationAffection.PC_AFFECTS_PB;
	}

}
