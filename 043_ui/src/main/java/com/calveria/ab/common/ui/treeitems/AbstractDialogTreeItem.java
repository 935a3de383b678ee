package com.calveria.ab.common.ui.treeitems;

import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common.ui.treeviewer2.LiveValidationDelegatingAction;
import com.calveria.ab.common.ui.views.explorer.TreeAwareCommonNavigator;
import com.calveria.ab.common.ui.wizards.AutosarNewWizard;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.Property;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.validators.IValueValidator;
import com.calveria.emf.extras.treeviewer.ContextItemProvider;
import com.calveria.emf.extras.treeviewer.DefaultItemProvider;
import com.calveria.emf.extras.treeviewer.ItemProvider;
import com.calveria.emf.extras.treeviewer.TreeAwareComposedAdapterFactory;
import com.calveria.emf.extras.treeviewer.TreeEditorItemProviderAdapterFactory;
import com.calveria.emf.extras.treeviewer.TreeEditorPlugin;
import com.calveria.treeviewer.tree.Item;
import com.calveria.treeviewer.tree.TreeFactory;

import java.beans.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.artop.ecl.emf.explorer.ExtendedCommonNavigator;
import org.artop.ecl.emf.util.WorkspaceTransactionUtil;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.operations.IOperationHistory;
import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.UnexecutableCommand;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.edit.command.AddCommand;
import org.eclipse.emf.edit.command.CommandParameter;
import org.eclipse.emf.edit.command.DragAndDropCommand;
import org.eclipse.emf.edit.command.MoveCommand;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.transaction.RollbackException;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.emf.workspace.AbstractEMFOperation;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreePath;
import org.eclipse.jface.viewers.TreeSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IViewReference;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

public abstract class AbstractDialogTreeItem extends DefaultItemProvider implements IObjectRevealer {

	/**
	 * Map that references the category items [key=String name of category, value=children list for the category].</br>
	 * In case of sub categories we have for [key]="cat1/cat2" :</br>
	 * 	<code>value = categoryToChildrenMap.get("cat1/cat2")</code></br>
	 * will return the children contained in cat2.</br>
	 * 
	 * In case of sub categories, rootItems will reference the {@link Item} for cat1
	 */
	protected Map<String, List<Object>> categoryToChildrenMap = null;
	
	protected Map<String, Item> rootItems = new HashMap<String, Item>();
	
	/**
	 * Ui callback to display message or open dialog.
	 */
	protected DialogToolkit dialogUtil = new DialogToolkit() {
		// Dialog texts go through the subclass's print so that they match its labels.
		@Override
		public String print(Object value) {// Override method to use a custom method to convert an object into a text label.
			return AbstractDialogTreeItem.this.print(value);
		}
	};
	
	/* Wizard dialog creation kind */
	public static final int  DO_DLG      = 0; // do dialog
	public static final int  CREATE_DLG  = 1; // create dialog
	public static final int  INSERT_DLG  = 2; // insert dialog
	public static final int  DESTROY_DLG = 3; // destroy dialog
	public static final int  REMOVE_DLG  = 4; // remove dialog
	
	/**
	 * Converts a value into a text label used by the dialogs.
	 * @param value any object
	 * @return value as a string
	 */
	protected abstract String print(Object value);
	
	/**
	 * Opens a dialog of the given kind with the given fields.
	 */
	public void openDialog(int dlgType, String title, IField... fields) throws OperationCanceledException {
	    // dlgType is one of the *_DLG constants above.
	    dialogUtil.openDialog(dlgType, title, fields);
	}
	
	
	protected abstract class DynamicListField<T> extends com.calveria.ab.common.ui.dialogs.fields.DynamicListField<T> {
		public DynamicListField(String label) {
			super(label);
		}
		public DynamicListField(String label, IValueValidator<List<T>> validator) {
			super(label, validator);
		}
		@Override
		protected abstract List<T> getDynamicValue();
		public String getText(T element) {
			return dialogUtil.print(element);
		}
	}
	protected abstract class DynamicChoiceField<T> extends com.calveria.ab.common.ui.dialogs.fields.DynamicChoiceField<T> {
		public DynamicChoiceField(String label) {
			super(label);
		}
		public DynamicChoiceField(String label, T defaultValue, IValueValidator<T> validator) {
			super(label, defaultValue, validator);
		}
		/**
		 * @return value as a string
		 */
		public String getText(T element) {
			return dialogUtil.print(element);
		}
	}
	protected static abstract class Menu extends com.calveria.ab.common.ui.dialogs.action.Menu {
		public Menu(String label) {
			super(label);
		}
		public Menu(String label, ImageDescriptor cacheFlyImage) {
			super(label, cacheFlyImage);
		}
		public Menu(String label, int swt) {
			super(label, swt);
		}
	}
	
