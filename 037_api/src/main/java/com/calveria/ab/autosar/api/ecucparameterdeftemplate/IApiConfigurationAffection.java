/*
 * Enumeration contract offering two ways to match the same five values: by literal text through
 * ILiteralsValues, or by the Enumerator object returned from the matching getter.
 */
package com.calveria.ab.autosar.api.ecucparameterdeftemplate;

/** <b>Enumeration for Metamodel Enumeration: <code><em>ConfigurationAffection</em></code></b>
 */
public interface IApiConfigurationAffection {
	public static interface ILiteralsValues { 
	 	/**
	 	 * Constant names are lower camel case, while the values keep the literal spelling; for
	 	 * example pcAffectsLtAndPb holds "PCAffectsLTAndPB".
	 	 */
	 	String pcAffectsPb = "PCAffectsPB";
	 	String pcAffectsLt = "PCAffectsLT";
	 	String pcAffectsLtAndPb = "PCAffectsLTAndPB";
	 	String noAffect = "NOAffect";
	 	String ltAffectsPb = "LTAffectsPB";
	}

	public org.eclipse.emf.common.util.Enumerator getPcAffectsPb();
	public org.eclipse.emf.common.util.Enumerator getPcAffectsLt();
	public org.eclipse.emf.common.util.Enumerator getPcAffectsLtAndPb();
	public org.eclipse.emf.common.util.Enumerator getNoAffect();
	public org.eclipse.emf.common.util.Enumerator getLtAffectsPb();
}
