/*
 * Stand-in for Artop's (not served) release factory of AUTOSAR 2.1: creates any class of autosar21.*
 * (create(EClass) by the class's own package factory, and createX() for the classes that the
 * callers create through it).
 */
package autosar21.util;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

public class Autosar21Factory extends EFactoryImpl {

	public static final Autosar21Factory eINSTANCE = new Autosar21Factory();

	@Override
	public EObject create(EClass eClass) {
		return eClass.getEPackage().getEFactoryInstance().create(eClass);
	}

	public autosar21.swcomponent.datatype.datatypes.ARLimit createARLimit() {
		return autosar21.swcomponent.datatype.datatypes.DatatypesFactory.eINSTANCE.createARLimit();
	}

	public autosar21.genericstructure.infrastructure.autosar.ARPackage createARPackage() {
		return autosar21.genericstructure.infrastructure.autosar.AutosarFactory.eINSTANCE.createARPackage();
	}

	public autosar21.genericstructure.infrastructure.autosar.AUTOSAR createAUTOSAR() {
		return autosar21.genericstructure.infrastructure.autosar.AutosarFactory.eINSTANCE.createAUTOSAR();
	}

	public autosar21.system.communication.AbsolutelyScheduledTiming createAbsolutelyScheduledTiming() {
		return autosar21.system.communication.CommunicationFactory.eINSTANCE.createAbsolutelyScheduledTiming();
	}

	public autosar21.system.communication.ActiveCondition createActiveCondition() {
		return autosar21.system.communication.CommunicationFactory.eINSTANCE.createActiveCondition();
	}

	public autosar21.swcomponent.measurementandcalibration.characteristic.ArCalprmRef createArCalprmRef() {
		return autosar21.swcomponent.measurementandcalibration.characteristic.CharacteristicFactory.eINSTANCE.createArCalprmRef();
	}

	public autosar21.swcomponent.measurementandcalibration.characteristic.instanceref.ArCalprmRefCalprmElementPrototype createArCalprmRefCalprmElementPrototype() {
		return autosar21.swcomponent.measurementandcalibration.characteristic.instanceref.InstancerefFactory.eINSTANCE.createArCalprmRefCalprmElementPrototype();
	}

	public autosar21.swcomponent.datatype.datatypes.ArrayElement createArrayElement() {
		return autosar21.swcomponent.datatype.datatypes.DatatypesFactory.eINSTANCE.createArrayElement();
	}

	public autosar21.swcomponent.datatype.constants.ArraySpecification createArraySpecification() {
		return autosar21.swcomponent.datatype.constants.ConstantsFactory.eINSTANCE.createArraySpecification();
	}

	public autosar21.swcomponent.composition.AssemblyConnectorPrototype createAssemblyConnectorPrototype() {
		return autosar21.swcomponent.composition.CompositionFactory.eINSTANCE.createAssemblyConnectorPrototype();
	}

	public autosar21.swcomponent.composition.instanceref.AssemblyConnectorPrototypeProvider createAssemblyConnectorPrototypeProvider() {
		return autosar21.swcomponent.composition.instanceref.InstancerefFactory.eINSTANCE.createAssemblyConnectorPrototypeProvider();
	}

	public autosar21.swcomponent.composition.instanceref.AssemblyConnectorPrototypeRequester createAssemblyConnectorPrototypeRequester() {
		return autosar21.swcomponent.composition.instanceref.InstancerefFactory.eINSTANCE.createAssemblyConnectorPrototypeRequester();
	}

	public autosar21.swcomponent.internalbehavior.servercall.AsynchronousServerCallPoint createAsynchronousServerCallPoint() {
		return autosar21.swcomponent.internalbehavior.servercall.ServercallFactory.eINSTANCE.createAsynchronousServerCallPoint();
	}

	public autosar21.swcomponent.components.AtomicSoftwareComponentType createAtomicSoftwareComponentType() {
		return autosar21.swcomponent.components.ComponentsFactory.eINSTANCE.createAtomicSoftwareComponentType();
	}

	public autosar21.swcomponent.measurementandcalibration.basetypes.BaseTypeAbsSize createBaseTypeAbsSize() {
		return autosar21.swcomponent.measurementandcalibration.basetypes.BasetypesFactory.eINSTANCE.createBaseTypeAbsSize();
	}

	public autosar21.swcomponent.measurementandcalibration.basetypes.BaseTypeDirectDefinition createBaseTypeDirectDefinition() {
		return autosar21.swcomponent.measurementandcalibration.basetypes.BasetypesFactory.eINSTANCE.createBaseTypeDirectDefinition();
	}

	public autosar21.swcomponent.measurementandcalibration.basetypes.BaseTypeIndirectDefinition createBaseTypeIndirectDefinition() {
		return autosar21.swcomponent.measurementandcalibration.basetypes.BasetypesFactory.eINSTANCE.createBaseTypeIndirectDefinition();
	}

	public autosar21.swcomponent.measurementandcalibration.basetypes.BaseTypeMaxSize createBaseTypeMaxSize() {
		return autosar21.swcomponent.measurementandcalibration.basetypes.BasetypesFactory.eINSTANCE.createBaseTypeMaxSize();
	}

	public autosar21.swcomponent.datatype.constants.BooleanLiteral createBooleanLiteral() {
		return autosar21.swcomponent.datatype.constants.ConstantsFactory.eINSTANCE.createBooleanLiteral();
	}

	public autosar21.swcomponent.datatype.datatypes.BooleanType createBooleanType() {
		return autosar21.swcomponent.datatype.datatypes.DatatypesFactory.eINSTANCE.createBooleanType();
	}

