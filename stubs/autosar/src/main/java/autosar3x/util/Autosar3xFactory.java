/*
 * Stand-in for Artop's (not served) release factory of AUTOSAR 3.x: creates any class of autosar3x.*
 * (create(EClass) by the class's own package factory, and createX() for the classes that the
 * callers create through it).
 */
package autosar3x.util;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

public class Autosar3xFactory extends EFactoryImpl {

	public static final Autosar3xFactory eINSTANCE = new Autosar3xFactory();

	@Override
	public EObject create(EClass eClass) {
		return eClass.getEPackage().getEFactoryInstance().create(eClass);
	}

	public autosar3x.swcomponent.datatype.datatypes.ARLimit createARLimit() {
		return autosar3x.swcomponent.datatype.datatypes.DatatypesFactory.eINSTANCE.createARLimit();
	}

	public autosar3x.genericstructure.infrastructure.autosar.ARPackage createARPackage() {
		return autosar3x.genericstructure.infrastructure.autosar.AutosarFactory.eINSTANCE.createARPackage();
	}

	public autosar3x.genericstructure.infrastructure.autosar.AUTOSAR createAUTOSAR() {
		return autosar3x.genericstructure.infrastructure.autosar.AutosarFactory.eINSTANCE.createAUTOSAR();
	}

	public autosar3x.system.fibex.fibexcore.corecommunication.timing.AbsoluteTolerance createAbsoluteTolerance() {
		return autosar3x.system.fibex.fibexcore.corecommunication.timing.TimingFactory.eINSTANCE.createAbsoluteTolerance();
	}

	public autosar3x.system.fibex.fibex4flexray.flexraycommunication.AbsolutelyScheduledTiming createAbsolutelyScheduledTiming() {
		return autosar3x.system.fibex.fibex4flexray.flexraycommunication.FlexraycommunicationFactory.eINSTANCE.createAbsolutelyScheduledTiming();
	}

	public autosar3x.genericstructure.commonpatterns.admindata.AdminData createAdminData() {
		return autosar3x.genericstructure.commonpatterns.admindata.AdmindataFactory.eINSTANCE.createAdminData();
	}

	public autosar3x.swcomponent.portinterface.ApplicationError createApplicationError() {
		return autosar3x.swcomponent.portinterface.PortinterfaceFactory.eINSTANCE.createApplicationError();
	}

	public autosar3x.swcomponent.components.ApplicationSoftwareComponentType createApplicationSoftwareComponentType() {
		return autosar3x.swcomponent.components.ComponentsFactory.eINSTANCE.createApplicationSoftwareComponentType();
	}

	public autosar3x.swcomponent.measurementandcalibration.characteristic.ArCalprmRef createArCalprmRef() {
		return autosar3x.swcomponent.measurementandcalibration.characteristic.CharacteristicFactory.eINSTANCE.createArCalprmRef();
	}

	public autosar3x.swcomponent.measurementandcalibration.characteristic.instanceref.ArCalprmRefCalprmElementPrototype createArCalprmRefCalprmElementPrototype() {
		return autosar3x.swcomponent.measurementandcalibration.characteristic.instanceref.InstancerefFactory.eINSTANCE.createArCalprmRefCalprmElementPrototype();
	}

	public autosar3x.swcomponent.portinterface.ArgumentPrototype createArgumentPrototype() {
		return autosar3x.swcomponent.portinterface.PortinterfaceFactory.eINSTANCE.createArgumentPrototype();
	}

	public autosar3x.swcomponent.datatype.datatypes.ArrayElement createArrayElement() {
		return autosar3x.swcomponent.datatype.datatypes.DatatypesFactory.eINSTANCE.createArrayElement();
	}

	public autosar3x.swcomponent.datatype.constants.ArraySpecification createArraySpecification() {
		return autosar3x.swcomponent.datatype.constants.ConstantsFactory.eINSTANCE.createArraySpecification();
	}

	public autosar3x.swcomponent.datatype.datatypes.ArrayType createArrayType() {
		return autosar3x.swcomponent.datatype.datatypes.DatatypesFactory.eINSTANCE.createArrayType();
	}

	public autosar3x.swcomponent.composition.AssemblyConnectorPrototype createAssemblyConnectorPrototype() {
		return autosar3x.swcomponent.composition.CompositionFactory.eINSTANCE.createAssemblyConnectorPrototype();
	}

	public autosar3x.swcomponent.composition.instanceref.AssemblyConnectorPrototypeProvider createAssemblyConnectorPrototypeProvider() {
		return autosar3x.swcomponent.composition.instanceref.InstancerefFactory.eINSTANCE.createAssemblyConnectorPrototypeProvider();
	}

	public autosar3x.swcomponent.composition.instanceref.AssemblyConnectorPrototypeRequester createAssemblyConnectorPrototypeRequester() {
		return autosar3x.swcomponent.composition.instanceref.InstancerefFactory.eINSTANCE.createAssemblyConnectorPrototypeRequester();
	}

	public autosar3x.ecuresource.AssemblyHWConnection createAssemblyHWConnection() {
		return autosar3x.ecuresource.EcuresourceFactory.eINSTANCE.createAssemblyHWConnection();
	}

	public autosar3x.system.fibex.fibex4lin.lincommunication.AssignFrameIdTiming createAssignFrameIdTiming() {
		return autosar3x.system.fibex.fibex4lin.lincommunication.LincommunicationFactory.eINSTANCE.createAssignFrameIdTiming();
	}

	public autosar3x.system.fibex.fibex4lin.lincommunication.AssignNadTiming createAssignNadTiming() {
		return autosar3x.system.fibex.fibex4lin.lincommunication.LincommunicationFactory.eINSTANCE.createAssignNadTiming();
	}

	public autosar3x.swcomponent.swcinternalbehavior.servercall.AsynchronousServerCallPoint createAsynchronousServerCallPoint() {
		return autosar3x.swcomponent.swcinternalbehavior.servercall.ServercallFactory.eINSTANCE.createAsynchronousServerCallPoint();
	}

	public autosar3x.swcomponent.swcinternalbehavior.rteevents.AsynchronousServerCallReturnsEvent createAsynchronousServerCallReturnsEvent() {
		return autosar3x.swcomponent.swcinternalbehavior.rteevents.RteeventsFactory.eINSTANCE.createAsynchronousServerCallReturnsEvent();
	}

	public autosar3x.commonstructure.basetypes.BaseTypeAbsSize createBaseTypeAbsSize() {
		return autosar3x.commonstructure.basetypes.BasetypesFactory.eINSTANCE.createBaseTypeAbsSize();
	}

	public autosar3x.commonstructure.basetypes.BaseTypeDirectDefinition createBaseTypeDirectDefinition() {
		return autosar3x.commonstructure.basetypes.BasetypesFactory.eINSTANCE.createBaseTypeDirectDefinition();
	}

	public autosar3x.commonstructure.basetypes.BaseTypeIndirectDefinition createBaseTypeIndirectDefinition() {
		return autosar3x.commonstructure.basetypes.BasetypesFactory.eINSTANCE.createBaseTypeIndirectDefinition();
	}

	public autosar3x.commonstructure.basetypes.BaseTypeMaxSize createBaseTypeMaxSize() {
		return autosar3x.commonstructure.basetypes.BasetypesFactory.eINSTANCE.createBaseTypeMaxSize();
	}

	public autosar3x.swcomponent.datatype.constants.BooleanLiteral createBooleanLiteral() {
		return autosar3x.swcomponent.datatype.constants.ConstantsFactory.eINSTANCE.createBooleanLiteral();
	}

	public autosar3x.swcomponent.datatype.datatypes.BooleanType createBooleanType() {
		return autosar3x.swcomponent.datatype.datatypes.DatatypesFactory.eINSTANCE.createBooleanType();
	}

	public autosar3x.bswmodule.bswbehavior.BswBehavior createBswBehavior() {
		return autosar3x.bswmodule.bswbehavior.BswbehaviorFactory.eINSTANCE.createBswBehavior();
	}

	public autosar3x.bswmodule.bswimplementation.BswImplementation createBswImplementation() {
		return autosar3x.bswmodule.bswimplementation.BswimplementationFactory.eINSTANCE.createBswImplementation();
	}

	public autosar3x.bswmodule.bswinterfaces.BswModuleDependency createBswModuleDependency() {
		return autosar3x.bswmodule.bswinterfaces.BswinterfacesFactory.eINSTANCE.createBswModuleDependency();
	}

	public autosar3x.bswmodule.bswoverview.BswModuleDescription createBswModuleDescription() {
		return autosar3x.bswmodule.bswoverview.BswoverviewFactory.eINSTANCE.createBswModuleDescription();
	}

