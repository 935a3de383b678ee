/*
 * Asks the user to confirm deleting existing component prototype mappings with a Yes/No question
 * dialog that lists, under the message, each ComponentPrototypePath to be removed. When the custom
 * area is built, the list given to the constructor is wrapped in a ViewerInput, and
 * ViewerContentProvider hands its elements to a ListViewer. No label provider is set, so each
 * entry shows through its toString, for example "[Top:Compo, TypeA:ProtoA]". The dialog can be
 * resized, is 350 pixels high and opens 50 pixels lower than the default position.
 */
package com.calveria.ab.aat20.ui.wizards.utils;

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

public class ConfirmDeleteMappingDialog extends MessageDialog{

	/**
	 * Typed wrapper for the viewer input, so that getElements can tell the input it was given.
	 */
	private class ViewerInput{
		private List<ComponentPrototypePath> children ;
		public ViewerInput(List<ComponentPrototypePath> prototypesToRemove){
			this.children = prototypesToRemove;
		}
	}

	private class ViewerContentProvider implements IStructuredContentProvider{
		/**
		 * Disposes any resources.
		 */
		@Override
		public void dispose() {}

		/**
		 * Notifies this content provider that the input has been changed. Not used in this class.
		 * @param viewer - the viewer.
		 * @param oldInput - the old input element.
		 * @param newInput - the new input element.
		 */
		@Override
		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {}

		/**
		 * Returns the elements representing the root of the viewer.
		 * @param inputElement - the viewer's input
		 * @return the array of root elements
		 */
		@Override
		public Object[] getElements(Object inputElement) {
			// Any input other than a ViewerInput gives an empty list instead of an error.
			if(inputElement instanceof ViewerInput)
		    {
		        return ((ViewerInput)inputElement).children.toArray();
		    }else{
		    	return new Object[0] ;
		    }
		}

	}

	private List<ComponentPrototypePath> prototypesToRemove ;

	public ConfirmDeleteMappingDialog(Shell parentShell,List<ComponentPrototypePath> prototypesToRemove) {
		// Default button index 0 makes "Yes" the default, so pressing Enter confirms the deletion.
		super(parentShell, "Confirm Delete", null, "Are you sure you want to delete existing mapping for Component Prototypes?",
				MessageDialog.QUESTION, new String[]{"Yes","No"}, 0);
		this.prototypesToRemove = prototypesToRemove ;
	}

	/**
	 * MessageDialog calls this while building its area, so the list appears below the question
	 * text.
	 */
	protected Control createCustomArea(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout gridLayout = new GridLayout();
		GridData gridData = new GridData(SWT.FILL, SWT.FILL, true, true);
		composite.setLayout(gridLayout);
		composite.setLayoutData(gridData);
		ViewerInput root = new ViewerInput(this.prototypesToRemove);
		ListViewer listViewer = new ListViewer(composite);
		listViewer.getList().setLayoutData(gridData);
		listViewer.setContentProvider(new ViewerContentProvider());
		listViewer.setInput(root);
		return composite ;
	}

	@Override
	protected Point getInitialSize() {
		Point size =  super.getInitialSize();
		// Only the height is forced; the width stays as the superclass computed it.
		size.y = 350 ;
		return size ;
	}

	@Override
	protected Point getInitialLocation(Point initialSize) {
		Point location = super.getInitialLocation(initialSize);
		// In SWT y grows downward, so adding 50 moves the dialog down the screen.
		location.y = location.y + 50 ;
		return location ;
	}

	@Override
	protected int getShellStyle() {
		return super.getShellStyle() | SWT.RESIZE ;
	}
}
