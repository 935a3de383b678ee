/*
 * Stand-in for Artop's (not served) org.artop.ecl.emf.explorer.BasicExplorerContentProvider: the
 * common-navigator content provider that shows, below a workspace model file, the model root of the
 * file (through getMappedModelRoot) and, below model elements, what the model content provider of
 * their editing domain gives; a file that is loaded or unloaded later is refreshed in the viewer.
 */
package org.artop.ecl.emf.explorer;

import java.util.HashMap;
import java.util.Map;

import org.artop.ecl.emf.util.EcorePlatformUtil;
import org.artop.ecl.emf.util.WorkspaceEditingDomainUtil;
import org.artop.ecl.emf.workspace.domain.WorkspaceEditingDomainManager;
import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.edit.provider.IWrapperItemProvider;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryContentProvider;
import org.eclipse.emf.transaction.NotificationFilter;
import org.eclipse.emf.transaction.ResourceSetChangeEvent;
import org.eclipse.emf.transaction.ResourceSetListener;
import org.eclipse.emf.transaction.ResourceSetListenerImpl;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IMemento;
import org.eclipse.ui.navigator.ICommonContentExtensionSite;
import org.eclipse.ui.navigator.ICommonContentProvider;

public class BasicExplorerContentProvider implements ICommonContentProvider {

	private static final Object[] NO_CHILDREN = new Object[0];

	protected Viewer viewer;

	private final Map<TransactionalEditingDomain, AdapterFactoryContentProvider> modelContentProviders = new HashMap<TransactionalEditingDomain, AdapterFactoryContentProvider>();

	private final ResourceSetListener resourceLoadingListener = new ResourceSetListenerImpl(
			NotificationFilter.RESOURCE_LOADED.or(NotificationFilter.RESOURCE_UNLOADED)) {
		@Override
		public void resourceSetChanged(ResourceSetChangeEvent event) {
			for (Notification notification : event.getNotifications()) {
				if (notification.getNotifier() instanceof Resource) {
					IFile file = EcorePlatformUtil.getFile(notification.getNotifier());
					if (file != null) {
						refreshViewerOnObject(file);
					}
				}
			}
		}

		@Override
		public boolean isPostcommitOnly() {
			return true;
		}
	};

	public BasicExplorerContentProvider() {
		WorkspaceEditingDomainManager.INSTANCE.getEditingDomainMapping().addGlobalResourceSetListener(
				resourceLoadingListener);
	}

	public void init(ICommonContentExtensionSite config) {
	}

	public void restoreState(IMemento memento) {
	}

	public void saveState(IMemento memento) {
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		this.viewer = viewer;
	}

	public Object[] getElements(Object inputElement) {
		return getChildren(inputElement);
	}

	public Object[] getChildren(Object parentElement) {
		if (parentElement instanceof IFile) {
			EObject modelRoot = EcorePlatformUtil.getModelRoot((IFile) parentElement);
			if (modelRoot == null) {
				return NO_CHILDREN;
			}
			Object mappedRoot = getMappedModelRoot(modelRoot);
			return mappedRoot == null ? NO_CHILDREN : new Object[] { mappedRoot };
		}
		AdapterFactoryContentProvider provider = getModelContentProvider(parentElement);
		return provider == null ? NO_CHILDREN : provider.getChildren(parentElement);
	}

	public Object getParent(Object element) {
		if (element instanceof EObject && ((EObject) element).eContainer() == null) {
			return EcorePlatformUtil.getFile(element);
		}
		AdapterFactoryContentProvider provider = getModelContentProvider(element);
		return provider == null ? null : provider.getParent(element);
	}

	public boolean hasChildren(Object element) {
		if (element instanceof IFile) {
			return EcorePlatformUtil.getModelRoot((IFile) element) != null;
		}
		AdapterFactoryContentProvider provider = getModelContentProvider(element);
		return provider != null && provider.hasChildren(element);
	}

	/** The element shown for the model root of a file; the root itself here. */
	protected Object getMappedModelRoot(EObject modelRoot) {
		return modelRoot;
	}

	/** The element shown for a model root (see {@link #getMappedModelRoot(EObject)}); other objects as they are. */
	protected Object getMappedModelRoot(Object modelRoot) {
		return modelRoot instanceof EObject ? getMappedModelRoot((EObject) modelRoot) : modelRoot;
	}

	/** The content provider of the model elements of an editing domain. */
	protected AdapterFactoryContentProvider createModelContentProvider(TransactionalEditingDomain editingDomain) {
		// Always null in this stub, so getModelContentProvider caches nothing and model elements
		// show no children, which is unlike the library, where this builds an
		// AdapterFactoryContentProvider for the editing domain from that domain's adapter factory.
		return null;
	}

	/** The model content provider of the editing domain of the element (an EObject or a wrapper of one). */
	protected AdapterFactoryContentProvider getModelContentProvider(Object element) {
		Object object = element instanceof IWrapperItemProvider ? ((IWrapperItemProvider) element).getValue() : element;
		if (!(object instanceof EObject)) {
			return null;
		}
		TransactionalEditingDomain editingDomain = WorkspaceEditingDomainUtil.getEditingDomain(object);
		if (editingDomain == null) {
			return null;
		}
		synchronized (modelContentProviders) {
			AdapterFactoryContentProvider provider = modelContentProviders.get(editingDomain);
			if (provider == null) {
				provider = createModelContentProvider(editingDomain);
				if (provider != null) {
					provider.inputChanged(viewer, null, null);
					modelContentProviders.put(editingDomain, provider);
				}
			}
			return provider;
		}
	}

	/** Whether the object may be a child of a node of this provider (and so is refreshed); no here. */
	protected boolean isPossibleChild(Object object) {
		return false;
	}

	/** Refreshes the object in the viewer (in the UI thread). */
	protected void refreshViewerOnObject(final Object object) {
		if (viewer == null) {
			return;
		}
		Control control = viewer.getControl();
		if (control == null || control.isDisposed()) {
			return;
		}
		control.getDisplay().asyncExec(new Runnable() {
			public void run() {
				if (viewer != null && viewer.getControl() != null && !viewer.getControl().isDisposed()) {
					doRefreshViewerOnObject(object);
				}
			}
		});
	}

	protected void doRefreshViewerOnObject(Object object) {
		if (viewer instanceof StructuredViewer) {
			((StructuredViewer) viewer).refresh(object, true);
		} else {
			viewer.refresh();
		}
	}

	public void dispose() {
		WorkspaceEditingDomainManager.INSTANCE.getEditingDomainMapping().removeGlobalResourceSetListener(
				resourceLoadingListener);
		synchronized (modelContentProviders) {
			modelContentProviders.clear();
		}
		viewer = null;
	}
}