	/**
	 * Returns a callback delegating messages and inputs to the dialog toolkit.
	 */
	public UiCallback UI() {
		// A new callback is created on every call, and each method forwards to the dialog toolkit.
		return new UiCallback() {
			@Override
			public void ERROR(String message) {
				dialogUtil.error(message);
			}
			@Override
			public void INFO(String message) {
				dialogUtil.info(message);
			}
			@Override
			public <E>E INPUTFROMLIST(List<E> list, String message) {
				return dialogUtil.inputfromlist(list, message);
			}
			@Override
			public <E> List<E> INPUTFROMMULTLISTP(List<E> list, String message) {
				return dialogUtil.inputfrommlist(list, message);
			}
			@Override
			public boolean OK(String message) {
				return dialogUtil.confirm(message);
			}
			@Override
			public void WARN(String message) {
				dialogUtil.warning(message);
			}
		};
	}
	
	/**
	 * Moves the children having a category into their category items.
	 * The returned list children does not contain these children anymore; the top-level category items
	 * are added at the beginning of the list.
	 */
	public List<Object> getPostProcessedChildren(Object value, List<Object> children) {
		// A null children list is returned unchanged as null.
		if(children == null) return null;
		
		// This is a copy of the category keys from the previous call. Every category met in this
		// pass is taken off it, so whatever remains at the end had no child this time and is
		// erased below.
		List<String> previouslyCreatedCategories = new ArrayList<String>();
		previouslyCreatedCategories.addAll(getCategoryToChildrenMap().keySet());
		
		List<Object> childrenToBeRemoved = null;

		for (Object o : children) {
			if(!(o instanceof EObject)) continue;
			EObject eObject = (EObject) o;
			
			EStructuralFeature feat = eObject.eClass().getEStructuralFeature("category");
			if(feat==null) continue;
			Object categoryObj = eObject.eGet(feat);
			if(categoryObj==null || !(categoryObj instanceof String)) continue;

			// A comma-separated value puts the object into several categories. For example,
			// "a,b/c" files it under "a" and under "b/c".
			String[] categories = ((String) categoryObj).split(",");
			boolean hasRelocated = false;
			
			for (String category : categories) {
				// Empty segments such as those in "a,,b" or a trailing comma are skipped. An
				// object whose categories are all empty is not counted as relocated and stays in
				// children.
				if(category.length()==0) continue;
				/*
				 * already existing category ? 
				 * if yes then its value is cleared and the object added below (if not already there)
				 * else it is created
				 */
				boolean mustClearCategoryChildren = false;
				// The first object that names a category left over from the previous call clears
				// that category's old list, so stale children drop out. The name is then removed
				// from the copy, so later objects in the same pass append to the list instead of
				// clearing it again.
				if(previouslyCreatedCategories.contains(category)) {
					mustClearCategoryChildren = true;
					previouslyCreatedCategories.remove(category);
				}
				List<Object> childrenForCategory = getCategoryToChildrenMap().get(category);
				if(childrenForCategory==null) {// new category ?
					childrenForCategory = new ArrayList<Object>();
					getCategoryToChildrenMap().put(category, childrenForCategory);// key=category name (can be a path "cat1/cat2/cat3")
				}else if(mustClearCategoryChildren){
					childrenForCategory.clear();// remove loaded children so will be updated
				}
				// This prevents a duplicate entry when the same category is named twice, as in
				// "a,a".
				if(!childrenForCategory.contains(eObject)) {
					childrenForCategory.add(eObject);
				}
				hasRelocated = true;
			}
			// An object filed under at least one category is taken out of the flat list.
			if(hasRelocated) {// has relocated ?
				if(childrenToBeRemoved==null) childrenToBeRemoved = new ArrayList<Object>();
				childrenToBeRemoved.add(o);
			}
		}
		/*
		 * Erase usecase (all previously created category must have at least one children)
		 */
		for (String erasedCategory : previouslyCreatedCategories) {
			getCategoryToChildrenMap().remove(erasedCategory);
			getRootItems().remove(erasedCategory);
		}
		if(childrenToBeRemoved!=null) {// remove objects orphans
			children.removeAll(childrenToBeRemoved);
		}
		if(!getCategoryToChildrenMap().isEmpty()) {// at least one category found ?
			Iterator<String> it = getCategoryToChildrenMap().keySet().iterator();
			while (it.hasNext()) {
				String categoryPath = it.next();// category path for the category item provider
				/*
				 * now create new top-level categories (root items) if not already exist
				 */
				String[] splittedPath = categoryPath.split("/");
				// A key made only of slashes splits into zero segments and produces no root item.
				if(splittedPath.length>0) {// at least a root category
					Item rootItem = getRootItems().get(splittedPath[0]);
					// Root items are kept across calls, so the tree receives the same Item
					// instance for a category every time.
					if(rootItem==null) {
						rootItem = TreeFactory.eINSTANCE.createItem();
						rootItem.setLabel(splittedPath[0]);
						rootItem.setIcon("full/obj16/DynamicFolder");
						rootItem.setClass("com.calveria.ab.ui.DynamicIdentifiableCategory");
						getRootItems().put(splittedPath[0], rootItem);
					}
				}
			}
		}
		// now add the root-level categories below (specific order)
		Collection<Item> rootItemsList = getRootItems().values();
		Iterator<Item> itr = rootItemsList.iterator();
		while (itr.hasNext()) {
			Item rootItem = itr.next();
			// Each root item is inserted at index 0, so the last one iterated ends up first. The
			// order therefore follows the HashMap iteration order reversed, not the category
			// names.
			children.add(0, rootItem);// add top level category item providers at the beginning of the list children
		}
		
		return children;
	}
	
