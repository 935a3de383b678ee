/*
 * Edits an UnqueuedSenderComSpec through a timeout text field, a "can invalidate" checkbox and an
 * init-value choice. createFields must run first; refreshFields then copies the subject into the
 * fields, and updateModel writes one edited field back. The timeout is not stored on the spec
 * itself but on an optional TransmissionAcknowledgementRequest, which updateModel creates or
 * removes depending on the entered value. The init-value choice draws its range from the package
 * that getARPackage resolves. Its "New…" action adds a new constant to that package through a
 * nested dialog.
 */
package com.calveria.ab.common30.ui.controller.swcomponent;

import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.swcomponent.communication.TransmissionAcknowledgementRequest;
import autosar3x.swcomponent.communication.UnqueuedSenderComSpec;
import autosar3x.swcomponent.components.ComponentType;
import autosar3x.swcomponent.datatype.constants.ValueSpecification;
import autosar3x.swcomponent.datatype.datatypes.Datatype;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common.ui.dialogs.ABControllerDialog;
import com.calveria.ab.common30.print.PrintService;
import com.calveria.ab.common30.ui.controller.ABCompoundController;
import com.calveria.ab.common30.ui.controller.ABController;
import com.calveria.ab.common30.ui.controller.genericstructure.IdentifiableController;
import com.calveria.ab.common30.ui.extendedapi.swcomponent.ValueSpecification_ExtendedApi;
import com.calveria.ab.common30.ui.treeitems.DialogUtils;
import com.calveria.eclipse.dialogs.CheckBoxField;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.CompositeField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.swt.actions.Action;

import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jface.window.Window;

/**
 * Controller for {@link autosar3x.swcomponent.communication.UnqueuedSenderComSpec},
 * displaying a {@link CompositeField}.
 */
