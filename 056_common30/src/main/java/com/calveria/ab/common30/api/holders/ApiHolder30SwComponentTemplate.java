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
import com.calveria.ab.common.api.holders.IApiHolderSwComponentTemplate;

/**
 * Software component template holder for AUTOSAR 3.x.
 */
public class ApiHolder30SwComponentTemplate extends ApiHolder30GenericStructureInfrastructure implements IApiHolderSwComponentTemplate {

	/**
	 * Default constructor.
	 */
	ApiHolder30SwComponentTemplate() {
		super();
	}

	@Override
	public IApiDataReceivedEvent getApiDataReceivedEvent() {
		return new Api30DataReceivedEvent();
	}

	@Override
	public IApiModeSwitchEvent getApiModeSwitchEvent() {
		return new Api30ModeSwitchEvent();
	}

	@Override
	public IApiOperationInvokedEvent getApiOperationInvokedEvent() {
		return new Api30OperationInvokedEvent();
	}

	@Override
	public IApiRTEEvent getApiRTEEvent() {
		return new Api30RTEEvent();
	}

	@Override
	public IApiTimingEvent getApiTimingEvent() {
		return new Api30TimingEvent();
	}

	@Override
	public IApiAsynchronousServerCallReturnsEvent getApiAsynchronousServerCallReturnsEvent() {
		return new Api30AsynchronousServerCallReturnsEvent();
	}

	@Override
	public IApiWaitPoint getApiWaitPoint() {
		return new Api30WaitPoint();
	}

	@Override
	public IApiDataReceivedEventData getApiDataReceivedEventData() {
		return new Api30DataReceivedEventData();
	}

	@Override
	public IApiModeSwitchEventMode getApiModeSwitchEventMode() {
		return new Api30ModeSwitchEventMode();
	}

	@Override
	public IApiOperationInvokedEventOperation getApiOperationInvokedEventOperation() {
		return new Api30OperationInvokedEventOperation();
	}

	/**
	 * This getter and the next ones have no 3.x API class and always return null here, so callers
	 * must check for null before use.
	 */
	@Override
	public IApiClientComSpec getApiClientComSpec() {
		return null;
	}

	@Override
	public IApiPPortComSpec getApiPPortComSpec() {
		return null;
	}

	@Override
	public IApiQueuedReceiverComSpec getApiQueuedReceiverComSpec() {
		return null;
	}

	@Override
	public IApiReceiverComSpec getApiReceiverComSpec() {
		return null;
	}

	@Override
	public IApiRPortComSpec getApiRPortComSpec() {
		return null;
	}

	@Override
	public IApiSenderComSpec getApiSenderComSpec() {
		return null;
	}

	@Override
	public IApiServerComSpec getApiServerComSpec() {
		return null;
	}

	@Override
	public IApiUnqueuedReceiverComSpec getApiUnqueuedReceiverComSpec() {
		return null;
	}

	@Override
	public IApiUnqueuedSenderComSpec getApiUnqueuedSenderComSpec() {
		return null;
	}

	@Override
	public IApiModeSwitchComSpec getApiModeSwitchComSpec() {
		return null;
	}

	@Override
	public IApiModeSwitchedAckRequest getApiModeSwitchedAckRequest() {
		return null;
	}

	@Override
	public IApiAtomicSoftwareComponentType getApiAtomicSoftwareComponentType() {
		return null;
	}

	@Override
	public IApiCalprmComponentType getApiCalprmComponentType() {
		return null;
	}

	@Override
	public IApiComponentType getApiComponentType() {
		return null;
	}

	@Override
	public IApiPortPrototype getApiPortPrototype() {
		return null;
	}

	@Override
	public IApiPPortPrototype getApiPPortPrototype() {
		return null;
	}

	@Override
	public IApiRPortPrototype getApiRPortPrototype() {
		return null;
	}

	@Override
	public IApiAssemblyConnectorPrototype getApiAssemblyConnectorPrototype() {
		return null;
	}

	@Override
	public IApiComponentPrototype getApiComponentPrototype() {
		return null;
	}

	@Override
	public IApiCompositionType getApiCompositionType() {
		return null;
	}

	@Override
	public IApiConnectorPrototype getApiConnectorPrototype() {
		return null;
	}

	@Override
	public IApiAssemblyConnectorPrototypeProvider getApiAssemblyConnectorPrototypeProvider() {
		return null;
	}

	@Override
	public IApiAssemblyConnectorPrototypeRequester getApiAssemblyConnectorPrototypeRequester() {
		return null;
	}

	@Override
	public IApiDelegationConnectorPrototypeInnerPort getApiDelegationConnectorPrototypeInnerPort() {
		return null;
	}

	@Override
	public IApiDelegationConnectorPrototype getApiDelegationConnectorPrototype() {
		return null;
	}

	@Override
	public IApiARLimit getApiARLimit() {
		return null;
	}

	@Override
	public IApiLimit getApiLimit() {
		return null;
	}

	@Override
	public IApiDataPrototype getApiDataPrototype() {
		return null;
	}

	@Override
	public IApiDataType getApiDataType() {
		return null;
	}

	@Override
	public IApiIntegerType getApiIntegerType() {
		return null;
	}

