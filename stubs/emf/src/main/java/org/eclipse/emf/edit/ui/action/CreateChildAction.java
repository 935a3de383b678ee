/*
 * Stand-in for EMF's org.eclipse.emf.edit.ui.action.CreateChildAction (not served): creates, in the
 * one selected object, the child that a new-child descriptor of its item provider describes, through
 * a CreateChildCommand of the part's editing domain.
 */
package org.eclipse.emf.edit.ui.action;

import java.util.Collection;
import java.util.Collections;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.UnexecutableCommand;
import org.eclipse.emf.edit.command.CommandParameter;
import org.eclipse.emf.edit.command.CreateChildCommand;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.edit.domain.IEditingDomainProvider;
import org.eclipse.emf.edit.command.CommandActionDelegate;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbenchPart;

public class CreateChildAction extends Action {

	protected EditingDomain editingDomain;

	protected Command command = UnexecutableCommand.INSTANCE;

	public CreateChildAction(IWorkbenchPart workbenchPart, ISelection selection, Object descriptor) {
		if (workbenchPart instanceof IEditingDomainProvider) {
			editingDomain = ((IEditingDomainProvider) workbenchPart).getEditingDomain();
		}
		Object owner = null;
		if (selection instanceof IStructuredSelection && ((IStructuredSelection) selection).size() == 1) {
			owner = ((IStructuredSelection) selection).getFirstElement();
			if (editingDomain == null) {
				editingDomain = AdapterFactoryEditingDomain.getEditingDomainFor(owner);
			}
		}
		if (owner != null && editingDomain != null) {
			Collection<?> selectionList = Collections.singletonList(owner);
			command = editingDomain.createCommand(CreateChildCommand.class,
					new CommandParameter(owner, null, descriptor, selectionList));
		}
		// Only the text and tool tip come from the command here, whereas EMF's action also takes
		// the delegate's description and image.
		if (command instanceof CommandActionDelegate) {
			setText(((CommandActionDelegate) command).getText());
			setToolTipText(((CommandActionDelegate) command).getToolTipText());
		}
		setEnabled(command.canExecute());
	}

	@Override
	public void run() {
		if (editingDomain != null && command != UnexecutableCommand.INSTANCE) {
			editingDomain.getCommandStack().execute(command);
		}
	}
}
