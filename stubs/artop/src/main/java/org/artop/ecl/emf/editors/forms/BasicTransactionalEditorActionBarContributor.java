/*
 * Stand-in for Artop's (not served) org.artop.ecl.emf.editors.forms.BasicTransactionalEditorActionBarContributor:
 * the action bar contributor of the form editors: undo and redo on the editing domain of the active
 * editor, following its selection.
 */
package org.artop.ecl.emf.editors.forms;

import org.eclipse.emf.edit.domain.IEditingDomainProvider;
import org.eclipse.emf.edit.ui.action.RedoAction;
import org.eclipse.emf.edit.ui.action.UndoAction;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.part.EditorActionBarContributor;

public class BasicTransactionalEditorActionBarContributor extends EditorActionBarContributor implements
		ISelectionChangedListener {

	protected UndoAction undoAction = new UndoAction();

	protected RedoAction redoAction = new RedoAction();

	protected IEditorPart activeEditor;

	@Override
	public void init(IActionBars bars, IWorkbenchPage page) {
		super.init(bars, page);
		bars.setGlobalActionHandler(ActionFactory.UNDO.getId(), undoAction);
		bars.setGlobalActionHandler(ActionFactory.REDO.getId(), redoAction);
	}

	@Override
	public void setActiveEditor(IEditorPart part) {
		activeEditor = part;
		if (part instanceof IEditingDomainProvider) {
			undoAction.setEditingDomain(((IEditingDomainProvider) part).getEditingDomain());
			redoAction.setEditingDomain(((IEditingDomainProvider) part).getEditingDomain());
		}
		update();
	}

	public void selectionChanged(SelectionChangedEvent event) {
		update();
	}

	private void update() {
		undoAction.update();
		redoAction.update();
		if (getActionBars() != null) {
			getActionBars().updateActionBars();
		}
	}
}
