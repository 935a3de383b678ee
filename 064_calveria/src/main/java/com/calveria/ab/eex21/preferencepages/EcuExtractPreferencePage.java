/*
 * Eclipse preference page that shows a heading label, five one-column radio groups and a file
 * chooser, each editor bound to a key from IEcuExtractPreferenceConstants.
 * FieldEditorPreferencePage in GRID style lays the editors out, loads their values from the store
 * returned by doGetPreferenceStore and writes them back there when the page is applied or OK is
 * pressed. The framework calls createFieldEditors when it builds the page contents, and init does
 * nothing.
 */
package com.calveria.ab.eex21.preferencepages;

import com.calveria.ab.eex21.Activator;

import org.eclipse.jface.preference.FieldEditorPreferencePage;
import org.eclipse.jface.preference.FileFieldEditor;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.RadioGroupFieldEditor;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

public class EcuExtractPreferencePage extends FieldEditorPreferencePage implements IWorkbenchPreferencePage {

	public EcuExtractPreferencePage() {
		// The empty title leaves the page heading to whoever registers the page, and GRID makes
		// the base class align labels and controls across all editors.
		super("", GRID);
	}

	public EcuExtractPreferencePage(String title) {
		super(title, GRID);
	}

	public EcuExtractPreferencePage(String title, ImageDescriptor image) {
		super(title, image, GRID);
	}

	/**
	 * Nothing to set up here, because the store comes from doGetPreferenceStore rather than being
	 * assigned in init.
	 */
	public void init(IWorkbench workbench) {
	}

