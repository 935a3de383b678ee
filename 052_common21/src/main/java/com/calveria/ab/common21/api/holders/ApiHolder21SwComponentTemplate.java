/*
 * Hands out AUTOSAR 2.1 implementations of the version-neutral software component template API.
 * Every get method builds a new object with its no-argument constructor and returns it through the
 * matching IApi interface, so callers never depend on the 2.1 classes. The holder keeps no state
 * of its own, so repeated calls return distinct objects. Infrastructure objects come from the
 * superclass.
 */
package com.calveria.ab.common21.api.holders;

import com.calveria.ab.autosar.api.swcomponenttemplate.communication.IApiClientComSpec;
import com.calveria.ab.autosar.api.swcomponenttemplate.communication.IApiModeSwitchComSpec;
import com.calveria.ab.autosar.api.swcomponenttemplate.communication.IApiModeSwitchedAckRequest;
import com.calveria.ab.autosar.api.swcomponenttemplate.communication.IApiPPortComSpec;
import com.calveria.ab.autosar.api.swcomponenttemplate.communication.IApiQueuedReceiverComSpec;
import com.calveria.ab.autosar.api.swcomponenttemplate.communication.IApiRPortComSpec;
import com.calveria.ab.autosar.api.swcomponenttemplate.communication.IApiReceiverComSpec;
import com.calveria.ab.autosar.api.swcomponenttemplate.communication.IApiSenderComSpec;
import com.calveria.ab.autosar.api.swcomponenttemplate.communication.IApiServerComSpec;
import com.calveria.ab.autosar.api.swcomponenttemplate.communication.IApiUnqueuedReceiverComSpec;
import com.calveria.ab.autosar.api.swcomponenttemplate.communication.IApiUnqueuedSenderComSpec;
import com.calveria.ab.autosar.api.swcomponenttemplate.communication.filter.IApiDataFilter;
import com.calveria.ab.autosar.api.swcomponenttemplate.communication.filter.IApiMaskedNewDiffersMaskedOld;
import com.calveria.ab.autosar.api.swcomponenttemplate.communication.filter.IApiMaskedNewDiffersX;
import com.calveria.ab.autosar.api.swcomponenttemplate.communication.filter.IApiMaskedNewEqualsMaskedOld;
import com.calveria.ab.autosar.api.swcomponenttemplate.communication.filter.IApiMaskedNewEqualsX;
import com.calveria.ab.autosar.api.swcomponenttemplate.communication.filter.IApiNewIsOutside;
import com.calveria.ab.autosar.api.swcomponenttemplate.communication.filter.IApiNewIsWithin;
import com.calveria.ab.autosar.api.swcomponenttemplate.communication.filter.IApiOneEveryN;
import com.calveria.ab.autosar.api.swcomponenttemplate.components.IApiAtomicSoftwareComponentType;
import com.calveria.ab.autosar.api.swcomponenttemplate.components.IApiCalprmComponentType;
import com.calveria.ab.autosar.api.swcomponenttemplate.components.IApiComponentType;
import com.calveria.ab.autosar.api.swcomponenttemplate.components.IApiPPortPrototype;
import com.calveria.ab.autosar.api.swcomponenttemplate.components.IApiPortPrototype;
import com.calveria.ab.autosar.api.swcomponenttemplate.components.IApiRPortPrototype;
import com.calveria.ab.autosar.api.swcomponenttemplate.composition.IApiAssemblyConnectorPrototype;
import com.calveria.ab.autosar.api.swcomponenttemplate.composition.IApiComponentPrototype;
import com.calveria.ab.autosar.api.swcomponenttemplate.composition.IApiCompositionType;
import com.calveria.ab.autosar.api.swcomponenttemplate.composition.IApiConnectorPrototype;
import com.calveria.ab.autosar.api.swcomponenttemplate.composition.IApiDelegationConnectorPrototype;
import com.calveria.ab.autosar.api.swcomponenttemplate.composition.instanceref.IApiAssemblyConnectorPrototypeProvider;
import com.calveria.ab.autosar.api.swcomponenttemplate.composition.instanceref.IApiAssemblyConnectorPrototypeRequester;
import com.calveria.ab.autosar.api.swcomponenttemplate.composition.instanceref.IApiDelegationConnectorPrototypeInnerPort;
import com.calveria.ab.autosar.api.swcomponenttemplate.datatype.computationmethod.IApiCompu;
import com.calveria.ab.autosar.api.swcomponenttemplate.datatype.computationmethod.IApiCompuConst;
import com.calveria.ab.autosar.api.swcomponenttemplate.datatype.computationmethod.IApiCompuConstTextContent;
import com.calveria.ab.autosar.api.swcomponenttemplate.datatype.computationmethod.IApiCompuMethod;
import com.calveria.ab.autosar.api.swcomponenttemplate.datatype.computationmethod.IApiCompuScale;
import com.calveria.ab.autosar.api.swcomponenttemplate.datatype.computationmethod.IApiCompuScaleConstantContents;
import com.calveria.ab.autosar.api.swcomponenttemplate.datatype.computationmethod.IApiCompuScales;
import com.calveria.ab.autosar.api.swcomponenttemplate.datatype.constants.IApiArraySpecification;
import com.calveria.ab.autosar.api.swcomponenttemplate.datatype.constants.IApiBooleanLiteral;
import com.calveria.ab.autosar.api.swcomponenttemplate.datatype.constants.IApiCharLiteral;
import com.calveria.ab.autosar.api.swcomponenttemplate.datatype.constants.IApiConstantSpecification;
import com.calveria.ab.autosar.api.swcomponenttemplate.datatype.constants.IApiIntegerLiteral;
import com.calveria.ab.autosar.api.swcomponenttemplate.datatype.constants.IApiOpaqueLiteral;
import com.calveria.ab.autosar.api.swcomponenttemplate.datatype.constants.IApiPrimitiveSpecification;
import com.calveria.ab.autosar.api.swcomponenttemplate.datatype.constants.IApiRealLiteral;
import com.calveria.ab.autosar.api.swcomponenttemplate.datatype.constants.IApiRecordSpecification;
import com.calveria.ab.autosar.api.swcomponenttemplate.datatype.constants.IApiStringLiteral;
import com.calveria.ab.autosar.api.swcomponenttemplate.datatype.constants.IApiValueSpecification;
import com.calveria.ab.autosar.api.swcomponenttemplate.datatype.datatypes.IApiARLimit;
import com.calveria.ab.autosar.api.swcomponenttemplate.datatype.datatypes.IApiArrayElement;
import com.calveria.ab.autosar.api.swcomponenttemplate.datatype.datatypes.IApiArrayType;
import com.calveria.ab.autosar.api.swcomponenttemplate.datatype.datatypes.IApiBooleanType;
import com.calveria.ab.autosar.api.swcomponenttemplate.datatype.datatypes.IApiCharType;
import com.calveria.ab.autosar.api.swcomponenttemplate.datatype.datatypes.IApiDataPrototype;
import com.calveria.ab.autosar.api.swcomponenttemplate.datatype.datatypes.IApiDataType;
import com.calveria.ab.autosar.api.swcomponenttemplate.datatype.datatypes.IApiIntegerType;
import com.calveria.ab.autosar.api.swcomponenttemplate.datatype.datatypes.IApiOpaqueType;
import com.calveria.ab.autosar.api.swcomponenttemplate.datatype.datatypes.IApiPrimitiveType;
import com.calveria.ab.autosar.api.swcomponenttemplate.datatype.datatypes.IApiRange;
import com.calveria.ab.autosar.api.swcomponenttemplate.datatype.datatypes.IApiRealType;
import com.calveria.ab.autosar.api.swcomponenttemplate.datatype.datatypes.IApiRecordElement;
import com.calveria.ab.autosar.api.swcomponenttemplate.datatype.datatypes.IApiRecordType;
import com.calveria.ab.autosar.api.swcomponenttemplate.datatype.datatypes.IApiStringType;
import com.calveria.ab.autosar.api.swcomponenttemplate.datatype.localconstraints.IApiLimit;
import com.calveria.ab.autosar.api.swcomponenttemplate.datatype.valuemodel.IApiValueByFormula;
import com.calveria.ab.autosar.api.swcomponenttemplate.datatype.valuemodel.IApiVt;
import com.calveria.ab.autosar.api.swcomponenttemplate.internalbehavior.IApiInternalBehavior;
import com.calveria.ab.autosar.api.swcomponenttemplate.internalbehavior.IApiRunnableEntity;
import com.calveria.ab.autosar.api.swcomponenttemplate.internalbehavior.dataelements.IApiDataReadAccess;
import com.calveria.ab.autosar.api.swcomponenttemplate.internalbehavior.dataelements.IApiDataReceivePoint;
import com.calveria.ab.autosar.api.swcomponenttemplate.internalbehavior.dataelements.IApiDataSendPoint;
import com.calveria.ab.autosar.api.swcomponenttemplate.internalbehavior.dataelements.IApiDataWriteAccess;
import com.calveria.ab.autosar.api.swcomponenttemplate.internalbehavior.dataelements.instanceref.IApiDataReadAccessDataElement;
import com.calveria.ab.autosar.api.swcomponenttemplate.internalbehavior.dataelements.instanceref.IApiDataReceivePointDataElement;
import com.calveria.ab.autosar.api.swcomponenttemplate.internalbehavior.dataelements.instanceref.IApiDataSendPointDataElement;
import com.calveria.ab.autosar.api.swcomponenttemplate.internalbehavior.dataelements.instanceref.IApiDataWriteAccessDataElement;
import com.calveria.ab.autosar.api.swcomponenttemplate.internalbehavior.interrunnablecommunication.IApiInterRunnableVariable;
import com.calveria.ab.autosar.api.swcomponenttemplate.internalbehavior.nvrammapping.IApiNVRAMMapping;
import com.calveria.ab.autosar.api.swcomponenttemplate.internalbehavior.perinstancememory.IApiPerInstanceMemory;
import com.calveria.ab.autosar.api.swcomponenttemplate.internalbehavior.portapioptions.IApiPortAPIOption;
import com.calveria.ab.autosar.api.swcomponenttemplate.internalbehavior.rteevents.IApiAsynchronousServerCallReturnsEvent;
import com.calveria.ab.autosar.api.swcomponenttemplate.internalbehavior.rteevents.IApiDataReceivedEvent;
import com.calveria.ab.autosar.api.swcomponenttemplate.internalbehavior.rteevents.IApiModeSwitchEvent;
import com.calveria.ab.autosar.api.swcomponenttemplate.internalbehavior.rteevents.IApiOperationInvokedEvent;
import com.calveria.ab.autosar.api.swcomponenttemplate.internalbehavior.rteevents.IApiRTEEvent;
import com.calveria.ab.autosar.api.swcomponenttemplate.internalbehavior.rteevents.IApiTimingEvent;
import com.calveria.ab.autosar.api.swcomponenttemplate.internalbehavior.rteevents.IApiWaitPoint;
import com.calveria.ab.autosar.api.swcomponenttemplate.internalbehavior.rteevents.instanceref.IApiDataReceivedEventData;
import com.calveria.ab.autosar.api.swcomponenttemplate.internalbehavior.rteevents.instanceref.IApiModeSwitchEventMode;
import com.calveria.ab.autosar.api.swcomponenttemplate.internalbehavior.rteevents.instanceref.IApiOperationInvokedEventOperation;
import com.calveria.ab.autosar.api.swcomponenttemplate.internalbehavior.servercall.IApiServerCallPoint;
import com.calveria.ab.autosar.api.swcomponenttemplate.internalbehavior.servercall.instanceref.IApiServerCallPointOperation;
import com.calveria.ab.autosar.api.swcomponenttemplate.measurementandcalibration.characteristic.IApiCalprmElementPrototype;
import com.calveria.ab.autosar.api.swcomponenttemplate.measurementandcalibration.characteristic.IApiCalprmInterface;
import com.calveria.ab.autosar.api.swcomponenttemplate.measurementandcalibration.datadefproperties.IApiSwDataDefProps;
import com.calveria.ab.autosar.api.swcomponenttemplate.modedeclaration.IApiModeDeclarationGroup;
import com.calveria.ab.autosar.api.swcomponenttemplate.modedeclaration.IApiModeDisablingDependency;
import com.calveria.ab.autosar.api.swcomponenttemplate.modedeclaration.IApiModeDisablingDependencyDependentOnMode;
import com.calveria.ab.autosar.api.swcomponenttemplate.portinterface.IApiArgumentPrototype;
import com.calveria.ab.autosar.api.swcomponenttemplate.portinterface.IApiClientServerInterface;
import com.calveria.ab.autosar.api.swcomponenttemplate.portinterface.IApiDataElementPrototype;
import com.calveria.ab.autosar.api.swcomponenttemplate.portinterface.IApiModeDeclarationGroupPrototype;
import com.calveria.ab.autosar.api.swcomponenttemplate.portinterface.IApiOperationPrototype;
import com.calveria.ab.autosar.api.swcomponenttemplate.portinterface.IApiPortInterface;
import com.calveria.ab.autosar.api.swcomponenttemplate.portinterface.IApiSenderReceiverInterface;
import com.calveria.ab.autosar.api.swcomponenttemplate.vfberrors.IApiApplicationError;
import com.calveria.ab.autosar21.api.swcomponenttemplate.communication.Api21ClientComSpec;
import com.calveria.ab.autosar21.api.swcomponenttemplate.communication.Api21ModeSwitchComSpec;
import com.calveria.ab.autosar21.api.swcomponenttemplate.communication.Api21ModeSwitchedAckRequest;
import com.calveria.ab.autosar21.api.swcomponenttemplate.communication.Api21PPortComSpec;
import com.calveria.ab.autosar21.api.swcomponenttemplate.communication.Api21QueuedReceiverComSpec;
import com.calveria.ab.autosar21.api.swcomponenttemplate.communication.Api21RPortComSpec;
import com.calveria.ab.autosar21.api.swcomponenttemplate.communication.Api21ReceiverComSpec;
import com.calveria.ab.autosar21.api.swcomponenttemplate.communication.Api21SenderComSpec;
import com.calveria.ab.autosar21.api.swcomponenttemplate.communication.Api21ServerComSpec;
import com.calveria.ab.autosar21.api.swcomponenttemplate.communication.Api21UnqueuedReceiverComSpec;
import com.calveria.ab.autosar21.api.swcomponenttemplate.communication.Api21UnqueuedSenderComSpec;
import com.calveria.ab.autosar21.api.swcomponenttemplate.communication.filter.Api21DataFilter;
import com.calveria.ab.autosar21.api.swcomponenttemplate.communication.filter.Api21MaskedNewDiffersMaskedOld;
import com.calveria.ab.autosar21.api.swcomponenttemplate.communication.filter.Api21MaskedNewDiffersX;
import com.calveria.ab.autosar21.api.swcomponenttemplate.communication.filter.Api21MaskedNewEqualsMaskedOld;
import com.calveria.ab.autosar21.api.swcomponenttemplate.communication.filter.Api21MaskedNewEqualsX;
import com.calveria.ab.autosar21.api.swcomponenttemplate.communication.filter.Api21NewIsOutside;
import com.calveria.ab.autosar21.api.swcomponenttemplate.communication.filter.Api21NewIsWithin;
import com.calveria.ab.autosar21.api.swcomponenttemplate.communication.filter.Api21OneEveryN;
import com.calveria.ab.autosar21.api.swcomponenttemplate.components.Api21AtomicSoftwareComponentType;
import com.calveria.ab.autosar21.api.swcomponenttemplate.components.Api21CalprmComponentType;
import com.calveria.ab.autosar21.api.swcomponenttemplate.components.Api21ComponentType;
import com.calveria.ab.autosar21.api.swcomponenttemplate.components.Api21PPortPrototype;
import com.calveria.ab.autosar21.api.swcomponenttemplate.components.Api21PortPrototype;
import com.calveria.ab.autosar21.api.swcomponenttemplate.components.Api21RPortPrototype;
import com.calveria.ab.autosar21.api.swcomponenttemplate.composition.Api21AssemblyConnectorPrototype;
import com.calveria.ab.autosar21.api.swcomponenttemplate.composition.Api21ComponentPrototype;
import com.calveria.ab.autosar21.api.swcomponenttemplate.composition.Api21CompositionType;
import com.calveria.ab.autosar21.api.swcomponenttemplate.composition.Api21ConnectorPrototype;
import com.calveria.ab.autosar21.api.swcomponenttemplate.composition.Api21DelegationConnectorPrototype;
import com.calveria.ab.autosar21.api.swcomponenttemplate.composition.instanceref.Api21AssemblyConnectorPrototypeProvider;
import com.calveria.ab.autosar21.api.swcomponenttemplate.composition.instanceref.Api21AssemblyConnectorPrototypeRequester;
import com.calveria.ab.autosar21.api.swcomponenttemplate.composition.instanceref.Api21DelegationConnectorPrototypeInnerPort;
import com.calveria.ab.autosar21.api.swcomponenttemplate.datatype.computationmethod.Api21Compu;
import com.calveria.ab.autosar21.api.swcomponenttemplate.datatype.computationmethod.Api21CompuConst;
import com.calveria.ab.autosar21.api.swcomponenttemplate.datatype.computationmethod.Api21CompuConstTextContent;
import com.calveria.ab.autosar21.api.swcomponenttemplate.datatype.computationmethod.Api21CompuMethod;
import com.calveria.ab.autosar21.api.swcomponenttemplate.datatype.computationmethod.Api21CompuScale;
import com.calveria.ab.autosar21.api.swcomponenttemplate.datatype.computationmethod.Api21CompuScaleConstantContents;
import com.calveria.ab.autosar21.api.swcomponenttemplate.datatype.computationmethod.Api21CompuScales;
import com.calveria.ab.autosar21.api.swcomponenttemplate.datatype.constants.Api21ArraySpecification;
import com.calveria.ab.autosar21.api.swcomponenttemplate.datatype.constants.Api21BooleanLiteral;
import com.calveria.ab.autosar21.api.swcomponenttemplate.datatype.constants.Api21CharLiteral;
import com.calveria.ab.autosar21.api.swcomponenttemplate.datatype.constants.Api21ConstantSpecification;
import com.calveria.ab.autosar21.api.swcomponenttemplate.datatype.constants.Api21IntegerLiteral;
import com.calveria.ab.autosar21.api.swcomponenttemplate.datatype.constants.Api21OpaqueLiteral;
import com.calveria.ab.autosar21.api.swcomponenttemplate.datatype.constants.Api21PrimitiveSpecification;
import com.calveria.ab.autosar21.api.swcomponenttemplate.datatype.constants.Api21RealLiteral;
import com.calveria.ab.autosar21.api.swcomponenttemplate.datatype.constants.Api21RecordSpecification;
import com.calveria.ab.autosar21.api.swcomponenttemplate.datatype.constants.Api21StringLiteral;
import com.calveria.ab.autosar21.api.swcomponenttemplate.datatype.constants.Api21ValueSpecification;
import com.calveria.ab.autosar21.api.swcomponenttemplate.datatype.datatypes.Api21ARLimit;
import com.calveria.ab.autosar21.api.swcomponenttemplate.datatype.datatypes.Api21ArrayElement;
import com.calveria.ab.autosar21.api.swcomponenttemplate.datatype.datatypes.Api21ArrayType;
import com.calveria.ab.autosar21.api.swcomponenttemplate.datatype.datatypes.Api21BooleanType;
import com.calveria.ab.autosar21.api.swcomponenttemplate.datatype.datatypes.Api21CharType;
import com.calveria.ab.autosar21.api.swcomponenttemplate.datatype.datatypes.Api21DataPrototype;
import com.calveria.ab.autosar21.api.swcomponenttemplate.datatype.datatypes.Api21DataType;
import com.calveria.ab.autosar21.api.swcomponenttemplate.datatype.datatypes.Api21IntegerType;
import com.calveria.ab.autosar21.api.swcomponenttemplate.datatype.datatypes.Api21OpaqueType;
import com.calveria.ab.autosar21.api.swcomponenttemplate.datatype.datatypes.Api21PrimitiveType;
import com.calveria.ab.autosar21.api.swcomponenttemplate.datatype.datatypes.Api21Range;
import com.calveria.ab.autosar21.api.swcomponenttemplate.datatype.datatypes.Api21RealType;
import com.calveria.ab.autosar21.api.swcomponenttemplate.datatype.datatypes.Api21RecordElement;
import com.calveria.ab.autosar21.api.swcomponenttemplate.datatype.datatypes.Api21RecordType;
import com.calveria.ab.autosar21.api.swcomponenttemplate.datatype.datatypes.Api21StringType;
import com.calveria.ab.autosar21.api.swcomponenttemplate.datatype.localconstraints.Api21Limit;
import com.calveria.ab.autosar21.api.swcomponenttemplate.datatype.valuemodel.Api21ValueByFormula;
import com.calveria.ab.autosar21.api.swcomponenttemplate.datatype.valuemodel.Api21Vt;
import com.calveria.ab.autosar21.api.swcomponenttemplate.internalbehavior.Api21InternalBehavior;
import com.calveria.ab.autosar21.api.swcomponenttemplate.internalbehavior.Api21RunnableEntity;
import com.calveria.ab.autosar21.api.swcomponenttemplate.internalbehavior.dataelements.Api21DataReadAccess;
import com.calveria.ab.autosar21.api.swcomponenttemplate.internalbehavior.dataelements.Api21DataReceivePoint;
import com.calveria.ab.autosar21.api.swcomponenttemplate.internalbehavior.dataelements.Api21DataSendPoint;
import com.calveria.ab.autosar21.api.swcomponenttemplate.internalbehavior.dataelements.Api21DataWriteAccess;
import com.calveria.ab.autosar21.api.swcomponenttemplate.internalbehavior.dataelements.instanceref.Api21DataReadAccessDataElement;
import com.calveria.ab.autosar21.api.swcomponenttemplate.internalbehavior.dataelements.instanceref.Api21DataReceivePointDataElement;
import com.calveria.ab.autosar21.api.swcomponenttemplate.internalbehavior.dataelements.instanceref.Api21DataSendPointDataElement;
import com.calveria.ab.autosar21.api.swcomponenttemplate.internalbehavior.dataelements.instanceref.Api21DataWriteAccessDataElement;
import com.calveria.ab.autosar21.api.swcomponenttemplate.internalbehavior.interrunnablecommunication.Api21InterRunnableVariable;
import com.calveria.ab.autosar21.api.swcomponenttemplate.internalbehavior.nvrammapping.Api21NVRAMMapping;
import com.calveria.ab.autosar21.api.swcomponenttemplate.internalbehavior.perinstancememory.Api21PerInstanceMemory;
import com.calveria.ab.autosar21.api.swcomponenttemplate.internalbehavior.portapioptions.Api21PortAPIOption;
import com.calveria.ab.autosar21.api.swcomponenttemplate.internalbehavior.rteevents.Api21AsynchronousServerCallReturnsEvent;
import com.calveria.ab.autosar21.api.swcomponenttemplate.internalbehavior.rteevents.Api21DataReceivedEvent;
import com.calveria.ab.autosar21.api.swcomponenttemplate.internalbehavior.rteevents.Api21ModeSwitchEvent;
import com.calveria.ab.autosar21.api.swcomponenttemplate.internalbehavior.rteevents.Api21OperationInvokedEvent;
import com.calveria.ab.autosar21.api.swcomponenttemplate.internalbehavior.rteevents.Api21RTEEvent;
import com.calveria.ab.autosar21.api.swcomponenttemplate.internalbehavior.rteevents.Api21TimingEvent;
import com.calveria.ab.autosar21.api.swcomponenttemplate.internalbehavior.rteevents.Api21WaitPoint;
import com.calveria.ab.autosar21.api.swcomponenttemplate.internalbehavior.rteevents.instanceref.Api21DataReceivedEventData;
import com.calveria.ab.autosar21.api.swcomponenttemplate.internalbehavior.rteevents.instanceref.Api21ModeSwitchEventMode;
import com.calveria.ab.autosar21.api.swcomponenttemplate.internalbehavior.rteevents.instanceref.Api21OperationInvokedEventOperation;
import com.calveria.ab.autosar21.api.swcomponenttemplate.internalbehavior.servercall.Api21ServerCallPoint;
import com.calveria.ab.autosar21.api.swcomponenttemplate.internalbehavior.servercall.instanceref.Api21ServerCallPointOperation;
import com.calveria.ab.autosar21.api.swcomponenttemplate.measurementandcalibration.characteristic.Api21CalprmElementPrototype;
import com.calveria.ab.autosar21.api.swcomponenttemplate.measurementandcalibration.characteristic.Api21CalprmInterface;
import com.calveria.ab.autosar21.api.swcomponenttemplate.measurementandcalibration.datadefproperties.Api21SwDataDefProps;
import com.calveria.ab.autosar21.api.swcomponenttemplate.modedeclaration.Api21ModeDeclarationGroup;
import com.calveria.ab.autosar21.api.swcomponenttemplate.modedeclaration.Api21ModeDisablingDependency;
import com.calveria.ab.autosar21.api.swcomponenttemplate.modedeclaration.Api21ModeDisablingDependencyDependentOnMode;
import com.calveria.ab.autosar21.api.swcomponenttemplate.portinterface.Api21ArgumentPrototype;
import com.calveria.ab.autosar21.api.swcomponenttemplate.portinterface.Api21ClientServerInterface;
import com.calveria.ab.autosar21.api.swcomponenttemplate.portinterface.Api21DataElementPrototype;
import com.calveria.ab.autosar21.api.swcomponenttemplate.portinterface.Api21ModeDeclarationGroupPrototype;
import com.calveria.ab.autosar21.api.swcomponenttemplate.portinterface.Api21OperationPrototype;
import com.calveria.ab.autosar21.api.swcomponenttemplate.portinterface.Api21PortInterface;
import com.calveria.ab.autosar21.api.swcomponenttemplate.portinterface.Api21SenderReceiverInterface;
import com.calveria.ab.autosar21.api.swcomponenttemplate.vfberrors.Api21ApplicationError;
import com.calveria.ab.common.api.holders.IApiHolderSwComponentTemplate;

