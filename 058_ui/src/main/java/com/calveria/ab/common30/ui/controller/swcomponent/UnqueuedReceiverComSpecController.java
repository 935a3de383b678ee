/*
 * Edits an UnqueuedReceiverComSpec through a composite of two numeric text fields and an
 * init-value choice. createFields builds the fields once and must run before the refresh methods,
 * because those methods write into the fields it assigns. refreshFields copies the subject's
 * values into the fields, and updateModel writes one edited field back to the subject, passing any
 * field it does not own to the superclass. The init-value choice lists the compatible value
 * specifications found in the package that getARPackage resolves. Its "New…" action creates a new
 * constant in that same package through a nested dialog.
 */
package com.calveria.ab.common30.ui.controller.swcomponent;

import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.swcomponent.communication.UnqueuedReceiverComSpec;
import autosar3x.swcomponent.components.ComponentType;
import autosar3x.swcomponent.datatype.constants.ValueSpecification;
import autosar3x.swcomponent.datatype.datatypes.Datatype;

import com.calveria.ab.common.ui.dialogs.ABControllerDialog;
import com.calveria.ab.common30.print.PrintService;
import com.calveria.ab.common30.ui.controller.ABCompoundController;
import com.calveria.ab.common30.ui.controller.ABController;
import com.calveria.ab.common30.ui.controller.genericstructure.IdentifiableController;
import com.calveria.ab.common30.ui.extendedapi.swcomponent.ValueSpecification_ExtendedApi;
import com.calveria.ab.common30.ui.treeitems.DialogUtils;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.CompositeField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.swt.actions.Action;

import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jface.window.Window;

/**
 * Controller for {@link autosar3x.swcomponent.communication.UnqueuedReceiverComSpec},
 * displaying a {@link CompositeField}.
 */
public class UnqueuedReceiverComSpecController extends
		ABController<UnqueuedReceiverComSpec> {
	protected TextField aliveTimeoutFieldField;
	protected TextField resyncTimeFieldField;
	protected ChoiceField<ValueSpecification> initValueChoiceField;
	protected CompositeField compositeField;

	public UnqueuedReceiverComSpecController() {
		super();
	}

	@Override
	public CompositeField createFields() {
		aliveTimeoutFieldField = new TextField("Alive Timeout");
		aliveTimeoutFieldField.setValidator(DialogUtils
				.getNonZeroPositiveDoubleValidator());
		resyncTimeFieldField = new TextField("Resync Time");
		resyncTimeFieldField.setValidator(DialogUtils
				.getNonZeroPositiveDoubleValidator());
		// Each ValueSpecification in the choice is labelled with the text PrintService produces
		// for it.
		initValueChoiceField=new ChoiceField<ValueSpecification>("Init Value"){
			public String getText(ValueSpecification element) {
				return PrintService.instance.print(element);
			}
		};
		initValueChoiceField.setActionExecuter(getActionExecuter());
		initValueChoiceField.addAction(new Action.Stub("New\u2026") {
			public int getVisibility() {
				// The action is enabled only when the subject's data element has a type, because
				// run() needs that type both for the dialog title and to build the default value.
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
				controller.setActionExecuter(getActionExecuter());
				// The namespace is the package that will receive the new constant on OK.
				controller.setNamespace(getARPackage());
				Datatype selectedDataType = getSubject()
						.getDataElement().getType();
				ABControllerDialog dialog = new ABControllerDialog(
						"Create a " + PrintService.instance.print(selectedDataType) + " Value",
						controller);
				// A default value for the data type is created before the dialog opens and becomes
				// the dialog's subject, so the user edits this object in place.
				ValueSpecification anonymousSpecification = ValueSpecification_ExtendedApi
						.createDefaultValueSpecificationFor(selectedDataType);
				dialog.setSubject(anonymousSpecification);
				if (dialog.open() == Window.OK) {
					// On OK, the constant wrapper takes the short name entered in the dialog and
					// is added to the package. The edited value is then added to the choice range
					// and selected, so that updateModel's range check accepts it.
					anonymousSpecification.getConstantSpecification()
							.setShortName(
									controller.getSubject().getShortName());
					getARPackage().getElements().add(
							anonymousSpecification.getConstantSpecification());
					initValueChoiceField.getValueRange().add(
							controller.getSubject());
					initValueChoiceField.setValue(controller.getSubject());
					initValueChoiceField.refresh(true);
				} else {
					// On cancel, the constant wrapper (if one exists) and the default value are
					// both removed with EcoreUtil.delete, so nothing created for the dialog stays
					// in the model.
					if (anonymousSpecification.getConstantSpecification()!=null){
						EcoreUtil.delete(anonymousSpecification.getConstantSpecification());
					}
					// dispose of the anonymousSpecification
					EcoreUtil.delete(anonymousSpecification);
				}
			}
		});

		compositeField = new CompositeField("UnqueuedSenderComSpec",
				new IField[] { aliveTimeoutFieldField, resyncTimeFieldField,
						initValueChoiceField });
		return compositeField;
	}

	public CompositeField getCompositeField() {
		return compositeField;
	}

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
		// The range is rebuilt only when the subject has changed since the last refresh and its
		// data element has a type. Otherwise the earlier range is kept, including any values added
		// by "New…".
		if ( subjectchangedSinceLastRefresh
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
		// Each branch handles one field and returns true. The init value is written only when the
		// selected value is in the current range; any other case falls through to the superclass.
		if (field == aliveTimeoutFieldField) {
			getSubject().setAliveTimeout(
					aliveTimeoutFieldField.getDoubleValue());
			return true;
		} else if (field == resyncTimeFieldField) {
			getSubject().setResyncTime(resyncTimeFieldField.getDoubleValue());
			return true;
		} else if (field == initValueChoiceField
				&& initValueChoiceField.getValueRange() != null
				&& initValueChoiceField.getValueRange().contains(
						initValueChoiceField.getValue())) {
			getSubject()
					.setInitValue(initValueChoiceField.getValue());
			return true;
		}
		return super.updateModel(field);
	}

	@Override
	public void setSubject(UnqueuedReceiverComSpec subject) {
		// isInstance is false for null and for other types, so such calls are ignored and the
		// previous subject stays.
		if (UnqueuedReceiverComSpec.class.isInstance(subject)) {
			super.setSubject(subject);
		}
	}

	/**
	 * The package is resolved in this order: a context that is an ARPackage, then a ComponentType
	 * context's package, then the package of the component that owns the subject's port prototype.
	 * The last step needs a subject with a port and a component type.
	 */
	protected ARPackage getARPackage(){
		if (getControllerContext() instanceof ARPackage){
			return (ARPackage) getControllerContext();
		}
		if (getControllerContext() instanceof ComponentType){
			return ((ComponentType)getControllerContext()).getARPackage();
		}
		return getSubject().getRPortPrototype().getComponentType().getARPackage();
	}
}
