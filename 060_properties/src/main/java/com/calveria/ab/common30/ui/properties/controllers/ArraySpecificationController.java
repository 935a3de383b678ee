/*
 * Lets a property view list, add and remove the elements of an array value specification, with
 * each element's text produced by PrintService. The insert action gathers every ValueSpecification
 * that ARPackageUtil finds for the object, drops those whose type differs from the array's element
 * type, and offers the rest in a dialog. It then appends whatever the dialog returns; the remove
 * action deletes a given list.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.swcomponent.datatype.constants.ArraySpecification;
import autosar3x.swcomponent.datatype.constants.ValueSpecification;
import autosar3x.swcomponent.datatype.datatypes.ArrayType;
import autosar3x.swcomponent.datatype.datatypes.Datatype;

import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common30.print.PrintService;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;

import java.util.Iterator;
import java.util.List;

public class ArraySpecificationController extends ValueSpecificationController {
  
  @Override
  protected Class<? extends Datatype> getDataType() {
    return ArrayType.class;
  }
  
  public List<ValueSpecification> getElements(ArraySpecification currentArraySpecification) {
    return currentArraySpecification.getElements();
  }
  
  public String getElementsText(ValueSpecification elt) {
    return PrintService.instance.print(elt);
  }
  
  public int getElementsVisibility(ArraySpecification currentArraySpecification) {
    return 1;
  }
  
  public void elementsInsertAction(ArraySpecification currentArraySpecification) {
    List<ValueSpecification> constants = ARPackageUtil.getAllElements(currentArraySpecification, ValueSpecification.class);
    // Assumes the specification's type is an ArrayType. When that type has no element, the filter
    // is skipped and every constant found is offered.
    if(((ArrayType)currentArraySpecification.getType()).getElement()!=null) {
      Datatype typ = ((ArrayType)currentArraySpecification.getType()).getElement().getType();
      // keep only the constants matching the array element type
      for(Iterator<ValueSpecification> i=constants.iterator();typ!=null && i.hasNext();) {
        // Because the loop runs only while typ is non-null, a null element type also leaves the
        // list unfiltered. A constant with a null type is removed, since equals on a non-null typ
        // is false for null.
        if(!typ.equals(i.next().getType()))
          i.remove();
      }
    }
    
    List<ValueSpecification> o =
      dialogUtil.inputfrommlistp(constants, "Constants",
                                           new DialogToolkit.LabelProvider() {
            public String getText(Object element) {
              return IdentifiableUtil30.getRefName(element); }
          });
    // A null result from the dialog leaves the elements unchanged. Otherwise the chosen constants
    // are added after the existing elements.
    if (o != null) {
      currentArraySpecification.getElements().addAll(o);
    }
  }

  public void elementsRemoveAction(ArraySpecification currentArraySpecification, List<ValueSpecification> constants) {
    // A null list does nothing; otherwise every element equal to one in the list is removed.
    if (constants != null) {
      currentArraySpecification.getElements().removeAll(constants);
    }
  }
}
