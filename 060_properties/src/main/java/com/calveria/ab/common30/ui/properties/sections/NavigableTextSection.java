/*
 * Shows a text property whose label is a clickable link that opens the object the property refers
 * to. The link is created by createLabel, and setLabel and setToolTip forward to it once it
 * exists. A click first asks the binding's controller for the target by reflection, then falls
 * back to resolving the field's text as a reference from the bound subject. Edits are written back
 * like the parent section, and a hosting TreeAwareCommonNavigator is refreshed afterwards.
 */
package com.calveria.ab.common30.ui.properties.sections;

import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;

import com.calveria.ab.common.ui.views.explorer.TreeAwareCommonNavigator;
import com.calveria.ab.common30.ui.extendedapi.genericstructure.Identifiable_ExtendedApi;
import com.calveria.ab.common30.ui.properties.bindings.AttributeBinding;
import com.calveria.eclipse.ui.views.properties.tabbed.bindings.IPropertyBinding;

import java.beans.Expression;
import java.util.Collections;

import org.artop.ecl.platform.ui.util.ExtendedPlatformUI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Link;

/**
 * This section allows to display the getter result of a property.<br>
 * It doesn't provide undo functionality.
 */
public class NavigableTextSection extends TextSection {
	// 
	// Fields
	// 
	protected Link labelLink;
	/**
	 * A click does something only when the section's binding is an AttributeBinding; with any
	 * other binding it is ignored.
	 */
	protected SelectionAdapter listener = new SelectionAdapter() {
		public void widgetSelected(SelectionEvent e) {
			// Gets the target
			if (getBinding() instanceof AttributeBinding) {
				@SuppressWarnings("unchecked")
				AttributeBinding<Object> binding = (AttributeBinding<Object>) getBinding();
				EObject target = null;
				Object controller = binding.getController();
				EObject subject = binding.getSubject();
				if (controller != null) {
					// Call the method to get the reference object
					String methodName = "getNavigable" + binding.getKeyword();
					// For keyword "Type" the controller is sent getNavigableType(subject) through
					// java.beans.Expression. Any exception leaves target null, including a missing
					// method or a result that is not an EObject, since the cast is inside the try.
					try {
						Object[] parameters = new Object[] { subject };
						target = (EObject) new Expression(controller,
						                                  methodName,
						                                  parameters).getValue();
					} catch (Exception exc) {
						// The controller doesn't respond to the method or the
						// method thrown an exception: use default behavior
					}
				}
				// Default behavior
				if (target == null) {
					// Fallback: the text currently in the field is looked up as a reference to an
					// Identifiable, starting from the subject.
					target = (EObject) Identifiable_ExtendedApi.getObjectByReference(subject,
					                                                                 textWidget.getText(),
					                                                                 Identifiable.class);
				}
				// Navigate to the target
				if (target != null) {
					// Reveals the single target in the view whose id is the id of the part hosting
					// this property sheet.
					ExtendedPlatformUI.showObjectsInView(Collections
							.singletonList(target), getPart().getSite().getId());
				}
			}
		}
	};

	@Override
	public void setLabel(String label) {
		super.setLabel(label);
		// Before createLabel has run the link is null, so only the inherited label text is stored.
		if (labelLink != null) {
			labelLink.setText(labelText());
		}
	}
	
	@Override
	public void setToolTip(String toolTip) {
		super.setToolTip(toolTip);
		if (labelLink != null) {
			labelLink.setToolTipText(toolTip);
		}
	}
	
	protected void createLabel(Composite composite) {
		// textWidget must already exist, because the link is laid out against it: its right edge
		// meets the text field and it is centred vertically on it.
		labelLink = new Link(composite, SWT.WRAP | SWT.LEFT);
		FormData data = new FormData();
		data.left = new FormAttachment(0, 0);
		data.right = new FormAttachment(textWidget, 0);
		data.top = new FormAttachment(textWidget, 0, SWT.CENTER);
		labelLink.setLayoutData(data);
		labelLink.setBackground(composite.getBackground());
		// The anchor markup makes the whole label text the clickable part of the Link.
		labelLink.setText("<a href=\"link\">" + labelText() + "</a>");
		labelLink.addSelectionListener(listener);
		if (toolTip != null) {
			labelLink.setToolTipText(toolTip);
		}
	}
	
	@Override
	protected void refreshLabelVisibility(int visibility,
	                                      Control label) {
		// Visibility 0 leaves both the label and the link untouched; 3 greys them, 4 hides them,
		// and any other value shows them in the normal foreground.
		if (visibility == 0){
			return;
		}
		if (label != null) {
			label.setForeground(visibility != 3 ? getWidgetFactory().getColors().getForeground() : label.getDisplay().getSystemColor(SWT.COLOR_GRAY));
			label.setVisible(visibility != 4);
		}
		labelLink.setForeground(visibility != 3 ? getWidgetFactory().getColors().getForeground() : labelLink.getDisplay().getSystemColor(SWT.COLOR_GRAY));
		labelLink.setVisible(visibility != 4);
	}
	
	@Override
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
			initialText = null;
		} else {
			initialText = text;
		}
		// Update the value
		if (binding instanceof IPropertyBinding<?>) {
			@SuppressWarnings("unchecked")
			IPropertyBinding<String> b = (IPropertyBinding<String>) binding;
			b.setValue((String)initialText);
			// Refreshes the navigator
			if (getPart() instanceof TreeAwareCommonNavigator) {
				Viewer viewer = ((TreeAwareCommonNavigator) getPart()).getViewer();
				if (!viewer.getControl().isDisposed()) {
					viewer.refresh();
				}
			}
		}
	}
}
