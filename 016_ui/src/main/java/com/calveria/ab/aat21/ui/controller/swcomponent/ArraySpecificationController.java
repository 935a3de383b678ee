/*
 * Edits the value list of an array specification. Each entry is shown through PrintService, and
 * standard actions add New, Remove and Up/Down buttons. New is offered only when the subject's
 * type is an ArrayType with an element. It opens a dialog that edits a default value for the
 * element type through an identifiable controller and a value-specification controller together.
 * The value is inserted on OK and deleted on cancel. Every action edits the subject's element list
 * directly and then calls refreshValuesListField, which reloads the list and, after a subject
 * change, installs a validator built from the array type.
 */
package com.calveria.ab.aat21.ui.controller.swcomponent;

import autosar21.swcomponent.datatype.constants.ArraySpecification;
import autosar21.swcomponent.datatype.constants.ValueSpecification;
import autosar21.swcomponent.datatype.datatypes.ArrayType;
import autosar21.swcomponent.datatype.datatypes.Datatype;

import com.calveria.ab.aat21.ui.controller.genericstructure.IdentifiableController;
import com.calveria.ab.aat21.ui.controller.ABCompoundController;
import com.calveria.ab.aat21.ui.controller.ABController;
import com.calveria.ab.aat21.ui.extendedapi.genericstructure.Identifiable_ExtendedApi;
import com.calveria.ab.aat21.ui.extendedapi.swcomponent.ValueSpecification_ExtendedApi;
import com.calveria.ab.common.ui.dialogs.ABControllerDialog;
import com.calveria.ab.common.ui.dialogs.fields.ListFieldStandardActions;
import com.calveria.ab.common21.print.PrintService;
import com.calveria.eclipse.dialogs.CompositeField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.ListField;

import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jface.window.Window;

public class ArraySpecificationController extends ABController<ArraySpecification> {

	protected ListField<ValueSpecification> valuesListField;
	protected CompositeField compositeField;

	@Override
	public CompositeField createFields() {

		valuesListField = new ListField<ValueSpecification>("Values") {
			@Override
			public String getText(ValueSpecification element) {
				return PrintService.instance.print(element);
			}
		};

		valuesListField.setActionExecuter(this.getActionExecuter());
		new ListFieldStandardActions<ValueSpecification>(valuesListField) {
			@Override
			public boolean canNew() {
				// Enabled only with a subject whose type is an ArrayType that has an element,
				// because execNew reads the element's type without further checks.
				if (getSubject() != null && getSubject().getType() != null) {
					return (getSubject().getType() instanceof ArrayType)
							&& ((ArrayType) getSubject().getType()).getElement() != null;
				} else {
					return false;
				}
			}

			@Override
			public void execNew() {
				ABCompoundController<ValueSpecification> compoundController = new ABCompoundController<ValueSpecification>(
				// controller for basic Identifiable, contains name and shortName
						new IdentifiableController(),
						// controller for ValueSpecification
						new ValueSpecificationController());
				compoundController.setContext(getControllerContext());
				compoundController.setActionExecuter(getActionExecuter());

				ArrayType pTheType = (ArrayType) getSubject().getType();

				Datatype pTheElementType = pTheType.getElement().getType();

				String pTitle = "Create a " + PrintService.instance.print(pTheElementType);
				ABControllerDialog dialog = new ABControllerDialog(pTitle, compoundController);

				ValueSpecification newVS = ValueSpecification_ExtendedApi.createDefaultValueSpecificationFor(pTheElementType);
				// The default short name uses the current element count. For example, a subject
				// named "Arr" with 2 values gives "Arr_e2".
				newVS.setShortName(getSubject().getShortName() + "_e" + getSubject().getElements().size());

				dialog.setSubject(newVS);
				if (dialog.open() == Window.OK) {
					// The value is inserted at the position chosen by the standard actions and
					// then selected in the list.
					getSubject().getElements().add(newInsertionIndex(), compoundController.getSubject());
					list.setSelection(compoundController.getSubject());
				} else {
					// On cancel the draft value is deleted through EcoreUtil so it does not linger
					// in the model.
					EcoreUtil.delete(newVS);
				}

				refreshValuesListField();
			}

			@Override
			public void execMove(int direction) {
				ValueSpecification selectedVS = list.getSelection();
				// The index comes from the displayed list, which refreshValuesListField sets to
				// the subject's element list. Index 2 moved with direction -1 targets 1: the value
				// is removed at 2 and re-added at 1.
				int iNewIndex = list.getValue().indexOf(selectedVS);
				int iNewTarget = iNewIndex + direction;

				ValueSpecification iValue = getSubject().getElements().remove(iNewIndex);
				getSubject().getElements().add(iNewTarget, iValue);

				updateActions();
				refreshValuesListField();
			}

			@Override
			public void execRemove() {
				// Removal goes by the selected value's position in the displayed list, so it stays
				// in step with the subject's elements.
				int index = list.getValue().indexOf(list.getSelection());
				getSubject().getElements().remove(index);
				updateActions();
				refreshValuesListField();
			}
		}.addNewButton().addRemoveButton().addUpDownButtons();

		compositeField = new CompositeField("ArrayLiteral", valuesListField);
		return compositeField;
	}
	
	@Override
	public void refreshFields() {
		// Without a subject the form is disabled and cleared. refreshValuesListField would
		// otherwise dereference the null subject.
		if (getSubject() == null) {
			compositeField.setEnabled(false);
			valuesListField.setValue(null);
		}
		else {
			refreshValuesListField();

		}
	}
	
	protected void refreshValuesListField() {
		compositeField.setEnabled(true);
		valuesListField.setValue(getSubject().getElements());

		// The validator is rebuilt only after a subject change, and only when the type is an
		// ArrayType.
		if (subjectchangedSinceLastRefresh == true && getSubject().getType() instanceof ArrayType) {
			valuesListField.setValidator(ValueSpecification_ExtendedApi.createArraySpecificationValueValidator((ArrayType) getSubject().getType()));
		}
	}

	@Override
	public boolean updateModel(IField field) {
		// List edits are already applied by the actions, so a list change only refreshes and
		// reports no model update.
		if (field == valuesListField) {
			refreshValuesListField();
			return false;
		}
		return false;
	}


	@Override
	public void setSubject(ArraySpecification subject) {
		// isInstance is false for null, so a null subject is ignored and the previous subject
		// stays set.
		if (ArraySpecification.class.isInstance(subject)) {
			super.setSubject(subject);
		}
	}
	

}
