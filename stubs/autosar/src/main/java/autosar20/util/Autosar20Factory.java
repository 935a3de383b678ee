/*
 * Stand-in for Artop's (not served) release factory of AUTOSAR 2.0: creates any class of autosar20.*
 * (create(EClass) by the class's own package factory, and createX() for the classes that the
 * callers create through it).
 */
package autosar20.util;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

public class Autosar20Factory extends EFactoryImpl {

	public static final Autosar20Factory eINSTANCE = new Autosar20Factory();

	@Override
	public EObject create(EClass eClass) {
		return eClass.getEPackage().getEFactoryInstance().create(eClass);
	}

	public autosar20.genericstructure.infrastructure.ARPackage createARPackage() {
		return autosar20.genericstructure.infrastructure.InfrastructureFactory.eINSTANCE.createARPackage();
	}

	public autosar20.genericstructure.commonpatterns.admindata.AdminData createAdminData() {
		return autosar20.genericstructure.commonpatterns.admindata.AdmindataFactory.eINSTANCE.createAdminData();
	}

	public autosar20.swcomponent.datatype.constants.ArraySpecification createArraySpecification() {
		return autosar20.swcomponent.datatype.constants.ConstantsFactory.eINSTANCE.createArraySpecification();
	}

	public autosar20.swcomponent.datatype.datatypes.ArrayType createArrayType() {
		return autosar20.swcomponent.datatype.datatypes.DatatypesFactory.eINSTANCE.createArrayType();
	}

	public autosar20.swcomponent.composition.AssemblyConnectorPrototype createAssemblyConnectorPrototype() {
		return autosar20.swcomponent.composition.CompositionFactory.eINSTANCE.createAssemblyConnectorPrototype();
	}

	public autosar20.swcomponent.composition.instanceref.AssemblyConnectorPrototypeProvider createAssemblyConnectorPrototypeProvider() {
		return autosar20.swcomponent.composition.instanceref.InstancerefFactory.eINSTANCE.createAssemblyConnectorPrototypeProvider();
	}

	public autosar20.swcomponent.composition.instanceref.AssemblyConnectorPrototypeRequester createAssemblyConnectorPrototypeRequester() {
		return autosar20.swcomponent.composition.instanceref.InstancerefFactory.eINSTANCE.createAssemblyConnectorPrototypeRequester();
	}

	public autosar20.swcomponent.internalbehavior.servercall.AsynchronousServerCallPoint createAsynchronousServerCallPoint() {
		return autosar20.swcomponent.internalbehavior.servercall.ServercallFactory.eINSTANCE.createAsynchronousServerCallPoint();
	}

	public autosar20.swcomponent.internalbehavior.rteevents.AsynchronousServerCallReturnsEvent createAsynchronousServerCallReturnsEvent() {
		return autosar20.swcomponent.internalbehavior.rteevents.RteeventsFactory.eINSTANCE.createAsynchronousServerCallReturnsEvent();
	}

	public autosar20.swcomponent.components.AtomicSoftwareComponentType createAtomicSoftwareComponentType() {
		return autosar20.swcomponent.components.ComponentsFactory.eINSTANCE.createAtomicSoftwareComponentType();
	}

	public autosar20.swcomponent.datatype.constants.BooleanLiteral createBooleanLiteral() {
		return autosar20.swcomponent.datatype.constants.ConstantsFactory.eINSTANCE.createBooleanLiteral();
	}

	public autosar20.swcomponent.datatype.datatypes.BooleanType createBooleanType() {
		return autosar20.swcomponent.datatype.datatypes.DatatypesFactory.eINSTANCE.createBooleanType();
	}

	public autosar20.swcomponent.datatype.constants.CharLiteral createCharLiteral() {
		return autosar20.swcomponent.datatype.constants.ConstantsFactory.eINSTANCE.createCharLiteral();
	}

	public autosar20.swcomponent.datatype.datatypes.CharType createCharType() {
		return autosar20.swcomponent.datatype.datatypes.DatatypesFactory.eINSTANCE.createCharType();
	}

	public autosar20.swcomponent.communication.instanceref.ClientServerConnectorComSpecOperation createClientServerConnectorComSpecOperation() {
		return autosar20.swcomponent.communication.instanceref.InstancerefFactory.eINSTANCE.createClientServerConnectorComSpecOperation();
	}

