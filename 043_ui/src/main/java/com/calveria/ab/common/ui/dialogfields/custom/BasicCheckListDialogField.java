package com.calveria.ab.common.ui.dialogfields.custom;

import com.calveria.ab.common.ui.dialogfields.DialogField;
import com.calveria.ab.common.ui.internal.util.SWTUtil;
import com.calveria.ab.common.ui.messages.CommonUIMessages;
import com.calveria.ab.common.ui.providers.BasicDecoratingLabelProvider;
import com.calveria.ab.common.ui.providers.BasicLabelDecorator;
import com.calveria.ab.common.ui.providers.BasicLabelProvider;
import com.calveria.ab.common.ui.treeviewer.BasicCheckStateChangedEvent;
import com.calveria.ab.common.ui.treeviewer.BasicCheckboxTreeViewer;
import com.calveria.ab.common.ui.treeviewer.data.BasicTreeViewerData;

import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.TreeItem;

/**
 * Dialog field showing a checkbox tree followed by a row with select-all and deselect-all buttons.
 * The checked elements are cached in selection and returned by getSelection.
 */
public class BasicCheckListDialogField extends DialogField {

	/**
	 * A check state listener.
	 */
	private class CheckListStateListener implements ICheckStateListener {
		/**
		 * Default constructor.
		 */
		public CheckListStateListener() {
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public void checkStateChanged(CheckStateChangedEvent e) {
			// Only the viewer's own event type carries the tree item used below. Plain JFace check
			// events are ignored.
			if (!(e instanceof BasicCheckStateChangedEvent))
				return;

			BasicCheckStateChangedEvent event = (BasicCheckStateChangedEvent) e;
			TreeItem item = event.getTreeItem();

			if (item == null) {
				return;
			}

			// Gray state is cleared before the subtree is checked, so a clicked item never stays
			// partially checked.
			if (item.getGrayed()) {
				// Ensure that we remove any gray state from the selected item
				// after subtree check.
				// There is no state of 'gray' for element selection !
				checkBoxTreeViewer.setUngrayedChildren(item);
			}

			// The subtree is updated before the ancestors because ancestor state is computed from
			// the children's new check state.
			checkBoxTreeViewer.setSubtreeChecked(item.getData(), event.getChecked());

			// Update ancestor items of selected element according to their
			// children selection !
			checkBoxTreeViewer.updateItemAncestors(item, item.getChecked());

			// Update the selected elements list
			updateSelection();

			// Refresh tree viewer and update decoration according to new
			// selection !
			refreshViewer();

		}

	}

	/**
	 * A selection adapter to handle the select all button action.
	 */
	private class ButtonSelectAllListener implements SelectionListener {

