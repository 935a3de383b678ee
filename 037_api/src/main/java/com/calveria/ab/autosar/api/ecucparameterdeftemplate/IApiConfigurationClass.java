/*
 * Enumeration contract for six configuration classes. Each literal is a string constant in
 * ILiteralsValues and also has an Enumerator getter.
 */
package com.calveria.ab.autosar.api.ecucparameterdeftemplate;

/** <b>Enumeration for Metamodel Enumeration: <code><em>ConfigurationClass</em></code></b>
 */
public interface IApiConfigurationClass {
	public static interface ILiteralsValues { 
	 	/**
	 	 * The constants can be compared with Enumerator.getLiteral() results; for example
	 	 * postBuildLoadable equals "PostBuildLoadable".
	 	 */
	 	String postBuild = "PostBuild";
	 	String preCompile = "PreCompile";
	 	String publishedInformation = "PublishedInformation";
	 	String link = "Link";
	 	String postBuildLoadable = "PostBuildLoadable";
	 	String postBuildSelectable = "PostBuildSelectable";
	}

	/**
	 * The getters are declared in a different order from the constants above, so pair them by
	 * name, not by position.
	 */
	public org.eclipse.emf.common.util.Enumerator getLink();
	public org.eclipse.emf.common.util.Enumerator getPostBuild();
	public org.eclipse.emf.common.util.Enumerator getPreCompile();
	public org.eclipse.emf.common.util.Enumerator getPublishedInformation();
	public org.eclipse.emf.common.util.Enumerator getPostBuildLoadable();
	public org.eclipse.emf.common.util.Enumerator getPostBuildSelectable();
}
