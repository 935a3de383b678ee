/*
 * Lists the Sdg objects of an AdminData in the 3.x metamodel. The type is checked through
 * AutosarApiUtil before the cast.
 */
package com.calveria.ab.autosar30.api.genericstructure.commonpatterns.admindata;

import autosar3x.genericstructure.commonpatterns.admindata.AdminData;

import com.calveria.ab.autosar.api.genericstructure.commonpatterns.admindata.IApiAdminData;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;
import com.calveria.ab.autosar30.api.genericstructure.infrastructure.Api30ARObject;

import org.eclipse.emf.ecore.EObject;

/**
 * The api30 implementation of {@link IApiAdminData}.
 */
public class Api30AdminData extends Api30ARObject implements IApiAdminData {

	public void assertInstanceOfAdminData(EObject o) {
		AutosarApiUtil.assertExpectedInstanceOf(o, AdminData.class);
	}

	public EObject[] getSdgs(EObject owner) {
		assertInstanceOfAdminData(owner);
		// The model list is copied into a new array on each call. An empty list gives an empty
		// array, never null.
		return ((AdminData) owner).getSdgs().toArray(new EObject[0]);
	}
}
