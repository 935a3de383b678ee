/*
 * Contributes the context-menu entries and global edit handlers (copy, cut, paste, delete, rename,
 * refresh) of a common navigator viewer, and switches between workspace-resource actions and model
 * actions depending on whether every selected element is an IResource. init builds the action
 * objects once. updateActionBars, fillActionBars and fillContextMenu then read the viewer's
 * current selection on each call. For model selections the menu is assembled from a delegate item
 * provider's actions and categories, and slash-separated texts become nested submenus tracked in a
 * path-keyed map. The delete action is not built in init: updateActionBars looks it up or creates
 * it per selection and stores it in deleteAction, which the two fill methods read.
 */
package com.calveria.ab.treeviewer;

import com.calveria.ab.treeviewer.actions.CopyAction;
import com.calveria.ab.treeviewer.actions.CopyResourceAction;
import com.calveria.ab.treeviewer.actions.CutAction;
import com.calveria.ab.treeviewer.actions.PasteAction;
import com.calveria.ab.treeviewer.actions.PasteResourceAction;
import com.calveria.ab.treeviewer.actions.RefreshAction;
import com.calveria.ab.treeviewer.actions.RenameAction;
import com.calveria.commons.treeviewer.DelegateItemProvider;
import com.calveria.commons.treeviewer.IDelegateItemProvider;
import com.calveria.commons.treeviewer.IWrapper;
import com.calveria.emf.extras.treeviewer.DefaultDelegatingAction;

import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.artop.ecl.emf.ui.actions.BasicOpenInEditorAction;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.ui.EMFEditUIPlugin;
import org.eclipse.emf.edit.ui.action.RedoAction;
import org.eclipse.emf.edit.ui.action.UndoAction;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.GroupMarker;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.window.IShellProvider;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.actions.DeleteResourceAction;
import org.eclipse.ui.navigator.CommonActionProvider;
import org.eclipse.ui.navigator.ICommonActionExtensionSite;
import org.eclipse.ui.navigator.ICommonViewerWorkbenchSite;
import org.eclipse.ui.ide.ResourceSelectionUtil;

public class AutosarDelegatingActionProvider extends CommonActionProvider {

	/**
	 * Key under which the top-level menu is stored in the path-to-menu map; category sub-paths are
	 * built by appending the separator and a label to it.
	 */
	private static final String ROOT_MENU_MANAGER = "";
	/**
	 * Splits action texts into submenu levels in addAction and joins category labels into map keys
	 * in handleMenusFromCategories.
	 */
	private static final String PATH_SEPARATOR = "/";
	
	protected static List<CommonActionProvider> clipboardReferencers = new ArrayList<CommonActionProvider>();

	/**
	 * Created with the provider; its enablement is recomputed in updateActionBars against a
	 * selection holding only the wrapped model object.
	 */
	protected BasicOpenInEditorAction openInEditorAction = new BasicOpenInEditorAction();
	/**
	 * Null until updateActionBars finds or creates one for a model selection; it is reset to null
	 * on each such update, so both fill methods check it before use.
	 */
	protected IAction deleteAction;
	protected DeleteResourceAction deleteResourceAction;
	protected CutAction cutAction;
	protected CopyAction copyAction;
	protected CopyResourceAction copyResourceAction;
	protected PasteAction pasteAction;
	protected PasteResourceAction pasteResourceAction;
	protected RenameAction renameAction;
	protected RefreshAction refreshAction;
	protected UndoAction undoAction;
	protected RedoAction redoAction;
	