	public Map<String, List<Object>> getCategoryToChildrenMap() {
		// The map is created on first use, so callers never get null.
		if(categoryToChildrenMap == null) {
			categoryToChildrenMap = new HashMap<String, List<Object>>();
		}
		return categoryToChildrenMap;
	}
	public Map<String, Item> getRootItems() {
		// The map is created on first use, so callers never get null.
		if(rootItems == null) {
			rootItems = new HashMap<String, Item>();
		}
		return rootItems;
	}
	
	public void setText(Object obj, String text) {
		if (obj == null)
			return;
		if (obj instanceof ContextItemProvider) {
			ContextItemProvider item = (ContextItemProvider) obj;
			Object value = item.getValue();
			if (value instanceof EObject) {
				EObject object = (EObject) value;
				EStructuralFeature feat = object.eClass().getEStructuralFeature("shortName");
				// Only objects with a "shortName" feature are renamed, and nothing happens for
				// other items.
				if (feat != null) {
					object.eSet(feat, text);
				}
			}
		}
	}
	public String getUpdateableText(Object obj) {
		String text = null;
		if (obj instanceof ContextItemProvider) {
			ContextItemProvider item = (ContextItemProvider) obj;
			Object value = item.getValue();
			if (value instanceof EObject) {
				EObject object = (EObject) value;
				EStructuralFeature feat = object.eClass().getEStructuralFeature("shortName");
				if (feat != null) {
					// Read failures, such as a non-String shortName, are ignored, and the text
					// stays null.
					try{text = (String) object.eGet(feat);}catch(Exception e){/*nop*/}
				}
				feat = object.eClass().getEStructuralFeature("value");
				if (feat != null) {
					// When both features exist, "value" overrides "shortName". A null value
					// becomes the text "null", so getText is not used then.
					try{text = String.valueOf(object.eGet(feat));}catch(Exception e){/*nop*/}
				}
			}
		}
		if(text==null) {
			text = getText(obj);
		}
		return text;
	}
	@Override
	public Object getImage(Object obj) {
		String imageName = getImageName(obj);
		// A subclass image name is resolved through its plugin locator. Otherwise the default
		// image is used.
		if(imageName!=null) {
			ResourceLocator locator = getPluginResourceLocator();
			if(locator!=null) return locator.getImage(imageName);
		}
		return super.getImage(obj);
	}
	protected String getImageName(Object object) {
		return null;
	}
	protected abstract ResourceLocator getPluginResourceLocator();
	
	/**
	 * Action calling the method remoteMethodName defined in the class remoteClassName,
	 * run inside a transaction of the target's editing domain.
	 */
	public class DelegatingAction extends LiveValidationDelegatingAction {
		protected ItemProvider javaItemProvider;
		public DelegatingAction(ItemProvider javaItemProvider, String remoteClassName, String remoteMethodName, String title) {
			super(remoteClassName, remoteMethodName, title);
			this.javaItemProvider = javaItemProvider;
		}
		@Override
		public boolean updateSelection(IStructuredSelection selection) {
			// A disabled action stays disabled. A single tree item is enabled only outside
			// read-only resources, and any other selection, including several items, is enabled.
			if (!isEnabled()) {
				return false;
			}
			if (selection.size() == 1) {
				Object selectedElement = selection.getFirstElement();
				if (selectedElement instanceof ContextItemProvider) {
					ContextItemProvider selected = (ContextItemProvider) selectedElement;
					if (selected != null && selected.getItem() != null) {
						// The selected item's value is cast to EObject without a check.
						EObject selectedObject = (EObject) selected.getValue();
						return !AbstractDialogTreeItem.this.isReadOnlyResource(selectedObject.eResource());
					}
				}
			}
			return true;
		}
		public void runWithEvent(Event event) {
			final Statement statement = buildStatement(javaItemProvider);
			try {
				TransactionalEditingDomain editingDomain = TransactionUtil.getEditingDomain(target);
				IOperationHistory history = WorkspaceTransactionUtil.getOperationHistory(editingDomain);
				history.execute(
						new AbstractEMFOperation(editingDomain, getText(), WorkspaceTransactionUtil.getDefaultTransactionOptions()) {
							@Override
							protected IStatus doExecute(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
								try {
									// The statement is built before the transaction opens and runs
									// inside an EMF operation on the target's domain, so its model
									// changes are recorded in the operation history.
									statement.execute();
								} catch (Exception e) {
									// Interruption, cancellation and rollback end with an INFO
									// status instead of an exception, so they are treated as a
									// user cancel.
									if(e instanceof InterruptedException) {
										return new Status(IStatus.INFO, TreeEditorPlugin.getPlugin().getSymbolicName(), getText()+" transaction canceled by user.", e);
									}else if(e instanceof OperationCanceledException 
											|| e instanceof RollbackException) {
										return new Status(IStatus.INFO, TreeEditorPlugin.getPlugin().getSymbolicName(), getText()+" transaction canceled by user.", e);
									}
									e.printStackTrace();
									// Any other failure is wrapped and reported through
									// handleException.
									throw new ExecutionException(getText()+" transaction failed.", e);
								}
								return Status.OK_STATUS;
							}
						}, new NullProgressMonitor(), null);
			}catch (ExecutionException eex) {
				handleException(eex);
			} 
		}
	}

