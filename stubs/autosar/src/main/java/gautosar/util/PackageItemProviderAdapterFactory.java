/*
 * Stand-in for the EMF.Edit item providers that Artop generates for each AUTOSAR metamodel package
 * (autosarNN.<package>.providers.XxxItemProviderAdapterFactory, not served): one reflective item
 * provider for the classes of one package, labelled by their short name, with children from the
 * containment features and create-child descriptors for them.
 */
package gautosar.util;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.provider.ReflectiveItemProvider;
import org.eclipse.emf.edit.provider.ReflectiveItemProviderAdapterFactory;

public class PackageItemProviderAdapterFactory extends ReflectiveItemProviderAdapterFactory {

	private final EPackage ePackage;

	public PackageItemProviderAdapterFactory(EPackage ePackage) {
		this.ePackage = ePackage;
		reflectiveItemProviderAdapter = new ReflectiveItemProvider(this) {
			@Override
			public String getText(Object object) {
				if (object instanceof EObject) {
					EObject eObject = (EObject) object;
					EStructuralFeature shortName = eObject.eClass().getEStructuralFeature("shortName"); //$NON-NLS-1$
					if (shortName != null) {
						Object value = eObject.eGet(shortName);
						return value == null ? eObject.eClass().getName() : String.valueOf(value);
					}
				}
				return super.getText(object);
			}
		};
	}

	@Override
	public boolean isFactoryForType(Object type) {
		if (type instanceof EPackage) {
			return type == ePackage;
		}
		if (type instanceof EObject) {
			return ((EObject) type).eClass().getEPackage() == ePackage;
		}
		return super.isFactoryForType(type);
	}
}