	@Override
	public IApiPrimitiveType getApiPrimitiveType() {
		return null;
	}

	@Override
	public IApiRange getApiRange() {
		return null;
	}

	@Override
	public IApiRealType getApiRealType() {
		return null;
	}

	@Override
	public IApiBooleanType getApiBooleanType() {
		return null;
	}

	@Override
	public IApiStringType getApiStringType() {
		return null;
	}

	@Override
	public IApiRecordElement getApiRecordElement() {
		return null;
	}

	@Override
	public IApiRecordType getApiRecordType() {
		return null;
	}

	@Override
	public IApiArrayElement getApiArrayElement() {
		return null;
	}

	@Override
	public IApiArrayType getApiArrayType() {
		return null;
	}

	@Override
	public IApiCharType getApiCharType() {
		return null;
	}

	@Override
	public IApiOpaqueType getApiOpaqueType() {
		return null;
	}

	@Override
	public IApiValueByFormula getApiValueByFormula() {
		return null;
	}

	@Override
	public IApiVt getApiVt() {
		return null;
	}

	@Override
	public IApiArraySpecification getApiArraySpecification() {
		return null;
	}

	@Override
	public IApiBooleanLiteral getApiBooleanLiteral() {
		return null;
	}

	@Override
	public IApiCharLiteral getApiCharLiteral() {
		return null;
	}

	@Override
	public IApiConstantSpecification getApiConstantSpecification() {
		return null;
	}

	@Override
	public IApiIntegerLiteral getApiIntegerLiteral() {
		return null;
	}

	@Override
	public IApiOpaqueLiteral getApiOpaqueLiteral() {
		return null;
	}

	@Override
	public IApiPrimitiveSpecification getApiPrimitiveSpecification() {
		return null;
	}

	@Override
	public IApiRealLiteral getApiRealLiteral() {
		return null;
	}

	@Override
	public IApiRecordSpecification getApiRecordSpecification() {
		return null;
	}

	@Override
	public IApiStringLiteral getApiStringLiteral() {
		return null;
	}

	@Override
	public IApiValueSpecification getApiValueSpecification() {
		return null;
	}

	@Override
	public IApiInternalBehavior getApiInternalBehavior() {
		return null;
	}

	@Override
	public IApiRunnableEntity getApiRunnableEntity() {
		return null;
	}

	@Override
	public IApiInterRunnableVariable getApiInterRunnableVariable() {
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
		return null;
	}

	@Override
	public IApiDataReadAccess getApiDataReadAccess() {
		return null;
	}

	@Override
	public IApiDataReceivePoint getApiDataReceivePoint() {
		return null;
	}

	@Override
	public IApiDataSendPoint getApiDataSendPoint() {
		return null;
	}

	@Override
	public IApiDataWriteAccess getApiDataWriteAccess() {
		return null;
	}

	@Override
	public IApiServerCallPoint getApiServerCallPoint() {
		return null;
	}

	@Override
	public IApiServerCallPointOperation getApiServerCallPointOperation() {
		return null;
	}

	@Override
	public IApiDataReadAccessDataElement getApiDataReadAccessDataElement() {
		return null;
	}

	@Override
	public IApiDataReceivePointDataElement getApiDataReceivePointDataElement() {
		return null;
	}

	@Override
	public IApiDataSendPointDataElement getApiDataSendPointDataElement() {
		return null;
	}

	@Override
	public IApiDataWriteAccessDataElement getApiDataWriteAccessDataElement() {
		return null;
	}

	@Override
	public IApiClientServerInterface getApiClientServerInterface() {
		return null;
	}

	@Override
	public IApiDataElementPrototype getApiDataElementPrototype() {
		return null;
	}

	@Override
	public IApiOperationPrototype getApiOperationPrototype() {
		return null;
	}

	@Override
	public IApiPortInterface getApiPortInterface() {
		return null;
	}

	@Override
	public IApiSenderReceiverInterface getApiSenderReceiverInterface() {
		return null;
	}

	@Override
	public IApiArgumentPrototype getApiArgumentPrototype() {
		return null;
	}

	@Override
	public IApiModeDeclarationGroupPrototype getApiModeDeclarationGroupPrototype() {
		return null;
	}

	@Override
	public IApiCompu getApiCompu() {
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
		return null;
	}

	@Override
	public IApiCalprmElementPrototype getApiCalprmElementPrototype() {
		return null;
	}

	@Override
	public IApiCalprmInterface getApiCalprmInterface() {
		return null;
	}

	@Override
	public IApiSwDataDefProps getApiSwDataDefProps() {
		return null;
	}

	@Override
	public IApiModeDeclarationGroup getApiModeDeclarationGroup() {
		return null;
	}

	@Override
	public IApiModeDisablingDependency getApiModeDisablingDependency() {
		return null;
	}

	@Override
	public IApiModeDisablingDependencyDependentOnMode getApiModeDisablingDependencyDependentOnMode() {
		return null;
	}

	@Override
	public IApiApplicationError getApiApplicationError() {
		return null;
	}

	@Override
	public IApiDataFilter getApiDataFilter() {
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
		return null;
	}
}
