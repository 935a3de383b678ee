/*
 * Prints value-model objects through the EMF type switch. A Vf prints as its text, and other cases
 * fall back to the ARObject case, which is delegated to the infrastructure service on
 * PrintService.instance.
 */
package com.calveria.ab.common30.print;

import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.genericstructure.infrastructure.InfrastructurePackage;
import autosar3x.swcomponent.datatype.valuemodel.Vf;
import autosar3x.swcomponent.datatype.valuemodel.util.ValuemodelSwitch;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

class ValuemodelPrintService extends ValuemodelSwitch<String> implements PrintService {

  public String print(Object o) {
    return doSwitch((EObject)o);
  }

  @Override
  public String caseVf(Vf object) {
    // The text is returned unchanged. A null text lets the switch go on to the more general cases.
    return object.getText();
  }

  private static String iPrint(Object o) {
    return PrintService.instance.print(o);
  }

  /**
   * Joins the printed items with ", ", giving "" for an empty collection.
   */
  private static String iPrint(java.util.Collection<?> c) {
    StringBuffer sb = new StringBuffer();
    for (Object o: c) {
      if (!(sb.length()==0)) {
        sb.append(", ");
      }
      sb.append(iPrint(o));
    }
    return sb.toString();
  }

  @Override
  public String caseARObject(ARObject o) {
    return ((InfrastructurePrintService)(((PrintService.Internal)PrintService.instance).getService(InfrastructurePackage.eINSTANCE))).caseARObject(o);
  }

}
