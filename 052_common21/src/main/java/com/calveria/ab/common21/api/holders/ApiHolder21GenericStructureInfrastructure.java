/*
 * Serves as the base factory for the AUTOSAR 2.1 holders. It returns new Api21 implementations of
 * the admin data, special data group, object, element, identifiable, packageable element, package
 * and AUTOSAR root API types. The other holders in this package extend it, so these getters are
 * available from each of them. It declares no fields, and each getter only constructs a new
 * object, so calls can be made in any order.
 */
package com.calveria.ab.common21.api.holders;

import com.calveria.ab.autosar.api.genericstructure.commonpatterns.admindata.IApiAdminData;
import com.calveria.ab.autosar.api.genericstructure.commonpatterns.specialdata.IApiSdg;
import com.calveria.ab.autosar.api.genericstructure.infrastructure.IApiARObject;
import com.calveria.ab.autosar.api.genericstructure.infrastructure.autosar.IApiARPackage;
import com.calveria.ab.autosar.api.genericstructure.infrastructure.autosar.IApiAUTOSAR;
import com.calveria.ab.autosar.api.genericstructure.infrastructure.identifiable.IApiARElement;
import com.calveria.ab.autosar.api.genericstructure.infrastructure.identifiable.IApiIdentifiable;
import com.calveria.ab.autosar.api.genericstructure.infrastructure.identifiable.IApiPackageableElement;
import com.calveria.ab.autosar21.api.genericstructure.commonpatterns.admindata.Api21AdminData;
import com.calveria.ab.autosar21.api.genericstructure.commonpatterns.specialdata.Api21Sdg;
import com.calveria.ab.autosar21.api.genericstructure.infrastructure.Api21ARObject;
import com.calveria.ab.autosar21.api.genericstructure.infrastructure.autosar.Api21ARPackage;
import com.calveria.ab.autosar21.api.genericstructure.infrastructure.autosar.Api21AUTOSAR;
import com.calveria.ab.autosar21.api.genericstructure.infrastructure.identifiable.Api21ARElement;
import com.calveria.ab.autosar21.api.genericstructure.infrastructure.identifiable.Api21Identifiable;
import com.calveria.ab.autosar21.api.genericstructure.infrastructure.identifiable.Api21PackageableElement;
import com.calveria.ab.common.api.holders.IApiHolderGenericStructureInfrastructure;

/**
 * Infrastructure holder for AUTOSAR 2.1.
 *
 */
public class ApiHolder21GenericStructureInfrastructure implements IApiHolderGenericStructureInfrastructure {

	/**
	 * Default constructor.
	 */
	ApiHolder21GenericStructureInfrastructure() {
		// Package-private, like its subclasses' constructors. super() reaches only Object, so
		// construction does no work.
		super();
	}

	@Override
	public IApiAdminData getApiAdminData() {
		// Returns a new admin data object each time. Nothing links it to an identifiable or
		// package returned by another getter.
		return new Api21AdminData();
	}

	@Override
	public IApiSdg getApiSdg() {
		return new Api21Sdg();
	}


	@Override
	public IApiIdentifiable getApiIdentifiable() {
		return new Api21Identifiable();
	}

	@Override
	public IApiARElement getApiARElement() {
		return new Api21ARElement();
	}

	@Override
	public IApiARObject getApiARObject() {
		return new Api21ARObject();
	}

	@Override
	public IApiARPackage getApiARPackage() {
		return new Api21ARPackage();
	}

	@Override
	public IApiAUTOSAR getApiAUTOSAR() {
		// The AUTOSAR root object is not a singleton here: each call yields a distinct instance.
		return new Api21AUTOSAR();
	}

	@Override
	public IApiPackageableElement getApiPackageableElement() {
		return new Api21PackageableElement();
	}
}
