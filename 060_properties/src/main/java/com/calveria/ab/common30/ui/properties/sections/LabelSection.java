package com.calveria.ab.common30.ui.properties.sections;

import com.calveria.eclipse.ui.views.properties.tabbed.bindings.IPropertyBinding;
import com.calveria.eclipse.ui.views.properties.tabbed.sections.AbstractSection;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

/**
 * This section allows to render text in label.<br>
 * The attribute set can be anything; its string form is displayed.
 * It doesn't provide undo functionality.
 */
public class LabelSection extends AbstractSection {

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
	
	/*
	 * (non-Javadoc)
	 * @see com.calveria.eclipse.ui.views.properties.tabbed.sections.AbstractSection#refresh()
	 */
	public void refresh() {
	    // Nothing to do without a usable label
	    if (labelWidget == null || labelWidget.isDisposed()) {
	        return;
	    }
		// Gets the content
	    String text = null;
	    if (binding instanceof IPropertyBinding<?>) {
		    @SuppressWarnings("unchecked")
			IPropertyBinding<Object> b = (IPropertyBinding<Object>) binding;
			Object value = b.getValue();
			if (value != null) {
				text = value.toString();
			}
	    }
	    // Update the label
	    setLabel(text);
		labelWidget.setText(labelText());
	}
	
	@Override
	public void dispose() {
		super.dispose();
		// Clearing the field makes a later refresh return early instead of touching a disposed
		// widget.
		labelWidget = null;
	}
}
