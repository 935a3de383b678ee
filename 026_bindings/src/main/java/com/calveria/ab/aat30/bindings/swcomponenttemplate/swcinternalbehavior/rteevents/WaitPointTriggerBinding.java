/*
 * Limits the shared wait point trigger binding to three AUTOSAR 3.x RTE event types and gives the
 * superclass the AUTOSAR 3.0 API holder.
 */
package com.calveria.ab.aat30.bindings.swcomponenttemplate.swcinternalbehavior.rteevents;

import autosar3x.swcomponent.swcinternalbehavior.rteevents.AsynchronousServerCallReturnsEvent;
import autosar3x.swcomponent.swcinternalbehavior.rteevents.DataReceivedEvent;
import autosar3x.swcomponent.swcinternalbehavior.rteevents.DataSendCompletedEvent;

import com.calveria.ab.aat.bindings.swcomponenttemplate.internalbehavior.rteevents.AbstractWaitPointTriggerBinding;
import com.calveria.ab.common30.api.holders.ApiHolderAUTOSAR30;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;

public class WaitPointTriggerBinding extends AbstractWaitPointTriggerBinding {
   
   //======================================== CONSTRUCTORS ==========================================

   public WaitPointTriggerBinding(Object propertyOwner, IProperty property, IPropertyBindingCustomizer customizer) {
      super(propertyOwner, property, customizer, new ApiHolderAUTOSAR30());
   }
   
   @Override   
   protected boolean isAssignableFromExpectedClasses(Class<?> rteEventType) {
      // Returns true when rteEventType is DataReceivedEvent, DataSendCompletedEvent or
      // AsynchronousServerCallReturnsEvent, or any subtype of these. A supertype fails:
      // Object.class gives false. A null argument makes Class.isAssignableFrom throw
      // NullPointerException, and the first match skips the remaining checks.
      return (DataReceivedEvent.class.isAssignableFrom(rteEventType)
            || DataSendCompletedEvent.class.isAssignableFrom(rteEventType)
            || AsynchronousServerCallReturnsEvent.class.isAssignableFrom(rteEventType));
   }
}
