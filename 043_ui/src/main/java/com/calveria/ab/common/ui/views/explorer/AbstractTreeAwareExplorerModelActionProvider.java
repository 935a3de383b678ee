/*
 * Builds the explorer's context menu from actions that the selected tree item supplies at runtime,
 * and places them next to the standard edit actions. setContext first tears down the previous
 * item's actions, then calls contributeDynamicMenu when exactly one ContextItemProvider with an
 * item is selected. contributeDynamicMenu gathers that item's actions by reflection into
 * dynamicActions. fillContextMenu later inserts those actions into the menu it receives and lets a
 * dynamic delete action replace the standard one, and updateActionBars binds that action as the
 * global Delete handler. Because dynamicActions is shared state, setContext must run for a
 * selection before the menu is filled for it.
 */
package com.calveria.ab.common.ui.views.explorer;

import com.calveria.ab.common.PlatformLogUtil;
import com.calveria.ab.common.ui.PropertyView;
import com.calveria.ab.common.ui.internal.Activator;
import com.calveria.ab.common.ui.wizards.GenericWizard;
import com.calveria.ecl.pluglet.scripting.actions.MenuDepthManager;
import com.calveria.emf.extras.treeviewer.ContextItemProvider;
import com.calveria.emf.extras.treeviewer.DefaultDelegatingAction;
import com.calveria.emf.extras.treeviewer.DepopulatingMenuManagerListener;
import com.calveria.emf.extras.treeviewer.ItemProvider;

import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.artop.ecl.emf.explorer.internal.BasicExplorerModelActionProvider;
import org.artop.ecl.emf.ui.util.EcoreUIUtil;
import org.artop.ecl.emf.util.CodeBlock;
import org.artop.ecl.platform.ui.util.ExtendedPlatformUI;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.edit.command.CommandParameter;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.edit.ui.EMFEditUIPlugin;
import org.eclipse.emf.edit.ui.action.CreateChildAction;
import org.eclipse.emf.edit.ui.action.UndoAction;
import org.eclipse.emf.workspace.ui.actions.UndoActionWrapper;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.IContributionManager;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.ActionContext;
import org.eclipse.ui.actions.ActionFactory;

@SuppressWarnings("restriction")
public class AbstractTreeAwareExplorerModelActionProvider extends BasicExplorerModelActionProvider {

	/**
	 * The menu last passed to fillContextMenu, so that the next setContext can depopulate it; it
	 * stays null until a menu has been filled, and teardown is skipped while it is.
	 */
	protected IMenuManager dynamicMenuManager;
	/**
	 * Replaced with a new list on every selection.
	 */
	protected List<IAction> dynamicActions = new ArrayList<IAction>();
	/**
	 * A single listener instance that is added to every menu passed to fillContextMenu.
	 */
	protected DepopulatingMenuManagerListener depopulatingMenuManagerListener = new DepopulatingMenuManagerListener();

	/**
	 * Wraps the workspace undo action so that undoing a delete refreshes the tree: after the undo
	 * runs, the viewer is refreshed if the menu item that fired it has text containing the
	 * localized Delete label, as in "Undo Delete".
	 */
	protected UndoAction createUndoAction() {
		return new UndoActionWrapper() {

			@Override
			public void run() {
				super.run();
			}

			@Override
			public void runWithEvent(Event event) {
				super.runWithEvent(event);
				if (event.widget != null && (Object) event.widget instanceof MenuItem) {
					MenuItem mi = (MenuItem) (Object) event.widget;
					if (mi.getText() != null && mi.getText().contains(EMFEditUIPlugin.INSTANCE.getString("_UI_Delete_menu_item"))) {
						viewer.refresh();
					}
				}
			}
		};
	}

	/**
	 * RelocatedAction entries are placed at their own path by MenuDepthManager, and every other
	 * action goes before the contributionID item, or is appended when the ID is null. Repeated
	 * insertBefore calls keep list order: inserting A and then B before X gives A B X. The manager
	 * must be an IMenuManager because of the cast.
	 */
	protected void populateManager(IContributionManager manager, Collection<? extends IAction> actions, String contributionID) {
		MenuDepthManager mdm = new MenuDepthManager((IMenuManager) manager, contributionID, true);
		for (IAction act : actions) {
			if (act instanceof ContextItemProvider.RelocatedAction) {
				ContextItemProvider.RelocatedAction da = (ContextItemProvider.RelocatedAction) act;
				mdm.insertMenu(da.getPath(), da.getAction());
				continue;
			}
			if (contributionID != null)
				manager.insertBefore(contributionID, act);
			else
				manager.add(act);
		}
	}