	public autosar20.swcomponent.datatype.computationmethod.CompuConstFormulaContent createCompuConstFormulaContent() {
		return autosar20.swcomponent.datatype.computationmethod.ComputationmethodFactory.eINSTANCE.createCompuConstFormulaContent();
	}

	public autosar20.swcomponent.datatype.computationmethod.CompuConstNumericContent createCompuConstNumericContent() {
		return autosar20.swcomponent.datatype.computationmethod.ComputationmethodFactory.eINSTANCE.createCompuConstNumericContent();
	}

	public autosar20.swcomponent.datatype.computationmethod.CompuConstTextContent createCompuConstTextContent() {
		return autosar20.swcomponent.datatype.computationmethod.ComputationmethodFactory.eINSTANCE.createCompuConstTextContent();
	}

	public autosar20.swcomponent.datatype.computationmethod.CompuScales createCompuScales() {
		return autosar20.swcomponent.datatype.computationmethod.ComputationmethodFactory.eINSTANCE.createCompuScales();
	}

	public autosar20.swcomponent.datatype.constants.ConstantSpecification createConstantSpecification() {
		return autosar20.swcomponent.datatype.constants.ConstantsFactory.eINSTANCE.createConstantSpecification();
	}

	public autosar20.swcomponent.portinterface.DataElementPrototype createDataElementPrototype() {
		return autosar20.swcomponent.portinterface.PortinterfaceFactory.eINSTANCE.createDataElementPrototype();
	}

	public autosar20.swcomponent.internalbehavior.dataelements.DataReadAccess createDataReadAccess() {
		return autosar20.swcomponent.internalbehavior.dataelements.DataelementsFactory.eINSTANCE.createDataReadAccess();
	}

	public autosar20.swcomponent.internalbehavior.dataelements.instanceref.DataReadAccessDataElement createDataReadAccessDataElement() {
		return autosar20.swcomponent.internalbehavior.dataelements.instanceref.InstancerefFactory.eINSTANCE.createDataReadAccessDataElement();
	}

	public autosar20.swcomponent.internalbehavior.rteevents.DataReceiveErrorEvent createDataReceiveErrorEvent() {
		return autosar20.swcomponent.internalbehavior.rteevents.RteeventsFactory.eINSTANCE.createDataReceiveErrorEvent();
	}

	public autosar20.swcomponent.internalbehavior.rteevents.instanceref.DataReceiveErrorEventData createDataReceiveErrorEventData() {
		return autosar20.swcomponent.internalbehavior.rteevents.instanceref.InstancerefFactory.eINSTANCE.createDataReceiveErrorEventData();
	}

	public autosar20.swcomponent.internalbehavior.dataelements.DataReceivePoint createDataReceivePoint() {
		return autosar20.swcomponent.internalbehavior.dataelements.DataelementsFactory.eINSTANCE.createDataReceivePoint();
	}

	public autosar20.swcomponent.internalbehavior.dataelements.instanceref.DataReceivePointDataElement createDataReceivePointDataElement() {
		return autosar20.swcomponent.internalbehavior.dataelements.instanceref.InstancerefFactory.eINSTANCE.createDataReceivePointDataElement();
	}

	public autosar20.swcomponent.internalbehavior.rteevents.DataReceivedEvent createDataReceivedEvent() {
		return autosar20.swcomponent.internalbehavior.rteevents.RteeventsFactory.eINSTANCE.createDataReceivedEvent();
	}

	public autosar20.swcomponent.internalbehavior.rteevents.instanceref.DataReceivedEventData createDataReceivedEventData() {
		return autosar20.swcomponent.internalbehavior.rteevents.instanceref.InstancerefFactory.eINSTANCE.createDataReceivedEventData();
	}

	public autosar20.swcomponent.internalbehavior.rteevents.DataSendCompletedEvent createDataSendCompletedEvent() {
		return autosar20.swcomponent.internalbehavior.rteevents.RteeventsFactory.eINSTANCE.createDataSendCompletedEvent();
	}

