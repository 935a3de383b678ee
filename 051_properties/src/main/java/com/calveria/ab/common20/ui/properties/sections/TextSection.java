package com.calveria.ab.common20.ui.properties.sections;

import com.calveria.ab.common20.ui.properties.bindings.AttributeBinding;
import com.calveria.eclipse.ui.views.properties.tabbed.bindings.AbstractSectionBinding;
import com.calveria.eclipse.ui.views.properties.tabbed.bindings.IPropertyBinding;

/**
 * This section allows to set a text using a text widget.<br>
 * It doesn't provide undo functionality.
 */
public class TextSection extends com.calveria.eclipse.ui.views.properties.tabbed.sections.TextSection {

	/**
	 * The binding gets a reference back to this section, to refresh it when content assist closes.
	 */
	@Override
	public void setBinding(AbstractSectionBinding binding) {
		super.setBinding(binding);
		if (binding instanceof AttributeBinding) {
			((AttributeBinding) binding).contentAssistTextSection = this;
		}
	}

	/**
	 * initialText is updated after the content-assist check, so text edited while content assist
	 * is open is still written once it closes.
	 */
	@Override
	protected void handleContentsModified() {
		final String text = textWidget.getText();
		// Nothing to do if the contents has not been modified
		if (text.equals(initialText)) {
			return;
		}
		// Do nothing while content assist is open
		if (binding instanceof AttributeBinding && ((AttributeBinding) binding).contentAssistOpen) {
			return;
		}
		// In an optional field, empty text is stored as null rather than "".
		if (optional && "".equals(text)) {
			initialText = null;
		} else {
			initialText = text;
		}
		if (binding instanceof IPropertyBinding<?>) {
			@SuppressWarnings("unchecked")
			IPropertyBinding<String> b = (IPropertyBinding<String>) binding;
			b.setValue((String) initialText);
		}
	}

	/**
	 * @return false before the controls are created
	 */
	public boolean hasFocus() {
		return textWidget == null ? false : textWidget.isFocusControl();
	}
}
