/*
 * Enumeration contract for three configuration variants, exposed both as literal strings and as
 * Enumerator getters.
 */
package com.calveria.ab.autosar.api.ecucparameterdeftemplate;

/** <b>Enumeration for Metamodel Enumeration: <code><em>ConfigurationVariant</em></code></b>
 */
public interface IApiConfigurationVariant {
	public static interface ILiteralsValues { 
	 	/**
	 	 * The values contain hyphens, so they differ from the constant names; for example
	 	 * variantLinkTime holds "Link-Time".
	 	 */
	 	String variantLinkTime = "Link-Time";
	 	String variantPostBuild = "Post-Build";
	 	String variantPreCompile = "Pre-Compile";
	}

	public org.eclipse.emf.common.util.Enumerator getVariantLinkTime();
	public org.eclipse.emf.common.util.Enumerator getVariantPostBuild();
	public org.eclipse.emf.common.util.Enumerator getVariantPreCompile();
}
