/*
 * Edits a MultiplexedIPdu. The inherited IPdu fields come from an embedded IPduController in their
 * own section, and three further fields hold the selector field's byte order, length and start
 * position. refreshFields hands the subject to the inner controller and then fills the selector
 * fields. updateModel tries the base controller first, then the inner one, and only then the
 * selector fields. createFields builds the inner controller, so it must precede refresh and
 * update.
 */
package com.calveria.ab.common30.ui.controller.system;

import autosar3x.genericstructure.commonpatterns.enumerations.ByteOrderEnum;
import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.system.fibex.fibexcore.corecommunication.MultiplexedIPdu;

import com.calveria.ab.common30.ui.controller.ABController;
import com.calveria.ab.common30.ui.controller.ABStyles;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.CompositeField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.SectionField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.TextWithRadixChooserField;

public class MultiplexedIPduController extends ABController<MultiplexedIPdu> {
	public MultiplexedIPduController(){
		this(ABStyles.DEFAULT);
	}
	
	public MultiplexedIPduController(int style){
		this.style = style;
	}
	
	protected IPduController parentController;
	protected ChoiceField<ByteOrderEnum>	 selectorFieldByteOrderField;
	protected TextField	 selectorFieldLengthField;
	protected TextField	 selectorFieldStartPositionField;

	@Override 
	public CompositeField createFields() {
		parentController = new IPduController();
		// The inner controller shares this controller's action executer.
		parentController.setActionExecuter(getActionExecuter());
		SectionField IPduParentFields=new SectionField("IPdu Settings",parentController.createFields());

		
		/**************** Multiplexed Fields **************/
		selectorFieldByteOrderField = new ChoiceField<ByteOrderEnum>("Selector Field Byte Order", null, ByteOrderEnum.VALUES);
		// The byte-order choice starts with no value and offers every ByteOrderEnum value.
		installAutosarDocumentation(selectorFieldByteOrderField, MultiplexedIPdu.class, "selectorFieldByteOrder");

		// Length and start position are integers entered with a selectable radix.
		selectorFieldLengthField = new TextWithRadixChooserField("Selector Field Length");
		installAutosarDocumentation(selectorFieldLengthField, MultiplexedIPdu.class, "selectorFieldLength");

		selectorFieldStartPositionField = new TextWithRadixChooserField("Selector Field Start Position");
		installAutosarDocumentation(selectorFieldStartPositionField, MultiplexedIPdu.class, "selectorFieldStartPosition");

		SectionField MultiplexedIPdufields=new SectionField("MultiplexedIPdu Setting",
				
				selectorFieldByteOrderField,
				selectorFieldLengthField,
				selectorFieldStartPositionField
		);		
		CompositeField fields = new CompositeField ("MultiplexedIPdu",
				IPduParentFields,
				MultiplexedIPdufields);
		return fields;
	}

	@Override
	public void refreshFields() {
		// Without a subject every field keeps its previous value.
		if(subject==null)
			return;
		parentController.setSubject(subject);
		parentController.refreshFields();
		
		selectorFieldByteOrderField.setValue(subject.getSelectorFieldByteOrder()==null?null: subject.getSelectorFieldByteOrder());
		// A null length or position is passed through as null rather than a number.
		selectorFieldLengthField.setIntegerValue (subject.getSelectorFieldLength()==null?null: subject.getSelectorFieldLength());
		selectorFieldStartPositionField.setIntegerValue(subject.getSelectorFieldStartPosition()==null ? null : subject.getSelectorFieldStartPosition());
		super.refreshFields();
	}
	
	@Override
	public boolean updateModel(IField field) {
		// The base controller sees every field before the read-only check.
		if(super.updateModel(field))
			return true;
		if(hasStyle(ABStyles.READ_ONLY))
			return false;
		// Inner IPdu fields are claimed here before the selector fields are compared.
		if(parentController.updateModel(field))
			return true;
		if(field==selectorFieldByteOrderField){
			subject.setSelectorFieldByteOrder(selectorFieldByteOrderField.getValue());
			return true;
		}else if(field==selectorFieldLengthField){
			// No range check happens here; the integer goes straight to the model.
			subject.setSelectorFieldLength(selectorFieldLengthField.getIntegerValue());
			return true;
		}else if(field==selectorFieldStartPositionField){
			subject.setSelectorFieldStartPosition(selectorFieldStartPositionField.getIntegerValue());
			return true;
		}else
			return false;
	}

	/**
	 * Null unless the context is an ARPackage.
	 */
	protected ARPackage getARPackage(){
		if (getControllerContext() instanceof ARPackage)
			return (ARPackage) getControllerContext();
		else
			return null;

	}
}
