/*
 * Edits an inter-runnable variable's data type, initial value and communication approach through
 * three fields. createFields builds the fields, refreshFields copies the subject into them, and
 * updateModel writes each edited field back. READ_ONLY style blocks those writes and leaves out
 * the type's New… action. Changing the type empties the initial value field, and the initial value
 * is stored by resolving the entered short name in the package returned by getARPackage.
 */
package com.calveria.ab.common30.ui.controller.swcomponent;

import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.swcomponent.datatype.constants.ValueSpecification;
import autosar3x.swcomponent.datatype.datatypes.Datatype;
import autosar3x.swcomponent.swcinternalbehavior.InternalBehavior;
import autosar3x.swcomponent.swcinternalbehavior.interrunnablecommunication.CommunicationApproachType;
import autosar3x.swcomponent.swcinternalbehavior.interrunnablecommunication.InterRunnableVariable;

import com.calveria.ab.common30.ui.controller.ABController;
import com.calveria.ab.common30.ui.controller.ABStyles;
import com.calveria.ab.common30.ui.extendedapi.genericstructure.Identifiable_ExtendedApi;
import com.calveria.ab.common30.ui.extendedapi.swcomponent.DataType_ExtendedApi;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.eclipse.dialogs.CompositeField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.RadioButtonRowField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.swt.actions.Action;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;

public class InterRunnableVariableController extends ABController<InterRunnableVariable> {
	
	protected UiUtil.SortedListField<Datatype>       typeField;
	protected RadioButtonRowField<CommunicationApproachType> communicationApproachField;
	protected TextField                              initialValueField;
	protected CompositeField                         compositeField;

	public InterRunnableVariableController() {
		this(ABStyles.DEFAULT);
	}
	
	public InterRunnableVariableController(int style) {
		this.style = style;
	}
	
	@Override
	public CompositeField createFields() {
		typeField = new UiUtil.SortedListField<Datatype>("Type");

		// Outside READ_ONLY style, the type is mandatory and can be created on the spot. A new
		// type is added, selected and shown, and a cancelled creation is ignored.
		if (!hasStyle(ABStyles.READ_ONLY)) {
			typeField.addMandatoryValidator();

			typeField.setActionExecuter(getActionExecuter());
			
			typeField.addAction(new Action.Stub("New…") {
				@Override
				public void run() {
					try {
						Datatype type = DataType_ExtendedApi.createType(getARPackage());
						if (type != null) {
							typeField.addAndSelectValue(type);
							typeField.refresh(false);
						}

					} catch (OperationCanceledException e) {
						/*
						 * Nothing to do, user cancelled
						 */
					}
				}
			});
		}
		
		// Every type change refreshes the initial value toolbar and empties that field. The
		// listener reads initialValueField when it fires, and by then that field has been assigned
		// below.
		typeField.addPropertyChangeListener(new PropertyChangeListener() {
			@Override
			public void propertyChange(PropertyChangeEvent evt) {
				initialValueField.refreshToolBar();
				initialValueField.setValue("");
			}
		});
		
		initialValueField = DataType_ExtendedApi.createInitValueField(getARPackage(), typeField, style);

		communicationApproachField = new RadioButtonRowField<CommunicationApproachType>("communication approach", CommunicationApproachType.VALUES);
		
		compositeField = new CompositeField("InterrunnableVariable", new IField[] { typeField, initialValueField, communicationApproachField });
		return compositeField;
	}
	
	@Override
	public void refreshFields() {
		// With no subject, the form is disabled and cleared, and the first approach is selected.
		if (getSubject() == null) {
			compositeField.setEnabled(false);

			typeField.setValue(null);
			initialValueField.setValue(null);
			communicationApproachField.setSelectionIndex(0);
		} else {
			compositeField.setEnabled(true);

			typeField.setSelection(subject.getType());
			// The type list is reloaded only when the subject changed. READ_ONLY style shows just
			// the subject's own type; other styles show every Datatype found from the controller
			// context.
			if (subjectchangedSinceLastRefresh) {
				if (hasStyle(ABStyles.READ_ONLY)) {
					List<Datatype> types = new ArrayList<Datatype>();
					types.add(getSubject().getType());
					typeField.setValue(types);
				} else {
					typeField.setValue(ARPackageUtil.getAllElements(getControllerContext(), Datatype.class));
				}
			}
			refreshInitValue();
			
			// The radio index is the numeric value of the subject's approach.
			communicationApproachField.setSelectionIndex(subject.getCommunicationApproach().getValue());
		}
		super.refreshFields();
	}

	
	protected void refreshInitValue() {
		// With no init value in the model, the field is cleared.
		if (getSubject() != null) {
				// The field is enabled only while the subject has a type, and it shows the short
				// name of the init value.
				initialValueField.setEnabled(subject.getType() != null);
				initialValueField.setValue(getSubject().getInitValue() != null
						? getSubject().getInitValue().getShortName() : null);
		}
	}
	
	
	@Override
	public boolean updateModel(IField field) {
		// The base class handles its own fields first, and READ_ONLY style then blocks any other
		// write.
		if (super.updateModel(field)) return true;
		else if (hasStyle(ABStyles.READ_ONLY)) return false;
		else if (field == typeField) {
			// An empty type disables the initial value field. The model receives the type field's
			// selection, which may be null.
			if (typeField.getValue() == null) initialValueField.setEnabled(false);
			else 											 initialValueField.setEnabled(true);
			subject.setType(typeField.getSelection());
			return true;
		} else if (field == initialValueField) {
			// The entered short name is looked up as a ValueSpecification in the package from
			// getARPackage.
			subject.setInitValue(Identifiable_ExtendedApi.getObjectByReference(getARPackage(), initialValueField.getValue(), ValueSpecification.class));
			return true;
		} else if (field == communicationApproachField) {
			subject.setCommunicationApproach(communicationApproachField.getSelection());
			return true;
		}
		return false;
	}
	
	
	/**
	 * Tries the context as a package, then the package of a context that is an InternalBehavior,
	 * then the package of the subject's behavior. It returns null when none of these applies, and
	 * the New… action and the init value lookup then receive null.
	 */
	protected ARPackage getARPackage() {
		if (getControllerContext() instanceof ARPackage)
			return (ARPackage) getControllerContext();
		if (getControllerContext() instanceof InternalBehavior)
			return ((InternalBehavior) getControllerContext()).getARPackage();
		if (getSubject() != null && getSubject().getInternalBehavior() != null && getSubject().getInternalBehavior().getARPackage() != null)
			return getSubject().getInternalBehavior().getARPackage();
		return null;
	}
	
}
