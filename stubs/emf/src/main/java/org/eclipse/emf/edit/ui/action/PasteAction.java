/*
 * Stand-in for EMF's org.eclipse.emf.edit.ui.action.PasteAction (not served): pastes copies of the
 * editing domain's clipboard into the one selected object.
 */
package org.eclipse.emf.edit.ui.action;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.UnexecutableCommand;
import org.eclipse.emf.edit.command.PasteFromClipboardCommand;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.jface.viewers.IStructuredSelection;

public class PasteAction extends CommandActionHandler {

	public PasteAction(EditingDomain domain) {
		super(domain, "&Paste");
	}

	@Override
	protected Command createCommand(IStructuredSelection selection) {
		return selection.size() == 1 ? PasteFromClipboardCommand.create(domain, selection.getFirstElement(), null)
				: UnexecutableCommand.INSTANCE;
	}
}