	public autosar21.ecucdescription.BooleanValue createBooleanValue() {
		return autosar21.ecucdescription.EcucdescriptionFactory.eINSTANCE.createBooleanValue();
	}

	public autosar21.ecuresource.basicelements.BusTermination createBusTermination() {
		return autosar21.ecuresource.basicelements.BasicelementsFactory.eINSTANCE.createBusTermination();
	}

	public autosar21.swcomponent.applicationattributes.CalibrationPortAnnotation createCalibrationPortAnnotation() {
		return autosar21.swcomponent.applicationattributes.ApplicationattributesFactory.eINSTANCE.createCalibrationPortAnnotation();
	}

	public autosar21.swcomponent.components.CalprmComponentType createCalprmComponentType() {
		return autosar21.swcomponent.components.ComponentsFactory.eINSTANCE.createCalprmComponentType();
	}

	public autosar21.swcomponent.measurementandcalibration.characteristic.CalprmInterface createCalprmInterface() {
		return autosar21.swcomponent.measurementandcalibration.characteristic.CharacteristicFactory.eINSTANCE.createCalprmInterface();
	}

	public autosar21.swcomponent.datatype.constants.CharLiteral createCharLiteral() {
		return autosar21.swcomponent.datatype.constants.ConstantsFactory.eINSTANCE.createCharLiteral();
	}

	public autosar21.swcomponent.datatype.datatypes.CharType createCharType() {
		return autosar21.swcomponent.datatype.datatypes.DatatypesFactory.eINSTANCE.createCharType();
	}

	public autosar21.ecucparameterdef.ChoiceReferenceDef createChoiceReferenceDef() {
		return autosar21.ecucparameterdef.EcucparameterdefFactory.eINSTANCE.createChoiceReferenceDef();
	}

	public autosar21.swcomponent.communication.ClientComSpec createClientComSpec() {
		return autosar21.swcomponent.communication.CommunicationFactory.eINSTANCE.createClientComSpec();
	}

	public autosar21.swcomponent.communication.instanceref.ClientComSpecOperation createClientComSpecOperation() {
		return autosar21.swcomponent.communication.instanceref.InstancerefFactory.eINSTANCE.createClientComSpecOperation();
	}

	public autosar21.swcomponent.communication.instanceref.ClientServerConnectorComSpecOperation createClientServerConnectorComSpecOperation() {
		return autosar21.swcomponent.communication.instanceref.InstancerefFactory.eINSTANCE.createClientServerConnectorComSpecOperation();
	}

	public autosar21.swcomponent.portinterface.ClientServerInterface createClientServerInterface() {
		return autosar21.swcomponent.portinterface.PortinterfaceFactory.eINSTANCE.createClientServerInterface();
	}

	public autosar21.system.systemsignal.instanceref.ClusterSignalReceiverCommunicationPort createClusterSignalReceiverCommunicationPort() {
		return autosar21.system.systemsignal.instanceref.InstancerefFactory.eINSTANCE.createClusterSignalReceiverCommunicationPort();
	}

	public autosar21.system.systemsignal.instanceref.ClusterSignalTransmitterCommunicationPort createClusterSignalTransmitterCommunicationPort() {
		return autosar21.system.systemsignal.instanceref.InstancerefFactory.eINSTANCE.createClusterSignalTransmitterCommunicationPort();
	}

	public autosar21.system.communicationprotocol.instanceref.CommProtocolFrameRoleFrameInstance createCommProtocolFrameRoleFrameInstance() {
		return autosar21.system.communicationprotocol.instanceref.InstancerefFactory.eINSTANCE.createCommProtocolFrameRoleFrameInstance();
	}

	public autosar21.system.communicationprotocol.instanceref.CommProtocolFrameRoleProtocolElement createCommProtocolFrameRoleProtocolElement() {
		return autosar21.system.communicationprotocol.instanceref.InstancerefFactory.eINSTANCE.createCommProtocolFrameRoleProtocolElement();
	}

	public autosar21.system.communicationprotocol.instanceref.CommProtocolSignalGroupRoleProtocolElement createCommProtocolSignalGroupRoleProtocolElement() {
		return autosar21.system.communicationprotocol.instanceref.InstancerefFactory.eINSTANCE.createCommProtocolSignalGroupRoleProtocolElement();
	}

	public autosar21.system.communicationprotocol.instanceref.CommProtocolSignalRoleProtocolElement createCommProtocolSignalRoleProtocolElement() {
		return autosar21.system.communicationprotocol.instanceref.InstancerefFactory.eINSTANCE.createCommProtocolSignalRoleProtocolElement();
	}

	public autosar21.ecuresource.basicelements.CommunicationFilter createCommunicationFilter() {
		return autosar21.ecuresource.basicelements.BasicelementsFactory.eINSTANCE.createCommunicationFilter();
	}

	public autosar21.system.communication.instanceref.CommunicationMatrixTypeCommunicationCluster createCommunicationMatrixTypeCommunicationCluster() {
		return autosar21.system.communication.instanceref.InstancerefFactory.eINSTANCE.createCommunicationMatrixTypeCommunicationCluster();
	}

	public autosar21.ecuresource.peripherals.CommunicationPhysicalMedium createCommunicationPhysicalMedium() {
		return autosar21.ecuresource.peripherals.PeripheralsFactory.eINSTANCE.createCommunicationPhysicalMedium();
	}

	public autosar21.ecuresource.peripherals.CommunicationSpeedFixed createCommunicationSpeedFixed() {
		return autosar21.ecuresource.peripherals.PeripheralsFactory.eINSTANCE.createCommunicationSpeedFixed();
	}

