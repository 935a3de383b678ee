/*
 * Supplies the AUTOSAR 3.0 implementations of the six template API holder interfaces behind the
 * single IApiHolderAUTOSAR entry point. Each getter builds a fresh holder object on every call.
 * Nothing is cached or shared between calls, so a caller that compares holders by identity gets a
 * different instance each time.
 */
package com.calveria.ab.common30.api.holders;

import com.calveria.ab.common.api.holders.IApiHolderAUTOSAR;
import com.calveria.ab.common.api.holders.IApiHolderBswModuleTemplate;
import com.calveria.ab.common.api.holders.IApiHolderEcuCDescriptionTemplate;
import com.calveria.ab.common.api.holders.IApiHolderEcuCParameterDefTemplate;
import com.calveria.ab.common.api.holders.IApiHolderGenericStructureInfrastructure;
import com.calveria.ab.common.api.holders.IApiHolderSwComponentTemplate;
import com.calveria.ab.common.api.holders.IApiHolderSystemTemplate;

/**
 * ApiHolder AUTOSAR 3.0.
 */
public class ApiHolderAUTOSAR30 implements IApiHolderAUTOSAR {

	/**
	 * {@inheritDoc}
	 * @see com.calveria.ab.common.api.holders.IApiHolderAUTOSAR#getApiHolderBswModuleTemplate() 
	 */
	public IApiHolderBswModuleTemplate getApiHolderBswModuleTemplate() {
		
		// A new instance is created per call, so two calls never return the same object. Keep the
		// reference if one holder must be reused.
		return new ApiHolder30BswModuleTemplate();
	}

	/**
	 *  {@inheritDoc}
	 * @see com.calveria.ab.common.api.holders.IApiHolderAUTOSAR#getApiHolderEcuCDescriptionTemplate() 
	 */
	public IApiHolderEcuCDescriptionTemplate getApiHolderEcuCDescriptionTemplate() {

		return new ApiHolder30EcuCDescriptionTemplate();
	}

	/**
	 * {@inheritDoc}
	 * @see com.calveria.ab.common.api.holders.IApiHolderAUTOSAR#getApiHolderEcuCParameterDefTemplate()
	 */
	public IApiHolderEcuCParameterDefTemplate getApiHolderEcuCParameterDefTemplate() {
		
		return new ApiHolder30EcuCParameterDefTemplate();
	}

	/**
	 * The three getters below have no Javadoc, but they follow the same pattern of one new object
	 * per call.
	 */
	public IApiHolderGenericStructureInfrastructure getApiHolderGenericStructureInfrastructure() {
		
		return new ApiHolder30GenericStructureInfrastructure();
	}

	public IApiHolderSwComponentTemplate getApiHolderSwComponentTemplate() {
		
		return new ApiHolder30SwComponentTemplate();
	}

	public IApiHolderSystemTemplate getApiHolderSystemTemplate() {
		
		return new ApiHolder30SystemTemplate();
	}

}
