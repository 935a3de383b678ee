/*
 * Stand-in for Artop's (not served) EMF.Edit item providers of the AUTOSAR 2.1 package autosar21.swcomponent.datatype.computationmethod.
 */
package autosar21.swcomponent.datatype.computationmethod.providers;

import gautosar.util.PackageItemProviderAdapterFactory;

public class ComputationmethodItemProviderAdapterFactory extends PackageItemProviderAdapterFactory {

	public ComputationmethodItemProviderAdapterFactory() {
		super(autosar21.swcomponent.datatype.computationmethod.ComputationmethodPackage.eINSTANCE);
	}
}