	/* Actions */
	
	/**
	 * Create a local action to the tree.
	 */
	public IAction action(String title, String methodName) {
		// The anonymous subclass binds the action to this item. The method is looked up by name on
		// the runtime class, so methodName must exist on the concrete subclass or be inherited by
		// it.
		return new DelegatingAction(getContextItemProvider().getJavaItemProvider(), this.getClass().getName(), methodName, title) {};
	}
	/**
	 * Deletes the selected objects, or the non-category children of the selected category.
	 */
	public void delete(EObject object) {
		boolean hasTorefresh = false;
		// The selection is captured before any removal changes the tree.
		List<EObject> selectedObjectsTemp = getSelectedObjects();
		// The category branch applies only when exactly one object is selected and this provider
		// is a category item. Nested category items are not removed.
		if (getSelectedObjects().size() == 1 && isCategory(this.contextItemProvider)) {
			if (MessageDialog.openConfirm(dialogUtil.getShell(), "Remove category", "Do you want to remove all the non-categories children of this category ?")) {
				for (Object o : this.contextItemProvider.getChildren(null)) {
					if (o instanceof ContextItemProvider && !isCategory((ContextItemProvider) o)) {
						ContextItemProvider cip = (ContextItemProvider) o;
						EObject eObject = (EObject) cip.getValue();
						// Objects are removed directly from their container, not through an
						// editing-domain command.
						EcoreUtil.remove(eObject);
					}
				}
				refreshAll();
			}
		} else {
			for (EObject o : selectedObjectsTemp) {
				EcoreUtil.remove(o);
				hasTorefresh = true;
			}
			if (hasTorefresh)
				refreshAll();
		}
	}
	/**
	 * @return the EObjects selected in the tree viewer
	 */
	public List<EObject> getSelectedObjects() {
		List<EObject> result = new ArrayList<EObject>();
		TreeViewer treeViewer = null;
		AdapterFactory adapterFactory = getContextItemProvider().getAdapterFactory();
		if (adapterFactory instanceof TreeEditorItemProviderAdapterFactory) {
			TreeEditorItemProviderAdapterFactory treeEditorItemProviderAdapterFactory = (TreeEditorItemProviderAdapterFactory) adapterFactory;
			// The root adapter factory is cast without a check. Without a tree editor factory or
			// viewer, the result is an empty list.
			TreeAwareComposedAdapterFactory rootAdapterFactory = (TreeAwareComposedAdapterFactory) treeEditorItemProviderAdapterFactory.getRootAdapterFactory();
			treeViewer = rootAdapterFactory.getViewer();
		}
		if (treeViewer != null) {
			ISelection sel = treeViewer.getSelection();
			if (sel instanceof TreeSelection) {
				TreeSelection ts = (TreeSelection) sel;
				Iterator<Object> it = ts.iterator();
				while (it.hasNext()) {
					Object o = it.next();
					if (o instanceof ContextItemProvider) {
						ContextItemProvider cip = (ContextItemProvider) o;
						// Selected items whose value is not an EObject are skipped.
						if (cip.getValue() instanceof EObject) {
							result.add((EObject) cip.getValue());
						}
					}
				}
			}
		}
		return result;
	}
	private boolean isCategory(ContextItemProvider contextItemProvider) {
		Object parent = contextItemProvider.getParent(null);
		boolean isCategory = false;
		if (parent instanceof ContextItemProvider) {
			ContextItemProvider parentContextItemProvider = (ContextItemProvider) parent;
			// A category item is shown below its owning object with the same value instance, so
			// identity of the two values marks it.
			if (parentContextItemProvider.getValue() == contextItemProvider.getValue()) {
				isCategory = true;
			}
		}
		return isCategory;
	}
	/**
	 * @param resource
	 * @return true if readonly resource
	 */
	protected abstract boolean isReadOnlyResource(Resource resource);
	
	@SuppressWarnings("unused")
	@Deprecated
	private void validate(EObject subject) {
		Assert.isNotNull(subject);
		String automaticValidationPreferenceId = "org.artop.ecl.emf.validation";
		String automaticValidationEnabledPreferenceNodeKey = "automatic_validation_enablement";
		Platform.getPreferencesService().getBoolean(automaticValidationPreferenceId,
				automaticValidationEnabledPreferenceNodeKey, false, null);
	}
	
