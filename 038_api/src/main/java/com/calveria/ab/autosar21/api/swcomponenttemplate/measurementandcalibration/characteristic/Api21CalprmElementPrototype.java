/*
 * Finds which internal behavior a calibration parameter element prototype belongs to in an AUTOSAR
 * 2.1 model, with separate accessors for per-instance and shared calibration parameters. Each
 * getter validates the argument as a CalprmElementPrototype, casts it, and returns the model's
 * reference unchanged. Data prototype access is inherited from Api21DataPrototype.
 */
package com.calveria.ab.autosar21.api.swcomponenttemplate.measurementandcalibration.characteristic;

import autosar21.swcomponent.measurementandcalibration.characteristic.CalprmElementPrototype;

import com.calveria.ab.autosar.api.swcomponenttemplate.measurementandcalibration.characteristic.IApiCalprmElementPrototype;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;
import com.calveria.ab.autosar21.api.swcomponenttemplate.datatype.datatypes.Api21DataPrototype;

import org.eclipse.emf.ecore.EObject;

public class Api21CalprmElementPrototype
   extends Api21DataPrototype
   implements IApiCalprmElementPrototype
{
   // Method -----------------------------------------------------------------
   public EObject getInternalBehaviorForPerInstanceCalprms(EObject calprmElementPrototype)
   {
      // The two getters read different references of the same object, so a caller wanting either
      // owner must query both.
      assertInstanceOfCalprmElementPrototype(calprmElementPrototype);
      return ((CalprmElementPrototype) calprmElementPrototype).getInternalBehaviorForPerInstanceCalprms();
   }

   public EObject getInternalBehaviorForSharedCalprms(EObject calprmElementPrototype)
   {
      assertInstanceOfCalprmElementPrototype(calprmElementPrototype);
      return ((CalprmElementPrototype) calprmElementPrototype).getInternalBehaviorForSharedCalprms();
   }

   // Common Method ----------------------------------------------------------
   public void assertInstanceOfCalprmElementPrototype(EObject object)
   {
      AutosarApiUtil.assertExpectedInstanceOf(object, CalprmElementPrototype.class);
   }

   /**
    * Accepts any Object, so callers can test values that are not EObjects; null gives false.
    */
   public boolean isInstanceOfCalprmElementPrototype(Object object)
   {
      return (object instanceof CalprmElementPrototype);
   }
}