	public autosar21.ecuresource.peripherals.CommunicationSpeedList createCommunicationSpeedList() {
		return autosar21.ecuresource.peripherals.PeripheralsFactory.eINSTANCE.createCommunicationSpeedList();
	}

	public autosar21.ecuresource.peripherals.CommunicationSpeedRange createCommunicationSpeedRange() {
		return autosar21.ecuresource.peripherals.PeripheralsFactory.eINSTANCE.createCommunicationSpeedRange();
	}

	public autosar21.swcomponent.composition.ComponentPrototype createComponentPrototype() {
		return autosar21.swcomponent.composition.CompositionFactory.eINSTANCE.createComponentPrototype();
	}

	public autosar21.swcomponent.composition.CompositionType createCompositionType() {
		return autosar21.swcomponent.composition.CompositionFactory.eINSTANCE.createCompositionType();
	}

	public autosar21.swcomponent.datatype.computationmethod.CompuConst createCompuConst() {
		return autosar21.swcomponent.datatype.computationmethod.ComputationmethodFactory.eINSTANCE.createCompuConst();
	}

	public autosar21.swcomponent.datatype.computationmethod.CompuConstFormulaContent createCompuConstFormulaContent() {
		return autosar21.swcomponent.datatype.computationmethod.ComputationmethodFactory.eINSTANCE.createCompuConstFormulaContent();
	}

	public autosar21.swcomponent.datatype.computationmethod.CompuConstNumericContent createCompuConstNumericContent() {
		return autosar21.swcomponent.datatype.computationmethod.ComputationmethodFactory.eINSTANCE.createCompuConstNumericContent();
	}

	public autosar21.swcomponent.datatype.computationmethod.CompuConstTextContent createCompuConstTextContent() {
		return autosar21.swcomponent.datatype.computationmethod.ComputationmethodFactory.eINSTANCE.createCompuConstTextContent();
	}

	public autosar21.swcomponent.datatype.computationmethod.CompuScaleConstantContents createCompuScaleConstantContents() {
		return autosar21.swcomponent.datatype.computationmethod.ComputationmethodFactory.eINSTANCE.createCompuScaleConstantContents();
	}

	public autosar21.swcomponent.datatype.computationmethod.CompuScales createCompuScales() {
		return autosar21.swcomponent.datatype.computationmethod.ComputationmethodFactory.eINSTANCE.createCompuScales();
	}

	public autosar21.swcomponent.datatype.constants.ConstantSpecification createConstantSpecification() {
		return autosar21.swcomponent.datatype.constants.ConstantsFactory.eINSTANCE.createConstantSpecification();
	}

	public autosar21.ecucdescription.Container createContainer() {
		return autosar21.ecucdescription.EcucdescriptionFactory.eINSTANCE.createContainer();
	}

	public autosar21.swcomponent.portinterface.DataElementPrototype createDataElementPrototype() {
		return autosar21.swcomponent.portinterface.PortinterfaceFactory.eINSTANCE.createDataElementPrototype();
	}

	public autosar21.swcomponent.internalbehavior.dataelements.DataReadAccess createDataReadAccess() {
		return autosar21.swcomponent.internalbehavior.dataelements.DataelementsFactory.eINSTANCE.createDataReadAccess();
	}

	public autosar21.swcomponent.internalbehavior.dataelements.instanceref.DataReadAccessDataElement createDataReadAccessDataElement() {
		return autosar21.swcomponent.internalbehavior.dataelements.instanceref.InstancerefFactory.eINSTANCE.createDataReadAccessDataElement();
	}

	public autosar21.swcomponent.internalbehavior.rteevents.instanceref.DataReceiveErrorEventData createDataReceiveErrorEventData() {
		return autosar21.swcomponent.internalbehavior.rteevents.instanceref.InstancerefFactory.eINSTANCE.createDataReceiveErrorEventData();
	}

	public autosar21.swcomponent.internalbehavior.dataelements.DataReceivePoint createDataReceivePoint() {
		return autosar21.swcomponent.internalbehavior.dataelements.DataelementsFactory.eINSTANCE.createDataReceivePoint();
	}

	public autosar21.swcomponent.internalbehavior.dataelements.instanceref.DataReceivePointDataElement createDataReceivePointDataElement() {
		return autosar21.swcomponent.internalbehavior.dataelements.instanceref.InstancerefFactory.eINSTANCE.createDataReceivePointDataElement();
	}

	public autosar21.swcomponent.internalbehavior.rteevents.instanceref.DataReceivedEventData createDataReceivedEventData() {
		return autosar21.swcomponent.internalbehavior.rteevents.instanceref.InstancerefFactory.eINSTANCE.createDataReceivedEventData();
	}

	public autosar21.swcomponent.internalbehavior.dataelements.DataSendPoint createDataSendPoint() {
		return autosar21.swcomponent.internalbehavior.dataelements.DataelementsFactory.eINSTANCE.createDataSendPoint();
	}

	public autosar21.swcomponent.internalbehavior.dataelements.instanceref.DataSendPointDataElement createDataSendPointDataElement() {
		return autosar21.swcomponent.internalbehavior.dataelements.instanceref.InstancerefFactory.eINSTANCE.createDataSendPointDataElement();
	}

	public autosar21.swcomponent.internalbehavior.dataelements.DataWriteAccess createDataWriteAccess() {
		return autosar21.swcomponent.internalbehavior.dataelements.DataelementsFactory.eINSTANCE.createDataWriteAccess();
	}

