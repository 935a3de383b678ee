/*
 * Extends the 3.x infrastructure holder with getters for the software component template API: RTE
 * events, communication specs, component and port types, data types, constants, internal
 * behaviour, port interfaces, mode declarations and data filters. Each getter either builds a new
 * Api30 object behind its version-neutral IApi interface or returns null, and the caller learns
 * which only from the result. Code written against IApiHolderSwComponentTemplate must therefore
 * handle both outcomes. Because the class extends ApiHolder30GenericStructureInfrastructure, one
 * instance answers both holder interfaces. No state is kept between calls, so the getters can be
 * called in any order.
 */
package com.calveria.ab.common30.api.holders;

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
import com.calveria.ab.autosar30.api.swcomponenttemplate.internalbehavior.rteevents.Api30AsynchronousServerCallReturnsEvent;
import com.calveria.ab.autosar30.api.swcomponenttemplate.internalbehavior.rteevents.Api30DataReceivedEvent;
import com.calveria.ab.autosar30.api.swcomponenttemplate.internalbehavior.rteevents.Api30ModeSwitchEvent;
import com.calveria.ab.autosar30.api.swcomponenttemplate.internalbehavior.rteevents.Api30OperationInvokedEvent;
import com.calveria.ab.autosar30.api.swcomponenttemplate.internalbehavior.rteevents.Api30RTEEvent;
import com.calveria.ab.autosar30.api.swcomponenttemplate.internalbehavior.rteevents.Api30TimingEvent;
import com.calveria.ab.autosar30.api.swcomponenttemplate.internalbehavior.rteevents.Api30WaitPoint;
import com.calveria.ab.autosar30.api.swcomponenttemplate.internalbehavior.rteevents.instanceref.Api30DataReceivedEventData;
import com.calveria.ab.autosar30.api.swcomponenttemplate.internalbehavior.rteevents.instanceref.Api30ModeSwitchEventMode;
import com.calveria.ab.autosar30.api.swcomponenttemplate.internalbehavior.rteevents.instanceref.Api30OperationInvokedEventOperation;
import com.calveria.ab.autosar30.api.swcomponenttemplate.communication.Api30ClientComSpec;
import com.calveria.ab.autosar30.api.swcomponenttemplate.communication.Api30PPortComSpec;
import com.calveria.ab.autosar30.api.swcomponenttemplate.communication.Api30QueuedReceiverComSpec;
import com.calveria.ab.autosar30.api.swcomponenttemplate.communication.Api30RPortComSpec;
import com.calveria.ab.autosar30.api.swcomponenttemplate.communication.Api30ReceiverComSpec;
import com.calveria.ab.autosar30.api.swcomponenttemplate.communication.Api30SenderComSpec;
import com.calveria.ab.autosar30.api.swcomponenttemplate.communication.Api30ServerComSpec;
import com.calveria.ab.autosar30.api.swcomponenttemplate.communication.Api30UnqueuedReceiverComSpec;
import com.calveria.ab.autosar30.api.swcomponenttemplate.communication.Api30UnqueuedSenderComSpec;
import com.calveria.ab.autosar30.api.swcomponenttemplate.components.Api30AtomicSoftwareComponentType;
import com.calveria.ab.autosar30.api.swcomponenttemplate.components.Api30ComponentType;
import com.calveria.ab.autosar30.api.swcomponenttemplate.components.Api30PPortPrototype;
import com.calveria.ab.autosar30.api.swcomponenttemplate.components.Api30PortPrototype;
import com.calveria.ab.autosar30.api.swcomponenttemplate.components.Api30RPortPrototype;
import com.calveria.ab.autosar30.api.swcomponenttemplate.composition.Api30ComponentPrototype;
import com.calveria.ab.autosar30.api.swcomponenttemplate.datatype.constants.Api30ArraySpecification;
import com.calveria.ab.autosar30.api.swcomponenttemplate.datatype.constants.Api30BooleanLiteral;
import com.calveria.ab.autosar30.api.swcomponenttemplate.datatype.constants.Api30CharLiteral;
import com.calveria.ab.autosar30.api.swcomponenttemplate.datatype.constants.Api30ConstantSpecification;
import com.calveria.ab.autosar30.api.swcomponenttemplate.datatype.constants.Api30IntegerLiteral;
import com.calveria.ab.autosar30.api.swcomponenttemplate.datatype.constants.Api30OpaqueLiteral;
import com.calveria.ab.autosar30.api.swcomponenttemplate.datatype.constants.Api30PrimitiveSpecification;
import com.calveria.ab.autosar30.api.swcomponenttemplate.datatype.constants.Api30RealLiteral;
import com.calveria.ab.autosar30.api.swcomponenttemplate.datatype.constants.Api30RecordSpecification;
import com.calveria.ab.autosar30.api.swcomponenttemplate.datatype.constants.Api30StringLiteral;
import com.calveria.ab.autosar30.api.swcomponenttemplate.datatype.constants.Api30ValueSpecification;
import com.calveria.ab.autosar30.api.swcomponenttemplate.datatype.datatypes.Api30ArrayType;
import com.calveria.ab.autosar30.api.swcomponenttemplate.datatype.datatypes.Api30BooleanType;
import com.calveria.ab.autosar30.api.swcomponenttemplate.datatype.datatypes.Api30CharType;
import com.calveria.ab.autosar30.api.swcomponenttemplate.datatype.datatypes.Api30DataPrototype;
import com.calveria.ab.autosar30.api.swcomponenttemplate.datatype.datatypes.Api30DataType;
import com.calveria.ab.autosar30.api.swcomponenttemplate.datatype.datatypes.Api30IntegerType;
import com.calveria.ab.autosar30.api.swcomponenttemplate.datatype.datatypes.Api30OpaqueType;
import com.calveria.ab.autosar30.api.swcomponenttemplate.datatype.datatypes.Api30PrimitiveType;
import com.calveria.ab.autosar30.api.swcomponenttemplate.datatype.datatypes.Api30Range;
import com.calveria.ab.autosar30.api.swcomponenttemplate.datatype.datatypes.Api30RealType;
import com.calveria.ab.autosar30.api.swcomponenttemplate.datatype.datatypes.Api30RecordType;
import com.calveria.ab.autosar30.api.swcomponenttemplate.datatype.datatypes.Api30StringType;
import com.calveria.ab.autosar30.api.swcomponenttemplate.internalbehavior.Api30InternalBehavior;
import com.calveria.ab.autosar30.api.swcomponenttemplate.internalbehavior.Api30RunnableEntity;
import com.calveria.ab.autosar30.api.swcomponenttemplate.internalbehavior.dataelements.Api30DataReadAccess;
import com.calveria.ab.autosar30.api.swcomponenttemplate.internalbehavior.dataelements.Api30DataReceivePoint;
import com.calveria.ab.autosar30.api.swcomponenttemplate.internalbehavior.dataelements.Api30DataSendPoint;
import com.calveria.ab.autosar30.api.swcomponenttemplate.internalbehavior.dataelements.Api30DataWriteAccess;
import com.calveria.ab.autosar30.api.swcomponenttemplate.internalbehavior.dataelements.instanceref.Api30DataReadAccessDataElement;
import com.calveria.ab.autosar30.api.swcomponenttemplate.internalbehavior.dataelements.instanceref.Api30DataReceivePointDataElement;
import com.calveria.ab.autosar30.api.swcomponenttemplate.internalbehavior.dataelements.instanceref.Api30DataSendPointDataElement;
import com.calveria.ab.autosar30.api.swcomponenttemplate.internalbehavior.dataelements.instanceref.Api30DataWriteAccessDataElement;
import com.calveria.ab.autosar30.api.swcomponenttemplate.modedeclaration.Api30ModeDeclarationGroup;
import com.calveria.ab.autosar30.api.swcomponenttemplate.modedeclaration.Api30ModeDisablingDependency;
import com.calveria.ab.autosar30.api.swcomponenttemplate.modedeclaration.Api30ModeDisablingDependencyDependentOnMode;
import com.calveria.ab.autosar30.api.swcomponenttemplate.portinterface.Api30ClientServerInterface;
import com.calveria.ab.autosar30.api.swcomponenttemplate.portinterface.Api30DataElementPrototype;
import com.calveria.ab.autosar30.api.swcomponenttemplate.portinterface.Api30ModeDeclarationGroupPrototype;
import com.calveria.ab.autosar30.api.swcomponenttemplate.portinterface.Api30OperationPrototype;
import com.calveria.ab.autosar30.api.swcomponenttemplate.portinterface.Api30PortInterface;
import com.calveria.ab.autosar30.api.swcomponenttemplate.portinterface.Api30SenderReceiverInterface;
import com.calveria.ab.common.api.holders.IApiHolderSwComponentTemplate;

