/*
 * Lists the SDG entries of an AUTOSAR 2.1 AdminData: getSdgs asserts the owner's type through
 * AutosarApiUtil, then casts and copies its Sdgs list.
 */
package com.calveria.ab.autosar21.api.genericstructure.commonpatterns.admindata;

import autosar21.genericstructure.commonpatterns.admindata.AdminData;

import com.calveria.ab.autosar.api.genericstructure.commonpatterns.admindata.IApiAdminData;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;
import com.calveria.ab.autosar21.api.genericstructure.infrastructure.Api21ARObject;

import org.eclipse.emf.ecore.EObject;

/**
 * The api21 implementation of {@link IApiAdminData}.
 */
public class Api21AdminData extends Api21ARObject implements IApiAdminData {

	public void assertInstanceOfAdminData(EObject o) {
		AutosarApiUtil.assertExpectedInstanceOf(o, AdminData.class);
	}

	public EObject[] getSdgs(EObject owner) {
		assertInstanceOfAdminData(owner);
		// toArray with an empty array returns a new array, so changes to the result don't reach
		// the model's list.
		return ((AdminData) owner).getSdgs().toArray(new EObject[0]);
	}
}
