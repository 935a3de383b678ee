/*
 * Stand-in for EMF's org.eclipse.emf.edit.ui.provider.AdapterFactoryContentProvider (not served): a
 * JFace tree content provider that asks the item content providers of the adapter factory, and
 * refreshes its viewer when the item providers report a change.
 */
package org.eclipse.emf.edit.ui.provider;

import java.util.Collection;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.edit.provider.IChangeNotifier;
import org.eclipse.emf.edit.provider.INotifyChangedListener;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;
import org.eclipse.emf.edit.provider.IViewerNotification;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.widgets.Control;

public class AdapterFactoryContentProvider implements ITreeContentProvider, INotifyChangedListener {

	protected AdapterFactory adapterFactory;

	protected Viewer viewer;

	public AdapterFactoryContentProvider(AdapterFactory adapterFactory) {
		this.adapterFactory = adapterFactory;
		if (adapterFactory instanceof IChangeNotifier) {
			((IChangeNotifier) adapterFactory).addListener(this);
		}
	}

	public AdapterFactory getAdapterFactory() {
		return adapterFactory;
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		this.viewer = viewer;
	}

	public Object[] getElements(Object object) {
		// A resource set's resources are listed directly here, without asking its item provider,
		// whereas EMF's provider asks the adapted item provider for every input.
		if (object instanceof ResourceSet) {
			return ((ResourceSet) object).getResources().toArray();
		}
		IStructuredItemContentProvider provider = (IStructuredItemContentProvider) adapterFactory.adapt(object,
				IStructuredItemContentProvider.class);
		return provider == null ? new Object[0] : provider.getElements(object).toArray();
	}

	public Object[] getChildren(Object object) {
		ITreeItemContentProvider provider = (ITreeItemContentProvider) adapterFactory.adapt(object,
				ITreeItemContentProvider.class);
		Collection<?> children = provider == null ? null : provider.getChildren(object);
		return children == null ? new Object[0] : children.toArray();
	}

	public boolean hasChildren(Object object) {
		ITreeItemContentProvider provider = (ITreeItemContentProvider) adapterFactory.adapt(object,
				ITreeItemContentProvider.class);
		return provider != null && provider.hasChildren(object);
	}

	public Object getParent(Object object) {
		ITreeItemContentProvider provider = (ITreeItemContentProvider) adapterFactory.adapt(object,
				ITreeItemContentProvider.class);
		return provider == null ? null : provider.getParent(object);
	}

	/** Refreshes the viewer, on its display's thread, at the element the notification names. */
	public void notifyChanged(final Notification notification) {
		final Viewer target = viewer;
		final Control control = target == null ? null : target.getControl();
		if (control == null || control.isDisposed()) {
			return;
		}
		control.getDisplay().asyncExec(new Runnable() {
			public void run() {
				if (control.isDisposed()) {
					return;
				}
				if (notification instanceof IViewerNotification && target instanceof StructuredViewer
						&& ((IViewerNotification) notification).getElement() != null) {
					IViewerNotification viewerNotification = (IViewerNotification) notification;
					if (viewerNotification.isContentRefresh()) {
						((StructuredViewer) target).refresh(viewerNotification.getElement(), viewerNotification.isLabelUpdate());
					} else if (viewerNotification.isLabelUpdate()) {
						((StructuredViewer) target).update(viewerNotification.getElement(), null);
					}
				} else {
					target.refresh();
				}
			}
		});
	}

	public void dispose() {
		if (adapterFactory instanceof IChangeNotifier) {
			((IChangeNotifier) adapterFactory).removeListener(this);
		}
		viewer = null;
	}
}
