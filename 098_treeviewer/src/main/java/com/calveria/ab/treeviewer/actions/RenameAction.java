/*
 * Renames one selected tree element in place by laying a text field over its tree item and storing
 * the edited text as the element's short name through an undoable EMF operation. updateSelection
 * rejects multiple or empty selections, category items, and delegate items whose wrapped value is
 * not an EObject with a "shortName" feature, and it remembers the tree. run builds a bordered
 * Composite, attached to the selected item by a TreeEditor, that holds a Text sized to its
 * content. Return or focus loss commits through saveChangesAndDispose, while Escape only removes
 * the field. The saving flag keeps a second commit from starting while one is pending.
 */
package com.calveria.ab.treeviewer.actions;

import com.calveria.commons.treeviewer.IDelegateItemProvider;

import java.util.HashMap;

import org.artop.aal.common.util.IdentifiableUtil;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.operations.IOperationHistory;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.transaction.Transaction;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.emf.workspace.AbstractEMFOperation;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.window.IShellProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.TreeEditor;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.BaseSelectionListenerAction;
import org.eclipse.ui.actions.TextActionHandler;
import org.eclipse.ui.navigator.ICommonActionExtensionSite;

/**
 * <p>
 * This action replaces, in place, the name of the selected element by a text
 * widget for the user to modify the short name of the element.
 * </p>
 */
public class RenameAction extends BaseSelectionListenerAction {
	
	/**
	 * Created lazily by createParent and reused for later edits; disposeTextWidget only detaches
	 * its editor control.
	 */
	protected TreeEditor treeEditor;
	/**
	 * Tree of the last accepted delegate selection; it supplies the font and the parent widget,
	 * and gets focus back after a rename.
	 */
	protected Tree navigatorTree;
	protected Text textEditor;
	/**
	 * Non-null exactly while an edit field exists; null tells queryNewIdentifiableNameInline to
	 * build a fresh one.
	 */
	protected Composite textEditorParent;
	protected TextActionHandler textActionHandler;
	/**
	 * Set when a commit starts and cleared in the deferred runnable's finally block, so a focus
	 * loss right after Return does not queue a second rename.
	 */
	protected boolean saving = false;
	protected IShellProvider shellProvider;
	protected ICommonActionExtensionSite site;
	
	public RenameAction(IShellProvider shellProvider, ICommonActionExtensionSite site) {
		super("Rename");
		this.shellProvider = shellProvider;
		this.site = site;
	}

	
	
	/*
	 * @see org.eclipse.ui.actions.SelectionListenerAction#updateSelection(org.eclipse.jface.viewers.IStructuredSelection)
	 */
	protected boolean updateSelection(IStructuredSelection selection) {
		
		// Any selection change removes an open edit field without saving it.
		disposeTextWidget();
		
		if (selection != null && selection.size() == 1) {

		Object selected = selection.getFirstElement();

		if (selected instanceof IDelegateItemProvider) {
			IDelegateItemProvider delegate = (IDelegateItemProvider) selected;
			// Category nodes have no element to rename.
			if (delegate.isCategory()) return false;
			Object value = delegate.getWrapped();
			if (value instanceof EObject == false) return false;
			EObject eObjectValue = (EObject) value;
			// The feature is looked up by name on the element's EClass; without it
			// IdentifiableUtil has nothing to set.
			EStructuralFeature structuralFeature = eObjectValue.eClass().getEStructuralFeature("shortName");
			if (structuralFeature == null) return false;
			// Kept for later because createParent and createTextEditor need the tree widget, not
			// just the viewer element.
			navigatorTree = delegate.getDelegatingItemProvider().getViewer().getTree();
		}
		
		// Single selections that are not delegate items fall through to the base class decision.
		return super.updateSelection(selection);
		
		} else 
			
			return false;

	}

	public void run() {
		
		Object selected = getStructuredSelection().getFirstElement();
		if (selected instanceof IDelegateItemProvider) {
			IDelegateItemProvider delegate = (IDelegateItemProvider) selected;
			Object value = delegate.getWrapped();
			if (value instanceof EObject)
				queryNewIdentifiableNameInline((EObject)value);
		}
		
	}

	protected void queryNewIdentifiableNameInline(final EObject identifiable) {
		
		// An open field is reused as is; after disposal the field is rebuilt, so it shows the
		// element's current name.
		if (textEditorParent == null) createTextEditor(identifiable);
		textEditorParent.setVisible(true);

        final Point currentSize = textEditor.computeSize(SWT.DEFAULT, SWT.DEFAULT);
        int width = currentSize.x;
        // Pads the width by one line height: text measuring 80x15 gets 95 pixels.
        width += currentSize.y; // add extra width
        
        Point treeSize = textEditorParent.getSize();

        // Keeps a 2-pixel margin for the painted border. In a 120x18 parent, width 95 gives bounds
        // (2,1,95,16), and width 150 is clamped to 116.
        textEditor.setBounds(2, 1, Math.min(width, treeSize.x - 4), treeSize.y - 2);
        textEditorParent.redraw();
        // Selecting everything lets typing replace the old name at once.
        textEditor.selectAll();
        textEditor.setFocus();
				
	}
	
