package com.calveria.ab.common.api.holders;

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

/**
 * <p>
 * Interface of API holder for software component template artifacts.
 * </p>
 * 
 */
public interface IApiHolderSwComponentTemplate extends IApiHolderGenericStructureInfrastructure
{

    // "communication" package. ////////////////////////////////////////////////////////////////////

    /**
     * gives the the API Holder for ClientComSpec meta-class<br>
     * 
     * @return the API Holder for IApiClientComSpec.
     */
    public IApiClientComSpec getApiClientComSpec ();

    /**
     * gives the the API Holder for PPortComSpec meta-class<br>
     * 
     * @return the API Holder for IApiPPortComSpec.
     */
    public IApiPPortComSpec getApiPPortComSpec ();

    /**
     * gives the the API Holder for QueuedReceiverComSpec meta-class<br>
     * 
     * @return the API Holder for IApiQueuedReceiverComSpec.
     */
    public IApiQueuedReceiverComSpec getApiQueuedReceiverComSpec ();

    /**
     * gives the the API Holder for ReceiverComSpec meta-class<br>
     * 
     * @return the API Holder for IApiReceiverComSpec.
     */
    public IApiReceiverComSpec getApiReceiverComSpec ();

    /**
     * gives the the API Holder for RPortComSpec meta-class<br>
     * 
     * @return the API Holder for IApiRPortComSpec.
     */
    public IApiRPortComSpec getApiRPortComSpec ();

    /**
     * gives the the API Holder for SenderComSpec meta-class<br>
     * 
     * @return the API Holder for IApiSenderComSpec.
     */
    public IApiSenderComSpec getApiSenderComSpec ();

    /**
     * gives the the API Holder for ServerComSpec meta-class<br>
     * 
     * @return the API Holder for IApiServerComSpec.
     */
    public IApiServerComSpec getApiServerComSpec ();

    /**
     * gives the the API Holder for UnqueuedReceiverComSpec meta-class<br>
     * 
     * @return the API Holder for IApiUnqueuedReceiverComSpec.
     */
    public IApiUnqueuedReceiverComSpec getApiUnqueuedReceiverComSpec ();

    /**
     * gives the the API Holder for UnqueuedSenderComSpec meta-class<br>
     * 
     * @return the API Holder for IApiUnqueuedSenderComSpec.
     */
    public IApiUnqueuedSenderComSpec getApiUnqueuedSenderComSpec ();

    /**
     * gives the the API Holder for ModeSwitchComSpec meta-class<br>
     * 
     * @return the API Holder for IApiModeSwitchComSpec.
     */
    public IApiModeSwitchComSpec getApiModeSwitchComSpec ();

    /**
     * gives the the API Holder for ModeSwitchedAckRequest meta-class<br>
     * 
     * @return the API Holder for IApiModeSwitchedAckRequest.
     */
    public IApiModeSwitchedAckRequest getApiModeSwitchedAckRequest ();

    // "components" package. ///////////////////////////////////////////////////////////////////////

    /**
     * gives the the API Holder for AtomicSoftwareComponentType meta-class<br>
     * 
     * @return the API Holder for IApiAtomicSoftwareComponentType.
     */
    public IApiAtomicSoftwareComponentType getApiAtomicSoftwareComponentType ();

    /**
     * gives the the API Holder for CalprmComponentType meta-class<br>
     * 
     * @return the API Holder for IApiCalprmComponentType.
     */
    public IApiCalprmComponentType getApiCalprmComponentType ();

    /**
     * gives the the API Holder for ComponentType meta-class<br>
     * 
     * @return the API Holder for IApiComponentType.
     */
    public IApiComponentType getApiComponentType ();

    /**
     * gives the the API Holder for PortPrototype meta-class<br>
     * 
     * @return the API Holder for IApiPortPrototype.
     */
    public IApiPortPrototype getApiPortPrototype ();

    /**
     * gives the the API Holder for PPortPrototype meta-class<br>
     * 
     * @return the API Holder for IApiPPortPrototype.
     */
    public IApiPPortPrototype getApiPPortPrototype ();

    /**
     * gives the the API Holder for RPortPrototype meta-class<br>
     * 
     * @return the API Holder for IApiRPortPrototype.
     */
    public IApiRPortPrototype getApiRPortPrototype ();

