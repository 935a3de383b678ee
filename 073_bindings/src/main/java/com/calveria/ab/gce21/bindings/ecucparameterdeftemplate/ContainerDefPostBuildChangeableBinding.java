package com.calveria.ab.gce21.bindings.ecucparameterdeftemplate;

import autosar21.ecucparameterdef.ConfigParameter;
import autosar21.ecucparameterdef.ConfigReference;
import autosar21.ecucparameterdef.ConfigurationClass;
import autosar21.ecucparameterdef.ContainerDef;
import autosar21.ecucparameterdef.ModuleDef;
import autosar21.ecucparameterdef.ParamConfContainerDef;

import com.calveria.ab.common21.api.holders.ApiHolderAUTOSAR21;
import com.calveria.ab.gce.bindings.ecucparameterdeftemplate.AbstractContainerDefPostBuildChangeableBinding;
import com.calveria.ab.gce21.bindings.ecucparameterdeftemplate.util.ModuleDefConfigurationVariant;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;

import java.util.List;

import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.OperationCanceledException;

public class ContainerDefPostBuildChangeableBinding extends AbstractContainerDefPostBuildChangeableBinding {

  /**
   * Constructor
   * 
   * @generated NOT
   */
  public ContainerDefPostBuildChangeableBinding(Object propertyOwner, IProperty property, IPropertyBindingCustomizer customizer) {
    super(propertyOwner, property, customizer, new ApiHolderAUTOSAR21());
  }

  /**
   * @see com.calveria.commons.emf.bindings.generic.GenericSinglePropertyBinding#doSetPropertyValue(java.lang.Object)
   * @generated NOT
   */
  @Override
  protected void doSetPropertyValue(Object newValue) throws OperationCanceledException {
    Assert.isNotNull(newValue);
    Assert.isTrue(newValue instanceof Boolean);
    Object valueOwner = getValueOwner();
    Assert.isNotNull(valueOwner);
    Assert.isTrue(valueOwner instanceof ContainerDef);
    ContainerDef ownerContainerDef = (ContainerDef) valueOwner;

    if (((Boolean) newValue).booleanValue()) {
      // PostBuildChangeable is set to TRUE
      if (confirmSetPropertyToTrue()) {
        // Processing all sub containers
        List<ContainerDef> subContainers = gceUtility.getAllSubContainerDefinitionsUnderContainerDef(ownerContainerDef);
        for (ContainerDef subContainerDef : subContainers) {
          subContainerDef.setPostBuildChangeable(true);
          if (subContainerDef instanceof ParamConfContainerDef) {
            ParamConfContainerDef paramConfContainerDef = (ParamConfContainerDef) subContainerDef;
            for (ConfigParameter configParameter : paramConfContainerDef.getParameters()) {
              configParameter.setImplementationConfigClass(ConfigurationClass.POST_BUILD);
            }
            for (ConfigReference configReference : paramConfContainerDef.getReferences()) {
              configReference.setImplementationConfigClass(ConfigurationClass.POST_BUILD);
            }
          }
        }
        // Apply changes to containerDef
        super.doSetPropertyValue(newValue);
      }
    } else {
      // PostBuildChangeable is set to FALSE
      if (confirmSetPropertyToFalse()) {
        List<ContainerDef> subContainers = gceUtility.getAllSubContainerDefinitionsUnderContainerDef(ownerContainerDef);
        for (ContainerDef subContainerDef : subContainers) {
          subContainerDef.setPostBuildChangeable(false);
        }
        List<ContainerDef> parents = gceUtility.getAllParentContainerDefinitions(ownerContainerDef);
        for (ContainerDef parentContainerDef : parents) {
          parentContainerDef.setPostBuildChangeable(false);
        }
        // Apply changes to containerDef
        super.doSetPropertyValue(newValue);
      }
    }
  }

  /**
   * @see com.calveria.commons.emf.bindings.generic.GenericSinglePropertyBinding#canModifyProperty()
   * @generated NOT
   */
  public boolean canModifyProperty() {
    Object valueOwner = getValueOwner();
    Assert.isNotNull(valueOwner);
    Assert.isTrue(valueOwner instanceof ContainerDef);
    ContainerDef ownerContainerDef = (ContainerDef) valueOwner;

    // upperMultiplicity must be > to lower multiplicity.
    if (ownerContainerDef.getUpperMultiplicity().equals(ownerContainerDef.getLowerMultiplicity())) {
      return false;
    }

    ModuleDef parentModuleDef = (ModuleDef) gceUtility.getParentModuleDef(ownerContainerDef);
    Assert.isNotNull(parentModuleDef);
    // no modification of postBuildChangeable if implementationConfigVariant is
    // not set on parent moduleDef
    if (parentModuleDef.getImplementationConfigVariant() == null) {
      return false;
    }

    // no modification of postBuildChangeable if implementationConfigVariant is
    // not POST_BUILD
    if (!parentModuleDef.getImplementationConfigVariant().equals(ModuleDefConfigurationVariant.VARIANT_POST_BUILD.toString())) {
      return false;
    }

    return true;
  }

}
