/*
 * Builds the combo choices for a symbolic name reference destination. It walks every module
 * definition that ArObjectUtil returns for the owner, then each of that module's sub-container
 * definitions. It keeps the ParamConfContainerDefs with at least one direct parameter whose
 * symbolic name value is true, and sorts them with the binding's comparator. An owner that is not
 * an EObject yields an empty list.
 */
package com.calveria.ab.gce.bindings.ecucparameterdeftemplate;

import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiConfigParameter;
import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiModuleDef;
import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiParamConfContainerDef;
import com.calveria.ab.common.api.holders.IApiHolderAUTOSAR;
import com.calveria.ab.common.api.holders.IApiHolderEcuCParameterDefTemplate;
import com.calveria.ab.common.utils.ArObjectUtil;
import com.calveria.ab.gce.EcucParameterDefTemplateUtil;
import com.calveria.commons.emf.bindings.generic.GenericSinglePropertyBinding;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.Assert;
import org.eclipse.emf.ecore.EObject;

/**
 * Binding for filtering the <i>ParamConfContainerDef</i>s having a symbolic name parameter shown in options of combo
 * controller.
 */
public abstract class AbstractSymbolicNameReferenceParamDefDestinationBinding extends GenericSinglePropertyBinding {

  // Utils
  private ArObjectUtil arObjectUtil;
  private EcucParameterDefTemplateUtil ecucParameterDefTemplateUtil;

  // Proxies
  private IApiModuleDef apiModuleDef;
  private IApiConfigParameter apiConfigParameter;
  private IApiParamConfContainerDef apiParamConfContainerDef;

  /**
   * Constructor.
   * 
   * @param propertyOwner
   * @param property
   * @param customizer
   * @param apiHolder
   */
  protected AbstractSymbolicNameReferenceParamDefDestinationBinding(Object propertyOwner, IProperty property,
      IPropertyBindingCustomizer customizer, IApiHolderAUTOSAR apiHolder) {
    super(propertyOwner, property, customizer);
    // A null holder fails here, before the utilities and proxies are built from it.
    Assert.isNotNull(apiHolder);
    this.arObjectUtil = new ArObjectUtil(apiHolder);
    this.ecucParameterDefTemplateUtil = new EcucParameterDefTemplateUtil(apiHolder);
    IApiHolderEcuCParameterDefTemplate apiHolderDef = apiHolder.getApiHolderEcuCParameterDefTemplate();
    this.apiModuleDef = apiHolderDef.getApiModuleDef();
    this.apiConfigParameter = apiHolderDef.getApiConfigParameter();
    this.apiParamConfContainerDef = apiHolderDef.getApiParamConfContainerDef();
  }

  @Override
  public List<Object> getChoiceOfValues() {
    List<Object> paramConfContainerDefs = new ArrayList<Object>();
    // For any other owner type, the empty list is returned unsorted.
    if (propertyOwner instanceof EObject) {
      EObject owner = (EObject) propertyOwner;
      // Get all subContainerDefs that exist in all packages and having
      // SymbolicNameParam
      for (EObject moduleDef : arObjectUtil.getAllInstancesOf_PackageableElement(owner, apiModuleDef.getTypeClass())) {
        // Assert instance of module definition
        apiModuleDef.assertInstanceOfModuleDef(moduleDef);
        for (EObject pccd : ecucParameterDefTemplateUtil.getAllSubContainerDefinitionsUnderModuleDef(moduleDef)) {
          // Other kinds of container definitions are skipped without being checked for parameters.
          if (apiParamConfContainerDef.isInstanceOfParamConfContainerDef(pccd)) {
            // Check symbolic name parameter
            if (containsSymbolicNameValueParameter(pccd)) {
              paramConfContainerDefs.add(pccd);
            }
          }
        }
      }
      // The list is sorted only after every module has been scanned, so the order does not depend
      // on which module a container came from.
      Collections.sort(paramConfContainerDefs, getSortComparator());
      return paramConfContainerDefs;
    }
    return paramConfContainerDefs;
  }

  /**
   * Check symbolic name parameter existence under <i>EParamConfContainerDef</i> provided.
   * 
   * @param containerDef
   * @return <code>true</code> if a symbolic parameter is found, <code>false</code> otherwise.
   */
  private boolean containsSymbolicNameValueParameter(EObject containerDef) {
    // Look through the direct parameters of the container definition
    apiParamConfContainerDef.assertInstanceOfParamConfContainerDef(containerDef);
    // Only the container's own parameters are checked; a symbolic name parameter inside a nested
    // sub-container does not qualify the outer container.
    for (EObject configParameter : apiParamConfContainerDef.getParameters(containerDef)) {
      // Any parameter that is not a config parameter fails this assertion, which stops the whole
      // choice computation.
      apiConfigParameter.assertInstanceOfConfigParameter(configParameter);
      Boolean symbolicNameValue = apiConfigParameter.getSymbolicNameValue(configParameter);
      // An unset (null) symbolic name value counts as false.
      if (Boolean.TRUE.equals(symbolicNameValue)) {
        return true;
      }
    }
    // A container with no parameters, or with none marked symbolic, is left out of the choices.
    return false;
  }

}
