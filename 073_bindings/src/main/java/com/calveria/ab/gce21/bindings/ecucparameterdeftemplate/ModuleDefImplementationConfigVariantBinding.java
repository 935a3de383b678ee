package com.calveria.ab.gce21.bindings.ecucparameterdeftemplate;

import autosar21.ecucparameterdef.ChoiceContainerDef;
import autosar21.ecucparameterdef.CommonConfigurationAttributes;
import autosar21.ecucparameterdef.ConfigurationClass;
import autosar21.ecucparameterdef.ContainerDef;
import autosar21.ecucparameterdef.ModuleDef;
import autosar21.ecucparameterdef.ParamConfContainerDef;

import com.calveria.ab.gce21.bindings.ecucparameterdeftemplate.util.ModuleDefConfigurationVariant;
import com.calveria.ab.gce21.bindings.internal.Activator;
import com.calveria.commons.emf.bindings.generic.GenericSinglePropertyBinding;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;
import com.calveria.commons.emf.bindings.generic.ISinglePropertyBinding;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.osgi.util.NLS;
import org.eclipse.ui.PlatformUI;

public class ModuleDefImplementationConfigVariantBinding extends GenericSinglePropertyBinding implements ISinglePropertyBinding {

  /**
   * Constructor
   * 
   * @generated NOT
   */
  public ModuleDefImplementationConfigVariantBinding(Object propertyOwner, IProperty property, IPropertyBindingCustomizer customizer) {
    super(propertyOwner, property, customizer);
  }

  /**
   * @see com.calveria.commons.emf.bindings.generic.GenericSinglePropertyBinding#getChoiceOfValues()
   * @generated NOT
   */
  @Override
  public List<Object> getChoiceOfValues() {
    return new ArrayList<Object>(ModuleDefConfigurationVariant.VALUES);
  }

  /**
   * @see com.calveria.commons.emf.bindings.generic.GenericSinglePropertyBinding#doSetPropertyValue(java.lang.Object)
   * @generated NOT
   */
  @Override
  protected void doSetPropertyValue(Object newValue) throws OperationCanceledException {
    if ((getPropertyValue() != null) && !getPropertyValue().toString().isEmpty() && (newValue != null)) {
      String key = "_UI_DLG_QUESTION_ModuleDef_ImplementationConfigVariant_modify";
      // Question title
      String title = Activator.INSTANCE.getString(key + ".title");
      // Question message
      String msg = Activator.INSTANCE.getString(key + ".message");
      String[] args = { ((ModuleDef) propertyOwner).getShortName(), getPropertyValue().toString(), newValue.toString() };
      String message = NLS.bind(msg, args);
      boolean okForRemoval = MessageDialog.openQuestion(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), title, message);
      if (!okForRemoval) {
        throw new OperationCanceledException("Cancelled removal of SupportedConfigurationVariant");
      }
    }
    if (newValue instanceof ModuleDefConfigurationVariant) {
      ModuleDefConfigurationVariant configVariant = (ModuleDefConfigurationVariant) newValue;
      ((ModuleDef) propertyOwner).setImplementationConfigVariant(configVariant.getLiteral());

      // Update ImplementationConfigClass of all ConfigParameters & ConfigReferences
      // defined under this ModuleDef.
      for (CommonConfigurationAttributes commonConfigAtt : getAllCommonConfigurationAttributes()) {
        updateImplementationConfigClass(commonConfigAtt, configVariant);
      }
    }
  }

  /**
   * Retrieve all the CommonConfigurationAttributes (ConfigParameters & ConfigReferences) of ModuleDef container's
   * elements.
   * 
   * @return list of all CommonConfigurationAttributes
   * @generated NOT
   */
  private List<CommonConfigurationAttributes> getAllCommonConfigurationAttributes() {
    return getCommonConfigurationAttributes(((ModuleDef) propertyOwner).getContainers());
  }

  /**
   * Retrieve all the CommonConfigurationAttributes (ConfigParameters & ConfigReferences) of the 'containerDefs'
   * elements.
   * 
   * @param containerDefs
   *          - under which the CommonConfigurationAttributes are defined.
   * @return list of all CommonConfigurationAttributes
   * @generated NOT
   */
  private <CONTAINER_DEF extends ContainerDef> List<CommonConfigurationAttributes> getCommonConfigurationAttributes(List<CONTAINER_DEF> containerDefs) {
    List<CommonConfigurationAttributes> commonConfigAttributes = new ArrayList<CommonConfigurationAttributes>();
    for (CONTAINER_DEF containerDef : containerDefs) {
      if (containerDef instanceof ParamConfContainerDef) {
        ParamConfContainerDef paramConfContainerDef = (ParamConfContainerDef) containerDef;
        commonConfigAttributes.addAll(paramConfContainerDef.getParameters());
        commonConfigAttributes.addAll(paramConfContainerDef.getReferences());
        commonConfigAttributes.addAll(getCommonConfigurationAttributes(paramConfContainerDef.getSubContainers()));
      } else if (containerDef instanceof ChoiceContainerDef) {
        ChoiceContainerDef choiceContainerDef = (ChoiceContainerDef) containerDef;
        commonConfigAttributes.addAll(getCommonConfigurationAttributes(choiceContainerDef.getChoices()));
      }
    }
    return commonConfigAttributes;
  }

  /**
   * <p>
   * Resets 'commonConfigAtt.implementationConfigClass' to PRE_COMPILE when it is not allowed by the new
   * configVariant. PUBLISHED_INFORMATION and PRE_COMPILE classes are always kept, and nothing is changed for
   * VARIANT_POST_BUILD; LINK is kept for VARIANT_LINK_TIME.
   * </p>
   * 
   * @param commonConfigAtt
   * @param configVariant
   */
  private void updateImplementationConfigClass(CommonConfigurationAttributes commonConfigAtt,
    ModuleDefConfigurationVariant configVariant) {
    ConfigurationClass implConfigClass = commonConfigAtt.getImplementationConfigClass();
    if (ConfigurationClass.PUBLISHED_INFORMATION.equals(implConfigClass)
      || ConfigurationClass.PRE_COMPILE.equals(implConfigClass)
      || configVariant.equals(ModuleDefConfigurationVariant.VARIANT_POST_BUILD)) {
      // Keeps 'PUBLISHED_INFORMATION' & 'PRE_COMPILE' ImplConfigClass, and
      // every ImplConfigClass under 'VARIANT_POST_BUILD'
    } else if (configVariant.equals(ModuleDefConfigurationVariant.VARIANT_LINK_TIME)
      && !ConfigurationClass.LINK.equals(implConfigClass)) {
      commonConfigAtt.setImplementationConfigClass(ConfigurationClass.PRE_COMPILE);
    } else if (configVariant.equals(ModuleDefConfigurationVariant.VARIANT_PRE_COMPILE)) {
      commonConfigAtt.setImplementationConfigClass(ConfigurationClass.PRE_COMPILE);
    }
  }

}
