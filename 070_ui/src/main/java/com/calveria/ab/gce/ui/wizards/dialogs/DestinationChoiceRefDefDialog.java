package com.calveria.ab.gce.ui.wizards.dialogs;

import com.calveria.ab.common.ui.dialogfields.ComboDialogField;
import com.calveria.ab.common.ui.dialogfields.DialogField;
import com.calveria.ab.common.ui.dialogfields.IDialogFieldListener;
import com.calveria.ab.common.ui.dialogfields.IStringButtonAdapter;
import com.calveria.ab.common.ui.dialogfields.LayoutUtil;
import com.calveria.ab.common.ui.messages.CommonUIMessages;
import com.calveria.ab.common.ui.treeviewer.data.BasicTreeViewerData;
import com.calveria.ab.common.ui.wizards.dialogs.BasicTreeSelectionDialog;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;

/**
 * Tree selection dialog with a module combo and an "Add" button.
 * 
 */
public abstract class DestinationChoiceRefDefDialog extends BasicTreeSelectionDialog {

	/** Field for "Module Definition" combo selection */
	protected ComboDialogField moduleDefField;

	/** Add button */
	private Button fAddButton;

	/** Containers for Button Adapters */
	private IStringButtonAdapter fAddButtonAdapter;

	/**
	 * Invoked when user presses the add button.
	 */
	private void addButtonPressed() {
		// The adapter acts on the tree viewer field. The enable state is recomputed afterwards so
		// it reflects the result of the add.
		fAddButtonAdapter.changeControlPressed(treeViewerField);
		updateEnableState();
	}

	/** Creates the "Module Definition" field */
	private void createModuleDefControls(Composite parent, int nbCol) {

		// Set combobox items
		String[] listOfModules = this.getModules();
		moduleDefField.setItems(listOfModules);

		// Create control
		moduleDefField.fillIntoGrid(parent, nbCol);
		// The combo shows up to 8 entries before scrolling and is hinted 40 characters wide.
		Combo combo = moduleDefField.getComboControl(null);
		combo.setVisibleItemCount(8);
		LayoutUtil.setWidthHint(combo, convertWidthInCharsToPixels(40));

	}

	/**
	 * Creates the "Module Definition" field, which refreshes the viewer input on change.
	 */
	protected void createContent() {

		// This runs from the constructor, so moduleDefField exists before the dialog area is
		// built; createModuleDefControls depends on that.
		this.moduleDefField = new ComboDialogField(SWT.NONE);
		this.moduleDefField.setDialogFieldListener(new IDialogFieldListener() {
			public void dialogFieldChanged(DialogField field) {
				// Check ModuleDef field
				if (!field.equals(moduleDefField)) {
					// Not possible
					return;
				}
				// Every combo change replaces the tree input with a fresh getInput() result.
				setViewerInput(getInput());
			}
		});

		// Set field label
		moduleDefField.setLabelText(CommonUIMessages.label_module + ":"); //$NON-NLS-1$

	}

	@Override
	protected void createButtonsForButtonBar(Composite parent) {

		// Create "Add" button
		this.fAddButton = createButton(parent, 5000, CommonUIMessages.labelButton_add, false);

		// Let inherited class create standard buttons
		super.createButtonsForButtonBar(parent);

		// Add buttons listener
		this.fAddButton.addSelectionListener(new SelectionListener() {

			// Both plain and default selection run the same add action.
			public void widgetDefaultSelected(SelectionEvent e) {
				addButtonPressed();
			}

			public void widgetSelected(SelectionEvent e) {
				addButtonPressed();
			}

		});
	}

	/**
	 * Creates the controls placed after the tree viewer.
	 */
	protected void createControlsAfterViewer(Composite dialogArea) {
		// Nothing to do here
	}

	/**
	 * Creates the controls placed before the tree viewer.
	 */
	protected void createControlsBeforeViewer(Composite dialogArea) {
		// The module combo sits above the tree and spans the dialog's column count.
		createModuleDefControls(dialogArea, getNumberOfColumns());
	}

	/**
	 * @return the inputs of the treeviwer
	 */
	protected abstract BasicTreeViewerData getInput();

	/**
	 * @return the list of modules to display in combobox
	 */
	protected abstract String[] getModules();

	/**
	 * When OK is pressed, the add action is performed first.
	 */
	@Override
	protected void okPressed() {
		// Set Add Button
		addButtonPressed();
		// The add action runs before the dialog closes, so pressing OK also adds.
		super.okPressed();
	}

	/** Create the dialog */
	protected DestinationChoiceRefDefDialog(Shell parentShell, IStringButtonAdapter addButtonAdapter) {
		super(parentShell);
		this.fAddButtonAdapter = addButtonAdapter;
		this.createContent();
	}

}
