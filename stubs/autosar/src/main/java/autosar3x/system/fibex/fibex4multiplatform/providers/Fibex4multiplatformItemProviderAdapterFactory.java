/*
 * Stand-in for Artop's (not served) EMF.Edit item providers of the AUTOSAR 3.x package autosar3x.system.fibex.fibex4multiplatform.
 */
package autosar3x.system.fibex.fibex4multiplatform.providers;

import gautosar.util.PackageItemProviderAdapterFactory;

public class Fibex4multiplatformItemProviderAdapterFactory extends PackageItemProviderAdapterFactory {

	public Fibex4multiplatformItemProviderAdapterFactory() {
		super(autosar3x.system.fibex.fibex4multiplatform.Fibex4multiplatformPackage.eINSTANCE);
	}
}
