/*
 * Supplies the system template part of the AUTOSAR 3.x API holder by implementing
 * IApiHolderSystemTemplate on top of the generic structure infrastructure holder it extends. Every
 * system template getter here returns null, so code that reaches system, mapping, communication
 * matrix, signal mapping or signal group APIs through this holder gets no object.
 */
package com.calveria.ab.common30.api.holders;

import com.calveria.ab.autosar.api.systemtemplate.IApiSystem;
import com.calveria.ab.autosar.api.systemtemplate.IApiSystemMapping;
import com.calveria.ab.autosar.api.systemtemplate.communication.IApiCommunicationMatrixType;
import com.calveria.ab.autosar.api.systemtemplate.datamapping.IApiSenderReceiverToSignalMapping;
import com.calveria.ab.autosar.api.systemtemplate.swmapping.IApiSwCompToEcuMapping;
import com.calveria.ab.autosar.api.systemtemplate.swmapping.instanceref.IApiSwCompToEcuMappingComponent;
import com.calveria.ab.autosar.api.systemtemplate.systemsignal.IApiSystemSignalGroup;
import com.calveria.ab.common.api.holders.IApiHolderSystemTemplate;

/**
 * System template holder for AUTOSAR 3.x.
 */
public class ApiHolder30SystemTemplate extends ApiHolder30GenericStructureInfrastructure implements IApiHolderSystemTemplate {

	/**
	 * Default constructor.
	 */
	ApiHolder30SystemTemplate() {
		// The constructor is package-private, so only code in this package can create the holder,
		// and it adds nothing beyond the superclass construction.
		super();
	}

	/**
	 * This getter and the next ones have no 3.x API class and always return null here, so callers
	 * must check for null before use.
	 */
	@Override
	public IApiSystem getApiSystem() {
		return null;
	}

	@Override
	public IApiSystemMapping getApiSystemMapping() {
		return null;
	}

	@Override
	public IApiCommunicationMatrixType getApiCommunicationMatrixType() {
		return null;
	}

	@Override
	public IApiSenderReceiverToSignalMapping getApiSenderReceiverToSignalMapping() {
		return null;
	}

	@Override
	public IApiSwCompToEcuMapping getApiSwCompToEcuMapping() {
		return null;
	}

	@Override
	public IApiSwCompToEcuMappingComponent getApiSwCompToEcuMappingComponent() {
		return null;
	}

	@Override
	public IApiSystemSignalGroup getApiSystemSignalGroup() {
		return null;
	}
}
