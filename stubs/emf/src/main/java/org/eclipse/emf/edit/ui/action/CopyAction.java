/*
 * Stand-in for EMF's org.eclipse.emf.edit.ui.action.CopyAction (not served): copies the selected
 * objects to the editing domain's clipboard.
 */
package org.eclipse.emf.edit.ui.action;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.edit.command.CopyToClipboardCommand;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.jface.viewers.IStructuredSelection;

public class CopyAction extends CommandActionHandler {

	public CopyAction(EditingDomain domain) {
		super(domain, "&Copy");
	}

	@Override
	protected Command createCommand(IStructuredSelection selection) {
		return CopyToClipboardCommand.create(domain, selection.toList());
	}
}
