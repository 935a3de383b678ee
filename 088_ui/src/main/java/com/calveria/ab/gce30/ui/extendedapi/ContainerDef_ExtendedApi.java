/*
 * Builds new parameter-definition containers from what the user enters in a create dialog. Each
 * factory method sets up several fields: a short-name field given the identifiables of the passed
 * parent, a lower and upper multiplicity pair, and check boxes. It then opens the dialog through
 * the supplied toolkit and, once the dialog returns, copies the field values into a fresh EMF
 * object made by the ecucparameterdef factory. The two methods differ in the element type they
 * create and in the multiple-configuration check box, which only the parameter-configuration
 * variant offers. The returned object is not attached to any parent here.
 */
package com.calveria.ab.gce30.ui.extendedapi;

import autosar3x.ecucparameterdef.ChoiceContainerDef;
import autosar3x.ecucparameterdef.EcucparameterdefFactory;
import autosar3x.ecucparameterdef.ParamConfContainerDef;
import autosar3x.ecucparameterdef.ParamConfMultiplicity;

import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common30.ui.treeitems.DialogUtils;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.ab.gce.ui.messages.GceUIMessages;
import com.calveria.eclipse.dialogs.CheckBoxField;
import com.calveria.eclipse.dialogs.CompositeField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.ValueValidator;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.dialogs.IMessageProvider;

public class ContainerDef_ExtendedApi {

	/**
	 * containerDef is read only to collect its identifiables for the short-name field; the new
	 * definition is neither added to it nor linked to it.
	 */
	public static ParamConfContainerDef createParamConfContainerDef(
			ParamConfMultiplicity containerDef, DialogToolkit dialogUtil)
			throws OperationCanceledException {

		final TextField fShortName = UiUtil.createShortNameTextField(null,
				IdentifiableUtil30.getIdentifiables(containerDef));

		final TextField fLowerMultiplicity = new TextField(
				"Lower Multiplicity", "0"); //$NON-NLS-1$ //$NON-NLS-2$
		final TextField fUpperMultiplicity = new TextField(
				"Upper Multiplicity", "1"); //$NON-NLS-1$ //$NON-NLS-2$

		// The value "*" is accepted as an unbounded upper limit. Any other value goes to
		// DialogUtils.getIntegerValidator with a minimum taken from the lower field. For example,
		// lower 3 gives getIntegerValidator(3), while lower 0 gives getIntegerValidator(1).
		final ValueValidator<String> multiplicityValidator = new ValueValidator<String>(
				"Upper Multiplicity must be greater or equals to Lower Multiplicity and strictly positive", IMessageProvider.ERROR) { //$NON-NLS-1$
			@Override
			public boolean isValid(final String value) {
				if ("*".equals(value)) { //$NON-NLS-1$
					return true;
				}
				// The lower bound is read each time validation runs, so the check follows whatever
				// is currently typed in the lower field.
				Integer min = fLowerMultiplicity.getIntegerValue();
				// Raising a zero lower bound to one keeps the upper multiplicity strictly
				// positive, as the error message requires, even when zero instances are allowed.
				if (min == 0) {
					min = 1;
				}
				return DialogUtils.getIntegerValidator(min).isValid(value);
			}
		};
		// The lower field only gets the minimum of 0; its relation to the upper value is checked
		// on the upper field alone.
		fLowerMultiplicity.setValidator(DialogUtils.getIntegerValidator(0));
		fUpperMultiplicity.setValidator(multiplicityValidator);

		// The two multiplicity fields are grouped in one unlabelled composite so they appear
		// together as a range in the dialog.
		final CompositeField fRange = new CompositeField("", //$NON-NLS-1$
				new IField[] { fLowerMultiplicity, fUpperMultiplicity });
		final CheckBoxField fPostBuild = new CheckBoxField(
				"Post build changeable", false); //$NON-NLS-1$
		final CheckBoxField fMultiConfigContainer = new CheckBoxField(
				"Multiple configuration container", false); //$NON-NLS-1$

		// The field values are only read after this call returns. Every setter below therefore
		// uses what the user confirmed, not the initial values "0" and "1".
		dialogUtil
				.openDialog(
						DialogToolkit.CREATE_DLG,
						GceUIMessages.createParameterContainerDefinition,
						new IField[] { fShortName, fRange, fPostBuild,
								fMultiConfigContainer });

		ParamConfContainerDef paramConfContainerDef = EcucparameterdefFactory.eINSTANCE
				.createParamConfContainerDef();
		paramConfContainerDef.setShortName(fShortName.getValue());
		// This runs after setShortName, so it sees the name the user chose rather than an empty
		// one.
		IdentifiableUtil30.computeIdentifiers(paramConfContainerDef);
		// Multiplicities are stored as the raw field text, so an upper limit of "*" is kept as
		// that string.
		paramConfContainerDef.setLowerMultiplicity(fLowerMultiplicity.getValue());
		paramConfContainerDef.setUpperMultiplicity(fUpperMultiplicity.getValue());
		paramConfContainerDef.setPostBuildChangeable(fPostBuild.getValue());
		paramConfContainerDef
				.setMultipleConfigurationContainer(fMultiConfigContainer
						.getValue());

		return paramConfContainerDef;
	}

