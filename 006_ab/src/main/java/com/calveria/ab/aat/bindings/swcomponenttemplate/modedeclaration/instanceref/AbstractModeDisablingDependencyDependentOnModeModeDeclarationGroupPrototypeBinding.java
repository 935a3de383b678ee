/*
 * Builds the list of ModeDeclarationGroupPrototypes that may be chosen for a
 * ModeDisablingDependencyDependentOnMode entry. The candidates are the mode groups of the
 * sender-receiver interface required by the entry's RPortPrototype. When that port is not set, it
 * looks up the binding registered for the owner's "rPortPrototype" feature and collects mode
 * groups from every port that binding offers. The three accessors come from the API holder in the
 * constructor, and a null choice is appended last.
 */
package com.calveria.ab.aat.bindings.swcomponenttemplate.modedeclaration.instanceref;

import com.calveria.ab.autosar.api.swcomponenttemplate.components.IApiRPortPrototype;
import com.calveria.ab.autosar.api.swcomponenttemplate.modedeclaration.IApiModeDisablingDependencyDependentOnMode;
import com.calveria.ab.autosar.api.swcomponenttemplate.portinterface.IApiSenderReceiverInterface;
import com.calveria.ab.common.api.holders.IApiHolderAUTOSAR;
import com.calveria.ab.common.api.holders.IApiHolderSwComponentTemplate;
import com.calveria.commons.emf.bindings.generic.GenericSinglePropertyBinding;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBinding;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;
import com.calveria.commons.emf.bindings.generic.Property;
import com.calveria.commons.emf.bindings.generic.registry.PropertyBindingRegistry;

import java.util.ArrayList;
import java.util.List;

import org.artop.ecl.emf.util.EObjectUtil;
import org.eclipse.core.runtime.Assert;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

public abstract class AbstractModeDisablingDependencyDependentOnModeModeDeclarationGroupPrototypeBinding extends
                                                                                                        GenericSinglePropertyBinding {

  private IApiRPortPrototype                         apiRPortPrototype;

  private IApiSenderReceiverInterface                apiSenderReceiverInterface;

  private IApiModeDisablingDependencyDependentOnMode apiModeDisablingDependencyDependentOnMode;

  protected AbstractModeDisablingDependencyDependentOnModeModeDeclarationGroupPrototypeBinding(Object propertyOwner,
      IProperty property, IPropertyBindingCustomizer customizer, IApiHolderAUTOSAR apiHolder) {
    super(propertyOwner, property, customizer);
    // Fails at once on a null holder, since all three accessors are read from it.
    Assert.isNotNull(apiHolder);
    IApiHolderSwComponentTemplate apiHolderSw = apiHolder.getApiHolderSwComponentTemplate();
    apiRPortPrototype = apiHolderSw.getApiRPortPrototype();
    apiSenderReceiverInterface = apiHolderSw.getApiSenderReceiverInterface();
    apiModeDisablingDependencyDependentOnMode = apiHolderSw.getApiModeDisablingDependencyDependentOnMode();
  }

  @Override
  public List<Object> getChoiceOfValues() {
    List<Object> choices = new ArrayList<Object>();

    // From the current context we can retrieve the current
    // ModeDisablingDependencyDependentOnMode
    Object valueOwner = getValueOwner();
    if (apiModeDisablingDependencyDependentOnMode.isInstanceOfModeDisablingDependencyDependentOnMode(valueOwner)) {
      EObject mDDDependentOnMode = (EObject) valueOwner;

      // Collect the ModeDeclarationGroupPrototypes from the mode groups of the
      // required interface of the RPortPrototype of the current
      // ModeDisablingDependencyDependentOnMode
      EObject rPortPrototype = apiModeDisablingDependencyDependentOnMode.getRPortPrototype(mDDDependentOnMode);
      // Covers both an unset port and a value of some other type; in either case the candidates
      // come from every port that could be chosen.
      if (!apiRPortPrototype.isInstanceOfRPortPrototype(rPortPrototype)) {
        // RPortPrototype is unset, collect from all available ones
        for (Object rPortProto : getChoiceOfRPortPrototypes()) {
          // The registry-provided list may contain null or non-port entries; only real
          // RPortPrototypes are expanded.
          if (apiRPortPrototype.isInstanceOfRPortPrototype(rPortProto)) {
            // Results are concatenated without removing duplicates, so two ports requiring the
            // same interface contribute its mode groups twice.
            choices.addAll(getChoiceOfValuesFromRPortPrototype((EObject) rPortProto));
          }
        }
      } else {
        // The helper returns a fresh ArrayList, so the null added below goes into a modifiable
        // list.
        choices = getChoiceOfValuesFromRPortPrototype(rPortPrototype);
      }
    }

    // Add a null value as possible value
    choices.add(null);
    return choices;
  }

  /**
   * Example: a port whose required interface is a sender-receiver interface with groups G1 and G2
   * yields [G1, G2]; a port requiring any other interface kind, or none, yields an empty list.
   */
  private List<Object> getChoiceOfValuesFromRPortPrototype(EObject rPortPrototype) {
    // Both call sites pass only values that already passed isInstanceOfRPortPrototype.
    apiRPortPrototype.assertInstanceOfRPortPrototype(rPortPrototype);
    List<Object> choices = new ArrayList<Object>();
    EObject requiredInterface = apiRPortPrototype.getRequiredInterface(rPortPrototype);
    if (apiSenderReceiverInterface.isInstanceOfSenderReceiverInterface(requiredInterface)) {
      EObject senderReceiverInterface = requiredInterface;
      // Order follows the array returned by getModeGroups.
      for (EObject modeDeclarationGroupPrototype : apiSenderReceiverInterface.getModeGroups(senderReceiverInterface)) {
        choices.add(modeDeclarationGroupPrototype);
      }
    }
    return choices;
  }

  /**
   * Reuses the choices of the binding for the owner's "rPortPrototype" feature, so this list
   * matches what that field itself offers. It returns an empty list when propertyOwner is null,
   * the feature is not found, or no binding is registered.
   */
  private List<Object> getChoiceOfRPortPrototypes() {
    List<Object> choiceOfPortPrototypes = new ArrayList<Object>();
    // Works on propertyOwner, the inherited owner passed to the constructor, and not on the value
    // owner used in getChoiceOfValues.
    if (propertyOwner != null) {
      String featureName = "rPortPrototype";
      EStructuralFeature feature = EObjectUtil.getEStructuralFeature(propertyOwner, featureName);
      if (feature != null) {
        Property property = new Property(feature);
        // The same customizer is passed on, so the port binding is resolved under the same
        // customization as this one.
        IPropertyBinding propertyBinding = PropertyBindingRegistry.INSTANCE.getPropertyBinding(propertyOwner, property,
            customizer);
        if (propertyBinding != null) {
          choiceOfPortPrototypes = propertyBinding.getChoiceOfValues();
        }
      }
    }
    return choiceOfPortPrototypes;
  }
}
