/*
 * Base of the configurable sections. TabDescriptor sets the label, tooltip, actions, validator and
 * binding before any controls exist. Subclasses then build their widgets with the helpers here.
 * createControls remembers the parent composite, which getControl returns and AttributeBinding
 * checks before it refreshes. The visibility helpers turn a binding's code into widget state, and
 * aboutToBeShown and dispose pass the section's lifecycle on to the binding.
 */
package com.calveria.eclipse.ui.views.properties.tabbed.sections;

import com.calveria.eclipse.dialogs.validators.IValueValidator;
import com.calveria.eclipse.ui.views.properties.tabbed.bindings.AbstractSectionBinding;
import com.calveria.eclipse.ui.views.properties.tabbed.bindings.IExecutionBinding;
import com.calveria.eclipse.ui.views.properties.tabbed.util.Action;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.views.properties.tabbed.AbstractPropertySection;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

/**
 * Base of the sections of a tab description: a label, a binding to what the section shows, and
 * buttons for the actions, which the binding runs.
 */
public abstract class AbstractSection extends AbstractPropertySection {

	protected AbstractSectionBinding binding;

	protected Label labelWidget;

	protected String label;

	protected String toolTip;

	protected IValueValidator<Object> validator;

	protected final List<Action> actions = new ArrayList<Action>();

	/** The composite in which the section's controls are created. */
	protected Composite parentComposite;

	public AbstractSectionBinding getBinding() {
		return binding;
	}

	public void setBinding(AbstractSectionBinding binding) {
		this.binding = binding;
		// A null binding is allowed; aboutToBeShown, dispose and the buttons check for it.
		if (binding != null) {
			binding.setSection(this);
		}
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
		// Setters may run after the widgets exist; they update a live label but leave a label that
		// shows an image alone.
		if (labelWidget != null && !labelWidget.isDisposed() && labelWidget.getImage() == null) {
			labelWidget.setText(labelText());
		}
	}

	/** The text of the label widget. */
	protected String labelText() {
		return label == null ? "" : label;
	}

	public void setToolTip(String toolTip) {
		this.toolTip = toolTip;
		if (labelWidget != null && !labelWidget.isDisposed()) {
			labelWidget.setToolTipText(toolTip);
		}
	}

	@SuppressWarnings("unchecked")
	public void setValidator(IValueValidator<?> validator) {
		this.validator = (IValueValidator<Object>) validator;
	}

	public void addAction(Action action) {
		actions.add(action);
	}

	/** Called once the section is configured, before its controls are created. */
	public void postInitialize() {
	}

	/** The selected object, the first one of a multiple selection, or null. */
	public Object getSingleSelectedObject() {
		ISelection selection = getSelection();
		if (selection instanceof IStructuredSelection) {
			// A multiple selection yields its first element; an empty structured selection, or a
			// selection of any other kind, yields null.
			return ((IStructuredSelection) selection).getFirstElement();
		}
		return null;
	}

	public Control getControl() {
		// This is the parent composite handed to createControls, not a control of the section's
		// own, and it is null until createControls runs.
		return parentComposite;
	}

	@Override
	public void createControls(Composite parent, TabbedPropertySheetPage tabbedPropertySheetPage) {
		super.createControls(parent, tabbedPropertySheetPage);
		// Overrides must call this, or getControl stays null and AttributeBinding never refreshes
		// the section.
		parentComposite = parent;
	}

	protected void createLabel(Composite composite) {
		// A null label shows as an empty string; the tooltip set before the widget existed is
		// applied here.
		labelWidget = getWidgetFactory().createLabel(composite, labelText());
		if (toolTip != null) {
			labelWidget.setToolTipText(toolTip);
		}
	}

	/**
	 * Creates the buttons of the actions at the right of the composite (a form layout).
	 * 
	 * @return the composite of the buttons, or null if the section has no action
	 */
	protected Composite createButtonBar(Composite composite) {
		if (actions.isEmpty()) {
			return null;
		}
		Composite bar = getWidgetFactory().createComposite(composite);
		RowLayout layout = new RowLayout(SWT.HORIZONTAL);
		layout.marginTop = layout.marginBottom = 0;
		bar.setLayout(layout);
		FormData data = new FormData();
		// Attaches the bar to the right and top edges, which takes effect only when the parent
		// uses a FormLayout.
		data.right = new FormAttachment(100, 0);
		data.top = new FormAttachment(0, 0);
		bar.setLayoutData(data);
		// Each listener captures its own action, and the buttons appear in the order the actions
		// were added.
		for (final Action action : actions) {
			Button button = getWidgetFactory().createButton(bar, action.getLabel(), SWT.PUSH);
			button.addSelectionListener(new SelectionAdapter() {
				@Override
				public void widgetSelected(SelectionEvent e) {
					// Without an IExecutionBinding the buttons do nothing; after an action runs,
					// the section refreshes so its changes show.
					if (binding instanceof IExecutionBinding) {
						((IExecutionBinding) binding).execute(action);
						refresh();
					}
				}
			});
		}
		return bar;
	}

	/**
	 * Shows the label after the visibility: 0 unchanged, 3 in gray, 4 hidden, otherwise normal.
	 */
	protected void refreshLabelVisibility(int visibility, Control label) {
		// Code 0 returns early, so the label keeps the colour and visibility it last had.
		if (visibility == 0 || label == null || label.isDisposed()) {
			return;
		}
		// Any code other than 3 restores the factory's normal foreground, which undoes an earlier
		// gray.
		label.setForeground(visibility == 3 ? label.getDisplay().getSystemColor(SWT.COLOR_GRAY)
				: getWidgetFactory().getColors().getForeground());
		label.setVisible(visibility != 4);
	}

	/**
	 * Shows the control after the visibility: 0 unchanged, 1 editable, 2 read-only, 3 disabled, 4
	 * hidden.
	 */
	protected void refreshControlVisibility(int visibility, Control control) {
		if (visibility == 0 || control == null || control.isDisposed()) {
			return;
		}
		// Code 2 keeps the control visible and enabled but makes a Text read-only; for other
		// control types 2 acts like 1.
		control.setVisible(visibility != 4);
		control.setEnabled(visibility != 3);
		if (control instanceof Text) {
			((Text) control).setEditable(visibility == 1);
		}
	}

	@Override
	public void aboutToBeShown() {
		super.aboutToBeShown();
		// Lets the binding follow the current selection; AttributeBinding moves its EMF adapter
		// there.
		if (binding != null) {
			binding.sectionAboutToBeShown();
		}
	}

	@Override
	public void dispose() {
		// The binding is disposed before the widgets, which detaches an AttributeBinding from its
		// subject.
		if (binding != null) {
			binding.dispose();
		}
		super.dispose();
	}
}
