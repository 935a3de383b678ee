package com.calveria.ab.common.ui.wizards.dialogs;

import com.calveria.ab.common.ui.dialogfields.DialogField;
import com.calveria.ab.common.ui.dialogfields.IDialogFieldListener;
import com.calveria.ab.common.ui.dialogfields.LayoutUtil;
import com.calveria.ab.common.ui.dialogfields.custom.BasicCheckListDialogField;
import com.calveria.ab.common.ui.providers.BasicContentProvider;
import com.calveria.ab.common.ui.providers.BasicDecoratingLabelProvider;
import com.calveria.ab.common.ui.providers.BasicLabelDecorator;
import com.calveria.ab.common.ui.providers.BasicLabelProvider;
import com.calveria.ab.common.ui.treeviewer.data.BasicTreeViewerData;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.SelectionDialog;

/**
 * Generic selection dialog based on a tree viewer
 * 
 */
public class BasicTreeSelectionDialog extends SelectionDialog {

	/** List of elements selectable*/
	protected BasicCheckListDialogField treeViewerField;

	/**
	 * Creates the dialog.
	 * @param parentShell the parent shell
	 */
	public BasicTreeSelectionDialog(Shell parentShell) {
		super(parentShell);
	}

	/**
	 * Just override this method if you want a specific CheckListDialogField
	 * @return Return the reference
	 */
	protected BasicCheckListDialogField getCheckListDialogField() {
		// Redefine in a subclass if you want a specific checkbox list
		return new BasicCheckListDialogField();
	}

	/**
	 * Prepare list controls in the dialog
	 * @param parent parent composite
	 * @param nbCol nb col
	 */
	protected void createListViewerControls(Composite parent, final int nbCol) {
		// Creates the list viewer
		treeViewerField = getCheckListDialogField();
		treeViewerField.setDialogFieldListener(new IDialogFieldListener() {
			public void dialogFieldChanged(DialogField field) {
			}
		});
		treeViewerField.setContentProvider(new BasicContentProvider());
		treeViewerField.setLabelProvider(new BasicDecoratingLabelProvider(new BasicLabelProvider(), new BasicLabelDecorator()));
		// nbCol is the same column count as the content layout, so the field fills whole grid
		// rows.
		treeViewerField.fillIntoGrid(parent, nbCol);

		// Control the horizontal grabbing of the control
		LayoutUtil.setHorizontalGrabbing(treeViewerField.getCheckListControl());
	}

	/**
	 * Create the control that we want to add after the list viewer 
	 * @param parent The parent composite
	 */
	protected void createControlsAfterViewer(Composite parent) {
		// Just allow to add control after the list viewer
	}

	/**
	 * Create the control that we want to add before the list viewer 
	 * @param parent The parent composite
	 */
	protected void createControlsBeforeViewer(Composite parent) {
		// Just allow to add control before the list viewer
	}

	// Override methods

	protected Control createDialogArea(Composite parent) {
		initializeDialogUnits(parent);
		// Read once so that the layout and the viewer field use the same column count; subclasses
		// change it by overriding getNumberOfColumns.
		final int nbCol = getNumberOfColumns();

		Composite dialogArea = (Composite) super.createDialogArea(parent);
		dialogArea.setFont(parent.getFont());

		Composite content = new Composite(dialogArea, SWT.NONE);
		content.setFont(parent.getFont());
		GridData gd = new GridData(GridData.FILL_BOTH);
		gd.grabExcessHorizontalSpace = true;
		gd.grabExcessVerticalSpace = true;
		content.setLayoutData(gd);
		GridLayout layout = new GridLayout();
		layout.numColumns = nbCol;
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		content.setLayout(layout);		

		// Creation of the controls after dialog title and before the viewer
		createControlsBeforeViewer(content);

		// Creates the controls of the viewer
		createListViewerControls(content, nbCol);


		// Creation of the controls after the viewer
		createControlsAfterViewer(content);
		return dialogArea;
	}


	/**
	 * The dialog opens at the parent shell's size plus 100 pixels in height; e.g. an 800x600
	 * parent gives 800x700.
	 */
	protected Point getInitialSize() {
		Point size = getParentShell().getSize();
		size.y += 100;
		return size;
	}

	protected int getNumberOfColumns() {
		// Default grid width; fillIntoGrid and the content layout both use this value.
		return 2;
	}

	protected int getShellStyle() {
		// RESIZE lets the user enlarge the tree.
		return super.getShellStyle() | SWT.RESIZE;
	}

	/**
	 * Initialize input data for the viewer
	 * @param input viewer data
	 */
	protected void setViewerInput(BasicTreeViewerData input) {
		// Before createDialogArea has run, the field is null and the input is ignored.
		if (treeViewerField != null)
			treeViewerField.setInput(input);
	}
	/**
	 * Just allow to update the enable or disable state of controls when data are changed
	 */
	protected void updateEnableState() {
		// Just define it in a subclass
	}

}