    // "composition" package. ///////////////////////////////////////////////////////////////////////

    /**
     * gives the the API Holder for AssemblyConnectorPrototype meta-class<br>
     * 
     * @return the API Holder for IApiAssemblyConnectorPrototype.
     */
    public IApiAssemblyConnectorPrototype getApiAssemblyConnectorPrototype ();

    /**
     * gives the the API Holder for ComponentPrototype meta-class<br>
     * 
     * @return the API Holder for IApiComponentPrototype.
     */
    public IApiComponentPrototype getApiComponentPrototype ();

    /**
     * gives the the API Holder for CompositionType meta-class<br>
     * 
     * @return the API Holder for IApiCompositionType.
     */
    public IApiCompositionType getApiCompositionType ();

    /**
     * gives the the API Holder for ConnectorPrototype meta-class<br>
     * 
     * @return the API Holder for IApiConnectorPrototype.
     */
    public IApiConnectorPrototype getApiConnectorPrototype ();

    /**
     * gives the the API Holder for AssemblyConnectorPrototypeProvider artifact<br>
     * 
     * @return the API Holder for IApiAssemblyConnectorPrototypeProvider.
     */
    public IApiAssemblyConnectorPrototypeProvider getApiAssemblyConnectorPrototypeProvider ();

    /**
     * gives the the API Holder for AssemblyConnectorPrototypeRequester artifact<br>
     * 
     * @return the API Holder for IApiAssemblyConnectorPrototypeRequester.
     */
    public IApiAssemblyConnectorPrototypeRequester getApiAssemblyConnectorPrototypeRequester ();

    /**
     * gives the the API Holder for DelegationConnectorPrototypeInnerPort artifact<br>
     * 
     * @return the API Holder for IApiDelegationConnectorPrototypeInnerPort.
     */
    public IApiDelegationConnectorPrototypeInnerPort getApiDelegationConnectorPrototypeInnerPort ();

    /**
     * gives the the API Holder for delegationConnectorPrototype meta-class<br>
     * 
     * @return the API Holder for IApiDelegationConnectorPrototype.
     */
    public IApiDelegationConnectorPrototype getApiDelegationConnectorPrototype ();

    // "datatype.datatypes" and "datatype.localconstraints" packages. //////////////////////////////

    /**
     * gives the the API Holder for arLimit meta-class<br>
     * 
     * @return the API Holder for IApiARLimit.
     */
    public IApiARLimit getApiARLimit ();

    /**
     * gives the the API Holder for limit meta-class<br>
     * 
     * @return the API Holder for IApiLimit.
     */
    public IApiLimit getApiLimit ();

    // "datatype.datatypes" package.

    /**
     * gives the the API Holder for DataPrototype artefact.<br>
     * 
     * @return the API Holder for IApiDataPrototype.
     */
    public IApiDataPrototype getApiDataPrototype ();

    /**
     * gives the the API Holder for DataType artefact.<br>
     * 
     * @return the API Holder for IApiDataType.
     */
    public IApiDataType getApiDataType ();

    /**
     * gives the the API Holder for IntegerType artefact.<br>
     * 
     * @return the API Holder for IApiIntegerType.
     */
    public IApiIntegerType getApiIntegerType ();

    /**
     * gives the the API Holder for PrimitiveType artefact.<br>
     * 
     * @return the API Holder for IApiPrimitiveType.
     */
    public IApiPrimitiveType getApiPrimitiveType ();

    /**
     * gives the the API Holder for Range artefact.<br>
     * 
     * @return the API Holder for IApiRange.
     */
    public IApiRange getApiRange ();

    /**
     * gives the the API Holder for RealType artefact.<br>
     * 
     * @return the API Holder for IApiRealType.
     */
    public IApiRealType getApiRealType ();

    /**
     * gives the the API Holder for BooleanType artefact.<br>
     * 
     * @return the API Holder for IApiBooleanType.
     */
    public IApiBooleanType getApiBooleanType ();

    /**
     * gives the the API Holder for StringType artefact.<br>
     * 
     * @return the API Holder for IApiStringType.
     */
    public IApiStringType getApiStringType ();

    /**
     * gives the the API Holder for RecordElement artefact.<br>
     * 
     * @return the API Holder for IApiRecordElement.
     */
    public IApiRecordElement getApiRecordElement ();

