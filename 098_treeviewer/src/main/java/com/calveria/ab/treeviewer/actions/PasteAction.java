package com.calveria.ab.treeviewer.actions;

import com.calveria.ab.treeviewer.AutosarDelegateItemProvider;
import com.calveria.commons.treeviewer.IDelegateItemProvider;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.util.LocalSelectionTransfer;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TreePath;
import org.eclipse.jface.viewers.TreeSelection;
import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.TransferData;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.actions.BaseSelectionListenerAction;

/**
 * Paste is performed as a drop of the clipboard selection onto the single selected provider;
 * whether it is allowed comes from validateDrop.
 */
public class PasteAction extends BaseSelectionListenerAction {

	/** Logger for this class */
	protected static Log log = LogFactory.getLog(PasteAction.class);

	/** ID: useful to look up the action bean, for example */
	public static final String ID = "com.calveria.ab.treeviewer.PasteAction";
	
	protected List<Object> pastedObjects;

	protected IStructuredSelection currentSelection;

	protected BaseSelectionListenerAction sourceAction;
	
	/**
	 * Creates a new <code>PasteAction</code> action.
	 */
	public PasteAction() {
		super("Paste");
		setToolTipText("Paste clipboard content");
		setId(ID);
	}

	/**
	 * Drops the current clipboard content onto the currently selected element.
	 * The elements in the current clipboard are not removed.
	 */
	public void run() {

		log.debug("Running paste action ...");
		
		// Must check if the selection is valid, in case a tool bar button or
		// shortcut was selected
        if (currentSelection instanceof TreeSelection 
        		&& currentSelection.size() == 1) {

        	Object firstElement = currentSelection.getFirstElement();
        	if (firstElement instanceof IDelegateItemProvider) {

        		IDelegateItemProvider delegate = (IDelegateItemProvider) firstElement;

        		// read the clipboard contents
        		Clipboard clipboard = new Clipboard(Display.getCurrent());
        		Object contents;
        		try {
        			contents = clipboard.getContents(LocalSelectionTransfer.getTransfer());
        		} finally {
        			clipboard.dispose();
        		}
        		// Anything else on the clipboard, including null, is ignored without feedback.
        		if(contents instanceof TreeSelection) {
        			TreeSelection selection = (TreeSelection) contents;

        			// prepare the new selection for the Paste
        			// add the source action manually on top of TreePath[]
        			TreePath[] alteredPaths = new TreePath[selection.size() + 1];
        			// The first path holds only the source action, so the drop target can tell a
        			// cut from a copy; the copied paths follow from index 1, e.g. two copied
        			// elements give an array of three paths.
        			TreePath virtualTreePath = new TreePath(new Object[]{sourceAction});
        			alteredPaths[0] = virtualTreePath;
        			System.arraycopy(selection.getPaths(), 0, alteredPaths, 1, selection.getPaths().length);
        			TreeSelection newSelection = new TreeSelection(alteredPaths);
        			delegate.performDrop(null, newSelection, delegate);
        		}
        		
        	}
        	
        } else {

        	log.debug("Paste action cancelled because selection is inappropriate.");
        }
        
	}

	/*
	 * (non-Javadoc) Method declared on BaseSelectionListenerAction.
	 */
	public boolean updateSelection(final IStructuredSelection selection) {

		log.debug("Updating selection ...");
		
		boolean isSelectionAdequate = false;

		if (selection instanceof TreeSelection) {

			// Kept only for tree selections; any other selection leaves the previous value, which
			// run() checks again.
			currentSelection = selection;

			if (selection.size() == 1) {

				Object firstElement = selection.getFirstElement();

				// selection must be on a child and only one element must be
				// selected for pasting
				if (firstElement instanceof IDelegateItemProvider) {

					isSelectionAdequate = true;
					
					IDelegateItemProvider delegate = (IDelegateItemProvider) firstElement;
					
					TransferData[] supportedTypes = LocalSelectionTransfer.getTransfer()
					.getSupportedTypes();

					Object contents = null;
					Clipboard clipboard = new Clipboard(Display.getCurrent());
					try {
						contents = clipboard.getContents(LocalSelectionTransfer.getTransfer());
					} finally {
						clipboard.dispose();
					}

					// Puts the clipboard content back into the transfer so validateDrop sees it;
					// the cast requires the content to be a structured selection or null.
					LocalSelectionTransfer.getTransfer().setSelection((IStructuredSelection) contents);
					
					// Validation runs only when the transfer reports exactly one supported type;
					// otherwise the action stays disabled.
					if(supportedTypes.length == 1) {
					
						// A CutAction source validates a move; any other source, including none
						// yet, validates a copy.
						boolean validateDrop = delegate.validateDrop(delegate, 
								(sourceAction instanceof CutAction ? DND.DROP_MOVE : DND.DROP_COPY), supportedTypes[0]);
						
						// Status-line messages that validateDrop may show are cleared while the
						// selection changes.
						if(delegate instanceof AutosarDelegateItemProvider) {
							// cleanup error message
							((AutosarDelegateItemProvider) delegate).displayErrorMessageInStatusLine(null);
						}
						
						log.debug("Is drop validation successful ?" + validateDrop);
						return validateDrop;
					
					}
				}
				
			}
		}

		if (!isSelectionAdequate) {

			log.debug("PasteAction could not process selection because its content is inadequate");
		}
		
		return false;
	}

	public List<Object> getPastedObjects() {

		// Created lazily, so callers always get a non-null list.
		if (pastedObjects == null) {

			pastedObjects = new ArrayList<Object>();
		}
		
		return pastedObjects;
	}

	public void setSourceAction(BaseSelectionListenerAction sourceAction) {
		this.sourceAction = sourceAction;
	}
	
}
