/*
 * Copies resources read from the clipboard into a container derived from the current selection,
 * through the platform's CopyFilesAndFoldersOperation. The clipboard is read only while
 * setSourceAction last received a CopyResourceAction. Enablement needs both a single target and a
 * non-empty resource array, and it is re-checked whenever selectionChanged runs, including the
 * call the copy action makes after filling the clipboard.
 */
package com.calveria.ab.treeviewer.actions;

import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IResource;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.actions.BaseSelectionListenerAction;
import org.eclipse.ui.actions.CopyFilesAndFoldersOperation;
import org.eclipse.ui.actions.SelectionListenerAction;
import org.eclipse.ui.part.ResourceTransfer;

/**
 * Pastes the resources that the copy action of resources put on the clipboard into the selected
 * container, or into the container of the selected file. Once a copy or cut of model elements has
 * been made since, there is nothing to paste.
 */
public class PasteResourceAction extends SelectionListenerAction {

	protected Shell shell;

	/** the action that last filled the clipboard */
	protected BaseSelectionListenerAction sourceAction;

	public PasteResourceAction(Shell shell) {
		super("Paste");
		setToolTipText("Paste clipboard content");
		this.shell = shell;
	}

	public void setSourceAction(BaseSelectionListenerAction sourceAction) {
		this.sourceAction = sourceAction;
	}

	@Override
	public void run() {
		IResource[] resources = getClipboardResources();
		IContainer container = getTargetContainer();
		// Nothing is copied when the clipboard yields no resources or the selection gives no
		// target container.
		if (resources != null && container != null) {
			new CopyFilesAndFoldersOperation(shell).copyResources(resources, container);
		}
	}

	/**
	 * @return the selected container, the container of the selected file, or <code>null</code>
	 *         unless one resource is selected.
	 */
	protected IContainer getTargetContainer() {
		List<? extends IResource> selected = getSelectedResources();
		// Exactly one selected element is accepted, and it must be a resource; two resources, or
		// one resource plus another object, give no target.
		if (selected.size() != 1 || !getSelectedNonResources().isEmpty()) {
			return null;
		}
		IResource target = selected.get(0);
		// A selected file resolves to its parent, e.g. selecting /p/src/a.txt pastes into /p/src;
		// a selected folder or project is itself the target.
		return target instanceof IContainer ? (IContainer) target : target.getParent();
	}

	protected IResource[] getClipboardResources() {
		// With no source recorded yet, or with a source of another kind, null is returned without
		// touching the clipboard, which keeps paste disabled.
		if (!(sourceAction instanceof CopyResourceAction)) {
			return null;
		}
		Clipboard clipboard = new Clipboard(shell.getDisplay());
		try {
			return (IResource[]) clipboard.getContents(ResourceTransfer.getInstance());
		} finally {
			clipboard.dispose();
		}
	}

	@Override
	protected boolean updateSelection(IStructuredSelection selection) {
		// The target check runs first, so the clipboard is opened only when there is somewhere to
		// paste.
		if (!super.updateSelection(selection) || getTargetContainer() == null) {
			return false;
		}
		IResource[] resources = getClipboardResources();
		return resources != null && resources.length > 0;
	}
}
