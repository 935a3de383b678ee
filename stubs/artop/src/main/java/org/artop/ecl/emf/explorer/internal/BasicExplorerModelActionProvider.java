/*
 * Stand-in for Artop's (not served) org.artop.ecl.emf.explorer.internal.BasicExplorerModelActionProvider:
 * the common-navigator action provider of the model editing actions of an explorer: undo, redo, cut,
 * copy, paste and delete on the editing domain of the selected elements, and the "New Child" menu
 * of the first selected element (filtered by createNewChildOrSiblingItemFilter).
 */
package org.artop.ecl.emf.explorer.internal;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.artop.ecl.emf.explorer.actions.filters.BasicCommandParameterFilter;
import org.artop.ecl.emf.explorer.actions.filters.ICommandParameterFilter;
import org.artop.ecl.emf.util.WorkspaceEditingDomainUtil;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.UnexecutableCommand;
import org.eclipse.emf.edit.command.CommandParameter;
import org.eclipse.emf.edit.command.CopyToClipboardCommand;
import org.eclipse.emf.edit.command.CutToClipboardCommand;
import org.eclipse.emf.edit.command.DeleteCommand;
import org.eclipse.emf.edit.command.PasteFromClipboardCommand;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.edit.ui.action.CreateChildAction;
import org.eclipse.emf.edit.ui.action.RedoAction;
import org.eclipse.emf.edit.ui.action.UndoAction;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.IContributionManager;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.actions.ActionContext;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.actions.BaseSelectionListenerAction;
import org.eclipse.ui.navigator.CommonActionProvider;
import org.eclipse.ui.navigator.ICommonActionExtensionSite;
import org.eclipse.ui.navigator.ICommonViewerWorkbenchSite;

public class BasicExplorerModelActionProvider extends CommonActionProvider {

	protected IWorkbenchPart workbenchPart;

	protected ISelectionProvider selectionProvider;

	protected StructuredViewer viewer;

	protected UndoAction undoAction;

	protected RedoAction redoAction;

	protected IAction cutAction;

	protected IAction copyAction;

	protected IAction pasteAction;

	protected IAction deleteAction;

	@Override
	public void init(ICommonActionExtensionSite site) {
		super.init(site);
		if (site.getViewSite() instanceof ICommonViewerWorkbenchSite) {
			workbenchPart = ((ICommonViewerWorkbenchSite) site.getViewSite()).getPart();
		}
		selectionProvider = site.getViewSite().getSelectionProvider();
		viewer = site.getStructuredViewer();
		undoAction = createUndoAction();
		redoAction = new RedoAction();
		cutAction = new EditCommandAction("Cu&t", ActionFactory.CUT); //$NON-NLS-1$
		copyAction = new EditCommandAction("&Copy", ActionFactory.COPY); //$NON-NLS-1$
		pasteAction = new EditCommandAction("&Paste", ActionFactory.PASTE); //$NON-NLS-1$
		deleteAction = new EditCommandAction("&Delete", ActionFactory.DELETE); //$NON-NLS-1$
	}

	protected UndoAction createUndoAction() {
		return new UndoAction();
	}

	/** The filter of the new children and siblings offered; all here. */
	protected ICommandParameterFilter createNewChildOrSiblingItemFilter() {
		return new BasicCommandParameterFilter();
	}

	protected CreateChildAction createCreateChildAction(ISelection selection, Object descriptor) {
		return new CreateChildAction(workbenchPart, selection, descriptor);
	}

	@Override
	public void setContext(ActionContext context) {
		super.setContext(context);
		updateActions();
	}

	private void updateActions() {
		IStructuredSelection selection = getSelection();
		EditingDomain domain = getEditingDomain(selection);
		if (undoAction != null) {
			undoAction.setEditingDomain(domain);
			undoAction.update();
		}
		if (redoAction != null) {
			redoAction.setEditingDomain(domain);
			redoAction.update();
		}
		for (IAction action : new IAction[] { cutAction, copyAction, pasteAction, deleteAction }) {
			if (action instanceof BaseSelectionListenerAction) {
				((BaseSelectionListenerAction) action).selectionChanged(selection);
			}
		}
	}

