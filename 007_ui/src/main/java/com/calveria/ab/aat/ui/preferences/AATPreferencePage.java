/*
 * Preference page on which the packing byte order is chosen from a combo, saving into the plugin's
 * preference store. The constructors set the title and shared description, createFieldEditors
 * builds the combo inside a labelled group, and the base page loads, stores and resets it through
 * doGetPreferenceStore.
 */
package com.calveria.ab.aat.ui.preferences;

import com.calveria.ab.aat.ui.internal.Activator;
import com.calveria.ab.common.ui.messages.CommonUIMessages;

import org.eclipse.jface.preference.ComboFieldEditor;
import org.eclipse.jface.preference.FieldEditorPreferencePage;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Group;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

public class AATPreferencePage extends FieldEditorPreferencePage implements
		IWorkbenchPreferencePage {

	public AATPreferencePage() {
		// An empty title leaves the page label to the preference page registration.
		this("");
	}

	public AATPreferencePage(String title) {
		// GRID makes the base page lay field editors out in grid columns on its field editor
		// parent.
		super(title, FieldEditorPreferencePage.GRID);
		setDescription(CommonUIMessages.AATPreferencePage_description); 
	}

	public AATPreferencePage(String title, ImageDescriptor image) {
		super(title, image, FieldEditorPreferencePage.GRID);
		setDescription(CommonUIMessages.AATPreferencePage_description); 

	}

	public void init(IWorkbench workbench) {
	}

	protected void createFieldEditors() {
		
		// The group is a child of the field editor parent, so it takes part in the page's grid and
		// the combo inside it is laid out by the group's own layout.
		Group group = new Group(getFieldEditorParent(), SWT.NONE);
		group.setText(IAATPreferenceConstants.SYSTEM_PART);
		// Two columns, one for the combo's label and one for the combo itself.
		GridLayout gridLayout = new GridLayout(2, false);
		GridData gridData = new GridData(SWT.FILL, SWT.FILL, true, false);
		group.setLayoutData(gridData);
		group.setLayout(gridLayout);
		
		// The same constant serves as the preference key and the visible label, so the stored key
		// is the text "Packing Byte Order"; the entries give label and stored value for each
		// choice.
		ComboFieldEditor byteOrderEditor = new ComboFieldEditor(IAATPreferenceConstants.PACKING_BYTE_ORDER, 
						IAATPreferenceConstants.PACKING_BYTE_ORDER, IAATPreferenceConstants.PACKING_BYTE_ORDER_NAMES_VALUES, group);
		addField(byteOrderEditor);
	}

	/**
	 * Same store as the initializer uses, so both work on one set of preference values.
	 */
	protected IPreferenceStore doGetPreferenceStore() {
		return Activator.getDefault().getPreferenceStore();
	}
}