	public autosar20.swcomponent.internalbehavior.dataelements.DataSendPoint createDataSendPoint() {
		return autosar20.swcomponent.internalbehavior.dataelements.DataelementsFactory.eINSTANCE.createDataSendPoint();
	}

	public autosar20.swcomponent.internalbehavior.dataelements.instanceref.DataSendPointDataElement createDataSendPointDataElement() {
		return autosar20.swcomponent.internalbehavior.dataelements.instanceref.InstancerefFactory.eINSTANCE.createDataSendPointDataElement();
	}

	public autosar20.swcomponent.internalbehavior.dataelements.DataWriteAccess createDataWriteAccess() {
		return autosar20.swcomponent.internalbehavior.dataelements.DataelementsFactory.eINSTANCE.createDataWriteAccess();
	}

	public autosar20.swcomponent.internalbehavior.dataelements.instanceref.DataWriteAccessDataElement createDataWriteAccessDataElement() {
		return autosar20.swcomponent.internalbehavior.dataelements.instanceref.InstancerefFactory.eINSTANCE.createDataWriteAccessDataElement();
	}

	public autosar20.swcomponent.composition.DelegationConnectorPrototype createDelegationConnectorPrototype() {
		return autosar20.swcomponent.composition.CompositionFactory.eINSTANCE.createDelegationConnectorPrototype();
	}

	public autosar20.swcomponent.composition.instanceref.DelegationConnectorPrototypePort createDelegationConnectorPrototypePort() {
		return autosar20.swcomponent.composition.instanceref.InstancerefFactory.eINSTANCE.createDelegationConnectorPrototypePort();
	}

	public autosar20.genericstructure.commonpatterns.admindata.DocRevision createDocRevision() {
		return autosar20.genericstructure.commonpatterns.admindata.AdmindataFactory.eINSTANCE.createDocRevision();
	}

	public autosar20.swcomponent.implementation.HardwareConfiguration createHardwareConfiguration() {
		return autosar20.swcomponent.implementation.ImplementationFactory.eINSTANCE.createHardwareConfiguration();
	}

	public autosar20.ecucdescription.instanceref.InstanceReferenceValueValue createInstanceReferenceValueValue() {
		return autosar20.ecucdescription.instanceref.InstancerefFactory.eINSTANCE.createInstanceReferenceValueValue();
	}

	public autosar20.swcomponent.datatype.constants.IntegerLiteral createIntegerLiteral() {
		return autosar20.swcomponent.datatype.constants.ConstantsFactory.eINSTANCE.createIntegerLiteral();
	}

	public autosar20.swcomponent.datatype.datatypes.IntegerType createIntegerType() {
		return autosar20.swcomponent.datatype.datatypes.DatatypesFactory.eINSTANCE.createIntegerType();
	}

	public autosar20.swcomponent.implementation.InterRunnableVariable createInterRunnableVariable() {
		return autosar20.swcomponent.implementation.ImplementationFactory.eINSTANCE.createInterRunnableVariable();
	}

	public autosar20.swcomponent.internalbehavior.InternalBehavior createInternalBehavior() {
		return autosar20.swcomponent.internalbehavior.InternalbehaviorFactory.eINSTANCE.createInternalBehavior();
	}

	public autosar20.swcomponent.datatype.localconstraints.Limit createLimit() {
		return autosar20.swcomponent.datatype.localconstraints.LocalconstraintsFactory.eINSTANCE.createLimit();
	}

	public autosar20.genericstructure.commonpatterns.multilanguagedata.MlData10 createMlData10() {
		return autosar20.genericstructure.commonpatterns.multilanguagedata.MultilanguagedataFactory.eINSTANCE.createMlData10();
	}

	public autosar20.genericstructure.commonpatterns.multilanguagedata.MlData2 createMlData2() {
		return autosar20.genericstructure.commonpatterns.multilanguagedata.MultilanguagedataFactory.eINSTANCE.createMlData2();
	}

	public autosar20.genericstructure.commonpatterns.multilanguagedata.MlData4 createMlData4() {
		return autosar20.genericstructure.commonpatterns.multilanguagedata.MultilanguagedataFactory.eINSTANCE.createMlData4();
	}

	public autosar20.swcomponent.internalbehavior.rteevents.ModeDisablingDependency createModeDisablingDependency() {
		return autosar20.swcomponent.internalbehavior.rteevents.RteeventsFactory.eINSTANCE.createModeDisablingDependency();
	}

