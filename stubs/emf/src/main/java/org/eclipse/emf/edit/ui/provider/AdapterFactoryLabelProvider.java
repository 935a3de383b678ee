/*
 * Stand-in for EMF's org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider (not served): a
 * JFace label provider that asks the item label provider that the adapter factory adapts an object
 * to, and tells its listeners when the item providers report a change (on the thread of the display
 * the first listener was added from).
 */
package org.eclipse.emf.edit.ui.provider;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.edit.provider.IChangeNotifier;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.INotifyChangedListener;
import org.eclipse.emf.edit.provider.IViewerNotification;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.LabelProviderChangedEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;

public class AdapterFactoryLabelProvider implements ILabelProvider, INotifyChangedListener {

	protected AdapterFactory adapterFactory;

	protected final List<ILabelProviderListener> labelProviderListeners = new ArrayList<ILabelProviderListener>();

	private Display display;

	public AdapterFactoryLabelProvider(AdapterFactory adapterFactory) {
		this.adapterFactory = adapterFactory;
		if (adapterFactory instanceof IChangeNotifier) {
			((IChangeNotifier) adapterFactory).addListener(this);
		}
	}

	public AdapterFactory getAdapterFactory() {
		return adapterFactory;
	}

	public String getText(Object object) {
		IItemLabelProvider itemLabelProvider = (IItemLabelProvider) adapterFactory.adapt(object, IItemLabelProvider.class);
		return itemLabelProvider != null ? itemLabelProvider.getText(object) : object == null ? "" : object.toString();
	}

	public Image getImage(Object object) {
		IItemLabelProvider itemLabelProvider = (IItemLabelProvider) adapterFactory.adapt(object, IItemLabelProvider.class);
		// This gives null when no item label provider adapts the object, where EMF's provider
		// falls back to a default item image.
		return itemLabelProvider != null ? ExtendedImageRegistry.getInstance().getImage(itemLabelProvider.getImage(object)) : null;
	}

	public void addListener(ILabelProviderListener listener) {
		if (display == null) {
			display = Display.getCurrent();
		}
		labelProviderListeners.add(listener);
	}

	public void removeListener(ILabelProviderListener listener) {
		labelProviderListeners.remove(listener);
	}

	public boolean isLabelProperty(Object object, String id) {
		return true;
	}

	public void notifyChanged(Notification notification) {
		if (!(notification instanceof IViewerNotification) || ((IViewerNotification) notification).isLabelUpdate()) {
			fireLabelProviderChanged(notification.getNotifier());
		}
	}

	protected void fireLabelProviderChanged(Object element) {
		if (labelProviderListeners.isEmpty()) {
			return;
		}
		final LabelProviderChangedEvent event = new LabelProviderChangedEvent(this, element);
		Runnable fire = new Runnable() {
			public void run() {
				for (ILabelProviderListener listener : new ArrayList<ILabelProviderListener>(labelProviderListeners)) {
					listener.labelProviderChanged(event);
				}
			}
		};
		if (display == null || display.getThread() == Thread.currentThread()) {
			fire.run();
		} else if (!display.isDisposed()) {
			display.asyncExec(fire);
		}
	}

	public void dispose() {
		if (adapterFactory instanceof IChangeNotifier) {
			((IChangeNotifier) adapterFactory).removeListener(this);
		}
	}
}