	public autosar3x.bswmodule.bswinterfaces.BswModuleEntry createBswModuleEntry() {
		return autosar3x.bswmodule.bswinterfaces.BswinterfacesFactory.eINSTANCE.createBswModuleEntry();
	}

	public autosar3x.ecuresource.basicelements.BusTermination createBusTermination() {
		return autosar3x.ecuresource.basicelements.BasicelementsFactory.eINSTANCE.createBusTermination();
	}

	public autosar3x.swcomponent.applicationattributes.CalibrationPortAnnotation createCalibrationPortAnnotation() {
		return autosar3x.swcomponent.applicationattributes.ApplicationattributesFactory.eINSTANCE.createCalibrationPortAnnotation();
	}

	public autosar3x.swcomponent.measurementandcalibration.characteristic.CalprmAccess createCalprmAccess() {
		return autosar3x.swcomponent.measurementandcalibration.characteristic.CharacteristicFactory.eINSTANCE.createCalprmAccess();
	}

	public autosar3x.swcomponent.measurementandcalibration.characteristic.instanceref.CalprmAccessCalprmElementPrototype createCalprmAccessCalprmElementPrototype() {
		return autosar3x.swcomponent.measurementandcalibration.characteristic.instanceref.InstancerefFactory.eINSTANCE.createCalprmAccessCalprmElementPrototype();
	}

	public autosar3x.swcomponent.components.CalprmComponentType createCalprmComponentType() {
		return autosar3x.swcomponent.components.ComponentsFactory.eINSTANCE.createCalprmComponentType();
	}

	public autosar3x.swcomponent.measurementandcalibration.characteristic.CalprmInterface createCalprmInterface() {
		return autosar3x.swcomponent.measurementandcalibration.characteristic.CharacteristicFactory.eINSTANCE.createCalprmInterface();
	}

	public autosar3x.system.fibex.fibex4can.cantopology.CanCluster createCanCluster() {
		return autosar3x.system.fibex.fibex4can.cantopology.CantopologyFactory.eINSTANCE.createCanCluster();
	}

	public autosar3x.system.fibex.fibex4can.cantopology.CanCommunicationController createCanCommunicationController() {
		return autosar3x.system.fibex.fibex4can.cantopology.CantopologyFactory.eINSTANCE.createCanCommunicationController();
	}

	public autosar3x.system.fibex.fibex4can.cancommunication.CanFrameTriggering createCanFrameTriggering() {
		return autosar3x.system.fibex.fibex4can.cancommunication.CancommunicationFactory.eINSTANCE.createCanFrameTriggering();
	}

	public autosar3x.swcomponent.datatype.constants.CharLiteral createCharLiteral() {
		return autosar3x.swcomponent.datatype.constants.ConstantsFactory.eINSTANCE.createCharLiteral();
	}

	public autosar3x.swcomponent.datatype.datatypes.CharType createCharType() {
		return autosar3x.swcomponent.datatype.datatypes.DatatypesFactory.eINSTANCE.createCharType();
	}

	public autosar3x.ecucparameterdef.ChoiceReferenceParamDef createChoiceReferenceParamDef() {
		return autosar3x.ecucparameterdef.EcucparameterdefFactory.eINSTANCE.createChoiceReferenceParamDef();
	}

	public autosar3x.swcomponent.communication.ClientComSpec createClientComSpec() {
		return autosar3x.swcomponent.communication.CommunicationFactory.eINSTANCE.createClientComSpec();
	}

	public autosar3x.swcomponent.portinterface.ClientServerInterface createClientServerInterface() {
		return autosar3x.swcomponent.portinterface.PortinterfaceFactory.eINSTANCE.createClientServerInterface();
	}

	public autosar3x.commonstructure.serviceneeds.ComMgrUserNeeds createComMgrUserNeeds() {
		return autosar3x.commonstructure.serviceneeds.ServiceneedsFactory.eINSTANCE.createComMgrUserNeeds();
	}

	public autosar3x.system.signalpaths.CommonSignalPath createCommonSignalPath() {
		return autosar3x.system.signalpaths.SignalpathsFactory.eINSTANCE.createCommonSignalPath();
	}

	public autosar3x.system.fibex.fibexcore.coretopology.CommunicationCluster createCommunicationCluster() {
		return autosar3x.system.fibex.fibexcore.coretopology.CoretopologyFactory.eINSTANCE.createCommunicationCluster();
	}

	public autosar3x.system.fibex.fibexcore.coretopology.CommunicationConnector createCommunicationConnector() {
		return autosar3x.system.fibex.fibexcore.coretopology.CoretopologyFactory.eINSTANCE.createCommunicationConnector();
	}

	public autosar3x.system.fibex.fibexcore.coretopology.CommunicationController createCommunicationController() {
		return autosar3x.system.fibex.fibexcore.coretopology.CoretopologyFactory.eINSTANCE.createCommunicationController();
	}

	public autosar3x.system.ecuresourcemapping.CommunicationControllerMapping createCommunicationControllerMapping() {
		return autosar3x.system.ecuresourcemapping.EcuresourcemappingFactory.eINSTANCE.createCommunicationControllerMapping();
	}

	public autosar3x.ecuresource.basicelements.CommunicationFilter createCommunicationFilter() {
		return autosar3x.ecuresource.basicelements.BasicelementsFactory.eINSTANCE.createCommunicationFilter();
	}

	public autosar3x.ecuresource.peripherals.CommunicationPhysicalMedium createCommunicationPhysicalMedium() {
		return autosar3x.ecuresource.peripherals.PeripheralsFactory.eINSTANCE.createCommunicationPhysicalMedium();
	}

	public autosar3x.ecuresource.peripherals.CommunicationSpeedFixed createCommunicationSpeedFixed() {
		return autosar3x.ecuresource.peripherals.PeripheralsFactory.eINSTANCE.createCommunicationSpeedFixed();
	}

	public autosar3x.ecuresource.peripherals.CommunicationSpeedList createCommunicationSpeedList() {
		return autosar3x.ecuresource.peripherals.PeripheralsFactory.eINSTANCE.createCommunicationSpeedList();
	}

	public autosar3x.ecuresource.peripherals.CommunicationSpeedRange createCommunicationSpeedRange() {
		return autosar3x.ecuresource.peripherals.PeripheralsFactory.eINSTANCE.createCommunicationSpeedRange();
	}

	public autosar3x.swcomponent.components.ComplexDeviceDriverComponentType createComplexDeviceDriverComponentType() {
		return autosar3x.swcomponent.components.ComponentsFactory.eINSTANCE.createComplexDeviceDriverComponentType();
	}

	public autosar3x.system.swmapping.ComponentClustering createComponentClustering() {
		return autosar3x.system.swmapping.SwmappingFactory.eINSTANCE.createComponentClustering();
	}

	public autosar3x.system.swmapping.instanceref.ComponentClusteringClusteredComponent createComponentClusteringClusteredComponent() {
		return autosar3x.system.swmapping.instanceref.InstancerefFactory.eINSTANCE.createComponentClusteringClusteredComponent();
	}

	public autosar3x.swcomponent.composition.ComponentPrototype createComponentPrototype() {
		return autosar3x.swcomponent.composition.CompositionFactory.eINSTANCE.createComponentPrototype();
	}

	public autosar3x.system.swmapping.ComponentSeparation createComponentSeparation() {
		return autosar3x.system.swmapping.SwmappingFactory.eINSTANCE.createComponentSeparation();
	}

	public autosar3x.system.swmapping.instanceref.ComponentSeparationSeparatedComponent createComponentSeparationSeparatedComponent() {
		return autosar3x.system.swmapping.instanceref.InstancerefFactory.eINSTANCE.createComponentSeparationSeparatedComponent();
	}

	public autosar3x.swcomponent.composition.CompositionType createCompositionType() {
		return autosar3x.swcomponent.composition.CompositionFactory.eINSTANCE.createCompositionType();
	}

	public autosar3x.swcomponent.datatype.computationmethod.Compu createCompu() {
		return autosar3x.swcomponent.datatype.computationmethod.ComputationmethodFactory.eINSTANCE.createCompu();
	}

	public autosar3x.swcomponent.datatype.computationmethod.CompuConst createCompuConst() {
		return autosar3x.swcomponent.datatype.computationmethod.ComputationmethodFactory.eINSTANCE.createCompuConst();
	}

	public autosar3x.swcomponent.datatype.computationmethod.CompuConstFormulaContent createCompuConstFormulaContent() {
		return autosar3x.swcomponent.datatype.computationmethod.ComputationmethodFactory.eINSTANCE.createCompuConstFormulaContent();
	}

