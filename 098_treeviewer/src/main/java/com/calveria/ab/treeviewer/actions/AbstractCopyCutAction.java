package com.calveria.ab.treeviewer.actions;

import com.calveria.commons.treeviewer.IDelegateItemProvider;

import java.util.Iterator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.util.LocalSelectionTransfer;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.actions.BaseSelectionListenerAction;

/**
 * Shared by copy and cut: both put the selection on the clipboard and then tell both paste actions
 * which action was the source, so a paste can choose between move and copy.
 */
public abstract class AbstractCopyCutAction extends BaseSelectionListenerAction {

	/** Logger for this class */
	protected static Log log= LogFactory.getLog(AbstractCopyCutAction.class);

	protected PasteAction pasteAction;
	protected PasteResourceAction pasteResourceAction;
	
	protected IStructuredSelection currentSelection;

	/**
	 * Constructor for subclasses.
	 *
	 * @param label
	 *            the action label
	 */
	protected AbstractCopyCutAction(final String label) {
		super(label);
	}

	/*
	 * (non-Javadoc) The action has been activated. Retrieve the currently
	 * selected elements and copy the elements to the clipboard.
	 *
	 * @see org.eclipse.jface.action.Action#run()
	 */
	public void run() {
		
		LocalSelectionTransfer transfer = LocalSelectionTransfer.getTransfer();
		// The transfer holds the selection object itself within this process; setContents below
		// registers it on the clipboard.
		transfer.setSelection(currentSelection);
		Transfer[] transfers = new Transfer[]{transfer};
		Clipboard clipboard = new Clipboard(Display.getCurrent());
		try {
			// setContents(Object[] data, Transfer[] tranferTypes)
			// data - the data to be set in the clipboard; each element of the
			// data
			// array is a representation of the data to be placed on the
			// clipboard in
			// a format supported by the corresponding element in the transfers
			// array,
			// transferTypes - the transfer objects that translate the data for
			// placement on the clipboard.
			clipboard.setContents(new Object[] { currentSelection }, transfers);
		} finally {
			clipboard.dispose();
		}
		// Set after the clipboard is filled; PasteAction validates a drop as a move when this
		// source is a CutAction, and as a copy otherwise.
		pasteAction.setSourceAction(this);
		pasteResourceAction.setSourceAction(this);
		
	}

	/*
	 * (non-Javadoc) Method declared on BaseSelectionListenerAction.
	 */
	public boolean updateSelection(final IStructuredSelection selection) {
		
		// Stored before the checks below, so run() uses the latest selection even when this method
		// disables the action.
		currentSelection = selection;
		
		// No copy for categories
		for (Iterator<?> e = selection.iterator(); e.hasNext();) {
			Object item = e.next();
			if (!(item instanceof IDelegateItemProvider)) {
				return false;
			} else if (((IDelegateItemProvider) item).isCategory()) {
				return false;
			}
		}
		
		return true;
		
	}
	
}