/**
 * Software component template holder for AUTOSAR 3.x.
 */
public class ApiHolder30SwComponentTemplate extends ApiHolder30GenericStructureInfrastructure implements IApiHolderSwComponentTemplate {

	/**
	 * Default constructor.
	 */
	ApiHolder30SwComponentTemplate() {
		// Runs the parent constructor, which sets up no fields, so the subclass inherits the eight
		// infrastructure getters unchanged and has nothing of its own to initialise.
		super();
	}

	@Override
	public IApiDataReceivedEvent getApiDataReceivedEvent() {
		// The RTE event group starts here. Every getter in it creates a new object, so a caller
		// that configures the returned event and then calls the getter again gets a second,
		// unconfigured event rather than the first one.
		return new Api30DataReceivedEvent();
	}

	@Override
	public IApiModeSwitchEvent getApiModeSwitchEvent() {
		// Pairs with getApiModeSwitchEventMode below, which creates the instance-ref object for
		// the mode. The two are built independently and nothing in this holder links them, so the
		// caller has to connect the event and its mode reference itself.
		return new Api30ModeSwitchEvent();
	}

	@Override
	public IApiOperationInvokedEvent getApiOperationInvokedEvent() {
		// Pairs in the same way with getApiOperationInvokedEventOperation further down. Each call
		// gives an unrelated instance, and no reference between event and operation is set here.
		return new Api30OperationInvokedEvent();
	}