	/**
	 * Triggers a notification for an EObject
	 * @param obj
	 */
	protected void eTouch(EObject obj) {
		EObject container = obj.eContainer();
		if(container==null) return;
		EStructuralFeature feat = obj.eContainingFeature();
		// Setting the same element or value back fires a change notification without changing the
		// model. Detached objects are ignored.
		if(feat.isMany()) {
			@SuppressWarnings("unchecked") EList<EObject> list = (EList<EObject>) container.eGet(feat);
			final int index = list.indexOf(obj);
			list.set(index, obj);
		}else {
			container.eSet(feat, container.eGet(feat));
		}
	}
	/**
	 * 
	 * @param o
	 * @param cls
	 * @return o cast into E type
	 */
	public static <E> E cast(Object o, Class<E> cls) {
		// Returns null for a null or non-matching object.
		return cls.isInstance(o) ? cls.cast(o) : null;
	}
	/**
	 * 
	 * @param list
	 * @param cls
	 * @return filtered list of class cls
	 */
	public static <T, E extends T> List<E> filter(List<T> list, Class<E> cls) {
		// Keeps the list order, and list must not be null.
		List<E> f = new ArrayList<E>(list.size());
		for (T e : list) {
			if (cls.isInstance(e)) {
				f.add(cls.cast(e));
			}
		}
		return f;
	}
	
	/**
	 * Move up the element inside the list where it is contained
	 * @param o EObject inside a list
	 */
    public void moveUp(EObject o) {
            // Only elements held in a many-valued feature of a container can move.
            if(o.eContainer()==null || !o.eContainingFeature().isMany()) return;
            EList<?> l = (EList<?>)o.eContainer().eGet(o.eContainingFeature());
            int index = l.indexOf(o);
            if(index>0) {
                    // EList.move takes the new position first. The first element stays where it
                    // is.
                    l.move(index-1, index);
            }
    }
    /**
     * Move down the element inside the list where it is contained
     * @param o EObject inside a list
     */
    public void moveDown(EObject o) {
            if(o.eContainer()==null || !o.eContainingFeature().isMany()) return;
            EList<?> l = (EList<?>)o.eContainer().eGet(o.eContainingFeature());
            int index = l.indexOf(o);
            // The last element, or an element not found in the list, stays where it is.
            if(index>=0 && index+1<l.size()) {
                    l.move(index+1, index);
            }
    }
    /**
	 * 
	 * @param container EObject in which a new eobject is added
	 * @param reference
	 */
    @Deprecated
	protected AutosarNewWizard createNewWizardDialog(EObject container, EReference reference) {
		return createNewWizardDialog(container, new Property(reference));
	}
	/**
	 * 
	 * @param container EObject in which a new eobject is added
	 * @param property
	 */
	@Deprecated
	protected AutosarNewWizard createNewWizardDialog(EObject container, IProperty property) {
		AutosarNewWizard wizard = new AutosarNewWizard(container, property);
		// A cancelled wizard throws OperationCanceledException here, so the new object is revealed
		// only after the wizard finishes.
		openWizardDialog(wizard);
		// now open the newly created object
        Object newObject = wizard.getNewPropertyValue();
        if (newObject != null) {
            Set<Object> singleton = Collections.singleton(newObject);
            showObjectsInViewFromContext(singleton);
        }
		return wizard;
	}
	/**
     * Show the given eobjects inside the active navigator view.
     */
    @Override
    public void showObjectsInView(Collection<?> eObjects) {
        IWorkbenchWindow activeWorkbenchWindow = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
        if (activeWorkbenchWindow != null) {
            IWorkbenchPage activePage = activeWorkbenchWindow.getActivePage();
            if (activePage != null) {
                IWorkbenchPart activePart = activePage.getActivePart();
                // Nothing happens unless the active part is a view. showView brings that same view
                // to the front.
                if (activePart instanceof IViewPart && activePart.getSite() != null) {
                    try {
                        IViewPart viewPart = activePage.showView(activePart.getSite().getId());
                        if (viewPart instanceof ExtendedCommonNavigator) {
                            try {
                                ((TreeAwareCommonNavigator) viewPart).selectReveal(new StructuredSelection(eObjects.toArray()));
                            } catch (RuntimeException e) {
                                // A failed reveal only beeps, and a view that fails to open is
                                // ignored.
                                Display.getDefault().beep();
                            }
                        }
                    } catch (PartInitException e) {
                    }
                }
            }
        }
    }
    /**
     * @return the path of values from the root to the current context item provider,
     * without consecutive duplicates
     */
    public TreePath getTreePath(){
    	List<Object> segments = new ArrayList<Object>();
    	ContextItemProvider parentContextItemProvider = getContextItemProvider();
    	Object lastValue = null;
    	while(parentContextItemProvider!=null){
    		Object value = parentContextItemProvider.getValue();
    		// Consecutive providers with the identical value, such as a category item and its
    		// owner, add only one segment. For example, values C, B, B, A walking up give the path
    		// A, B, C.
    		if(value!=lastValue)
    			segments.add(parentContextItemProvider.getValue());
    		lastValue = parentContextItemProvider.getValue();
    		Object parent = parentContextItemProvider.getParent(null);
    		if(parent instanceof ContextItemProvider){
    			parentContextItemProvider = (ContextItemProvider) parent;
    		} else {
    			parentContextItemProvider = null;
    		}
    	}
    	// The walk collects values from the current item up to the root, so the list is reversed
    	// to run root first.
    	Collections.reverse(segments);
    	TreePath path = new TreePath(segments.toArray(new Object[0]));
    	return path;
    }
    /**
     * Show the given eobjects inside the active navigator view, below the current tree path.
     */
    @Override
    public void showObjectsInViewFromContext(Collection<?> eObjects) {
        IWorkbenchWindow activeWorkbenchWindow = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
        if (activeWorkbenchWindow != null) {
            IWorkbenchPage activePage = activeWorkbenchWindow.getActivePage();
            if (activePage != null) {
                IWorkbenchPart activePart = activePage.getActivePart();
                if (activePart instanceof IViewPart && activePart.getSite() != null) {
                    try {
                        IViewPart viewPart = activePage.showView(activePart.getSite().getId());
                        // The current tree path is passed as well, so the objects are revealed
                        // below this item's position.
                        if (viewPart instanceof TreeAwareCommonNavigator) {
                        	((TreeAwareCommonNavigator) viewPart).selectReveal(new StructuredSelection(eObjects.toArray()), getTreePath());
                        }
                    } catch (PartInitException e) {
                    }
                }
            }
        }
    }
	/**
	 * Wizard runner
	 * @param wizard
	 * @throws OperationCanceledException if the wizard is canceled
	 */
	@Deprecated
	protected void openWizardDialog(IWizard wizard) throws OperationCanceledException {
		WizardDialog dlg = new WizardDialog(dialogUtil.getShell(), wizard);
		int ret = dlg.open();
		// Cancelling is signalled by an exception carrying the wizard's title, not by a return
		// value.
		if(ret==Dialog.CANCEL) {
			throw new OperationCanceledException(wizard.getWindowTitle());
		}
	}
	/**
	 * Find the parent of the given class.
	 * @param parentClazz class from which the instance is searched
	 * @return object of type match the given parentClazz, or null otherwise
	 */
	protected <E extends EObject> E getParentFromClass(Class<E> parentClazz) {
		ContextItemProvider ip = getContextItemProvider();
		while(ip!=null) {
			Object parent = ip.getParent(null);
			// The current provider is tested first, so its own value is returned if it matches.
			if(parentClazz.isInstance(ip.getValue())) {// matched !
				break;
			}
			ip = parent instanceof ContextItemProvider ? (ContextItemProvider) parent : null;
		}
		@SuppressWarnings("unchecked")
		E value = (E) (ip==null ? null : ip.getValue());
		return value;
	}
	/**
	 * 
	 * @param nparentLevel
	 * @return nparentLevel parent of the current or null if did not found any
	 */
	protected Object getParentValue(int nparentLevel) {
		ContextItemProvider ip = getContextItemProvider();
		// A level of 0 returns the current value, 2 returns the grandparent's value, and a
		// negative level acts as 0. Going past the root gives null.
		while(ip!=null && nparentLevel>0) {
			Object parent = ip.getParent(null);
			ip = parent instanceof ContextItemProvider ? (ContextItemProvider) parent : null;
			nparentLevel--;
		}
		Object value = ip==null ? null : ip.getValue();
		return value;
	}
	
