/*
 * Base binding for one property whose owner must be an identifiable EMF object: the constructor
 * fetches the identifiable API through the AUTOSAR API holder, and setPropertyOwner checks each
 * new owner against that API before storing it.
 */
package com.calveria.ab.common.bindings.genericstructure.infrastructure.identifiable;

import com.calveria.ab.autosar.api.genericstructure.infrastructure.identifiable.IApiIdentifiable;
import com.calveria.ab.common.api.holders.IApiHolderAUTOSAR;
import com.calveria.ab.common.api.holders.IApiHolderGenericStructureInfrastructure;
import com.calveria.commons.emf.bindings.generic.GenericSinglePropertyBinding;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingForOwnerType;

import org.eclipse.core.runtime.Assert;
import org.eclipse.emf.ecore.EObject;

public abstract class AbstractIdentifiableShortNameBindingForType extends GenericSinglePropertyBinding implements IPropertyBindingForOwnerType {
   
   /**
    * Resolved once in the constructor and reused to check every owner passed to setPropertyOwner.
    */
   private IApiIdentifiable apiIdentifiable;
   
   protected AbstractIdentifiableShortNameBindingForType(Object propertyOwner, IProperty property, IPropertyBindingCustomizer customizer, IApiHolderAUTOSAR apiHolder) {
      super(propertyOwner, property, customizer);
      
      // Fails early with an Eclipse assertion error rather than a null dereference on the next
      // line.
      Assert.isNotNull(apiHolder);
      
      IApiHolderGenericStructureInfrastructure apiHolderInfra = apiHolder.getApiHolderGenericStructureInfrastructure();
      this.apiIdentifiable = apiHolderInfra.getApiIdentifiable();
   }

   public void setPropertyOwner(Object propertyOwner) {
      Assert.isNotNull(propertyOwner);
      // Guarantees the EObject cast below succeeds.
      Assert.isTrue(propertyOwner instanceof EObject);

      this.apiIdentifiable.assertInstanceOfIdentifiable((EObject)propertyOwner);

      // Assigned only after the checks above, so a rejected owner leaves the previous one in
      // place.
      this.propertyOwner = propertyOwner;
   }
}