	@Override
	public void init(ICommonActionExtensionSite site) {
		// The paste actions are built first because the copy, cut and copy-resource constructors
		// below take these same instances.
		super.init(site);
		Shell shell = site.getViewSite().getShell();
		ISharedImages sharedImages = PlatformUI.getWorkbench()
				.getSharedImages();
		pasteAction = new PasteAction();
		pasteAction.setDisabledImageDescriptor(sharedImages
				.getImageDescriptor(ISharedImages.IMG_TOOL_PASTE_DISABLED));
		pasteAction.setImageDescriptor(sharedImages
				.getImageDescriptor(ISharedImages.IMG_TOOL_PASTE));
		// The ActionFactory id and the command definition id tie the action to the workbench's
		// standard Paste command and its key binding; the resource variants get only the
		// definition id.
		pasteAction.setId(ActionFactory.PASTE.getId());
		pasteAction.setActionDefinitionId("org.eclipse.ui.edit.paste");
		pasteResourceAction = new PasteResourceAction(shell);
		pasteResourceAction.setDisabledImageDescriptor(sharedImages
				.getImageDescriptor(ISharedImages.IMG_TOOL_PASTE_DISABLED));
		pasteResourceAction.setImageDescriptor(sharedImages
				.getImageDescriptor(ISharedImages.IMG_TOOL_PASTE));
		pasteResourceAction.setActionDefinitionId("org.eclipse.ui.edit.paste");
		copyAction = new CopyAction(pasteAction, pasteResourceAction);
		copyAction.setDisabledImageDescriptor(sharedImages
				.getImageDescriptor(ISharedImages.IMG_TOOL_COPY_DISABLED));
		copyAction.setImageDescriptor(sharedImages
				.getImageDescriptor(ISharedImages.IMG_TOOL_COPY));
		copyAction.setId(ActionFactory.COPY.getId());
		copyAction.setActionDefinitionId("org.eclipse.ui.edit.copy");
		copyResourceAction = new CopyResourceAction(shell, pasteResourceAction);
		copyResourceAction.setDisabledImageDescriptor(sharedImages
				.getImageDescriptor(ISharedImages.IMG_TOOL_COPY_DISABLED));
		copyResourceAction.setImageDescriptor(sharedImages
				.getImageDescriptor(ISharedImages.IMG_TOOL_COPY));
		copyResourceAction.setActionDefinitionId("org.eclipse.ui.edit.copy");
		// CUT
		cutAction = new CutAction(pasteAction, pasteResourceAction);
		cutAction.setDisabledImageDescriptor(sharedImages
				.getImageDescriptor(ISharedImages.IMG_TOOL_CUT_DISABLED));
		cutAction.setImageDescriptor(sharedImages
				.getImageDescriptor(ISharedImages.IMG_TOOL_CUT));
		cutAction.setId(ActionFactory.CUT.getId());
		cutAction.setActionDefinitionId("org.eclipse.ui.edit.cut");
		// The shell provider re-reads the view site's shell on every call instead of reusing the
		// shell fetched at the start of init.
		deleteResourceAction = new DeleteResourceAction(new IShellProvider(){
			public Shell getShell() {
				return site.getViewSite().getShell();
			}
		});
		deleteResourceAction.setDisabledImageDescriptor(sharedImages
				.getImageDescriptor(ISharedImages.IMG_TOOL_DELETE_DISABLED));
		deleteResourceAction.setImageDescriptor(sharedImages
				.getImageDescriptor(ISharedImages.IMG_TOOL_DELETE));
		deleteResourceAction.setActionDefinitionId("org.eclipse.ui.edit.delete");
		renameAction = new RenameAction(new IShellProvider(){
				public Shell getShell() {
					return site.getViewSite().getShell();
				}
			},site);
		renameAction.setId(ActionFactory.RENAME.getId());
		renameAction.setActionDefinitionId("org.eclipse.ui.edit.rename");
		refreshAction = new RefreshAction();
		refreshAction.setId(ActionFactory.REFRESH.getId());
		refreshAction.setActionDefinitionId("org.eclipse.ui.file.refresh");
		// Refresh icons come from the IDE plugin's enabled and disabled icon folders, since
		// ISharedImages offers no refresh image.
		refreshAction.setDisabledImageDescriptor(Activator.imageDescriptorFromPlugin("org.eclipse.ui.ide", "/icons/full/dlcl16/refresh_nav.gif"));
		refreshAction.setImageDescriptor(Activator.imageDescriptorFromPlugin("org.eclipse.ui.ide","/icons/full/elcl16/refresh_nav.gif"));
		
	}

