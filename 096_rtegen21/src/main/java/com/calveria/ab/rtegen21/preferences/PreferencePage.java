/*
 * Builds the workbench preference page that edits the generator settings through radio groups
 * bound to the plug-in's preference store.
 */
package com.calveria.ab.rtegen21.preferences;

import com.calveria.ab.rtegen21.Activator;

import org.eclipse.jface.preference.FieldEditorPreferencePage;
import org.eclipse.jface.preference.RadioGroupFieldEditor;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

public class PreferencePage extends FieldEditorPreferencePage implements IWorkbenchPreferencePage {

	public PreferencePage() {
		super(GRID);
		// Field editors load from and save to this store, the same one PreferenceInitializer fills
		// with defaults.
		setPreferenceStore(Activator.getDefault().getPreferenceStore());
		setDescription("General settings for Rte Generator");
	}
	
	@Override
	public void createFieldEditors() {
		
		// Each row pairs the label shown to the user with the value written to the store, so these
		// settings store "always", "never" or "prompt".
		String[][] comboField = {
				{"Always", PreferenceConstants.ALWAYS_CONSTANT},
				{"Never", PreferenceConstants.NEVER_CONSTANT},
				{"Prompt", PreferenceConstants.PROMPT_CONSTANT}
		};
		
		// Three columns put the three choices on one line, and the final true draws them inside a
		// titled group.
		addField(new RadioGroupFieldEditor(PreferenceConstants.VALIDATE_BEFORE_CONTRACT_PHASE_PREFERENCE,
				"Start Validation before generate Contract Phase", 3, comboField, getFieldEditorParent(), true));
		
		addField(new RadioGroupFieldEditor(PreferenceConstants.FORCE_CONTRACT_PHASE_GENERATION_PREFERENCE,
				"Contract Phase generation if model contains errors", 3, comboField, getFieldEditorParent(), true));
		
		addField(new RadioGroupFieldEditor(PreferenceConstants.VALIDATE_BEFORE_GENERATION_PHASE_PREFERENCE,
				"Start Validation before generate Generation Phase", 3, comboField, getFieldEditorParent(), true));
		
		addField(new RadioGroupFieldEditor(PreferenceConstants.FORCE_GENERATION_PHASE_GENERATION_PREFERENCE,
				"Generation Phase generation if model contains errors", 3, comboField, getFieldEditorParent(), true));
		
		String[][] comboPointerField = {{"Direct access", PreferenceConstants.DIRECT_ACCESS},
				{"Access using indirect pointer", PreferenceConstants.INDIRECT_ACCESS}};
		
		// One column stacks the two choices vertically.
		addField(new RadioGroupFieldEditor(PreferenceConstants.ARRAYS_ACCESS_PREFERENCE,
				"Access to array", 1, comboPointerField, getFieldEditorParent(), true));
	}

	/**
	 * @see org.eclipse.ui.IWorkbenchPreferencePage#init(org.eclipse.ui.IWorkbench)
	 */
	public void init(IWorkbench workbench) {
	}

}
