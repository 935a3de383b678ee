package com.calveria.ab.common.ui.providers;

import com.calveria.ab.common.ui.internal.util.ABImageRegistry;
import com.calveria.ab.common.ui.internal.util.OverlayImageIcon;
import com.calveria.ab.common.ui.treeviewer.IBasicTreeViewerListener;
import com.calveria.ab.common.ui.treeviewer.data.BasicTreeViewerData;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.viewers.IDecorationContext;
import org.eclipse.jface.viewers.ILabelDecorator;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.LabelDecorator;
import org.eclipse.swt.graphics.Image;

/**
 * Basic Label provider decorator for a checked items tree view.
 * This decorator perform for each specified item the verification on what to decorated.
 * The decoration consists in showing an icon on element requiring a decoration context.
 * It's up to the concrete TreeViewData element to decide if it needs to be decorated or not.
 * 
 *
 */
public class BasicLabelDecorator extends LabelDecorator implements
		ILabelDecorator, IBasicTreeViewerListener {
	
	/** List of checked element */
	private List<BasicTreeViewerData> selection = new ArrayList<BasicTreeViewerData>();
	
	/**
	 * Decorate the image with an icon when the treeviewerdata requires it
	 * @param image image to decorate
	 * @param data treeviewerdata. It must know if it needs to bee decorated or not
	 * @return a new OverlayImageIcon with the image passed and an aound icon or null
	 */
	private OverlayImageIcon decorate(Image image, BasicTreeViewerData data) {
		// The overlay image is looked up from the registry on every call.
		Image errImg = ABImageRegistry.getInstance().getImage("error"); //$NON-NLS-1$
		// Each data element decides from the current checked list whether it needs the overlay.
		boolean b = data.needsDecoration(selection);
		// Null means no decoration for this element.
		return (b==true) ? new OverlayImageIcon(image, errImg) : null;
	}

	/**
	 * @see ILabelDecorator#decorateImage(Image, Object)
	 */
	public Image decorateImage(Image image, Object element) {
		return decorateImage(image, element, null);
	}

	/**
	 * @see ILabelDecorator#decorateImage(Image, Object, IDecorationContext)
	 */
	public Image decorateImage(Image image, Object element,
			IDecorationContext context) {
		OverlayImageIcon overlayIcon = null;
		if (element instanceof BasicTreeViewerData) {
			overlayIcon = decorate(image, (BasicTreeViewerData) element);
		}
		// Null keeps the undecorated image in DecoratingLabelProvider. Non-tree-data elements are
		// never decorated.
		return (overlayIcon != null) ? overlayIcon.getImage() : null;
	}

	/**
	 * @see ILabelDecorator#decorateText(String, Object)
	 */
	public String decorateText(String text, Object element) {
		return decorateText(text, element, null);
	}

	/**
	 * @see ILabelDecorator#decorateText(String, Object, IDecorationContext)
	 */
	public String decorateText(String text, Object element, IDecorationContext context) {
		// Text is never decorated. Null leaves the original label unchanged.
		return null;
	}

	/**
	 * @see ILabelDecorator#prepareDecoration(Object, String, IDecorationContext)
	 */
	public boolean prepareDecoration(Object element, String originalText, IDecorationContext context) {
		return element instanceof BasicTreeViewerData;
	}

	/**
	 * @see ILabelDecorator#addListener(ILabelProviderListener)
	 */
	public void addListener(ILabelProviderListener listener) {
	}

	/**
	 * @see ILabelDecorator#dispose()
	 */
	public void dispose() {
		// After checkStateChanged this is the caller's list, not a copy, so clearing it here also
		// empties that list.
		selection.clear();
	}

	/**
	 * @see ILabelDecorator#isLabelProperty(Object, String))
	 */
	public boolean isLabelProperty(Object element, String property) {
		return false;
	}

	/**
	 * @see ILabelDecorator#removeListener(ILabelProviderListener)
	 */
	public void removeListener(ILabelProviderListener listener) {
	}

	/**
	 * @see IBasicTreeViewerListener#checkStateChanged(List)
	 */
	public void checkStateChanged(List<BasicTreeViewerData> selection) {
		// The list is kept by reference. Later changes to it by the caller are seen by the next
		// decorate call.
		this.selection = selection;
	}

}
