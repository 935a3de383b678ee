/*
 * Edits an unqueued receiver com spec through a composite of two numeric text fields (alive
 * timeout and resync time) and a choice of init value. createFields must run first because every
 * later method uses the fields it stores. refreshFields copies the subject into the fields, and
 * updateModel writes one edited field back to the subject. The init value choices are the value
 * specifications compatible with the data element's type, looked up in the package that
 * getARPackage resolves. A "New…" action creates a further value in that same package.
 */
package com.calveria.ab.aat21.ui.controller.swcomponent;

import autosar21.genericstructure.infrastructure.autosar.ARPackage;
import autosar21.swcomponent.communication.UnqueuedReceiverComSpec;
import autosar21.swcomponent.components.ComponentType;
import autosar21.swcomponent.datatype.constants.ValueSpecification;
import autosar21.swcomponent.datatype.datatypes.Datatype;

import com.calveria.ab.aat21.ui.controller.genericstructure.IdentifiableController;
import com.calveria.ab.aat21.ui.controller.ABCompoundController;
import com.calveria.ab.aat21.ui.controller.ABController;
import com.calveria.ab.aat21.ui.extendedapi.genericstructure.Identifiable_ExtendedApi;
import com.calveria.ab.aat21.ui.extendedapi.swcomponent.ValueSpecification_ExtendedApi;
import com.calveria.ab.common.ui.dialogs.ABControllerDialog;
import com.calveria.ab.common21.print.PrintService;
import com.calveria.ab.common21.ui.treeitems.DialogUtils;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.CompositeField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.swt.actions.Action;

import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jface.window.Window;

public class UnqueuedReceiverComSpecController extends ABController<UnqueuedReceiverComSpec> {

	protected TextField aliveTimeoutFieldField;

	protected TextField resyncTimeFieldField;

	protected ChoiceField<ValueSpecification> initValueChoiceField;

	protected CompositeField compositeField;

	@Override
	public CompositeField createFields() {

		aliveTimeoutFieldField = new TextField("Alive Timeout");
		// The same DialogUtils validator is attached to both time fields, so they accept the same
		// range of input.
		aliveTimeoutFieldField.setValidator(DialogUtils.getNonZeroPositiveDoubleValidator());

		resyncTimeFieldField = new TextField("Resync Time");
		resyncTimeFieldField.setValidator(DialogUtils.getNonZeroPositiveDoubleValidator());

		initValueChoiceField = new ChoiceField<ValueSpecification>("Init Value") {
			@Override
			public String getText(ValueSpecification element) {
				return PrintService.instance.print(element);
			}
		};

		initValueChoiceField.setActionExecuter(this.getActionExecuter());
		initValueChoiceField.addAction(new Action.Stub("New…") {
			public int getVisibility() {
				// The action is enabled only when the whole chain from subject to data element
				// type is non-null, because run() follows that chain without null checks;
				// otherwise it is shown disabled.
				if (UnqueuedReceiverComSpecController.this.getSubject() != null && UnqueuedReceiverComSpecController.this.getSubject().getDataElement() != null && UnqueuedReceiverComSpecController.this.getSubject().getDataElement().getDataElementPrototype() != null && UnqueuedReceiverComSpecController.this.getSubject().getDataElement().getDataElementPrototype().getType() != null) {
					return Action.VISIBLE;
				}
				return Action.DISABLED;
			}

			@Override
			public void run() {
				// No style is passed to the ValueSpecificationController, so the dialog shows no
				// type choice and edits only the kind of value created below, together with its
				// name.
				ABCompoundController<ValueSpecification> controller = new ABCompoundController<ValueSpecification>(new IdentifiableController(), new ValueSpecificationController());
				controller.setActionExecuter(UnqueuedReceiverComSpecController.this.getActionExecuter());
				controller.setNamespace(UnqueuedReceiverComSpecController.this.getARPackage());

				Datatype type = UnqueuedReceiverComSpecController.this.getSubject().getDataElement().getDataElementPrototype().getType();
				String title = "Create a " + PrintService.instance.print(type) + " Value";

				ABControllerDialog dialog = new ABControllerDialog(title, controller);

				// The default value is built for the element's type before the dialog opens and
				// becomes the dialog's subject, so the dialog edits this object in place.
				ValueSpecification createDefaultValueSpecificationFor = ValueSpecification_ExtendedApi.createDefaultValueSpecificationFor(type);
				dialog.setSubject(createDefaultValueSpecificationFor);
				// On OK, the constant specification that holds the value takes the short name
				// entered in the dialog and is added to the package; the value is added to the
				// choice range and selected, and refresh(true) redraws the field.
				if (dialog.open() == Window.OK) {
					createDefaultValueSpecificationFor.getConstantSpecification().setShortName(controller.getSubject().getShortName());
					UnqueuedReceiverComSpecController.this.getARPackage().getElements().add(createDefaultValueSpecificationFor.getConstantSpecification());
					initValueChoiceField.getValueRange().add(controller.getSubject());
					initValueChoiceField.setValue(controller.getSubject());
					initValueChoiceField.refresh(true);

				} else {
					// On cancel, the constant specification is reached through the value and
					// deleted first, then the value itself, so nothing made for the dialog stays
					// in the model.
					if (createDefaultValueSpecificationFor.getConstantSpecification() != null) {
						EcoreUtil.delete(createDefaultValueSpecificationFor.getConstantSpecification());
					}
					EcoreUtil.delete(createDefaultValueSpecificationFor);
				}

			}
		});

		compositeField = new CompositeField("UnqueuedSenderComSpec", new IField[] { aliveTimeoutFieldField, resyncTimeFieldField, initValueChoiceField, });

		return compositeField;
	}