	public autosar21.swcomponent.internalbehavior.dataelements.instanceref.DataWriteAccessDataElement createDataWriteAccessDataElement() {
		return autosar21.swcomponent.internalbehavior.dataelements.instanceref.InstancerefFactory.eINSTANCE.createDataWriteAccessDataElement();
	}

	public autosar21.swcomponent.composition.DelegationConnectorPrototype createDelegationConnectorPrototype() {
		return autosar21.swcomponent.composition.CompositionFactory.eINSTANCE.createDelegationConnectorPrototype();
	}

	public autosar21.swcomponent.composition.instanceref.DelegationConnectorPrototypeInnerPort createDelegationConnectorPrototypeInnerPort() {
		return autosar21.swcomponent.composition.instanceref.InstancerefFactory.eINSTANCE.createDelegationConnectorPrototypeInnerPort();
	}

	public autosar21.ecuresource.basicelements.ElectricalRange createElectricalRange() {
		return autosar21.ecuresource.basicelements.BasicelementsFactory.eINSTANCE.createElectricalRange();
	}

	public autosar21.ecucparameterdef.EnumerationLiteralDef createEnumerationLiteralDef() {
		return autosar21.ecucparameterdef.EcucparameterdefFactory.eINSTANCE.createEnumerationLiteralDef();
	}

	public autosar21.ecucdescription.EnumerationValue createEnumerationValue() {
		return autosar21.ecucdescription.EcucdescriptionFactory.eINSTANCE.createEnumerationValue();
	}

	public autosar21.ecuresource.basicelements.ErrorDetectionCorrection createErrorDetectionCorrection() {
		return autosar21.ecuresource.basicelements.BasicelementsFactory.eINSTANCE.createErrorDetectionCorrection();
	}

	public autosar21.ecucdescription.FloatValue createFloatValue() {
		return autosar21.ecucdescription.EcucdescriptionFactory.eINSTANCE.createFloatValue();
	}

	public autosar21.ecucparameterdef.ForeignReferenceDef createForeignReferenceDef() {
		return autosar21.ecucparameterdef.EcucparameterdefFactory.eINSTANCE.createForeignReferenceDef();
	}

	public autosar21.system.communication.instanceref.FrameReceiver createFrameReceiver() {
		return autosar21.system.communication.instanceref.InstancerefFactory.eINSTANCE.createFrameReceiver();
	}

	public autosar21.system.communication.instanceref.FrameTransmitter createFrameTransmitter() {
		return autosar21.system.communication.instanceref.InstancerefFactory.eINSTANCE.createFrameTransmitter();
	}

	public autosar21.system.communication.instanceref.FrameUsedPhysicalChannel createFrameUsedPhysicalChannel() {
		return autosar21.system.communication.instanceref.InstancerefFactory.eINSTANCE.createFrameUsedPhysicalChannel();
	}

	public autosar21.ecuresource.basicelements.FrequencyRange createFrequencyRange() {
		return autosar21.ecuresource.basicelements.BasicelementsFactory.eINSTANCE.createFrequencyRange();
	}

	public autosar21.ecucdescription.FunctionNameValue createFunctionNameValue() {
		return autosar21.ecucdescription.EcucdescriptionFactory.eINSTANCE.createFunctionNameValue();
	}

	public autosar21.system.communication.instanceref.GatewayTypeGatewayLocation createGatewayTypeGatewayLocation() {
		return autosar21.system.communication.instanceref.InstancerefFactory.eINSTANCE.createGatewayTypeGatewayLocation();
	}

	public autosar21.swcomponent.implementation.HardwareConfiguration createHardwareConfiguration() {
		return autosar21.swcomponent.implementation.ImplementationFactory.eINSTANCE.createHardwareConfiguration();
	}

	public autosar21.swcomponent.implementation.Implementation createImplementation() {
		return autosar21.swcomponent.implementation.ImplementationFactory.eINSTANCE.createImplementation();
	}

	public autosar21.ecucparameterdef.InstanceReferenceDef createInstanceReferenceDef() {
		return autosar21.ecucparameterdef.EcucparameterdefFactory.eINSTANCE.createInstanceReferenceDef();
	}

	public autosar21.ecucdescription.InstanceReferenceValue createInstanceReferenceValue() {
		return autosar21.ecucdescription.EcucdescriptionFactory.eINSTANCE.createInstanceReferenceValue();
	}

	public autosar21.ecucdescription.instanceref.InstanceReferenceValueValue createInstanceReferenceValueValue() {
		return autosar21.ecucdescription.instanceref.InstancerefFactory.eINSTANCE.createInstanceReferenceValueValue();
	}

	public autosar21.swcomponent.datatype.constants.IntegerLiteral createIntegerLiteral() {
		return autosar21.swcomponent.datatype.constants.ConstantsFactory.eINSTANCE.createIntegerLiteral();
	}

	public autosar21.swcomponent.datatype.datatypes.IntegerType createIntegerType() {
		return autosar21.swcomponent.datatype.datatypes.DatatypesFactory.eINSTANCE.createIntegerType();
	}

	public autosar21.ecucdescription.IntegerValue createIntegerValue() {
		return autosar21.ecucdescription.EcucdescriptionFactory.eINSTANCE.createIntegerValue();
	}

	public autosar21.swcomponent.internalbehavior.InternalBehavior createInternalBehavior() {
		return autosar21.swcomponent.internalbehavior.InternalbehaviorFactory.eINSTANCE.createInternalBehavior();
	}

	public autosar21.swcomponent.measurementandcalibration.globalconstraints.InternalConstrs createInternalConstrs() {
		return autosar21.swcomponent.measurementandcalibration.globalconstraints.GlobalconstraintsFactory.eINSTANCE.createInternalConstrs();
	}