    /**
     * gives the the API Holder for RecordType artefact.<br>
     * 
     * @return the API Holder for IApiRecordType.
     */
    public IApiRecordType getApiRecordType ();

    /**
     * gives the the API Holder for ArrayElement artefact.<br>
     * 
     * @return the API Holder for IApiArrayElement.
     */
    public IApiArrayElement getApiArrayElement ();

    /**
     * gives the the API Holder for ArrayType artefact.<br>
     * 
     * @return the API Holder for IApiArrayType.
     */
    public IApiArrayType getApiArrayType ();

    /**
     * gives the the API Holder for CharType artefact.<br>
     * 
     * @return the API Holder for IApiCharType.
     */
    public IApiCharType getApiCharType ();

    /**
     * gives the the API Holder for OpaqueType artefact.<br>
     * 
     * @return the API Holder for IApiOpaqueType.
     */
    public IApiOpaqueType getApiOpaqueType ();

    /**
     * gives the the API Holder for ValueByFormula artefact.<br>
     * 
     * @return the API Holder for IApiValueByFormula.
     */
    public IApiValueByFormula getApiValueByFormula ();

    /**
     * gives the the API Holder for VT artefact.<br>
     * 
     * @return the API Holder for IApiVt.
     */
    public IApiVt getApiVt ();

    // "datatype.constants" package.

    /**
     * gives the the API Holder for ArraySpecification artefact.<br>
     * 
     * @return the API Holder for IApiArraySpecification.
     */
    public IApiArraySpecification getApiArraySpecification ();

    /**
     * gives the the API Holder for BooleanLiteral artefact.<br>
     * 
     * @return the API Holder for IApiBooleanLiteral.
     */
    public IApiBooleanLiteral getApiBooleanLiteral ();

    /**
     * gives the the API Holder for CharLiteral artefact.<br>
     * 
     * @return the API Holder for IApiCharLiteral.
     */
    public IApiCharLiteral getApiCharLiteral ();

    /**
     * gives the the API Holder for ConstantSpecification artefact.<br>
     * 
     * @return the API Holder for IApiConstantSpecification.
     */
    public IApiConstantSpecification getApiConstantSpecification ();

    /**
     * gives the the API Holder for IntegerLiteral artefact.<br>
     * 
     * @return the API Holder for IApiIntegerLiteral.
     */
    public IApiIntegerLiteral getApiIntegerLiteral ();

    /**
     * gives the the API Holder for OpaqueLiteral artefact.<br>
     * 
     * @return the API Holder for IApiOpaqueLiteral.
     */
    public IApiOpaqueLiteral getApiOpaqueLiteral ();

    /**
     * gives the the API Holder for PrimitiveSpecification artefact.<br>
     * 
     * @return the API Holder for IApiPrimitiveSpecification.
     */
    public IApiPrimitiveSpecification getApiPrimitiveSpecification ();

    /**
     * gives the the API Holder for RealLiteral artefact.<br>
     * 
     * @return the API Holder for IApiRealLiteral.
     */
    public IApiRealLiteral getApiRealLiteral ();

    /**
     * gives the the API Holder for RecordSpecification artefact.<br>
     * 
     * @return the API Holder for IApiRecordSpecification.
     */
    public IApiRecordSpecification getApiRecordSpecification ();

    /**
     * gives the the API Holder for StringLiteral artefact.<br>
     * 
     * @return the API Holder for IApiStringLiteral.
     */
    public IApiStringLiteral getApiStringLiteral ();

    /**
     * gives the the API Holder for ValueSpecification artefact.<br>
     * 
     * @return the API Holder for IApiValueSpecification.
     */
    public IApiValueSpecification getApiValueSpecification ();

    // "internalbehavior" package. /////////////////////////////////////////////////////////////////

    /**
     * gives the the API Holder for InternalBehavior meta-class<br>
     * 
     * @return the API Holder for IApiInternalBehavior.
     */
    public IApiInternalBehavior getApiInternalBehavior ();

    /**
     * gives the the API Holder for RunnableEntity meta-class<br>
     * 
     * @return the API Holder for IApiRunnableEntity.
     */
    public IApiRunnableEntity getApiRunnableEntity ();

    // "interrunnablecommunication" package.

