/*
 * Base holder for the infrastructure and common-pattern API objects. The Bsw module, EcuC
 * description and EcuC parameter-definition holders all extend it, so any of them can be passed
 * where this interface is expected.
 */
package com.calveria.ab.common.api.holders;

import com.calveria.ab.autosar.api.genericstructure.commonpatterns.admindata.IApiAdminData;
import com.calveria.ab.autosar.api.genericstructure.commonpatterns.specialdata.IApiSdg;
import com.calveria.ab.autosar.api.genericstructure.infrastructure.IApiARObject;
import com.calveria.ab.autosar.api.genericstructure.infrastructure.autosar.IApiARPackage;
import com.calveria.ab.autosar.api.genericstructure.infrastructure.autosar.IApiAUTOSAR;
import com.calveria.ab.autosar.api.genericstructure.infrastructure.identifiable.IApiARElement;
import com.calveria.ab.autosar.api.genericstructure.infrastructure.identifiable.IApiIdentifiable;
import com.calveria.ab.autosar.api.genericstructure.infrastructure.identifiable.IApiPackageableElement;

public interface IApiHolderGenericStructureInfrastructure {
	
	//  Infrastructure Models
	public IApiARObject getApiARObject();

	public IApiAUTOSAR getApiAUTOSAR();

	public IApiARPackage getApiARPackage();

	public IApiARElement getApiARElement();

	public IApiIdentifiable getApiIdentifiable();

	public IApiPackageableElement getApiPackageableElement();

	//  Common Patterns Models
	public IApiAdminData getApiAdminData();
	
	/**
	 * AdminData and Sdg come from the commonpatterns packages, while the six getters above come
	 * from the infrastructure packages.
	 */
	public IApiSdg getApiSdg();
}