	public autosar3x.swcomponent.datatype.computationmethod.CompuConstNumericContent createCompuConstNumericContent() {
		return autosar3x.swcomponent.datatype.computationmethod.ComputationmethodFactory.eINSTANCE.createCompuConstNumericContent();
	}

	public autosar3x.swcomponent.datatype.computationmethod.CompuConstTextContent createCompuConstTextContent() {
		return autosar3x.swcomponent.datatype.computationmethod.ComputationmethodFactory.eINSTANCE.createCompuConstTextContent();
	}

	public autosar3x.swcomponent.datatype.computationmethod.CompuMethod createCompuMethod() {
		return autosar3x.swcomponent.datatype.computationmethod.ComputationmethodFactory.eINSTANCE.createCompuMethod();
	}

	public autosar3x.swcomponent.datatype.computationmethod.CompuNominatorDenominator createCompuNominatorDenominator() {
		return autosar3x.swcomponent.datatype.computationmethod.ComputationmethodFactory.eINSTANCE.createCompuNominatorDenominator();
	}

	public autosar3x.swcomponent.datatype.computationmethod.CompuRationalCoeffs createCompuRationalCoeffs() {
		return autosar3x.swcomponent.datatype.computationmethod.ComputationmethodFactory.eINSTANCE.createCompuRationalCoeffs();
	}

	public autosar3x.swcomponent.datatype.computationmethod.CompuScale createCompuScale() {
		return autosar3x.swcomponent.datatype.computationmethod.ComputationmethodFactory.eINSTANCE.createCompuScale();
	}

	public autosar3x.swcomponent.datatype.computationmethod.CompuScaleConstantContents createCompuScaleConstantContents() {
		return autosar3x.swcomponent.datatype.computationmethod.ComputationmethodFactory.eINSTANCE.createCompuScaleConstantContents();
	}

	public autosar3x.swcomponent.datatype.computationmethod.CompuScaleRationalFormula createCompuScaleRationalFormula() {
		return autosar3x.swcomponent.datatype.computationmethod.ComputationmethodFactory.eINSTANCE.createCompuScaleRationalFormula();
	}

	public autosar3x.swcomponent.datatype.computationmethod.CompuScales createCompuScales() {
		return autosar3x.swcomponent.datatype.computationmethod.ComputationmethodFactory.eINSTANCE.createCompuScales();
	}

	public autosar3x.swcomponent.datatype.constants.ConstantSpecification createConstantSpecification() {
		return autosar3x.swcomponent.datatype.constants.ConstantsFactory.eINSTANCE.createConstantSpecification();
	}

	public autosar3x.system.fibex.fibex4flexray.CycleCounter createCycleCounter() {
		return autosar3x.system.fibex.fibex4flexray.Fibex4flexrayFactory.eINSTANCE.createCycleCounter();
	}

	public autosar3x.system.fibex.fibex4flexray.CycleRepetition createCycleRepetition() {
		return autosar3x.system.fibex.fibex4flexray.Fibex4flexrayFactory.eINSTANCE.createCycleRepetition();
	}

	public autosar3x.system.fibex.fibexcore.corecommunication.timing.CyclicTiming createCyclicTiming() {
		return autosar3x.system.fibex.fibexcore.corecommunication.timing.TimingFactory.eINSTANCE.createCyclicTiming();
	}

	public autosar3x.swcomponent.portinterface.DataElementPrototype createDataElementPrototype() {
		return autosar3x.swcomponent.portinterface.PortinterfaceFactory.eINSTANCE.createDataElementPrototype();
	}

	public autosar3x.swcomponent.measurementandcalibration.measurementproperty.DataPrototypeRef createDataPrototypeRef() {
		return autosar3x.swcomponent.measurementandcalibration.measurementproperty.MeasurementpropertyFactory.eINSTANCE.createDataPrototypeRef();
	}

	public autosar3x.swcomponent.measurementandcalibration.measurementproperty.instanceref.DataPrototypeRefDataPrototype createDataPrototypeRefDataPrototype() {
		return autosar3x.swcomponent.measurementandcalibration.measurementproperty.instanceref.InstancerefFactory.eINSTANCE.createDataPrototypeRefDataPrototype();
	}

	public autosar3x.swcomponent.swcinternalbehavior.dataelements.DataReadAccess createDataReadAccess() {
		return autosar3x.swcomponent.swcinternalbehavior.dataelements.DataelementsFactory.eINSTANCE.createDataReadAccess();
	}

	public autosar3x.swcomponent.swcinternalbehavior.dataelements.instanceref.DataReadAccessDataElement createDataReadAccessDataElement() {
		return autosar3x.swcomponent.swcinternalbehavior.dataelements.instanceref.InstancerefFactory.eINSTANCE.createDataReadAccessDataElement();
	}

	public autosar3x.swcomponent.swcinternalbehavior.rteevents.DataReceiveErrorEvent createDataReceiveErrorEvent() {
		return autosar3x.swcomponent.swcinternalbehavior.rteevents.RteeventsFactory.eINSTANCE.createDataReceiveErrorEvent();
	}

	public autosar3x.swcomponent.swcinternalbehavior.rteevents.instanceref.DataReceiveErrorEventData createDataReceiveErrorEventData() {
		return autosar3x.swcomponent.swcinternalbehavior.rteevents.instanceref.InstancerefFactory.eINSTANCE.createDataReceiveErrorEventData();
	}

	public autosar3x.swcomponent.swcinternalbehavior.dataelements.DataReceivePoint createDataReceivePoint() {
		return autosar3x.swcomponent.swcinternalbehavior.dataelements.DataelementsFactory.eINSTANCE.createDataReceivePoint();
	}

	public autosar3x.swcomponent.swcinternalbehavior.dataelements.instanceref.DataReceivePointDataElement createDataReceivePointDataElement() {
		return autosar3x.swcomponent.swcinternalbehavior.dataelements.instanceref.InstancerefFactory.eINSTANCE.createDataReceivePointDataElement();
	}

	public autosar3x.swcomponent.swcinternalbehavior.rteevents.DataReceivedEvent createDataReceivedEvent() {
		return autosar3x.swcomponent.swcinternalbehavior.rteevents.RteeventsFactory.eINSTANCE.createDataReceivedEvent();
	}

	public autosar3x.swcomponent.swcinternalbehavior.rteevents.instanceref.DataReceivedEventData createDataReceivedEventData() {
		return autosar3x.swcomponent.swcinternalbehavior.rteevents.instanceref.InstancerefFactory.eINSTANCE.createDataReceivedEventData();
	}

	public autosar3x.swcomponent.swcinternalbehavior.rteevents.DataSendCompletedEvent createDataSendCompletedEvent() {
		return autosar3x.swcomponent.swcinternalbehavior.rteevents.RteeventsFactory.eINSTANCE.createDataSendCompletedEvent();
	}

	public autosar3x.swcomponent.swcinternalbehavior.dataelements.DataSendPoint createDataSendPoint() {
		return autosar3x.swcomponent.swcinternalbehavior.dataelements.DataelementsFactory.eINSTANCE.createDataSendPoint();
	}

	public autosar3x.swcomponent.swcinternalbehavior.dataelements.instanceref.DataSendPointDataElement createDataSendPointDataElement() {
		return autosar3x.swcomponent.swcinternalbehavior.dataelements.instanceref.InstancerefFactory.eINSTANCE.createDataSendPointDataElement();
	}

	public autosar3x.swcomponent.swcinternalbehavior.dataelements.DataWriteAccess createDataWriteAccess() {
		return autosar3x.swcomponent.swcinternalbehavior.dataelements.DataelementsFactory.eINSTANCE.createDataWriteAccess();
	}

	public autosar3x.swcomponent.swcinternalbehavior.dataelements.instanceref.DataWriteAccessDataElement createDataWriteAccessDataElement() {
		return autosar3x.swcomponent.swcinternalbehavior.dataelements.instanceref.InstancerefFactory.eINSTANCE.createDataWriteAccessDataElement();
	}

	public autosar3x.system.fibex.fibexcore.corecommunication.DcmIPdu createDcmIPdu() {
		return autosar3x.system.fibex.fibexcore.corecommunication.CorecommunicationFactory.eINSTANCE.createDcmIPdu();
	}

	public autosar3x.system.fibex.fibex4multiplatform.DefaultValueElement createDefaultValueElement() {
		return autosar3x.system.fibex.fibex4multiplatform.Fibex4multiplatformFactory.eINSTANCE.createDefaultValueElement();
	}