	@Override
	public IApiRTEEvent getApiRTEEvent() {
		// Returns an object typed as the general IApiRTEEvent. The specific event getters around
		// it return their own narrower types, and this getter does not choose among them based on
		// any input.
		return new Api30RTEEvent();
	}

	@Override
	public IApiTimingEvent getApiTimingEvent() {
		// Unlike the data received, mode switch and operation invoked events, the timing event has
		// no instance-ref companion getter in this holder.
		return new Api30TimingEvent();
	}

	@Override
	public IApiAsynchronousServerCallReturnsEvent getApiAsynchronousServerCallReturnsEvent() {
		// Has no instance-ref companion here either. The object comes from the Api30 constructor
		// without any arguments, so whatever the event refers to must be filled in by the caller.
		return new Api30AsynchronousServerCallReturnsEvent();
	}

	@Override
	public IApiWaitPoint getApiWaitPoint() {
		// The wait point is returned as its own object. Nothing here attaches it to an event
		// created by the getters above.
		return new Api30WaitPoint();
	}

	@Override
	public IApiDataReceivedEventData getApiDataReceivedEventData() {
		// Instance-ref companion to getApiDataReceivedEvent. It is a separate object, created on
		// every call like the others.
		return new Api30DataReceivedEventData();
	}

	@Override
	public IApiModeSwitchEventMode getApiModeSwitchEventMode() {
		// Instance-ref companion to getApiModeSwitchEvent, created independently of any event
		// instance.
		return new Api30ModeSwitchEventMode();
	}

	@Override
	public IApiOperationInvokedEventOperation getApiOperationInvokedEventOperation() {
		// Instance-ref companion to getApiOperationInvokedEvent. This is the last getter of the
		// event group, and all ten event getters return objects.
		return new Api30OperationInvokedEventOperation();
	}

	/**
	 * The getters below that return null have no 3.x API class, so callers must check for null
	 * before use.
	 */
	@Override
	public IApiClientComSpec getApiClientComSpec() {
		// All nine communication spec getters, from this one through getApiUnqueuedSenderComSpec,
		// return objects. The null-returning ones in this group begin only at the mode switch com
		// spec.
		return new Api30ClientComSpec();
	}