    /**
     * gives the the API Holder for InterRunnableVariable artefact.<br>
     * 
     * @return the API Holder for IApiInterRunnableVariable.
     */
    public IApiInterRunnableVariable getApiInterRunnableVariable ();

    // "nvrammapping" package.

    /**
     * gives the the API Holder for NVRAMMapping artefact.<br>
     * 
     * @return the API Holder for IApiNVRAMMapping.
     */
    public IApiNVRAMMapping getApiNVRAMMapping ();

    // "perinstancememory" package.

    /**
     * gives the the API Holder for PerInstanceMemory artefact.<br>
     * 
     * @return the API Holder for IApiPerInstanceMemory.
     */
    public IApiPerInstanceMemory getApiPerInstanceMemory ();

    // "portapioptions" package.

    /**
     * gives the the API Holder for PortAPIOption meta-class<br>
     * 
     * @return the API Holder for IApiPortAPIOption.
     */
    public IApiPortAPIOption getApiPortAPIOption ();

    // "dataelements" and "servercall" packages. ///////////////////////////////////////////////////

    /**
     * gives the the API Holder for DataReadAccess meta-class<br>
     * 
     * @return the API Holder for IApiDataReadAccess.
     */
    public IApiDataReadAccess getApiDataReadAccess ();

    /**
     * gives the the API Holder for DataReceivePoint meta-class<br>
     * 
     * @return the API Holder for IApiDataReceivePoint.
     */
    public IApiDataReceivePoint getApiDataReceivePoint ();

    /**
     * gives the the API Holder for DataSendPoint meta-class<br>
     * 
     * @return the API Holder for IApiDataSendPoint.
     */
    public IApiDataSendPoint getApiDataSendPoint ();

    /**
     * gives the the API Holder for DataWriteAccess meta-class<br>
     * 
     * @return the API Holder for IApiDataWriteAccess.
     */
    public IApiDataWriteAccess getApiDataWriteAccess ();

    /**
     * gives the the API Holder for ServerCallPoint meta-class<br>
     * 
     * @return the API Holder for IApiServerCallPoint.
     */
    public IApiServerCallPoint getApiServerCallPoint ();

    /**
     * gives the the API Holder for ServerCallPointOperation artifact<br>
     * 
     * @return the API Holder for IApiServerCallPointOperation.
     */
    public IApiServerCallPointOperation getApiServerCallPointOperation ();

    /**
     * gives the the API Holder for DataReadAccessDataElement instanceref<br>
     * 
     * @return the API Holder for IApiDataReadAccessDataElement.
     */
    public IApiDataReadAccessDataElement getApiDataReadAccessDataElement ();

    /**
     * gives the the API Holder for DataReceivePointDataElement instanceref<br>
     * 
     * @return the API Holder for IApiDataReceivePointDataElement.
     */
    public IApiDataReceivePointDataElement getApiDataReceivePointDataElement ();

    /**
     * gives the the API Holder for DataSendPointDataElement instanceref<br>
     * 
     * @return the API Holder for IApiDataSendPointDataElement.
     */
    public IApiDataSendPointDataElement getApiDataSendPointDataElement ();

    /**
     * gives the the API Holder for DataWriteAccessDataElement instanceref<br>
     * 
     * @return the API Holder for IApiDataWriteAccessDataElement.
     */
    public IApiDataWriteAccessDataElement getApiDataWriteAccessDataElement ();

    // "rteevents" package. ////////////////////////////////////////////////////////////////////////

    /**
     * gives the the API Holder for DataReceivedEvent meta-class<br>
     * 
     * @return the API Holder for IApiDataReceivedEvent.
     */
    public IApiDataReceivedEvent getApiDataReceivedEvent ();

    /**
     * gives the the API Holder for ModeSwitchEvent meta-class<br>
     * 
     * @return the API Holder for IApiModeSwitchEvent.
     */
    public IApiModeSwitchEvent getApiModeSwitchEvent ();

    /**
     * gives the the API Holder for OperationInvokedEvent meta-class<br>
     * 
     * @return the API Holder for IApiOperationInvokedEvent.
     */
    public IApiOperationInvokedEvent getApiOperationInvokedEvent ();

    /**
     * gives the the API Holder for RTEEvent meta-class<br>
     * 
     * @return the API Holder for IApiRTEEvent.
     */
    public IApiRTEEvent getApiRTEEvent ();

