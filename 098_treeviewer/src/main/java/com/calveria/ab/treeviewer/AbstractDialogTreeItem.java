package com.calveria.ab.treeviewer;

import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common.ui.treeitems.IObjectRevealer;
import com.calveria.ab.common.ui.treeitems.UiCallback;
import com.calveria.ab.common.ui.treeviewer2.LiveValidationDelegatingAction;
import com.calveria.ab.common.ui.wizards.AutosarNewWizard;
import com.calveria.ab.compatibility.EditingDomainWorkspaceMappingRegistry;
import com.calveria.ab.treeviewer.navigators.LogicalCommonNavigator;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.Property;
import com.calveria.commons.treeviewer.IDelegateItemProvider;
import com.calveria.commons.treeviewer.IDelegatingItemProvider;
import com.calveria.commons.treeviewer.IWrapper;
import com.calveria.commons.treeviewer.TreeViewerUtil;
import com.calveria.commons.treeviewer.dynamic.DynamicCategoryDelegateItemProvider;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.validators.IValueValidator;
import com.calveria.emf.extras.treeviewer.ContextItemProvider;
import com.calveria.emf.extras.treeviewer.ItemProvider;
import com.calveria.emf.extras.treeviewer.TreeEditorItemProviderAdapterFactory;
import com.calveria.emf.extras.treeviewer.TreeEditorPlugin;
import com.calveria.treeviewer.tree.Item;

import java.beans.Statement;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.artop.ecl.emf.util.WorkspaceTransactionUtil;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.operations.IOperationHistory;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.edit.command.CommandParameter;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.transaction.RollbackException;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.emf.workspace.AbstractEMFOperation;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TreePath;
import org.eclipse.jface.viewers.TreeSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.navigator.CommonNavigator;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * Tree item provider base class with helpers for dialogs, wizards, actions,
 * images and tree refreshes.
 */