	public autosar20.swcomponent.modedeclaration.instanceref.ModeDisablingDependencyDependentOnMode createModeDisablingDependencyDependentOnMode() {
		return autosar20.swcomponent.modedeclaration.instanceref.InstancerefFactory.eINSTANCE.createModeDisablingDependencyDependentOnMode();
	}

	public autosar20.swcomponent.internalbehavior.rteevents.ModeSwitchEvent createModeSwitchEvent() {
		return autosar20.swcomponent.internalbehavior.rteevents.RteeventsFactory.eINSTANCE.createModeSwitchEvent();
	}

	public autosar20.swcomponent.internalbehavior.rteevents.instanceref.ModeSwitchEventMode createModeSwitchEventMode() {
		return autosar20.swcomponent.internalbehavior.rteevents.instanceref.InstancerefFactory.eINSTANCE.createModeSwitchEventMode();
	}

	public autosar20.swcomponent.datatype.constants.OpaqueLiteral createOpaqueLiteral() {
		return autosar20.swcomponent.datatype.constants.ConstantsFactory.eINSTANCE.createOpaqueLiteral();
	}

	public autosar20.swcomponent.datatype.datatypes.OpaqueType createOpaqueType() {
		return autosar20.swcomponent.datatype.datatypes.DatatypesFactory.eINSTANCE.createOpaqueType();
	}

	public autosar20.swcomponent.internalbehavior.rteevents.OperationInvokedEvent createOperationInvokedEvent() {
		return autosar20.swcomponent.internalbehavior.rteevents.RteeventsFactory.eINSTANCE.createOperationInvokedEvent();
	}

	public autosar20.swcomponent.internalbehavior.rteevents.instanceref.OperationInvokedEventOperation createOperationInvokedEventOperation() {
		return autosar20.swcomponent.internalbehavior.rteevents.instanceref.InstancerefFactory.eINSTANCE.createOperationInvokedEventOperation();
	}

	public autosar20.swcomponent.components.PPortPrototype createPPortPrototype() {
		return autosar20.swcomponent.components.ComponentsFactory.eINSTANCE.createPPortPrototype();
	}

	public autosar20.swcomponent.components.RPortPrototype createRPortPrototype() {
		return autosar20.swcomponent.components.ComponentsFactory.eINSTANCE.createRPortPrototype();
	}

	public autosar20.swcomponent.datatype.constants.RealLiteral createRealLiteral() {
		return autosar20.swcomponent.datatype.constants.ConstantsFactory.eINSTANCE.createRealLiteral();
	}

	public autosar20.swcomponent.datatype.datatypes.RealType createRealType() {
		return autosar20.swcomponent.datatype.datatypes.DatatypesFactory.eINSTANCE.createRealType();
	}

	public autosar20.swcomponent.datatype.datatypes.RecordElement createRecordElement() {
		return autosar20.swcomponent.datatype.datatypes.DatatypesFactory.eINSTANCE.createRecordElement();
	}

	public autosar20.swcomponent.datatype.constants.RecordSpecification createRecordSpecification() {
		return autosar20.swcomponent.datatype.constants.ConstantsFactory.eINSTANCE.createRecordSpecification();
	}

	public autosar20.swcomponent.datatype.datatypes.RecordType createRecordType() {
		return autosar20.swcomponent.datatype.datatypes.DatatypesFactory.eINSTANCE.createRecordType();
	}

	public autosar20.swcomponent.internalbehavior.RunnableEntity createRunnableEntity() {
		return autosar20.swcomponent.internalbehavior.InternalbehaviorFactory.eINSTANCE.createRunnableEntity();
	}

	public autosar20.swcomponent.internalbehavior.exclusivearea.RunnableEntityCanEnterExclusiveArea createRunnableEntityCanEnterExclusiveArea() {
		return autosar20.swcomponent.internalbehavior.exclusivearea.ExclusiveareaFactory.eINSTANCE.createRunnableEntityCanEnterExclusiveArea();
	}

