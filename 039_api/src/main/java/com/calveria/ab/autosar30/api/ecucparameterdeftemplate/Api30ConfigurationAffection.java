package com.calveria.ab.autosar30.api.ecucparameterdeftemplate;

import autosar3x.ecucparameterdef.ConfigurationAffection;

import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiConfigurationAffection;

import org.eclipse.emf.common.util.Enumerator;

/**
 * Autosar3xApi implementation for : ConfigurationAffection EMF type.
 */
public class Api30ConfigurationAffection implements IApiConfigurationAffection {
	
	/** Returns the enumeration value : <code>LT_AFFECTS_PB</code> */
	public Enumerator getLtAffectsPb() {
		// Each getter returns the same static constant on every call, so results can be compared
		// with ==. The class holds no state, so one instance can be shared.
		return ConfigurationAffection.LT_AFFECTS_PB;
	}
	/** Returns the enumeration value : <code>NO_AFFECT</code> */
	public Enumerator getNoAffect() {
		return ConfigurationAffection.NO_AFFECT;
	}
	/** Returns the enumeration value : <code>PC_AFFECTS_LT</code> */
	public Enumerator getPcAffectsLt() {
		return ConfigurationAffection.PC_AFFECTS_LT;
	}
	/** Returns the enumeration value : <code>PC_AFFECTS_LT_AND_PB</code> */
	public Enumerator getPcAffectsLtAndPb() {
		return ConfigurationAffection.PC_AFFECTS_LT_AND_PB;
	}
	/** Returns the enumeration value : <code>PC_AFFECTS_PB</code> */
	public Enumerator getPcAffectsPb() {
		return ConfigurationAffection.PC_AFFECTS_PB;
	}
}