	@Override
	public IApiPPortComSpec getApiPPortComSpec() {
		// Calling this getter and getApiSenderComSpec yields two unrelated instances. A caller
		// that wants one spec seen through several interfaces must keep a single returned object
		// rather than calling several getters.
		return new Api30PPortComSpec();
	}

	@Override
	public IApiQueuedReceiverComSpec getApiQueuedReceiverComSpec() {
		// Queued and unqueued receiver specs come from separate getters. Each returns a new object
		// of its own Api30 class.
		return new Api30QueuedReceiverComSpec();
	}

	@Override
	public IApiReceiverComSpec getApiReceiverComSpec() {
		// Returns a new Api30ReceiverComSpec typed as the receiver interface. The caller picks the
		// queued or unqueued form by choosing the getter, not by passing an argument.
		return new Api30ReceiverComSpec();
	}

	@Override
	public IApiRPortComSpec getApiRPortComSpec() {
		// The required-port side counterpart to getApiPPortComSpec, also created fresh on each
		// call.
		return new Api30RPortComSpec();
	}

	@Override
	public IApiSenderComSpec getApiSenderComSpec() {
		// The sender spec is non-null, as is the unqueued sender spec further down.
		return new Api30SenderComSpec();
	}

	@Override
	public IApiServerComSpec getApiServerComSpec() {
		// The server spec is created here, while getApiServerCallPoint further down returns null.
		return new Api30ServerComSpec();
	}

	@Override
	public IApiUnqueuedReceiverComSpec getApiUnqueuedReceiverComSpec() {
		// The unqueued receiver spec is non-null, matching the queued receiver spec above.
		return new Api30UnqueuedReceiverComSpec();
	}

	@Override
	public IApiUnqueuedSenderComSpec getApiUnqueuedSenderComSpec() {
		// This is the last non-null com spec getter before the two that return null.
		return new Api30UnqueuedSenderComSpec();
	}

	@Override
	public IApiModeSwitchComSpec getApiModeSwitchComSpec() {
		// Returns null, as does getApiModeSwitchedAckRequest just below. A caller that walks all
		// the com spec getters gets nothing for these two and must skip them.
		return null;
	}

	@Override
	public IApiModeSwitchedAckRequest getApiModeSwitchedAckRequest() {
		// Returns null, so there is no acknowledgement request object to attach to a mode switch
		// spec through this holder.
		return null;
	}

	@Override
	public IApiAtomicSoftwareComponentType getApiAtomicSoftwareComponentType() {
		// Among the component getters, the atomic component, the general component type and the
		// three port prototype getters return objects. The calprm component type just below
		// returns null.
		return new Api30AtomicSoftwareComponentType();
	}

	@Override
	public IApiCalprmComponentType getApiCalprmComponentType() {
		// Returns null, so a caller branching on component kind gets no object for calprm
		// components from this holder.
		return null;
	}

	@Override
	public IApiComponentType getApiComponentType() {
		// Returns the general component type as a new object. It is independent of the atomic
		// component object above, even if a caller uses both.
		return new Api30ComponentType();
	}

	@Override
	public IApiPortPrototype getApiPortPrototype() {
		// The general port prototype, created fresh. The provider and requester forms follow as
		// separate getters.
		return new Api30PortPrototype();
	}

	@Override
	public IApiPPortPrototype getApiPPortPrototype() {
		// Provider port prototype, a new Api30PPortPrototype on each call.
		return new Api30PPortPrototype();
	}

	@Override
	public IApiRPortPrototype getApiRPortPrototype() {
		// Requester port prototype, a new Api30RPortPrototype on each call.
		return new Api30RPortPrototype();
	}

	@Override
	public IApiAssemblyConnectorPrototype getApiAssemblyConnectorPrototype() {
		// The composition getters return null: the assembly and delegation connectors, their
		// instance refs, the composition type and the generic connector. Only
		// getApiComponentPrototype returns an object.
		return null;
	}

	@Override
	public IApiComponentPrototype getApiComponentPrototype() {
		// This is the one composition getter that returns an object. A component prototype can be
		// created even though no composition type or connector object is available from this
		// holder.
		return new Api30ComponentPrototype();
	}

