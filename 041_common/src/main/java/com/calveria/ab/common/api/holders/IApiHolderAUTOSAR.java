/*
 * Groups the per-template holder interfaces behind one root: a caller picks a template group here,
 * then fetches that group's API objects from the returned holder.
 */
package com.calveria.ab.common.api.holders;

public interface IApiHolderAUTOSAR {

	/**
	 * @return the apiHolderSystemTemplate
	 */
	public IApiHolderSystemTemplate getApiHolderSystemTemplate();

	/**
	 * @return the apiHolderGenericStructureInfrastructure
	 */
	public IApiHolderGenericStructureInfrastructure getApiHolderGenericStructureInfrastructure();

	/**
	 * @return the apiHolderSwComponentTemplate
	 */
	public IApiHolderSwComponentTemplate getApiHolderSwComponentTemplate();

	/**
	 * The returned holder also extends the generic-structure holder.
	 */
	public IApiHolderEcuCDescriptionTemplate getApiHolderEcuCDescriptionTemplate();

	public IApiHolderEcuCParameterDefTemplate getApiHolderEcuCParameterDefTemplate();

	public IApiHolderBswModuleTemplate getApiHolderBswModuleTemplate();
}