public class UnqueuedSenderComSpecController extends
		ABController<UnqueuedSenderComSpec> {
	protected TextField timeoutFieldField;
	protected CheckBoxField canInvalidateCheckboxField;
	protected ChoiceField<ValueSpecification> initValueChoiceField;
	protected CompositeField compositeField;

	public UnqueuedSenderComSpecController() {
		super();
	}

	@Override
	public CompositeField createFields() {
		timeoutFieldField = new TextField("Timeout");
		timeoutFieldField.setValidator(DialogUtils
				.getNonZeroPositiveDoubleValidator());
		// The timeout's documentation is taken from TransmissionAcknowledgementRequest, the class
		// whose attribute actually holds the value.
		installAutosarDocumentation(timeoutFieldField,
				TransmissionAcknowledgementRequest.class, "timeout");
		canInvalidateCheckboxField = new CheckBoxField("Can Invalidate");
		installAutosarDocumentation(canInvalidateCheckboxField,
				UnqueuedSenderComSpec.class, "canInvalidate");
		initValueChoiceField = new ChoiceField<ValueSpecification>("Init Value") {
			@Override
			public String getText(ValueSpecification element) {
				return PrintService.instance.print(element);
			}
		};
		installAutosarDocumentation(initValueChoiceField,
				UnqueuedSenderComSpec.class, "initValue");
		initValueChoiceField.setActionExecuter(getActionExecuter());
		initValueChoiceField.addAction(new Action.Stub("New\u2026") {
			public int getVisibility() {
				// The action is enabled only if the data element has a type, because run()
				// dereferences that type without a further check.
				return getSubject() != null
						&& getSubject().getDataElement() != null
						&& getSubject().getDataElement().getType() != null ? Action.VISIBLE
						: Action.DISABLED;
			}

			@Override
			public void run() {
				// invoke a sub-dialog to create
				ABCompoundController<ValueSpecification> controller = new ABCompoundController<ValueSpecification>(
						new IdentifiableController(),
						new ValueSpecificationController());
				// The resolved package serves both as the sub-controller's context and as the
				// namespace the new constant's name belongs to.
				controller.setContext(getARPackage());
				controller.setNamespace(getARPackage());
				Datatype selectedDataType = getSubject()
						.getDataElement().getType();
				controller.setActionExecuter(getActionExecuter());
				ABControllerDialog dialog = new ABControllerDialog(
						"Create a " + PrintService.instance.print(selectedDataType) + " Value",
						controller);
				// The default value is edited in place by the dialog.
				ValueSpecification anonymousSpecification = ValueSpecification_ExtendedApi
						.createDefaultValueSpecificationFor(selectedDataType);
				dialog.setSubject(anonymousSpecification);
				if (dialog.open() == Window.OK) {
					// On OK, the new constant is named from the dialog, stored in the package, and
					// added to and selected in the choice.
					anonymousSpecification.getConstantSpecification().setShortName(controller.getSubject().getShortName());
					getARPackage().getElements().add(
							anonymousSpecification.getConstantSpecification());
					initValueChoiceField.getValueRange().add(
							controller.getSubject());
					initValueChoiceField.setValue(controller.getSubject());
					initValueChoiceField.refresh(true);
				} else {
					// On cancel, the constant wrapper (when present) and the default value are
					// deleted, so the model is left as it was.
					if (anonymousSpecification.getConstantSpecification()!=null){
						EcoreUtil.delete(anonymousSpecification.getConstantSpecification());
					}
					// dispose of the anonymousSpecification
					EcoreUtil.delete(anonymousSpecification);
				}
			}
		});

		compositeField = new CompositeField("UnqueuedSenderComSpec",
				new IField[] { timeoutFieldField, canInvalidateCheckboxField,
						initValueChoiceField });
		return compositeField;
	}

	public CompositeField getCompositeField() {
		return compositeField;
	}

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
		// A missing acknowledgement request is shown as timeout 0. updateModel maps 0 back to "no
		// request", so showing and saving the field leaves the model unchanged.
		if (getSubject().getTransmissionAcknowledge() != null) {
			timeoutFieldField.setDoubleValue(getSubject()
					.getTransmissionAcknowledge().getTimeout());
		} else {
			timeoutFieldField.setDoubleValue(0.);
		}
		// A null canInvalidate is displayed as unchecked.
		if (getSubject().getCanInvalidate() != null) {
			canInvalidateCheckboxField.setValue(getSubject()
					.getCanInvalidate());
		} else {
			canInvalidateCheckboxField.setValue(false);
		}
		// The compatible values are recomputed only after the subject changes and only if its data
		// element has a type. This keeps the values added by "New…" between refreshes.
		if (subjectchangedSinceLastRefresh
				&& getSubject().getDataElement() != null
				&& getSubject().getDataElement().getType() != null) {
			initValueChoiceField.setValueRange(ValueSpecification_ExtendedApi.getAllCompatibleValueSpecifications(getARPackage(),
					getSubject().getDataElement().getType()));
		}
		initValueChoiceField.setValue(getSubject().getInitValue());
		super.refreshFields();
	}

	@Override
	public boolean updateModel(IField field) {
		if (field == timeoutFieldField) {
			// An empty or zero timeout removes the acknowledgement request. Any other value
			// creates the request if it is missing, then stores the timeout. For example, entering
			// 0.5 with no request creates one with timeout 0.5, and clearing the field sets the
			// request to null.
			if (timeoutFieldField.getDoubleValue() == null
					|| timeoutFieldField.getDoubleValue() == 0.) {
				getSubject().setTransmissionAcknowledge(null);
			} else {
				if (getSubject().getTransmissionAcknowledge() == null) {
					getSubject().setTransmissionAcknowledge(
							Autosar3xFactory.eINSTANCE
									.createTransmissionAcknowledgementRequest());
				}
				getSubject().getTransmissionAcknowledge().setTimeout(
						timeoutFieldField.getDoubleValue());
			}
			return true;
		} else if (field == canInvalidateCheckboxField) {
			getSubject().setCanInvalidate(
					canInvalidateCheckboxField.getValue());
			return true;
		} else if (field == initValueChoiceField) {
			getSubject()
					.setInitValue(initValueChoiceField.getValue());
			return true;
		} 
		return super.updateModel(field);
	}

	@Override
	public void setSubject(UnqueuedSenderComSpec subject) {
		if (UnqueuedSenderComSpec.class.isInstance(subject)) {
			super.setSubject(subject);
		}
	}

	/**
	 * The package is resolved from an ARPackage context first, then from a ComponentType context.
	 * Otherwise it comes from the component owning the subject's P port prototype, which needs a
	 * non-null subject with that port set.
	 */
	protected ARPackage getARPackage(){
		if (getControllerContext() instanceof ARPackage){
			return (ARPackage) getControllerContext();
		}
		if (getControllerContext() instanceof ComponentType){
			return ((ComponentType)getControllerContext()).getARPackage();
		}
		return getSubject().getPPortPrototype().getComponentType().getARPackage();
	}
}