	@Override
	public IApiCompositionType getApiCompositionType() {
		// Returns null for the composition type, the container that the composition getters in
		// this group describe.
		return null;
	}

	@Override
	public IApiConnectorPrototype getApiConnectorPrototype() {
		// The generic connector type returns null as well, in line with both specific connector
		// kinds.
		return null;
	}

	@Override
	public IApiAssemblyConnectorPrototypeProvider getApiAssemblyConnectorPrototypeProvider() {
		// The provider side of the assembly connector's instance ref returns null, as does the
		// requester side below.
		return null;
	}

	@Override
	public IApiAssemblyConnectorPrototypeRequester getApiAssemblyConnectorPrototypeRequester() {
		return null;
	}

	@Override
	public IApiDelegationConnectorPrototypeInnerPort getApiDelegationConnectorPrototypeInnerPort() {
		// The inner-port instance ref for delegation returns null, as does the delegation
		// connector itself just below.
		return null;
	}

	@Override
	public IApiDelegationConnectorPrototype getApiDelegationConnectorPrototype() {
		return null;
	}

	@Override
	public IApiARLimit getApiARLimit() {
		// IApiARLimit and IApiLimit both come back null, whereas the range type further down is
		// created as an object.
		return null;
	}

	@Override
	public IApiLimit getApiLimit() {
		return null;
	}

	@Override
	public IApiDataPrototype getApiDataPrototype() {
		// The data type group starts here. The prototype, the general type and every concrete type
		// (integer, real, boolean, string, record, array, char, opaque) return new objects.
		return new Api30DataPrototype();
	}

	@Override
	public IApiDataType getApiDataType() {
		// Returns the general data type object. Each concrete type getter below creates its own
		// separate class rather than reusing this one.
		return new Api30DataType();
	}

	@Override
	public IApiIntegerType getApiIntegerType() {
		return new Api30IntegerType();
	}

	@Override
	public IApiPrimitiveType getApiPrimitiveType() {
		return new Api30PrimitiveType();
	}

	@Override
	public IApiRange getApiRange() {
		// Creates a range object even though both limit getters above return null.
		return new Api30Range();
	}

	@Override
	public IApiRealType getApiRealType() {
		return new Api30RealType();
	}

	@Override
	public IApiBooleanType getApiBooleanType() {
		return new Api30BooleanType();
	}

	@Override
	public IApiStringType getApiStringType() {
		return new Api30StringType();
	}

	@Override
	public IApiRecordElement getApiRecordElement() {
		// Returns null for record elements, and getApiArrayElement below does the same, even
		// though getApiRecordType and getApiArrayType create objects.
		return null;
	}

	@Override
	public IApiRecordType getApiRecordType() {
		return new Api30RecordType();
	}

	@Override
	public IApiArrayElement getApiArrayElement() {
		// Returns null for array elements, matching record elements, while the array type itself
		// is created just below.
		return null;
	}

	@Override
	public IApiArrayType getApiArrayType() {
		return new Api30ArrayType();
	}

	@Override
	public IApiCharType getApiCharType() {
		return new Api30CharType();
	}

	@Override
	public IApiOpaqueType getApiOpaqueType() {
		// Opaque type is the last of the data type getters, and it returns an object.
		return new Api30OpaqueType();
	}

	@Override
	public IApiValueByFormula getApiValueByFormula() {
		// Returns null, as does getApiVt below, so neither value model type is available from this
		// holder.
		return null;
	}

	@Override
	public IApiVt getApiVt() {
		return null;
	}

	@Override
	public IApiArraySpecification getApiArraySpecification() {
		// All eleven constant getters, from the array specification through
		// getApiValueSpecification, return new objects. This group has no null cases.
		return new Api30ArraySpecification();
	}

	@Override
	public IApiBooleanLiteral getApiBooleanLiteral() {
		return new Api30BooleanLiteral();
	}

	@Override
	public IApiCharLiteral getApiCharLiteral() {
		return new Api30CharLiteral();
	}

	@Override
	public IApiConstantSpecification getApiConstantSpecification() {
		// The constant specification is made independently of the literal and specification
		// objects around it, and no value is set on it here.
		return new Api30ConstantSpecification();
	}