	public autosar20.swcomponent.internalbehavior.exclusivearea.RunnableEntityRunsInExclusiveArea createRunnableEntityRunsInExclusiveArea() {
		return autosar20.swcomponent.internalbehavior.exclusivearea.ExclusiveareaFactory.eINSTANCE.createRunnableEntityRunsInExclusiveArea();
	}

	public autosar20.swcomponent.applicationattributes.instanceref.SenderReceiverAnnotationDataElement createSenderReceiverAnnotationDataElement() {
		return autosar20.swcomponent.applicationattributes.instanceref.InstancerefFactory.eINSTANCE.createSenderReceiverAnnotationDataElement();
	}

	public autosar20.swcomponent.communication.instanceref.SenderReceiverConnectorComSpecDataElement createSenderReceiverConnectorComSpecDataElement() {
		return autosar20.swcomponent.communication.instanceref.InstancerefFactory.eINSTANCE.createSenderReceiverConnectorComSpecDataElement();
	}

	public autosar20.swcomponent.portinterface.SenderReceiverInterface createSenderReceiverInterface() {
		return autosar20.swcomponent.portinterface.PortinterfaceFactory.eINSTANCE.createSenderReceiverInterface();
	}

	public autosar20.swcomponent.internalbehavior.servercall.instanceref.ServerCallPointOperation createServerCallPointOperation() {
		return autosar20.swcomponent.internalbehavior.servercall.instanceref.InstancerefFactory.eINSTANCE.createServerCallPointOperation();
	}

	public autosar20.genericstructure.commonpatterns.singlelanguagedata.SlData2 createSlData2() {
		return autosar20.genericstructure.commonpatterns.singlelanguagedata.SinglelanguagedataFactory.eINSTANCE.createSlData2();
	}

	public autosar20.genericstructure.commonpatterns.singlelanguagedata.SlData4 createSlData4() {
		return autosar20.genericstructure.commonpatterns.singlelanguagedata.SinglelanguagedataFactory.eINSTANCE.createSlData4();
	}

	public autosar20.swcomponent.implementation.SoftwareContext createSoftwareContext() {
		return autosar20.swcomponent.implementation.ImplementationFactory.eINSTANCE.createSoftwareContext();
	}

	public autosar20.swcomponent.datatype.constants.StringLiteral createStringLiteral() {
		return autosar20.swcomponent.datatype.constants.ConstantsFactory.eINSTANCE.createStringLiteral();
	}

	public autosar20.swcomponent.datatype.datatypes.StringType createStringType() {
		return autosar20.swcomponent.datatype.datatypes.DatatypesFactory.eINSTANCE.createStringType();
	}

	public autosar20.system.swmapping.SwCompToEcuMapping createSwCompToEcuMapping() {
		return autosar20.system.swmapping.SwmappingFactory.eINSTANCE.createSwCompToEcuMapping();
	}

	public autosar20.system.swmapping.instanceref.SwCompToEcuMappingComponent createSwCompToEcuMappingComponent() {
		return autosar20.system.swmapping.instanceref.InstancerefFactory.eINSTANCE.createSwCompToEcuMappingComponent();
	}

	public autosar20.system.swmapping.instanceref.SwCompToEcuMappingEcuInstance createSwCompToEcuMappingEcuInstance() {
		return autosar20.system.swmapping.instanceref.InstancerefFactory.eINSTANCE.createSwCompToEcuMappingEcuInstance();
	}

	public autosar20.swcomponent.internalbehavior.servercall.SynchronousServerCallPoint createSynchronousServerCallPoint() {
		return autosar20.swcomponent.internalbehavior.servercall.ServercallFactory.eINSTANCE.createSynchronousServerCallPoint();
	}

	public autosar20.swcomponent.internalbehavior.rteevents.TimingEvent createTimingEvent() {
		return autosar20.swcomponent.internalbehavior.rteevents.RteeventsFactory.eINSTANCE.createTimingEvent();
	}

	public autosar20.swcomponent.datatype.valuemodel.Vf createVf() {
		return autosar20.swcomponent.datatype.valuemodel.ValuemodelFactory.eINSTANCE.createVf();
	}

	public autosar20.swcomponent.datatype.valuemodel.Vt createVt() {
		return autosar20.swcomponent.datatype.valuemodel.ValuemodelFactory.eINSTANCE.createVt();
	}
}