	/**
	 * Registers the global action handlers for the current selection.
	 */
	@Override
	public void fillActionBars(IActionBars actionBars) {
		super.fillActionBars(actionBars);
		// Copy, paste and delete handlers depend on the kind of selection; cut, rename and refresh
		// get the same handlers in both cases. An empty selection counts as resources only.
		if (isSelectionResourcesOnly() ) {
			actionBars.setGlobalActionHandler(ActionFactory.PASTE.getId(), pasteResourceAction);
			actionBars.setGlobalActionHandler(ActionFactory.COPY.getId(), copyResourceAction);
			actionBars.setGlobalActionHandler(ActionFactory.DELETE.getId(), deleteResourceAction);
		} else {
			actionBars.setGlobalActionHandler(ActionFactory.COPY.getId(), copyAction);
			actionBars.setGlobalActionHandler(ActionFactory.PASTE.getId(), pasteAction);
			// If updateActionBars found no delete action, the DELETE handler registered earlier is
			// left as it is.
			if (deleteAction != null) {
				actionBars.setGlobalActionHandler(ActionFactory.DELETE.getId(), deleteAction);			
			}
			
			
		}
		actionBars.setGlobalActionHandler(ActionFactory.CUT.getId(), cutAction);
		actionBars.setGlobalActionHandler(ActionFactory.RENAME.getId(), renameAction);
		actionBars.setGlobalActionHandler(ActionFactory.REFRESH.getId(), refreshAction);

	}

	/**
	 * Adds actions to the context menu.
	 * 
	 * @param menu
	 *            the context menu
	 */
	@Override
	public void fillContextMenu(IMenuManager menu) {
		// The resource branch adds to the menu as other contributors built it; appendToGroup
		// requires "group.edit" to exist already.
		if (isSelectionResourcesOnly()) {
			IStructuredSelection structuredSelection = (IStructuredSelection) getContext().getSelection();
			// Delete is offered only for a non-empty selection made up entirely of projects,
			// folders or files.
			boolean allResourcesOfType = !structuredSelection.isEmpty() && ResourceSelectionUtil.allResourcesAreOfType(structuredSelection, IResource.PROJECT | IResource.FOLDER | IResource.FILE);
			if (menu.find("group.new") == null) {
				menu.add(new Separator("group.new"));
			}
			copyResourceAction.selectionChanged(structuredSelection);
			menu.appendToGroup("group.edit", copyResourceAction);
			pasteResourceAction.selectionChanged(structuredSelection);
			menu.appendToGroup("group.edit", pasteResourceAction);
			if (allResourcesOfType) {
				deleteResourceAction.selectionChanged(structuredSelection);
				menu.appendToGroup("group.edit", deleteResourceAction);
			}
			
		} else {	
			// The model branch discards every entry already in the menu, including those from
			// other providers, and rebuilds the groups it needs.
			menu.removeAll();
			if (menu.find("group.new") == null) {
				menu.add(new Separator("group.new"));
			}
			if (menu.find("additions") == null) {
				menu.add(new GroupMarker("additions"));
			}
			// After removeAll this marker is never present, so item-provider actions are added on
			// each call when the selection has a wrapped model object.
			if(menu.find("itemProviderAction") == null){
				menu.add(new GroupMarker("itemProviderAction"));
				if ( getWrappedFromSelection() != null ) {
					fillMenuFromDelegateItemProviders(menu, getDelegateItemProviderFromSelection());
				}
			}
			
			if (menu.find("additions") == null) {
				menu.add(new GroupMarker("additions"));
			}
			// The open-with and edit groups are built only if no item with the standard delete id
			// is in the menu.
			if (menu.find(ActionFactory.DELETE.getId()) == null) {
				if ( getWrappedFromSelection() != null ) {
					menu.add(new Separator("group.openWith"));
					menu.appendToGroup("group.openWith", new ActionContributionItem(
							openInEditorAction));
				}
				// Created here so that the appendToGroup calls below find the group; appendToGroup
				// fails on a missing group.
				menu.add(new Separator("group.edit"));

				// Delete, cut and copy need a wrapped model object, whereas paste, refresh and
				// rename are always added to the group.
				if ( getWrappedFromSelection() != null ) {
					if (deleteAction != null) {
						menu.appendToGroup("group.edit", new ActionContributionItem(
								deleteAction));		
					}
					menu.appendToGroup("group.edit", new ActionContributionItem(
							cutAction));		
					menu.appendToGroup("group.edit", new ActionContributionItem(
							copyAction));
				}
				if (pasteAction != null) {
					menu.appendToGroup("group.edit", new ActionContributionItem(
							pasteAction));		
				}
				menu.appendToGroup("group.edit", refreshAction);
				menu.appendToGroup("group.edit", renameAction);
			}

		}


	
	}

