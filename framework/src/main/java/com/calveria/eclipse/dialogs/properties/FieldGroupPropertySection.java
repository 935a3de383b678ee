/*
 * Adapts a FieldGroupController to a tabbed Properties view section. createControls builds the
 * controller's fields once with the page's widget factory, and setInput gives the controller the
 * selected object. Each field change event is first shown on the field and then, if the section is
 * not refreshing, has a subject and shows no error, is written into the model by an action. That
 * action runs through the controller's executer when there is one. The section owns its controller
 * and disposes it with itself.
 */
package com.calveria.eclipse.dialogs.properties;

import com.calveria.eclipse.dialogs.CompositeField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.controllers.FieldGroupController;
import com.calveria.eclipse.dialogs.forms.FormToolkitFactory;
import com.calveria.swt.actions.Action;
import com.calveria.swt.actions.ActionExecuter;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.views.properties.tabbed.AbstractPropertySection;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

/**
 * A section of the Properties view that shows the fields of a {@link FieldGroupController}: the
 * selected object becomes the controller's subject, a refresh shows it in the fields, and each
 * change of a field that shows no error is written back by the controller through its action
 * executer (in a model transaction when the executer opens one).
 */
public class FieldGroupPropertySection extends AbstractPropertySection implements PropertyChangeListener {

	/**
	 * Each section gets its own controller from the providers, which is why dispose disposes it.
	 */
	protected final FieldGroupController<?> fieldGroupController;

	protected CompositeField fields;

	/** True while the fields are being refreshed from the subject. */
	protected boolean refreshing = false;

	public FieldGroupPropertySection(FieldGroupController<?> fieldGroupController) {
		this.fieldGroupController = fieldGroupController;
	}

	@Override
	public void createControls(Composite parent, TabbedPropertySheetPage tabbedPropertySheetPage) {
		super.createControls(parent, tabbedPropertySheetPage);
		// The tabbed page's widget factory is a FormToolkit, so the fields get the same flat look
		// as on form pages.
		FormToolkitFactory factory = new FormToolkitFactory(getWidgetFactory());
		Composite composite = factory.createComposite(parent, SWT.NONE);
		composite.setLayout(factory.createStandardLayout());
		// createFields is called once here, matching its contract of once per host.
		fields = fieldGroupController.createFields();
		// The executer is handed to the fields only if the controller has one; otherwise they keep
		// whatever they had.
		if (fieldGroupController.getActionExecuter() != null) {
			fields.setActionExecuter(fieldGroupController.getActionExecuter());
		}
		fields.createWidgets(composite, factory);
		fields.addPropertyChangeListener(this);
		// Fields that want extra height get a composite that fills both ways, and
		// shouldUseExtraSpace tells the page to give the section that height.
		if (fields.grabVerticalSpace()) {
			composite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		}
	}

	@Override
	public boolean shouldUseExtraSpace() {
		// Before createControls, fields is null, so the section asks for no extra space.
		return fields != null && fields.grabVerticalSpace();
	}

	@Override
	public void setInput(IWorkbenchPart part, ISelection selection) {
		super.setInput(part, selection);
		// A selection of the wrong type leaves the controller with a null subject, which blocks
		// writes in propertyChange.
		fieldGroupController.setObjectSubject(getSubjectFromSelection(selection));
	}

	/** The first selected object, or what it adapts to when it is adaptable. */
	protected Object getSubjectFromSelection(ISelection selection) {
		if (!(selection instanceof IStructuredSelection)) {
			return null;
		}
		Object first = ((IStructuredSelection) selection).getFirstElement();
		if (first instanceof IAdaptable) {
			// Only an EObject adapter is asked for; an adaptable without one is used as it is. An
			// empty selection gives null.
			Object adapted = ((IAdaptable) first).getAdapter(org.eclipse.emf.ecore.EObject.class);
			if (adapted != null) {
				return adapted;
			}
		}
		return first;
	}

	@Override
	public void refresh() {
		// Before createControls there are no fields to fill.
		if (fields == null) {
			return;
		}
		refreshing = true;
		try {
			// The controller's refreshFields comes first, so that fields.refresh shows the values
			// it set; the finally clause clears the flag whatever happens.
			fieldGroupController.refreshFields();
			fields.refresh(true);
		} finally {
			refreshing = false;
		}
	}

	/**
	 * Writes the changed field back into the subject, unless the fields are being refreshed, only
	 * the field's enablement changed, or the field shows an error.
	 */
	public void propertyChange(PropertyChangeEvent ev) {
		if (!(ev.getSource() instanceof IField)) {
			return;
		}
		final IField field = (IField) ev.getSource();
		// The field's display and status are refreshed on every event, even during a refresh or
		// with no subject.
		field.refresh(true);
		// Changes made while refreshing, or with no subject, are not user edits. A change of
		// enablement alone changes no value.
		if (refreshing || fieldGroupController.getSubject() == null || "enabled".equals(ev.getPropertyName())) {
			return;
		}
		IMessageProvider message = field.validate();
		// Only an error blocks the write; a warning or information message still lets the value
		// through.
		if (message != null && message.getMessageType() == IMessageProvider.ERROR) {
			return;
		}
		Action update = new Action.Stub(field.getLabel()) {
			@Override
			public void run() {
				if (!fieldGroupController.updateModel(field)) {
					// updateModel returning false means the field is not the controller's;
					// throwing reports to the executer that nothing was written.
					throw new OperationCanceledException();
				}
			}
		};
		ActionExecuter executer = fieldGroupController.getActionExecuter();
		try {
			if (executer != null) {
				// With an executer the update runs inside whatever it wraps around actions;
				// without one it runs straight away on this thread.
				executer.executeAction(update);
			} else {
				update.run();
			}
		} catch (OperationCanceledException e) {
			// the field is not one that the controller writes back
		}
	}

	@Override
	public void dispose() {
		if (fields != null) {
			// Stops listening before the controller is disposed, so no change event reaches a
			// disposed controller.
			fields.removePropertyChangeListener(this);
		}
		fieldGroupController.dispose();
		super.dispose();
	}
}
