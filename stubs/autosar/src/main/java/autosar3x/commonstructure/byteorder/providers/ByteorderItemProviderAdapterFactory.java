/*
 * Stand-in for Artop's (not served) EMF.Edit item providers of the AUTOSAR 3.x package autosar3x.commonstructure.byteorder.
 */
package autosar3x.commonstructure.byteorder.providers;

import gautosar.util.PackageItemProviderAdapterFactory;

public class ByteorderItemProviderAdapterFactory extends PackageItemProviderAdapterFactory {

	public ByteorderItemProviderAdapterFactory() {
		super(autosar3x.commonstructure.byteorder.ByteorderPackage.eINSTANCE);
	}
}
