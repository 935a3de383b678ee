package com.calveria.ab.gce30.ui.controller.bswmodule;

import autosar3x.bswmodule.bswinterfaces.BswCallType;
import autosar3x.bswmodule.bswinterfaces.BswExecutionContext;
import autosar3x.bswmodule.bswinterfaces.BswModuleEntry;
import autosar3x.commonstructure.serviceprocesstask.SwServiceImplPolicyEnum;
import autosar3x.commonstructure.serviceprocesstask.SwServiceProps;
import autosar3x.commonstructure.serviceprocesstask.SwServiceReentranceEnum;
import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common30.ui.controller.ABController;
import com.calveria.ab.common30.ui.controller.ABStyles;
import com.calveria.eclipse.dialogs.CheckBoxField;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.CompositeField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.SectionField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.TextWithRadixChooserField;

/**
 * Class BswModuleEntryController (Autosar object controller class)
 * <br>Autosar Object controlled by this class: {@link BswModuleEntry}
 */
public class BswModuleEntryController extends ABController<BswModuleEntry> {

	// some field declarations
	protected ChoiceField<BswCallType> callTypeField;
	protected ChoiceField<BswExecutionContext> executionContextField;
	protected CheckBoxField isSynchronousField;
	protected TextField serviceIdField;
	protected ChoiceField<SwServiceImplPolicyEnum> servicePolicyField;
	protected ChoiceField<SwServiceReentranceEnum> serviceReentranceField;
	protected TextField returnValueShortName;
	protected TextField returnValueLongName;

	/**
	 * Create a controller with the initial style.
	 */
	public BswModuleEntryController() {
		// Default style is 16.
		this(ABStyles.DEFAULT);
	}

	/**
	 * Create a controller with the indicated style.
	 * 
	 * @param style The initial style.
	 */
	public BswModuleEntryController(int style) {
		super();
		// The style is assigned only after the superclass constructor has run.
		this.style = style;
	}

	public CompositeField createFields() {

		// creates the choice field for the field Call Type
		callTypeField = new ChoiceField<BswCallType>("Call Type", null, BswCallType.VALUES);
		installAutosarDocumentation(callTypeField, BswModuleEntry.class, "callType");

		// creates the choice field for the field Execution Context
		executionContextField = new ChoiceField<BswExecutionContext>("Execution Context", null, BswExecutionContext.VALUES);
		installAutosarDocumentation(executionContextField, BswModuleEntry.class, "executionContext");

		// creates the check button field for the field Is Synchronous
		isSynchronousField = new CheckBoxField("Is Synchronous");
		installAutosarDocumentation(isSynchronousField, BswModuleEntry.class, "isSynchronous");

		// creates the text field for the field Service Id
		serviceIdField = new TextWithRadixChooserField("Service Id");
		installAutosarDocumentation(serviceIdField, BswModuleEntry.class, "serviceId");

		// groups the fields in a section field
		SectionField entryCharacteristicsSection = new SectionField("Entry Characteristics", new IField[] {
				callTypeField,
				executionContextField,
				isSynchronousField,
				serviceIdField,
		});

		// creates the choice field for the field Service Policy
		servicePolicyField = new ChoiceField<SwServiceImplPolicyEnum>("Service Policy", null, SwServiceImplPolicyEnum.VALUES);
		installAutosarDocumentation(servicePolicyField, SwServiceProps.class, "swImplPolicy");

		// creates the choice field for the field Service Reentrance
		serviceReentranceField = new ChoiceField<SwServiceReentranceEnum>("Service Reentrance", null, SwServiceReentranceEnum.VALUES);
		installAutosarDocumentation(serviceReentranceField, SwServiceProps.class, "swServiceReentrance");
		// Reentrance may be left empty; updateModel treats a null choice as clearing the
		// attribute.
		serviceReentranceField.setOptional(true);

		// groups the fields in a section field
		SectionField propertiesSection = new SectionField("Properties", new IField[] {
				servicePolicyField,
				serviceReentranceField,
		});
		// Both fields in this section edit the entry's SwServiceProps, not the entry itself.
		propertiesSection.setDescription("This section allows assigning SwServiceProps attributes");

		// build and return the main composite field
		return new CompositeField("Common Settings", new IField[] {
				entryCharacteristicsSection,
				propertiesSection,
		});
	}

