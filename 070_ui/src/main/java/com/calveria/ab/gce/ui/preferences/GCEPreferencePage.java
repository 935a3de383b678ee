package com.calveria.ab.gce.ui.preferences;

import com.calveria.ab.common.ui.messages.CommonUIMessages;
import com.calveria.ab.gce.Activator;
import com.calveria.ab.gce.preferences.IGCEPreferenceConstants;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.preference.BooleanFieldEditor;
import org.eclipse.jface.preference.ComboFieldEditor;
import org.eclipse.jface.preference.FieldEditorPreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

/**
 * Preference page that contains the preferences for the gce creation propagation mode.
 */
public class GCEPreferencePage extends FieldEditorPreferencePage implements
        IWorkbenchPreferencePage {

    /** the propagateCreationsField */
	private ComboFieldEditor propagateCreationsField;
	
	/** the element to adapt. */
	private IAdaptable element;

	/** the bsw Module Description deletion boolean field */
	private BooleanFieldEditor bswModuleDescriptionDeletionButton;
	
	
    /**
     * Instanciates a new GCE Preference Page
     */
    public GCEPreferencePage() {
        // GRID lays editors out in columns, and the page sets its field editor parent to the
        // widest editor's control count: two, for the combo.
        super(GRID);

		/*
		 * Set the short description
		 */
		setDescription(CommonUIMessages.GCEPreferencePage_description);

		/*
		 * Set the preference store
		 */
        setPreferenceStore(Activator.getPlugin().getPreferenceStore());
    }

    /**
     * @see org.eclipse.ui.IWorkbenchPreferencePage#init(org.eclipse.ui.IWorkbench)
     */
    public void init(IWorkbench workbench) {
        // nothing to do    
    }
    
	/**
	 * @see org.eclipse.jface.preference.FieldEditorPreferencePage#createFieldEditors()
	 */
    @Override
	protected void createFieldEditors() {
        Composite parent = getFieldEditorParent();
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout gridLayout = new GridLayout(1, true);
		GridData gridData = new GridData(SWT.FILL, SWT.FILL, true, false);
		// Spanning both columns of the field editor parent keeps this composite, and the groups
		// inside it, at full width.
		gridData.horizontalSpan = 2;
		composite.setLayout(gridLayout);
		composite.setLayoutData(gridData);
		addFields(composite);
    }
    
	private void addFields(Composite parent) {
		// The call order sets the on-screen order: the propagation group sits above the
		// restriction group.
		addPropagateCreationsField(parent);
		addRestricionGroup(parent);
	}
	
	/**
	 * If someone create a new element, should this eObject be propagated in recoms&preconfs
	 * 
	 * 
	 * @param parent
	 */
	private void addPropagateCreationsField(Composite parent) {
		/*
		 * create the group for propagation modes
		 */
		Group propagateCreationsGroup = new Group(parent, SWT.NONE);
		
		propagateCreationsGroup.setText(GCEPreferenceMessages.GCEPreferencePage_gceBmdCreationPropagateGroupText);
		GridLayout gridLayout = new GridLayout(2, false);
		GridData gridData = new GridData(SWT.FILL,SWT.FILL,true, false);
		propagateCreationsGroup.setLayoutData(gridData);
		propagateCreationsGroup.setLayout(gridLayout);
		
		/*
		 * create the content for the combofield editor
		 * a tab with names and value for the modes
		 */
		String labelAndValues[][] = new String[IGCEPreferenceConstants.GCEPropagateCreationToPreconfRecomEnum.values().length][2];

		// Each row is a label then a value, as ComboFieldEditor expects. The display name is shown
		// and the literal is what gets stored, so the saved preference holds the literal text, not
		// the int.
		for (int i = 0; i < IGCEPreferenceConstants.GCEPropagateCreationToPreconfRecomEnum.values().length ; i++) {
			labelAndValues[i][0] = IGCEPreferenceConstants.GCEPropagateCreationToPreconfRecomEnum.getByValue(i).getName();
			labelAndValues[i][1] = IGCEPreferenceConstants.GCEPropagateCreationToPreconfRecomEnum.getByValue(i).getLiteral();
		}
		
		/*
		 * creation of the comboboxfieldeditor
		 */
		
		this.propagateCreationsField = new ComboFieldEditor("Creations Propagation mode in Preconfigured and Recommended Modules", 
				GCEPreferenceMessages.GCEPreferencePage_creationsPropagateLabel, 
				labelAndValues, propagateCreationsGroup);
		/*
		 * add field to preference page
		 */
		addField(propagateCreationsField);
	}

	/*
	 * restriction group with the bsw module description deletion prompt checkbox
	 */
	private void addRestricionGroup(Composite parent) {
		Group restrictionGroup = new Group(parent, SWT.NONE);
		restrictionGroup.setText(GCEPreferenceMessages.GCEPreferencePage_restrictionGroupText);
		GridLayout gridLayout = new GridLayout(2, false);
		GridData gridData = new GridData(SWT.FILL, SWT.FILL, true, false);
		restrictionGroup.setLayoutData(gridData);
		restrictionGroup.setLayout(gridLayout);

        /*
         * Module Description deletion checkbox
         */
        bswModuleDescriptionDeletionButton = new BooleanFieldEditor("promptOnBswModuleDeletion",
                GCEPreferenceMessages.GCEPreferencePage_restrictionGroupLabel, restrictionGroup);
        addField(bswModuleDescriptionDeletionButton);
	}
}