	public void fillContextMenu(IMenuManager menuManager) {
		// For a TreeAwareCommonNavigator whose hasLicense returns false, the method returns before
		// adding anything, including the standard edit actions.
		if (workbenchPart instanceof TreeAwareCommonNavigator) {
			TreeAwareCommonNavigator navigator = (TreeAwareCommonNavigator) workbenchPart;
			if (!navigator.hasLicense())
				return;
		}
		dynamicMenuManager = menuManager;
		dynamicMenuManager.addMenuListener(depopulatingMenuManagerListener);
		// Dynamic actions go ahead of the "group.new" marker.
		populateManager(menuManager, dynamicActions, "group.new");

		// A dynamic delete is recognized by text equal to the localized Delete label or,
		// case-sensitively, to "Delete".
		boolean dynamicDelete = false;
		for (IAction act : dynamicActions) {
			if (act.getText().equals(EMFEditUIPlugin.INSTANCE.getString("_UI_Delete_menu_item")) || act.getText().equals("Delete")) {
				dynamicDelete = true;
			}
		}
		// The standard edit actions are appended to "group.edit" in the order undo, redo, cut,
		// copy, paste.
		menuManager.appendToGroup("group.edit", new ActionContributionItem(undoAction));
		menuManager.appendToGroup("group.edit", new ActionContributionItem(redoAction));
		menuManager.appendToGroup("group.edit", new ActionContributionItem(cutAction));
		menuManager.appendToGroup("group.edit", new ActionContributionItem(copyAction));
		menuManager.appendToGroup("group.edit", new ActionContributionItem(pasteAction));

		// When a dynamic delete exists, the first match is renamed to the localized label and
		// appended to the edit group under the fixed delete ID. Then the first delete-texted
		// action item found in the menu is removed, so the action is not listed twice. Otherwise
		// the standard deleteAction fills the slot.
		if (dynamicDelete) {
			for (IAction act : dynamicActions) {
				if (act.getText().equals(EMFEditUIPlugin.INSTANCE.getString("_UI_Delete_menu_item")) || act.getText().equals("Delete")) {
					act.setText(EMFEditUIPlugin.INSTANCE.getString("_UI_Delete_menu_item"));
					ActionContributionItem item = new ActionContributionItem(act);
					item.setId("com.calveria.deleteaction");
					menuManager.appendToGroup("group.edit", item);
					// Remove the first delete entry found in the menu
					for (IContributionItem it : dynamicMenuManager.getItems()) {
						if (it instanceof ActionContributionItem) {
							IAction action = ((ActionContributionItem) it).getAction();
							if (action.getText().equals(EMFEditUIPlugin.INSTANCE.getString("_UI_Delete_menu_item")) || action.getText().equals("Delete")) {
								dynamicMenuManager.remove(it);
								break;
							}
						}
					}
					break;
				}
			}
		} else
			menuManager.appendToGroup("group.edit", new ActionContributionItem(deleteAction));
	}

	@Override
	public void fillActionBars(IActionBars actionBars) {
		super.fillActionBars(actionBars);
		// Kept so that updateActionBars can register the global Delete handler.
		this.actionBars = actionBars;
	}

	/**
	 * Null until fillActionBars runs, and updateActionBars dereferences it whenever a dynamic
	 * delete exists, so fillActionBars must come first.
	 */
	protected IActionBars actionBars = null;

	/**
	 * After the base update, the first dynamic action whose text is the localized Delete label, or
	 * "Delete" in any case, becomes the global Delete handler. When none matches, nothing here
	 * overrides the handler.
	 */
	@Override
	public void updateActionBars() {
		super.updateActionBars();
		IAction dynamicDeleteAction = null;
		for (IAction action : dynamicActions) {
			if (action.getText().equals(EMFEditUIPlugin.INSTANCE.getString("_UI_Delete_menu_item")) || action.getText().equalsIgnoreCase("Delete")) {
				dynamicDeleteAction = action;
				break;
			}
		}
		if (dynamicDeleteAction != null) {
			actionBars.setGlobalActionHandler(ActionFactory.DELETE.getId(), dynamicDeleteAction);
		}
	}