	/**
	 * Collects the runtime classes of all selected elements and gives up when there is more than
	 * one class. For example, two elements of the same wrapper class yield the first element's
	 * wrapped EObject, while a wrapper mixed with a category yields null. A category resolves to
	 * its project package.
	 */
	protected EObject getWrappedFromSelection() {
		ISelection selection = getActionSite().getStructuredViewer().getSelection();
		if ( selection instanceof IStructuredSelection ) {
			IStructuredSelection structuredSelection = (IStructuredSelection) selection;
			if ( structuredSelection.size() > 0 ) {
				Set<Class> ecs = new HashSet<Class>();
				for ( Iterator<Object> iterator = structuredSelection.iterator(); iterator.hasNext(); ) {
					Object i = iterator.next();
					Class ic = i.getClass(); 
					ecs.add(ic);					
				}
				
				if (ecs.size() > 1 ) {
					return null;
				}
				Object target = structuredSelection.getFirstElement();
				if (target instanceof IAutosarCategory) {
					return ((IAutosarCategory) target).getPackageFromProject();
				}
				if (target instanceof IWrapper) {
					IWrapper wrapper = (IWrapper) target;
					if (wrapper.getWrapped() instanceof EObject) {
						return (EObject) wrapper.getWrapped();
					}
				}
			}
		}
		return null;
		
	}
	
	
	/**
	 * Used as a fallback when getWrappedFromSelection finds nothing; it needs exactly one selected
	 * element that is both a wrapper and a category, and returns that category's most frequent
	 * package.
	 */
	protected EObject getWrappedFromAutosarCategoryInSelection() {
		ISelection selection = getActionSite().getStructuredViewer().getSelection();
		if ( selection instanceof IStructuredSelection ) {
			IStructuredSelection structuredSelection = (IStructuredSelection) selection;
			if ( structuredSelection.size() == 1 ) {
				Object target = structuredSelection.getFirstElement();
				if (target instanceof IWrapper) {
					IWrapper wrapper = (IWrapper) target;
					if (wrapper instanceof IAutosarCategory) {
						return ((IAutosarCategory) wrapper).getMostFrequentPackage();
					}					
				}
			}
		}
		return null;
		
	}
	
	/**
	 * Returns the selected element only when exactly one is selected and it is a wrapper; any
	 * other selection yields null.
	 */
	protected IWrapper getWrapperFromSelection() {
		ISelection selection = getActionSite().getStructuredViewer().getSelection();
		if ( selection instanceof IStructuredSelection ) {
			IStructuredSelection structuredSelection = (IStructuredSelection) selection;
			if ( structuredSelection.size() == 1 ) {
				Object target = structuredSelection.getFirstElement();
				if (target instanceof IWrapper) {
					return (IWrapper) target;
				}					
			}
		}
		return null;		
	}
	

	/**
	 * Only the first selected element is examined, whatever the size or mix of the selection.
	 */
	protected IDelegateItemProvider getDelegateItemProviderFromSelection() {
		ISelection selection = getActionSite().getStructuredViewer().getSelection();
		if ( selection instanceof IStructuredSelection ) {
			IStructuredSelection structuredSelection = (IStructuredSelection) selection;
			if ( structuredSelection.size() > 0 ) {
				Object target = structuredSelection.getFirstElement();
				if ( target instanceof IDelegateItemProvider ) {
					return (IDelegateItemProvider)target;
				}
			}
		}
		return null;		
	}
	
