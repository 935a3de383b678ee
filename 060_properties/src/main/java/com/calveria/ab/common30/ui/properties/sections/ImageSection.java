package com.calveria.ab.common30.ui.properties.sections;

import com.calveria.ab.common30.ui.properties.internal.Activator;
import com.calveria.eclipse.ui.views.properties.tabbed.bindings.IPropertyBinding;
import com.calveria.eclipse.ui.views.properties.tabbed.sections.AbstractSection;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

/**
 * This section allows to view an image.<br>
 * The attribute set is a file name from the UI plug in: the image will be
 * loaded from the UI plug in <em>icons/</em> directory.<br>
 * It doesn't provide undo functionality.
 */
public class ImageSection extends AbstractSection {
	// 
	// Fields
	// 
	private Image oldImg = null;
	/**
	 * The section owns this image: it is created here and disposed when another name is shown,
	 * because SWT images hold native resources that garbage collection does not free.
	 */
	private String oldImgName = null;
	
	/*
	 * (non-Javadoc)
	 * @see com.calveria.eclipse.ui.views.properties.tabbed.sections.AbstractSection#createControls(org.eclipse.swt.widgets.Composite, org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage)
	 */
	@Override
	public void createControls(Composite parent,
	                           TabbedPropertySheetPage tabbedPropertySheetPage) {
		super.createControls(parent, tabbedPropertySheetPage);
		Composite composite = getWidgetFactory().createFlatFormComposite(parent);
		Composite buttonGroup = createButtonBar(composite);
		FormData data;
		data = new FormData();
		data.left = new FormAttachment(0, 0);
		// The label stretches up to the button bar's left edge when there is one, otherwise to the
		// composite's right edge.
		data.right = buttonGroup != null ? new FormAttachment(buttonGroup, 0, SWT.LEFT) : new FormAttachment(100, 0);
		data.top = new FormAttachment(0, 1);
		createLabel(composite);
		labelWidget.setLayoutData(data);
	}
	
	/**
	 * (non-Javadoc)
	 * @see com.calveria.eclipse.ui.views.properties.tabbed.sections.AbstractSection#refresh()
	 */
	public void refresh() {
		// Nothing to do without a usable label
	    if (labelWidget == null || labelWidget.isDisposed()) {
	        return;
	    }
		// Gets the content
	    String imgName = null;
	    // A null value, or a binding that is not a property binding, leaves imgName null, so the
	    // image already shown is kept.
	    if (binding instanceof IPropertyBinding<?>) {
		    @SuppressWarnings("unchecked")
			IPropertyBinding<Object> b = (IPropertyBinding<Object>) binding;
			Object value = b.getValue();
			if (value != null) {
				imgName = value.toString();
			}
	    }
	    // Update the image
		if ((imgName != null) && (!imgName.equals(oldImgName))) {
			if (oldImg != null) {
				oldImg.dispose();
				oldImg = null;
			}
			// The name is recorded even if no descriptor is found, so a missing icon is not looked
			// up again on every refresh; the label then shows no image.
			oldImgName = imgName;
			ImageDescriptor descr = AbstractUIPlugin.imageDescriptorFromPlugin(Activator.getDefault().getBundle().getSymbolicName(), "icons/" + imgName);
			if (descr != null) {
				// With true, JFace returns its default missing-image picture instead of null when
				// the file cannot be loaded.
				oldImg = descr.createImage(true);
			}
			labelWidget.setImage(oldImg);
		}
	}

	/*
	 * (non-Javadoc)
	 * @see com.calveria.eclipse.ui.views.properties.tabbed.sections.AbstractSection#dispose()
	 */
	@Override
	public void dispose() {
		super.dispose();
		if (oldImg != null) {
			oldImg.dispose();
			oldImg = null;
		}
		oldImgName = null;
		// Clearing the field makes a later refresh return early instead of touching a disposed
		// widget.
		labelWidget = null;
	}
}
