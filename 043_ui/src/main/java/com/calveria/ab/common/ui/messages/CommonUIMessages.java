/*
 * Supplies shared localized labels, button captions and dialog and action text as public static
 * fields. NLS.initializeMessages fills them once, in the static initializer, from the bundle named
 * by BUNDLE_NAME, giving each field the value stored under the key equal to its name.
 * AATPreferencePage takes its description from one of these fields.
 */
package com.calveria.ab.common.ui.messages;

import org.eclipse.osgi.util.NLS;

public class CommonUIMessages extends NLS {
	/**
	 * The properties file is found at the path built from this base name, next to this class as
	 * CommonUIMessages.properties. A locale-suffixed variant of that file is used when one matches
	 * the current locale.
	 */
	private static final String BUNDLE_NAME = "com.calveria.ab.common.ui.messages.CommonUIMessages"; //$NON-NLS-1$
	
	public static String emptyListItem;
	public static String generic_wizard_title;
	public static String generic_wizardPage_desc;
	public static String generic_wizardPage_title;
	public static String label_container;
	public static String label_containerFile;
	public static String label_containers;
	public static String label_dataElement;
	public static String label_defaultValue;
	public static String label_destinationReference;
	public static String label_destinationReferences;
	public static String label_destinationType;
	public static String label_ecuInstance;
	public static String label_encoding;
	public static String label_enumLiterals;
	public static String label_implConfigClass;
	public static String label_interface;
	public static String label_limitType;
	public static String label_lowerLimit;
	public static String label_lowerMultiplicity;
	public static String label_mappingName;
	public static String label_maxLength;
	public static String label_maxValue;
	public static String label_minValue;
	public static String label_module;
	public static String label_nbBits;
	public static String label_nbElements;
	public static String label_postBuildChangeable;
	public static String label_recordElements;
	public static String label_shortName;
	public static String label_type;
	public static String label_upperLimit;
	public static String label_upperMultiplicity;
	public static String label_vendorSpecificModuleDef;
	public static String label_newProjectNameEmpty;
	public static String label_modelObject;
	public static String label_xmlEncoding;
	/**
	 * Button captions come from the bundle rather than literals, so translating the file changes
	 * every button that reads them. A key missing from the file shows the NLS placeholder instead
	 * of blank text.
	 */
	public static String labelButton_add;
	public static String labelButton_addWithDots;
	public static String labelButton_browse;
	public static String labelButton_deselectAll;
	public static String labelButton_down;
	public static String labelButton_edit;
	public static String labelButton_properties;
	public static String labelButton_remove;
	public static String labelButton_selectAll;
	public static String labelButton_up;
	public static String labelButton_newWithDots;
	public static String description_initialObject;
	public static String moveDown;
	public static String moveUp;
	public static String dlg_msg_actionCanNotBePerformed;
	public static String dlg_msg_actionNotYetAvailable;
	public static String dlg_msg_reason_unspecifiedFormPage;
	public static String dlg_confirmDelete_desc;
	public static String dlg_confirmDeletes_desc;
	public static String dlg_confirmDelete_title;
	public static String dlgBasic_description;
	public static String dlgBasic_subtitle;
	public static String dlgBasic_title;
	public static String dlg_chooseContainerFile_title;
	public static String dlg_ChooseContainerFile_description;
	public static String xmlEncodingChoices;
	public static String dlgListSelection_title;
	public static String dlgListSelection_message;
	/**
	 * Read in each AATPreferencePage constructor that takes arguments to set the page description.
	 * Reading a static field triggers class initialization first, so the value is already loaded
	 * at that point.
	 */
	public static String AATPreferencePage_description;
	public static String GCEPreferencePage_description;
	public static String actGrp_AUTOSAR;
	public static String act_validateAutosarFile_label;
	public static String act_validateAutosarFile_desc;
	/**
	 * Each suffix of an action's group of keys is an independent key. Adding a new entry means
	 * adding both the field here and its matching line in the bundle.
	 */
	public static String act_fixUuidConflicts_desc;
	public static String act_fixUuidConflicts_label;
	public static String act_fixUuidConflicts_command;
	public static String act_fixUuidConflicts_commandDesc;
	public static String act_fixUuidConflicts_result;

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, CommonUIMessages.class);
	}
}