/**
 * Software component template holder for AUTOSAR 2.1.
 *
 */
public class ApiHolder21SwComponentTemplate extends ApiHolder21GenericStructureInfrastructure implements IApiHolderSwComponentTemplate {

	/**
	 * Default constructor.
	 */
	ApiHolder21SwComponentTemplate() {
		// Package-private, so only code in this package can create the holder.
		super();
	}

	@Override
	public IApiClientComSpec getApiClientComSpec() {
		// Each get method overrides the interface and returns a fresh object; nothing is cached,
		// so two calls never yield the same instance, and state set on one is not seen by the
		// other.
		return new Api21ClientComSpec();
	}

	@Override
	public IApiPPortComSpec getApiPPortComSpec() {
		// The provide-port spec; its require-port counterpart follows after the receiver specs.
		return new Api21PPortComSpec();
	}

	@Override
	public IApiQueuedReceiverComSpec getApiQueuedReceiverComSpec() {
		// The queued receiver spec; getApiUnqueuedReceiverComSpec further down creates the
		// unqueued variant.
		return new Api21QueuedReceiverComSpec();
	}

	@Override
	public IApiReceiverComSpec getApiReceiverComSpec() {
		// The general receiver spec, apart from the queued and unqueued receiver factories.
		return new Api21ReceiverComSpec();
	}