	/**
	 * The flat action list is built in order: the optional debug entry, then variant-handling
	 * actions for dialog tree items, then the provider's own actions. Actions whose text matches
	 * EMF's localized delete label, or "Delete" in any case, are dropped because delete is offered
	 * separately. Each action is then placed by addAction, categories add their submenus, and
	 * enablement is set recursively at the end.
	 */
	protected void fillMenuFromDelegateItemProviders(
			IMenuManager manager,
			IDelegateItemProvider delegateItemProvider) {
		assert delegateItemProvider != null;
		Object target = delegateItemProvider.getWrapped();
		
		// The returned list is a fresh ArrayList, so the actions appended below do not alter any
		// list owned by the provider.
		List<IAction> actions = this.getDebugMenu( delegateItemProvider );
		
		List<IAction> actions2 = delegateItemProvider.getActions(target);
		if (delegateItemProvider instanceof AbstractDialogTreeItem) {
			List<IAction> variantActions = ((AbstractDialogTreeItem)delegateItemProvider).getVariantHandlingActions(target);
			for(IAction al:variantActions){
				actions.add(al);
			}
		}
		for(IAction a:actions2)
		{
			if (!a.getText().equals(EMFEditUIPlugin.INSTANCE.getString("_UI_Delete_menu_item"))
					&& !a.getText().equalsIgnoreCase("Delete"))
				actions.add(a);
		}
		// The map starts with the context menu itself under the root key; addAction and
		// handleMenusFromCategories add submenus to it so that repeated paths reuse one menu.
		Map<String, IMenuManager> menuManagersByPath = new HashMap<String, IMenuManager>();
		menuManagersByPath.put(ROOT_MENU_MANAGER, manager);
		for (IAction action : actions) {
			addAction(action,target,menuManagersByPath);
		}
		handleMenusFromCategories(delegateItemProvider, menuManagersByPath,ROOT_MENU_MANAGER);

		handleEnabledStatus(manager);
		
	}

	/**
	 * The debug entry appears only if the system property debug_ui or DEBUG_UI is set, to any
	 * value. Its label is "DEBUG " followed by the provider's class name, and running it copies
	 * that name to the AWT system clipboard. With a null provider the name is the empty string.
	 */
	protected List<IAction> getDebugMenu(IDelegateItemProvider diprov ) {
		List<IAction> actions = new ArrayList<IAction>();
		
		if ( System.getProperty("debug_ui") != null || System.getProperty("debug_ui".toUpperCase()) != null ) {
			final String txt = diprov == null ? "" : diprov.getClass().getName();
			Action da = new Action() {
								
								@Override
								public String getText()
								{
									return "DEBUG " + txt;
								}
								
								@Override
								public void run() 
								{
									StringSelection sel = new StringSelection(txt);
									Toolkit.getDefaultToolkit().getSystemClipboard().setContents( sel, sel );
								}
								
							};
			actions.add( da );
		}
		
		return actions;
	}	
	/**
	 * Walks the menu tree recursively and touches only DefaultDelegatingAction items. Each is
	 * disabled if the selection's wrapped object is an unresolved proxy; otherwise it is enabled
	 * according to its updateSelection result. A selection that is not structured leaves every
	 * item unchanged.
	 */
	protected void handleEnabledStatus(IMenuManager manager ) {
		ISelection selection = getActionSite().getStructuredViewer().getSelection();
		if ( selection instanceof IStructuredSelection ) {
			IStructuredSelection structuredSelection = (IStructuredSelection) selection;
			for (IContributionItem item: manager.getItems()) {
				if ( item instanceof ActionContributionItem ) {
					IAction action = ((ActionContributionItem)item).getAction();
					if ( action instanceof DefaultDelegatingAction ) {
						EObject wrappedFromSelection = getWrappedFromSelection();
						if(wrappedFromSelection != null && wrappedFromSelection.eIsProxy() ){
							action.setEnabled(false);
						}else {
							boolean enabled = ((DefaultDelegatingAction)action).updateSelection(structuredSelection);
													action.setEnabled(enabled);
						}

					}
				} else if ( item instanceof IMenuManager ) {
					handleEnabledStatus((IMenuManager)item);
				}
				
			}
		}
		
	}

