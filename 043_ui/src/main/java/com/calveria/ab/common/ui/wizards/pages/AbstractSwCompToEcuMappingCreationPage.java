/*
 * Provides a wizard page where the user names a new software-component-to-ECU mapping and picks
 * its ECU instance from a read-only combo. The constructor builds both dialog fields and wires
 * them to one shared adapter. doCreateControl later lays the fields into a four-column grid. Each
 * field edit flows through fireDialogFieldChanged into the subclass's validateRules, then to the
 * page message and the completion flag. Subclasses supply the combo labels through getEcuInstances
 * and must keep ecuInstances in the same order, since the selected index is read back from that
 * list.
 */
package com.calveria.ab.common.ui.wizards.pages;

import com.calveria.ab.common.status.WizardStatus;
import com.calveria.ab.common.ui.dialogfields.ComboDialogField;
import com.calveria.ab.common.ui.dialogfields.DialogField;
import com.calveria.ab.common.ui.dialogfields.IDialogFieldListener;
import com.calveria.ab.common.ui.dialogfields.LayoutUtil;
import com.calveria.ab.common.ui.dialogfields.StringDialogField;
import com.calveria.ab.common.ui.messages.AatUIMessages;
import com.calveria.ab.common.ui.messages.CommonUIMessages;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

public abstract class AbstractSwCompToEcuMappingCreationPage<ECU_INSTANCE, SYSTEM_MAPPING>
																		extends AbstractPage {
			
	
	protected static final String[] EMPTY_LIST = new String[]{CommonUIMessages.emptyListItem}; 

    protected static final String PAGE_NAME   = "com.calveria.ab.aat.ui.wizards.pages.SwCompToEcuMappingCreationPage";
    
	/**
	 * ArSystemMapping instance
	 */
	protected SYSTEM_MAPPING arSystemMapping;
	/**
	 * Fields short name
	 */
	protected StringDialogField shortNameField;	
    /**
     * EcuInstance List
     */
	protected List<ECU_INSTANCE> ecuInstances = new ArrayList<ECU_INSTANCE>();
	/**
	 * EcuInstance reference field
	 */
    private ComboDialogField ecuInstRefField;

    /**
     * Creates the dialog fields of the page.
     */
    private void createContent() {
    	
    	// One adapter serves both fields; it forwards each change to fireDialogFieldChanged, which
    	// tells the fields apart with equals.
    	DialogFieldAdapter adapter = new DialogFieldAdapter();

    	// creates the short name field
		shortNameField = new StringDialogField();
		shortNameField.setDialogFieldListener(adapter);
		shortNameField.setLabelText(CommonUIMessages.label_shortName + ":");

    	// creates the EcuInstanceReferences
    	ecuInstRefField = new ComboDialogField(SWT.READ_ONLY);
    	ecuInstRefField.setDialogFieldListener(adapter);
    	ecuInstRefField.setLabelText(CommonUIMessages.label_ecuInstance + ":");
      }
    
    /**
     * Returns the Short Name of the new SwCompToEcuMapping.
     * 
     * @return The Short Name of the new SwCompToEcuMapping
     */
    public String getSwCompToEcuMappName() {
        
        // get the short name
        if (shortNameField == null) {
            return "";
        }
        return shortNameField.getText();
    }
	
    private void createShortNameControls(Composite parent, int nbCol) {
    	
    	// creates the short name field
        
        shortNameField.fillIntoGrid(parent, nbCol);
        Text text = shortNameField.getTextControl(null);
        // The width hint is 40 characters converted to pixels, which relies on
        // initializeDialogUnits having already run in doCreateControl.
        LayoutUtil.setWidthHint(text, getMaxFieldWidth());
        LayoutUtil.setHorizontalGrabbing(text);
    }
    
    /**
     * The labels come from getEcuInstances, and their positions must match ecuInstances because
     * getEcuInstanceRef maps the selected combo index straight into that list.
     */
    private void createEcuInstRefControls(Composite parent, int nbCol) {
    	
    	    // creates the ECU instance reference field
    	ecuInstRefField.setItems(getEcuInstances());
    	ecuInstRefField.fillIntoGrid(parent, nbCol);
        Combo list = ecuInstRefField.getComboControl(null);
        LayoutUtil.setWidthHint(list, getMaxFieldWidth());
    }
	
	abstract protected String[] getEcuInstances();

	/* (non-Javadoc)
	 * @see com.calveria.ab.common.ui.wizards.pages.AbstractPage#doCreateControl(org.eclipse.swt.widgets.Composite)
	 */
	@Override
	protected void doCreateControl(Composite parent) {
        
        // The grid layout and both fillIntoGrid calls take this one count, so changing it here
        // keeps them consistent.
        int nbColumns = 4;
        
        // initialize the dialog units
        initializeDialogUnits(parent);
        
        Composite composite = new Composite(parent, SWT.NONE);
        composite.setFont(parent.getFont());
        GridLayout layout = new GridLayout();
        layout.numColumns = nbColumns;
        composite.setLayout(layout);
        
        // create the short name controls
        createShortNameControls(composite, nbColumns);
        
        // create the ECU instance reference controls
        createEcuInstRefControls(composite, nbColumns);
        
        // setControl registers the composite as the page's control, which JFace expects once
        // createControl has run.
        setControl(composite);
	}	

	/* (non-Javadoc)
	 * @see com.calveria.ab.common.ui.wizards.pages.AbstractPage#doGetDescription()
	 */
	@Override
	protected String doGetDescription() {
		return AatUIMessages.wiz_SwCompToEcuMappingCreation_desc;
	}
	
	/* (non-Javadoc)
	 * @see com.calveria.ab.common.ui.wizards.pages.AbstractPage#doGetTitle()
	 */
	@Override
	protected String doGetTitle() {
		return AatUIMessages.wiz_SwCompToEcuMappingCreation_title;
	}

	/* (non-Javadoc)
	 * @see com.calveria.ab.common.ui.wizards.pages.AbstractPage#doIsPageComplete()
	 */
	@Override
	protected boolean doIsPageComplete() {
		// A page that is not showing reports itself complete so it does not block the wizard; for
		// example, while another page is current this returns true without validating.
		if (!isCurrentPage()) {
			return true;
		}
		return validateRules().isOK();
	}

	/* (non-Javadoc)
	 * @see com.calveria.ab.common.ui.wizards.pages.AbstractPage#fireDialogFieldChanged(com.calveria.ab.common.ui.dialogfields.DialogField)
	 */
	@Override
	protected void fireDialogFieldChanged(DialogField field) {

		// Starts from OK, so if the ECU combo changes while the short name is still empty, no
		// validation runs and updateStatus clears the page message.
		IStatus status = new WizardStatus(IStatus.OK, null);

		// Short-name edits always validate, while ECU selections validate only once a short name
		// exists. The resulting flag goes to setPageComplete, which in JFace refreshes the wizard
		// buttons when this page is current; because isPageComplete is overridden, that refresh
		// runs doIsPageComplete again.
		if (field.equals(shortNameField)) {

			status = validateRules();
		} else if (field.equals(ecuInstRefField) && !shortNameField.getText().isEmpty()) {
			
			status = validateRules();
		}

		// Update the wizard page state
		updateStatus(status);

		// PageComplete when there is no message or only a warning.
		boolean pageComplete = (status.getMessage() == null)
				|| (status.getSeverity() == IStatus.WARNING);

		// Notify the wizard
		setPageComplete(pageComplete);
	}
	
	/**
	 * Lets package code attach further listeners next to the adapter; the fields exist from
	 * construction on, so this works before any controls are created.
	 */
	void addShortNameFieldListener(IDialogFieldListener listener) {
		this.shortNameField.addDialogFieldListener(listener);
	}
	
	void addEcuInstFieldListener(IDialogFieldListener listener) {
		this.ecuInstRefField.addDialogFieldListener(listener);
	}	
    
    /**
     * Constructor
     */
    public AbstractSwCompToEcuMappingCreationPage(SYSTEM_MAPPING systemMapping) {
        
    	// AbstractPage's constructor calls doGetTitle and doGetDescription inside super, before
    	// this class's field initializers run; both return static message constants, so that order
    	// holds. Then createContent builds the fields, and arSystemMapping is stored last.
    	super(PAGE_NAME);
		createContent();
		arSystemMapping = systemMapping;
    }

	public ECU_INSTANCE getEcuInstanceRef()
	{
		if (ecuInstRefField == null)
		{
			return null;
		}
		// The combo's selection index is used directly as a position in ecuInstances.
		return ecuInstances.get(ecuInstRefField.getSelectionIndex());
			
	}

	
}