	public autosar21.genericstructure.commonpatterns.languagedatamodel.L4 createL4() {
		return autosar21.genericstructure.commonpatterns.languagedatamodel.LanguagedatamodelFactory.eINSTANCE.createL4();
	}

	public autosar21.swcomponent.datatype.localconstraints.Limit createLimit() {
		return autosar21.swcomponent.datatype.localconstraints.LocalconstraintsFactory.eINSTANCE.createLimit();
	}

	public autosar21.genericstructure.commonpatterns.multilanguagedata.MlData4 createMlData4() {
		return autosar21.genericstructure.commonpatterns.multilanguagedata.MultilanguagedataFactory.eINSTANCE.createMlData4();
	}

	public autosar21.swcomponent.modedeclaration.ModeDeclaration createModeDeclaration() {
		return autosar21.swcomponent.modedeclaration.ModedeclarationFactory.eINSTANCE.createModeDeclaration();
	}

	public autosar21.swcomponent.modedeclaration.ModeDeclarationGroup createModeDeclarationGroup() {
		return autosar21.swcomponent.modedeclaration.ModedeclarationFactory.eINSTANCE.createModeDeclarationGroup();
	}

	public autosar21.swcomponent.modedeclaration.instanceref.ModeDisablingDependencyDependentOnMode createModeDisablingDependencyDependentOnMode() {
		return autosar21.swcomponent.modedeclaration.instanceref.InstancerefFactory.eINSTANCE.createModeDisablingDependencyDependentOnMode();
	}

	public autosar21.swcomponent.internalbehavior.rteevents.instanceref.ModeSwitchEventMode createModeSwitchEventMode() {
		return autosar21.swcomponent.internalbehavior.rteevents.instanceref.InstancerefFactory.eINSTANCE.createModeSwitchEventMode();
	}

	public autosar21.swcomponent.internalbehavior.modedeclarationgroup.ModeSwitchPoint createModeSwitchPoint() {
		return autosar21.swcomponent.internalbehavior.modedeclarationgroup.ModedeclarationgroupFactory.eINSTANCE.createModeSwitchPoint();
	}

	public autosar21.swcomponent.internalbehavior.modedeclarationgroup.instanceref.ModeSwitchPointModeGroup createModeSwitchPointModeGroup() {
		return autosar21.swcomponent.internalbehavior.modedeclarationgroup.instanceref.InstancerefFactory.eINSTANCE.createModeSwitchPointModeGroup();
	}

	public autosar21.swcomponent.internalbehavior.rteevents.ModeSwitchedAckEvent createModeSwitchedAckEvent() {
		return autosar21.swcomponent.internalbehavior.rteevents.RteeventsFactory.eINSTANCE.createModeSwitchedAckEvent();
	}

	public autosar21.ecucdescription.ModuleConfiguration createModuleConfiguration() {
		return autosar21.ecucdescription.EcucdescriptionFactory.eINSTANCE.createModuleConfiguration();
	}

	public autosar21.swcomponent.datatype.constants.OpaqueLiteral createOpaqueLiteral() {
		return autosar21.swcomponent.datatype.constants.ConstantsFactory.eINSTANCE.createOpaqueLiteral();
	}

	public autosar21.swcomponent.datatype.datatypes.OpaqueType createOpaqueType() {
		return autosar21.swcomponent.datatype.datatypes.DatatypesFactory.eINSTANCE.createOpaqueType();
	}

	public autosar21.swcomponent.internalbehavior.rteevents.instanceref.OperationInvokedEventOperation createOperationInvokedEventOperation() {
		return autosar21.swcomponent.internalbehavior.rteevents.instanceref.InstancerefFactory.eINSTANCE.createOperationInvokedEventOperation();
	}

	public autosar21.swcomponent.portinterface.OperationPrototype createOperationPrototype() {
		return autosar21.swcomponent.portinterface.PortinterfaceFactory.eINSTANCE.createOperationPrototype();
	}

	public autosar21.system.communication.instanceref.PDUGatewayEntryDestinationPDU createPDUGatewayEntryDestinationPDU() {
		return autosar21.system.communication.instanceref.InstancerefFactory.eINSTANCE.createPDUGatewayEntryDestinationPDU();
	}

	public autosar21.system.communication.instanceref.PDUGatewayEntrySourcePDU createPDUGatewayEntrySourcePDU() {
		return autosar21.system.communication.instanceref.InstancerefFactory.eINSTANCE.createPDUGatewayEntrySourcePDU();
	}

	public autosar21.swcomponent.components.PPortPrototype createPPortPrototype() {
		return autosar21.swcomponent.components.ComponentsFactory.eINSTANCE.createPPortPrototype();
	}

	public autosar21.swcomponent.measurementandcalibration.globalconstraints.PhysConstrs createPhysConstrs() {
		return autosar21.swcomponent.measurementandcalibration.globalconstraints.GlobalconstraintsFactory.eINSTANCE.createPhysConstrs();
	}

	public autosar21.system.topology.PhysicalMediumSegment createPhysicalMediumSegment() {
		return autosar21.system.topology.TopologyFactory.eINSTANCE.createPhysicalMediumSegment();
	}

	public autosar21.ecuresource.basicelements.PowerDriverNotification createPowerDriverNotification() {
		return autosar21.ecuresource.basicelements.BasicelementsFactory.eINSTANCE.createPowerDriverNotification();
	}

	public autosar21.ecuresource.basicelements.PowerDriverProtection createPowerDriverProtection() {
		return autosar21.ecuresource.basicelements.BasicelementsFactory.eINSTANCE.createPowerDriverProtection();
	}

