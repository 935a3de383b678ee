/*
 * Edits an unqueued sender com spec through a timeout field, a can-invalidate checkbox and an init
 * value choice. createFields builds and stores the fields, refreshFields copies the subject into
 * them, and updateModel writes one edited field back. The timeout has no direct attribute on the
 * spec: it lives in an optional transmission acknowledgement request, which updateModel creates or
 * removes depending on the entered value. Init value choices are the value specifications
 * compatible with the data element's type, resolved through getARPackage. A "New…" action adds a
 * freshly built value to that package.
 */
package com.calveria.ab.aat21.ui.controller.swcomponent;

import autosar21.genericstructure.infrastructure.autosar.ARPackage;
import autosar21.swcomponent.communication.TransmissionAcknowledgementRequest;
import autosar21.swcomponent.communication.UnqueuedSenderComSpec;
import autosar21.swcomponent.components.ComponentType;
import autosar21.swcomponent.datatype.constants.ValueSpecification;
import autosar21.swcomponent.datatype.datatypes.Datatype;
import autosar21.util.Autosar21Factory;

import com.calveria.ab.aat21.ui.controller.genericstructure.IdentifiableController;
import com.calveria.ab.aat21.ui.controller.ABCompoundController;
import com.calveria.ab.aat21.ui.controller.ABController;
import com.calveria.ab.aat21.ui.extendedapi.genericstructure.Identifiable_ExtendedApi;
import com.calveria.ab.aat21.ui.extendedapi.swcomponent.ValueSpecification_ExtendedApi;
import com.calveria.ab.common.ui.dialogs.ABControllerDialog;
import com.calveria.ab.common21.print.PrintService;
import com.calveria.ab.common21.ui.treeitems.DialogUtils;
import com.calveria.eclipse.dialogs.CheckBoxField;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.CompositeField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.swt.actions.Action;

import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jface.window.Window;

public class UnqueuedSenderComSpecController extends ABController<UnqueuedSenderComSpec> {

	protected TextField timeoutFieldField;

	protected CheckBoxField canInvalidateCheckboxField;

	protected ChoiceField<ValueSpecification> initValueChoiceField;

	protected CompositeField compositeField;

	@Override
	public CompositeField createFields() {

		timeoutFieldField = new TextField("Timeout");
		timeoutFieldField.setValidator(DialogUtils.getNonZeroPositiveDoubleValidator());
		// The timeout documentation comes from the acknowledgement request class, because the
		// value is stored on that object rather than on the com spec.
		installAutosarDocumentation(timeoutFieldField, TransmissionAcknowledgementRequest.class, "timeout");

		canInvalidateCheckboxField = new CheckBoxField("Can Invalidate");
		installAutosarDocumentation(canInvalidateCheckboxField, UnqueuedSenderComSpec.class, "canInvalidate");

		initValueChoiceField = new ChoiceField<ValueSpecification>("Init Value") {
			@Override
			public String getText(ValueSpecification element) {
				return PrintService.instance.print(element);
			}
		};
		installAutosarDocumentation(initValueChoiceField, UnqueuedSenderComSpec.class, "initValue");
		initValueChoiceField.setActionExecuter(getActionExecuter());
		initValueChoiceField.addAction(new Action.Stub("New…") {
			public int getVisibility() {
				// The action is enabled only when subject, data element, prototype and type are
				// all non-null, since run() dereferences that chain directly.
				if (UnqueuedSenderComSpecController.this.getSubject() != null && UnqueuedSenderComSpecController.this.getSubject().getDataElement() != null && UnqueuedSenderComSpecController.this.getSubject().getDataElement().getDataElementPrototype() != null && UnqueuedSenderComSpecController.this.getSubject().getDataElement().getDataElementPrototype().getType() != null) {
					return Action.VISIBLE;
				}
				return Action.DISABLED;
			}

			@Override
			public void run() {
				// A compound of the identifiable and value specification controllers (no type
				// selection style), so the dialog edits the name and the type-specific content
				// together.
				ABCompoundController<ValueSpecification> controller = new ABCompoundController<ValueSpecification>(new IdentifiableController(), new ValueSpecificationController());
				Datatype type = UnqueuedSenderComSpecController.this.getSubject().getDataElement().getDataElementPrototype().getType();
				controller.setNamespace(UnqueuedSenderComSpecController.this.getARPackage());
				controller.setActionExecuter(UnqueuedSenderComSpecController.this.getActionExecuter());
				String title = "Create a " + PrintService.instance.print(type) + " Value";

				ABControllerDialog dialog = new ABControllerDialog(title, controller);

				// The default value for the element's type is created up front and handed to the
				// dialog, which edits it in place.
				ValueSpecification createDefaultValueSpecificationFor = ValueSpecification_ExtendedApi.createDefaultValueSpecificationFor(type);
				dialog.setSubject(createDefaultValueSpecificationFor);
				// On OK, the constant specification takes the entered short name and joins the
				// package's elements, and the new value is added to the choice range, selected and
				// redrawn.
				if (dialog.open() == Window.OK) {
					createDefaultValueSpecificationFor.getConstantSpecification().setShortName(controller.getSubject().getShortName());
					UnqueuedSenderComSpecController.this.getARPackage().getElements().add(createDefaultValueSpecificationFor.getConstantSpecification());
					initValueChoiceField.getValueRange().add(controller.getSubject());
					initValueChoiceField.setValue(controller.getSubject());
					initValueChoiceField.refresh(true);
				} else {
					// On cancel, the constant specification (if one was made) and then the value
					// are deleted, so the cancelled creation leaves nothing in the model.
					if (createDefaultValueSpecificationFor.getConstantSpecification() != null) {
						EcoreUtil.delete(createDefaultValueSpecificationFor.getConstantSpecification());
					}
					EcoreUtil.delete(createDefaultValueSpecificationFor);
				}
			}
		});

		compositeField = new CompositeField("UnqueuedSenderComSpec", new IField[] { timeoutFieldField, canInvalidateCheckboxField, initValueChoiceField, });

		return compositeField;
	}

