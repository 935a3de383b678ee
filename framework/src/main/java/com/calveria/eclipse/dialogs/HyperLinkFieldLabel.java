/*
 * Creates a hyperlink in place of a field's label and forwards its activation to the abstract
 * hyperlinkSelected, which subclasses implement to act on the link.
 */
package com.calveria.eclipse.dialogs;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.forms.events.HyperlinkAdapter;
import org.eclipse.ui.forms.events.HyperlinkEvent;
import org.eclipse.ui.forms.widgets.Hyperlink;

/**
 * A field label shown as a hyperlink: selecting it calls {@link #hyperlinkSelected(String)}.
 */
public abstract class HyperLinkFieldLabel {

	/**
	 * Called when the user follows the link.
	 * 
	 * @param href the link's reference: the label text
	 */
	public abstract void hyperlinkSelected(String href);

	/** Creates the hyperlink widget that stands for the field's label. */
	public Control createControl(Composite parent, String text) {
		Hyperlink link = new Hyperlink(parent, SWT.NONE);
		// Matching the parent's background keeps the link from standing out from the dialog or
		// form around it.
		link.setBackground(parent.getBackground());
		// A null text shows as empty, but the href below stays null, so hyperlinkSelected then
		// receives null.
		link.setText(text == null ? "" : text);
		link.setHref(text);
		link.setUnderlined(true);
		link.addHyperlinkListener(new HyperlinkAdapter() {
			@Override
			public void linkActivated(HyperlinkEvent e) {
				hyperlinkSelected((String) e.getHref());
			}
		});
		return link;
	}
}
