package com.calveria.ab.common.ui.preferences;

import com.calveria.ab.common.ui.internal.Activator;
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

/**
 * Preference page holding the AAT options.
 *
 */
public class AATPreferencePage extends FieldEditorPreferencePage implements
 IWorkbenchPreferencePage {

	/**
	 * Constructor for AATPreferencePage.
	 */
	public AATPreferencePage() {
		this(""); //$NON-NLS-1$
	}

	/**
	 * Constructor for AATPreferencePage.
	 * 
	 * @param title
	 *            The preference page title
	 */
	public AATPreferencePage(String title) {
		super(title, GRID);
		setDescription(CommonUIMessages.AATPreferencePage_description);
	}

	/**
	 * Constructor for AATPreferencePage.
	 * 
	 * @param title
	 *            The preference page title
	 * @param image
	 *            The preference page image
	 */
	public AATPreferencePage(String title, ImageDescriptor image) {
		super(title, image, GRID);
		setDescription(CommonUIMessages.AATPreferencePage_description);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.ui.IWorkbenchPreferencePage#init(IWorkbench)
	 */
	public void init(IWorkbench workbench) {
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.preference.FieldEditorPreferencePage#createFieldEditors()
	 */
	protected void createFieldEditors() {
		// The editor sits in a Group rather than directly on the field editor parent, so the group
		// needs its own two-column layout for the label and combo that ComboFieldEditor creates.
		Group systemGroup = new Group(getFieldEditorParent(), SWT.NONE);
		systemGroup.setText(IAATPreferenceConstants.SYSTEM_PART);

		GridLayout layout = new GridLayout(2, false);
		GridData systemConstraints = new GridData(SWT.FILL, SWT.FILL, true, false);
		systemGroup.setLayoutData(systemConstraints);
		systemGroup.setLayout(layout);

		// combo box for the byte order
		ComboFieldEditor packingByteOrderFieldEditor = new ComboFieldEditor(
			IAATPreferenceConstants.PACKING_BYTE_ORDER,
			IAATPreferenceConstants.PACKING_BYTE_ORDER,
			IAATPreferenceConstants.PACKING_BYTE_ORDER_NAMES_VALUES,
			systemGroup);
		// PACKING_BYTE_ORDER serves as both the preference key and the visible label. Rewording
		// the label also renames the key, and any value already saved under the old key stops
		// being read.
		addField(packingByteOrderFieldEditor);
	}

  @Override
  protected IPreferenceStore doGetPreferenceStore() {
    // Same store as AATPreferenceInitializer uses.
    return Activator.getDefault().getPreferenceStore();
  }
}