	@Override
	public IApiIntegerLiteral getApiIntegerLiteral() {
		return new Api30IntegerLiteral();
	}

	@Override
	public IApiOpaqueLiteral getApiOpaqueLiteral() {
		return new Api30OpaqueLiteral();
	}

	@Override
	public IApiPrimitiveSpecification getApiPrimitiveSpecification() {
		// Returns the primitive specification as its own object, separate from each typed literal
		// getter.
		return new Api30PrimitiveSpecification();
	}

	@Override
	public IApiRealLiteral getApiRealLiteral() {
		return new Api30RealLiteral();
	}

	@Override
	public IApiRecordSpecification getApiRecordSpecification() {
		return new Api30RecordSpecification();
	}

	@Override
	public IApiStringLiteral getApiStringLiteral() {
		return new Api30StringLiteral();
	}

	@Override
	public IApiValueSpecification getApiValueSpecification() {
		// Returns the general value specification, the last of the constant getters.
		return new Api30ValueSpecification();
	}

	@Override
	public IApiInternalBehavior getApiInternalBehavior() {
		// Internal behaviour and the runnable entity both return new objects. The four internal
		// behaviour getters that follow them return null.
		return new Api30InternalBehavior();
	}

	@Override
	public IApiRunnableEntity getApiRunnableEntity() {
		// Returns a new runnable entity object. Nothing here adds it to an internal behaviour
		// returned by the getter above.
		return new Api30RunnableEntity();
	}

	@Override
	public IApiInterRunnableVariable getApiInterRunnableVariable() {
		// Returns null, as do the NVRAM mapping, per-instance memory and port API option getters
		// below it.
		return null;
	}

	@Override
	public IApiNVRAMMapping getApiNVRAMMapping() {
		return null;
	}

	@Override
	public IApiPerInstanceMemory getApiPerInstanceMemory() {
		return null;
	}

	@Override
	public IApiPortAPIOption getApiPortAPIOption() {
		// Returns null for the port API option, the last of the four null internal behaviour
		// getters.
		return null;
	}

	@Override
	public IApiDataReadAccess getApiDataReadAccess() {
		// The four data access and data point getters return objects, and so do their four
		// instance-ref data element getters below.
		return new Api30DataReadAccess();
	}

	@Override
	public IApiDataReceivePoint getApiDataReceivePoint() {
		return new Api30DataReceivePoint();
	}

	@Override
	public IApiDataSendPoint getApiDataSendPoint() {
		return new Api30DataSendPoint();
	}

	@Override
	public IApiDataWriteAccess getApiDataWriteAccess() {
		return new Api30DataWriteAccess();
	}

	@Override
	public IApiServerCallPoint getApiServerCallPoint() {
		// Returns null for the server call point and for its operation instance ref below, even
		// though getApiClientComSpec above creates an object.
		return null;
	}

	@Override
	public IApiServerCallPointOperation getApiServerCallPointOperation() {
		return null;
	}

	@Override
	public IApiDataReadAccessDataElement getApiDataReadAccessDataElement() {
		// Instance-ref data element for read access, created independently of the access object
		// from getApiDataReadAccess.
		return new Api30DataReadAccessDataElement();
	}

	@Override
	public IApiDataReceivePointDataElement getApiDataReceivePointDataElement() {
		return new Api30DataReceivePointDataElement();
	}

	@Override
	public IApiDataSendPointDataElement getApiDataSendPointDataElement() {
		return new Api30DataSendPointDataElement();
	}

	@Override
	public IApiDataWriteAccessDataElement getApiDataWriteAccessDataElement() {
		// Instance-ref data element for write access, the last of the four data element getters.
		return new Api30DataWriteAccessDataElement();
	}

	@Override
	public IApiClientServerInterface getApiClientServerInterface() {
		// The client-server and sender-receiver interfaces, the data element and operation
		// prototypes, and the general port interface return objects. The argument prototype
		// returns null.
		return new Api30ClientServerInterface();
	}

	@Override
	public IApiDataElementPrototype getApiDataElementPrototype() {
		return new Api30DataElementPrototype();
	}