    /**
     * gives the the API Holder for TimingEvent meta-class<br>
     * 
     * @return the API Holder for IApiTimingEvent.
     */
    public IApiTimingEvent getApiTimingEvent ();

    /**
     * gives the the API Holder for AsynchronousServerCallReturnsEvent meta-class<br>
     * 
     * @return the API Holder for IApiAsynchronousServerCallReturnsEvent.
     */
    public IApiAsynchronousServerCallReturnsEvent getApiAsynchronousServerCallReturnsEvent ();

    /**
     * gives the the API Holder for WaitPoint meta-class<br>
     * 
     * @return the API Holder for IApiWaitPoint.
     */
    public IApiWaitPoint getApiWaitPoint ();

    // "rteevents.instanceref" package. ////////////////////////////////////////////////////////////

    /**
     * gives the the API Holder for DataReceivedEventData instanceref<br>
     * 
     * @return the API Holder for IApiDataReceivedEventData.
     */
    public IApiDataReceivedEventData getApiDataReceivedEventData ();

    /**
     * gives the the API Holder for ModeSwitchEventMode instanceref<br>
     * 
     * @return the API Holder for IApiModeSwitchEventMode.
     */
    public IApiModeSwitchEventMode getApiModeSwitchEventMode ();

    /**
     * gives the the API Holder for OperationInvokedEventOperation instanceref<br>
     * 
     * @return the API Holder for IApiOperationInvokedEventOperation.
     */
    public IApiOperationInvokedEventOperation getApiOperationInvokedEventOperation ();

    // "portinterface" package. ////////////////////////////////////////////////////////////////////

    /**
     * gives the the API Holder for ClientServerInterface meta-class<br>
     * 
     * @return the API Holder for IApiClientServerInterface.
     */
    public IApiClientServerInterface getApiClientServerInterface ();

    /**
     * gives the the API Holder for DataElementPrototype artefact.<br>
     * 
     * @return the API Holder for IApiDataElementPrototype.
     */
    public IApiDataElementPrototype getApiDataElementPrototype ();

    /**
     * gives the the API Holder for OperationPrototype artefact.<br>
     * 
     * @return the API Holder for IApiOperationPrototype.
     */
    public IApiOperationPrototype getApiOperationPrototype ();

    /**
     * gives the the API Holder for PortInterface meta-class<br>
     * 
     * @return the API Holder for IApiPortInterface.
     */
    public IApiPortInterface getApiPortInterface ();

    /**
     * gives the the API Holder for SenderReceiverInterface meta-class<br>
     * 
     * @return the API Holder for IApiSenderReceiverInterface.
     */
    public IApiSenderReceiverInterface getApiSenderReceiverInterface ();

    /**
     * gives the the API Holder for ArgumentPrototype artefact.<br>
     * 
     * @return the API Holder for IApiArgumentPrototype.
     */
    public IApiArgumentPrototype getApiArgumentPrototype ();

    /**
     * gives the the API Holder for ModeDeclarationGroupPrototype artefact.<br>
     * 
     * @return the API Holder for IApiModeDeclarationGroupPrototype.
     */
    public IApiModeDeclarationGroupPrototype getApiModeDeclarationGroupPrototype ();

    // "computationmethod" package. ////////////////////////////////////////////////////////////////

    /**
     * gives the the API Holder for Compu artefact.<br>
     * 
     * @return the API Holder for IApiCompu.
     */
    public IApiCompu getApiCompu ();

    /**
     * gives the the API Holder for CompuConst artefact.<br>
     * 
     * @return the API Holder for IApiCompuConst.
     */
    public IApiCompuConst getApiCompuConst ();

    /**
     * gives the the API Holder for CompuConstTextContent artefact.<br>
     * 
     * @return the API Holder for IApiCompuConstTextContent.
     */
    public IApiCompuConstTextContent getApiCompuConstTextContent ();

    /**
     * gives the the API Holder for CompuMethod meta-class<br>
     * 
     * @return the API Holder for IApiCompuMethod.
     */
    public IApiCompuMethod getApiCompuMethod ();

    /**
     * gives the the API Holder for CompuScale artefact.<br>
     * 
     * @return the API Holder for IApiCompuScale.
     */
    public IApiCompuScale getApiCompuScale ();