    /**
     * Call to {@link #action(String, String)}.
     */
    @Deprecated
    public IAction getAction(String title, String methodName) {
    	return action(title, methodName);
    }
	
	/**
	 * Returns true if the object can be edited (ie by hitting F2 key).
	 * @param obj
	 * @return true if is editable
	 */
	public boolean isEditable(Object obj) {
		if (obj == null)
			return false;
		if (obj instanceof ContextItemProvider) {
			ContextItemProvider item = (ContextItemProvider) obj;
			Object value = item.getValue();
			if (value instanceof EObject) {
				EObject object = (EObject) value;
				EStructuralFeature feat = object.eClass().getEStructuralFeature("shortName");
				// Renaming requires a "shortName" feature, a tree item with an extends entry, and
				// a value that is an instance of the class that entry resolves to.
				if (feat != null) {
					Item obj_item = item.getItem();
					if(obj_item!=null && obj_item.getExtends()!=null) {
						AdapterFactory adapterFactory = item.getAdapterFactory();
						if (adapterFactory instanceof TreeEditorItemProviderAdapterFactory) {
							TreeEditorItemProviderAdapterFactory treeEditorItemProviderAdapterFactory = (TreeEditorItemProviderAdapterFactory) adapterFactory;
							Class<?> extendedClass = obj_item.getExtendedClass(treeEditorItemProviderAdapterFactory.getTargetEditorBundle());
							// An unresolvable extended class is logged and makes the item not
							// editable.
							if (extendedClass == null) {
								IStatus status = new Status(IStatus.ERROR, TreeEditorPlugin.INSTANCE.getSymbolicName(), "Could not get extended class for " + obj_item, null);
								TreeEditorPlugin.INSTANCE.log(status);
								return false;
							}
							if (extendedClass.isInstance(object)) {
								return true;
							}
						}
					}
				}
			}
		}
		return false;
	}
	/**
	 * Returns the list of actions to be displayed in the tree popup.
	 * @param obj
	 * @return list of actions for the popup in case of rightclic
	 */
	public List<IAction> getActions(Object obj) {
		// Editability is checked on this item's own provider, not on the obj argument.
		if(isEditable(this.contextItemProvider)) {
			return Arrays.asList(new IAction[]{
					action("Rename (F2)", "renameAbstractDialogTreeItem")
				});
		}
		return Collections.emptyList();
	}
	public void renameAbstractDialogTreeItem(Object obj) {
		final Display display = PlatformUI.getWorkbench().getDisplay();
		// An active window and page are expected here.
		final IViewReference[] refs = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getViewReferences();
		for (IViewReference ref : refs) {
			IViewPart part = ref.getView(false);
			if(part instanceof TreeAwareCommonNavigator) {
				TreeAwareCommonNavigator navigator = (TreeAwareCommonNavigator) part;
				Viewer  viewer = navigator.getViewer();
				if(viewer instanceof TreeViewer) {
					TreeViewer treeViewer = (TreeViewer)viewer;
					// The current item is selected in every open tree navigator so that the key
					// press acts on it.
					treeViewer.setSelection(new StructuredSelection(this.contextItemProvider));
				}
			}
		}

		// simulate an F2 key press to start the in-place editing
		new Thread(){
			@Override
			public void run() {
				Event kd = new Event();
				kd.type = SWT.KeyDown;
				kd.character = ' ';
				kd.keyCode = 16777227;// F2
				// The same Event instance is posted twice, changing only its type from key down to
				// key up.
				display.post(kd);
				kd.type = SWT.KeyUp;
				display.post(kd);
			}
		}.start();
		
	}
	@Override
	public void refresh() {
		getContextItemProvider().refresh();
	}
	public void refreshAll() {
		getContextItemProvider().refreshAll();
	}
	/**
	 * Refresh the parent context item provider of the current one.
	 * @see #refresh()
	 */
	@Override
	public void refreshParent() {
		ContextItemProvider itemProv = getContextItemProvider();
		// The parent is cast to ContextItemProvider without a check.
		ContextItemProvider parentItemProv = (ContextItemProvider) itemProv.getParent(this);
		parentItemProv.refresh();
	}
	/**
	 * Refresh the context item provider levelUp levels above the current one (0 means the current one).
	 * @see #refresh()
	 */
	@Override
	public void refreshParent(int levelUp) {
		// Negative levels do nothing, and reaching the top level stops silently.
		if(levelUp<0) return;
		ContextItemProvider itemProv = getContextItemProvider();
		if(levelUp==0) {
			itemProv.refresh();
			return;
		}else if(itemProv.getParent(this)==null) {// toplevel ?
			return;
		}
		// Each level delegates to the parent's Java item provider, which is cast to
		// AbstractDialogTreeItem. For example, 2 calls parent.refreshParent(1), and that calls
		// grandparent.refreshParent(0), which refreshes the grandparent.
		AbstractDialogTreeItem parentItemProv = (AbstractDialogTreeItem) ((ContextItemProvider) itemProv.getParent(this)).getJavaItemProvider();
		parentItemProv.refreshParent(levelUp-1);
	}
	

