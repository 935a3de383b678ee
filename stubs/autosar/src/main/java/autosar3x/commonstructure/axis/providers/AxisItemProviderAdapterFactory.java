/*
 * Stand-in for Artop's (not served) EMF.Edit item providers of the AUTOSAR 3.x package autosar3x.commonstructure.axis.
 */
package autosar3x.commonstructure.axis.providers;

import gautosar.util.PackageItemProviderAdapterFactory;

public class AxisItemProviderAdapterFactory extends PackageItemProviderAdapterFactory {

	public AxisItemProviderAdapterFactory() {
		super(autosar3x.commonstructure.axis.AxisPackage.eINSTANCE);
	}
}