	public autosar3x.swcomponent.composition.DelegationConnectorPrototype createDelegationConnectorPrototype() {
		return autosar3x.swcomponent.composition.CompositionFactory.eINSTANCE.createDelegationConnectorPrototype();
	}

	public autosar3x.swcomponent.composition.instanceref.DelegationConnectorPrototypeInnerPort createDelegationConnectorPrototypeInnerPort() {
		return autosar3x.swcomponent.composition.instanceref.InstancerefFactory.eINSTANCE.createDelegationConnectorPrototypeInnerPort();
	}

	public autosar3x.commonstructure.serviceneeds.DiagnosticCommunicationNeeds createDiagnosticCommunicationNeeds() {
		return autosar3x.commonstructure.serviceneeds.ServiceneedsFactory.eINSTANCE.createDiagnosticCommunicationNeeds();
	}

	public autosar3x.commonstructure.serviceneeds.DiagnosticEventNeeds createDiagnosticEventNeeds() {
		return autosar3x.commonstructure.serviceneeds.ServiceneedsFactory.eINSTANCE.createDiagnosticEventNeeds();
	}

	public autosar3x.genericstructure.commonpatterns.admindata.DocRevision createDocRevision() {
		return autosar3x.genericstructure.commonpatterns.admindata.AdmindataFactory.eINSTANCE.createDocRevision();
	}

	public autosar3x.system.ecuresourcemapping.ECUMapping createECUMapping() {
		return autosar3x.system.ecuresourcemapping.EcuresourcemappingFactory.eINSTANCE.createECUMapping();
	}

	public autosar3x.swcomponent.components.EcuAbstractionComponentType createEcuAbstractionComponentType() {
		return autosar3x.swcomponent.components.ComponentsFactory.eINSTANCE.createEcuAbstractionComponentType();
	}

	public autosar3x.system.fibex.fibexcore.coretopology.EcuInstance createEcuInstance() {
		return autosar3x.system.fibex.fibexcore.coretopology.CoretopologyFactory.eINSTANCE.createEcuInstance();
	}

	public autosar3x.commonstructure.serviceneeds.EcuStateMgrUserNeeds createEcuStateMgrUserNeeds() {
		return autosar3x.commonstructure.serviceneeds.ServiceneedsFactory.eINSTANCE.createEcuStateMgrUserNeeds();
	}

	public autosar3x.swcomponent.services.EcuSwComposition createEcuSwComposition() {
		return autosar3x.swcomponent.services.ServicesFactory.eINSTANCE.createEcuSwComposition();
	}

	public autosar3x.ecuresource.basicelements.ElectricalRange createElectricalRange() {
		return autosar3x.ecuresource.basicelements.BasicelementsFactory.eINSTANCE.createElectricalRange();
	}

	public autosar3x.ecucparameterdef.EnumerationLiteralDef createEnumerationLiteralDef() {
		return autosar3x.ecucparameterdef.EcucparameterdefFactory.eINSTANCE.createEnumerationLiteralDef();
	}

	public autosar3x.ecuresource.basicelements.ErrorDetectionCorrection createErrorDetectionCorrection() {
		return autosar3x.ecuresource.basicelements.BasicelementsFactory.eINSTANCE.createErrorDetectionCorrection();
	}

	public autosar3x.system.fibex.fibexcore.corecommunication.timing.EventControlledTiming createEventControlledTiming() {
		return autosar3x.system.fibex.fibexcore.corecommunication.timing.TimingFactory.eINSTANCE.createEventControlledTiming();
	}

	public autosar3x.commonstructure.internalbehavior.ExclusiveArea createExclusiveArea() {
		return autosar3x.commonstructure.internalbehavior.InternalbehaviorFactory.eINSTANCE.createExclusiveArea();
	}

	public autosar3x.system.fibex.fibex4flexray.flexraytopology.FlexrayCluster createFlexrayCluster() {
		return autosar3x.system.fibex.fibex4flexray.flexraytopology.FlexraytopologyFactory.eINSTANCE.createFlexrayCluster();
	}

	public autosar3x.system.fibex.fibex4flexray.flexraytopology.FlexrayCommunicationController createFlexrayCommunicationController() {
		return autosar3x.system.fibex.fibex4flexray.flexraytopology.FlexraytopologyFactory.eINSTANCE.createFlexrayCommunicationController();
	}

	public autosar3x.system.fibex.fibex4flexray.flexraycommunication.FlexrayFrameTriggering createFlexrayFrameTriggering() {
		return autosar3x.system.fibex.fibex4flexray.flexraycommunication.FlexraycommunicationFactory.eINSTANCE.createFlexrayFrameTriggering();
	}

	public autosar3x.system.signalpaths.ForbiddenSignalPath createForbiddenSignalPath() {
		return autosar3x.system.signalpaths.SignalpathsFactory.eINSTANCE.createForbiddenSignalPath();
	}

	public autosar3x.ecucparameterdef.ForeignReferenceParamDef createForeignReferenceParamDef() {
		return autosar3x.ecucparameterdef.EcucparameterdefFactory.eINSTANCE.createForeignReferenceParamDef();
	}

	public autosar3x.system.fibex.fibexcore.corecommunication.Frame createFrame() {
		return autosar3x.system.fibex.fibexcore.corecommunication.CorecommunicationFactory.eINSTANCE.createFrame();
	}

	public autosar3x.system.fibex.fibex4multiplatform.FrameMapping createFrameMapping() {
		return autosar3x.system.fibex.fibex4multiplatform.Fibex4multiplatformFactory.eINSTANCE.createFrameMapping();
	}

	public autosar3x.system.fibex.fibexcore.corecommunication.FramePort createFramePort() {
		return autosar3x.system.fibex.fibexcore.corecommunication.CorecommunicationFactory.eINSTANCE.createFramePort();
	}

	public autosar3x.ecuresource.basicelements.FrequencyRange createFrequencyRange() {
		return autosar3x.ecuresource.basicelements.BasicelementsFactory.eINSTANCE.createFrequencyRange();
	}

	public autosar3x.commonstructure.serviceneeds.FunctionInhibitionNeeds createFunctionInhibitionNeeds() {
		return autosar3x.commonstructure.serviceneeds.ServiceneedsFactory.eINSTANCE.createFunctionInhibitionNeeds();
	}

	public autosar3x.system.fibex.fibex4multiplatform.Gateway createGateway() {
		return autosar3x.system.fibex.fibex4multiplatform.Fibex4multiplatformFactory.eINSTANCE.createGateway();
	}

	public autosar3x.system.ecuresourcemapping.HWPortMapping createHWPortMapping() {
		return autosar3x.system.ecuresourcemapping.EcuresourcemappingFactory.eINSTANCE.createHWPortMapping();
	}

	public autosar3x.commonstructure.implementation.HardwareConfiguration createHardwareConfiguration() {
		return autosar3x.commonstructure.implementation.ImplementationFactory.eINSTANCE.createHardwareConfiguration();
	}

	public autosar3x.system.fibex.fibexcore.corecommunication.IPduGroup createIPduGroup() {
		return autosar3x.system.fibex.fibexcore.corecommunication.CorecommunicationFactory.eINSTANCE.createIPduGroup();
	}

	public autosar3x.system.fibex.fibex4multiplatform.IPduMapping createIPduMapping() {
		return autosar3x.system.fibex.fibex4multiplatform.Fibex4multiplatformFactory.eINSTANCE.createIPduMapping();
	}

	public autosar3x.system.fibex.fibexcore.corecommunication.IPduPort createIPduPort() {
		return autosar3x.system.fibex.fibexcore.corecommunication.CorecommunicationFactory.eINSTANCE.createIPduPort();
	}

	public autosar3x.system.fibex.fibexcore.corecommunication.IPduTiming createIPduTiming() {
		return autosar3x.system.fibex.fibexcore.corecommunication.CorecommunicationFactory.eINSTANCE.createIPduTiming();
	}

	public autosar3x.system.fibex.fibexcore.corecommunication.IPduTriggering createIPduTriggering() {
		return autosar3x.system.fibex.fibexcore.corecommunication.CorecommunicationFactory.eINSTANCE.createIPduTriggering();
	}

	public autosar3x.system.fibex.fibexcore.corecommunication.ISignal createISignal() {
		return autosar3x.system.fibex.fibexcore.corecommunication.CorecommunicationFactory.eINSTANCE.createISignal();
	}

	public autosar3x.system.fibex.fibexcore.corecommunication.ISignalToIPduMapping createISignalToIPduMapping() {
		return autosar3x.system.fibex.fibexcore.corecommunication.CorecommunicationFactory.eINSTANCE.createISignalToIPduMapping();
	}

