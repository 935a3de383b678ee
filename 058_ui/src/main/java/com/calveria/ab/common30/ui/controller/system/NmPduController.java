/*
 * Edits the four numeric attributes of an NmPdu: its length in bits, the Cbv and Nid positions and
 * the user data length. Each attribute has one radix-selectable integer field. refreshFields
 * copies the subject's values into those fields, and updateModel writes back the one field that
 * changed after giving the base controller the first chance.
 */
package com.calveria.ab.common30.ui.controller.system;

import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.system.fibex.fibexcore.corecommunication.NmPdu;

import com.calveria.ab.common30.ui.controller.ABController;
import com.calveria.ab.common30.ui.controller.ABStyles;
import com.calveria.eclipse.dialogs.CompositeField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.TextWithRadixChooserField;

public class NmPduController extends ABController<NmPdu> {
	public NmPduController(){
		this(ABStyles.DEFAULT);
	}
	
	public NmPduController(int style){
		this.style = style;
	}
	
	protected TextField	 lengthField;
	protected TextField	 nmCbvPositionField;
	protected TextField	 nmNidPositionField;
	protected TextField	 nmUserDataLengthField;

	@Override 
	public CompositeField createFields() {
		// NmPdu => 4 special fields
		lengthField = new TextWithRadixChooserField("Length (bit)");
		// Each field takes its AUTOSAR documentation from the NmPdu attribute of the matching
		// name.
		installAutosarDocumentation(lengthField, NmPdu.class, "length");
		nmCbvPositionField = new TextWithRadixChooserField("Nm Cbv Position");
		installAutosarDocumentation(nmCbvPositionField, NmPdu.class, "nmCbvPosition");
		nmNidPositionField = new TextWithRadixChooserField("Nm Nid Position");
		installAutosarDocumentation(nmNidPositionField, NmPdu.class, "nmNidPosition");
		nmUserDataLengthField = new TextWithRadixChooserField("Nm User Data Length");
		installAutosarDocumentation(nmUserDataLengthField, NmPdu.class, "nmUserDataLength");

		CompositeField fields = new CompositeField("Common Setting",
					lengthField,
					nmCbvPositionField,
					nmNidPositionField,
					nmUserDataLengthField

			);
		return fields;
	}

	@Override
	public void refreshFields() {
		// A null subject leaves all four fields and the base fields as they were.
		if(subject==null)
			return;
		// Null attributes stay null in the field rather than becoming zero.
		lengthField.setIntegerValue (subject.getLength()==null?null: subject.getLength());
		nmCbvPositionField.setIntegerValue(subject.getNmCbvPosition()==null ? null : subject.getNmCbvPosition());
		nmNidPositionField.setIntegerValue(subject.getNmNidPosition()==null ?null : subject.getNmNidPosition());
		nmUserDataLengthField.setIntegerValue(subject.getNmUserDataLength()==null?null: subject.getNmUserDataLength());
		
		super.refreshFields();
	}
	
	@Override
	public boolean updateModel(IField field) {
		if(super.updateModel(field))
			return true;
		// Read-only style stops only the four NmPdu writes; the base controller has already been
		// asked.
		if(hasStyle(ABStyles.READ_ONLY))
			return false;
		if(field==lengthField){
			// The integer is stored as read, with no range or bit-length check.
			subject.setLength(lengthField.getIntegerValue());
			return true;
		}else if(field==nmCbvPositionField){
			subject.setNmCbvPosition(nmCbvPositionField.getIntegerValue());
			return true;
		}else if(field==nmNidPositionField){
			subject.setNmNidPosition(nmNidPositionField.getIntegerValue());
			return true;
		}else if(field==nmUserDataLengthField){
			subject.setNmUserDataLength(nmUserDataLengthField.getIntegerValue());
			return true;
		}
		else
			return false;
	}

	/**
	 * Returns the context only when it is an ARPackage, otherwise null.
	 */
	protected ARPackage getARPackage(){
		if (getControllerContext() instanceof ARPackage)
			return (ARPackage) getControllerContext();
		else
			return null;

	}
}
