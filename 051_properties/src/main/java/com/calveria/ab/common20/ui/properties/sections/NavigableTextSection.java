package com.calveria.ab.common20.ui.properties.sections;

import autosar20.genericstructure.infrastructure.Identifiable;
import autosar20.util.Autosar20Package;

import com.calveria.ab.common.ui.views.explorer.TreeAwareCommonNavigator;
import com.calveria.ab.common20.ui.properties.bindings.AttributeBinding;
import com.calveria.ab.common20.utils.IdentifiableUtil20;
import com.calveria.eclipse.ui.views.properties.tabbed.bindings.IPropertyBinding;

import java.beans.Expression;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.artop.ecl.platform.ui.util.ExtendedPlatformUI;
import org.eclipse.emf.ecore.EClass;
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
 * This section allows to display the getter result of a property, whose label is a link to the
 * referenced element.<br>
 * It doesn't provide undo functionality.
 */
public class NavigableTextSection extends TextSection {

	protected Link labelLink;

	/**
	 * The target is resolved in order: the controller's getNavigable&lt;keyword&gt;(subject) first,
	 * then the absolute reference shown in the field; nothing happens if both give null.
	 */
	protected SelectionAdapter listener = new SelectionAdapter() {
		@Override
		public void widgetSelected(SelectionEvent e) {
			if (getBinding() instanceof AttributeBinding) {
				AttributeBinding binding = (AttributeBinding) getBinding();
				EObject target = null;
				Object controller = binding.getController();
				EObject subject = binding.getSubject();
				if (controller != null) {
					try {
						target = (EObject) new Expression(controller, "getNavigable" + binding.getKeyword(),
								new Object[] { subject }).getValue();
					} catch (Exception exc) {
						// The controller doesn't respond to the method or the method thrown an
						// exception: use default behavior
					}
				}
				// Default behavior: the text of the field is the reference of an Identifiable
				if (target == null && subject != null && subject.eResource() != null) {
					List<EClass> allCls = new ArrayList<EClass>();
					for (EClass cls : Autosar20Package.eINSTANCE.getEAllSubClasses(Autosar20Package.eINSTANCE.getEClass(Identifiable.class))) {
						if (!cls.isAbstract()) {
							allCls.add(cls);
						}
					}
					target = IdentifiableUtil20.tryToFindObject(subject, textWidget.getText().replace("(unresolved)", "").trim(),
							Identifiable.class, allCls);
				}
				// The target is shown in the view whose id is this part's site id.
				if (target != null) {
					ExtendedPlatformUI.showObjectsInView(Collections.singletonList(target), getPart().getSite().getId());
				}
			}
		}
	};

	@Override
	public void setLabel(String label) {
		super.setLabel(label);
		if (labelLink != null) {
			labelLink.setText("<a href=\"link\">" + labelText() + "</a>");
		}
	}

	@Override
	public void setToolTip(String toolTip) {
		super.setToolTip(toolTip);
		if (labelLink != null) {
			labelLink.setToolTipText(toolTip);
		}
	}

	/**
	 * The label becomes a clickable link attached to textWidget, so textWidget must exist before
	 * this is called.
	 */
	@Override
	protected void createLabel(Composite composite) {
		labelLink = new Link(composite, SWT.WRAP | SWT.LEFT);
		FormData data = new FormData();
		data.left = new FormAttachment(0, 0);
		data.right = new FormAttachment(textWidget, 0);
		data.top = new FormAttachment(textWidget, 0, SWT.CENTER);
		labelLink.setLayoutData(data);
		labelLink.setBackground(composite.getBackground());
		labelLink.setText("<a href=\"link\">" + labelText() + "</a>");
		labelLink.addSelectionListener(listener);
		if (toolTip != null) {
			labelLink.setToolTipText(toolTip);
		}
	}

	/**
	 * 0 leaves the label as it is, 3 draws it in gray, 4 hides it, any other value shows it in the
	 * normal color.
	 */
	@Override
	protected void refreshLabelVisibility(int visibility, Control label) {
		if (visibility == 0) {
			return;
		}
		if (label != null) {
			super.refreshLabelVisibility(visibility, label);
		}
		labelLink.setForeground(visibility != 3 ? getWidgetFactory().getColors().getForeground()
				: labelLink.getDisplay().getSystemColor(SWT.COLOR_GRAY));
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
		if (binding instanceof AttributeBinding && ((AttributeBinding) binding).contentAssistOpen) {
			return;
		}
		// Update the initial text
		if (optional && "".equals(text)) {
			initialText = null;
		} else {
			initialText = text;
		}
		if (binding instanceof IPropertyBinding<?>) {
			@SuppressWarnings("unchecked")
			IPropertyBinding<String> b = (IPropertyBinding<String>) binding;
			b.setValue((String) initialText);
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