	@Override
	public IApiRPortComSpec getApiRPortComSpec() {
		// Require-port counterpart of getApiPPortComSpec.
		return new Api21RPortComSpec();
	}

	@Override
	public IApiSenderComSpec getApiSenderComSpec() {
		// General sender spec; the unqueued sender has its own factory below.
		return new Api21SenderComSpec();
	}

	@Override
	public IApiServerComSpec getApiServerComSpec() {
		// Server side of the client/server pair; getApiClientComSpec at the top creates the client
		// side.
		return new Api21ServerComSpec();
	}

	@Override
	public IApiUnqueuedReceiverComSpec getApiUnqueuedReceiverComSpec() {
		return new Api21UnqueuedReceiverComSpec();
	}

	@Override
	public IApiUnqueuedSenderComSpec getApiUnqueuedSenderComSpec() {
		return new Api21UnqueuedSenderComSpec();
	}

	@Override
	public IApiModeSwitchComSpec getApiModeSwitchComSpec() {
		// Mode switch specs are created separately from their acknowledgement request objects,
		// which the next method supplies.
		return new Api21ModeSwitchComSpec();
	}

	@Override
	public IApiModeSwitchedAckRequest getApiModeSwitchedAckRequest() {
		// No argument is taken, so the request is not linked to any com spec by this holder.
		return new Api21ModeSwitchedAckRequest();
	}

