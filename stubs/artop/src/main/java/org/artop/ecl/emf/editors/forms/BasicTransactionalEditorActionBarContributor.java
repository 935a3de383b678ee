/*
 * Stand-in for Artop's (not served) org.artop.ecl.emf.editors.forms.BasicTransactionalEditorActionBarContributor:
 * the action bar contributor of the form editors: undo and redo on the editing domain of the active
 * editor, following its selection and the changes of its command stack.
 */
package org.artop.ecl.emf.editors.forms;

import java.util.EventObject;

import org.eclipse.emf.common.command.CommandStack;
import org.eclipse.emf.common.command.CommandStackListener;
import org.eclipse.emf.edit.domain.IEditingDomainProvider;
import org.eclipse.emf.edit.ui.action.RedoAction;
import org.eclipse.emf.edit.ui.action.UndoAction;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.part.EditorActionBarContributor;

public class BasicTransactionalEditorActionBarContributor extends EditorActionBarContributor implements
		ISelectionChangedListener, CommandStackListener {

	protected UndoAction undoAction = new UndoAction();

	protected RedoAction redoAction = new RedoAction();

	protected IEditorPart activeEditor;

	private CommandStack commandStack;

	@Override
	public void init(IActionBars bars, IWorkbenchPage page) {
		super.init(bars, page);
		bars.setGlobalActionHandler(ActionFactory.UNDO.getId(), undoAction);
		bars.setGlobalActionHandler(ActionFactory.REDO.getId(), redoAction);
	}

	@Override
	public void setActiveEditor(IEditorPart part) {
		activeEditor = part;
		if (commandStack != null) {
			commandStack.removeCommandStackListener(this);
			commandStack = null;
		}
		if (part instanceof IEditingDomainProvider) {
			undoAction.setEditingDomain(((IEditingDomainProvider) part).getEditingDomain());
			redoAction.setEditingDomain(((IEditingDomainProvider) part).getEditingDomain());
			if (((IEditingDomainProvider) part).getEditingDomain() != null) {
				commandStack = ((IEditingDomainProvider) part).getEditingDomain().getCommandStack();
				commandStack.addCommandStackListener(this);
			}
		}
		update();
	}

	public void commandStackChanged(EventObject event) {
		update();
	}

	public void selectionChanged(SelectionChangedEvent event) {
		update();
	}

	/** Updates the actions and action bars, on the UI thread (a command may run in a worker thread). */
	private void update() {
		if (Display.getCurrent() == null) {
			Display.getDefault().asyncExec(this::update);
			return;
		}
		undoAction.update();
		redoAction.update();
		if (getActionBars() != null) {
			getActionBars().updateActionBars();
		}
	}
}