	public autosar3x.system.fibex.fibexcore.corecommunication.ISignalTriggering createISignalTriggering() {
		return autosar3x.system.fibex.fibexcore.corecommunication.CorecommunicationFactory.eINSTANCE.createISignalTriggering();
	}

	public autosar3x.ecucparameterdef.ImplementationConfigClass createImplementationConfigClass() {
		return autosar3x.ecucparameterdef.EcucparameterdefFactory.eINSTANCE.createImplementationConfigClass();
	}

	public autosar3x.ecucparameterdef.InstanceReferenceParamDef createInstanceReferenceParamDef() {
		return autosar3x.ecucparameterdef.EcucparameterdefFactory.eINSTANCE.createInstanceReferenceParamDef();
	}

	public autosar3x.ecucdescription.instanceref.InstanceReferenceValueValue createInstanceReferenceValueValue() {
		return autosar3x.ecucdescription.instanceref.InstancerefFactory.eINSTANCE.createInstanceReferenceValueValue();
	}

	public autosar3x.swcomponent.datatype.constants.IntegerLiteral createIntegerLiteral() {
		return autosar3x.swcomponent.datatype.constants.ConstantsFactory.eINSTANCE.createIntegerLiteral();
	}

	public autosar3x.swcomponent.datatype.datatypes.IntegerType createIntegerType() {
		return autosar3x.swcomponent.datatype.datatypes.DatatypesFactory.eINSTANCE.createIntegerType();
	}

	public autosar3x.swcomponent.swcinternalbehavior.interrunnablecommunication.InterRunnableVariable createInterRunnableVariable() {
		return autosar3x.swcomponent.swcinternalbehavior.interrunnablecommunication.InterrunnablecommunicationFactory.eINSTANCE.createInterRunnableVariable();
	}

	public autosar3x.swcomponent.swcinternalbehavior.InternalBehavior createInternalBehavior() {
		return autosar3x.swcomponent.swcinternalbehavior.SwcinternalbehaviorFactory.eINSTANCE.createInternalBehavior();
	}

	public autosar3x.commonstructure.globalconstraints.InternalConstrs createInternalConstrs() {
		return autosar3x.commonstructure.globalconstraints.GlobalconstraintsFactory.eINSTANCE.createInternalConstrs();
	}

	public autosar3x.genericstructure.commonpatterns.languagedatamodel.L10 createL10() {
		return autosar3x.genericstructure.commonpatterns.languagedatamodel.LanguagedatamodelFactory.eINSTANCE.createL10();
	}

	public autosar3x.genericstructure.commonpatterns.languagedatamodel.L2 createL2() {
		return autosar3x.genericstructure.commonpatterns.languagedatamodel.LanguagedatamodelFactory.eINSTANCE.createL2();
	}

	public autosar3x.genericstructure.commonpatterns.languagedatamodel.L4 createL4() {
		return autosar3x.genericstructure.commonpatterns.languagedatamodel.LanguagedatamodelFactory.eINSTANCE.createL4();
	}

	public autosar3x.swcomponent.datatype.localconstraints.Limit createLimit() {
		return autosar3x.swcomponent.datatype.localconstraints.LocalconstraintsFactory.eINSTANCE.createLimit();
	}

	public autosar3x.system.fibex.fibex4lin.lintopology.LinCluster createLinCluster() {
		return autosar3x.system.fibex.fibex4lin.lintopology.LintopologyFactory.eINSTANCE.createLinCluster();
	}

	public autosar3x.system.fibex.fibex4lin.lincommunication.LinFrameTriggering createLinFrameTriggering() {
		return autosar3x.system.fibex.fibex4lin.lincommunication.LincommunicationFactory.eINSTANCE.createLinFrameTriggering();
	}

	public autosar3x.system.fibex.fibex4lin.lintopology.LinMaster createLinMaster() {
		return autosar3x.system.fibex.fibex4lin.lintopology.LintopologyFactory.eINSTANCE.createLinMaster();
	}

	public autosar3x.system.fibex.fibex4lin.lincommunication.LinScheduleTable createLinScheduleTable() {
		return autosar3x.system.fibex.fibex4lin.lincommunication.LincommunicationFactory.eINSTANCE.createLinScheduleTable();
	}

	public autosar3x.system.fibex.fibex4lin.lintopology.LinSlave createLinSlave() {
		return autosar3x.system.fibex.fibex4lin.lintopology.LintopologyFactory.eINSTANCE.createLinSlave();
	}

	public autosar3x.commonstructure.resourceconsumption.memorysectionusage.MemorySection createMemorySection() {
		return autosar3x.commonstructure.resourceconsumption.memorysectionusage.MemorysectionusageFactory.eINSTANCE.createMemorySection();
	}

	public autosar3x.genericstructure.commonpatterns.multilanguagedata.MlData10 createMlData10() {
		return autosar3x.genericstructure.commonpatterns.multilanguagedata.MultilanguagedataFactory.eINSTANCE.createMlData10();
	}

	public autosar3x.genericstructure.commonpatterns.multilanguagedata.MlData2 createMlData2() {
		return autosar3x.genericstructure.commonpatterns.multilanguagedata.MultilanguagedataFactory.eINSTANCE.createMlData2();
	}

	public autosar3x.genericstructure.commonpatterns.multilanguagedata.MlData4 createMlData4() {
		return autosar3x.genericstructure.commonpatterns.multilanguagedata.MultilanguagedataFactory.eINSTANCE.createMlData4();
	}

	public autosar3x.swcomponent.modedeclaration.ModeDeclaration createModeDeclaration() {
		return autosar3x.swcomponent.modedeclaration.ModedeclarationFactory.eINSTANCE.createModeDeclaration();
	}

	public autosar3x.swcomponent.modedeclaration.ModeDeclarationGroup createModeDeclarationGroup() {
		return autosar3x.swcomponent.modedeclaration.ModedeclarationFactory.eINSTANCE.createModeDeclarationGroup();
	}

	public autosar3x.swcomponent.portinterface.ModeDeclarationGroupPrototype createModeDeclarationGroupPrototype() {
		return autosar3x.swcomponent.portinterface.PortinterfaceFactory.eINSTANCE.createModeDeclarationGroupPrototype();
	}

	public autosar3x.swcomponent.swcinternalbehavior.rteevents.ModeSwitchEvent createModeSwitchEvent() {
		return autosar3x.swcomponent.swcinternalbehavior.rteevents.RteeventsFactory.eINSTANCE.createModeSwitchEvent();
	}

	public autosar3x.swcomponent.swcinternalbehavior.rteevents.instanceref.ModeSwitchEventMode createModeSwitchEventMode() {
		return autosar3x.swcomponent.swcinternalbehavior.rteevents.instanceref.InstancerefFactory.eINSTANCE.createModeSwitchEventMode();
	}

	public autosar3x.swcomponent.swcinternalbehavior.modedeclarationgroup.ModeSwitchPoint createModeSwitchPoint() {
		return autosar3x.swcomponent.swcinternalbehavior.modedeclarationgroup.ModedeclarationgroupFactory.eINSTANCE.createModeSwitchPoint();
	}

	public autosar3x.swcomponent.swcinternalbehavior.modedeclarationgroup.instanceref.ModeSwitchPointModeGroup createModeSwitchPointModeGroup() {
		return autosar3x.swcomponent.swcinternalbehavior.modedeclarationgroup.instanceref.InstancerefFactory.eINSTANCE.createModeSwitchPointModeGroup();
	}

	public autosar3x.swcomponent.swcinternalbehavior.rteevents.ModeSwitchedAckEvent createModeSwitchedAckEvent() {
		return autosar3x.swcomponent.swcinternalbehavior.rteevents.RteeventsFactory.eINSTANCE.createModeSwitchedAckEvent();
	}

	public autosar3x.genericstructure.commonpatterns.admindata.Modification createModification() {
		return autosar3x.genericstructure.commonpatterns.admindata.AdmindataFactory.eINSTANCE.createModification();
	}

	public autosar3x.system.fibex.fibexcore.corecommunication.MultiplexedIPdu createMultiplexedIPdu() {
		return autosar3x.system.fibex.fibexcore.corecommunication.CorecommunicationFactory.eINSTANCE.createMultiplexedIPdu();
	}

	public autosar3x.system.fibex.fibexcore.corecommunication.NPdu createNPdu() {
		return autosar3x.system.fibex.fibexcore.corecommunication.CorecommunicationFactory.eINSTANCE.createNPdu();
	}