	public autosar21.ecuresource.basicelements.PowerSupplyCurrentNotification createPowerSupplyCurrentNotification() {
		return autosar21.ecuresource.basicelements.BasicelementsFactory.eINSTANCE.createPowerSupplyCurrentNotification();
	}

	public autosar21.ecuresource.basicelements.PowerSupplyVoltageNotification createPowerSupplyVoltageNotification() {
		return autosar21.ecuresource.basicelements.BasicelementsFactory.eINSTANCE.createPowerSupplyVoltageNotification();
	}

	public autosar21.swcomponent.communication.QueuedReceiverComSpec createQueuedReceiverComSpec() {
		return autosar21.swcomponent.communication.CommunicationFactory.eINSTANCE.createQueuedReceiverComSpec();
	}

	public autosar21.swcomponent.communication.QueuedSenderComSpec createQueuedSenderComSpec() {
		return autosar21.swcomponent.communication.CommunicationFactory.eINSTANCE.createQueuedSenderComSpec();
	}

	public autosar21.swcomponent.components.RPortPrototype createRPortPrototype() {
		return autosar21.swcomponent.components.ComponentsFactory.eINSTANCE.createRPortPrototype();
	}

	public autosar21.swcomponent.datatype.constants.RealLiteral createRealLiteral() {
		return autosar21.swcomponent.datatype.constants.ConstantsFactory.eINSTANCE.createRealLiteral();
	}

	public autosar21.swcomponent.datatype.datatypes.RealType createRealType() {
		return autosar21.swcomponent.datatype.datatypes.DatatypesFactory.eINSTANCE.createRealType();
	}

	public autosar21.swcomponent.communication.instanceref.ReceiverComSpecDataElement createReceiverComSpecDataElement() {
		return autosar21.swcomponent.communication.instanceref.InstancerefFactory.eINSTANCE.createReceiverComSpecDataElement();
	}

	public autosar21.swcomponent.datatype.constants.RecordSpecification createRecordSpecification() {
		return autosar21.swcomponent.datatype.constants.ConstantsFactory.eINSTANCE.createRecordSpecification();
	}

	public autosar21.ecucparameterdef.ReferenceDef createReferenceDef() {
		return autosar21.ecucparameterdef.EcucparameterdefFactory.eINSTANCE.createReferenceDef();
	}

	public autosar21.ecucdescription.ReferenceValue createReferenceValue() {
		return autosar21.ecucdescription.EcucdescriptionFactory.eINSTANCE.createReferenceValue();
	}

	public autosar21.swcomponent.internalbehavior.RunnableEntity createRunnableEntity() {
		return autosar21.swcomponent.internalbehavior.InternalbehaviorFactory.eINSTANCE.createRunnableEntity();
	}

	public autosar21.system.communication.SendCondition createSendCondition() {
		return autosar21.system.communication.CommunicationFactory.eINSTANCE.createSendCondition();
	}

	public autosar21.swcomponent.communication.instanceref.SenderComSpecDataElement createSenderComSpecDataElement() {
		return autosar21.swcomponent.communication.instanceref.InstancerefFactory.eINSTANCE.createSenderComSpecDataElement();
	}

	public autosar21.swcomponent.applicationattributes.instanceref.SenderReceiverAnnotationDataElement createSenderReceiverAnnotationDataElement() {
		return autosar21.swcomponent.applicationattributes.instanceref.InstancerefFactory.eINSTANCE.createSenderReceiverAnnotationDataElement();
	}

	public autosar21.swcomponent.communication.instanceref.SenderReceiverConnectorComSpecDataElement createSenderReceiverConnectorComSpecDataElement() {
		return autosar21.swcomponent.communication.instanceref.InstancerefFactory.eINSTANCE.createSenderReceiverConnectorComSpecDataElement();
	}

	public autosar21.swcomponent.portinterface.SenderReceiverInterface createSenderReceiverInterface() {
		return autosar21.swcomponent.portinterface.PortinterfaceFactory.eINSTANCE.createSenderReceiverInterface();
	}

	public autosar21.system.datamapping.SenderReceiverToSignalGroupMapping createSenderReceiverToSignalGroupMapping() {
		return autosar21.system.datamapping.DatamappingFactory.eINSTANCE.createSenderReceiverToSignalGroupMapping();
	}

	public autosar21.system.datamapping.instanceref.SenderReceiverToSignalGroupMappingDataElement createSenderReceiverToSignalGroupMappingDataElement() {
		return autosar21.system.datamapping.instanceref.InstancerefFactory.eINSTANCE.createSenderReceiverToSignalGroupMappingDataElement();
	}

	public autosar21.system.datamapping.SenderReceiverToSignalMapping createSenderReceiverToSignalMapping() {
		return autosar21.system.datamapping.DatamappingFactory.eINSTANCE.createSenderReceiverToSignalMapping();
	}

	public autosar21.system.datamapping.instanceref.SenderReceiverToSignalMappingDataElement createSenderReceiverToSignalMappingDataElement() {
		return autosar21.system.datamapping.instanceref.InstancerefFactory.eINSTANCE.createSenderReceiverToSignalMappingDataElement();
	}

	public autosar21.swcomponent.components.SensorActuatorSoftwareComponentType createSensorActuatorSoftwareComponentType() {
		return autosar21.swcomponent.components.ComponentsFactory.eINSTANCE.createSensorActuatorSoftwareComponentType();
	}

