/*
 * Exposes the gid of an AUTOSAR 2.1 Sdg: getGid asserts the owner's type through AutosarApiUtil
 * before casting, while isInstanceOfSdg tests the type without asserting.
 */
package com.calveria.ab.autosar21.api.genericstructure.commonpatterns.specialdata;

import autosar21.genericstructure.commonpatterns.specialdata.Sdg;

import com.calveria.ab.autosar.api.genericstructure.commonpatterns.specialdata.IApiSdg;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;
import com.calveria.ab.autosar21.api.genericstructure.infrastructure.Api21ARObject;

import org.eclipse.emf.ecore.EObject;

/**
 * The api21 implementation of {@link IApiSdg}.
 */
public class Api21Sdg extends Api21ARObject implements IApiSdg {

	public boolean isInstanceOfSdg(Object o) {
		// A null argument yields false, since instanceof is false for null.
		return o instanceof Sdg;
	}

	public void assertInstanceOfSdg(EObject o) {
		AutosarApiUtil.assertExpectedInstanceOf(o, Sdg.class);
	}

	public String getGid(EObject owner) {
		assertInstanceOfSdg(owner);
		return ((Sdg) owner).getGid();
	}
}
