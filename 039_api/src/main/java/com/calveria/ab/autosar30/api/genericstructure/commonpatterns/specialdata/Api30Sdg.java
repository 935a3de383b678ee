/*
 * Tests, asserts and reads an Sdg of the 3.x metamodel. It offers an instanceof test that does not
 * throw, an asserting check through AutosarApiUtil, and a gid getter.
 */
package com.calveria.ab.autosar30.api.genericstructure.commonpatterns.specialdata;

import autosar3x.genericstructure.commonpatterns.specialdata.Sdg;

import com.calveria.ab.autosar.api.genericstructure.commonpatterns.specialdata.IApiSdg;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;
import com.calveria.ab.autosar30.api.genericstructure.infrastructure.Api30ARObject;

import org.eclipse.emf.ecore.EObject;

/**
 * The api30 implementation of {@link IApiSdg}.
 */
public class Api30Sdg extends Api30ARObject implements IApiSdg {

	public boolean isInstanceOfSdg(Object o) {
		return o instanceof Sdg;
	}

	public void assertInstanceOfSdg(EObject o) {
		AutosarApiUtil.assertExpectedInstanceOf(o, Sdg.class);
	}

	public String getGid(EObject owner) {
		assertInstanceOfSdg(owner);
		// The gid is returned as stored. The assert above comes first, so a wrong type goes
		// through AutosarApiUtil before this cast.
		return ((Sdg) owner).getGid();
	}
}