	@Override
	public void fillContextMenu(IMenuManager menuManager) {
		IStructuredSelection selection = getSelection();
		EditingDomain domain = getEditingDomain(selection);
		if (domain != null && selection.size() == 1) {
			ICommandParameterFilter filter = createNewChildOrSiblingItemFilter();
			List<IAction> createChildActions = new ArrayList<IAction>();
			for (Object descriptor : domain.getNewChildDescriptors(selection.getFirstElement(), null)) {
				if (!(descriptor instanceof CommandParameter) || filter.accept(selection, (CommandParameter) descriptor)) {
					createChildActions.add(createCreateChildAction(selection, descriptor));
				}
			}
			if (!createChildActions.isEmpty()) {
				MenuManager newChildMenu = new MenuManager("&New Child"); //$NON-NLS-1$
				populateManager(newChildMenu, createChildActions, null);
				menuManager.appendToGroup("group.new", newChildMenu); //$NON-NLS-1$
			}
		}
		for (IAction action : new IAction[] { undoAction, redoAction, cutAction, copyAction, pasteAction, deleteAction }) {
			menuManager.appendToGroup("group.edit", new ActionContributionItem(action)); //$NON-NLS-1$
		}
	}

	@Override
	public void fillActionBars(IActionBars actionBars) {
		actionBars.setGlobalActionHandler(ActionFactory.UNDO.getId(), undoAction);
		actionBars.setGlobalActionHandler(ActionFactory.REDO.getId(), redoAction);
		actionBars.setGlobalActionHandler(ActionFactory.CUT.getId(), cutAction);
		actionBars.setGlobalActionHandler(ActionFactory.COPY.getId(), copyAction);
		actionBars.setGlobalActionHandler(ActionFactory.PASTE.getId(), pasteAction);
		actionBars.setGlobalActionHandler(ActionFactory.DELETE.getId(), deleteAction);
	}

	@Override
	public void updateActionBars() {
		updateActions();
	}

	/** Adds the actions to the manager, before the item contributionID or at the end when it is null. */
	protected void populateManager(IContributionManager manager, Collection<? extends IAction> actions,
			String contributionID) {
		for (IAction action : actions) {
			if (contributionID != null) {
				manager.insertBefore(contributionID, action);
			} else {
				manager.add(action);
			}
		}
	}

	/** Removes the items of the actions from the manager. */
	protected void depopulateManager(IContributionManager manager, Collection<? extends IAction> actions) {
		if (manager == null) {
			return;
		}
		for (IContributionItem item : manager.getItems()) {
			if (item instanceof ActionContributionItem && actions.contains(((ActionContributionItem) item).getAction())) {
				manager.remove(item);
			}
		}
	}

	protected IStructuredSelection getSelection() {
		ISelection selection = getContext() != null ? getContext().getSelection()
				: selectionProvider != null ? selectionProvider.getSelection() : null;
		return selection instanceof IStructuredSelection ? (IStructuredSelection) selection : StructuredSelection.EMPTY;
	}

	private static EditingDomain getEditingDomain(IStructuredSelection selection) {
		return selection.isEmpty() ? null : WorkspaceEditingDomainUtil.getEditingDomain(AdapterFactoryEditingDomain
				.unwrap(selection.getFirstElement()));
	}

	/** Cut, copy, paste or delete of the selected elements, as a command of their editing domain. */
	private static class EditCommandAction extends BaseSelectionListenerAction {

		private final ActionFactory kind;

		EditCommandAction(String text, ActionFactory kind) {
			super(text);
			this.kind = kind;
			setId(kind.getId());
			setActionDefinitionId(kind.getCommandId());
		}

		@Override
		protected boolean updateSelection(IStructuredSelection selection) {
			return createCommand(selection).canExecute();
		}

		@Override
		public void run() {
			IStructuredSelection selection = getStructuredSelection();
			EditingDomain domain = getEditingDomain(selection);
			Command command = createCommand(selection);
			if (domain != null && command.canExecute()) {
				domain.getCommandStack().execute(command);
			}
		}

		private Command createCommand(IStructuredSelection selection) {
			EditingDomain domain = getEditingDomain(selection);
			if (domain == null) {
				return UnexecutableCommand.INSTANCE;
			}
			List<?> objects = selection.toList();
			if (kind == ActionFactory.CUT) {
				return CutToClipboardCommand.create(domain, objects);
			} else if (kind == ActionFactory.COPY) {
				return CopyToClipboardCommand.create(domain, objects);
			} else if (kind == ActionFactory.PASTE) {
				return selection.size() == 1 ? PasteFromClipboardCommand.create(domain, selection.getFirstElement(),
						null) : UnexecutableCommand.INSTANCE;
			}
			return DeleteCommand.create(domain, objects);
		}
	}
}
