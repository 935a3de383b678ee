/*
 * Static helpers used by the API layer: a type assertion for EMF objects that reports the model
 * class name and the expected Java type, and a lookup of an EPackage namespace URI from an AUTOSAR
 * release descriptor and a type name.
 */
package com.calveria.ab.autosar.api.util;

import org.artop.aal.common.metamodel.AutosarReleaseDescriptor;
import org.artop.ecl.emf.metamodel.MetaModelDescriptorRegistry;
import org.artop.ecl.platform.messages.PlatformMessages;
import org.eclipse.core.runtime.Assert;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.osgi.util.NLS;

public class AutosarApiUtil {

	/**
	 * A null object fails Assert.isNotNull first. On a mismatch, for example an object whose
	 * EClass is named SystemMapping checked against IApiSystem, the message binds SystemMapping
	 * and IApiSystem. The ClassCastException is wrapped in a RuntimeException, so a catch for
	 * ClassCastException does not see it despite the throws clause.
	 */
	public static final <T> void assertExpectedInstanceOf(EObject object, Class<T> clazz) throws ClassCastException {
		Assert.isNotNull(object);
		if (!clazz.isInstance(object)) {
			String gotInstance = object.eClass().getName();
			String expectedInstance = clazz.getSimpleName();
			String message = NLS.bind(PlatformMessages.error_unexpectedInstanceOf,
			gotInstance, expectedInstance);
			throw new RuntimeException(new ClassCastException(message));
		}
	}

	/**
	 * Only the type name AUTOSAR combined with one of the two descriptors fetched from the
	 * registry yields a URI: the descriptor's namespace with /10 or /11 appended. A null
	 * descriptor throws on the equals call.
	 */
	public static String getEPackageNsURI(AutosarReleaseDescriptor autosarReleaseDescriptor, String typeName) {

		if (autosarReleaseDescriptor.equals(MetaModelDescriptorRegistry.INSTANCE.getDescriptor(AutosarReleaseDescriptor.INSTANCE, 21))
			&& typeName.equals("AUTOSAR"))
			return autosarReleaseDescriptor.getNamespace().concat("/10");
		else if (autosarReleaseDescriptor.equals(MetaModelDescriptorRegistry.INSTANCE.getDescriptor(AutosarReleaseDescriptor.INSTANCE, 30))
			&& typeName.equals("AUTOSAR"))
			return autosarReleaseDescriptor.getNamespace().concat("/11");

		// Every other descriptor or type name falls through to null, so callers must check the
		// result.
		return null;

	}
}
