/*
 * Writes the selected workspace files and folders to the system clipboard as a resource transfer.
 * It then registers itself with the paired paste action as the clipboard's source and calls that
 * action's selectionChanged, so the paste action reruns its enablement check against the new
 * clipboard content.
 */
package com.calveria.ab.treeviewer.actions;

import java.util.List;

import org.eclipse.core.resources.IResource;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.actions.SelectionListenerAction;
import org.eclipse.ui.part.ResourceTransfer;

/**
 * Puts the selected files and folders on the clipboard, for the paste action of resources.
 */
public class CopyResourceAction extends SelectionListenerAction {

	protected Shell shell;

	protected PasteResourceAction pasteResourceAction;

	public CopyResourceAction(Shell shell, PasteResourceAction pasteResourceAction) {
		super("Copy");
		setToolTipText("Copy to clipboard");
		this.shell = shell;
		this.pasteResourceAction = pasteResourceAction;
	}

	@Override
	public void run() {
		List<? extends IResource> resources = getSelectedResources();
		// A new clipboard is opened for each run and disposed in the finally block, so its native
		// handle is released even when setContents throws.
		Clipboard clipboard = new Clipboard(shell.getDisplay());
		try {
			clipboard.setContents(new Object[] { resources.toArray(new IResource[resources.size()]) },
					new Transfer[] { ResourceTransfer.getInstance() });
		} finally {
			clipboard.dispose();
		}
		// The clipboard now holds resources: the paste action is told so and updated.
		pasteResourceAction.setSourceAction(this);
		pasteResourceAction.selectionChanged(pasteResourceAction.getStructuredSelection());
	}

	@Override
	protected boolean updateSelection(IStructuredSelection selection) {
		// Enabled only for a non-empty selection made wholly of resources, each a file or folder;
		// a selected project or any non-resource element disables copy.
		return super.updateSelection(selection) && !selection.isEmpty() && getSelectedNonResources().isEmpty()
				&& selectionIsOfType(IResource.FILE | IResource.FOLDER);
	}
}
