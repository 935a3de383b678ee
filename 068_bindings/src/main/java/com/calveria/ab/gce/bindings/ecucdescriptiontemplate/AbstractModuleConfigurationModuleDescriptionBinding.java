package com.calveria.ab.gce.bindings.ecucdescriptiontemplate;

import com.calveria.ab.autosar.api.bswmoduletemplate.IApiBswImplementation;
import com.calveria.ab.autosar.api.bswmoduletemplate.IApiBswModuleDescription;
import com.calveria.ab.autosar.api.ecucdescriptiontemplate.IApiModuleConfiguration;
import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiModuleDef;
import com.calveria.ab.common.api.holders.IApiHolderAUTOSAR;
import com.calveria.ab.common.api.holders.IApiHolderBswModuleTemplate;
import com.calveria.ab.common.api.holders.IApiHolderEcuCDescriptionTemplate;
import com.calveria.ab.common.api.holders.IApiHolderEcuCParameterDefTemplate;
import com.calveria.ab.common.utils.ArObjectUtil;
import com.calveria.ab.gce.bindings.internal.Activator;
import com.calveria.commons.emf.bindings.generic.GenericSinglePropertyBinding;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;

import java.util.ArrayList;
import java.util.List;

import org.artop.aal.common.metamodel.AutosarReleaseDescriptor;
import org.artop.ecl.emf.metamodel.MetaModelDescriptorRegistry;
import org.artop.ecl.emf.util.EObjectUtil;
import org.eclipse.core.runtime.Assert;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * Abstract Binding between a EcucDescriptionTemplate::ModuleConfiguration's "ModuleConfiguration::description" property and a GUI Widget.
 * <p>
 * This binding handles the semantic of "ModuleConfiguration::description" property :
 * <ul>
 * <li>The choice of values is made of the PackageableElements of the release specific module description type.</li>
 * <li>The "desc" value is read from the vendor specific module definition of the module description.</li>
 * </ul>
 */
public abstract class AbstractModuleConfigurationModuleDescriptionBinding extends GenericSinglePropertyBinding {

  /**
   * Message key for the display name used when the value owner is a vendor specific module
   * definition, that is in the "desc" case.
   */
  private static final String MSG_KEY = "_UI_DPL_NAME_ModuleDef_Description_vendorSpecific"; //$NON-NLS-1$

  private ArObjectUtil arObjectUtil;
  private IApiModuleDef apiModuleDef;
  /**
   * The constructor sets at most one of apiBswImplementation and apiBswModuleDescription,
   * depending on the release; for any other release both stay null.
   */
  private IApiBswImplementation apiBswImplementation;
  private IApiBswModuleDescription apiBswModuleDescription;
  private IApiModuleConfiguration apiModuleConfiguration;

  /** AUTOSAR release on which this binding is based. */
  private AutosarReleaseDescriptor releaseDescriptor;

  /**
   * Constructor.
   * 
   * @param propertyOwner : The Owner of the Property.
   * @param property : The bound property.
   * @param customizer : Context
   * @param apiHolder : Holder of the AUTOSAR Application programming interfaces.
   * @param releaseDescriptor : AUTOSAR release Id on which that Binding is based.
   */
  protected AbstractModuleConfigurationModuleDescriptionBinding(Object propertyOwner, IProperty property, IPropertyBindingCustomizer customizer, IApiHolderAUTOSAR apiHolder,
      AutosarReleaseDescriptor releaseDescriptor) {
    super(propertyOwner, property, customizer);

    this.releaseDescriptor = releaseDescriptor;

    // Checked before use because the holder is dereferenced right below.
    Assert.isNotNull(apiHolder);
    this.arObjectUtil = new ArObjectUtil(apiHolder);

    IApiHolderEcuCParameterDefTemplate apiHolderDef = apiHolder.getApiHolderEcuCParameterDefTemplate();
    IApiHolderBswModuleTemplate apiHolderBsw = apiHolder.getApiHolderBswModuleTemplate();
    IApiHolderEcuCDescriptionTemplate apiHolderDesc = apiHolder.getApiHolderEcuCDescriptionTemplate();
    this.apiModuleDef = apiHolderDef.getApiModuleDef();

    // Only the BSW API for this release is fetched; getValueOwner relies on which of the two
    // fields is non-null to choose how to reach the module definition.
    if (releaseDescriptor.equals(MetaModelDescriptorRegistry.INSTANCE.getDescriptor(AutosarReleaseDescriptor.INSTANCE, 21))) {
      this.apiBswModuleDescription = apiHolderBsw.getApiBswModuleDescription();
    } else if (releaseDescriptor.equals(MetaModelDescriptorRegistry.INSTANCE.getDescriptor(AutosarReleaseDescriptor.INSTANCE, 30))) {
      this.apiBswImplementation = apiHolderBsw.getApiBswImplementation();
    }

    this.apiModuleConfiguration = apiHolderDesc.getApiModuleConfiguration();
  }

