/*
 * Stand-in for Artop's (not served) EMF.Edit item providers of the AUTOSAR 3.x package autosar3x.commonstructure.auxillaryobjects.
 */
package autosar3x.commonstructure.auxillaryobjects.providers;

import gautosar.util.PackageItemProviderAdapterFactory;

public class AuxillaryobjectsItemProviderAdapterFactory extends PackageItemProviderAdapterFactory {

	public AuxillaryobjectsItemProviderAdapterFactory() {
		super(autosar3x.commonstructure.auxillaryobjects.AuxillaryobjectsPackage.eINSTANCE);
	}
}