	public autosar3x.system.fibex.fibexcore.corecommunication.NmPdu createNmPdu() {
		return autosar3x.system.fibex.fibexcore.corecommunication.CorecommunicationFactory.eINSTANCE.createNmPdu();
	}

	public autosar3x.commonstructure.serviceneeds.NvBlockNeeds createNvBlockNeeds() {
		return autosar3x.commonstructure.serviceneeds.ServiceneedsFactory.eINSTANCE.createNvBlockNeeds();
	}

	public autosar3x.commonstructure.serviceneeds.ObdControlServiceNeeds createObdControlServiceNeeds() {
		return autosar3x.commonstructure.serviceneeds.ServiceneedsFactory.eINSTANCE.createObdControlServiceNeeds();
	}

	public autosar3x.commonstructure.serviceneeds.ObdInfoServiceNeeds createObdInfoServiceNeeds() {
		return autosar3x.commonstructure.serviceneeds.ServiceneedsFactory.eINSTANCE.createObdInfoServiceNeeds();
	}

	public autosar3x.commonstructure.serviceneeds.ObdMonitorServiceNeeds createObdMonitorServiceNeeds() {
		return autosar3x.commonstructure.serviceneeds.ServiceneedsFactory.eINSTANCE.createObdMonitorServiceNeeds();
	}

	public autosar3x.commonstructure.serviceneeds.ObdPidServiceNeeds createObdPidServiceNeeds() {
		return autosar3x.commonstructure.serviceneeds.ServiceneedsFactory.eINSTANCE.createObdPidServiceNeeds();
	}

	public autosar3x.commonstructure.serviceneeds.ObdRatioServiceNeeds createObdRatioServiceNeeds() {
		return autosar3x.commonstructure.serviceneeds.ServiceneedsFactory.eINSTANCE.createObdRatioServiceNeeds();
	}

	public autosar3x.swcomponent.datatype.constants.OpaqueLiteral createOpaqueLiteral() {
		return autosar3x.swcomponent.datatype.constants.ConstantsFactory.eINSTANCE.createOpaqueLiteral();
	}

	public autosar3x.swcomponent.datatype.datatypes.OpaqueType createOpaqueType() {
		return autosar3x.swcomponent.datatype.datatypes.DatatypesFactory.eINSTANCE.createOpaqueType();
	}

	public autosar3x.swcomponent.swcinternalbehavior.rteevents.OperationInvokedEvent createOperationInvokedEvent() {
		return autosar3x.swcomponent.swcinternalbehavior.rteevents.RteeventsFactory.eINSTANCE.createOperationInvokedEvent();
	}

	public autosar3x.swcomponent.swcinternalbehavior.rteevents.instanceref.OperationInvokedEventOperation createOperationInvokedEventOperation() {
		return autosar3x.swcomponent.swcinternalbehavior.rteevents.instanceref.InstancerefFactory.eINSTANCE.createOperationInvokedEventOperation();
	}

	public autosar3x.swcomponent.portinterface.OperationPrototype createOperationPrototype() {
		return autosar3x.swcomponent.portinterface.PortinterfaceFactory.eINSTANCE.createOperationPrototype();
	}

	public autosar3x.swcomponent.components.PPortPrototype createPPortPrototype() {
		return autosar3x.swcomponent.components.ComponentsFactory.eINSTANCE.createPPortPrototype();
	}

	public autosar3x.system.fibex.fibex4multiplatform.PduMappingDefaultValue createPduMappingDefaultValue() {
		return autosar3x.system.fibex.fibex4multiplatform.Fibex4multiplatformFactory.eINSTANCE.createPduMappingDefaultValue();
	}

	public autosar3x.system.fibex.fibexcore.corecommunication.PduToFrameMapping createPduToFrameMapping() {
		return autosar3x.system.fibex.fibexcore.corecommunication.CorecommunicationFactory.eINSTANCE.createPduToFrameMapping();
	}

	public autosar3x.swcomponent.swcimplementation.PerInstanceMemorySize createPerInstanceMemorySize() {
		return autosar3x.swcomponent.swcimplementation.SwcimplementationFactory.eINSTANCE.createPerInstanceMemorySize();
	}

	public autosar3x.system.signalpaths.PermissibleSignalPath createPermissibleSignalPath() {
		return autosar3x.system.signalpaths.SignalpathsFactory.eINSTANCE.createPermissibleSignalPath();
	}

	public autosar3x.commonstructure.globalconstraints.PhysConstrs createPhysConstrs() {
		return autosar3x.commonstructure.globalconstraints.GlobalconstraintsFactory.eINSTANCE.createPhysConstrs();
	}

	public autosar3x.system.fibex.fibexcore.coretopology.PhysicalChannel createPhysicalChannel() {
		return autosar3x.system.fibex.fibexcore.coretopology.CoretopologyFactory.eINSTANCE.createPhysicalChannel();
	}

	public autosar3x.ecuresource.basicelements.PowerDriverNotification createPowerDriverNotification() {
		return autosar3x.ecuresource.basicelements.BasicelementsFactory.eINSTANCE.createPowerDriverNotification();
	}

	public autosar3x.ecuresource.basicelements.PowerDriverProtection createPowerDriverProtection() {
		return autosar3x.ecuresource.basicelements.BasicelementsFactory.eINSTANCE.createPowerDriverProtection();
	}

	public autosar3x.ecuresource.basicelements.PowerSupplyCurrentNotification createPowerSupplyCurrentNotification() {
		return autosar3x.ecuresource.basicelements.BasicelementsFactory.eINSTANCE.createPowerSupplyCurrentNotification();
	}

	public autosar3x.ecuresource.basicelements.PowerSupplyVoltageNotification createPowerSupplyVoltageNotification() {
		return autosar3x.ecuresource.basicelements.BasicelementsFactory.eINSTANCE.createPowerSupplyVoltageNotification();
	}

	public autosar3x.swcomponent.communication.QueuedReceiverComSpec createQueuedReceiverComSpec() {
		return autosar3x.swcomponent.communication.CommunicationFactory.eINSTANCE.createQueuedReceiverComSpec();
	}

	public autosar3x.swcomponent.communication.QueuedSenderComSpec createQueuedSenderComSpec() {
		return autosar3x.swcomponent.communication.CommunicationFactory.eINSTANCE.createQueuedSenderComSpec();
	}

	public autosar3x.swcomponent.components.RPortPrototype createRPortPrototype() {
		return autosar3x.swcomponent.components.ComponentsFactory.eINSTANCE.createRPortPrototype();
	}

	public autosar3x.swcomponent.datatype.constants.RealLiteral createRealLiteral() {
		return autosar3x.swcomponent.datatype.constants.ConstantsFactory.eINSTANCE.createRealLiteral();
	}

	public autosar3x.swcomponent.datatype.datatypes.RealType createRealType() {
		return autosar3x.swcomponent.datatype.datatypes.DatatypesFactory.eINSTANCE.createRealType();
	}

	public autosar3x.swcomponent.datatype.datatypes.RecordElement createRecordElement() {
		return autosar3x.swcomponent.datatype.datatypes.DatatypesFactory.eINSTANCE.createRecordElement();
	}

	public autosar3x.swcomponent.datatype.constants.RecordSpecification createRecordSpecification() {
		return autosar3x.swcomponent.datatype.constants.ConstantsFactory.eINSTANCE.createRecordSpecification();
	}

	public autosar3x.swcomponent.datatype.datatypes.RecordType createRecordType() {
		return autosar3x.swcomponent.datatype.datatypes.DatatypesFactory.eINSTANCE.createRecordType();
	}

	public autosar3x.ecucparameterdef.ReferenceParamDef createReferenceParamDef() {
		return autosar3x.ecucparameterdef.EcucparameterdefFactory.eINSTANCE.createReferenceParamDef();
	}

	public autosar3x.system.fibex.fibexcore.corecommunication.timing.RelativeTolerance createRelativeTolerance() {
		return autosar3x.system.fibex.fibexcore.corecommunication.timing.TimingFactory.eINSTANCE.createRelativeTolerance();
	}

	public autosar3x.system.fibex.fibex4lin.lincommunication.RelativelyScheduledTiming createRelativelyScheduledTiming() {
		return autosar3x.system.fibex.fibex4lin.lincommunication.LincommunicationFactory.eINSTANCE.createRelativelyScheduledTiming();
	}

	public autosar3x.system.fibex.fibexcore.corecommunication.timing.RequestControlledTiming createRequestControlledTiming() {
		return autosar3x.system.fibex.fibexcore.corecommunication.timing.TimingFactory.eINSTANCE.createRequestControlledTiming();
	}