    /**
     * gives the the API Holder for CompuScaleConstantContents artefact.<br>
     * 
     * @return the API Holder for IApiCompuScaleConstantContents.
     */
    public IApiCompuScaleConstantContents getApiCompuScaleConstantContents ();

    /**
     * gives the the API Holder for CompuScales artefact.<br>
     * 
     * @return the API Holder for IApiCompuScales.
     */
    public IApiCompuScales getApiCompuScales ();

    /**
     * Gives the the API Holder for CalprmElementPrototype meta-class<br>
     * 
     * @return the API Holder for IApiCalprmElementPrototype.
     */
    public IApiCalprmElementPrototype getApiCalprmElementPrototype ();

    /**
     * Gives the the API Holder for CalprmInterface meta-class<br>
     * 
     * @return the API Holder for IApiCalprmInterface.
     */
    public IApiCalprmInterface getApiCalprmInterface ();

    /**
     * Gives the the API Holder for SwDataDefProps meta-class<br>
     * 
     * @return the API Holder for IApiSwDataDefProps.
     */
    public IApiSwDataDefProps getApiSwDataDefProps ();

    /**
     * Gives the the API Holder for ModeDeclarationGroup meta-class<br>
     * 
     * @return the API Holder for IApiModeDeclarationGroup.
     */
    public IApiModeDeclarationGroup getApiModeDeclarationGroup ();

    /**
     * Gives the the API Holder for ModeDisablingDependency meta-class<br>
     * 
     * @return the API Holder for IApiModeDisablingDependency.
     */
    public IApiModeDisablingDependency getApiModeDisablingDependency ();

    /**
     * Gives the the API Holder for ModeDisablingDependencyDependentOnMode artefact.<br>
     * 
     * @return the API Holder for IApiModeDisablingDependencyDependentOnMode.
     */
    public IApiModeDisablingDependencyDependentOnMode getApiModeDisablingDependencyDependentOnMode ();

    // "vfberrors" package. ////////////////////////////////////////////////////////////////////////

    /**
     * gives the the API Holder for ApplicationError artefact.<br>
     * 
     * @return the API Holder for IApiApplicationError.
     */
    public IApiApplicationError getApiApplicationError ();

    // "filter" package. ///////////////////////////////////////////////////////////////////////////

    /**
     * gives the the API Holder for DataFilter artefact.<br>
     * 
     * @return the API Holder for IApiDataFilter.
     */
    public IApiDataFilter getApiDataFilter ();

    /**
     * gives the the API Holder for MaskedNewDiffersX artefact.<br>
     * 
     * @return the API Holder for IApiMaskedNewDiffersX.
     */
    public IApiMaskedNewDiffersX getApiMaskedNewDiffersX ();

    /**
     * gives the the API Holder for MaskedNewEqualsX artefact.<br>
     * 
     * @return the API Holder for IApiMaskedNewEqualsX.
     */
    public IApiMaskedNewEqualsX getApiMaskedNewEqualsX ();

    /**
     * gives the the API Holder for MaskedNewEqualsMaskedOld artefact.<br>
     * 
     * @return the API Holder for IApiMaskedNewEqualsMaskedOld.
     */
    public IApiMaskedNewEqualsMaskedOld getApiMaskedNewEqualsMaskedOld ();

    /**
     * gives the the API Holder for MaskedNewDiffersMaskedOld artefact.<br>
     * 
     * @return the API Holder for IApiMaskedNewDiffersMaskedOld.
     */
    public IApiMaskedNewDiffersMaskedOld getApiMaskedNewDiffersMaskedOld ();

    /**
     * gives the the API Holder for NewIsWithin artefact.<br>
     * 
     * @return the API Holder for IApiNewIsWithin.
     */
    public IApiNewIsWithin getApiNewIsWithin ();

    /**
     * gives the the API Holder for NewIsOutside artefact.<br>
     * 
     * @return the API Holder for IApiNewIsOutside.
     */
    public IApiNewIsOutside getApiNewIsOutside ();

    /**
     * gives the the API Holder for OneEveryN artefact.<br>
     * 
     * @return the API Holder for IApiOneEveryN
     */
    public IApiOneEveryN getApiOneEveryN ();

}
