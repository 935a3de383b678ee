/*
 * Stand-in for Artop's (not served) EMF.Edit item providers of the AUTOSAR 3.x package autosar3x.swcomponent.datatype.datatypes.
 */
package autosar3x.swcomponent.datatype.datatypes.providers;

import gautosar.util.PackageItemProviderAdapterFactory;

public class DatatypesItemProviderAdapterFactory extends PackageItemProviderAdapterFactory {

	public DatatypesItemProviderAdapterFactory() {
		super(autosar3x.swcomponent.datatype.datatypes.DatatypesPackage.eINSTANCE);
	}
}