	public autosar21.swcomponent.internalbehavior.servercall.instanceref.ServerCallPointOperation createServerCallPointOperation() {
		return autosar21.swcomponent.internalbehavior.servercall.instanceref.InstancerefFactory.eINSTANCE.createServerCallPointOperation();
	}

	public autosar21.swcomponent.communication.ServerComSpec createServerComSpec() {
		return autosar21.swcomponent.communication.CommunicationFactory.eINSTANCE.createServerComSpec();
	}

	public autosar21.swcomponent.communication.instanceref.ServerComSpecOperation createServerComSpecOperation() {
		return autosar21.swcomponent.communication.instanceref.InstancerefFactory.eINSTANCE.createServerComSpecOperation();
	}

	public autosar21.swcomponent.components.ServiceComponentType createServiceComponentType() {
		return autosar21.swcomponent.components.ComponentsFactory.eINSTANCE.createServiceComponentType();
	}

	public autosar21.system.communication.instanceref.SignalGatewayEntryDestinationClusterSignal createSignalGatewayEntryDestinationClusterSignal() {
		return autosar21.system.communication.instanceref.InstancerefFactory.eINSTANCE.createSignalGatewayEntryDestinationClusterSignal();
	}

	public autosar21.system.communication.instanceref.SignalGatewayEntrySourceClusterSignal createSignalGatewayEntrySourceClusterSignal() {
		return autosar21.system.communication.instanceref.InstancerefFactory.eINSTANCE.createSignalGatewayEntrySourceClusterSignal();
	}

	public autosar21.swcomponent.implementation.SoftwareContext createSoftwareContext() {
		return autosar21.swcomponent.implementation.ImplementationFactory.eINSTANCE.createSoftwareContext();
	}

	public autosar21.system.communication.StartCondition createStartCondition() {
		return autosar21.system.communication.CommunicationFactory.eINSTANCE.createStartCondition();
	}

	public autosar21.system.communication.StopCondition createStopCondition() {
		return autosar21.system.communication.CommunicationFactory.eINSTANCE.createStopCondition();
	}

	public autosar21.swcomponent.datatype.constants.StringLiteral createStringLiteral() {
		return autosar21.swcomponent.datatype.constants.ConstantsFactory.eINSTANCE.createStringLiteral();
	}

	public autosar21.swcomponent.datatype.datatypes.StringType createStringType() {
		return autosar21.swcomponent.datatype.datatypes.DatatypesFactory.eINSTANCE.createStringType();
	}

	public autosar21.ecucdescription.StringValue createStringValue() {
		return autosar21.ecucdescription.EcucdescriptionFactory.eINSTANCE.createStringValue();
	}

	public autosar21.swcomponent.measurementandcalibration.datadefproperties.SwArraysize createSwArraysize() {
		return autosar21.swcomponent.measurementandcalibration.datadefproperties.DatadefpropertiesFactory.eINSTANCE.createSwArraysize();
	}

	public autosar21.swcomponent.measurementandcalibration.axis.SwAxisIndividual createSwAxisIndividual() {
		return autosar21.swcomponent.measurementandcalibration.axis.AxisFactory.eINSTANCE.createSwAxisIndividual();
	}

	public autosar21.swcomponent.measurementandcalibration.calibrationparameter.SwCalprmAxisIndividualAxis createSwCalprmAxisIndividualAxis() {
		return autosar21.swcomponent.measurementandcalibration.calibrationparameter.CalibrationparameterFactory.eINSTANCE.createSwCalprmAxisIndividualAxis();
	}

	public autosar21.swcomponent.measurementandcalibration.axis.SwCalprmAxisSet createSwCalprmAxisSet() {
		return autosar21.swcomponent.measurementandcalibration.axis.AxisFactory.eINSTANCE.createSwCalprmAxisSet();
	}

	public autosar21.system.swmapping.SwCompToEcuMapping createSwCompToEcuMapping() {
		return autosar21.system.swmapping.SwmappingFactory.eINSTANCE.createSwCompToEcuMapping();
	}

	public autosar21.system.swmapping.instanceref.SwCompToEcuMappingComponent createSwCompToEcuMappingComponent() {
		return autosar21.system.swmapping.instanceref.InstancerefFactory.eINSTANCE.createSwCompToEcuMappingComponent();
	}

	public autosar21.system.swmapping.instanceref.SwCompToEcuMappingEcuInstance createSwCompToEcuMappingEcuInstance() {
		return autosar21.system.swmapping.instanceref.InstancerefFactory.eINSTANCE.createSwCompToEcuMappingEcuInstance();
	}

	public autosar21.swcomponent.measurementandcalibration.datadefproperties.SwDataDefProps createSwDataDefProps() {
		return autosar21.swcomponent.measurementandcalibration.datadefproperties.DatadefpropertiesFactory.eINSTANCE.createSwDataDefProps();
	}

	public autosar21.swcomponent.measurementandcalibration.axis.SwGenericAxisParamValue createSwGenericAxisParamValue() {
		return autosar21.swcomponent.measurementandcalibration.axis.AxisFactory.eINSTANCE.createSwGenericAxisParamValue();
	}

	public autosar21.ecucparameterdef.SymbolicNameReferenceDef createSymbolicNameReferenceDef() {
		return autosar21.ecucparameterdef.EcucparameterdefFactory.eINSTANCE.createSymbolicNameReferenceDef();
	}

	public autosar21.swcomponent.internalbehavior.servercall.SynchronousServerCallPoint createSynchronousServerCallPoint() {
		return autosar21.swcomponent.internalbehavior.servercall.ServercallFactory.eINSTANCE.createSynchronousServerCallPoint();
	}

