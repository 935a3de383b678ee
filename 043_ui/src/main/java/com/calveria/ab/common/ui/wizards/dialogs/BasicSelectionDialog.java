/*
 * Shows a selection dialog whose dialog area holds a single-column table viewer, with single or
 * multiple row selection chosen by the constructor flag. createDialogArea puts a margin-free
 * one-column composite inside the inherited area, creates the table there, attaches providers and
 * then gives it an empty array as input. The provider that takes effect is the last one set,
 * ListViewerAdapter, which ignores the input and returns one fixed element. Its selection and
 * double-click methods are empty, and the shown code never registers it as a listener.
 */
package com.calveria.ab.common.ui.wizards.dialogs;

import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.SelectionDialog;

/**
 * Generic basic selection dialog
 * 
 */
public class BasicSelectionDialog extends SelectionDialog {

	/** flag indicating multiple selections */
	private boolean multi;

	/** list of element to selection (based on a table viewer)*/
	private TableViewer list;

	/** Content Provider*/
	private ContentProvider contentProvider;

	/**
	 * Constructor of the selection dialg. 
	 * @param parentShell the parent shell
	 * @param multi Multiple or single selection
	 */
	public BasicSelectionDialog(Shell parentShell, boolean multi) {
		super(parentShell);
		this.multi = multi;
		// Built once here so createDialogArea can attach it; its getElements always returns an
		// empty array.
		contentProvider = new ContentProvider();
	}

	@Override
	protected Control createDialogArea(Composite parent) {
		initializeDialogUnits(parent);
		Composite dialogArea = (Composite) super.createDialogArea(parent);
		dialogArea.setFont(parent.getFont());
		Composite content = new Composite(dialogArea, SWT.NONE);
		GridData gd = new GridData(GridData.FILL_BOTH);
		content.setLayoutData(gd);
		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		content.setLayout(layout);

		// The multi flag picks SWT.MULTI or SWT.SINGLE, and scroll bars, border and the virtual
		// style are added on top of that.
		int style = (multi ? SWT.MULTI : SWT.SINGLE);
		style |= SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER | SWT.VIRTUAL;
		style |= 0x10000000;
		list = new TableViewer(content, style);
		list.setContentProvider(contentProvider);
		// This replaces the provider set on the line above, so the rows come from
		// ListViewerAdapter.getElements and not from ContentProvider.
		list.setContentProvider(new ListViewerAdapter());
		list.setLabelProvider(new LabelProvider());
		// The empty array is only a placeholder input: ListViewerAdapter ignores it, so the table
		// still shows one row.
		list.setInput(new Object[0]);        

		gd = new GridData(GridData.FILL_BOTH);
		list.getTable().setLayoutData(gd);

		return dialogArea;
	}

	private class ListViewerAdapter implements IStructuredContentProvider, ISelectionChangedListener, IDoubleClickListener {
		@Override
		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {}
		public boolean isDeleted(Object element) {return false;}
		@Override
		public void dispose() {}
		@Override
		public Object[] getElements(Object obj) {
			return new Object[] {"Titi"};
		}
		@Override
		public void selectionChanged(SelectionChangedEvent event) {
		}
		@Override
		public void doubleClick(DoubleClickEvent event) {
		}
	}

	@Override
	protected int getShellStyle() {
		// Adds SWT.RESIZE to the inherited style so the user can resize the dialog.
		return super.getShellStyle() | SWT.RESIZE;
	}

	/**
	 * Content provider that does nothing on input change or disposal
	 */
	protected class ContentProvider implements IStructuredContentProvider {

		public ContentProvider() {
		}

		@Override
		public Object[] getElements(Object inputElement) {
			return new Object[0];
		}

		@Override
		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {

		}

		@Override
		public void dispose() {

		}

	}
}
