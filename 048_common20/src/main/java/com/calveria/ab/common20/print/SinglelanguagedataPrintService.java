/*
 * Turns single-language-data model objects into display strings by letting the generated EMF
 * switch pick a case method from the object's class. The only cases here are for inline-text
 * mixed-content types. Each one forwards to the inline-text print service fetched from the shared
 * `instance`, so those types print the same way whichever package switch reaches them. The private
 * helpers send nested values back through the shared instance, so each value is printed by the
 * service that matches its type.
 */
package com.calveria.ab.common20.print;

import autosar20.genericstructure.commonpatterns.inlinetextmodel.InlinetextmodelPackage;
import autosar20.genericstructure.commonpatterns.inlinetextmodel.MixedContent1;
import autosar20.genericstructure.commonpatterns.inlinetextmodel.MixedContent10;
import autosar20.genericstructure.commonpatterns.inlinetextmodel.MixedContent2;
import autosar20.genericstructure.commonpatterns.inlinetextmodel.MixedContent3;
import autosar20.genericstructure.commonpatterns.inlinetextmodel.MixedContent4;
import autosar20.genericstructure.commonpatterns.inlinetextmodel.MixedContent5;
import autosar20.genericstructure.commonpatterns.singlelanguagedata.util.SinglelanguagedataSwitch;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

class SinglelanguagedataPrintService extends SinglelanguagedataSwitch<String>
    implements PrintService
{

  /**
   * {@inheritDoc}
   */
  @Override
public String print(Object theObject)
  {
    // The argument must be an EObject, or the cast throws ClassCastException. An object whose
    // cases all return null gets the switch's default result.
    return doSwitch((EObject) theObject);
  }

  private static String iPrint(Object theObject)
  {
    return instance.print(theObject);
  }

  /**
   * Joins the printed form of each element with ", ", and an empty collection gives "". The
   * separator is added only once the buffer is non-empty, so an element that prints as "" adds
   * nothing: elements printing "", "a" and "b" give "a, b".
   */
  private static String iPrint(Collection<?> theCollection)
  {
    StringBuffer result = new StringBuffer();
    for (Object current : theCollection)
    {
      if (result.length() > 0)
      {
        result.append(", ");
      }
      result.append(iPrint(current));
    }
    return result.toString();
  }

  /**
   * The cast assumes getService returns an InlinetextmodelPrintService for the inline-text
   * package. The other five mixed-content cases below follow the same pattern for their own type.
   */
  public String caseMixedContent10(MixedContent10 object)
  {
    return ((InlinetextmodelPrintService)((PrintService.Internal)instance).getService(
        InlinetextmodelPackage.eINSTANCE)).caseMixedContent10(object);
  }

  public String caseMixedContent2(MixedContent2 object)
  {
    return ((InlinetextmodelPrintService)((PrintService.Internal)instance).getService(
        InlinetextmodelPackage.eINSTANCE)).caseMixedContent2(object);
  }

  public String caseMixedContent3(MixedContent3 object)
  {
    return ((InlinetextmodelPrintService)((PrintService.Internal)instance).getService(
        InlinetextmodelPackage.eINSTANCE)).caseMixedContent3(object);
  }

  public String caseMixedContent5(MixedContent5 object)
  {
    return ((InlinetextmodelPrintService)((PrintService.Internal)instance).getService(
        InlinetextmodelPackage.eINSTANCE)).caseMixedContent5(object);
  }

  public String caseMixedContent4(MixedContent4 object)
  {
    return ((InlinetextmodelPrintService)((PrintService.Internal)instance).getService(
        InlinetextmodelPackage.eINSTANCE)).caseMixedContent4(object);
  }

  public String caseMixedContent1(MixedContent1 object)
  {
    return ((InlinetextmodelPrintService)((PrintService.Internal)instance).getService(
        InlinetextmodelPackage.eINSTANCE)).caseMixedContent1(object);
  }

}
