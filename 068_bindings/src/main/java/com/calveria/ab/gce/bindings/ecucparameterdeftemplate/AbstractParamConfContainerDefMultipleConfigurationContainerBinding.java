package com.calveria.ab.gce.bindings.ecucparameterdeftemplate;

import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiContainerDef;
import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiModuleDef;
import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiParamConfContainerDef;
import com.calveria.ab.common.api.holders.IApiHolderAUTOSAR;
import com.calveria.ab.common.api.holders.IApiHolderEcuCParameterDefTemplate;
import com.calveria.ab.gce.EcucParameterDefTemplateUtil;
import com.calveria.ab.gce.bindings.internal.Activator;
import com.calveria.commons.emf.bindings.generic.GenericSinglePropertyBinding;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;

import java.util.ArrayList;
import java.util.List;

import org.artop.aal.common.resource.AutosarURIFactory;
import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.widgets.Display;

/**
 * Binding for the <i>multipleConfigurationContainer</i> feature of a <i>ParamConfContainerDef</i>.<br>
 * Only one container definition under a module definition may be a multiple configuration container: setting the
 * feature to <code>true</code> asks for confirmation and resets it on the other container definitions.
 */
public abstract class AbstractParamConfContainerDefMultipleConfigurationContainerBinding<ParamConfContainerDef extends EObject>
                                                                                         extends
                                                                                         GenericSinglePropertyBinding {

  private EcucParameterDefTemplateUtil gceUtility;

  private IApiModuleDef apiModuleDef;
  private IApiContainerDef apiContainerDef;
  private IApiParamConfContainerDef apiParamConfContainerDef;

  protected AbstractParamConfContainerDefMultipleConfigurationContainerBinding(Object propertyOwner, IProperty property,
      IPropertyBindingCustomizer customizer, IApiHolderAUTOSAR apiHolder) {
    super(propertyOwner, property, customizer);
    Assert.isNotNull(apiHolder);
    this.gceUtility = new EcucParameterDefTemplateUtil(apiHolder);

    IApiHolderEcuCParameterDefTemplate apiHolderDef = apiHolder.getApiHolderEcuCParameterDefTemplate();
    this.apiModuleDef = apiHolderDef.getApiModuleDef();
    this.apiContainerDef = apiHolderDef.getApiContainerDef();
    this.apiParamConfContainerDef = apiHolderDef.getApiParamConfContainerDef();
  }

  /**
   * Asks the user to confirm the "set" operation of the property.
   * 
   * @param containerList
   *          the qualified names of the container definitions that will be modified
   * @return <code>true</code> to confirm the "set" operation of property.
   */
  protected final boolean confirmSetProperty(String containerList) {
    // The ".title" and ".message" suffixes pick the two strings under this key. The message's
    // placeholder receives the container list.
    String resourceId = "_UI_DLG_QUESTION_ParamConfContainerDef_MultipleConfigurationContainer_modify";
    String title = Activator.getPlugin().getString(resourceId + ".title");
    String message = Activator.getPlugin().getString(resourceId + ".message");
    message = NLS.bind(message, containerList);
    // Display.getCurrent() is null off the UI thread, so this must run on the UI thread.
    return MessageDialog.openQuestion(Display.getCurrent().getActiveShell(), title, message);
  }

  /**
   * When setting <code>multipleConfigurationContainer = true</code> while other <i>ParamConfContainerDef</i>s of the
   * same module definition already have it, asks for confirmation and resets the feature on them.
   */
  @Override
  @SuppressWarnings("unchecked")
  protected void doSetPropertyValue(Object newValue) throws OperationCanceledException {
    // Only a non-null Boolean is accepted; anything else fails the assertion.
    Assert.isNotNull(newValue);
    Assert.isTrue(newValue instanceof Boolean);

    Object valueOwner = getValueOwner();
    Assert.isNotNull(valueOwner);
    Assert.isTrue(valueOwner instanceof EObject);

    // Check that owner object is a container definition
    apiContainerDef.assertInstanceOfContainerDef((EObject) valueOwner);
    EObject ownerContainerDef = (EObject) valueOwner;

    // Only when newValue is true
    if (Boolean.TRUE.equals(newValue)) {
      // Get module definition
      EObject moduleDef = gceUtility.getParentModuleDef(ownerContainerDef);
      // Setting true requires a module definition above the owner.
      apiModuleDef.assertInstanceOfModuleDef(moduleDef);

      // Create list to store parameter containerDefs
      List<ParamConfContainerDef> paramConfContainerDefs = new ArrayList<ParamConfContainerDef>();

      // Collect the containers already flagged as multiple configuration containers

      for (EObject containerDef : gceUtility.getAllSubContainerDefinitionsUnderModuleDef(moduleDef)) {
        // Assert instance
        if (apiParamConfContainerDef.isInstanceOfParamConfContainerDef(containerDef)) {
          // Verify if containerDef is multiple
          boolean isMultiple = apiParamConfContainerDef.getMultipleConfigurationContainer(containerDef);
          // The scan covers every sub-container under the module definition, with no check that
          // skips the owner.
          if (isMultiple) {
            // Type Cast and add containerDef
            paramConfContainerDefs.add((ParamConfContainerDef) containerDef);
          }
        }
      }

      // Set property if paramConfContainerDefs list is empty
      if (paramConfContainerDefs.isEmpty()) {
        // Call super implementation
        super.doSetPropertyValue(newValue);
        // With no other flagged container there is nothing to reset, so the value is set without
        // asking.
        return;
      }

      // Build the comma-separated list of qualified names
      String containerList = null;
      // The list is non-empty here, so containerList ends non-null. Example: two flagged
      // containers give "/Pkg/Mod/A, /Pkg/Mod/B".
      for (ParamConfContainerDef paramConfContainerDef : paramConfContainerDefs) {

        if (containerList == null) {
          containerList = AutosarURIFactory.getAbsoluteQualifiedName(paramConfContainerDef);
        } else {
          containerList = new StringBuilder(containerList).append(", ").append(
            AutosarURIFactory.getAbsoluteQualifiedName(paramConfContainerDef)).toString();
        }

      }

      // Confirm set property in order to execute changes
      if (confirmSetProperty(containerList)) {
        // Call super implementation
        super.doSetPropertyValue(newValue);
        // Reset the flag on the previously multiple containers
        for (ParamConfContainerDef paramConfContainerDef : paramConfContainerDefs) {
          // The owner is set before the others are reset, and only if the user confirms. On
          // refusal nothing changes. The resets go straight to the model API, not through this
          // binding.
          apiParamConfContainerDef.setMultipleConfigurationContainer(paramConfContainerDef, false);
        }
      }

    } else {
      // Call super implementation
      super.doSetPropertyValue(newValue);
    }

  }

}
