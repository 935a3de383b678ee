/*
 * Holds localized UI text in public static String fields. When the class is first used, its static
 * initializer passes the class to NLS. NLS reads the properties bundle named by BUNDLE_NAME and
 * assigns each field the value stored under the key equal to that field's name. Callers read the
 * fields directly, so touching the class is the only step needed before a value is available. No
 * shown code writes the fields after loading.
 */
package com.calveria.ab.common.ui.messages;

import org.eclipse.osgi.util.NLS;

/**
 * Extends NLS so the static initializer can call initializeMessages. All state lives in static
 * fields shared by every reader of this class.
 */
public class AatUIMessages extends NLS {
	/**
	 * NLS turns this dotted base name into a resource path ending in .properties and loads it
	 * through this class's loader, preferring locale-suffixed variants. If the string no longer
	 * points at an existing file, every field receives the NLS missing-message text.
	 */
	private static final String BUNDLE_NAME = "com.calveria.ab.aat.ui.messages.AatUIMessages"; //$NON-NLS-1$

	/**
	 * Each field name is the exact, case-sensitive key looked up in the bundle. Fields must stay
	 * public, static and non-final, because NLS assigns them reflectively.
	 */
	public static String createAccessPoint_explicit;
	public static String createAccessPoint_implicit;
	public static String createComponentPrototype;
	public static String createComponentPrototype_ApplicationSoftware;
	public static String createComponentPrototype_AtomicSoftware;
	public static String createComponentPrototype_CalPrm;
	public static String createComponentPrototype_CompositeSoftware;
	public static String createComponentPrototype_SensorActuatorSoftware;
	public static String createComponentPrototype_Service;
	public static String createComponentType_AtomicSoftware;
	public static String createComponentType_Calprm;
	public static String createComponentType_ComplexDeviceDriver;
	public static String createComponentType_EcuAbstraction;
	public static String createComponentType_SensorActuatorSoftware;
	public static String createComponentType_Service;
	public static String createComSpec_Client;
	public static String createComSpec_Receiver;
	public static String createComSpec_Sender;
	public static String createComSpec_Server;
	public static String createComSpecs;
	public static String createConstant;
	public static String createDataType;
	public static String createDataType_categoriesPage_desc;
	public static String createDataType_categoriesPage_group;
	public static String createDataType_categoriesPage_title;
	public static String createDataType_arrayPage_desc;
	public static String createDataType_arrayPage_title;
	public static String createDataType_booleanPage_desc;
	public static String createDataType_booleanPage_title;
	public static String createDataType_charPage_desc;
	public static String createDataType_charPage_title;
	public static String createDataType_integerPage_desc;
	public static String createDataType_integerPage_title;
	public static String createDataType_opaquePage_desc;
	public static String createDataType_opaquePage_title;
	public static String createDataType_realPage_desc;
	public static String createDataType_realPage_title;
	public static String createDataType_recordPage_desc;
	public static String createDataType_recordPage_title;
	public static String createDataType_stringPage_desc;
	public static String createDataType_stringPage_title;
	public static String createModeDeclaration;
	public static String createModeDeclarationGroup;
	public static String createModeDisablingDependency;
	public static String createPhysicalDimension;
	public static String createPPortProto;
	/**
	 * Renaming a field without renaming its key in the properties file, or the other way round, is
	 * not caught at compile time. It only shows at run time, as the placeholder text in place of
	 * the message.
	 */
	public static String createSeveralPPortProto;
	public static String createSeveralServicePPortProto;
	public static String createPPortProto_desc;
	public static String createPPortProto_title;
	public static String createRPortProto;
	public static String createSeveralRPortProto;
	public static String createSeveralServiceRPortProto;
	public static String createRPortProto_desc;
	public static String createRPortProto_title;
	public static String createRootPackage;
	public static String createRootPackagePage_desc;
	public static String createRootPackagePage_title;
	public static String createRteEvent_TimingEvent;
	public static String createRteEvent_ModeSwitchEvent;
	public static String createRteEvent_ModeSwitchAckEvent;
	public static String createRteEvent_OperationInvokedEvent;
	public static String createRteEvent_DataReceivedEvent;
	public static String createRteEvent_DataSendEvent;
	public static String createRteEvent_ReceivedErrorEvent;
	public static String createRteEvent_AsyncServerCallReturnsEvent;
	public static String createRunnableRunsInsideExclusiveArea;
	public static String createRunnableCanEnterExclusiveArea;
	public static String createUnit;
	public static String createWaitPoint;
	public static String addExclusiveAreaRunnableRunsInside;
	public static String addExclusiveAreaRunnableCanEnter;
	public static String instantiateArraySpecification;
	public static String instantiateRecordSpecification;
	public static String createBooleanConstant;
	public static String createCharConstant;
	public static String createIntegerConstant;
	public static String createOpaqueConstant;
	public static String createRealConstant;
	public static String createStringConstant;
	public static String createArraySpecification;
	public static String createRecordSpecification;
	public static String editComponentPrototypes;
	public static String editPPortProtos;
	public static String editPPortProtos_desc;
	public static String editPPortProtos_title;
	public static String editRPortProtos;
	public static String editRPortProtos_desc;
	public static String editRPortProtos_title;
	public static String wiz_RunnableEntity_ExplicitAccessPoint_desc;
	public static String wiz_RunnableEntity_ExplicitAccessPoint_title;
	public static String wiz_RunnableEntity_ImplicitAccessPoint_desc;
	public static String wiz_RunnableEntity_ImplicitAccessPoint_title;
	public static String wiz_SwCompToEcuMappingCreation;
	public static String wiz_SwCompToEcuMappingCreation_desc;
	public static String wiz_SwCompToEcuMappingCreation_title;
	public static String wiz_SwCompToEcuMappingEdition;
	public static String wiz_SwCompToEcuMappingEdition_desc;
	public static String wiz_SwCompToEcuMappingEdition_title;
	public static String dlg_SelectComponentType_title;
	public static String dlg_SelectComponentType_desc;
	public static String dlg_SelectPortPrototypeInterface_title;
	public static String dlg_SelectPortPrototypeInterface_desc;
	/**
	 * These problem_ and warning_ names also exist in ErrorUIMessages. Each class loads its own
	 * bundle, so the same name can hold different text, and editing one file leaves the other
	 * unchanged.
	 */
	public static String problem_containSpace;
	public static String problem_missingFieldContent;
	public static String problem_notIntegerValue;
	public static String problem_notPositiveValue;
	public static String problem_notRealValue;
	public static String problem_shortNameConflict;
	public static String problem_violatedMultiInstantiationCriteria;
	public static String problem_wrongLength;
	public static String problem_wrongRangeValues;
	public static String warning_unrecognisedValue;

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, AatUIMessages.class);
	}

}
