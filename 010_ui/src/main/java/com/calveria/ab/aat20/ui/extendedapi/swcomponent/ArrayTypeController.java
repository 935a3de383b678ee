/*
 * Edits an array type's maximum element count and element type. A validated text field holds the
 * count, and a choice holds the type; its New… action creates a datatype in the controller context
 * and selects it. refreshFields copies the subject into both fields and reloads the selectable
 * datatypes after a subject change. updateModel writes both fields back when either one changes.
 */
package com.calveria.ab.aat20.ui.extendedapi.swcomponent;

import autosar20.genericstructure.infrastructure.ARPackage;
import autosar20.swcomponent.datatype.datatypes.ArrayType;
import autosar20.swcomponent.datatype.datatypes.Datatype;

import com.calveria.ab.aat20.ui.extendedapi.ABController;
import com.calveria.ab.common20.print.PrintService;
import com.calveria.ab.common20.utils.ARPackageUtil;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.CompositeField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.MultiPageCompositeField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;
import com.calveria.eclipse.dialogs.validators.RegexValidator;
import com.calveria.swt.actions.Action;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.dialogs.IMessageProvider;

public class ArrayTypeController extends ABController<ArrayType> {
	
	protected TextField lengthTextField;
	protected ChoiceField<Datatype> typeChoiceField;

	protected MultiPageCompositeField multiPage;
    protected CompositeField compositeField;
	
	@Override
	public CompositeField createFields() {
		
		lengthTextField = new TextField("Max Number of Elements");
		lengthTextField.setValidator(new RegexValidator("[1-9]|[0-9]{2,}$", "Max length must be a positive not null integer", IMessageProvider.ERROR));
		
		typeChoiceField = new ChoiceField<Datatype>("Type") {

			@Override
			public String getText(Datatype _datatype) {
				return PrintService.instance.print(_datatype);
			}
			
		};
		typeChoiceField.addAction(new Action.Stub("New\u2026") { // run action is overriden

			@Override
			public void run() {
				try {
					// The controller context is cast to ARPackage, so the New… action needs a
					// package as context. A cancelled creation throws OperationCanceledException,
					// which is caught and leaves the field unchanged.
					Datatype datatype = DataType_ExtendedApi.createType((ARPackage)getControllerContext());
					if (datatype!=null) {
						// The new type is not in the value range that refreshFields loaded, so it
						// is added before it is selected.
						typeChoiceField.getValueRange().add(datatype);
						typeChoiceField.setValue(datatype);
						typeChoiceField.refresh(false);
					}
				}
				catch (OperationCanceledException e) {
				}
			}
			
		});
		// The choice may be left empty, and the NotNullValidator then reports the missing type as
		// an error.
		typeChoiceField.setOptional(true);
		typeChoiceField.setValidator(new NotNullValidator("Type is mandatory", IMessageProvider.ERROR));
		
		compositeField = new CompositeField("Array", new IField[] {
							lengthTextField,
							typeChoiceField});
		
		return compositeField;
	}

	public void refreshWithNoSubject() {
		lengthTextField.setValue(null);
		typeChoiceField.setValue(null);
	}
	
	public void refreshFields() {
		if (getSubject()==null) {
			refreshWithNoSubject();
			return;
		}
		
		lengthTextField.setIntegerValue(getSubject().getMaxNumberOfElements());
		typeChoiceField.setValue(getSubject().getElementType());
		
		if (subjectchangedSinceLastRefresh) {
			// Every Datatype in the context is collected only after a subject change, not on every
			// refresh.
			typeChoiceField.setValueRange(ARPackageUtil.getAllElements(getControllerContext(),Datatype.class));
		}

		super.refreshFields();
	}
	
	public boolean updateModel(IField _field) {

		if (getSubject()==null) {
			return false;
		}

		if (super.updateModel(_field)) {
			return true;
		} else if (_field==lengthTextField || _field==typeChoiceField) { 
			// Both properties are written back together, whichever of the two fields changed.
			getSubject().setMaxNumberOfElements(lengthTextField.getIntegerValue());
			getSubject().setElementType(typeChoiceField.getValue());
			return true;
		} else {
			return false;
		}
	}

	public void setSubject(ArrayType _datatype) {
		// Null, non-ArrayType arguments and the subject already set are ignored, so
		// super.setSubject runs only for a different ArrayType.
		if (ArrayType.class.isInstance(_datatype) && getSubject()!=_datatype) {
			super.setSubject(_datatype);
		}
	}
	
}