	@Override
	public IApiAtomicSoftwareComponentType getApiAtomicSoftwareComponentType() {
		// Component type factories start here; atomic, calibration parameter and general component
		// types each get their own object.
		return new Api21AtomicSoftwareComponentType();
	}

	@Override
	public IApiCalprmComponentType getApiCalprmComponentType() {
		return new Api21CalprmComponentType();
	}

	@Override
	public IApiComponentType getApiComponentType() {
		return new Api21ComponentType();
	}

	@Override
	public IApiPortPrototype getApiPortPrototype() {
		// Port prototypes: the general type plus its provide and require variants.
		return new Api21PortPrototype();
	}

	@Override
	public IApiPPortPrototype getApiPPortPrototype() {
		return new Api21PPortPrototype();
	}

	@Override
	public IApiRPortPrototype getApiRPortPrototype() {
		return new Api21RPortPrototype();
	}

	@Override
	public IApiAssemblyConnectorPrototype getApiAssemblyConnectorPrototype() {
		// Composition factories follow: connectors, component prototypes and composition types.
		return new Api21AssemblyConnectorPrototype();
	}

	@Override
	public IApiComponentPrototype getApiComponentPrototype() {
		return new Api21ComponentPrototype();
	}

	@Override
	public IApiCompositionType getApiCompositionType() {
		return new Api21CompositionType();
	}

