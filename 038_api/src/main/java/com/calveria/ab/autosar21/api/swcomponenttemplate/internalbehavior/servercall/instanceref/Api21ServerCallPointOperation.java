/*
 * Reads the two references held by a ServerCallPointOperation instance reference in an AUTOSAR 2.1
 * model: the operation prototype and the required port prototype. Both getters validate the
 * EObject with assertInstanceOfServerCallPointOperation before casting, and the class declares no
 * fields.
 */
package com.calveria.ab.autosar21.api.swcomponenttemplate.internalbehavior.servercall.instanceref;

import autosar21.swcomponent.internalbehavior.servercall.instanceref.ServerCallPointOperation;

import com.calveria.ab.autosar.api.swcomponenttemplate.internalbehavior.servercall.instanceref.IApiServerCallPointOperation;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;
import com.calveria.ab.autosar21.api.genericstructure.infrastructure.Api21ARObject;

import org.eclipse.emf.ecore.EObject;

public class Api21ServerCallPointOperation
   extends Api21ARObject
   implements IApiServerCallPointOperation
{
   // Method -----------------------------------------------------------------
   public EObject getOperationPrototype(EObject scpo)
   {
      // Validation comes before the cast; an object of another type that reached the cast would
      // throw ClassCastException there.
      assertInstanceOfServerCallPointOperation(scpo);
      return ((ServerCallPointOperation) scpo).getOperationPrototype();
   }

   public EObject getRPortPrototype(EObject scpo)
   {
      assertInstanceOfServerCallPointOperation(scpo);
      return ((ServerCallPointOperation) scpo).getRPortPrototype();
   }

   // Common Method ----------------------------------------------------------
   public void assertInstanceOfServerCallPointOperation(EObject object)
   {
      AutosarApiUtil.assertExpectedInstanceOf(object, ServerCallPointOperation.class);
   }

   /**
    * Returns false for null or any other type rather than checking it.
    */
   public boolean isInstanceOfServerCallPointOperation(Object object)
   {
      return (object instanceof ServerCallPointOperation);
   }
}