	public autosar3x.commonstructure.resourceconsumption.ResourceConsumption createResourceConsumption() {
		return autosar3x.commonstructure.resourceconsumption.ResourceconsumptionFactory.eINSTANCE.createResourceConsumption();
	}

	public autosar3x.swcomponent.swcinternalbehavior.servicemapping.RoleBasedPPortAssignment createRoleBasedPPortAssignment() {
		return autosar3x.swcomponent.swcinternalbehavior.servicemapping.ServicemappingFactory.eINSTANCE.createRoleBasedPPortAssignment();
	}

	public autosar3x.swcomponent.swcinternalbehavior.servicemapping.RoleBasedRPortAssignment createRoleBasedRPortAssignment() {
		return autosar3x.swcomponent.swcinternalbehavior.servicemapping.ServicemappingFactory.eINSTANCE.createRoleBasedRPortAssignment();
	}

	public autosar3x.swcomponent.swcinternalbehavior.RunnableEntity createRunnableEntity() {
		return autosar3x.swcomponent.swcinternalbehavior.SwcinternalbehaviorFactory.eINSTANCE.createRunnableEntity();
	}

	public autosar3x.genericstructure.commonpatterns.specialdata.Sd createSd() {
		return autosar3x.genericstructure.commonpatterns.specialdata.SpecialdataFactory.eINSTANCE.createSd();
	}

	public autosar3x.genericstructure.commonpatterns.specialdata.Sdg createSdg() {
		return autosar3x.genericstructure.commonpatterns.specialdata.SpecialdataFactory.eINSTANCE.createSdg();
	}

	public autosar3x.genericstructure.commonpatterns.specialdata.SdgContents createSdgContents() {
		return autosar3x.genericstructure.commonpatterns.specialdata.SpecialdataFactory.eINSTANCE.createSdgContents();
	}

	public autosar3x.swcomponent.portinterface.SenderReceiverInterface createSenderReceiverInterface() {
		return autosar3x.swcomponent.portinterface.PortinterfaceFactory.eINSTANCE.createSenderReceiverInterface();
	}

	public autosar3x.system.datamapping.SenderReceiverToSignalGroupMapping createSenderReceiverToSignalGroupMapping() {
		return autosar3x.system.datamapping.DatamappingFactory.eINSTANCE.createSenderReceiverToSignalGroupMapping();
	}

	public autosar3x.system.datamapping.instanceref.SenderReceiverToSignalGroupMappingDataElement createSenderReceiverToSignalGroupMappingDataElement() {
		return autosar3x.system.datamapping.instanceref.InstancerefFactory.eINSTANCE.createSenderReceiverToSignalGroupMappingDataElement();
	}

	public autosar3x.system.datamapping.SenderReceiverToSignalMapping createSenderReceiverToSignalMapping() {
		return autosar3x.system.datamapping.DatamappingFactory.eINSTANCE.createSenderReceiverToSignalMapping();
	}

	public autosar3x.system.datamapping.instanceref.SenderReceiverToSignalMappingDataElement createSenderReceiverToSignalMappingDataElement() {
		return autosar3x.system.datamapping.instanceref.InstancerefFactory.eINSTANCE.createSenderReceiverToSignalMappingDataElement();
	}

	public autosar3x.swcomponent.components.SensorActuatorSoftwareComponentType createSensorActuatorSoftwareComponentType() {
		return autosar3x.swcomponent.components.ComponentsFactory.eINSTANCE.createSensorActuatorSoftwareComponentType();
	}

	public autosar3x.system.signalpaths.SeparateSignalPath createSeparateSignalPath() {
		return autosar3x.system.signalpaths.SignalpathsFactory.eINSTANCE.createSeparateSignalPath();
	}

	public autosar3x.swcomponent.swcinternalbehavior.servercall.instanceref.ServerCallPointOperation createServerCallPointOperation() {
		return autosar3x.swcomponent.swcinternalbehavior.servercall.instanceref.InstancerefFactory.eINSTANCE.createServerCallPointOperation();
	}

	public autosar3x.swcomponent.communication.ServerComSpec createServerComSpec() {
		return autosar3x.swcomponent.communication.CommunicationFactory.eINSTANCE.createServerComSpec();
	}

	public autosar3x.swcomponent.services.ServiceComponentPrototype createServiceComponentPrototype() {
		return autosar3x.swcomponent.services.ServicesFactory.eINSTANCE.createServiceComponentPrototype();
	}

	public autosar3x.swcomponent.components.ServiceComponentType createServiceComponentType() {
		return autosar3x.swcomponent.components.ComponentsFactory.eINSTANCE.createServiceComponentType();
	}

	public autosar3x.swcomponent.composition.ServiceConnectorPrototype createServiceConnectorPrototype() {
		return autosar3x.swcomponent.composition.CompositionFactory.eINSTANCE.createServiceConnectorPrototype();
	}

	public autosar3x.swcomponent.composition.instanceref.ServiceConnectorPrototypeApplicationPort createServiceConnectorPrototypeApplicationPort() {
		return autosar3x.swcomponent.composition.instanceref.InstancerefFactory.eINSTANCE.createServiceConnectorPrototypeApplicationPort();
	}

	public autosar3x.swcomponent.composition.instanceref.ServiceConnectorPrototypeServicePort createServiceConnectorPrototypeServicePort() {
		return autosar3x.swcomponent.composition.instanceref.InstancerefFactory.eINSTANCE.createServiceConnectorPrototypeServicePort();
	}

	public autosar3x.commonstructure.serviceneeds.ServiceNeeds createServiceNeeds() {
		return autosar3x.commonstructure.serviceneeds.ServiceneedsFactory.eINSTANCE.createServiceNeeds();
	}

	public autosar3x.system.fibex.fibexcore.corecommunication.SignalIPdu createSignalIPdu() {
		return autosar3x.system.fibex.fibexcore.corecommunication.CorecommunicationFactory.eINSTANCE.createSignalIPdu();
	}

	public autosar3x.system.fibex.fibex4multiplatform.SignalMapping createSignalMapping() {
		return autosar3x.system.fibex.fibex4multiplatform.Fibex4multiplatformFactory.eINSTANCE.createSignalMapping();
	}

	public autosar3x.system.fibex.fibexcore.corecommunication.SignalPort createSignalPort() {
		return autosar3x.system.fibex.fibexcore.corecommunication.CorecommunicationFactory.eINSTANCE.createSignalPort();
	}

	public autosar3x.genericstructure.commonpatterns.singlelanguagedata.SlData10 createSlData10() {
		return autosar3x.genericstructure.commonpatterns.singlelanguagedata.SinglelanguagedataFactory.eINSTANCE.createSlData10();
	}

	public autosar3x.system.SoftwareComposition createSoftwareComposition() {
		return autosar3x.system.SystemFactory.eINSTANCE.createSoftwareComposition();
	}

	public autosar3x.commonstructure.implementation.SoftwareContext createSoftwareContext() {
		return autosar3x.commonstructure.implementation.ImplementationFactory.eINSTANCE.createSoftwareContext();
	}

	public autosar3x.system.fibex.fibex4multiplatform.SourceIPduRef createSourceIPduRef() {
		return autosar3x.system.fibex.fibex4multiplatform.Fibex4multiplatformFactory.eINSTANCE.createSourceIPduRef();
	}

	public autosar3x.swcomponent.datatype.constants.StringLiteral createStringLiteral() {
		return autosar3x.swcomponent.datatype.constants.ConstantsFactory.eINSTANCE.createStringLiteral();
	}

	public autosar3x.swcomponent.datatype.datatypes.StringType createStringType() {
		return autosar3x.swcomponent.datatype.datatypes.DatatypesFactory.eINSTANCE.createStringType();
	}

	public autosar3x.commonstructure.serviceneeds.SupervisedEntityNeeds createSupervisedEntityNeeds() {
		return autosar3x.commonstructure.serviceneeds.ServiceneedsFactory.eINSTANCE.createSupervisedEntityNeeds();
	}

	public autosar3x.commonstructure.datadefproperties.SwArraysize createSwArraysize() {
		return autosar3x.commonstructure.datadefproperties.DatadefpropertiesFactory.eINSTANCE.createSwArraysize();
	}

	public autosar3x.commonstructure.axis.SwCalprmAxisSet createSwCalprmAxisSet() {
		return autosar3x.commonstructure.axis.AxisFactory.eINSTANCE.createSwCalprmAxisSet();
	}

	public autosar3x.system.swmapping.instanceref.SwCompToEcuMappingComponent createSwCompToEcuMappingComponent() {
		return autosar3x.system.swmapping.instanceref.InstancerefFactory.eINSTANCE.createSwCompToEcuMappingComponent();
	}

