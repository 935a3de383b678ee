/*
 * Stand-in for Artop's (not served) validation preference page (id
 * "org.artop.aal.validation.ui.preferences.validation"): the preferences of org.artop.ecl.emf.validation
 * that the validation reads: automatic validation after model changes, and the most errors a
 * validation reports.
 */
package org.artop.aal.validation.ui.preferences;

import org.eclipse.core.runtime.preferences.InstanceScope;
import org.eclipse.jface.preference.BooleanFieldEditor;
import org.eclipse.jface.preference.FieldEditorPreferencePage;
import org.eclipse.jface.preference.IntegerFieldEditor;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;
import org.eclipse.ui.preferences.ScopedPreferenceStore;

public class ValidationPreferencePage extends FieldEditorPreferencePage implements IWorkbenchPreferencePage {

	public static final String VALIDATION_PLUGIN_ID = "org.artop.ecl.emf.validation"; //$NON-NLS-1$

	public ValidationPreferencePage() {
		super(GRID);
	}

	public void init(IWorkbench workbench) {
		ScopedPreferenceStore store = new ScopedPreferenceStore(InstanceScope.INSTANCE, VALIDATION_PLUGIN_ID);
		store.setDefault("pref_max_number_of_errors", 10000); //$NON-NLS-1$
		setPreferenceStore(store);
	}

	@Override
	protected void createFieldEditors() {
		addField(new BooleanFieldEditor("automatic_validation_enablement", //$NON-NLS-1$
				"Validate automatically after each model change", getFieldEditorParent())); //$NON-NLS-1$
		addField(new IntegerFieldEditor("pref_max_number_of_errors", //$NON-NLS-1$
				"Maximum number of errors reported by a validation:", getFieldEditorParent())); //$NON-NLS-1$
	}
}
