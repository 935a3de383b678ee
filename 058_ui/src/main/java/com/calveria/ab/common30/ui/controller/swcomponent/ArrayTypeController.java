/*
 * Edits an ArrayType's maximum number of elements and its element type, both held on the type's
 * ArrayElement. refreshFields fills the two fields from that element, or clears them when the
 * subject or its element is missing. updateModel writes both fields back together and creates the
 * ArrayElement on the first edit. The type choices are the Datatype elements collected from the
 * controller context, which the New… action expects to be an ARPackage.
 */
package com.calveria.ab.common30.ui.controller.swcomponent;

import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.genericstructure.infrastructure.identifiable.PackageableElement;
import autosar3x.swcomponent.datatype.datatypes.ArrayType;
import autosar3x.swcomponent.datatype.datatypes.Datatype;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common30.print.PrintService;
import com.calveria.ab.common30.ui.controller.ABController;
import com.calveria.ab.common30.ui.extendedapi.swcomponent.DataType_ExtendedApi;
import com.calveria.ab.common30.utils.ARPackageUtil;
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

public class ArrayTypeController  extends ABController<ArrayType>{

	protected TextField lengthTextField;
	
	protected ChoiceField<Datatype> typeChoiceField;
	
	protected MultiPageCompositeField multiPage;
	
	protected CompositeField compositeField;
	
	@Override
	public CompositeField createFields() {
		lengthTextField=new TextField("Max Number of Elements");
		// Text that does not fit the regular expression is reported at ERROR level.
		lengthTextField.setValidator(new RegexValidator("[1-9]|[0-9]{2,}$","Max length must be a positive not null integer",IMessageProvider.ERROR));
	
		typeChoiceField=new ChoiceField<Datatype>("Type"){
			@Override
			public String getText(Datatype element) {
				String result =PrintService.instance.print(element);
				return result;
				
			}
		
		};
		typeChoiceField.addAction(new Action.Stub("New…"){
			
			@Override
			public void run() {
				// The subject is added to the context package only if it is absent, and the
				// finally block removes it only in that case. A creation cancelled by
				// OperationCanceledException, which is ignored below, still removes it. The casts
				// require the context to be an ARPackage.
				try {
					boolean inside = false;
					// the subject must be in the package while the new type is created
					if(!((ARPackage)getControllerContext()).getElements().contains(getSubject())){
						((ARPackage)getControllerContext()).getElements().add((PackageableElement) getSubject());
						inside = true;
					}
					Datatype type;
					try {
						type = DataType_ExtendedApi.createType(((ARPackage) getControllerContext()));
					} finally {
						if (inside) ((ARPackage)getControllerContext()).getElements().remove(getSubject());
					}
					// A created type is appended to the current range and selected; a null result
					// changes nothing.
					if (type != null){
						typeChoiceField.getValueRange().add(type);
						typeChoiceField.setValue(type);
						typeChoiceField.refresh(false);
					}
				} catch (OperationCanceledException e) {
				}	
			}
		});
		// Being optional lets the field hold no value, while the NotNullValidator still flags an
		// empty type as an error.
		typeChoiceField.setOptional(true);
		typeChoiceField.setValidator(new NotNullValidator("Type is mandatory",IMessageProvider.ERROR));
		compositeField = new CompositeField("Array",new IField[] {lengthTextField,typeChoiceField});
		
		return compositeField;
	}	
	
	public void refreshWithNoSubject()
	{
		lengthTextField.setValue(null);
		typeChoiceField.setValue(null);
	}
	
	@Override
	public void refreshFields() {
		if(getSubject() == null){
			refreshWithNoSubject();
			return;
		}
		// Without an ArrayElement, both fields are cleared.
		if (getSubject().getElement()!= null){
			lengthTextField.setIntegerValue(getSubject().getElement().getMaxNumberOfElements());
			typeChoiceField.setValue(getSubject().getElement().getType());
		} else {
			refreshWithNoSubject();
		}
		// The range is reloaded only when the subject changed, so types added by New… stay listed
		// until then.
		if (subjectchangedSinceLastRefresh)
		typeChoiceField.setValueRange(ARPackageUtil.getAllElements(getControllerContext(), Datatype.class));
	
		super.refreshFields();
	}

	@Override
	public boolean updateModel(IField field) {
		if (getSubject()==null) return false;
		// The superclass gets the field first; the array fields are handled only when it declines.
		if (super.updateModel(field)) return true;
		if (field == lengthTextField || field==typeChoiceField){
			if (getSubject().getElement()== null){
				getSubject().setElement(Autosar3xFactory.eINSTANCE.createArrayElement());
			}
			// Both values are written whichever field changed, so the element always mirrors both
			// fields.
			getSubject().getElement().setMaxNumberOfElements(lengthTextField.getIntegerValue());
			getSubject().getElement().setType(typeChoiceField.getValue());
			return true;
		}else return false;
	}
	
	@Override
	public void setSubject(ArrayType subject) {
		// Null, a non-ArrayType and the subject already set are all ignored, so re-setting the
		// same subject never reaches the superclass.
		if (ArrayType.class.isInstance(subject) && (getSubject() != subject))
		super.setSubject(subject);
	}
	
}