	@Override
	public IApiConnectorPrototype getApiConnectorPrototype() {
		return new Api21ConnectorPrototype();
	}

	@Override
	public IApiAssemblyConnectorPrototypeProvider getApiAssemblyConnectorPrototypeProvider() {
		// Instance-reference objects for the provider and requester ends of an assembly connector
		// and for a delegation connector's inner port.
		return new Api21AssemblyConnectorPrototypeProvider();
	}

	@Override
	public IApiAssemblyConnectorPrototypeRequester getApiAssemblyConnectorPrototypeRequester() {
		return new Api21AssemblyConnectorPrototypeRequester();
	}

	@Override
	public IApiDelegationConnectorPrototypeInnerPort getApiDelegationConnectorPrototypeInnerPort() {
		return new Api21DelegationConnectorPrototypeInnerPort();
	}

	@Override
	public IApiDelegationConnectorPrototype getApiDelegationConnectorPrototype() {
		return new Api21DelegationConnectorPrototype();
	}

	@Override
	public IApiARLimit getApiARLimit() {
		// ARLimit and Limit come from different packages and are separate types.
		return new Api21ARLimit();
	}

	@Override
	public IApiLimit getApiLimit() {
		return new Api21Limit();
	}

	@Override
	public IApiDataPrototype getApiDataPrototype() {
		// Data type factories follow; each result is unrelated to any object returned before.
		return new Api21DataPrototype();
	}