	protected void createTextEditor(final EObject identifiable) {

		// Draws the border 4 pixels wider than the text but never past the parent's edge.
		final Listener listener = new Listener() {
            public void handleEvent(final org.eclipse.swt.widgets.Event e) {
                final Point currentSize = textEditor.getSize();

                final Point treeSize = textEditorParent.getSize();

                e.gc.drawRectangle(0, 0, Math.min(currentSize.x + 4, treeSize.x - 1), treeSize.y - 1);
            }
        };
        
	    textEditorParent = createParent();
        // Stays hidden until queryNewIdentifiableNameInline has sized the field.
        textEditorParent.setVisible(false);
        textEditorParent.addListener(SWT.Paint, listener);

        textEditor = new Text(textEditorParent, SWT.NONE);
        
        textEditor.setText(IdentifiableUtil.getShortName(identifiable));
        textEditor.setFont(navigatorTree.getFont());
        // Matching backgrounds make the frame and the text look like one field.
        textEditorParent.setBackground(textEditor.getBackground());
        
        // Repeats the initial sizing on every edit so the field grows or shrinks with its text.
        final Listener textListener = new Listener() {
        	public void handleEvent(final Event e) {
        		final Point currentSize = textEditor.computeSize(SWT.DEFAULT, SWT.DEFAULT);
        		int width = currentSize.x;
                width += currentSize.y; // add extra width
                
                Point treeSize = textEditorParent.getSize();

                textEditor.setBounds(2, 1, Math.min(width, treeSize.x - 4), treeSize.y - 2);
                textEditorParent.redraw();
        	}
        };
        textEditor.addListener(SWT.Modify, textListener);
        
        final Listener editListener = new Listener() {
        	public void handleEvent(final Event event) {
                switch (event.detail) {
                case SWT.TRAVERSE_ESCAPE:
                	disposeTextWidget();
                    // With detail set to NONE, the key counts as handled but moves no focus, so
                    // Escape or Return goes no further than this field.
                    event.doit = true;
                    event.detail = SWT.TRAVERSE_NONE;
                    break;
                case SWT.TRAVERSE_RETURN:
                	saveChangesAndDispose(identifiable);
                    event.doit = true;
                    event.detail = SWT.TRAVERSE_NONE;
                    break;
                }
            }
        };
        final FocusAdapter focusListener = new FocusAdapter() {
            public void focusLost(final FocusEvent fe) {
            	// Leaving the field also commits; the saving flag drops the call when Return
            	// already started a commit.
            	saveChangesAndDispose(identifiable);
            }
        };
        textEditor.addListener(SWT.Traverse, editListener);
        textEditor.addFocusListener(focusListener);
        
        if (textActionHandler != null) textActionHandler.addText(textEditor);
	}

	protected void disposeTextWidget() {
        if (textActionHandler != null) textActionHandler.removeText(textEditor);
        if (textEditorParent != null) {
            // Disposing the parent also disposes the child Text; both references are cleared so
            // the next edit builds new widgets.
            textEditorParent.dispose();
            textEditorParent = null;
            textEditor = null;
            treeEditor.setEditor(null, null);
        }	
	}
	
	void displayError(String errorMessage, String title) {
		
		// A null message becomes a generic text, so the dialog always shows something.
		if (errorMessage == null) errorMessage = "Internal error";
		
		MessageDialog.openError(shellProvider.getShell(), title, errorMessage);
		
	}
	
	protected void saveChangesAndDispose(final EObject identifiable) {
		
		if (saving) return;
		saving = true;
		// Text and selection are read now, while the widget exists; the runnable runs later.
		final String newName = textEditor.getText();
		final ISelection selection = site.getStructuredViewer().getSelection();

		Runnable setRenameCommand = new Runnable() {
			public void run() {
				
				final IOperationHistory operationHistory = PlatformUI.getWorkbench().getOperationSupport().getOperationHistory();
				final TransactionalEditingDomain editingDomain = TransactionUtil.getEditingDomain(identifiable);
				
				try {
					HashMap<String,Object> map = new HashMap<String, Object>();
					// Turns off validation for this rename's transaction.
					map.put(Transaction.OPTION_NO_VALIDATION, Boolean.TRUE);
					
					AbstractEMFOperation operation = new AbstractEMFOperation(editingDomain, "Rename", map) {
						
							@Override
							protected IStatus doExecute(final IProgressMonitor monitor, final IAdaptable info) throws ExecutionException {
									
								// The only model change, made inside the transaction so the
								// history can undo it.
								IdentifiableUtil.setShortName(identifiable, newName);
								
								return Status.OK_STATUS;
							}
						};
						
					// Running it through the workbench history puts the rename on the undo stack.
					IStatus status = operationHistory.execute(operation, new NullProgressMonitor(), null);
					// The field is removed after execute returns, whatever the status says.
					disposeTextWidget();
					
					// The tree may already be disposed by the time this deferred code runs.
					if (navigatorTree != null && !navigatorTree.isDisposed()) {
						navigatorTree.setFocus();
						site.getStructuredViewer().setSelection(selection);
					}
					
					if ( ! status.isOK()) displayError("Could not rename:" + status.getMessage(), "Rename failed");
				} catch (ExecutionException e) {
					displayError("Could not rename:" + e.getMessage(), "Rename failed");
				} finally {
					// Always reset, even after an exception, so later renames can still commit.
					saving = false;
				}
			}
		};
		
		// Deferred so the focus or traverse event that triggered the commit finishes before its
		// widget is disposed.
		shellProvider.getShell().getDisplay().asyncExec(setRenameCommand);		
	}
	
	protected Composite createParent() {
		
		// Child of the tree; the TreeEditor places it over the selected item.
		Composite parent = new Composite(navigatorTree, SWT.NONE);
        
		// selection[0] below requires at least one selected tree item.
		TreeItem[] selection = navigatorTree.getSelection();
        
		if (treeEditor == null) treeEditor = new TreeEditor(navigatorTree);
        treeEditor.horizontalAlignment = SWT.LEFT;
        // Stretches the parent to the item's width, which sets the size the text-sizing code
        // clamps to.
        treeEditor.grabHorizontal = true;
        treeEditor.setEditor(parent, selection[0]);
        
        return parent;
    }
}