  @Override
  public List<Object> getChoiceOfValues() {
    List<Object> choiceOfValues = new ArrayList<Object>();

    Object valueOwner = getValueOwner();
    if (apiModuleConfiguration.isInstanceOfModuleConfiguration(valueOwner)) {
      /* We know that "valueOwner" is a "ModuleConfiguration" */
      EObject moduleConfiguration = (EObject) valueOwner;
      // Stays null for the release looked up with 20 and for any release not matched below. The
      // method then returns the empty list, not the superclass choices.
      Class<EObject> type = null;

      if (releaseDescriptor.equals(MetaModelDescriptorRegistry.INSTANCE.getDescriptor(AutosarReleaseDescriptor.INSTANCE, 20))) {
        // type stays null: no choice of values for this release
      } else if (releaseDescriptor.equals(MetaModelDescriptorRegistry.INSTANCE.getDescriptor(AutosarReleaseDescriptor.INSTANCE, 21))) {
        type = apiBswModuleDescription.getTypeClass_BswModuleDescription();
      } else if (releaseDescriptor.equals(MetaModelDescriptorRegistry.INSTANCE.getDescriptor(AutosarReleaseDescriptor.INSTANCE, 30))) {
        type = apiBswImplementation.getTypeClass_BswImplementation();
      }

      if (type != null) {
        // Choices are all PackageableElements of the release specific type that can be found from
        // the module configuration.
        for (EObject eObject : arObjectUtil.getAllInstancesOf_PackageableElement(moduleConfiguration, type)) {
          choiceOfValues.add(eObject);
        }
        return choiceOfValues;
      }
    } else {
      // An owner that is not a module configuration keeps the generic choices.
      choiceOfValues = super.getChoiceOfValues();
    }
    return choiceOfValues;
  }

  @Override
  public String getDisplayName() {
    Object valueOwner = getValueOwner();
    // The owner is a module definition only for the "desc" key, and only when a vendor specific
    // definition was found.
    if (apiModuleDef.isInstanceOfModuleDef(valueOwner)) {
      return Activator.getPlugin().getString(MSG_KEY);
    } else {
      return super.getDisplayName();
    }
  }

  @Override
  /**
   * Returns, for the "desc" value key, the vendor specific module definition of the module description, or null if there is none.
   * @return the value owner
   */
  public Object getValueOwner() {
    // For "desc", the owner is redirected from the module configuration to the vendor specific
    // module definition of its module description. The result is null if the property owner is not
    // a module configuration, if the description is not of the expected type, or if no BSW API was
    // set for this release.
    if ("desc".equals(getValueKey())) { //$NON-NLS-1$
      EObject vendorSpecificModuleDef = null;
      /* The "moduleDescription" object contracts only with "BswModuleDescription" or "BswImplementation" interface. */
      if (apiModuleConfiguration.isInstanceOfModuleConfiguration(propertyOwner)) {
        EObject moduleDescription = apiModuleConfiguration.getModuleDescription((EObject) propertyOwner);
        // Because the constructor sets at most one of the two APIs, this order does not favour one
        // release over the other.
        if (apiBswModuleDescription != null) {
          if (apiBswModuleDescription.isInstanceOfBswModuleDescription(moduleDescription)) {
            EObject bswModuleDesc = moduleDescription;
            vendorSpecificModuleDef = apiBswModuleDescription.getVendorSpecificModuleDef(bswModuleDesc);
          }
        } else if (apiBswImplementation != null) {
          if (apiBswImplementation.isInstanceOfBswImplementation(moduleDescription)) {
            EObject bswImplementation = moduleDescription;
            vendorSpecificModuleDef = apiBswImplementation.getVendorSpecificModuleDef(bswImplementation);
          }
        }
      }
      return vendorSpecificModuleDef;
    } else {
      return super.getValueOwner();
    }
  }

  @Override
  public EStructuralFeature getValueFeature() {
    // The owner is recomputed on every call. A null owner fails the check and falls back to the
    // superclass.
    Object valueOwner = getValueOwner();
    if (apiModuleDef.isInstanceOfModuleDef(valueOwner)) {
      EObject vendorSpecificModuleDef = (EObject) valueOwner;
      return EObjectUtil.getEStructuralFeature(vendorSpecificModuleDef, "desc");//$NON-NLS-1$
    } else {
      return super.getValueFeature();
    }
  }

  @Override
  public Object getPropertyValue() {
    Object value = null;
    Object valueOwner = getValueOwner();
    if (apiModuleDef.isInstanceOfModuleDef(valueOwner)) {
      EObject vendorSpecificModuleDef = (EObject) valueOwner;
      // The value is read through the module definition API rather than through the "desc"
      // feature.
      value = apiModuleDef.getDesc(vendorSpecificModuleDef);
    } else {
      value = super.getPropertyValue();
    }
    return value;
  }

}
