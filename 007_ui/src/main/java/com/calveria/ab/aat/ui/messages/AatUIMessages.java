/*
 * Declares localized UI strings for creation wizards, edit wizards, selection dialogs and
 * validation messages as public static String fields that Eclipse NLS fills once, when the class
 * is first loaded. The static initializer binds each field to the key of the same name in the
 * AatUIMessages properties bundle of this package, so callers just read the field after that
 * point. A field name and its key must stay identical, and the fields must remain public, static
 * and non-final for NLS to assign them; a field with no matching key gets an NLS missing-message
 * text instead of a value.
 */
package com.calveria.ab.aat.ui.messages;

import org.eclipse.osgi.util.NLS;

public class AatUIMessages extends NLS {	
	/**
	 * Fully qualified base name of the properties file, resolved on the classpath with the usual
	 * locale suffixes, so moving this class or the file requires changing this string.
	 */
	private static final String BUNDLE_NAME = "com.calveria.ab.aat.ui.messages.AatUIMessages";

	/**
	 * Labels for the model-element creation commands; the suffix after the underscore picks the
	 * variant of the element being created.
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
	
	/**
	 * Data type creation wizard: the categories page and then one page per data type category,
	 * each with a _title and _desc pair read by the same page.
	 */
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
	
	/**
	 * Creation labels for modes, dimensions and port prototypes; the Several variants cover
	 * creating more than one port prototype at once.
	 */
	public static String createModeDeclaration;
	public static String createModeDeclarationGroup;
	public static String createModeDisablingDependency;
	public static String createPhysicalDimension;	
	public static String createPPortProto;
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
	/**
	 * One label per RTE event kind offered by the event creation command.
	 */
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
	
	/**
	 * Add-only counterparts of the exclusive-area create labels above.
	 */
	public static String addExclusiveAreaRunnableRunsInside;
	public static String addExclusiveAreaRunnableCanEnter;
	
	/**
	 * Labels for instantiating and creating array and record specifications and typed constants.
	 */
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

	/**
	 * Edit wizards for component and port prototypes, followed by the runnable access-point and
	 * component-to-ECU mapping wizards, each with title and description keys.
	 */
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
	
	/**
	 * Title and description pairs for the component type and port interface selection dialogs.
	 */
	public static String dlg_SelectComponentType_title;
	public static String dlg_SelectComponentType_desc;

	public static String dlg_SelectPortPrototypeInterface_title;
	public static String dlg_SelectPortPrototypeInterface_desc;	
	
	// VALIDATION STATUS MESSAGE
	
	public static String problem_containSpace;
	/**
	 * Texts shown as validation status when a field fails a check, such as an empty, non-numeric,
	 * out-of-range or duplicate short name entry.
	 */
	public static String problem_missingFieldContent;
	public static String problem_notIntegerValue;
	public static String problem_notPositiveValue;
	public static String problem_notRealValue;
	public static String problem_shortNameConflict;	
	public static String problem_violatedMultiInstantiationCriteria;
	public static String problem_wrongLength;
	public static String problem_wrongRangeValues;
	
	/**
	 * Warning text, as opposed to the problem texts above, for an entry that is kept but not
	 * recognised.
	 */
	public static String warning_unrecognisedValue;
	

	static {
		// Runs at class initialization, so every field above is filled before any code can read
		// one; removing this leaves all fields null.
		NLS.initializeMessages(BUNDLE_NAME, AatUIMessages.class);
	}
}
