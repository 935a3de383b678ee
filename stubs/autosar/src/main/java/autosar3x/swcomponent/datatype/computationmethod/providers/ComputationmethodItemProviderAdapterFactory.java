/*
 * Stand-in for Artop's (not served) EMF.Edit item providers of the AUTOSAR 3.x package autosar3x.swcomponent.datatype.computationmethod.
 */
package autosar3x.swcomponent.datatype.computationmethod.providers;

import gautosar.util.PackageItemProviderAdapterFactory;

public class ComputationmethodItemProviderAdapterFactory extends PackageItemProviderAdapterFactory {

	public ComputationmethodItemProviderAdapterFactory() {
		super(autosar3x.swcomponent.datatype.computationmethod.ComputationmethodPackage.eINSTANCE);
	}
}
