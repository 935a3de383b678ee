package com.calveria.ab.common30.ui.properties.sections;

import com.calveria.ab.common30.ui.properties.bindings.AttributeBinding;
import com.calveria.eclipse.ui.views.properties.tabbed.bindings.AbstractSectionBinding;
import com.calveria.eclipse.ui.views.properties.tabbed.bindings.IPropertyBinding;

/**
 * This section allows to set a text using a text widget.<br>
 * It doesn't provide undo functionality.
 */
public class TextSection extends com.calveria.eclipse.ui.views.properties.tabbed.sections.TextSection {
	
	/*
	 * (non-Javadoc)
	 * @see com.calveria.eclipse.ui.views.properties.tabbed.sections.AbstractSection#setBinding(com.calveria.eclipse.ui.views.properties.tabbed.bindings.AbstractSectionBinding)
	 */
	@Override
	public void setBinding(AbstractSectionBinding binding) {
		super.setBinding(binding);
		// The binding gets a reference back to this section so it can reach it during content
		// assist.
		if (binding instanceof AttributeBinding<?>) {
			((AttributeBinding<?>)binding).contentAssistTextSection = this;
		}
	}

	/**
	 * initialText is updated after the content-assist check, so text edited while content assist
	 * is open is still written once it closes.
	 */
	protected void handleContentsModified() {
		final String text = textWidget.getText();
		// Nothing to do if the contents has not been modified
		if (text.equals(initialText)) {
			return;
		}
		// Do nothing while content assist is open
		if (binding instanceof AttributeBinding<?> && ((AttributeBinding<?>) binding).contentAssistOpen) {
			return;
		}
		// Update the initial text
		if (optional && "".equals(text)) {
			// In an optional field, empty text is stored as null rather than "".
			initialText = null;
		} else {
			initialText = text;
		}
		// Update the value
		if (binding instanceof IPropertyBinding<?>) {
			@SuppressWarnings("unchecked")
			IPropertyBinding<String> b = (IPropertyBinding<String>) binding;
			b.setValue((String)initialText);
		}
	}
	
	public boolean hasFocus() {
		// This returns false before the controls are created.
		return textWidget == null ? false : textWidget.isFocusControl();
	}
}