		/**
		 * Default constructor.
		 */
		public ButtonSelectAllListener() {

		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public void widgetSelected(SelectionEvent e) {
			// Only top-level items are iterated; setSubtreeChecked covers their descendants.
			final TreeItem[] items = checkBoxTreeViewer.getTree().getItems();
			for (TreeItem item : items) {
				checkBoxTreeViewer.setSubtreeChecked(item.getData(), true);
			}

			// Whatever the button selection ensure that tree will be
			// consequently updated without any 'gray' state item !
			checkBoxTreeViewer.setAllGrayed(false);

			// Update the selected elements list
			selection = checkBoxTreeViewer.getCheckedElements();

			// Refresh tree viewer and update decoration according to new
			// selection !
			refreshViewer();
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public void widgetDefaultSelected(SelectionEvent e) {

		}

	}

	/**
	 * A selection adapter to handle the deselect all button action.
	 */
	private class ButtonDeselectAllListener implements SelectionListener {

		/**
		 * Default constructor.
		 */
		public ButtonDeselectAllListener() {
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public void widgetSelected(SelectionEvent e) {
			final TreeItem[] items = checkBoxTreeViewer.getTree().getItems();
			for (TreeItem item : items) {
				checkBoxTreeViewer.setSubtreeChecked(item.getData(), false);
			}

			// Whatever the button selection ensure that tree will be
			// consequently updated without any 'gray' state item !
			checkBoxTreeViewer.setAllGrayed(false);

			// Update the selected elements list
			selection = checkBoxTreeViewer.getCheckedElements();

			// Refresh tree viewer and update decoration according to new
			// selection !
			refreshViewer();
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public void widgetDefaultSelected(SelectionEvent e) {

		}

	}

	/**
	 * Null until the input is set or a button or check change updates it. getSelection then
	 * returns an empty array.
	 */
	private Object[] selection;
	private BasicCheckboxTreeViewer checkBoxTreeViewer;
	private ITreeContentProvider contentProvider;
	private ILabelProvider labelProvider;

	public BasicCheckboxTreeViewer getCheckBoxTreeViewer() {
		return checkBoxTreeViewer;
	}

	/**
	 * Default constructor.
	 */
	public BasicCheckListDialogField() {
	}

	/**
	 * Refresh the viewer.
	 */
	private void refreshViewer() {
		// Refresh tree viewer
		checkBoxTreeViewer.checkedSelectionUpdated();

		// Update decoration
		if (labelProvider instanceof BasicDecoratingLabelProvider) {
			// A decorating label provider must wrap a BasicLabelProvider here, or this cast fails.
			final BasicLabelProvider lp = (BasicLabelProvider) ((BasicDecoratingLabelProvider) labelProvider)
					.getLabelProvider();
			lp.refresh();
		}

		// Update action states
		dialogFieldChanged();
	}

	/** {@inheritDoc} */
	@Override
	protected Control[] doFillIntoGrid(Composite parent, int nColumns) {
		// The tree and the button row each span all nColumns columns.
		assertEnoughColumns(nColumns);

		GridData listGridData = new GridData(SWT.FILL, SWT.FILL, true, true);
		listGridData.horizontalSpan = nColumns;

		checkBoxTreeViewer = createCheckboxTreeViewer(parent);
		checkBoxTreeViewer.getTree().setLayoutData(listGridData);
		checkBoxTreeViewer.getTree().setFont(parent.getFont());
		checkBoxTreeViewer.setContentProvider(contentProvider);
		checkBoxTreeViewer.setLabelProvider(labelProvider);

		// Manage decoration
		if (labelProvider instanceof BasicDecoratingLabelProvider) {
			BasicDecoratingLabelProvider decoratingProvider = (BasicDecoratingLabelProvider) labelProvider;
			// The label decorator must be a BasicLabelDecorator. It is registered for the viewer's
			// expand and collapse events.
			checkBoxTreeViewer.addTreeViewerListener((BasicLabelDecorator) decoratingProvider.getLabelDecorator());
		}

		// Two equal-width columns, one per button, with no margins so the row lines up with the
		// tree.
		GridLayout butCompGridLayout = new GridLayout(2, true);
		butCompGridLayout.marginHeight = 0;
		butCompGridLayout.marginWidth = 0;

		GridData butCompGridData = new GridData(0, 0, false, false);
		butCompGridData.horizontalSpan = nColumns;

		Composite butComposite = new Composite(parent, SWT.NONE);
		butComposite.setLayout(butCompGridLayout);
		butComposite.setLayoutData(butCompGridData);

		// Add the select and deselect all buttons
		Button selectAllButton = createButton(butComposite, CommonUIMessages.labelButton_selectAll, new ButtonSelectAllListener());

		Button deselectAllButton = createButton(butComposite, CommonUIMessages.labelButton_deselectAll, new ButtonDeselectAllListener());

		return new Control[] { checkBoxTreeViewer.getTree(), selectAllButton, deselectAllButton };
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected int getNumberOfControls() {
		return 2;
	}

	/**
	 * Create a button.
	 * 
	 * @param parent
	 *            parent composite
	 * @param label
	 *            button's label
	 * @param listener
	 *            button's listener
	 * @return a button
	 */
	protected Button createButton(Composite parent, String label, SelectionListener listener) {
		Button button = new Button(parent, SWT.PUSH);
		button.setFont(parent.getFont());
		button.setText(label);
		button.addSelectionListener(listener);
		GridData gd = new GridData();
		gd.horizontalAlignment = GridData.FILL;
		gd.grabExcessHorizontalSpace = true;
		gd.verticalAlignment = GridData.BEGINNING;
		gd.widthHint = SWTUtil.getButtonWidthHint(button);
		button.setLayoutData(gd);
		return button;
	}

	/**
	 * Create a check box tree viewer into a given parent.
	 * 
	 * @param parent
	 *            the parent composite
	 * @return a check box tree viewer
	 */
	protected BasicCheckboxTreeViewer createCheckboxTreeViewer(Composite parent) {
		BasicCheckboxTreeViewer viewer = new BasicCheckboxTreeViewer(parent, SWT.BORDER);
		viewer.addCheckStateListener(new CheckListStateListener());
		return viewer;
	}

	/**
	 * Update current selection.
	 */
	public final void updateSelection() {
		selection = checkBoxTreeViewer.getCheckedElements();
	}

	/**
	 * Gets check box tree viewer.
	 * 
	 * @return the check box tree viewer
	 */
	protected final BasicCheckboxTreeViewer getCheckboxTreeViewer() {
		return checkBoxTreeViewer;
	}

	/**
	 * Set the tree input as a basic tree viewer data.
	 * 
	 * @param input
	 *            The basic tree viewer data
	 */
	public void setInput(BasicTreeViewerData input) {
		// Calling this before the controls exist does nothing, and the input is not kept for
		// later.
		if (checkBoxTreeViewer == null) {
			return;
		}

		checkBoxTreeViewer.setInput(input);
		// Check states are initialised after the input is set and before the selection is read, so
		// the cached selection reflects them.
		checkBoxTreeViewer.initCheckSelection();
		checkBoxTreeViewer.expandAll();

		// Initialize the selection list
		selection = checkBoxTreeViewer.getCheckedElements();

		// Update action states
		refreshViewer();
	}

	/**
	 * Valid only after doFillIntoGrid has created the viewer.
	 */
	public Control getCheckListControl() {
		return checkBoxTreeViewer.getControl();
	}

	/**
	 * Set the tree content provider.
	 * 
	 * @param provider
	 *            the tree content provider
	 */
	public void setContentProvider(ITreeContentProvider provider) {
		// Must be set before doFillIntoGrid, which is the only place the provider is handed to the
		// viewer.
		contentProvider = provider;
	}

	/**
	 * Sets the tree label provider.
	 * 
	 * @param provider
	 *            the tree label provider
	 */
	public void setLabelProvider(ILabelProvider provider) {
		// Must be set before doFillIntoGrid. Decoration refresh applies only when this is a
		// BasicDecoratingLabelProvider.
		labelProvider = provider;
	}

	/**
	 * Get associated checked elements.
	 * 
	 * @return the check element list
	 */
	public Object[] getSelection() {
		// Never returns null, including before any input is set.
		return selection != null ? selection : new Object[0];
	}

}
