/*
 * Gives read access to server call points of an AUTOSAR 2.1 model through IApiServerCallPoint,
 * with callers passing bare EObjects. Each getter first validates its argument with
 * assertInstanceOfServerCallPoint, then casts it and forwards to the model accessor. The two
 * subtype predicates skip validation and just answer true or false. The class declares no fields,
 * so calls need no particular order.
 */
package com.calveria.ab.autosar21.api.swcomponenttemplate.internalbehavior.servercall;

import autosar21.swcomponent.internalbehavior.servercall.AsynchronousServerCallPoint;
import autosar21.swcomponent.internalbehavior.servercall.ServerCallPoint;
import autosar21.swcomponent.internalbehavior.servercall.SynchronousServerCallPoint;

import com.calveria.ab.autosar.api.swcomponenttemplate.internalbehavior.servercall.IApiServerCallPoint;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;
import com.calveria.ab.autosar21.api.genericstructure.infrastructure.identifiable.Api21Identifiable;

import org.eclipse.emf.ecore.EObject;

public class Api21ServerCallPoint
   extends Api21Identifiable
   implements IApiServerCallPoint
{
   // Method -----------------------------------------------------------------
   public EObject [] getOperations(EObject scp)
   {
      assertInstanceOfServerCallPoint(scp);
      // Copies the operations list into an array; an empty list gives a zero-length array, and
      // writes to the array do not change the model list.
      return ((ServerCallPoint) scp).getOperations().toArray(new EObject[0]);
   }

   public EObject getRunnableEntity(EObject scp)
   {
      assertInstanceOfServerCallPoint(scp);
      return ((ServerCallPoint) scp).getRunnableEntity();
   }

   public Double getTimeout(EObject scp)
   {
      assertInstanceOfServerCallPoint(scp);
      // The result is a boxed Double; unboxing a null timeout to double would throw
      // NullPointerException.
      return ((ServerCallPoint) scp).getTimeout();
   }

   public boolean isInstanceOfAsynchronousServerCallPoint(EObject scp)
   {
      // Class.isInstance gives the same answer as instanceof, including false for null.
      return AsynchronousServerCallPoint.class.isInstance(scp);
   }

   public boolean isInstanceOfSynchronousServerCallPoint(EObject scp)
   {
      return SynchronousServerCallPoint.class.isInstance(scp);
   }

   // Common Method ----------------------------------------------------------
   public void assertInstanceOfServerCallPoint(EObject object)
   {
      AutosarApiUtil.assertExpectedInstanceOf(object, ServerCallPoint.class);
   }

   /**
    * Takes any Object rather than EObject and returns false for null instead of validating.
    */
   public boolean isInstanceOfServerCallPoint(Object object)
   {
      return (object instanceof ServerCallPoint);
   }
}
