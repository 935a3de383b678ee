package com.calveria.ab.common.ui.providers;

import com.calveria.ab.common.ui.internal.util.ABImageRegistry;
import com.calveria.ab.common.ui.treeviewer.data.BasicTreeViewerData;

import org.eclipse.jface.viewers.IBaseLabelProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.LabelProviderChangedEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;

/**
 * Basic Label Provider. 
 *
 */
public class BasicLabelProvider extends LabelProvider implements
		ILabelProvider {

	/**
	 * Class to implement custom label provider changed event
	 * 
	 */
	class CustomLabelChangedEvent extends LabelProviderChangedEvent {

		private static final long serialVersionUID = -8347874991989243868L;
		private boolean checked = false;

		public CustomLabelChangedEvent(IBaseLabelProvider eventSource,
				Object[] elements, boolean checked) {
			super(eventSource, elements);
			// Carries the check state along with the changed elements.
			this.checked = checked;
		}

		public boolean isChecked() {
			return checked;
		}
	}

	/**
	 * Fire the label event asynchronously in the display thread
	 * @param event The event to fire
	 */
	private void fireLabelEvent(final LabelProviderChangedEvent event) {
		// The event is queued on the display thread, so refresh may be called from any thread.
		// Listeners are notified only after refresh has returned.
		Display.getDefault().asyncExec(new Runnable() {
			public void run() {
				fireLabelProviderChanged(event);
			}
		});
	}
	
	/**
	 * Create a new BaseLabelProvider.
	 */
	public BasicLabelProvider() {
		super();
	}

	/**
	 * @see ILabelProvider#getImage(Object)
	 */
	public Image getImage(Object element) {
		if (!(element instanceof BasicTreeViewerData)) {
			return super.getImage(element);
		}
		
		// Every tree data element gets the same "default" image.
		return ABImageRegistry.getInstance().getImage("default"); //$NON-NLS-1$
	}

	/**
	 * @see ILabelProvider#getText(Object)
	 */
	public String getText(Object element) {
		String resText = ""; //$NON-NLS-1$
		// A null element gets an empty label rather than failing on toString.
		if (element == null) {
			resText = ""; //$NON-NLS-1$
		} else if (element instanceof BasicTreeViewerData) {
			resText = ((BasicTreeViewerData) element).getText();
		} else {
			resText = element.toString();
		}
		return resText;
	}

	/**
	 * Refresh the label provider.
	 */
	public void refresh() {
		// An event with no elements asks the viewer to update every label.
		fireLabelEvent(new LabelProviderChangedEvent(this));
	}
}