	public CompositeField getCompositeField() {
		return compositeField;
	}

	/**
	 * Disables the composite and clears all three fields.
	 */
	public void refreshWithNoSubject() {
		compositeField.setEnabled(false);
		aliveTimeoutFieldField.setValue(null);
		resyncTimeFieldField.setValue(null);
		initValueChoiceField.setValue(null);
	}

	@Override
	public void refreshFields() {
		if (getSubject() == null) {
			refreshWithNoSubject();
			return;
		}

		compositeField.setEnabled(true);
		aliveTimeoutFieldField.setDoubleValue(getSubject().getAliveTimeout());
		resyncTimeFieldField.setDoubleValue(getSubject().getResyncTime());
		// The choice range is rebuilt only when the subject changed since the last refresh, so a
		// value added through "New…" stays listed across refreshes of the same subject. If the
		// type chain is incomplete, the previous range is kept.
		if (subjectchangedSinceLastRefresh) {
			if (getSubject().getDataElement() != null && getSubject().getDataElement().getDataElementPrototype() != null && getSubject().getDataElement().getDataElementPrototype().getType() != null) {
				initValueChoiceField.setValueRange(ValueSpecification_ExtendedApi.getAllCompatibleValueSpecifications(getARPackage(), getSubject().getDataElement().getDataElementPrototype().getType()));
			}
		}
		initValueChoiceField.setValue(getSubject().getInitValue());
		// The base refresh runs after this class's fields are filled.
		super.refreshFields();
	}

	@Override
	public boolean updateModel(IField field) {
		if (field == aliveTimeoutFieldField) {
			getSubject().setAliveTimeout(aliveTimeoutFieldField.getDoubleValue());
			return true;
		}

		if (field == resyncTimeFieldField) {
			getSubject().setResyncTime(resyncTimeFieldField.getDoubleValue());
			return true;
		}

		if (field == initValueChoiceField) {
			// The chosen value is written only if it is in the current range; otherwise the model
			// is left unchanged, but true is still returned.
			if (initValueChoiceField.getValueRange().contains(initValueChoiceField.getValue())) {
				getSubject().setInitValue(initValueChoiceField.getValue());
			}
			return true;
		}

		// Fields not owned by this class go to the base controller.
		return super.updateModel(field);
	}

	@Override
	public void setSubject(UnqueuedReceiverComSpec subject) {
		// isInstance is false for null, so setSubject(null) is ignored and the previous subject
		// remains.
		if (UnqueuedReceiverComSpec.class.isInstance(subject)) {
			super.setSubject(subject);
		}
	}

	/**
	 * Resolves the package from the controller context first (a package, or the component type's
	 * package). Only then does it walk subject, R port prototype and component type, and that last
	 * path needs a non-null subject.
	 */
	protected ARPackage getARPackage() {
		if (getControllerContext() instanceof ARPackage) {
			return (ARPackage) getControllerContext();
		}
		if (getControllerContext() instanceof ComponentType) {
			return ((ComponentType) getControllerContext()).getARPackage();
		}
		return getSubject().getRPortPrototype().getComponentType().getARPackage();
	}
}
