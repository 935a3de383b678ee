/*
 * Lists the calibration parameter elements of a CalprmInterface in an AUTOSAR 2.1 model, building
 * on the port interface access in Api21PortInterface. The getter validates the argument, casts it
 * and copies the element list into an array.
 */
package com.calveria.ab.autosar21.api.swcomponenttemplate.measurementandcalibration.characteristic;

import autosar21.swcomponent.measurementandcalibration.characteristic.CalprmInterface;

import com.calveria.ab.autosar.api.swcomponenttemplate.measurementandcalibration.characteristic.IApiCalprmInterface;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;
import com.calveria.ab.autosar21.api.swcomponenttemplate.portinterface.Api21PortInterface;

import org.eclipse.emf.ecore.EObject;

public class Api21CalprmInterface
   extends Api21PortInterface
   implements IApiCalprmInterface
{
   // Method -----------------------------------------------------------------
   public EObject [] getCalprmElements(EObject calprmInterface)
   {
      assertInstanceOfCalprmInterface(calprmInterface);
      // Passing a zero-length array lets toArray size the result itself; an interface with no
      // elements gives an empty array, not null.
      return ((CalprmInterface) calprmInterface).getCalprmElements().toArray(new EObject[0]);
   }

   // Common Method ----------------------------------------------------------
   public void assertInstanceOfCalprmInterface(EObject object)
   {
      AutosarApiUtil.assertExpectedInstanceOf(object, CalprmInterface.class);
   }

   public boolean isInstanceOfCalprmInterface(Object object)
   {
      return (object instanceof CalprmInterface);
   }
}