	@Override
	public IApiDataType getApiDataType() {
		return new Api21DataType();
	}

	@Override
	public IApiIntegerType getApiIntegerType() {
		// Integer, real, boolean, string, char and opaque types each have one factory; record and
		// array types also have separate element factories.
		return new Api21IntegerType();
	}

	@Override
	public IApiPrimitiveType getApiPrimitiveType() {
		return new Api21PrimitiveType();
	}

	@Override
	public IApiRange getApiRange() {
		return new Api21Range();
	}

	@Override
	public IApiRealType getApiRealType() {
		return new Api21RealType();
	}

	@Override
	public IApiBooleanType getApiBooleanType() {
		return new Api21BooleanType();
	}

	@Override
	public IApiStringType getApiStringType() {
		return new Api21StringType();
	}

	@Override
	public IApiRecordElement getApiRecordElement() {
		// Record elements come from their own factory, not from the record type object.
		return new Api21RecordElement();
	}

	@Override
	public IApiRecordType getApiRecordType() {
		return new Api21RecordType();
	}

	@Override
	public IApiArrayElement getApiArrayElement() {
		// Arrays likewise: the element and the type are separate objects.
		return new Api21ArrayElement();
	}

	@Override
	public IApiArrayType getApiArrayType() {
		return new Api21ArrayType();
	}

