package com.calveria.ab.common20.ui.properties.autosar20.swcomponent.datatype.constants;

import autosar20.swcomponent.datatype.constants.ArraySpecification;
import autosar20.swcomponent.datatype.constants.ValueSpecification;
import autosar20.swcomponent.datatype.datatypes.ArrayType;
import autosar20.swcomponent.datatype.datatypes.Datatype;

import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common20.print.PrintService;
import com.calveria.ab.common20.utils.ARPackageUtil;
import com.calveria.ab.common20.utils.IdentifiableUtil20;

import java.util.Iterator;
import java.util.List;

/**
 * Controller for properties View of ArraySpecification.
 */
public class ArraySpecificationController extends ValueSpecificationController {

	@Override
	protected Class<? extends Datatype> getDataType() {
		return ArrayType.class;
	}
	
	/**
	 * Returns the list of elements.
	 * @param currentArraySpecification Current selected element.
	 * @return The list of elements of currentArraySpecification
	 */
	public List<ValueSpecification> getElements(ArraySpecification currentArraySpecification) {
		return currentArraySpecification.getElements();
	}
	
	/**
	 * Gets elements description
	 * @param elt
	 * @return the string equivalent
	 */
	public String getElementsText(ValueSpecification elt) {
		return PrintService.instance.print(elt);
	}
	
	/**
	 * Always returns 1, whatever array is passed.
	 */
	public int getElementsVisibility(ArraySpecification currentArraySpecification) {
		return 1;
	}

	/**
	 * Insert action for Array elements
	 * @param currentArraySpecification The {@link ArraySpecification} being insert on
	 */
	public void elementsInsertAction(ArraySpecification currentArraySpecification) {
		// Candidates are every ValueSpecification that ARPackageUtil finds for this array,
		// filtered below before the user sees them.
		List<ValueSpecification> constants = ARPackageUtil.getAllElements(currentArraySpecification, ValueSpecification.class);
		
		//Remove all elements which have not the element type of the array
		autosar20.swcomponent.datatype.datatypes.Datatype typ = ((ArrayType)currentArraySpecification.getType()).getElementType();
		// Only candidates whose type equals the array's element type stay; a candidate with no
		// type is also dropped, since equals(null) is false. With no element type, all stay.
		Iterator<ValueSpecification> i = constants.iterator();
		while(typ != null && i.hasNext()) {
			if(!typ.equals(i.next().getType())) {
				i.remove();
			}
		}
		
		// Elements already in the array are not filtered out, so picking one again adds it a
		// second time.
		List<ValueSpecification> selected = dialogUtil.inputfrommlistp(constants, "Constants", new DialogToolkit.LabelProvider() {
			
			public String getText(Object element) {
				return IdentifiableUtil20.getRefName(element);
			}
		});
		// A null selection leaves the array unchanged; otherwise the picked constants are appended
		// after the existing elements.
		if (selected!=null) {
			currentArraySpecification.getElements().addAll(selected);
		}

		
	}
	
	/**
	 * Remove action for Array elements
	 * @param currentArraySpecification The {@link ArraySpecification} being removed on
	 * @param constants The list of {@link ValueSpecification} being removed on the currentArraySpecification
	 */
	public void elementsRemoveAction(ArraySpecification currentArraySpecification, List<ValueSpecification> constants) {
		// A null list is ignored and leaves the elements unchanged.
		if (constants!=null)
			currentArraySpecification.getElements().removeAll(constants);
	}

}