	@Override
	public IApiOperationPrototype getApiOperationPrototype() {
		return new Api30OperationPrototype();
	}

	@Override
	public IApiPortInterface getApiPortInterface() {
		// Returns the general port interface object, separate from the two specific interface
		// kinds.
		return new Api30PortInterface();
	}

	@Override
	public IApiSenderReceiverInterface getApiSenderReceiverInterface() {
		return new Api30SenderReceiverInterface();
	}

	@Override
	public IApiArgumentPrototype getApiArgumentPrototype() {
		// Returns null, so getApiOperationPrototype creates an object while this holder gives no
		// argument prototype object.
		return null;
	}

	@Override
	public IApiModeDeclarationGroupPrototype getApiModeDeclarationGroupPrototype() {
		// The mode declaration group prototype returns an object, consistent with the mode
		// declaration getters further down.
		return new Api30ModeDeclarationGroupPrototype();
	}

	@Override
	public IApiCompu getApiCompu() {
		// All seven computation method getters, from here through getApiCompuScales, return null.
		// The calprm element prototype, calprm interface and SwDataDefProps getters that follow
		// return null too.
		return null;
	}

	@Override
	public IApiCompuConst getApiCompuConst() {
		return null;
	}

	@Override
	public IApiCompuConstTextContent getApiCompuConstTextContent() {
		return null;
	}

	@Override
	public IApiCompuMethod getApiCompuMethod() {
		return null;
	}

	@Override
	public IApiCompuScale getApiCompuScale() {
		return null;
	}

	@Override
	public IApiCompuScaleConstantContents getApiCompuScaleConstantContents() {
		return null;
	}

	@Override
	public IApiCompuScales getApiCompuScales() {
		// Returns null for the scales, the last of the computation method getters.
		return null;
	}

	@Override
	public IApiCalprmElementPrototype getApiCalprmElementPrototype() {
		return null;
	}

	@Override
	public IApiCalprmInterface getApiCalprmInterface() {
		// Returns null for the calprm interface, matching the calprm component type and element
		// prototype, which also return null.
		return null;
	}

	@Override
	public IApiSwDataDefProps getApiSwDataDefProps() {
		// Returns null, so no data definition properties object is available through this holder.
		return null;
	}

	@Override
	public IApiModeDeclarationGroup getApiModeDeclarationGroup() {
		// The mode declaration group, the mode disabling dependency and its dependent-on-mode part
		// all return new objects.
		return new Api30ModeDeclarationGroup();
	}

	@Override
	public IApiModeDisablingDependency getApiModeDisablingDependency() {
		return new Api30ModeDisablingDependency();
	}

	@Override
	public IApiModeDisablingDependencyDependentOnMode getApiModeDisablingDependencyDependentOnMode() {
		// Creates the dependent-on-mode part as a separate object. Nothing here connects it to a
		// dependency from the getter above.
		return new Api30ModeDisablingDependencyDependentOnMode();
	}

	@Override
	public IApiApplicationError getApiApplicationError() {
		// Returns null, so no application error object can be obtained here.
		return null;
	}

	@Override
	public IApiDataFilter getApiDataFilter() {
		// The data filter and all eight specific filter getters below return null. A caller asking
		// for any filter from this holder gets no object.
		return null;
	}

	@Override
	public IApiMaskedNewDiffersX getApiMaskedNewDiffersX() {
		return null;
	}

	@Override
	public IApiMaskedNewEqualsX getApiMaskedNewEqualsX() {
		return null;
	}

	@Override
	public IApiMaskedNewEqualsMaskedOld getApiMaskedNewEqualsMaskedOld() {
		return null;
	}

	@Override
	public IApiMaskedNewDiffersMaskedOld getApiMaskedNewDiffersMaskedOld() {
		return null;
	}

	@Override
	public IApiNewIsWithin getApiNewIsWithin() {
		return null;
	}

	@Override
	public IApiNewIsOutside getApiNewIsOutside() {
		return null;
	}

	@Override
	public IApiOneEveryN getApiOneEveryN() {
		// Returns null for the last of the filter getters and the last getter of the class.
		return null;
	}
}
