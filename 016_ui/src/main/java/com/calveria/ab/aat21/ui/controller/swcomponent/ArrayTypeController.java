/*
 * Edits an array type through a maximum element count and an element type, both stored on the
 * type's ArrayElement. refreshFields fills both fields from that element when it exists. It
 * reloads the type choices from every Datatype in the controller context only when the subject
 * changed. updateModel creates the element on demand and writes both values together, whichever
 * field changed. The "New…" action assumes the controller context is an ARPackage.
 */
package com.calveria.ab.aat21.ui.controller.swcomponent;

import autosar21.genericstructure.infrastructure.PackageableElement;
import autosar21.genericstructure.infrastructure.autosar.ARPackage;
import autosar21.swcomponent.datatype.datatypes.ArrayType;
import autosar21.swcomponent.datatype.datatypes.Datatype;
import autosar21.util.Autosar21Factory;

import com.calveria.ab.aat21.ui.controller.ABController;
import com.calveria.ab.aat21.ui.extendedapi.swcomponent.DataType_ExtendedApi;
import com.calveria.ab.common21.print.PrintService;
import com.calveria.ab.common21.utils.ARPackageUtil;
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
		
		// The pattern allows either a single digit 1–9 or a run of two or more digits.
		lengthTextField.setValidator(new RegexValidator("[1-9]|[0-9]{2,}$",
				"Max length must be a positive not null integer", IMessageProvider.ERROR));

		typeChoiceField = new ChoiceField<Datatype>("Type") {
			@Override
			public String getText(Datatype element) {
				return PrintService.instance.print(element);
			}
		};
		typeChoiceField.addAction(new Action.Stub("New…") {
			@Override
			public void run() {
				// While the new type is created, the subject is temporarily a member of the
				// context package. The finally block removes it again, even if createType throws,
				// but only when it was added here. A cancelled creation ends in
				// OperationCanceledException and leaves the choice unchanged.
				try {
					boolean inside = false;
					if (!((ARPackage) getControllerContext()).getElements().contains(getSubject())) {
						((ARPackage) getControllerContext()).getElements().add((PackageableElement) getSubject());
						inside = true;
					}
					Datatype type;
					try {
						type = DataType_ExtendedApi.createType((ARPackage) getControllerContext());
					} finally {
						if (inside) {
							((ARPackage) getControllerContext()).getElements().remove(getSubject());
						}
					}
					if (type != null) {
						typeChoiceField.getValueRange().add(type);
						typeChoiceField.setValue(type);
						typeChoiceField.refresh(false);
					}
				} catch (OperationCanceledException e) {
				}
			}
		});
		typeChoiceField.setOptional(true);
		typeChoiceField.setValidator(new NotNullValidator("Type is mandatory", IMessageProvider.ERROR));

		compositeField = new CompositeField("Array", lengthTextField,typeChoiceField);
		return compositeField;
	}

	/**
	 * Clears both fields. refreshFields calls this for a null subject before returning, so no
	 * subject access follows.
	 */
	public void refreshWithNoSubject() {
		lengthTextField.setValue(null);
		typeChoiceField.setValue(null);
	}
	
	@Override
	public void refreshFields() {
		if (getSubject() == null) {
			refreshWithNoSubject();
			return;
		}
		
		// An array type without an element leaves both fields as they were.
		if(subject.getElement() != null) {
			lengthTextField.setIntegerValue(subject.getElement().getMaxNumberOfElements());
			typeChoiceField.setValue(subject.getElement().getType());
		}
		// The range is rebuilt only on a subject change, which keeps a type added by "New…" in the
		// list across plain refreshes.
		if (subjectchangedSinceLastRefresh) {
			typeChoiceField.setValueRange(ARPackageUtil.getAllElements(getControllerContext(), Datatype.class));
		}

		super.refreshFields();
	}

	@Override
	public boolean updateModel(IField field) {

		if (getSubject() == null) {
			return false;
		}
		
		// The superclass gets the first chance at the field and may consume it.
		if (super.updateModel(field)) {
			return true;
		}

		if (field == lengthTextField || field == typeChoiceField) {
			// The element is created lazily. Both the count and the type are written, so a change
			// to either field also stores the other field's current value.
			if(subject.getElement() == null) {
				subject.setElement(Autosar21Factory.eINSTANCE.createArrayElement());
			}
			subject.getElement().setMaxNumberOfElements(lengthTextField.getIntegerValue());
			subject.getElement().setType(typeChoiceField.getValue());

			return true;
		}

		return false;
	}

	@Override
	public void setSubject(ArrayType subject) {

		// Ignores null and a repeated call with the same subject, so the base setSubject runs only
		// for a new array type.
		if (ArrayType.class.isInstance(subject) && getSubject() != subject) {
			super.setSubject(subject);
		}

	}

}
