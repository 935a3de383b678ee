package com.calveria.ab.common20.ui.properties.autosar20.swcomponent.datatype.constants;

import autosar20.swcomponent.datatype.constants.RecordSpecification;
import autosar20.swcomponent.datatype.constants.ValueSpecification;
import autosar20.swcomponent.datatype.datatypes.Datatype;
import autosar20.swcomponent.datatype.datatypes.RecordType;

import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common20.print.PrintService;
import com.calveria.ab.common20.utils.ARPackageUtil;
import com.calveria.ab.common20.utils.IdentifiableUtil20;

import java.util.Iterator;
import java.util.List;

/**
 * Controller for properties View of RecordSpecification.
 */
public class RecordSpecificationController extends ValueSpecificationController {

	@Override
	protected Class<? extends Datatype> getDataType() {
		return RecordType.class;
	}
	
	/**
	 * Returns the list of elements.
	 * @param currentRecordSpecification Current selected element.
	 * @return The list of elements of currentRecordSpecification
	 */
	public List<ValueSpecification> getElements(RecordSpecification currentRecordSpecification) {
		return currentRecordSpecification.getElements();
	}
	
	/**
	 * Gets elements description
	 * @param elt
	 * @return the string equivalent
	 */
	public String getElementsText(ValueSpecification elt) {
		return PrintService.instance.print(elt);
	}
	
	public int getElementsVisibility(RecordSpecification currentRecordSpecification) {
		return 1;
	}

	/**
	 * Insert action for Record elements
	 * @param currentRecordSpecification The {@link RecordSpecification} being insert on
	 */
	public void elementsInsertAction(RecordSpecification currentRecordSpecification) {
		// Candidates are every ValueSpecification that ARPackageUtil finds for this record,
		// filtered below before the user sees them.
		List<ValueSpecification> constants = ARPackageUtil.getAllElements(currentRecordSpecification, ValueSpecification.class);
		
		// A record type with no elements skips the type filter, so all candidates of any type are
		// offered.
		if (((RecordType)currentRecordSpecification.getType()).getElements().size() > 0) {
			//Remove all elements which have not the same types of element
			autosar20.swcomponent.datatype.datatypes.Datatype typ = ((RecordType)currentRecordSpecification.getType()).getElements().get(0).getType();
			Iterator<ValueSpecification> i = constants.iterator();
			while(i.hasNext()) {
				if(!typ.equals(i.next().getType())) {
					i.remove();
				}
			}
		}
		//Remove the elements already present
		constants.removeAll(currentRecordSpecification.getElements());
		
		List<ValueSpecification> selected = dialogUtil.inputfrommlistp(constants, "Constants", new DialogToolkit.LabelProvider() {
			
			public String getText(Object element) {
				return IdentifiableUtil20.getRefName(element);
			}
		});
		// A null selection keeps the current elements; otherwise the selection is appended after
		// them.
		if (selected!=null) {
			currentRecordSpecification.getElements().addAll(selected);
		}
	}

}
