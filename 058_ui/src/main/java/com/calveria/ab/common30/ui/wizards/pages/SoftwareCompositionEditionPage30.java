package com.calveria.ab.common30.ui.wizards.pages;

import autosar3x.system.SystemMapping;
import autosar3x.system.swmapping.SwcToEcuMapping;

import com.calveria.ab.common.ui.dialogfields.DialogField;
import com.calveria.ab.common.ui.dialogfields.StringDialogField;
import com.calveria.ab.common.ui.wizards.pages.AbstractPage;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;

/**
 * This edition page is a specialization of the SwCompToEcuMappingEditionPage30
 * <br/> It is used to edit the component clustering.
 * <br/> The page is always complete and the selection is not changed by the mapping constraints.
 */
public class SoftwareCompositionEditionPage30 extends SwCompToEcuMappingEditionPage30 {

	public SoftwareCompositionEditionPage30(SystemMapping arSystemMapping) {
		super(arSystemMapping);
	}
	
	public SoftwareCompositionEditionPage30(SwcToEcuMapping arSwCompToEcuMapping) {
		super(arSwCompToEcuMapping);
	}
	
	protected String doGetDescription() {
		return "Add or remove Component Prototypes";
	}

	protected String doGetTitle() {
		return "Component Clustering";
	}

	protected void doCreateControl(Composite parent) {
		linkToMappingCreationPage();
		// The same column count is used for the layout and for every control row, so all rows line
		// up in one three-column grid.
		int nbColumns = 3;
		initializeDialogUnits(parent);
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setFont(parent.getFont());
		
		GridLayout layout= new GridLayout();
		layout.numColumns= nbColumns;
		composite.setLayout(layout);

		createSwCompToEcuMappControls(composite, nbColumns);
		createSeparator(composite, nbColumns);
		createListViewerControls(composite, nbColumns);
		setControl(composite);
		
	}

	protected void createContent() {
		swCompToEcuMappField = new StringDialogField(SWT.SINGLE | SWT.READ_ONLY);
		swCompToEcuMappField.setLabelText("Edit " +  getShortNameMapping());
		swCompToEcuMappField.setText("");
		treeViewerField = getCheckListDialogField();
		treeViewerField.setDialogFieldListener(new AbstractPage.DialogFieldAdapter(this));
	}
	
	@Override
	protected void fireDialogFieldChanged(DialogField field) {
		// Unlike the parent page, no mapping constraint correction is applied here; the selection
		// is only validated as it stands.
		IStatus status = validateRules();
		updateStatus(status);
		// OK, info and warning statuses still leave the page complete; only a status with a message
		// and a more severe severity makes it incomplete.
		setPageComplete(status.getMessage() == null || status.getSeverity() <= IStatus.WARNING);
	}

	/**
	 * Returns true whatever the selection or the validation result.
	 */
	protected boolean doIsPageComplete() {
		return true;
	}

}