	protected void createFieldEditors() {
		// This plain SWT label is not a field editor, so it stores nothing and is only a heading
		// above the radio groups.
		Label md = new Label(this.getFieldEditorParent(), SWT.LEFT);
		md.setText("Options for ECU Extract:");
		
		// The key serves as both the stored preference name and the group label, and each choice
		// uses one constant as both button text and stored value, so picking the first option
		// stores the text "All ports". The final true draws the buttons inside a titled Group.
		RadioGroupFieldEditor cte = new RadioGroupFieldEditor(
			    IEcuExtractPreferenceConstants.COMPONENT_TYPE_EXTRACTION, 
			    IEcuExtractPreferenceConstants.COMPONENT_TYPE_EXTRACTION, 
			    1,
			    new String[][] { { IEcuExtractPreferenceConstants.COMPONENT_TYPE_EXTRACTION_ALL_PORTS, IEcuExtractPreferenceConstants.COMPONENT_TYPE_EXTRACTION_ALL_PORTS },
			    	{ IEcuExtractPreferenceConstants.COMPONENT_TYPE_EXTRACTION_EXCLUDE_UNUSED_PORTS, IEcuExtractPreferenceConstants.COMPONENT_TYPE_EXTRACTION_EXCLUDE_UNUSED_PORTS } },
			     this.getFieldEditorParent(),
			    true);
		this.addField(cte);
		
		// Stores either "Hierarchical" or "Flat" under the composition key.
		RadioGroupFieldEditor cfe = new RadioGroupFieldEditor(
			    IEcuExtractPreferenceConstants.COMPOSITION_TYPE_EXTRACTION, 
			    IEcuExtractPreferenceConstants.COMPOSITION_TYPE_EXTRACTION, 
			    1,
			    new String[][] { { IEcuExtractPreferenceConstants.COMPOSITION_TYPE_EXTRACTION_HIERARCHICAL, IEcuExtractPreferenceConstants.COMPOSITION_TYPE_EXTRACTION_HIERARCHICAL },
			    	{ IEcuExtractPreferenceConstants.COMPOSITION_TYPE_EXTRACTION_FLAT, IEcuExtractPreferenceConstants.COMPOSITION_TYPE_EXTRACTION_FLAT } },
			     this.getFieldEditorParent(),
			    true);
		this.addField(cfe);
		
		// Same pattern as above, storing the full choice text, such as "Exclude unused Signal
		// Types and PDU Types".
		RadioGroupFieldEditor cme = new RadioGroupFieldEditor(
			    IEcuExtractPreferenceConstants.COMMUNICATION_MATRIX_EXTRACTION, 
			    IEcuExtractPreferenceConstants.COMMUNICATION_MATRIX_EXTRACTION, 
			    1,
			    new String[][] { 
			    	{ IEcuExtractPreferenceConstants.COMMUNICATION_MATRIX_EXTRACTION_ALL_SIGNAL_TYPES_AND_PDU_TYPES, IEcuExtractPreferenceConstants.COMMUNICATION_MATRIX_EXTRACTION_ALL_SIGNAL_TYPES_AND_PDU_TYPES },
			    	{ IEcuExtractPreferenceConstants.COMMUNICATION_MATRIX_EXTRACTION_EXCLUDE_UNUSED_SIGNAL_TYPES_AND_PDU_TYPES, IEcuExtractPreferenceConstants.COMMUNICATION_MATRIX_EXTRACTION_EXCLUDE_UNUSED_SIGNAL_TYPES_AND_PDU_TYPES } 
			    },
			     this.getFieldEditorParent(),
			    true);
		this.addField(cme);
		
		RadioGroupFieldEditor tere = new RadioGroupFieldEditor(
			    IEcuExtractPreferenceConstants.TRANSMITTER_ECU_REFERENCES_EXTRACTION, 
			    IEcuExtractPreferenceConstants.TRANSMITTER_ECU_REFERENCES_EXTRACTION,
			    1,
			    new String[][] { 
			    	{ IEcuExtractPreferenceConstants.TRANSMITTER_ECU_REFERENCES_EXTRACTION_TO_EXTRACTED_ECU_ONLY, IEcuExtractPreferenceConstants.TRANSMITTER_ECU_REFERENCES_EXTRACTION_TO_EXTRACTED_ECU_ONLY },
			    	{ IEcuExtractPreferenceConstants.TRANSMITTER_ECU_REFERENCES_EXTRACTION_TO_ANY_ECU, IEcuExtractPreferenceConstants.TRANSMITTER_ECU_REFERENCES_EXTRACTION_TO_ANY_ECU } 
			    },
			     this.getFieldEditorParent(),
			    true);
		this.addField(tere);		
		
		// Here the stored values are version strings, "2.1.4" or "2.1.2".
		RadioGroupFieldEditor ne = new RadioGroupFieldEditor(
			    IEcuExtractPreferenceConstants.NAMESPACE_EXTRACTION, 
			    IEcuExtractPreferenceConstants.NAMESPACE_EXTRACTION,
			    1,
			    new String[][] { 
			    	{ IEcuExtractPreferenceConstants.NAMESPACE_EXTRACTION214, IEcuExtractPreferenceConstants.NAMESPACE_EXTRACTION214 },
			    	{ IEcuExtractPreferenceConstants.NAMESPACE_EXTRACTION212, IEcuExtractPreferenceConstants.NAMESPACE_EXTRACTION212 } 
			    },
			     this.getFieldEditorParent(),
			    true);
		this.addField(ne);	
		
		// enforceAbsolute is true, so the page accepts only an absolute path, and the key text
		// "Schema Location:" is also the label beside the field.
		FileFieldEditor ffied = new FileFieldEditor(IEcuExtractPreferenceConstants.SCHEMA_LOCATION, IEcuExtractPreferenceConstants.SCHEMA_LOCATION, true,
	            this.getFieldEditorParent());
	        this.addField(ffied);
	}
	
	/**
	 * Every editor added above reads and writes through this store, so all values land in the
	 * Activator plug-in's preference store.
	 */
	@Override
	protected IPreferenceStore doGetPreferenceStore() {
		return Activator.getDefault().getPreferenceStore();
	}
}
