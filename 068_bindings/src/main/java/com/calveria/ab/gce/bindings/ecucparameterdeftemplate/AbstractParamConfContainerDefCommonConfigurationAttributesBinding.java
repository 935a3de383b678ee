/*
 * Keeps common configuration attributes in step with their module definition when they are added
 * through a many-valued property binding. After the generic add, and only for the AUTOSAR release
 * the subclass reports, each added attribute gets one implementation configuration class for every
 * configuration variant its parent module definition supports and it does not already have.
 * Objects created through the binding start with lower multiplicity "0" and upper multiplicity
 * "1". Subclasses supply the release and build the release-specific implementation configuration
 * classes.
 */
package com.calveria.ab.gce.bindings.ecucparameterdeftemplate;

import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiCommonConfigurationAttributes;
import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiImplementationConfigClass;
import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiModuleDef;
import com.calveria.ab.common.api.holders.IApiHolderAUTOSAR;
import com.calveria.ab.common.api.holders.IApiHolderEcuCParameterDefTemplate;
import com.calveria.ab.gce.EcucParameterDefTemplateUtil;
import com.calveria.commons.emf.bindings.generic.GenericManyPropertyBinding;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;

import org.artop.aal.common.metamodel.AutosarReleaseDescriptor;
import org.artop.ecl.emf.metamodel.IMetaModelDescriptor;
import org.artop.ecl.emf.metamodel.MetaModelDescriptorRegistry;
import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.emf.common.util.Enumerator;
import org.eclipse.emf.ecore.EObject;

public abstract class AbstractParamConfContainerDefCommonConfigurationAttributesBinding extends GenericManyPropertyBinding {

  private EcucParameterDefTemplateUtil ecucParameterDefTemplateUtil;
  private IApiModuleDef apiModuleDef;
  private IApiCommonConfigurationAttributes apiCommonConfigurationAttributes;
  
  private IApiImplementationConfigClass apiImplementationConfigClass;
  
  protected AbstractParamConfContainerDefCommonConfigurationAttributesBinding(Object propertyOwner, IProperty property,
      IPropertyBindingCustomizer customizer, IApiHolderAUTOSAR apiHolder) {
    super(propertyOwner, property, customizer);
    // A null holder fails this assertion before any API proxy is looked up.
    Assert.isNotNull(apiHolder);
    this.ecucParameterDefTemplateUtil = new EcucParameterDefTemplateUtil(apiHolder);
    IApiHolderEcuCParameterDefTemplate apiHolderDef = apiHolder.getApiHolderEcuCParameterDefTemplate();
    this.apiCommonConfigurationAttributes = apiHolderDef.getApiCommonConfigurationAttributes();
    this.apiImplementationConfigClass = apiHolderDef.getApiImplementationConfigClass();
    this.apiModuleDef = apiHolderDef.getApiModuleDef();
  }

  @Override
  protected void doAddPropertyValue(Object newValue, int index) throws OperationCanceledException {
    // Call super implementation
    super.doAddPropertyValue(newValue, index);
    // Null values are still handed to the generic add above, but they get no implementation
    // configuration classes.
    if (newValue != null) {
      // Execute this method only when the binding's release is the one registered under 30
      IMetaModelDescriptor modelDescriptor = MetaModelDescriptorRegistry.INSTANCE.getDescriptor(
        AutosarReleaseDescriptor.INSTANCE, 30);
      // If the registry has no descriptor for that number, or the subclass reports another
      // release, the add stays a plain generic add.
      if (modelDescriptor != null && modelDescriptor.equals(getAutosarRelease())) {
        if (apiCommonConfigurationAttributes.isInstanceOfCommonConfigurationAttributes(newValue)) {
          EObject attribute = (EObject) newValue;
          // Get module definition
          EObject moduleDef = ecucParameterDefTemplateUtil.getParentModuleDef(attribute);
          // If the parent found is not a module definition, there are no supported variants to
          // mirror, so nothing is created.
          if (apiModuleDef.isInstanceOfModuleDef(moduleDef)) {
            // Create implementation configuration classes
            for (Enumerator variant : apiModuleDef.getSupportedConfigVariant(moduleDef)) {
              // Skips variants the attribute already covers, so adding the same attribute again
              // creates no duplicates. For example, if the module supports variants A and B and
              // the attribute already holds a class for A, only a class for B is created.
              boolean alreadyDefined = false;
              for (EObject implConfigClass : apiCommonConfigurationAttributes.getImplementationConfigClass(attribute)) {
                if (variant.equals(apiImplementationConfigClass.getConfigVariant(implConfigClass))) {
                  alreadyDefined = true;
                  break;
                }
              }
              if (!alreadyDefined) {
                // Create an implementation configuration class of this configuration variant
                EObject implementationConfigClass = createImplementationConfigClass(variant);
                // Add the implementation configuration class
                apiCommonConfigurationAttributes.addImplementationConfigClass(attribute, implementationConfigClass);
              }
            }
          }
        }
      }
    }
  }

  @Override
  public Object createNewObjectPropertyValue() {
    Object newObjectPropertyValue = super.createNewObjectPropertyValue();
    // Multiplicity defaults are applied only when the superclass created common configuration
    // attributes; any other object is returned unchanged.
    if (apiCommonConfigurationAttributes.isInstanceOfCommonConfigurationAttributes(newObjectPropertyValue)) {
      // Set default multiplicity values (lower = 0, upper = 1)
      apiCommonConfigurationAttributes.setLowerMultiplicity((EObject) newObjectPropertyValue, "0");
      apiCommonConfigurationAttributes.setUpperMultiplicity((EObject) newObjectPropertyValue, "1");
    }
    return newObjectPropertyValue;
  }

  /**
   * Called once for each missing variant from doAddPropertyValue; the returned object is added
   * straight to the attribute's implementation configuration classes.
   */
  protected abstract EObject createImplementationConfigClass(Enumerator variant);

  /**
   * Compared with the registry descriptor in doAddPropertyValue to decide whether implementation
   * configuration classes are created.
   */
  protected abstract AutosarReleaseDescriptor getAutosarRelease();
  
}
