package com.calveria.ab.autosar30.api.ecucparameterdeftemplate;

import autosar3x.ecucparameterdef.ConfigurationClass;

import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiConfigurationClass;

import org.eclipse.emf.common.util.Enumerator;

/**
 * Autosar3xApi implementation for : ConfigurationClass EMF type.
 */
public class Api30ConfigurationClass implements IApiConfigurationClass {
	
	/** Returns the enumeration value : <code>LINK</code> */
	public Enumerator getLink() {
		// Static constants give the same object on every call, so == comparison is reliable.
		return ConfigurationClass.LINK;
	}
	/** Returns the enumeration value : <code>POST_BUILD</code> */
	public Enumerator getPostBuild() {
		return ConfigurationClass.POST_BUILD;
	}
	/** Returns the enumeration value : <code>PRE_COMPILE</code> */
	public Enumerator getPreCompile() {
		return ConfigurationClass.PRE_COMPILE;
	}
	/** Returns the enumeration value : <code>PUBLISHED_INFORMATION</code> */
	public Enumerator getPublishedInformation() {
		return ConfigurationClass.PUBLISHED_INFORMATION;
	}
	/** Returns <code>null</code> for <code>PostBuildLoadable</code> */
	public Enumerator getPostBuildLoadable() {
		// No ConfigurationClass constant is returned for these two, so callers must null-check
		// before comparing or calling methods on the result.
		return null;
	}
	/** Returns <code>null</code> for <code>PostBuildSelectable</code> */
	public Enumerator getPostBuildSelectable() {
		return null;
	}
}