	/**
	 * Returns the command for the given command class, using the specific add and drag and drop commands when possible.
	 * <p>
	 * Please see the {@link AddCommand javadoc for AddCommand} for details.
	 * @param owner
	 * @param domain
	 * @param commandClass
	 * @param commandParameter
	 */
	@Override
	public Command createCommand(Object owner, EditingDomain domain, Class<? extends Command> commandClass,
			CommandParameter commandParameter) {
		// Only additions to an EObject owner are customised. A null result from either helper
		// means the default command is used.
		if(commandClass==AddCommand.class && owner instanceof EObject) {
			Command addCommand = createAddCommand(owner, domain, commandParameter);
			if(addCommand!=null) {
				return addCommand;
			}
		}
		if(commandClass==DragAndDropCommand.class) {
			Command draCommand = createDragAndDropCommand(owner, domain, commandParameter);
			if(draCommand!=null) {
				return draCommand;
			}
		}
		return super.createCommand(owner, domain, commandClass, commandParameter);
	}
	
	/**
	 * @param domain
	 * @param commandParameter
	 * @return null means use super class
	 */
	protected Command createDragAndDropCommand(Object owner, EditingDomain domain, CommandParameter commandParameter) {
		// An empty or missing drop collection cannot be executed.
		if(commandParameter.getCollection()==null || commandParameter.getCollection().isEmpty()) {
			return UnexecutableCommand.INSTANCE;
		}
		boolean isListReorderingCompatible = true;
		EStructuralFeature ownerContainingFeature = owner instanceof EObject ? ((EObject) owner).eContainingFeature() : null;
		EObject ownerContainer = owner instanceof EObject ? ((EObject) owner).eContainer() : null;
		for (Object obj : commandParameter.getCollection()) {
			if(!(obj instanceof ContextItemProvider)) continue;
			ContextItemProvider cip = (ContextItemProvider) obj;
			if(!(cip.getValue() instanceof EObject)) continue;
			EObject droppedObject = (EObject) cip.getValue();
			// If any dropped element is of the EClass named "ARPackage", the whole drop is
			// refused.
			if("ARPackage".equals(droppedObject.eClass().getName())) {
				return UnexecutableCommand.INSTANCE;
			}
			// The drop counts as list reordering only when every dropped EObject is a sibling of
			// owner in the same containing feature and container.
			if(droppedObject.eContainingFeature()!=ownerContainingFeature || droppedObject.eContainer()!=ownerContainer) {
				isListReorderingCompatible = false;
			}
		}
		if(isListReorderingCompatible 
				&& ownerContainer!=null && commandParameter.getCollection().size()==1 /*expect only one object to be moved*/) {
			Object ownerContainerOwnerValue = ownerContainer.eGet(ownerContainingFeature);
			// A single-valued containing feature has no order to change, so the drop is refused.
			if(!(ownerContainerOwnerValue instanceof List<?>)) {// not an object list reordering ?
				return UnexecutableCommand.INSTANCE;
			}
			
			int index = ((List<?>) ownerContainerOwnerValue).indexOf(owner);
			Object dropped = ((List<?>)commandParameter.getCollection()).get(0);
			if(!(dropped instanceof ContextItemProvider)) {
				return UnexecutableCommand.INSTANCE;
			}
			Object droppedValue = ((ContextItemProvider) dropped).getValue();
			// The dropped value takes the owner's current index, so the owner and the items after
			// it shift down by one.
			return new MoveCommand(domain, ownerContainer, ownerContainingFeature, droppedValue, index);
		}else {// drop occured on the parent
			ContextItemProvider targetContextItemProvider = getContextItemProvider();
			Object cip_parent = targetContextItemProvider.getParent(null);
			// Apart from sibling reordering, only a category item handles the drop here. That is
			// an item whose value is identical to its parent's value. Any other target returns
			// null so the superclass decides.
			if(!(cip_parent instanceof ContextItemProvider && ((ContextItemProvider) cip_parent).getValue()==targetContextItemProvider.getValue())) {// reflexive case
				return null;
			}else if(commandParameter.getCollection().size()!=1/*expect only one object to be moved*/) {
				return UnexecutableCommand.INSTANCE;// stop here, list reordering domain
			}
			Collection<?> children = targetContextItemProvider.getChildren(targetContextItemProvider.getValue());
			Object dropped = ((List<?>)commandParameter.getCollection()).get(0);
			// The drop is handled here only when the dropped item is one of this category's
			// children. Otherwise normal drag and drop applies.
			if(children==null || !children.contains(dropped)) {
				return null;// the dropped object is not into the children... then do normal command behaviour
			}
			DragAndDropCommand.Detail detail = (DragAndDropCommand.Detail) commandParameter.getFeature();
			return new AutosarDragAndDropCommand(domain, commandParameter.getOwner(), detail.location, detail.operations,
					1, commandParameter.getCollection());
		}
	}
	/**
	 * Returns the {@link AddCommand} command to add the objects in collection to the domain for owner.
	 * @param owner
	 * @param domain
	 * @param commandParameter
	 * @see AddCommand
	 * @return null means use super class
	 */
	protected Command createAddCommand(Object owner, EditingDomain domain, CommandParameter commandParameter) {
		// An empty or missing add collection cannot be executed.
		if(commandParameter.getCollection()==null || commandParameter.getCollection().isEmpty()) {
			return UnexecutableCommand.INSTANCE;
		}
		EStructuralFeature feature = commandParameter.getEStructuralFeature();
		final EObject eOwner = (EObject) owner;
		// When the parameter names no feature, the feature is inferred from the element types and
		// may still be null.
		if(feature==null){// must make the assumption that the feature if NON-AMBIGUOUS!!!
			feature = getNonAmbiguousFeature(eOwner, commandParameter.getCollection());
		}
		/* This case can occur when owner and added object are not of the same type */
		if(feature!=null){// non ambiguous feature
			return new AutosarAddCommand(domain, eOwner, feature, commandParameter.getCollection(), commandParameter.getIndex());
		}
		// Returning null lets createCommand fall back to the superclass command.
		return null;// use normal command (super)
	}
	/**
	 * Returns the unique containing feature that can receive the <code>elements</code> to be added.
	 * We assume that there's only one answer (if more than one then return null value).
	 * @param containerObject the EObject to be added into
	 * @param elements
	 * @return the non-amiguous feature of the container, or null if elements not good.
	 */
	public static EStructuralFeature getNonAmbiguousFeature(EObject containerObject, Collection<?> elements) {
		final EObject eOwner = containerObject;
		final Collection<?> eChildren = elements;
		final List<EStructuralFeature> features = new ArrayList<EStructuralFeature>();
		
		// All features are examined, including inherited ones and attributes.
		for (EStructuralFeature f : eOwner.eClass().getEAllStructuralFeatures()) {
			EClassifier type = f.getEType();
			boolean goodFeature = true;
			for (Object child : eChildren) {
				Object o = child instanceof ContextItemProvider ? ((ContextItemProvider)child).getValue() : child;
				// Features typed EObject are never chosen because they would accept any element.
				// Wrapped tree items are unwrapped to their value before the type test.
				if ("EObject".equals(type.getName()) || !type.isInstance(o)) {
					goodFeature = false;
					break;
				}
			}
			if (goodFeature) {
				features.add(f);
			}
		}
		
		// Exactly one matching feature is required. For example, a container with two references
		// of type X gives no answer when an X is added. With an empty collection every feature
		// matches, so there is normally no single answer either.
		if (features.size() == 1) {
			return features.get(0);
		}
		return null;
	}
	
}
