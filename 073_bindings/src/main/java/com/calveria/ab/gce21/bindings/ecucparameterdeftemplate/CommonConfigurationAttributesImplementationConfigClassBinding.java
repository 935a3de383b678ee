package com.calveria.ab.gce21.bindings.ecucparameterdeftemplate;

import autosar21.ecucparameterdef.CommonConfigurationAttributes;
import autosar21.ecucparameterdef.ConfigParameter;
import autosar21.ecucparameterdef.ConfigReference;
import autosar21.ecucparameterdef.ConfigurationClass;
import autosar21.ecucparameterdef.ContainerDef;
import autosar21.ecucparameterdef.ModuleDef;
import autosar21.ecucparameterdef.ParamConfContainerDef;

import com.calveria.ab.gce21.bindings.ecucparameterdeftemplate.util.ModuleDefConfigurationVariant;
import com.calveria.commons.emf.bindings.generic.GenericSinglePropertyBinding;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;

public class CommonConfigurationAttributesImplementationConfigClassBinding extends GenericSinglePropertyBinding {

  /**
   * Constructor
   * 
   * @generated NOT
   */
  public CommonConfigurationAttributesImplementationConfigClassBinding(Object propertyOwner, IProperty property,
    IPropertyBindingCustomizer customizer) {
    super(propertyOwner, property, customizer);
  }

  /**
   * @generated NOT
   * @see com.calveria.commons.emf.bindings.generic.GenericSinglePropertyBinding#getChoiceOfValues()
   */
  @Override
  public List<Object> getChoiceOfValues() {
    List<Object> choices = new ArrayList<Object>(ConfigurationClass.VALUES);

    Object valueOwner = getValueOwner();
    if (valueOwner instanceof CommonConfigurationAttributes) {
      ModuleDef moduleDef = null;
      ParamConfContainerDef paramConfContainerDef = null;

      CommonConfigurationAttributes cca = (CommonConfigurationAttributes) valueOwner;
      if (cca instanceof ConfigParameter) {
        paramConfContainerDef = ((ConfigParameter) cca).getParamConfContainerDef();
      } else if (cca instanceof ConfigReference) {
        paramConfContainerDef = ((ConfigReference) cca).getParamConfContainerDef();
      }

      // Retrieve the module definition
      if (paramConfContainerDef != null) {
        moduleDef = paramConfContainerDef.getModuleDef();

        EObject eContainer = paramConfContainerDef.eContainer();
        while ((moduleDef == null) && (eContainer instanceof ContainerDef)) {
          moduleDef = ((ContainerDef) eContainer).getModuleDef();
          // Continue with parent container
          eContainer = eContainer.eContainer();
        }
      }

      // Compute choice based on module def variant
      if (moduleDef != null) {
        choices.clear();
        String configVariant = moduleDef.getImplementationConfigVariant();
        if (configVariant != null) {
          choices.add(ConfigurationClass.PUBLISHED_INFORMATION);

          choices.add(ConfigurationClass.PRE_COMPILE);
          if (configVariant.equals(ModuleDefConfigurationVariant.VARIANT_LINK_TIME.getLiteral())
            || configVariant.equals(ModuleDefConfigurationVariant.VARIANT_POST_BUILD.getLiteral())) {
            choices.add(ConfigurationClass.LINK);
          }
          if (configVariant.equals(ModuleDefConfigurationVariant.VARIANT_POST_BUILD.getLiteral())) {
            choices.add(ConfigurationClass.POST_BUILD);
          }
        }
      }
    }
    return choices;
  }

}
