/*
 * Adds AUTOSAR 2.1 system template types to the inherited infrastructure getters. These cover the
 * system, its mapping, the communication matrix, sender-receiver to signal mapping, component to
 * ECU mappings and system signal groups. Every getter constructs a new Api21 object and returns it
 * through its interface, and the holder keeps no state between calls.
 */
package com.calveria.ab.common21.api.holders;

import com.calveria.ab.autosar.api.systemtemplate.IApiSystem;
import com.calveria.ab.autosar.api.systemtemplate.IApiSystemMapping;
import com.calveria.ab.autosar.api.systemtemplate.communication.IApiCommunicationMatrixType;
import com.calveria.ab.autosar.api.systemtemplate.datamapping.IApiSenderReceiverToSignalMapping;
import com.calveria.ab.autosar.api.systemtemplate.swmapping.IApiSwCompToEcuMapping;
import com.calveria.ab.autosar.api.systemtemplate.swmapping.instanceref.IApiSwCompToEcuMappingComponent;
import com.calveria.ab.autosar.api.systemtemplate.systemsignal.IApiSystemSignalGroup;
import com.calveria.ab.autosar21.api.systemtemplate.Api21System;
import com.calveria.ab.autosar21.api.systemtemplate.Api21SystemMapping;
import com.calveria.ab.autosar21.api.systemtemplate.communication.Api21CommunicationMatrixType;
import com.calveria.ab.autosar21.api.systemtemplate.datamapping.Api21SenderReceiverToSignalMapping;
import com.calveria.ab.autosar21.api.systemtemplate.swmapping.Api21SwCompToEcuMapping;
import com.calveria.ab.autosar21.api.systemtemplate.swmapping.instanceref.Api21SwCompToEcuMappingComponent;
import com.calveria.ab.autosar21.api.systemtemplate.systemsignal.Api21SystemSignalGroup;
import com.calveria.ab.common.api.holders.IApiHolderSystemTemplate;

/**
 * System template holder for AUTOSAR 2.1.
 *
 */
public class ApiHolder21SystemTemplate extends ApiHolder21GenericStructureInfrastructure implements IApiHolderSystemTemplate {

	/**
	 * Default constructor.
	 */
	ApiHolder21SystemTemplate() {
		// Package-private. super() runs the infrastructure holder's constructor, which does no
		// work.
		super();
	}

	/*
	 * (non-Javadoc)
	 * @see com.calveria.ab.common.api.holders.IApiHolderSystemTemplate#getApiCommunicationMatrixType()
	 */
	@Override
	public IApiCommunicationMatrixType getApiCommunicationMatrixType() {
		// Gives a new communication matrix object per call, typed as the interface that the system
		// template holder contract declares.
		return new Api21CommunicationMatrixType();
	}

	@Override
	public IApiSenderReceiverToSignalMapping getApiSenderReceiverToSignalMapping() {
		return new Api21SenderReceiverToSignalMapping();
	}

	@Override
	public IApiSwCompToEcuMapping getApiSwCompToEcuMapping() {
		return new Api21SwCompToEcuMapping();
	}

	@Override
	public IApiSystem getApiSystem() {
		// The system and its mapping come from two separate getters, and the holder does not
		// connect the two objects.
		return new Api21System();
	}

	@Override
	public IApiSystemMapping getApiSystemMapping() {
		return new Api21SystemMapping();
	}

	@Override
	public IApiSystemSignalGroup getApiSystemSignalGroup() {
		return new Api21SystemSignalGroup();
	}

	@Override
	public IApiSwCompToEcuMappingComponent getApiSwCompToEcuMappingComponent() {
		// The mapping component type lives in an instance reference package, apart from the
		// mapping itself. Each call builds a new component unrelated to any result of
		// getApiSwCompToEcuMapping.
		return new Api21SwCompToEcuMappingComponent();
	}
}
