/*
 * Gives callers of IApiHolderAUTOSAR one entry point for the version-21 holder of each template
 * area: BSW module, ECU configuration description, ECU parameter definition, generic structure
 * infrastructure, software component and system. Each getter builds a new holder with its
 * no-argument constructor on every call. The class therefore keeps no state, and two calls never
 * return the same object. A caller that needs one shared holder must keep the reference itself.
 */
package com.calveria.ab.common21.api.holders;

import com.calveria.ab.common.api.holders.IApiHolderAUTOSAR;
import com.calveria.ab.common.api.holders.IApiHolderBswModuleTemplate;
import com.calveria.ab.common.api.holders.IApiHolderEcuCDescriptionTemplate;
import com.calveria.ab.common.api.holders.IApiHolderEcuCParameterDefTemplate;
import com.calveria.ab.common.api.holders.IApiHolderGenericStructureInfrastructure;
import com.calveria.ab.common.api.holders.IApiHolderSwComponentTemplate;
import com.calveria.ab.common.api.holders.IApiHolderSystemTemplate;

/**
 * Holds no fields, so any number of instances can be created and used by several callers without
 * interfering.
 */
public class ApiHolderAUTOSAR21
	implements IApiHolderAUTOSAR
{
//#############################################################################
// METHODS
//#############################################################################

	//#########################################################################
	// IApiHolderAUTOSAR
	//#########################################################################

	//-------------------------------------------------------------------------
	public
	ApiHolderAUTOSAR21 ()
	{
		// Only runs the Object constructor; there is nothing to initialise here.
		super();
	}

	//-------------------------------------------------------------------------
	/* (non-Javadoc)
	 * @see com.calveria.ab.common.api.holders.IApiHolderAUTOSAR#getApiHolderBswModuleTemplate()
	 */
	@Override
	public IApiHolderBswModuleTemplate
	getApiHolderBswModuleTemplate ()
	{
		// Builds a fresh holder on each call; nothing is cached, so repeated calls allocate
		// repeatedly.
		return new ApiHolder21BswModuleTemplate();
	}

	//-------------------------------------------------------------------------
	/* (non-Javadoc)
	 * @see com.calveria.ab.common.api.holders.IApiHolderAUTOSAR#getApiHolderEcuCDescriptionTemplate()
	 */
	@Override
	public IApiHolderEcuCDescriptionTemplate
	getApiHolderEcuCDescriptionTemplate ()
	{
		return new ApiHolder21EcuCDescriptionTemplate();
	}

	//-------------------------------------------------------------------------
	/* (non-Javadoc)
	 * @see com.calveria.ab.common.api.holders.IApiHolderAUTOSAR#getApiHolderEcuCParameterDefTemplate()
	 */
	@Override
	public IApiHolderEcuCParameterDefTemplate
	getApiHolderEcuCParameterDefTemplate ()
	{
		return new ApiHolder21EcuCParameterDefTemplate();
	}

	//-------------------------------------------------------------------------
	/* (non-Javadoc)
	 * @see com.calveria.ab.common.api.holders.IApiHolderAUTOSAR#getApiHolderGenericStructureInfrastructure()
	 */
	@Override
	public IApiHolderGenericStructureInfrastructure
	getApiHolderGenericStructureInfrastructure ()
	{
		return new ApiHolder21GenericStructureInfrastructure();
	}

	//-------------------------------------------------------------------------
	/* (non-Javadoc)
	 * @see com.calveria.ab.common.api.holders.IApiHolderAUTOSAR#getApiHolderSwComponentTemplate()
	 */
	@Override
	public IApiHolderSwComponentTemplate
	getApiHolderSwComponentTemplate ()
	{
		return new ApiHolder21SwComponentTemplate();
	}

	//-------------------------------------------------------------------------
	/* (non-Javadoc)
	 * @see com.calveria.ab.common.api.holders.IApiHolderAUTOSAR#getApiHolderSystemTemplate()
	 */
	@Override
	public IApiHolderSystemTemplate
	getApiHolderSystemTemplate ()
	{
		// Follows the same pattern as the other getters, a new instance per call, so comparing the
		// results of two calls by identity gives false.
		return new ApiHolder21SystemTemplate();
	}

}
