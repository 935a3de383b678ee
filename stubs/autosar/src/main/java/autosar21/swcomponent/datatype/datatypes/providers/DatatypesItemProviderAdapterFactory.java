/*
 * Stand-in for Artop's (not served) EMF.Edit item providers of the AUTOSAR 2.1 package autosar21.swcomponent.datatype.datatypes.
 */
package autosar21.swcomponent.datatype.datatypes.providers;

import gautosar.util.PackageItemProviderAdapterFactory;

public class DatatypesItemProviderAdapterFactory extends PackageItemProviderAdapterFactory {

	public DatatypesItemProviderAdapterFactory() {
		super(autosar21.swcomponent.datatype.datatypes.DatatypesPackage.eINSTANCE);
	}
}