	@Override
	public void setContext(final ActionContext context) {
		// Both first elements are read before super.setContext replaces what getContext() returns.
		// Each is null for a null, empty or non-structured selection.
		ISelection oldSel = getContext() == null ? null : getContext().getSelection();
		ISelection newSel = context == null ? null : context.getSelection();
		final Object oldObj = (oldSel == null || oldSel.isEmpty()) ? null
				: oldSel instanceof IStructuredSelection ? ((IStructuredSelection) oldSel).getFirstElement() : null;
		final Object newObj = (newSel == null || newSel.isEmpty()) ? null
				: newSel instanceof IStructuredSelection ? ((IStructuredSelection) newSel).getFirstElement() : null;
		super.setContext(context);
		if (context != null) {
			// Teardown runs as a CodeBlock tied to the old element and tolerates a missing editing
			// domain. It depopulates the last menu and unhooks delegating actions from the
			// viewer's selection events.
			new CodeBlock.ReturnVoid(oldObj) {

				public void block() {
					if (dynamicMenuManager == null)
						return;
					depopulateManager(dynamicMenuManager, dynamicActions);
					for (IAction action : dynamicActions) {
						if (action instanceof DefaultDelegatingAction) {
							DefaultDelegatingAction delegatingAction = (DefaultDelegatingAction) action;
							viewer.removeSelectionChangedListener(delegatingAction);
						}
					}
				}
			}.acceptMissingEditingDomain().execRO();

			new CodeBlock.ReturnVoid(newObj) {

				public void block() {
					// The list is reset before any checks, so a multi-element selection, a
					// non-structured selection or an element that is not a ContextItemProvider
					// leaves no dynamic actions.
					dynamicActions = new ArrayList<IAction>();
					final ISelection selection = context.getSelection();
					if (!(selection instanceof IStructuredSelection))
						return;
					if (selection instanceof IStructuredSelection && ((IStructuredSelection) selection).size() == 1) {
						Object object = ((IStructuredSelection) selection).getFirstElement();
						if (object instanceof ContextItemProvider) {
							ContextItemProvider provider = (ContextItemProvider) object;
							if (provider != null && provider.getItem() != null) {
								contributeDynamicMenu(provider);
							}
						}
					}
				}
			}.acceptMissingEditingDomain().execRO();
		}
	}

	/**
	 * Looks up a public getActions(Object) method on the item provider's class, calls it with the
	 * provider's value and copies the result into a mutable list. The first delete-texted action
	 * is then given the localized label, the fixed ID and the shared delete image. If none exists,
	 * an action(String, String) method is tried to build one, and its absence only means no
	 * delete. Any other exception, including a missing getActions or a null result failing the
	 * copy, is logged and leaves dynamicActions as it was at that point.
	 */
	protected void contributeDynamicMenu(ContextItemProvider contextItemProvider) {
		ItemProvider provider = contextItemProvider.getJavaItemProvider();
		try {
			if (provider != null && provider.getClass() != null) {
				Method getActionsMethod = provider.getClass().getMethod("getActions", Object.class);
				dynamicActions = (List<IAction>) getActionsMethod.invoke(provider, contextItemProvider.getValue());
				dynamicActions = new ArrayList<IAction>(dynamicActions);//copy list for potential modifications, mostly adding (i.e.debug below)
				boolean found = false;
				for (IAction act : dynamicActions)
					if (act.getText().equals(EMFEditUIPlugin.INSTANCE.getString("_UI_Delete_menu_item")) || act.getText().equalsIgnoreCase("Delete")) {
						act.setText(EMFEditUIPlugin.INSTANCE.getString("_UI_Delete_menu_item"));
						act.setId("com.calveria.deleteaction");
						found = true;
						act.setImageDescriptor(PlatformUI.getWorkbench().getSharedImages().getImageDescriptor("IMG_TOOL_DELETE"));
						break;
					}
				if (!found) {
					try {
						Method deleteMethod = provider.getClass().getMethod("action", String.class, String.class);
						IAction deleteAction = (IAction) deleteMethod.invoke(provider, EMFEditUIPlugin.INSTANCE.getString("_UI_Delete_menu_item"), "delete");
						deleteAction.setId("com.calveria.deleteaction");
						dynamicActions.add(deleteAction);
						deleteAction.setImageDescriptor(PlatformUI.getWorkbench().getSharedImages().getImageDescriptor("IMG_TOOL_DELETE"));
					} catch (NoSuchMethodException e) {
						// don't add delete
					}
				}
			}
		} catch (Exception ex) {
			PlatformLogUtil.logAsError(Activator.getDefault(), ex);
		}
		List<IAction> tmp = new ArrayList<IAction>();
		if (dynamicActions != null)
			tmp.addAll(dynamicActions);
		// Category actions always follow the provider's own actions.
		tmp.addAll(contextItemProvider.getActionsFromCategories());
		dynamicActions = tmp;

		// With -Ddebug_ui=x or -DDEBUG_UI=x, an entry "DEBUG com.example.Provider" is put first,
		// and choosing it copies the class name to the system clipboard through AWT. Without a
		// provider the label is "DEBUG ".
		if (System.getProperty("debug_ui") != null || System.getProperty("debug_ui".toUpperCase()) != null) {
			List<IAction> tmp1 = new ArrayList<IAction>();
			final String txt = provider == null ? "" : provider.getClass().getName();
			tmp1.add(new Action() {

				@Override
				public String getText() {
					return "DEBUG " + txt;
				}

				@Override
				public void run() {
					StringSelection sel = new StringSelection(txt);
					Toolkit.getDefaultToolkit().getSystemClipboard().setContents(sel, sel);
				}
			});
			if (dynamicActions != null)
				tmp1.addAll(dynamicActions);
			dynamicActions = tmp1;
		}

		if (dynamicActions == null)
			return;
		// Each delegating action is aimed at the item's value. When there is a selection provider,
		// the action also listens to it and takes its enablement from updateSelection on the
		// current selection, except that an EMF proxy value always disables it.
		for (IAction action : dynamicActions) {
			if (action instanceof DefaultDelegatingAction) {
				DefaultDelegatingAction delegatingAction = (DefaultDelegatingAction) action;
				delegatingAction.setTarget(contextItemProvider.getValue());
				if (selectionProvider != null) {
					selectionProvider.addSelectionChangedListener(delegatingAction);

					// getContext() already returns the new context here because super.setContext
					// ran before this method.
					ISelection selection = getContext().getSelection();
					IStructuredSelection structuredSelection = selection instanceof IStructuredSelection ? (IStructuredSelection) selection : StructuredSelection.EMPTY;

					if (contextItemProvider.getValue() instanceof EObject && ((EObject) contextItemProvider.getValue()).eIsProxy())
						delegatingAction.setEnabled(false);
					else
						delegatingAction.setEnabled(delegatingAction.updateSelection(structuredSelection));
				}

			}
		}
	}