	@Override
	public IApiCharType getApiCharType() {
		return new Api21CharType();
	}

	@Override
	public IApiOpaqueType getApiOpaqueType() {
		return new Api21OpaqueType();
	}

	@Override
	public IApiValueByFormula getApiValueByFormula() {
		// Value model factories: value by formula and Vt.
		return new Api21ValueByFormula();
	}

	@Override
	public IApiVt getApiVt() {
		return new Api21Vt();
	}

	@Override
	public IApiArraySpecification getApiArraySpecification() {
		// Constant specification factories: literals of each primitive kind, array and record
		// specifications, and the general value specification.
		return new Api21ArraySpecification();
	}

	@Override
	public IApiBooleanLiteral getApiBooleanLiteral() {
		return new Api21BooleanLiteral();
	}

	@Override
	public IApiCharLiteral getApiCharLiteral() {
		return new Api21CharLiteral();
	}

	@Override
	public IApiConstantSpecification getApiConstantSpecification() {
		return new Api21ConstantSpecification();
	}

	@Override
	public IApiIntegerLiteral getApiIntegerLiteral() {
		return new Api21IntegerLiteral();
	}

	@Override
	public IApiOpaqueLiteral getApiOpaqueLiteral() {
		return new Api21OpaqueLiteral();
	}

	@Override
	public IApiPrimitiveSpecification getApiPrimitiveSpecification() {
		return new Api21PrimitiveSpecification();
	}

	@Override
	public IApiRealLiteral getApiRealLiteral() {
		return new Api21RealLiteral();
	}

	@Override
	public IApiRecordSpecification getApiRecordSpecification() {
		return new Api21RecordSpecification();
	}

	@Override
	public IApiStringLiteral getApiStringLiteral() {
		return new Api21StringLiteral();
	}

	@Override
	public IApiValueSpecification getApiValueSpecification() {
		// The general value specification, distinct from the primitive, array and record ones
		// above.
		return new Api21ValueSpecification();
	}

	@Override
	public IApiInternalBehavior getApiInternalBehavior() {
		// Internal behavior factories follow: the behavior, runnables, inter-runnable variables,
		// NVRAM mappings, per-instance memory and port API options.
		return new Api21InternalBehavior();
	}

	@Override
	public IApiRunnableEntity getApiRunnableEntity() {
		return new Api21RunnableEntity();
	}

	@Override
	public IApiInterRunnableVariable getApiInterRunnableVariable() {
		return new Api21InterRunnableVariable();
	}

	@Override
	public IApiNVRAMMapping getApiNVRAMMapping() {
		return new Api21NVRAMMapping();
	}

	@Override
	public IApiPerInstanceMemory getApiPerInstanceMemory() {
		return new Api21PerInstanceMemory();
	}

	@Override
	public IApiPortAPIOption getApiPortAPIOption() {
		return new Api21PortAPIOption();
	}

	@Override
	public IApiDataReadAccess getApiDataReadAccess() {
		// Data access and send/receive point factories; their instance-reference data element
		// objects are created separately further down.
		return new Api21DataReadAccess();
	}

	@Override
	public IApiDataReceivePoint getApiDataReceivePoint() {
		return new Api21DataReceivePoint();
	}

	@Override
	public IApiDataSendPoint getApiDataSendPoint() {
		return new Api21DataSendPoint();
	}

	@Override
	public IApiDataWriteAccess getApiDataWriteAccess() {
		return new Api21DataWriteAccess();
	}

	@Override
	public IApiServerCallPoint getApiServerCallPoint() {
		// The operation a server call point refers to is a separate instance-reference object,
		// which the next method returns.
		return new Api21ServerCallPoint();
	}

	@Override
	public IApiServerCallPointOperation getApiServerCallPointOperation() {
		return new Api21ServerCallPointOperation();
	}

	@Override
	public IApiDataReadAccessDataElement getApiDataReadAccessDataElement() {
		// Instance-reference data element objects, one per access or point kind above.
		return new Api21DataReadAccessDataElement();
	}

	@Override
	public IApiDataReceivePointDataElement getApiDataReceivePointDataElement() {
		return new Api21DataReceivePointDataElement();
	}

	@Override
	public IApiDataSendPointDataElement getApiDataSendPointDataElement() {
		return new Api21DataSendPointDataElement();
	}

	@Override
	public IApiDataWriteAccessDataElement getApiDataWriteAccessDataElement() {
		return new Api21DataWriteAccessDataElement();
	}

	@Override
	public IApiDataReceivedEvent getApiDataReceivedEvent() {
		// RTE event factories: data received, mode switch, operation invoked, the general RTE
		// event, timing and asynchronous server call return.
		return new Api21DataReceivedEvent();
	}

	@Override
	public IApiModeSwitchEvent getApiModeSwitchEvent() {
		return new Api21ModeSwitchEvent();
	}

	@Override
	public IApiOperationInvokedEvent getApiOperationInvokedEvent() {
		return new Api21OperationInvokedEvent();
	}

	@Override
	public IApiRTEEvent getApiRTEEvent() {
		return new Api21RTEEvent();
	}

	@Override
	public IApiTimingEvent getApiTimingEvent() {
		return new Api21TimingEvent();
	}

