/*
 * A plain unit test with no program run: an ARPackage made by the 2.1 factory passes
 * AutosarApiUtil's type check for its own class and fails it for RPortPrototype.
 */
package com.calveria.ab.autosar.api;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.eclipse.emf.ecore.EObject;
import org.junit.jupiter.api.Test;

import com.calveria.ab.autosar.api.util.AutosarApiUtil;

import autosar21.genericstructure.infrastructure.autosar.ARPackage;
import autosar21.swcomponent.components.RPortPrototype;
import autosar21.util.Autosar21Factory;

/** The release-neutral API's type check (part 037) on 2.1 model elements. */
class AutosarApiUtilTest {

	@Test
	void anElementOfAnotherTypeIsRefusedWithBothTypesNamed() {
		EObject pkg = Autosar21Factory.eINSTANCE.createARPackage();
		// Returns without throwing, since the object is an ARPackage.
		AutosarApiUtil.assertExpectedInstanceOf(pkg, ARPackage.class);
		RuntimeException refused = assertThrows(RuntimeException.class,
				() -> AutosarApiUtil.assertExpectedInstanceOf(pkg, RPortPrototype.class));
		// The thrown RuntimeException wraps a ClassCastException, whose message must name both the
		// actual type and the expected type.
		assertInstanceOf(ClassCastException.class, refused.getCause());
		assertTrue(refused.getCause().getMessage().contains("ARPackage")
				&& refused.getCause().getMessage().contains("RPortPrototype"), refused.getCause().getMessage());
	}
}
