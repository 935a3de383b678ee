package com.calveria.ab.gce.bindings.ecucparameterdeftemplate;

import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiModuleDef;
import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiParamConfContainerDef;
import com.calveria.ab.common.api.holders.IApiHolderAUTOSAR;
import com.calveria.ab.common.api.holders.IApiHolderEcuCParameterDefTemplate;
import com.calveria.ab.common.bindings.Activator;
import com.calveria.ab.common.utils.ArObjectUtil;
import com.calveria.ab.gce.EcucParameterDefTemplateUtil;
import com.calveria.commons.emf.bindings.generic.GenericSinglePropertyBinding;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.emf.ecore.EObject;

/**
 * Binding for filtering the <i>ParamConfContainerDef</i>s shown in options of combo controller.
 */
public abstract class AbstractReferenceParamDefDestinationBinding extends GenericSinglePropertyBinding {

  // Utils
  private ArObjectUtil arObjectUtil;
  /**
   * The module definition kept by doSetPropertyValue narrows the choices offered when the value
   * key is TRUE.
   */
  private EcucParameterDefTemplateUtil ecucParameterDefTemplateUtil;

  // Proxies
  private IApiModuleDef apiModuleDef;
  private IApiParamConfContainerDef apiParamConfContainerDef;

  // Variables
  private EObject moduleDef;

  /**
   * Constructor.
   * 
   * @param propertyOwner
   * @param property
   * @param customizer
   * @param apiHolder
   */
  protected AbstractReferenceParamDefDestinationBinding(Object propertyOwner, IProperty property,
      IPropertyBindingCustomizer customizer, IApiHolderAUTOSAR apiHolder) {
    super(propertyOwner, property, customizer);
    Assert.isNotNull(apiHolder);
    this.arObjectUtil = new ArObjectUtil(apiHolder);
    this.ecucParameterDefTemplateUtil = new EcucParameterDefTemplateUtil(apiHolder);
    IApiHolderEcuCParameterDefTemplate apiHolderDef = apiHolder.getApiHolderEcuCParameterDefTemplate();
    this.apiModuleDef = apiHolderDef.getApiModuleDef();
    this.apiParamConfContainerDef = apiHolderDef.getApiParamConfContainerDef();
  }

  @Override
  protected void doSetPropertyValue(Object newValue) throws OperationCanceledException {
    // A module definition is never written to the property. It is only kept as a filter, and only
    // when the value key is Boolean TRUE. Under any other key it is dropped.
    Object valueKey = getValueKey();
    // Apply "set" command only if value to set is not a moduleDef
    if (apiModuleDef.isInstanceOfModuleDef(newValue)) {
      // If the value key is true, keep the moduleDef in order to filter
      if (valueKey instanceof Boolean && Boolean.TRUE.equals(valueKey)) {
        // Stays in effect until another module definition is set. Nothing here clears it.
        moduleDef = ((EObject) newValue);
      }
    } else {
      // Call Super
      super.doSetPropertyValue(newValue);
    }

  }

  @Override
  public List<Object> getChoiceOfValues() {
    List<Object> choices = new ArrayList<Object>();
    if (propertyOwner instanceof EObject) {
      EObject owner = (EObject) propertyOwner;
      List<EObject> candidatesContainerDefs = new ArrayList<EObject>();
      // Value key TRUE means only containers of the remembered module definition are offered.
      Object valueKey = getValueKey();
      // Filter the packageable by value key
      if (valueKey instanceof Boolean && Boolean.TRUE.equals(valueKey)) {
        // If is available moduleDef filter by moduleDef
        if (moduleDef != null) {
          // With no module definition remembered yet, the only choice is a placeholder string. The
          // comparator then sorts that string.
          candidatesContainerDefs = ecucParameterDefTemplateUtil.getAllSubContainerDefinitionsUnderModuleDef(moduleDef);
        } else {
          // Create a dummy item to notice that moduleDef is not available
          choices.add(new String(Activator.getPlugin().getString("_UI_DPL_Combo_emptyItem")));
        }
      } else {
        // Get all subContainerDefs that exist in all packages
        for (EObject moduleDef : arObjectUtil.getAllInstancesOf_PackageableElement(owner, apiModuleDef.getTypeClass())) {
          // Under any other key, the containers of every module definition reachable from the
          // owner are offered.
          candidatesContainerDefs.addAll(ecucParameterDefTemplateUtil.getAllSubContainerDefinitionsUnderModuleDef(moduleDef));
        }
      }
      for (EObject containerDef : candidatesContainerDefs) {
        // Only ParamConfContainerDefs are kept; other container definitions are dropped.
        if (apiParamConfContainerDef.isInstanceOfParamConfContainerDef(containerDef)) {
          choices.add(containerDef);
        }
      }
      // return sorted choices
      Collections.sort(choices, getSortComparator());
      return choices;
    }
    // An owner that is not an EObject yields an empty list.
    return choices;
  }

}
