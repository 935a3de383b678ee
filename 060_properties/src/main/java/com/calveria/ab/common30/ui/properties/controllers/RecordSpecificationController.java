/*
 * Backs the property panel of a record value specification: its element list is shown as printed
 * text and extended by choosing further constants from the whole model. Candidates are narrowed by
 * type before the chooser opens, and whatever the user selects is appended after the existing
 * elements.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.swcomponent.datatype.constants.RecordSpecification;
import autosar3x.swcomponent.datatype.constants.ValueSpecification;
import autosar3x.swcomponent.datatype.datatypes.Datatype;
import autosar3x.swcomponent.datatype.datatypes.RecordType;

import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common30.print.PrintService;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;

import java.util.Iterator;
import java.util.List;

/**
* Autosar Model class RecordSpecification.
*/
public class RecordSpecificationController extends ValueSpecificationController {
	
	/**
	 * Names RecordType as the datatype kind this controller works with.
	 */
	protected Class<? extends Datatype> getDataType() { return RecordType.class;}
	public List<ValueSpecification> getElements(RecordSpecification currentRecordSpecification) { 
		return currentRecordSpecification.getElements();
	}
	public String getElementsText(ValueSpecification elt) { 
		return PrintService.instance.print(elt);
	}
	public int getElementsVisibility(RecordSpecification currentRecordSpecification) { 
		return 1;
	}

	public void elementsInsertAction(RecordSpecification currentRecordSpecification) {
		List<ValueSpecification> constants=ARPackageUtil.getAllElements(currentRecordSpecification,ValueSpecification.class);
		// keep only constants whose type matches the first record element's type
		if(((RecordType)currentRecordSpecification.getType()).getElements().size()>0)
		{
			// Example: for a record whose elements are typed A then B, only constants typed A
			// remain; a record with no elements skips this filter and every constant stays a
			// candidate.
			Datatype typ=((RecordType)currentRecordSpecification.getType()).getElements().get(0).getType();
			for(Iterator<ValueSpecification> i=constants.iterator();i.hasNext();)
				if(!typ.equals(i.next().getType()))
					i.remove();
		}
		
		// Current elements are not offered again; the selection is appended after them.
		constants.removeAll(currentRecordSpecification.getElements());
		List<ValueSpecification> o = dialogUtil.inputfrommlistp(constants,"Constants",
				new DialogToolkit.LabelProvider(){public String getText(Object element) { return IdentifiableUtil30.getRefName(element);}});
		// A null result from the chooser leaves the element list as it was.
		if (o!=null) {
			currentRecordSpecification.getElements().addAll(o);
		}
		return;
	}
}
