/*
 * Asks the user a Yes/No question about deleting the existing mapping, with the affected component
 * prototype paths listed below the message. The constructor only stores the list. When the dialog
 * area is built, createCustomArea wraps the list in a ViewerInput and shows it in a ListViewer fed
 * by ViewerContentProvider. The size, location and style overrides make the window taller, lower
 * on screen and resizable.
 */
package com.calveria.ab.common30.ui.wizards.utils;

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

/**
 * 
 * Confirm Delete Mapping dialog.
 * <p>
 * 
 * Component Prototypes already mapped will be mentioned into this Dialog.
 * 
 */
public class ConfirmDeleteMappingDialog extends MessageDialog {

    /**
     * The List of selected Component Prototype Paths already mapped.
     */
    private List<ComponentPrototypePath> prototypesToRemove;

    /**
     * Holder for the list, so the content provider can recognize its input by type.
     */
    private class ViewerInput {
        private List<ComponentPrototypePath> children;

        public ViewerInput(List<ComponentPrototypePath> prototypesToRemove) {
            this.children = prototypesToRemove;
        }
    }

    private class ViewerContentProvider implements IStructuredContentProvider {
        @Override
        public void dispose() {
        }

        @Override
        public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
        }

        @Override
        public Object[] getElements(Object inputElement) {
            if (inputElement instanceof ViewerInput) {
                // Each stored path becomes one row; any other input yields an empty list.
                return ((ViewerInput) inputElement).children.toArray();
            }
            return new Object[0];
        }
    }

    /**
     * Creates a Confirm mapping dialog.
     * 
     * @param parentShell
     * 
     * @param prototypesToRemove
     *            the List of selected Component Prototype Paths already mapped.
     */
    public ConfirmDeleteMappingDialog(Shell parentShell, List<ComponentPrototypePath> prototypesToRemove) {
        // Button index 0 ("Yes") is the default button, and no title image is passed.
        super(parentShell, "Confirm Delete", null, "Are you sure you want to delete existing mapping for Component Prototypes?", MessageDialog.QUESTION,
                new String[] { "Yes", "No" }, 0);
        this.prototypesToRemove = prototypesToRemove;
    }

    /**
     * Lists the Component Prototype Paths whose mapping will be deleted.
     */
    @Override
    protected Control createCustomArea(Composite parent) {
        // Create custom area
        Composite composite = new Composite(parent, SWT.NONE);
        GridLayout gridLayout = new GridLayout();
        // One GridData that fills and grabs space in both directions, so the list grows with the
        // dialog.
        GridData gridData = new GridData(SWT.FILL, SWT.FILL, true, true);
        composite.setLayout(gridLayout);
        composite.setLayoutData(gridData);

        ViewerInput root = new ViewerInput(prototypesToRemove);

        ListViewer listViewer = new ListViewer(composite);
        listViewer.getList().setLayoutData(gridData);
        listViewer.setContentProvider(new ViewerContentProvider());
        // No label provider is set, so JFace's default one labels each row with the path's
        // toString.
        listViewer.setInput(root);

        return composite;
    }

    @Override
    protected Point getInitialSize() {
        Point size = super.getInitialSize();
        // Keeps the computed width but fixes the height at 350 pixels, leaving room for the list.
        size.y = 350;
        return size;
    }

    @Override
    protected Point getInitialLocation(Point initialSize) {
        Point location = super.getInitialLocation(initialSize);
        // Moves the dialog 50 pixels below the default position computed for this size.
        location.y = location.y + 50;
        return location;
    }

    @Override
    protected int getShellStyle() {
        // Adds resizing to the inherited style, so a long list can be seen in full.
        return super.getShellStyle() | SWT.RESIZE;
    }

}
