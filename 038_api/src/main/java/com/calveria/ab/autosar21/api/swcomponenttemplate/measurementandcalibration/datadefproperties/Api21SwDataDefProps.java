/*
 * Reads the computation method and the invalid value from SwDataDefProps objects in an AUTOSAR 2.1
 * model. Each getter validates the argument with assertInstanceOfSwDataDefProps, casts it, and
 * returns the model's reference without resolving or copying it.
 */
package com.calveria.ab.autosar21.api.swcomponenttemplate.measurementandcalibration.datadefproperties;

import autosar21.swcomponent.measurementandcalibration.datadefproperties.SwDataDefProps;

import com.calveria.ab.autosar.api.swcomponenttemplate.measurementandcalibration.datadefproperties.IApiSwDataDefProps;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;
import com.calveria.ab.autosar21.api.genericstructure.infrastructure.Api21ARObject;

import org.eclipse.emf.ecore.EObject;

public class Api21SwDataDefProps
   extends Api21ARObject
   implements IApiSwDataDefProps
{
   // Method -----------------------------------------------------------------
   public EObject getCompuMethod(EObject dataDefProps)
   {
      // The reference is handed back as a plain EObject; callers need the matching API class to
      // read anything further from it.
      assertInstanceOfSwDataDefProps(dataDefProps);
      return ((SwDataDefProps) dataDefProps).getCompuMethod();
   }

   public EObject getInvalidValue(EObject dataDefProps)
   {
      assertInstanceOfSwDataDefProps(dataDefProps);
      return ((SwDataDefProps) dataDefProps).getInvalidValue();
   }

   // Common Method ----------------------------------------------------------
   public void assertInstanceOfSwDataDefProps(EObject object)
   {
      AutosarApiUtil.assertExpectedInstanceOf(object, SwDataDefProps.class);
   }

   /**
    * Unlike the assert method, this returns false for null or a wrong type.
    */
   public boolean isInstanceOfSwDataDefProps(Object object)
   {
      return (object instanceof SwDataDefProps);
   }
}
