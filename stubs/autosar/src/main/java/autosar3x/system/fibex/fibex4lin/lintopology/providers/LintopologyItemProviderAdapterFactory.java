/*
 * Stand-in for Artop's (not served) EMF.Edit item providers of the AUTOSAR 3.x package autosar3x.system.fibex.fibex4lin.lintopology.
 */
package autosar3x.system.fibex.fibex4lin.lintopology.providers;

import gautosar.util.PackageItemProviderAdapterFactory;

public class LintopologyItemProviderAdapterFactory extends PackageItemProviderAdapterFactory {

	public LintopologyItemProviderAdapterFactory() {
		super(autosar3x.system.fibex.fibex4lin.lintopology.LintopologyPackage.eINSTANCE);
	}
}