	public CompositeField getCompositeField() {
		return compositeField;
	}

	/**
	 * The checkbox is reset to false rather than null when there is no subject.
	 */
	public void refreshWithNoSubject() {
		compositeField.setEnabled(false);
		timeoutFieldField.setValue(null);
		canInvalidateCheckboxField.setValue(false);
		initValueChoiceField.setValue(null);
	}

	@Override
	public void refreshFields() {
		if (getSubject() == null) {
			refreshWithNoSubject();
			return;
		}

		compositeField.setEnabled(true);
		// With no acknowledgement request the timeout field is cleared; with a null canInvalidate
		// the checkbox is left as it was.
		if (getSubject().getTransmissionAcknowledge() != null) {
			timeoutFieldField.setDoubleValue(getSubject().getTransmissionAcknowledge().getTimeout());
		} else {
			timeoutFieldField.setValue(null);
		}
		if (getSubject().getCanInvalidate() != null) {
			canInvalidateCheckboxField.setValue(getSubject().getCanInvalidate());
		}
		// The range is rebuilt only after a subject change, so values added by "New…" survive
		// later refreshes. An incomplete type chain keeps the old range.
		if (subjectchangedSinceLastRefresh) {
			if (getSubject().getDataElement() != null && getSubject().getDataElement().getDataElementPrototype() != null && getSubject().getDataElement().getDataElementPrototype().getType() != null) {
				initValueChoiceField.setValueRange(ValueSpecification_ExtendedApi.getAllCompatibleValueSpecifications(getARPackage(), getSubject().getDataElement().getDataElementPrototype().getType()));
			}
		}
		initValueChoiceField.setValue(getSubject().getInitValue());
		// The base refresh runs last.
		super.refreshFields();
	}

	@Override
	public boolean updateModel(IField field) {
		if (field == timeoutFieldField) {
			// The null check must come first because comparing with 0 unboxes the Double. Example:
			// entering 0.5 with no request creates a request with timeout 0.5; entering 0 or
			// clearing the field sets the request to null.
			if (timeoutFieldField.getDoubleValue() != null && timeoutFieldField.getDoubleValue() != 0) {
				// there is a timeout value
				if (getSubject().getTransmissionAcknowledge() == null) {
					getSubject().setTransmissionAcknowledge(Autosar21Factory.eINSTANCE.createTransmissionAcknowledgementRequest());
				}
				getSubject().getTransmissionAcknowledge().setTimeout(timeoutFieldField.getDoubleValue());
			} else {
				// there is no timeout value, remove the TransmissionAcknowledgementRequest
				getSubject().setTransmissionAcknowledge(null);
			}
			return true;
		}

		if (field == canInvalidateCheckboxField) {
			// The checkbox value is written on every change, so an unset canInvalidate becomes an
			// explicit value once toggled.
			getSubject().setCanInvalidate(canInvalidateCheckboxField.getValue());
			return true;
		}

		if (field == initValueChoiceField) {
			// Unlike the receiver controller, the chosen value is written without checking that it
			// lies in the choice range.
			getSubject().setInitValue(initValueChoiceField.getValue());
			return true;
		}

		// Other fields are handled by the base controller.
		return super.updateModel(field);
	}

	@Override
	public void setSubject(UnqueuedSenderComSpec subject) {
		// Because isInstance rejects null, setSubject(null) leaves the current subject in place.
		if (UnqueuedSenderComSpec.class.isInstance(subject)) {
			super.setSubject(subject);
		}
	}

	/**
	 * Prefers a package or component type from the controller context; only otherwise does it
	 * navigate subject, P port prototype and component type, which needs a subject.
	 */
	protected ARPackage getARPackage() {
		if (getControllerContext() instanceof ARPackage) {
			return (ARPackage) getControllerContext();
		}
		if (getControllerContext() instanceof ComponentType) {
			return ((ComponentType) getControllerContext()).getARPackage();
		}
		return getSubject().getPPortPrototype().getComponentType().getARPackage();
	}
}
