/*
 * Edits the element values of an array specification through one list field. createFields builds
 * the list with new, remove and up/down actions. These actions change the subject's element list
 * directly and then call refreshValuesListField. That method puts the list back into the field
 * and, after a subject change, installs a validator built from the array type.
 */
package com.calveria.ab.aat20.ui.extendedapi.swcomponent;

import autosar20.swcomponent.datatype.constants.ArraySpecification;
import autosar20.swcomponent.datatype.constants.ValueSpecification;
import autosar20.swcomponent.datatype.datatypes.ArrayType;
import autosar20.swcomponent.datatype.datatypes.Datatype;

import com.calveria.ab.aat20.ui.extendedapi.ABCompoundController;
import com.calveria.ab.aat20.ui.extendedapi.ABController;
import com.calveria.ab.aat20.ui.extendedapi.Identifiable_ExtendedApi;
import com.calveria.ab.common.ui.dialogs.ABControllerDialog;
import com.calveria.ab.common.ui.dialogs.fields.ListFieldStandardActions;
import com.calveria.ab.common20.print.PrintService;
import com.calveria.eclipse.dialogs.CompositeField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.ListField;

import org.eclipse.jface.window.Window;

public class ArraySpecificationController extends ABController<ArraySpecification> {
	
	protected ListField<ValueSpecification> valuesListField;

    protected CompositeField compositeField;
	
	@Override
	public CompositeField createFields() {
		
		valuesListField = new ListField<ValueSpecification>("Values") {

			@Override
			public String getText(ValueSpecification _valueSpecification) {
				return PrintService.instance.print(_valueSpecification);
			}
			
		};
		valuesListField.setActionExecuter(getActionExecuter());
		new ListFieldStandardActions<ValueSpecification>(valuesListField) {
			
			@Override
			public boolean canNew() {
				// Creating is allowed only when the subject's type is an ArrayType, because
				// execNew needs its element type to build the default value.
				return getSubject()!=null && getSubject().getType()!=null && 
					   getSubject().getType() instanceof ArrayType;
			}
			
			public void execNew() {
				ABCompoundController<ValueSpecification> valueSpecController = new ABCompoundController<ValueSpecification>(
						new Identifiable_ExtendedApi.IdentifiableController(),
						new ValueSpecificationController());
				valueSpecController.setContext(getControllerContext());
	        	valueSpecController.setActionExecuter(getActionExecuter());
	        	ArrayType arrayType = (ArrayType)getSubject().getType();
	        	Datatype datatype = arrayType.getElementType();
				String title = "Create a "+PrintService.instance.print(datatype);
				ABControllerDialog dialog = new ABControllerDialog(title, valueSpecController);
				
				ValueSpecification valueSpec = ValueSpecification_ExtendedApi.createDefaultValueSpecificationFor(datatype);
				// The proposed name joins the array's short name with the current element count;
				// an array named arr holding 2 elements proposes arr_e2.
				valueSpec.setShortName(getSubject().getShortName()+"_e"+getSubject().getElements().size());
				dialog.setSubject(valueSpec);
				
				// The value is inserted and selected only when the dialog ends with OK, but the
				// list is refreshed in either case.
				if (dialog.open()==Window.OK) {
					getSubject().getElements().add(newInsertionIndex(), valueSpecController.getSubject());
					list.setSelection(valueSpecController.getSubject());
				}
				refreshValuesListField();	
			}

			public void execMove(int _offset) {
				ValueSpecification valueSpec = list.getSelection();
				int index = list.getValue().indexOf(valueSpec);
				int newIndex = index+_offset;
				// The element is removed before it is put back, so the target index counts in the
				// shortened list. With a,b,c and c selected, offset -1 removes c at index 2 and
				// adds it at 1, giving a,c,b.
				valueSpec = getSubject().getElements().remove(index);
				getSubject().getElements().add(newIndex,valueSpec);
				updateActions();
				refreshValuesListField();
			}

			public void execRemove() {
				getSubject().getElements().remove(list.getValue().indexOf(list.getSelection()));
				updateActions();
				refreshValuesListField();
			}
		}.addNewButton().addRemoveButton().addUpDownButtons();
		
		compositeField = new CompositeField("ArrayLiteral", new IField[] {
			valuesListField});
										
		return compositeField;
	}

	public void refreshFields() {
		if (getSubject()==null) {
			compositeField.setEnabled(false);
			valuesListField.setValue(null);
		} else {
			refreshValuesListField();
		}
	}

	protected void refreshValuesListField() {
		compositeField.setEnabled(true);
		valuesListField.setValue(getSubject().getElements());
		// The validator depends on the array type, so it is rebuilt only when the subject changed
		// since the last refresh and its type is an ArrayType.
		if (subjectchangedSinceLastRefresh && getSubject().getType() instanceof ArrayType) {
			valuesListField.setValidator(ValueSpecification_ExtendedApi.createArraySpecificationValueValidator((ArrayType)getSubject().getType()));
		}
	}
	
	public boolean updateModel(IField _field) {
		// The list actions write element changes to the subject themselves, so a change here only
		// needs the field refreshed.
		if (_field==valuesListField) {
			refreshValuesListField();
		} else {
			return false;
		}
		return false;
	}

	public void setSubject(ArraySpecification _datatype) {
		// A null or non-ArraySpecification argument fails isInstance and is ignored, leaving the
		// current subject in place.
		if (ArraySpecification.class.isInstance(_datatype)) {
			super.setSubject(_datatype);
		}
	}
	
}
