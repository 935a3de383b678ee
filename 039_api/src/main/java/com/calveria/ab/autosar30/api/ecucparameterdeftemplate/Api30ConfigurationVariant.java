package com.calveria.ab.autosar30.api.ecucparameterdeftemplate;

import autosar3x.ecucparameterdef.ConfigurationVariant;

import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiConfigurationVariant;

import org.eclipse.emf.common.util.Enumerator;

/**
 * Autosar3xApi implementation for : ConfigurationVariant EMF type.
 */
public class Api30ConfigurationVariant implements IApiConfigurationVariant {
	
	/** Returns the enumeration value : <code>VARIANT_LINK_TIME</code> */
	public Enumerator getVariantLinkTime() {
		return ConfigurationVariant.VARIANT_LINK_TIME;
	}
	/** Returns the enumeration value : <code>VARIANT_POST_BUILD</code> */
	public Enumerator getVariantPostBuild() {
		return ConfigurationVariant.VARIANT_POST_BUILD;
	}
	/** Returns the enumeration value : <code>VARIANT_PRE_COMPILE</code> */
	public Enumerator getVariantPreCompile() {
		return ConfigurationVariant.VARIANT_PRE_COMPILE;
	}
}
