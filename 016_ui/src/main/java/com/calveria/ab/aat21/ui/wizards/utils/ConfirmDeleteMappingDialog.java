/*
 * Shows a Yes/No question asking the user to confirm deleting mappings, with the affected
 * component prototype paths listed below the message. Its own ViewerInput and content provider
 * feed that list. The dialog is resizable, 350 pixels high and opens 50 pixels below the position
 * the superclass would choose.
 */
package com.calveria.ab.aat21.ui.wizards.utils;

import java.util.List;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ListViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

public class ConfirmDeleteMappingDialog extends MessageDialog {

	/**
	 * Wraps the list so the content provider can recognise its input by type.
	 */
	private class ViewerInput {
		private List<ComponentPrototypePath> children;
		public ViewerInput(List<ComponentPrototypePath> prototypesToRemove) {
			this.children = prototypesToRemove;
		}
	}
	private class ViewerContentProvider implements IStructuredContentProvider {
		@Override
		public void dispose() {}
		@Override
		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {}
		@Override
		public Object[] getElements(Object inputElement) {
			// Any input other than a ViewerInput, null included, yields no list entries.
			if (inputElement instanceof ViewerInput) {
				return ((ViewerInput) inputElement).children.toArray();
			}
			return new Object[0];
		}
	}
	
	private List<ComponentPrototypePath> prototypesToRemove;

	public ConfirmDeleteMappingDialog(final Shell composite
			, final List<ComponentPrototypePath> prototypesToRemove) {
		super(composite, "Confirm Delete", null, "Are you sure you want to delete existing mapping for Component Prototypes?", 
				MessageDialog.QUESTION, new String[] { "Yes", "No" }, 0);
		this.prototypesToRemove = prototypesToRemove;
	}

	@Override
	protected Control createCustomArea(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout gridLayout = new GridLayout();
		GridData gridData = new GridData(SWT.FILL, SWT.FILL, true, true);

		composite.setLayout(gridLayout);
		composite.setLayoutData(gridData);

	    // No label provider is set, so the ListViewer falls back to JFace's default, which shows
	    // each path using its toString text.
	    ViewerInput root = new ViewerInput(prototypesToRemove);
	    ListViewer listViewer = new ListViewer(composite);
	    listViewer.getList().setLayoutData(gridData);
	    listViewer.setContentProvider(new ViewerContentProvider());
	    listViewer.setInput(root);
		return composite;
	}

	@Override
	protected Point getInitialSize() {
		Point size = super.getInitialSize();
		// Keeps the superclass width but fixes the height at 350 pixels to leave room for the
		// list.
		size.y = 350;
		return size;
	}
	
	@Override
	protected Point getInitialLocation(Point initialSize) {
	    Point location = super.getInitialLocation(initialSize);
	    // Moves the dialog 50 pixels lower than the superclass would place it.
	    location.y = location.y + 50;
	    return location;
	}
	
	@Override
	protected int getShellStyle() {
		// Adds SWT.RESIZE so the user can enlarge the dialog when the list is long.
		return super.getShellStyle() | SWT.RESIZE;
	}
}
