/*
 * Shows one bound property as a label plus a text widget in a tabbed property section.
 * createControls builds the widgets and hooks one listener to both Enter and focus loss. The
 * listener validates the text, turns it red and shows the validator's message as tooltip when the
 * validator rejects it, and otherwise passes control to handleContentsModified.
 * handleContentsModified writes through the binding only when the text differs from initialText.
 * refresh reads the binding back into the widget and resets initialText, so leaving the field
 * without editing writes nothing.
 */
package com.calveria.eclipse.ui.views.properties.tabbed.sections;

import com.calveria.eclipse.ui.views.properties.tabbed.bindings.IContentAssistBinding;
import com.calveria.eclipse.ui.views.properties.tabbed.bindings.IPropertyBinding;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.views.properties.tabbed.ITabbedPropertyConstants;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

/**
 * A label and a text: the text shows the bound value and, when the user presses Enter or leaves
 * it, writes the edited text back if the validator accepts it. An optional section writes an empty
 * text as null.
 */
public class TextSection extends AbstractSection {

	/**
	 * Created in createControls and null before then, which refresh checks before touching it.
	 */
	protected Text textWidget;

	/** The text as last shown or written. */
	protected Object initialText;

	/**
	 * When true, an empty text counts as null both for the validator and for the value written.
	 */
	protected boolean optional = false;

	/**
	 * One listener serves both Enter and focus loss, so both paths validate and write in the same
	 * way.
	 */
	protected final Listener listener = new Listener() {
		public void handleEvent(Event event) {
			if (validator != null) {
				String text = textWidget.getText();
				// Uses the same empty-to-null rule as handleContentsModified, so the validator
				// judges exactly the value that would be written.
				Object value = optional && "".equals(text) ? null : text;
				boolean valid = validator.isValid(value);
				textWidget.setToolTipText(valid ? toolTip : validator.getMessage());
				textWidget.setForeground(valid ? getWidgetFactory().getColors().getForeground()
						: textWidget.getDisplay().getSystemColor(SWT.COLOR_RED));
				// A rejected text stays in the widget in red and is not written, and initialText
				// keeps the last accepted value.
				if (!valid) {
					return;
				}
			}
			handleContentsModified();
		}
	};

	public void setOptional(boolean optional) {
		this.optional = optional;
	}

	@Override
	public void createControls(Composite parent, TabbedPropertySheetPage tabbedPropertySheetPage) {
		super.createControls(parent, tabbedPropertySheetPage);
		Composite composite = getWidgetFactory().createFlatFormComposite(parent);
		Composite buttonBar = createButtonBar(composite);
		textWidget = getWidgetFactory().createText(composite, "");
		FormData data = new FormData();
		// The text starts after the label column and reaches the button bar, or the right edge
		// when createButtonBar returns null.
		data.left = new FormAttachment(0, STANDARD_LABEL_WIDTH);
		data.right = buttonBar != null ? new FormAttachment(buttonBar, -ITabbedPropertyConstants.HSPACE) : new FormAttachment(100, 0);
		data.top = new FormAttachment(0, ITabbedPropertyConstants.VSPACE);
		textWidget.setLayoutData(data);
		// The label is laid out after the text because its attachments refer to textWidget.
		createLabel(composite);
		if (labelWidget != null) {
			FormData labelData = new FormData();
			labelData.left = new FormAttachment(0, 0);
			labelData.right = new FormAttachment(textWidget, -ITabbedPropertyConstants.HSPACE);
			labelData.top = new FormAttachment(textWidget, 0, SWT.CENTER);
			labelWidget.setLayoutData(labelData);
		}
		textWidget.addListener(SWT.DefaultSelection, listener);
		textWidget.addListener(SWT.FocusOut, listener);
		// Content assist is added only when the binding supports it.
		if (binding instanceof IContentAssistBinding) {
			((IContentAssistBinding) binding).addContentAssist(textWidget);
		}
	}

	/** Writes the edited text through the binding, if it changed. */
	protected void handleContentsModified() {
		String text = textWidget.getText();
		// Compares with the string last shown or written. For example, if refresh showed "abc" and
		// the user tabs out without editing, the strings are equal and nothing is written.
		if (text.equals(initialText)) {
			return;
		}
		// Recorded before setValue, so a refresh triggered by the write compares against the new
		// value.
		initialText = optional && "".equals(text) ? null : text;
		if (binding instanceof IPropertyBinding<?>) {
			@SuppressWarnings("unchecked")
			IPropertyBinding<Object> b = (IPropertyBinding<Object>) binding;
			b.setValue(initialText);
		}
	}

	@Override
	public void refresh() {
		if (textWidget == null || textWidget.isDisposed()) {
			return;
		}
		String text = "";
		if (binding instanceof IPropertyBinding<?>) {
			Object value = ((IPropertyBinding<?>) binding).getValue();
			// A null value is shown as an empty text.
			text = value == null ? "" : value.toString();
		}
		initialText = text;
		// Leaves the widget untouched when it already shows the value.
		if (!text.equals(textWidget.getText())) {
			textWidget.setText(text);
		}
		// With no binding, visibility 0 is passed to both visibility refreshes.
		int visibility = binding != null ? binding.getVisibility() : 0;
		refreshLabelVisibility(visibility, labelWidget);
		refreshControlVisibility(visibility, textWidget);
	}
}