	/**
	 * Same flow as the parameter-configuration variant, but the dialog has no
	 * multiple-configuration check box and a choice container definition is created.
	 */
	public static ChoiceContainerDef createChoiceContainerDef(
			ParamConfMultiplicity containerDef, DialogToolkit dialogUtil)
			throws OperationCanceledException {

		final TextField fShortName = UiUtil.createShortNameTextField(null,
				IdentifiableUtil30.getIdentifiables(containerDef));

		final TextField fLowerMultiplicity = new TextField(
				"Lower Multiplicity", "0"); //$NON-NLS-1$ //$NON-NLS-2$
		final TextField fUpperMultiplicity = new TextField(
				"Upper Multiplicity", "1"); //$NON-NLS-1$ //$NON-NLS-2$

		// Same rule as the other method: "*" or an integer of at least the lower bound, with a
		// lower bound of 0 treated as 1.
		final ValueValidator<String> multiplicityValidator = new ValueValidator<String>(
				"Upper Multiplicity must be greater or equals to Lower Multiplicity and strictly positive", IMessageProvider.ERROR) { //$NON-NLS-1$
			@Override
			public boolean isValid(final String value) {
				if ("*".equals(value)) { //$NON-NLS-1$
					return true;
				}
				Integer min = fLowerMultiplicity.getIntegerValue();
				if (min == 0) {
					min = 1;
				}
				return DialogUtils.getIntegerValidator(min).isValid(value);
			}
		};

		fLowerMultiplicity.setValidator(DialogUtils.getIntegerValidator(0));
		fUpperMultiplicity.setValidator(multiplicityValidator);

		final CompositeField fRange = new CompositeField("", //$NON-NLS-1$
				new IField[] { fLowerMultiplicity, fUpperMultiplicity });
		final CheckBoxField fPostBuild = new CheckBoxField(
				"Post build changeable", false); //$NON-NLS-1$

		dialogUtil
				.openDialog(
						DialogToolkit.CREATE_DLG,
						GceUIMessages.createChoiceContainerDefinition,
						new IField[] { fShortName, fRange, fPostBuild });

		ChoiceContainerDef choiceContainerDef = EcucparameterdefFactory.eINSTANCE
				.createChoiceContainerDef();
		choiceContainerDef.setShortName(fShortName.getValue());
		IdentifiableUtil30.computeIdentifiers(choiceContainerDef);
		choiceContainerDef.setLowerMultiplicity(fLowerMultiplicity.getValue());
		choiceContainerDef.setUpperMultiplicity(fUpperMultiplicity.getValue());
		choiceContainerDef.setPostBuildChangeable(fPostBuild.getValue());

		return choiceContainerDef;
	}

}
