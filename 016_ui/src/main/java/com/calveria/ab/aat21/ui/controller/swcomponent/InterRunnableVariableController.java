/*
 * Edits an InterRunnableVariable's data type, initial value and communication approach in a
 * three-field form. createFields builds the fields, refreshFields copies the subject into them and
 * then calls the superclass, and updateModel offers each change to the superclass first before
 * writing one field back. getARPackage supplies the package in which new types are created and
 * against which the initial-value text is resolved, taken from the controller context or the
 * subject's internal behavior.
 */
package com.calveria.ab.aat21.ui.controller.swcomponent;

import autosar21.genericstructure.infrastructure.autosar.ARPackage;
import autosar21.swcomponent.datatype.constants.ValueSpecification;
import autosar21.swcomponent.datatype.datatypes.Datatype;
import autosar21.swcomponent.internalbehavior.InternalBehavior;
import autosar21.swcomponent.internalbehavior.interrunnablecommunication.CommunicationApproachType;
import autosar21.swcomponent.internalbehavior.interrunnablecommunication.InterRunnableVariable;

import com.calveria.ab.aat21.ui.controller.ABController;
import com.calveria.ab.aat21.ui.controller.ABStyles;
import com.calveria.ab.aat21.ui.extendedapi.genericstructure.Identifiable_ExtendedApi;
import com.calveria.ab.aat21.ui.extendedapi.swcomponent.DataType_ExtendedApi;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.CompositeField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.RadioButtonRowField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.IValueValidator;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;
import com.calveria.swt.actions.Action;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.dialogs.IMessageProvider;

@SuppressWarnings("all")
public class InterRunnableVariableController extends
		ABController<InterRunnableVariable> {

	protected ChoiceField<Datatype> typeField;
	protected RadioButtonRowField<CommunicationApproachType> communicationApproachField;
	protected TextField initialValueField;
	protected CompositeField compositeField;

	public InterRunnableVariableController() {
		this(ABStyles.DEFAULT);
	}

	public InterRunnableVariableController(final int style) {
		this.style = style;
	}

	@Override
	public CompositeField createFields() {
		
		// Type !
		typeField = new ChoiceField<Datatype>("Type") { //$NON-NLS-1$
			// Shows each type as its short name followed by its fully qualified name in brackets.
			public String getText(Datatype d) {
				return d.getShortName() + "   [" //$NON-NLS-1$
						+ IdentifiableUtil21.getFullyQualifiedName(d) + "]"; //$NON-NLS-1$
			}
		};
		// Without READ_ONLY, the type is mandatory and can be created in place. With READ_ONLY,
		// updateModel also refuses edits.
		if (!hasStyle(ABStyles.READ_ONLY)) {
			typeField
					.setValidator((IValueValidator) new NotNullValidator("Type is mandatory", IMessageProvider.ERROR)); //$NON-NLS-1$
			// Creates a type in the current package, adds it to the choice list and selects it; a
			// cancelled creation throws OperationCanceledException, which is caught so the field
			// stays as it was.
			typeField.addAction(new Action.Stub(
					"New\u2026") { //$NON-NLS-1$
						public void run() {
							try {
								Datatype type = DataType_ExtendedApi
										.createType(getARPackage());
								if (type != null) {
									typeField.getValueRange().add(type);
									typeField.setValue(type);
									typeField.refresh(false);
								}
							} catch (final OperationCanceledException e) {
							}
						}
					});
		}
		// Si on change le type, on invalide la valeur initiale
		typeField.addPropertyChangeListener(new PropertyChangeListener() {
			// initialValueField is assigned below, after this listener is added; the listener only
			// reads it when a change event fires.
			public void propertyChange(PropertyChangeEvent evt) {
				initialValueField.refreshToolBar();
				initialValueField.setValue(""); //$NON-NLS-1$
			}
		});

		// La valeur initiale
		initialValueField = DataType_ExtendedApi.createInitValueField(
				getARPackage(), typeField, style);

		// Méthode de communication interRunnable (Approche de communication)
		communicationApproachField = new RadioButtonRowField<CommunicationApproachType>(
				"communication approach", //$NON-NLS-1$
				CommunicationApproachType.VALUES);

		compositeField = new CompositeField("InterrunnableVariable",  //$NON-NLS-1$
				new IField[] { typeField, initialValueField,
						communicationApproachField });

		return compositeField;
	}

	public void refreshFields() {
		if (getSubject() == null) {
			compositeField.setEnabled(false);
			typeField.setValue(null);
			initialValueField.setValue(null);
			communicationApproachField.setSelectionIndex(0);
		} else {
			compositeField.setEnabled(true);
			typeField.setValue(subject.getType());
			// The list of all Datatypes in the context is rebuilt only when the subject changed
			// since the last refresh, so types added through the New action stay listed while the
			// same subject is shown.
			if (subjectchangedSinceLastRefresh) {
				typeField
						.setValueRange(ARPackageUtil.getAllElements(
								getControllerContext(), Datatype.class));
			}
			refreshInitValue();
			// The enum's integer value is used as the radio index, so the button order must match
			// the values of CommunicationApproachType.VALUES.
			communicationApproachField
					.setSelectionIndex(subject
							.getCommunicationApproach().getValue());
		}
		super.refreshFields();
	}

	protected void refreshInitValue() {
		// Without an init value, the field is cleared.
		if (getSubject() != null) {
			// An initial value is only editable once a type is set.
			initialValueField
					.setEnabled(subject.getType() != null);
			initialValueField.setValue(getSubject().getInitValue() != null
					? getSubject().getInitValue().getShortName() : null);
		}
	}

	public boolean updateModel(IField field) {
		// The superclass handles its own fields first; READ_ONLY style then refuses every edit
		// here.
		if (super.updateModel(field)) return true;
		if (hasStyle(ABStyles.READ_ONLY)) return false;
		if (field == typeField) {
			if (typeField.getValue() == null)
				initialValueField.setEnabled(false);
			else
				initialValueField.setEnabled(true);
			subject.setType(typeField
					.getValue());
			return true;
		} else if (field == initialValueField) {
			// The text is looked up as a reference to a ValueSpecification relative to
			// getARPackage().
			subject
					.setInitValue(Identifiable_ExtendedApi
							.getObjectByReference(getARPackage(), initialValueField
									.getValue(), ValueSpecification.class));
			return true;
		} else if (field == communicationApproachField) {
			subject
					.setCommunicationApproach(communicationApproachField
							.getSelection());
			return true;
		} else
			return false;
	}

	/**
	 * Tries, in order, a package context, the package of a behavior context, then the package of
	 * the subject's behavior; null if none applies.
	 */
	protected ARPackage getARPackage() {
		if (getControllerContext() instanceof ARPackage)
			return (ARPackage) getControllerContext();
		if (getControllerContext() instanceof InternalBehavior)
			return ((InternalBehavior) getControllerContext()).getARPackage();
		if (getSubject() != null && getSubject().getInternalBehavior() != null && getSubject().getInternalBehavior().getARPackage() != null) {
			return getSubject().getInternalBehavior().getARPackage();
		}
		return null;
	}
}
