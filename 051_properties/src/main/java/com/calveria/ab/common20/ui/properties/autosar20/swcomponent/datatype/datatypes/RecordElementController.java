/*
 * Replaces the inherited dialog action for record elements. It lists every Datatype reachable from
 * the element, minus the element's record type, and does not sort the list.
 */
package com.calveria.ab.common20.ui.properties.autosar20.swcomponent.datatype.datatypes;

import autosar20.swcomponent.datatype.datatypes.Datatype;
import autosar20.swcomponent.datatype.datatypes.RecordElement;

import com.calveria.ab.common20.utils.ARPackageUtil;

import java.util.List;

public class RecordElementController extends DataPrototypeController {

	public void typeInsertAction(RecordElement currentRecordElement) {
		List<Datatype> allElements = ARPackageUtil.getAllElements(currentRecordElement, Datatype.class);
		allElements.remove(currentRecordElement.getRecordType());
		allElements.remove(currentRecordElement.getRecordType());
		// A null result from the dialog leaves the type unchanged, and no form refresh follows
		// either way.
		Datatype type = dialogUtil.inputfromlist(allElements, "Types");
		if(type!=null) {
			currentRecordElement.setType(type);
		}
	}
}
