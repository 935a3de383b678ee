/*
 * Edits the element values of an ArraySpecification as an ordered list, each shown through
 * PrintService. The list's New, Remove and Up/Down actions change the subject's element list
 * directly and then call refreshValuesListField to reload the list from it, so updateModel writes
 * nothing itself. New elements are built in a nested dialog that pairs an IdentifiableController
 * with a ValueSpecificationController. That dialog starts from a default value for the array's
 * element type.
 */
package com.calveria.ab.common30.ui.controller.swcomponent;

import autosar3x.swcomponent.datatype.constants.ArraySpecification;
import autosar3x.swcomponent.datatype.constants.ValueSpecification;
import autosar3x.swcomponent.datatype.datatypes.ArrayType;
import autosar3x.swcomponent.datatype.datatypes.Datatype;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common.ui.dialogs.ABControllerDialog;
import com.calveria.ab.common.ui.dialogs.fields.ListFieldStandardActions;
import com.calveria.ab.common30.print.PrintService;
import com.calveria.ab.common30.ui.controller.ABCompoundController;
import com.calveria.ab.common30.ui.controller.ABController;
import com.calveria.ab.common30.ui.controller.genericstructure.IdentifiableController;
import com.calveria.ab.common30.ui.extendedapi.swcomponent.ValueSpecification_ExtendedApi;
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
				String result =PrintService.instance.print(element);
				return result;
			}
		};
		valuesListField.setActionExecuter(getActionExecuter());
		
		new ListFieldStandardActions<ValueSpecification>(valuesListField){

			// This check also needs a non-null subject and ArrayElement, because execNew reads the
			// element's type without checking.
			public boolean canNew() {
				// can only add new element if the array type is a arrayType.
				//
				// We can't allow to add an typed element in an typed element.
				return ArraySpecificationController.this.getSubject() != null && ArraySpecificationController.this.getSubject().getType() != null &&  ArraySpecificationController.this.getSubject().getType()instanceof ArrayType
						&& ((ArrayType) ArraySpecificationController.this.getSubject().getType()).getElement() != null;
				
			}
			
			public void execNew() {
				final ABCompoundController<ValueSpecification> controller=new ABCompoundController<ValueSpecification>(new IdentifiableController(),new ValueSpecificationController());
				controller.setContext(ArraySpecificationController.this.getControllerContext());
				controller.setActionExecuter(ArraySpecificationController.this.getActionExecuter());
				ArrayType type = (ArrayType) ArraySpecificationController.this.getSubject().getType();
				Datatype elementType = type.getElement().getType();
				String title = "Create a " + PrintService.instance.print(elementType);
				ABControllerDialog dialog=new ABControllerDialog(title,controller);
				ValueSpecification subject = ValueSpecification_ExtendedApi.createDefaultValueSpecificationFor(elementType);
				// Names the new value after the array and its current element count; for example,
				// short name arr with 3 elements gives arr_e3.
				subject.setShortName(ArraySpecificationController.this.getSubject().getShortName() + "_e" + ArraySpecificationController.this.getSubject().getElements().size());
				dialog.setSubject(subject);
			
				// On OK the edited value is inserted at newInsertionIndex and selected. On cancel
				// the default value is removed with EcoreUtil.delete, which also clears references
				// to it.
				if(dialog.open()==Window.OK){
					ArraySpecificationController.this.getSubject().getElements().add(newInsertionIndex(),controller.getSubject());
					this.list.setSelection(controller.getSubject());
				}else{
					EcoreUtil.delete(subject);
				}
				refreshValuesListField();
			}
			
			@Override
			public void execMove(int direction) {
				ValueSpecification selection=this.list.getSelection();
				// Positions come from the list's value, which refreshValuesListField sets to the
				// subject's own element list, so they index the model directly. For example, i=2
				// with direction -1 removes index 2 and reinserts the value at 1.
				int i=this.list.getValue().indexOf(selection);
				int j=i+direction;
				ValueSpecification iValue=ArraySpecificationController.this.getSubject().getElements().remove(i);
				ArraySpecificationController.this.getSubject().getElements().add(j,iValue);
				updateActions();
				refreshValuesListField();
			}
			@Override
			public void execRemove() {
				// Removes the model element at the selection's index, then updates the actions and
				// reloads the list.
				ArraySpecificationController.this.getSubject().getElements().remove(this.list.getValue().indexOf(this.list.getSelection()));
				updateActions();
				refreshValuesListField();
			}
		}
		.addNewButton()
		.addRemoveButton()
		.addUpDownButtons()
		;
		compositeField = new CompositeField("ArrayLiteral", new IField[] {
				valuesListField });

		return compositeField;
	}

	@Override
	public void refreshFields() {
		// Without a subject the whole page is disabled and the list is emptied.
		if (getSubject() == null) {
			compositeField.setEnabled(false);
			valuesListField.setValue(null);
		} else {
			refreshValuesListField();
		}
	}
	
	protected void refreshValuesListField(){
		compositeField.setEnabled(true);
		valuesListField.setValue(getSubject().getElements());
		// The validator built from the ArrayType is replaced only when the subject changed since
		// the last refresh and its type is an ArrayType.
		if(subjectchangedSinceLastRefresh && getSubject().getType() instanceof ArrayType){
			valuesListField.setValidator(ValueSpecification_ExtendedApi.createArraySpecificationValueValidator((ArrayType)getSubject().getType()));
		}
		
		
	}

	/**
	 * List edits have already reached the model through the actions, so this only reloads the list
	 * and reports no change.
	 */
	@Override
	public boolean updateModel(IField field) {
		if (field == valuesListField) {
			refreshValuesListField();
			return false;
		}
	return false;
	}

	/**
	 * isInstance is false for null, so a null subject is ignored and the previous one stays.
	 */
	@Override
	public void setSubject(ArraySpecification subject) {
		if (ArraySpecification.class.isInstance(subject))
			super.setSubject(subject);
	}
	
	/**
	 * Opens the editor standalone on a fresh ArraySpecification made by the factory.
	 */
	public static void main(String[] args){
		ABControllerDialog dialog = new ABControllerDialog("ArraySpecification",new ArraySpecificationController());
		dialog.setSubject(Autosar3xFactory.eINSTANCE.createArraySpecification());
		dialog.open();
		
	}
}