public abstract class AbstractDialogTreeItem extends AutosarDelegateItemProvider implements ItemProvider,
		IObjectRevealer {

	@Override
	protected EObject getModifiedTarget(EObject target) {
		EObject modifiedTarget = target;
		// In the logical navigator, a target that is an ARPackage is swapped for the package
		// currently chosen in the package selector, if one is chosen.
		if((target != null) && ("ARPackage".equals(target.eClass().getName()))) {
			CommonNavigator navigator = getNavigator();
			if (navigator instanceof LogicalCommonNavigator) {
				EObject currentPackage = ((LogicalCommonNavigator)navigator).getPackageSelector().getCurrentPackage();
				if (currentPackage != null) {
					modifiedTarget = currentPackage;
				}			
			}
		}
		return modifiedTarget;
	}
	
	private DialogToolkit dialogUtil = null;

	/**
	 * These values are passed as dialogKind to openDialog.
	 */
	public static final int DO_DLG = 0;
	public static final int CREATE_DLG = 1;
	public static final int INSERT_DLG = 2;
	public static final int DESTROY_DLG = 3;
	public static final int REMOVE_DLG = 4;

	protected abstract ResourceLocator getPluginResourceLocator();

	public AbstractDialogTreeItem(IDelegatingItemProvider delegating) {
		super(delegating);
	}

	public AbstractDialogTreeItem() {
		super(null);
	}

	public List<Object> getPostProcessedChildren(Object delegateValue, List<Object> children) {
		return null;
	}

	public void refreshAll() {
		getDelegatingItemProvider().getViewer().refresh();
	}

	/**
	 * Gets all selected elements that wrap an EObject.
	 * 
	 * @return list of currently selected EObjects.
	 * 
	 */
	@SuppressWarnings("unused")
	public List<EObject> getSelectedEObjects() {
		List<EObject> result = new ArrayList<EObject>();
		TreeViewer viewer = getDelegatingItemProvider().getViewer();
		if (viewer != null) {
			ISelection sel = viewer.getSelection();
			// Any selection that is not a TreeSelection yields an empty list, as does a missing
			// viewer. Elements that are not item providers are skipped.
			if (sel instanceof TreeSelection) {
				TreeSelection ts = (TreeSelection) sel;
				Iterator it = ts.iterator();
				while (it.hasNext()) {
					Object o = it.next();
					if (o instanceof IDelegateItemProvider) {
						IDelegateItemProvider cip = (IDelegateItemProvider) o;
						if (cip.getWrapped() instanceof EObject) {
							result.add((EObject) cip.getWrapped());
						}
					}
				}
			} else {
				return result;
			}
		}
		return result;
	}

	/**
	 * Gets all selected objects
	 * 
	 * @return the list of currently selected objects.
	 */
	public List<Object> getSelectedObjects() {
		List<Object> result = new ArrayList<Object>();
		TreeViewer viewer = getDelegatingItemProvider().getViewer();
		if (viewer != null) {
			ISelection sel = viewer.getSelection();
			if (sel instanceof TreeSelection) {
				TreeSelection ts = (TreeSelection) sel;
				Iterator it = ts.iterator();
				while (it.hasNext()) {
					Object o = it.next();
					if (o instanceof IDelegateItemProvider) {
						IDelegateItemProvider cip = (IDelegateItemProvider) o;
						// The wrapped value is added as is, so the list may contain null entries.
						result.add(cip.getWrapped());
					}
				}
			} else {
				return result;
			}
		}
		return result;
	}

	/**
	 * <p>
	 * print an object as a String.
	 * </p>
	 */
	protected abstract String print(Object element);

	/**
	 * Callback to allow subclass to add the UI plugins which should be looked
	 * into for getting images in getImageFromName.
	 * 
	 * @param plugins
	 *            the list of plugins to extend
	 */
	@Override
	public void collectAbstractUIPlugins(List<AbstractUIPlugin> plugins) {
		// collect the implementing plugin like this by default
		Activator plugin = Activator.getDefault();
		// The own plugin is added first and only once, so its images take precedence over those
		// collected by the superclass.
		if (plugin instanceof AbstractUIPlugin && !plugins.contains(plugin)) {
			plugins.add(plugin);
		}
		super.collectAbstractUIPlugins(plugins);
	}

	/**
	 * <p>
	 * open a Dialog box
	 * </p>
	 * 
	 * @param dialogKind
	 *            kind of dialog box
	 * @param message
	 * @param fields
	 */
	public void openDialog(int dialogKind, String message, IField... fields) throws OperationCanceledException {
		getDialogUtil().openDialog(dialogKind, message, fields);
	}

	/**
	 * Base class for menu actions that subclasses can return from their actions.
	 */
	protected abstract static class Menu extends com.calveria.ab.common.ui.dialogs.action.Menu {

		public Menu(String label) {
			super(label);
		}

		public Menu(String label, ImageDescriptor image) {
			super(label, image);
		}

		public Menu(String label, int style) {
			super(label, style);
		}

	}

	public UiCallback UI() {
		return new UiCallback() {

			public void ERROR(String message) {
				getDialogUtil().error(message);
			}

			public void INFO(String message) {
				getDialogUtil().info(message);
			}

			public <E> E INPUTFROMLIST(List<E> list, String title) {
				return getDialogUtil().inputfromlist(list, title);
			}

			public <E> List<E> INPUTFROMMULTLISTP(List<E> list, String title) {
				return getDialogUtil().inputfrommlist(list, title);
			}

			public boolean OK(String message) {
				return getDialogUtil().confirm(message);
			}

			public void WARN(String message) {
				getDialogUtil().warning(message);
			}
		};
	}

	/**
	 * Sets the shortName of the EObject wrapped by the given context item provider.
	 *
	 * @param object
	 * @param text
	 */
	public void setText(Object object, String text) {
		// Objects that are not context providers wrapping an EObject with a shortName feature are
		// ignored without any error.
		if (object == null) {
			return;
		}
		if (object instanceof ContextItemProvider) {
			ContextItemProvider provider = (ContextItemProvider) object;
			Object value = provider.getValue();
			if (value instanceof EObject) {
				EObject eObjectValue = (EObject) value;
				EStructuralFeature structuralFeature = eObjectValue.eClass().getEStructuralFeature(
						"shortName");
				if (structuralFeature != null) {
					eObjectValue.eSet(structuralFeature, text);
				}
			}
		}
	}

	public String getUpdateableText(Object object) {
		String updateableText = null;
		if (object instanceof ContextItemProvider) {
			ContextItemProvider provider = (ContextItemProvider) object;
			Object value = provider.getValue();
			if (value instanceof EObject) {
				EObject eObjectValue = (EObject) value;
				EStructuralFeature structuralFeature = eObjectValue.eClass().getEStructuralFeature(
						"shortName");
				if (structuralFeature != null) {
					// A shortName value that is not a String is ignored here. The display text is
					// used instead, and the same happens when the feature is missing or unset.
					try {
						updateableText = (String) eObjectValue.eGet(structuralFeature);
					} catch (Exception e) {
						// Do nothing.
					}
				}
			}
		}
		if (updateableText == null) {
			updateableText = getText(object);
		}
		return updateableText;
	}

	/**
	 * A hook to allow subclasses to supply an image name for the given value.
	 * It is called from {@link #getImage_2(Object)}; a non-null value is
	 * looked up with {@link #getImageFromName(Object, String)}.
	 *
	 * @param object
	 *            the value for which an icon is needed.
	 * 
	 * @return an image name or <code>null</code>.
	 */
	protected String getImageName(Object object) {
		return null;
	}

	/**
	 * Creates an action that runs the method named by code on this item
	 * provider. The icon is derived automatically from the code name.
	 * @param label The action's label
	 * @param code The name of the method to run
	 * @return Action according to parameters
	 */
	public IAction action(String label, String code) {
		// AUTO_ICON is passed by reference, which is what lets DelegatingAction recognise it.
		return new DelegatingAction(this, getClass().getName(), code, label, AUTO_ICON);
	}

	protected static final String AUTO_ICON = "auto_icon";

	/**
	 * @see {@link #action(String, String)}
	 * @param icon
	 *            The image to use
	 */
	public IAction action(String label, String code, String icon) {
		return new DelegatingAction(this, getClass().getName(), code, label, icon);
	}

	public List<IAction> getVariantHandlingActions(Object object) {
		return Collections.emptyList();
	}

	/**
	 * Verify if a resource can be modified or not.
	 */
	protected abstract boolean isReadOnlyResource(Resource resource);

	/**
	 * Reads the automatic validation preference; the value is not used.
	 *
	 * @param eObject The target {@link EObject}. Must not be null.
	 */
	@SuppressWarnings("unused")
	@Deprecated
	private void validate(EObject eObject) {
		Assert.isNotNull(eObject);
		final String plugin = "org.artop.ecl.emf.validation";
		final String prefId = "automatic_validation_enablement";
		Platform.getPreferencesService().getBoolean(plugin, prefId, false, null);
	}

	/**
	 * 
	 * Force the container to send a notification to the adapters. Something
	 * that triggers the validation.
	 * 
	 * 
	 * @param obj
	 */
	protected void eTouch(EObject obj) {
		// Setting the same value back fires a change notification on the container without
		// changing the model. A root object, which has no container, is left untouched.
		EObject container = obj.eContainer();
		if (container == null)
			return;
		EStructuralFeature feat = obj.eContainingFeature();
		if (feat.isMany()) {
			@SuppressWarnings("unchecked")
			EList<EObject> list = (EList<EObject>) container.eGet(feat);
			int index = list.indexOf(obj);
			// Replacing the element with itself keeps its position in the list.
			list.set(index, obj);
		} else {
			container.eSet(feat, container.eGet(feat));
		}
	}

	/**
	 * Casts the object to the given class, returns {@code null} if the object
	 * is not of the given base class.
	 */
	public static <E> E cast(Object o, Class<E> cls) {
		// A null object is not an instance of any class, so null comes back as null.
		return cls.isInstance(o) ? cls.cast(o) : null;
	}

	/**
	 * If you want to purge you selection from incompatible items
	 */
	protected <T, E extends T> List<E> filter(List<T> l, Class<E> cls) {
		List<E> r = new ArrayList<E>(l.size());
		for (T t : l) {
			// Null entries and entries of other types are dropped, and the original order is kept.
			if (cls.isInstance(t)) {
				r.add(cls.cast(t));
			}
		}
		return r;
	}

	// Tree Part

	/**
	 * Moves the element one position up in the list containing it.
	 */

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public void moveUp(EObject o) {
		if (o.eContainer() != null && o.eContainingFeature().isMany()) {
			EList l = (EList) (o.eContainer().eGet(o.eContainingFeature()));
			int index = l.indexOf(o);
			if (index > 0) {
				// EList.move takes the new position first and the old position second. The first
				// element, a single-valued feature and an uncontained object are all left as they
				// are.
				l.move(index - 1, index);
			}
		}
	}

	/**
	 * See {@link #moveUp(EObject)}
	 * 
	 * @param o
	 */

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public void moveDown(EObject o) {
		if (o.eContainer() != null && o.eContainingFeature().isMany()) {
			EList l = (EList) (o.eContainer().eGet(o.eContainingFeature()));
			int index = l.indexOf(o);
			// This guard excludes the last element and an object that is not in the list.
			if (index >= 0 && index + 1 < l.size()) {
				l.move(index + 1, index);
			}
		}
	}

	/**
	 * <p>
	 * Opens a wizard creating a new value for the given reference of target,
	 * then shows the created value in the view.
	 * </p>
	 * 
	 * @param target
	 * @param property
	 * @return the wizard
	 */
	protected AutosarNewWizard createNewWizardDialog(EObject target, EReference property) {
		return createNewWizardDialog(target, new Property(property));
	}

	/**
	 * @see {@link #createNewWizardDialog(EObject, EReference)}
	 * @param target
	 * @param property
	 * @return the wizard
	 */
	protected AutosarNewWizard createNewWizardDialog(EObject target, IProperty property) {
		AutosarNewWizard wizard = new AutosarNewWizard(target, property);
		openWizardDialog(wizard);
		Object result = wizard.getNewPropertyValue();
		// The view is updated only when the wizard actually produced a value.
		if (result != null) {
			showObjectsInView(Collections.singleton(result));
		}

		return wizard;
	}

	/**
	 * @param objects
	 *            to send in the Navigator view
	 */
	public void showObjectsInView(Collection<?> objects) {
		showObjectsInViewFromContext(objects);
	}

	/**
	 * Gets the current tree path of this item provider
	 * 
	 * @return a TreePath containing all path segments from the root of the tree down to this object
	 */
	public TreePath getTreePath()
	{
		final List<Object> segments = new ArrayList<>();
		Object currentWrapper = this;

		// The walk collects this item and then every IWrapper parent. It also adds the first
		// parent that is not a wrapper and stops there.
		while(currentWrapper != null)
		{
			segments.add(currentWrapper);

			if(currentWrapper instanceof IWrapper)
			{
				currentWrapper = ((IWrapper) currentWrapper).getParent();
			}
			else
			{
				currentWrapper = null;
			}
		}

		// TreePath expects the root first. For example, the chain this, A, Root gives the path
		// [Root, A, this].
		Collections.reverse(segments);

		final TreePath path = new TreePath(segments.toArray(new Object[]{}));
		return path;
	}

	/**
	 * Refreshes the nearest ancestor that has a delegating item provider.
	 * 
	 * @param objects
	 *            to send in the Navigator view
	 */
	public void showObjectsInViewFromContext(Collection<?> objects) {
		Object parent = getParent();
		// get base for update
		while ((parent != null) && (parent instanceof IDelegateItemProvider)
				&& (((IDelegateItemProvider) parent).getDelegatingItemProvider() == null)) {
			parent = ((IDelegateItemProvider) parent).getParent();
		}
		if((parent != null) && (parent instanceof IDelegateItemProvider)
				&& (((IDelegateItemProvider) parent).getDelegatingItemProvider() != null)) {
			 cache.clear();
			 TreeViewerUtil.refresh((IWrapper) parent);
				
		}
	}

	/**
	 * Opens a WizardDialog
	 * 
	 * @param wizard
	 *            The wizard
	 */
	protected void openWizardDialog(IWizard wizard) throws OperationCanceledException {
		Shell shell = getDialogUtil().getShell();
		WizardDialog wizardDialog = new WizardDialog(shell, wizard);
		int returnCode = wizardDialog.open();
		// Cancelling throws, so callers such as createNewWizardDialog stop before reading or
		// showing a result.
		if (returnCode == Window.CANCEL) {
			throw new OperationCanceledException(wizard.getWindowTitle());
		}
	}

	/**
	 * <p>
	 * Find a parent for the current interface. Beware that parent may be
	 * hidden (category)
	 * </p>
	 * 
	 * @param n
	 *            how many generations up
	 * @return wrapped parent
	 */
	protected Object getParentValue(int n) {
		IWrapper parentWrapper = this;

		// Zero means this item itself. A negative n skips the loop and returns null.
		if (n == 0) {
			return getWrapped();
		}
		for (int i = 0; i < n; i++) {
			if (parentWrapper.getParent() instanceof IWrapper) {
				parentWrapper = (IWrapper) parentWrapper.getParent();
				// A dynamic category does not count as a generation: raising n makes the loop
				// climb one more level. For example, with n = 2 and the chain this, A, dynamic
				// category, B, the loop ends on B and returns B's wrapped value.
				if (parentWrapper instanceof DynamicCategoryDelegateItemProvider) {
					n++; // skip this kind of category
				}
			}
			// This is checked against the current n, which may have grown, so the return happens
			// only after the skipped categories.
			if (i == n - 1) {
				if (parentWrapper != null) {
					return parentWrapper.getWrapped();
				}
			}
		}
		return null;
	}

	@Deprecated
	public IAction getAction(String label, String code) {
		return action(label, code);
	}

	/**
	 * Returns true when the value of the ContextItemProvider has a shortName
	 * feature and is an instance of the class extended by its item.
	 * 
	 * This might be overwriten
	 */
	public boolean isEditable(Object object) {
		if (object == null) {
			return false;
		}
		if (object instanceof ContextItemProvider) {
			ContextItemProvider provider = (ContextItemProvider) object;
			Object value = provider.getValue();
			if (value instanceof EObject) {
				EObject eObjectValue = (EObject) value;
				EStructuralFeature structuralFeature = eObjectValue.eClass()
						.getEStructuralFeature("shortName");
				if (structuralFeature != null) {
					Item item = provider.getItem();
					if (item != null && item.getExtends() != null) {
						AdapterFactory adapterFactory = provider.getAdapterFactory();
						if (adapterFactory instanceof TreeEditorItemProviderAdapterFactory) {
							// calculate class extended by item
							TreeEditorItemProviderAdapterFactory treeEditorItemProviderAdapterFactory = (TreeEditorItemProviderAdapterFactory) adapterFactory;
							Class<?> extendedClass = item
									.getExtendedClass(treeEditorItemProviderAdapterFactory.getTargetEditorBundle());
							// An item whose extended class cannot be resolved is logged and
							// treated as not editable.
							if (extendedClass == null) {
								IStatus status = new Status(IStatus.ERROR,
										TreeEditorPlugin.INSTANCE.getSymbolicName(),
										"Could not get extended class for " + item, null);
								TreeEditorPlugin.INSTANCE.log(status);
							} else {
								return extendedClass.isInstance(eObjectValue);
							}
						}
					}
				}
			}
		}
		return false;
	}

	/**
	 * Does NOTHING ! if you want to achieve some Actions please create your
	 * List and return it<br>
	 * For any need of creating action have a look to
	 * {@link #action(String, String)} method
	 *
	 * @param object
	 * @return an empty List;
	 */
	@Override
	public List<IAction> getActions(Object object) {
		return new ArrayList<>();
	}

	public void refreshContainer(Object element) {
	}

	/**
	 * Clears the cache and refreshes this item in the tree.
	 */
	public void refresh() {
		try {
			cache.clear();
			TreeViewerUtil.refresh(this);
		} catch (Exception e) {
			// do nothing
		}
	}

	/**
	 * refresh the parent node of this item
	 */
	public void refreshParent() {
		try {
			Object parent = this.getParent();
			if (parent instanceof IWrapper) {
				cache.clear();
				TreeViewerUtil.refresh((IWrapper) parent);
			}
			else {
				getDelegatingItemProvider().getViewer().refresh(parent);
			}
		} catch (Exception e) {
			// Do nothing.
		}
	}

	/**
	 * Refresh the parent the given number of levels above
	 */
	public void refreshParent(int parentIndex) {
		try {
			Object parent = null;
			// walk up the given number of levels
			IWrapper curWrapper = this;
			int i = 0;
			// The walk stops early at the first parent that is not an IWrapper, and that parent is
			// the one refreshed. For example, asking for 5 levels on the chain this, A, plain
			// object refreshes the plain object. A value of zero or less refreshes nothing.
			while (i < parentIndex && curWrapper != null) {
				parent = curWrapper.getParent();
				if (parent instanceof IWrapper)
					curWrapper = (IWrapper) parent;
				else
					curWrapper = null;
				i++;
			}
			if (parent != null) {
				// The cache is cleared before the wrapper refresh so that children are recomputed,
				// not served from the cache. Parents that are not wrappers go straight to the
				// viewer.
				if (parent instanceof IWrapper) {
					cache.clear();
					TreeViewerUtil.refresh((IWrapper) parent);
				} else {
					getDelegatingItemProvider().getViewer().refresh(parent);
				}
			}
		} catch (Exception e) {
			// Do nothing.
		}
	}

	public ContextItemProvider getContextItemProvider() {
		return null;
	}

	public void setContextItemProvider(ContextItemProvider delegator) {
	}

	public Command createCommand(Object commandOwner, EditingDomain domain, Class<? extends Command> commandClass,
			CommandParameter commandParameter) {
		return null;
	}

	/**
	 * Do not override it. Override getImageName() if you need a special image.
	 * 
	 * @param element
	 * @return the image named by getImageName, or the inherited image
	 */
	@Override
	public Image getImage_2(Object element) {
		String imageName = getImageName(element);
		if (imageName != null) {
			Image img = getImageFromName(element, imageName);
			if (img != null)
				return img;
		}
		return super.getImage_2(element);
	}

	/**
	 * @return either a new image, previously cached from disk, or DEFAULT_IMAGE
	 */
	protected Image getImageFromName(Object element, String imageName) {
		if (imageName.equals("full/obj16/transparent") || imageName.equals("/icons/full/obj16/transparent.gif"))
			if (element != null) {
			    // The transparent placeholder is replaced by the simple name of the element's
			    // first implemented interface. This needs a non-null element that implements at
			    // least one interface.
			    imageName = "full/obj16/" + element.getClass().getInterfaces()[0].getSimpleName();
			}
		// A bare name gets the icons folder and the gif extension. For example, "full/obj16/Foo"
		// becomes "/icons/full/obj16/Foo.gif".
		if (imageName.indexOf(".gif") < 0) {
			imageName = "/icons/" + imageName + ".gif";//final name 
		}
		final List<AbstractUIPlugin> plugins = new ArrayList<AbstractUIPlugin>();
		// The locator is tried first only when it is itself a UI plugin. Otherwise this bundle's
		// activator takes its place.
		try {
			plugins.add((AbstractUIPlugin) getPluginResourceLocator());
		} catch (ClassCastException e) {
			plugins.add(Activator.getDefault());
		}
		collectAbstractUIPlugins(plugins);
		for(AbstractUIPlugin plugin:plugins) {
			ImageRegistry imageRegistry = plugin.getImageRegistry();
			Image image = imageRegistry.get(imageName);
			// A cached DEFAULT_IMAGE marks an earlier miss for this plugin, so the search moves on
			// to the bundle entry and then to the next plugin.
			if (image != null && image != DEFAULT_IMAGE) {
				return image;
			}
			URL url = plugin.getBundle().getEntry(imageName);
			if (url != null) {
				try {
					image = new Image(null, url.openStream());
					imageRegistry.put(imageName, image);
					return image;
				} catch (Exception e) {
					// try the next plugin
					continue;
				}
			}
			// cache reference anyway to avoid any new attempt
			if (image == null) {
				imageRegistry.put(imageName, DEFAULT_IMAGE);
			}
		}
		return DEFAULT_IMAGE;
	}

	public Item getItem(Object object) {
		return null;
	}

	public boolean isVisible(Object object) {
		return false;
	}

	public void setItem(Object object, Item item) {
		
	}

	public Collection<?> getChildren(Object object) {
		return null;
	}

	public DialogToolkit getDialogUtil() {
		// Created lazily and reused, so every dialog prints elements through this provider's print
		// method.
		if (dialogUtil == null) {
			dialogUtil = new DialogToolkit() {

				@Override
				public String print(Object o) {
					return AbstractDialogTreeItem.this.print(o);
				}

			};
		}
		return dialogUtil;
	}

	/**
	 * Removes the selected EObjects, or the non-category children when this
	 * category is the only selected object, then refreshes the viewer.
	 * 
	 * @param obj
	 */
	public void delete(final EObject obj) {
		boolean hasTorefresh = false;
		List<EObject> selectedObjects = getSelectedEObjects();
		// Case of category of class or interface (directory)
		if (this.isCategory() && getSelectedObjects().size() == 1 && this.isCategory()) {
			String text = "Do you want to remove all the non-categories children of this category ?";
			if (!MessageDialog.openConfirm(getDialogUtil().getShell(), "Remove category", text)) {
				return;
			}

			for (Object o : getChildren(getTreePath())) { // Delete only non-category children
				// Only children that are not categories and that wrap an EObject are removed.
				// Sub-categories stay in the tree.
				if ((o instanceof IDelegateItemProvider) && (!((IDelegateItemProvider) o).isCategory())
						&& ((IDelegateItemProvider) o).getWrapped() instanceof EObject) {
					EcoreUtil.remove((EObject) ((IDelegateItemProvider) o).getWrapped());
				}
			}
			refreshAll();
			return;
		}
		// Only the EObjects in the selection are removed, and the viewer is refreshed only if at
		// least one was removed.
		for (Object o : selectedObjects) {
			if (o instanceof EObject) {
				EcoreUtil.remove((EObject) o);
				hasTorefresh = true;
			}
		}
		if (hasTorefresh) {
			refreshAll();
		}
	}

	@Override
	public Object getImage(Object o) {
		return getImage_2(o);
	}

	public class DelegatingAction extends LiveValidationDelegatingAction {
		protected IDelegateItemProvider javaItemProvider;

		protected String image;

		public DelegatingAction(IDelegateItemProvider javaItemProvider, String className, String methodName,
				String label) {
			this(javaItemProvider, className, methodName, label, null);
		}

		/*
		 * with AUTO_ICON the icon name is derived from the method name
		 */
		public DelegatingAction(IDelegateItemProvider javaItemProvider, String className, String methodName,
				String label, String image) {
			super(className, methodName, label);
			this.javaItemProvider = javaItemProvider;
			// This compares references, so only the AUTO_ICON constant itself triggers icon
			// derivation, not an equal string built elsewhere.
			if (image == AUTO_ICON) {
				if (methodName.startsWith("create")) {
					// This drops the "create" prefix. For example, "createSeveralRequiredPorts"
					// becomes "SeveralRequiredPorts", then "RequiredPort", then "RPort", and
					// "createIntegerConstant" gives "IntegerLiteral".
					String subs = methodName.substring(6);
					if (subs.startsWith("Several"))
						subs = subs.substring(7).replaceFirst("s$", "");
					if (subs.startsWith("RequiredPort"))
						subs = subs.replaceFirst("^RequiredPort", "RPort");
					if (subs.startsWith("ProvidedPort"))
						subs = subs.replaceFirst("^ProvidedPort", "PPort");
					if (subs.endsWith("Constant")) {
						subs = subs.replaceFirst("Constant$", "Literal");
					}
					image = subs;
				}
				if (methodName.equals("delete"))
					image = "/icons/full/delete.gif";
			}
			// A method that neither starts with "create" nor is "delete" still holds AUTO_ICON
			// here and ends up with no icon.
			this.image = (image == AUTO_ICON) ? null : image;
		}

		public boolean updateSelection(IStructuredSelection selection) {
			if (!super.isEnabled()) {
				return false;
			}
			// Only a single selected ContextItemProvider with an item is checked for a read-only
			// resource. Every other enabled selection counts as valid.
			if (selection.size() == 1) {
				Object object = selection.getFirstElement();
				if (object instanceof ContextItemProvider) {
					ContextItemProvider provider = (ContextItemProvider) object;
					if (provider != null && provider.getItem() != null) {
						// The value is cast without a check, so such a provider must wrap an
						// EObject.
						EObject eObject = (EObject) provider.getValue();
						return !isReadOnlyResource(eObject.eResource());
					}
				}
			}
			return true;
		}

		public ImageDescriptor getImageDescriptor() {
			if (image != null) {
				/* core attempt */
				Image img = getImageFromName(null, image);
				// The first three attempts reject DEFAULT_IMAGE so that the next name variant
				// still gets tried. The last attempt accepts any non-null image.
				if (img != null && img != DEFAULT_IMAGE)
					return ImageDescriptor.createFromImage(img);
				/* tentative 1 */
				img = getImageFromName(null, image + ".gif");
				if (img != null && img != DEFAULT_IMAGE)
					return ImageDescriptor.createFromImage(img);
				/* tentative 2 */
				img = getImageFromName(null, image + ".png");
				if (img != null && img != DEFAULT_IMAGE)
					return ImageDescriptor.createFromImage(img);
				/* tentative 3 */
				img = getImageFromName(null, "/icons/full/obj16/" + image + ".gif");
				if (img != null)
					return ImageDescriptor.createFromImage(img);
				// An image name without an extension gets no file lookup unless the debug_ui
				// system property is set.
				if ((image.indexOf('.') < 0) && System.getProperty("debug_ui") == null)
					return null;
				ImageDescriptor desc = ImageDescriptor.createFromFile(AbstractDialogTreeItem.this.getClass(), image);
				return desc;
			}
			return null;
		}

		public void runWithEvent(Event event) {
			final Statement statement = buildStatement(javaItemProvider);
			try {
				IOperationHistory history = PlatformUI.getWorkbench().getOperationSupport().getOperationHistory();
				TransactionalEditingDomain domain = null;
				if (target instanceof IProject) {
					domain = EditingDomainWorkspaceMappingRegistry.getInstance().getDefaultMapping()
							.getEditingDomain((IProject) target);
				} else if (target instanceof EObject) {
					domain = TransactionUtil.getEditingDomain(target);
				}
				if (domain != null) {
					// The statement runs inside an EMF operation on the workbench history, so it
					// executes in a write transaction and can be undone as one step. Without an
					// editing domain nothing runs.
					history.execute(new AbstractEMFOperation(domain, getText(),
							WorkspaceTransactionUtil.getDefaultTransactionOptions()) {
						protected IStatus doExecute(IProgressMonitor monitor, IAdaptable info)
								throws ExecutionException {
							try {
								statement.execute();
							} catch (Exception exception) {
								// A cancellation or rollback becomes a returned status instead of
								// an error. Only an OperationCanceledException is reported with
								// ERROR severity.
								if (!(exception instanceof InterruptedException)
										&& !(exception instanceof OperationCanceledException)
										&& !(exception instanceof RollbackException)) {
									// Any other failure is wrapped and reaches handleException
									// through the outer catch.
									throw new ExecutionException(getText() + " transaction failed.", exception);
								} else {
									return new Status(exception instanceof OperationCanceledException ? IStatus.ERROR
											: IStatus.INFO, TreeEditorPlugin.getPlugin().getSymbolicName(),
											getText() + "transaction canceled by user.", exception);
								}
							}
							return Status.OK_STATUS;
						}
					}, new NullProgressMonitor(), null);
				}
			} catch (ExecutionException eex) {
				handleException(eex);
			}
		}
	}

	public abstract class DynamicChoiceField<T> extends com.calveria.ab.common.ui.dialogs.fields.DynamicChoiceField<T> {

		public DynamicChoiceField(String label) {
			super(label);
		}

		public DynamicChoiceField(String label, T value, IValueValidator<T> validator) {
			super(label, value, validator);
		}

		/**
		 * prints the element with the dialog toolkit
		 */

		public String getText(T element) {
			return getDialogUtil().print(element);
		}
	}

	public abstract class DynamicListField<T> extends com.calveria.ab.common.ui.dialogs.fields.DynamicListField<T> {

		public DynamicListField(String label) {
			super(label);
		}

		public DynamicListField(String label, IValueValidator<List<T>> validator) {
			super(label, validator);
		}

		abstract protected List<T> getDynamicValue();

		/**
		 * 
		 * prints the element with the dialog toolkit
		 */

		public String getText(T element) {
			return getDialogUtil().print(element);
		}
	}
}