	@Override
	public IApiAsynchronousServerCallReturnsEvent getApiAsynchronousServerCallReturnsEvent() {
		return new Api21AsynchronousServerCallReturnsEvent();
	}

	@Override
	public IApiWaitPoint getApiWaitPoint() {
		// Wait points are produced alongside the events but are a type of their own.
		return new Api21WaitPoint();
	}

	@Override
	public IApiDataReceivedEventData getApiDataReceivedEventData() {
		// Instance-reference objects for the data, mode and operation of the events above.
		return new Api21DataReceivedEventData();
	}

	@Override
	public IApiModeSwitchEventMode getApiModeSwitchEventMode() {
		return new Api21ModeSwitchEventMode();
	}

	@Override
	public IApiOperationInvokedEventOperation getApiOperationInvokedEventOperation() {
		return new Api21OperationInvokedEventOperation();
	}

	@Override
	public IApiClientServerInterface getApiClientServerInterface() {
		// Port interface factories: client/server and sender/receiver interfaces, the general port
		// interface, and the prototypes placed inside them.
		return new Api21ClientServerInterface();
	}

	@Override
	public IApiDataElementPrototype getApiDataElementPrototype() {
		return new Api21DataElementPrototype();
	}

	@Override
	public IApiOperationPrototype getApiOperationPrototype() {
		return new Api21OperationPrototype();
	}

	@Override
	public IApiPortInterface getApiPortInterface() {
		return new Api21PortInterface();
	}

	@Override
	public IApiSenderReceiverInterface getApiSenderReceiverInterface() {
		return new Api21SenderReceiverInterface();
	}

	@Override
	public IApiArgumentPrototype getApiArgumentPrototype() {
		// Argument prototypes and mode declaration group prototypes complete the port interface
		// set.
		return new Api21ArgumentPrototype();
	}

	@Override
	public IApiModeDeclarationGroupPrototype getApiModeDeclarationGroupPrototype() {
		return new Api21ModeDeclarationGroupPrototype();
	}

	@Override
	public IApiCompu getApiCompu() {
		// Computation method factories; the method, its scales and the scale contents each come as
		// separate objects.
		return new Api21Compu();
	}

	@Override
	public IApiCompuConst getApiCompuConst() {
		return new Api21CompuConst();
	}

	@Override
	public IApiCompuConstTextContent getApiCompuConstTextContent() {
		// Text content of a constant, a separate object from the constant made by
		// getApiCompuConst.
		return new Api21CompuConstTextContent();
	}

	@Override
	public IApiCompuMethod getApiCompuMethod() {
		return new Api21CompuMethod();
	}

	@Override
	public IApiCompuScale getApiCompuScale() {
		return new Api21CompuScale();
	}

	@Override
	public IApiCompuScaleConstantContents getApiCompuScaleConstantContents() {
		return new Api21CompuScaleConstantContents();
	}

	@Override
	public IApiCompuScales getApiCompuScales() {
		return new Api21CompuScales();
	}

	@Override
	public IApiCalprmElementPrototype getApiCalprmElementPrototype() {
		// Calibration parameter element prototype and interface, followed by data definition
		// properties.
		return new Api21CalprmElementPrototype();
	}

	@Override
	public IApiCalprmInterface getApiCalprmInterface() {
		return new Api21CalprmInterface();
	}

	@Override
	public IApiSwDataDefProps getApiSwDataDefProps() {
		return new Api21SwDataDefProps();
	}

	@Override
	public IApiModeDeclarationGroup getApiModeDeclarationGroup() {
		// Mode declaration groups and mode disabling dependencies.
		return new Api21ModeDeclarationGroup();
	}

	@Override
	public IApiModeDisablingDependency getApiModeDisablingDependency() {
		return new Api21ModeDisablingDependency();
	}

	@Override
	public IApiModeDisablingDependencyDependentOnMode getApiModeDisablingDependencyDependentOnMode() {
		// The dependency's mode reference is a separate object from the dependency itself.
		return new Api21ModeDisablingDependencyDependentOnMode();
	}

	@Override
	public IApiApplicationError getApiApplicationError() {
		return new Api21ApplicationError();
	}

	@Override
	public IApiDataFilter getApiDataFilter() {
		// Data filter factories: the general filter and one per filter kind below.
		return new Api21DataFilter();
	}

	@Override
	public IApiMaskedNewDiffersX getApiMaskedNewDiffersX() {
		// Masked comparisons against a constant X, differs and equals.
		return new Api21MaskedNewDiffersX();
	}

	@Override
	public IApiMaskedNewEqualsX getApiMaskedNewEqualsX() {
		return new Api21MaskedNewEqualsX();
	}

	@Override
	public IApiMaskedNewEqualsMaskedOld getApiMaskedNewEqualsMaskedOld() {
		// Masked comparisons of the new value against the old one.
		return new Api21MaskedNewEqualsMaskedOld();
	}

	@Override
	public IApiMaskedNewDiffersMaskedOld getApiMaskedNewDiffersMaskedOld() {
		return new Api21MaskedNewDiffersMaskedOld();
	}

	@Override
	public IApiNewIsWithin getApiNewIsWithin() {
		// Range filters, within and outside.
		return new Api21NewIsWithin();
	}

	@Override
	public IApiNewIsOutside getApiNewIsOutside() {
		return new Api21NewIsOutside();
	}

	@Override
	public IApiOneEveryN getApiOneEveryN() {
		// Last factory in the holder; a new interface method needs its own override here that
		// returns the 2.1 implementation.
		return new Api21OneEveryN();
	}
}