	/**
	 * Builds one submenu per category, merging getCategories with getEmptyCategories and skipping
	 * equal duplicates, sorted by the provider's comparator. Each map key is the parent path plus
	 * "/" plus the label, so at the root a label "Ports" gives "/Ports" and a child "In" gives
	 * "/Ports/In". A key already in the map reuses its submenu.
	 */
	protected void handleMenusFromCategories(IDelegateItemProvider delegateItemProvider, Map<String, IMenuManager> menuManagersByPath, String path) {
		IMenuManager manager = menuManagersByPath.get(path);
		List<IDelegateItemProvider> categories = new ArrayList<IDelegateItemProvider>();
		categories.addAll(delegateItemProvider.getCategories());
		List<IDelegateItemProvider> emptyCategories = delegateItemProvider.getEmptyCategories();
		for (IDelegateItemProvider category : emptyCategories) {
			if (!categories.contains(category)) {
				categories.add(category);
			}
		}
		Collections.sort(categories, delegateItemProvider.getDelegatingItemProvider().getComparator());
		for (IDelegateItemProvider category : categories) {
			// Each category is cast to DelegateItemProvider to get its label relative to the
			// provider at this level.
			String text = ((DelegateItemProvider) category).getText(delegateItemProvider);
			String id = category.toString();
			String subPath = new StringBuilder(String.valueOf(path)).append(PATH_SEPARATOR).append(text).toString();
			IMenuManager subManager = menuManagersByPath.get(subPath);
			if ( subManager == null ) {
				subManager = new MenuManager(text, id);
				subManager.add(new GroupMarker("additions"));
				menuManagersByPath.put(subPath, subManager);
				// The parent menu needs an "additions" group: the root menu has one from
				// fillContextMenu, and each new submenu gets one just above.
				manager.appendToGroup("additions", subManager);
			}
			// Category actions are added directly to the submenu, not to its additions group, and
			// are targeted at the wrapped object of the provider passed in at this level.
			List<IAction> categoryActions = category.getActions(delegateItemProvider.getWrapped());
			for (IAction action : categoryActions) {
				subManager.add(action);
				if ( action instanceof DefaultDelegatingAction ) {
					((DefaultDelegatingAction)action).setTarget(delegateItemProvider.getWrapped());
				}
			}
			// Recursion follows the category nesting, with this category as the provider and its
			// path as the parent key.
			handleMenusFromCategories(category, menuManagersByPath, subPath);
		}
	}

	/**
	 * Every text segment before the last slash becomes a submenu level, keyed by the cumulative
	 * prefix with a trailing slash. For example, "Create/Port/Input" makes or reuses "Create" (key
	 * "Create/") and "Port" (key "Create/Port/"), overwrites the action's text with "Input" and
	 * adds it to the Port submenu. String.split drops trailing empty parts, so "Copy/" yields one
	 * part and keeps its text.
	 */
	protected void addAction(IAction action, Object target, Map<String, IMenuManager> menuManagersByPath) {
		IMenuManager parent = menuManagersByPath.get(ROOT_MENU_MANAGER);
		IMenuManager subManager = parent;
		String text = action.getText();
		String[] splitted = text.split(PATH_SEPARATOR);
		if (splitted.length > 1) {
			StringBuffer path = new StringBuffer();
			for (int i = 0; i < splitted.length - 1; i++) {
				path.append(splitted[i]).append(PATH_SEPARATOR);
				String subPath = path.toString();
				subManager = menuManagersByPath.get(subPath);
				if (subManager == null) {
					subManager = new MenuManager(splitted[i], "groupId");
					subManager.add(new GroupMarker("additions"));
					parent.appendToGroup("additions", subManager);
					menuManagersByPath.put(subPath, subManager);
				}
				parent = subManager;
			}
			action.setText(splitted[splitted.length - 1]);
		}

		// An action whose final text equals the localized delete label is not put into the menu,
		// but it still receives its target below.
		if(!EMFEditUIPlugin.INSTANCE.getString("_UI_Delete_menu_item").equals(action.getText())){//is not delete Action?
			subManager.appendToGroup("additions", action);
		}
		if (action instanceof DefaultDelegatingAction) {
			((DefaultDelegatingAction) action).setTarget(target);
		} else if (action instanceof AutosarDelegatingAction) {
			((AutosarDelegatingAction) action).setTarget(target);
		}
	}
	
	/**
	 * Returns true for an empty selection, because the loop never runs; the selection is cast to
	 * IStructuredSelection without a check.
	 */
	protected boolean isSelectionResourcesOnly() {
		IStructuredSelection structuredSelection = (IStructuredSelection) getActionSite().getStructuredViewer().getSelection();
		for (Iterator<?> i = structuredSelection.iterator(); i.hasNext();) {
			Object e = i.next();
			if ( !( e instanceof IResource )) {
				return false;
			}
		}		
		return true;
	}
	
