/*
 * Supplies the AUTOSAR 3.x objects behind the generic infrastructure API. Each getter builds a
 * fresh Api30 object and returns it under its version-neutral IApi interface, so callers written
 * against IApiHolderGenericStructureInfrastructure never name a 3.x class. The holder keeps no
 * state, so its getters can be called in any order. The constructor is package-private, so only
 * code in this package can create a holder, and the software component holder in the same package
 * extends this class to add its own getters.
 */
package com.calveria.ab.common30.api.holders;

import com.calveria.ab.autosar.api.genericstructure.commonpatterns.admindata.IApiAdminData;
import com.calveria.ab.autosar.api.genericstructure.commonpatterns.specialdata.IApiSdg;
import com.calveria.ab.autosar.api.genericstructure.infrastructure.IApiARObject;
import com.calveria.ab.autosar.api.genericstructure.infrastructure.autosar.IApiARPackage;
import com.calveria.ab.autosar.api.genericstructure.infrastructure.autosar.IApiAUTOSAR;
import com.calveria.ab.autosar.api.genericstructure.infrastructure.identifiable.IApiARElement;
import com.calveria.ab.autosar.api.genericstructure.infrastructure.identifiable.IApiIdentifiable;
import com.calveria.ab.autosar.api.genericstructure.infrastructure.identifiable.IApiPackageableElement;
import com.calveria.ab.autosar30.api.genericstructure.infrastructure.Api30ARObject;
import com.calveria.ab.autosar30.api.genericstructure.infrastructure.autosar.Api30ARPackage;
import com.calveria.ab.autosar30.api.genericstructure.infrastructure.autosar.Api30AUTOSAR;
import com.calveria.ab.autosar30.api.genericstructure.infrastructure.identifiable.Api30ARElement;
import com.calveria.ab.autosar30.api.genericstructure.infrastructure.identifiable.Api30Identifiable;
import com.calveria.ab.autosar30.api.genericstructure.infrastructure.identifiable.Api30PackageableElement;
import com.calveria.ab.autosar30.api.genericstructure.commonpatterns.admindata.Api30AdminData;
import com.calveria.ab.autosar30.api.genericstructure.commonpatterns.specialdata.Api30Sdg;
import com.calveria.ab.common.api.holders.IApiHolderGenericStructureInfrastructure;

/**
 * Infrastructure holder for AUTOSAR 3.x.
 */
public class ApiHolder30GenericStructureInfrastructure implements IApiHolderGenericStructureInfrastructure {

	/**
	 * Default constructor.
	 */
	ApiHolder30GenericStructureInfrastructure() {
		// Only Object's constructor runs. The holder has no fields to set up, so every instance
		// behaves exactly like every other.
		super();
	}

	@Override
	public IApiARObject getApiARObject() {
		// A new object is made on every call, here and in every getter below. Two calls therefore
		// never return the same instance, and changes made to one returned object do not show in
		// another.
		return new Api30ARObject();
	}

	@Override
	public IApiARElement getApiARElement() {
		return new Api30ARElement();
	}

	@Override
	public IApiIdentifiable getApiIdentifiable() {
		return new Api30Identifiable();
	}

	@Override
	public IApiPackageableElement getApiPackageableElement() {
		return new Api30PackageableElement();
	}

	@Override
	public IApiAUTOSAR getApiAUTOSAR() {
		return new Api30AUTOSAR();
	}

	@Override
	public IApiARPackage getApiARPackage() {
		return new Api30ARPackage();
	}

	@Override
	public IApiAdminData getApiAdminData() {
		return new Api30AdminData();
	}

	@Override
	public IApiSdg getApiSdg() {
		return new Api30Sdg();
	}
}