	public autosar21.system.SystemCommunication createSystemCommunication() {
		return autosar21.system.SystemFactory.eINSTANCE.createSystemCommunication();
	}

	public autosar21.system.systemsignal.SystemSignal createSystemSignal() {
		return autosar21.system.systemsignal.SystemsignalFactory.eINSTANCE.createSystemSignal();
	}

	public autosar21.system.topology.SystemTopologyType createSystemTopologyType() {
		return autosar21.system.topology.TopologyFactory.eINSTANCE.createSystemTopologyType();
	}

	public autosar21.ecuresource.basicelements.Temperature createTemperature() {
		return autosar21.ecuresource.basicelements.BasicelementsFactory.eINSTANCE.createTemperature();
	}

	public autosar21.ecuresource.basicelements.TimeRange createTimeRange() {
		return autosar21.ecuresource.basicelements.BasicelementsFactory.eINSTANCE.createTimeRange();
	}

	public autosar21.swcomponent.communication.TransmissionAcknowledgementRequest createTransmissionAcknowledgementRequest() {
		return autosar21.swcomponent.communication.CommunicationFactory.eINSTANCE.createTransmissionAcknowledgementRequest();
	}

	public autosar21.swcomponent.communication.UnqueuedReceiverComSpec createUnqueuedReceiverComSpec() {
		return autosar21.swcomponent.communication.CommunicationFactory.eINSTANCE.createUnqueuedReceiverComSpec();
	}

	public autosar21.swcomponent.communication.UnqueuedSenderComSpec createUnqueuedSenderComSpec() {
		return autosar21.swcomponent.communication.CommunicationFactory.eINSTANCE.createUnqueuedSenderComSpec();
	}

	public autosar21.swcomponent.datatype.valuemodel.Vf createVf() {
		return autosar21.swcomponent.datatype.valuemodel.ValuemodelFactory.eINSTANCE.createVf();
	}

	public autosar21.swcomponent.datatype.valuemodel.Vt createVt() {
		return autosar21.swcomponent.datatype.valuemodel.ValuemodelFactory.eINSTANCE.createVt();
	}

	public autosar21.swcomponent.datatype.datatypes.ArrayType createArrayType() {
		return autosar21.swcomponent.datatype.datatypes.DatatypesFactory.eINSTANCE.createArrayType();
	}

	public autosar21.swcomponent.datatype.computationmethod.Compu createCompu() {
		return autosar21.swcomponent.datatype.computationmethod.ComputationmethodFactory.eINSTANCE.createCompu();
	}

	public autosar21.swcomponent.datatype.computationmethod.CompuMethod createCompuMethod() {
		return autosar21.swcomponent.datatype.computationmethod.ComputationmethodFactory.eINSTANCE.createCompuMethod();
	}

	public autosar21.swcomponent.datatype.datatypes.RecordType createRecordType() {
		return autosar21.swcomponent.datatype.datatypes.DatatypesFactory.eINSTANCE.createRecordType();
	}

	public autosar21.swcomponent.datatype.computationmethod.CompuScale createCompuScale() {
		return autosar21.swcomponent.datatype.computationmethod.ComputationmethodFactory.eINSTANCE.createCompuScale();
	}

	public autosar21.genericstructure.commonpatterns.admindata.AdminData createAdminData() {
		return autosar21.genericstructure.commonpatterns.admindata.AdmindataFactory.eINSTANCE.createAdminData();
	}

	public autosar21.genericstructure.commonpatterns.specialdata.Sdg createSdg() {
		return autosar21.genericstructure.commonpatterns.specialdata.SpecialdataFactory.eINSTANCE.createSdg();
	}

	public autosar21.swcomponent.portinterface.ModeDeclarationGroupPrototype createModeDeclarationGroupPrototype() {
		return autosar21.swcomponent.portinterface.PortinterfaceFactory.eINSTANCE.createModeDeclarationGroupPrototype();
	}

	public autosar21.swcomponent.portinterface.ArgumentPrototype createArgumentPrototype() {
		return autosar21.swcomponent.portinterface.PortinterfaceFactory.eINSTANCE.createArgumentPrototype();
	}

	public autosar21.swcomponent.internalbehavior.interrunnablecommunication.InterRunnableVariable createInterRunnableVariable() {
		return autosar21.swcomponent.internalbehavior.interrunnablecommunication.InterrunnablecommunicationFactory.eINSTANCE.createInterRunnableVariable();
	}

	public autosar21.swcomponent.datatype.computationmethod.CompuRationalCoeffs createCompuRationalCoeffs() {
		return autosar21.swcomponent.datatype.computationmethod.ComputationmethodFactory.eINSTANCE.createCompuRationalCoeffs();
	}

	public autosar21.swcomponent.datatype.computationmethod.CompuNominatorDenominator createCompuNominatorDenominator() {
		return autosar21.swcomponent.datatype.computationmethod.ComputationmethodFactory.eINSTANCE.createCompuNominatorDenominator();
	}

	public autosar21.swcomponent.datatype.datatypes.RecordElement createRecordElement() {
		return autosar21.swcomponent.datatype.datatypes.DatatypesFactory.eINSTANCE.createRecordElement();
	}

	public autosar21.genericstructure.commonpatterns.specialdata.SdgContents createSdgContents() {
		return autosar21.genericstructure.commonpatterns.specialdata.SpecialdataFactory.eINSTANCE.createSdgContents();
	}

	public autosar21.genericstructure.commonpatterns.specialdata.Sd createSd() {
		return autosar21.genericstructure.commonpatterns.specialdata.SpecialdataFactory.eINSTANCE.createSd();
	}
}