	@Override
	public void updateActionBars() {
		IStructuredSelection selection = (IStructuredSelection) getActionSite().getStructuredViewer().getSelection();
		// Cut, rename and refresh are updated for every selection, whichever branch follows.
		cutAction.setEnabled(cutAction.updateSelection(selection));
		renameAction.selectionChanged(selection);
		refreshAction.selectionChanged(selection);
		if (!isSelectionResourcesOnly()) {
			copyAction.setEnabled(copyAction.updateSelection(selection));
			pasteAction.setEnabled(pasteAction.updateSelection(selection));

			EObject wrapped = getWrappedFromSelection();
			if ( wrapped == null ) {
				wrapped = getWrappedFromAutosarCategoryInSelection();					
			}
			
			// With nothing wrapped, deleteAction and its handler are cleared and the lines below are
			// skipped, so the open-in-editor state stays as set for the previous selection, and
			// super.updateActionBars() is not called.
			deleteAction = null;
			if (wrapped == null) {
				((ICommonViewerWorkbenchSite) getActionSite().getViewSite()).getActionBars().setGlobalActionHandler(ActionFactory.DELETE.getId(), null);
				return;
			}
			else selection = new StructuredSelection(wrapped);
	
			// The selection now holds only the wrapped object, so open-in-editor is judged on that
			// object and not on the tree wrapper.
			openInEditorAction.setEnabled(selection == null ? false : openInEditorAction.updateSelection(selection));
			IDelegateItemProvider delegateItemProvider = getDelegateItemProviderFromSelection();
			// The provider is taken from the first selected element and its actions are requested
			// for the wrapped object; the first action labelled delete, by EMF's localized text or
			// "Delete" in any case, becomes the delete action.
			List<IAction> actions = delegateItemProvider.getActions(wrapped);
			for (IAction iAction : actions) {
				if (iAction.getText().equals(EMFEditUIPlugin.INSTANCE.getString("_UI_Delete_menu_item")) ||
						iAction.getText().equalsIgnoreCase("Delete") ) {
					deleteAction = iAction;
					break;
				}
			}
			if (deleteAction == null) { 
				// If no such action exists, a public method action(String, String) is looked up on
				// the provider's class by reflection and called with the delete label and
				// "delete". Any failure, such as a missing method or an exception inside it, is
				// logged, and deleteAction stays null.
				try {
					Method method = delegateItemProvider.getClass().getMethod("action", String.class, String.class); //$NON-NLS-1$
					deleteAction = (IAction)method.invoke(
								delegateItemProvider,
				 				EMFEditUIPlugin.INSTANCE.getString("_UI_Delete_menu_item"),
				 				"delete");
				} catch(Exception e) {
					Activator.getDefault().getLog().log(new Status(IStatus.ERROR, "com.calveria.ab.treeviewer", "Could not create delete action", e));
				}
				
			}
			// The found action receives the standard delete id, the command id and the shared
			// icons, and is registered directly as the view's DELETE handler.
			if (deleteAction != null) {
				deleteAction.setId(ActionFactory.DELETE.getId());
				deleteAction.setActionDefinitionId("org.eclipse.ui.edit.delete");
				((ICommonViewerWorkbenchSite) getActionSite().getViewSite()).getActionBars().setGlobalActionHandler(ActionFactory.DELETE.getId(), deleteAction);			
				deleteAction.setImageDescriptor(PlatformUI.getWorkbench().getSharedImages()
						.getImageDescriptor(ISharedImages.IMG_TOOL_DELETE));
				deleteAction.setDisabledImageDescriptor(PlatformUI.getWorkbench().getSharedImages()
						.getImageDescriptor(ISharedImages.IMG_TOOL_DELETE_DISABLED));
				if ( deleteAction instanceof DefaultDelegatingAction ) {
					((DefaultDelegatingAction)deleteAction).setTarget(wrapped);
				}
			}

		} else {
			// For a resource selection the resource actions only receive the selection; their
			// handlers are registered in fillActionBars.
			copyResourceAction.selectionChanged(selection);
			pasteResourceAction.selectionChanged(selection);
			deleteResourceAction.selectionChanged(selection);
		}
		
		super.updateActionBars();
	}
}
