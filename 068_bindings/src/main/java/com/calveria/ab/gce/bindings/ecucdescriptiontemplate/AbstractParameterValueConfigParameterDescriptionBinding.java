/*
 * Binds the description of a ParameterValue's definition to a widget, in one of two contexts
 * picked by the inherited Boolean value key. getValueKey turns that key into a Context, and
 * getValueOwner uses it to choose the object whose description is shown: the vendor specific
 * definition itself, or the common attribute it refines. getDisplayName, getValueFeature and
 * getPropertyValue each call getValueKey or getValueOwner again on every call. Nothing is cached,
 * so the result always follows the current definition.
 */
package com.calveria.ab.gce.bindings.ecucdescriptiontemplate;

import com.calveria.ab.autosar.api.ecucdescriptiontemplate.IApiParameterValue;
import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiConfigParameter;
import com.calveria.ab.common.api.holders.IApiHolderAUTOSAR;
import com.calveria.ab.common.api.holders.IApiHolderEcuCDescriptionTemplate;
import com.calveria.ab.common.api.holders.IApiHolderEcuCParameterDefTemplate;
import com.calveria.ab.gce.EcucParameterDefTemplateUtil;
import com.calveria.ab.gce.bindings.internal.Activator;
import com.calveria.commons.emf.bindings.generic.GenericSinglePropertyBinding;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;

import org.artop.ecl.emf.util.EObjectUtil;
import org.eclipse.core.runtime.Assert;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * Abstract Binding of the description of the "ConfigParameter" pointed by EcucDescriptionTemplate::ParameterValue::definition.
 * <p>
 * In the refined context the description is the one of the Refined Configuration Attribute; in the vendor specific context it is the one of the "ConfigParameter" declared
 * inside a vendor specific definition, if any.
 */
public abstract class AbstractParameterValueConfigParameterDescriptionBinding extends GenericSinglePropertyBinding {

  /**
   * Resource keys for the plug-in's string lookup: the first labels the vendor specific context,
   * the second the refined context.
   */
  private static final String MSG_KEY_VendorSpecificCase = "_UI_DPL_NAME_ConfigParameter_Description_vendorSpecific";
  private static final String MSG_KEY_RefinedCase = "_UI_DPL_NAME_ConfigParameter_Description_refined";

  /**
   * Local enumeration that allows to know the context of the binding.
   */
  private enum Context {REFINED_CONFIG_PARAMETER, VENDOR_SPECIFIC_CONFIG_PARAMETER}

  /**
   * Tells whether a ConfigParameter is declared inside a vendor specific definition, and finds the
   * common attribute it refines.
   */
  private EcucParameterDefTemplateUtil gceUtility;

  private IApiParameterValue apiParameterValue;
  private IApiConfigParameter apiConfigParameter;

  /**
   * apiHolder is asserted non-null, because it supplies the utility and the ParameterValue and
   * ConfigParameter APIs used by every override.
   */
  protected AbstractParameterValueConfigParameterDescriptionBinding(Object propertyOwner, IProperty property, IPropertyBindingCustomizer customizer, IApiHolderAUTOSAR apiHolder) {
    super(propertyOwner, property, customizer);
    Assert.isNotNull(apiHolder);

    this.gceUtility = new EcucParameterDefTemplateUtil(apiHolder);
    IApiHolderEcuCDescriptionTemplate apiHolderDesc = apiHolder.getApiHolderEcuCDescriptionTemplate();
    this.apiParameterValue = apiHolderDesc.getApiParameterValue();

    IApiHolderEcuCParameterDefTemplate apiHolderDef = apiHolder.getApiHolderEcuCParameterDefTemplate();
    this.apiConfigParameter = apiHolderDef.getApiConfigParameter();

  }

  @Override
  public Object getValueKey() {
    Object valueKey = super.getValueKey();
    // Only Boolean.TRUE selects the vendor specific context. False, null or any non-Boolean key,
    // such as a String, gives REFINED_CONFIG_PARAMETER.
    if (valueKey instanceof Boolean && ((Boolean) valueKey)) {
      return Context.VENDOR_SPECIFIC_CONFIG_PARAMETER;
    } else {
      return Context.REFINED_CONFIG_PARAMETER;
    }
  }

  @Override
  public String getDisplayName() {
    Object valueKey = getValueKey();
    if (valueKey != null) {
      if ((Context) valueKey == Context.VENDOR_SPECIFIC_CONFIG_PARAMETER) {
        return Activator.INSTANCE.getString(MSG_KEY_VendorSpecificCase);
      } else {
        return Activator.INSTANCE.getString(MSG_KEY_RefinedCase);
      }
    } else {
      return super.getDisplayName();
    }
  }

  @Override
  public EStructuralFeature getValueFeature() {
    Object valueOwner = getValueOwner();
    if (apiConfigParameter.isInstanceOfConfigParameter(valueOwner)) {
      // The feature is looked up by its name "desc" on the owner's own class, so it is found
      // whatever ConfigParameter subtype the owner is.
      return EObjectUtil.getEStructuralFeature(valueOwner, "desc");//$NON-NLS-1$
    } else {
      return super.getValueFeature();
    }
  }

  @Override
  public Object getValueOwner() {
    // This inherited owner is kept when the property owner is not a ParameterValue or has no
    // definition.
    Object valueOwner = super.getValueOwner();
    Object valueKey = getValueKey();
    if (valueKey != null && apiParameterValue.isInstanceOfParameterValue(propertyOwner)) {
      EObject parameterValue = (EObject) propertyOwner;
      EObject configParameter = apiParameterValue.getDefinition(parameterValue);
      if (configParameter != null) {
        // A definition that is not a ConfigParameter fails this assertion instead of becoming the
        // owner.
        apiConfigParameter.assertInstanceOfConfigParameter(configParameter);
        if ((Context) valueKey == Context.VENDOR_SPECIFIC_CONFIG_PARAMETER) {
          if (gceUtility.isDeclaredInsideVendorSpecific(configParameter)) {
            valueOwner = configParameter;
          } else {
            // A definition from the common definition has no vendor specific description, so the
            // owner becomes null.
            valueOwner = null;
          }
        } else if ((Context) valueKey == Context.REFINED_CONFIG_PARAMETER) {
          if (gceUtility.isDeclaredInsideVendorSpecific(configParameter)) {
            // A vendor specific parameter is traced back to the common attribute it refines, and
            // the refined context shows that attribute's description.
            valueOwner = gceUtility.getRefinedCommonConfigurationAttribute(configParameter);
          } else {
            valueOwner = configParameter;
          }
        }
      }
    }
    return valueOwner;
  }

  @Override
  public Object getPropertyValue() {
    Object valueOwner = getValueOwner();
    // The test is for Identifiable rather than ConfigParameter, so any identifiable owner chosen
    // by getValueOwner has its description read.
    if (apiConfigParameter.isInstanceOfIdentifiable(valueOwner)) {
      return apiConfigParameter.getDesc((EObject) valueOwner);
    } else {
      return super.getPropertyValue();
    }
  }

}