	/**
	 * The run override does not call super.run, so no create-child command is executed here. It
	 * acts only for a CommandParameter descriptor with a non-null reference and value, and a
	 * single non-virtual selected element that unwraps to an EObject. It builds a GenericWizard
	 * for those and then opens a confirm dialog, treating OperationCanceledException as a cancel
	 * by the user.
	 */
	protected CreateChildAction createCreateChildAction(final ISelection selection, Object descriptor) {
		return new CreateChildAction(workbenchPart, selection, descriptor) {

			public void run() {
				if (descriptor instanceof CommandParameter) {
					EReference ownerFeature = ((CommandParameter) descriptor).getEReference();
					EObject newValue = ((CommandParameter) descriptor).getEValue();
					IStructuredSelection structuredSelection = selection instanceof IStructuredSelection ? (IStructuredSelection) selection : StructuredSelection.EMPTY;
					if (structuredSelection.size() == 1 && !EcoreUIUtil.isVirtualElement(structuredSelection.getFirstElement())) {

						Object object = AdapterFactoryEditingDomain.unwrap(structuredSelection.getFirstElement());
						if (object instanceof EObject && ownerFeature != null && newValue != null) {
							new GenericWizard((EObject) object, ownerFeature, newValue);
							try {
								ExtendedPlatformUI.openConfirmDeleteDialog("FIXME");
							} catch (OperationCanceledException e) {
								// cancelled by the user
							}
						}
					}
				}
			}
		};
	}

	/**
	 * Returns "" unless exactly one ContextItemProvider is selected whose parent is a
	 * ContextItemProvider.
	 */
	protected String getParentItemLabel(IStructuredSelection selection) {
		if (selection != null && selection.size() == 1) {
			Object element = selection.getFirstElement();
			if (element instanceof ContextItemProvider) {
				// The element is asked for its own parent, and the parent supplies its label
				// through getText on itself.
				Object parent = ((ContextItemProvider) element).getParent(element);
				if (parent instanceof ContextItemProvider) {
					ContextItemProvider parentProvider = (ContextItemProvider) parent;
					return parentProvider.getText(parentProvider);
				}
			}
		}

		return "";
	}

	protected boolean isActivePropertySheet() {
		// getActiveWorkbenchWindow and getActivePage return null off the UI thread or with no open
		// page, so this must be called from the UI thread.
		IWorkbenchPart activePart = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActivePart();
		if (activePart instanceof PropertyView)
			return true;
		return false;
	}

}