	public autosar3x.system.swmapping.instanceref.SwCompToImplMappingComponent createSwCompToImplMappingComponent() {
		return autosar3x.system.swmapping.instanceref.InstancerefFactory.eINSTANCE.createSwCompToImplMappingComponent();
	}

	public autosar3x.commonstructure.datadefproperties.SwDataDefProps createSwDataDefProps() {
		return autosar3x.commonstructure.datadefproperties.DatadefpropertiesFactory.eINSTANCE.createSwDataDefProps();
	}

	public autosar3x.commonstructure.axis.SwGenericAxisParamValue createSwGenericAxisParamValue() {
		return autosar3x.commonstructure.axis.AxisFactory.eINSTANCE.createSwGenericAxisParamValue();
	}

	public autosar3x.commonstructure.datadefproperties.SwPointer createSwPointer() {
		return autosar3x.commonstructure.datadefproperties.DatadefpropertiesFactory.eINSTANCE.createSwPointer();
	}

	public autosar3x.commonstructure.serviceprocesstask.SwServiceArg createSwServiceArg() {
		return autosar3x.commonstructure.serviceprocesstask.ServiceprocesstaskFactory.eINSTANCE.createSwServiceArg();
	}

	public autosar3x.commonstructure.serviceprocesstask.SwServiceProps createSwServiceProps() {
		return autosar3x.commonstructure.serviceprocesstask.ServiceprocesstaskFactory.eINSTANCE.createSwServiceProps();
	}

	public autosar3x.commonstructure.datadefproperties.SwVariableRef createSwVariableRef() {
		return autosar3x.commonstructure.datadefproperties.DatadefpropertiesFactory.eINSTANCE.createSwVariableRef();
	}

	public autosar3x.swcomponent.swcimplementation.SwcImplementation createSwcImplementation() {
		return autosar3x.swcomponent.swcimplementation.SwcimplementationFactory.eINSTANCE.createSwcImplementation();
	}

	public autosar3x.swcomponent.swcinternalbehavior.servicemapping.SwcNvBlockNeeds createSwcNvBlockNeeds() {
		return autosar3x.swcomponent.swcinternalbehavior.servicemapping.ServicemappingFactory.eINSTANCE.createSwcNvBlockNeeds();
	}

	public autosar3x.system.swmapping.SwcToEcuMapping createSwcToEcuMapping() {
		return autosar3x.system.swmapping.SwmappingFactory.eINSTANCE.createSwcToEcuMapping();
	}

	public autosar3x.system.swmapping.SwcToImplMapping createSwcToImplMapping() {
		return autosar3x.system.swmapping.SwmappingFactory.eINSTANCE.createSwcToImplMapping();
	}

	public autosar3x.system.signalpaths.SwcToSwcOperationArguments createSwcToSwcOperationArguments() {
		return autosar3x.system.signalpaths.SignalpathsFactory.eINSTANCE.createSwcToSwcOperationArguments();
	}

	public autosar3x.system.signalpaths.instanceref.SwcToSwcOperationArgumentsOperation createSwcToSwcOperationArgumentsOperation() {
		return autosar3x.system.signalpaths.instanceref.InstancerefFactory.eINSTANCE.createSwcToSwcOperationArgumentsOperation();
	}

	public autosar3x.system.signalpaths.SwcToSwcSignal createSwcToSwcSignal() {
		return autosar3x.system.signalpaths.SignalpathsFactory.eINSTANCE.createSwcToSwcSignal();
	}

	public autosar3x.system.signalpaths.instanceref.SwcToSwcSignalDataElement createSwcToSwcSignalDataElement() {
		return autosar3x.system.signalpaths.instanceref.InstancerefFactory.eINSTANCE.createSwcToSwcSignalDataElement();
	}

	public autosar3x.ecucparameterdef.SymbolicNameReferenceParamDef createSymbolicNameReferenceParamDef() {
		return autosar3x.ecucparameterdef.EcucparameterdefFactory.eINSTANCE.createSymbolicNameReferenceParamDef();
	}

	public autosar3x.swcomponent.swcinternalbehavior.servercall.SynchronousServerCallPoint createSynchronousServerCallPoint() {
		return autosar3x.swcomponent.swcinternalbehavior.servercall.ServercallFactory.eINSTANCE.createSynchronousServerCallPoint();
	}

	public autosar3x.system.System createSystem() {
		return autosar3x.system.SystemFactory.eINSTANCE.createSystem();
	}

	public autosar3x.system.SystemMapping createSystemMapping() {
		return autosar3x.system.SystemFactory.eINSTANCE.createSystemMapping();
	}

	public autosar3x.system.fibex.fibexcore.corecommunication.SystemSignal createSystemSignal() {
		return autosar3x.system.fibex.fibexcore.corecommunication.CorecommunicationFactory.eINSTANCE.createSystemSignal();
	}

	public autosar3x.system.fibex.fibexcore.corecommunication.SystemSignalGroup createSystemSignalGroup() {
		return autosar3x.system.fibex.fibexcore.corecommunication.CorecommunicationFactory.eINSTANCE.createSystemSignalGroup();
	}

	public autosar3x.system.fibex.fibex4multiplatform.TargetIPduRef createTargetIPduRef() {
		return autosar3x.system.fibex.fibex4multiplatform.Fibex4multiplatformFactory.eINSTANCE.createTargetIPduRef();
	}

	public autosar3x.ecuresource.basicelements.Temperature createTemperature() {
		return autosar3x.ecuresource.basicelements.BasicelementsFactory.eINSTANCE.createTemperature();
	}

	public autosar3x.ecuresource.basicelements.TimeRange createTimeRange() {
		return autosar3x.ecuresource.basicelements.BasicelementsFactory.eINSTANCE.createTimeRange();
	}

	public autosar3x.system.fibex.fibexcore.corecommunication.timing.TimeRangeType createTimeRangeType() {
		return autosar3x.system.fibex.fibexcore.corecommunication.timing.TimingFactory.eINSTANCE.createTimeRangeType();
	}

	public autosar3x.swcomponent.swcinternalbehavior.rteevents.TimingEvent createTimingEvent() {
		return autosar3x.swcomponent.swcinternalbehavior.rteevents.RteeventsFactory.eINSTANCE.createTimingEvent();
	}

	public autosar3x.swcomponent.communication.TransmissionAcknowledgementRequest createTransmissionAcknowledgementRequest() {
		return autosar3x.swcomponent.communication.CommunicationFactory.eINSTANCE.createTransmissionAcknowledgementRequest();
	}

	public autosar3x.system.fibex.fibexcore.corecommunication.timing.TransmissionModeCondition createTransmissionModeCondition() {
		return autosar3x.system.fibex.fibexcore.corecommunication.timing.TimingFactory.eINSTANCE.createTransmissionModeCondition();
	}

	public autosar3x.system.fibex.fibexcore.corecommunication.timing.TransmissionModeDeclaration createTransmissionModeDeclaration() {
		return autosar3x.system.fibex.fibexcore.corecommunication.timing.TimingFactory.eINSTANCE.createTransmissionModeDeclaration();
	}

	public autosar3x.system.fibex.fibexcore.corecommunication.timing.TransmissionModeFalseTiming createTransmissionModeFalseTiming() {
		return autosar3x.system.fibex.fibexcore.corecommunication.timing.TimingFactory.eINSTANCE.createTransmissionModeFalseTiming();
	}

	public autosar3x.system.fibex.fibex4lin.lincommunication.UnassignFrameIdTiming createUnassignFrameIdTiming() {
		return autosar3x.system.fibex.fibex4lin.lincommunication.LincommunicationFactory.eINSTANCE.createUnassignFrameIdTiming();
	}

	public autosar3x.swcomponent.communication.UnqueuedReceiverComSpec createUnqueuedReceiverComSpec() {
		return autosar3x.swcomponent.communication.CommunicationFactory.eINSTANCE.createUnqueuedReceiverComSpec();
	}

	public autosar3x.swcomponent.communication.UnqueuedSenderComSpec createUnqueuedSenderComSpec() {
		return autosar3x.swcomponent.communication.CommunicationFactory.eINSTANCE.createUnqueuedSenderComSpec();
	}

	public autosar3x.swcomponent.datatype.valuemodel.Vf createVf() {
		return autosar3x.swcomponent.datatype.valuemodel.ValuemodelFactory.eINSTANCE.createVf();
	}

	public autosar3x.swcomponent.datatype.valuemodel.Vt createVt() {
		return autosar3x.swcomponent.datatype.valuemodel.ValuemodelFactory.eINSTANCE.createVt();
	}
}