	/**
	 * Refresh all fields
	 */
	@Override
	public void refreshFields() {
		if (subject == null)
			return;
		callTypeField.setValue(
				subject.getCallType() == null?
						null:
							subject.getCallType());
		executionContextField.setValue(
				subject.getExecutionContext() == null?
						null:
							subject.getExecutionContext());
		// An unset isSynchronous shows as unchecked. Once the box changes, the checkbox value is
		// stored, so an unset flag becomes an explicit value.
		isSynchronousField.setValue(
				subject.getIsSynchronous() == null?
						false:
							subject.getIsSynchronous());
		serviceIdField.setIntegerValue(
				subject.getServiceId() == null?
						null:
							subject.getServiceId());
		// Each service choice shows null when the entry has no SwServiceProps or the attribute is
		// unset.
		servicePolicyField.setValue(
				subject.getSwServiceProps() != null && subject.getSwServiceProps().getSwImplPolicy() != null?
						subject.getSwServiceProps().getSwImplPolicy():
							null);
		serviceReentranceField.setValue(
				subject.getSwServiceProps() != null && subject.getSwServiceProps().getSwServiceReentrance() != null?
						subject.getSwServiceProps().getSwServiceReentrance():
							null);
		// The superclass refresh runs last, after the fields hold the entry's values.
		super.refreshFields();
	}

	/**
	 * Update Model
	 * (as each Field value is changed, this method is including if
	 * field is controlled by this controller)
	 * @param field Changed field
	 * @return boolean <code>true</code> if changed field is an 
	 * element of this controller
	 */
	@SuppressWarnings("unchecked")
	@Override
	public boolean updateModel(IField field) {
		// Fields the superclass handles take precedence over this controller's own fields.
		if (super.updateModel(field))
			return true;
		// With style 32, no edit is written to the entry.
		if (hasStyle(ABStyles.READ_ONLY))
			return false;
		if (field == callTypeField) {
			subject.setCallType(callTypeField.getValue());
			return true;
		}
		if (field == executionContextField) {
			subject.setExecutionContext(executionContextField.getValue());
			return true;
		}
		if (field == isSynchronousField) {
			subject.setIsSynchronous(isSynchronousField.getValue());
			return true;
		}
		if (field == serviceIdField) {
			subject.setServiceId(serviceIdField.getIntegerValue());
			return true;
		}
		if (field == servicePolicyField) {
			// SwServiceProps is created on demand, so a policy can be stored on an entry that had
			// none. The props are created even when the chosen policy is null.
			if (subject.getSwServiceProps() == null)
				subject.setSwServiceProps(Autosar3xFactory.eINSTANCE.createSwServiceProps());
			subject.getSwServiceProps().setSwImplPolicy(servicePolicyField.getValue());
			return true;
		}
		if (field == serviceReentranceField) {
			// A non-null reentrance creates SwServiceProps if needed. A null choice only clears
			// the attribute on existing props and never creates props just to hold null.
			if (serviceReentranceField.getValue() != null) {
				if (subject.getSwServiceProps() == null)
					subject.setSwServiceProps(Autosar3xFactory.eINSTANCE.createSwServiceProps());
				subject.getSwServiceProps().setSwServiceReentrance(serviceReentranceField.getValue());
			} else {
				if (subject.getSwServiceProps() != null)
					subject.getSwServiceProps().setSwServiceReentrance(null);
			}
			return true;
		}
		return false;
	}

	/**
	 * Only an ARPackage context yields a package; any other context returns null.
	 */
	protected ARPackage getARPackage() {
		if (getControllerContext() instanceof ARPackage)
			return (ARPackage) getControllerContext();
		return null;
	}

}
