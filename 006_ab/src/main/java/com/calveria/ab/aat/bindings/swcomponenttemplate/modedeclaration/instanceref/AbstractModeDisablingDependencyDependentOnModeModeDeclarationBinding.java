/*
 * Builds the list of ModeDeclarations that may be chosen as the mode of a
 * ModeDisablingDependencyDependentOnMode entry. It first groups, by ModeDeclarationGroupPrototype,
 * the modes already picked by the other entries of the same ModeDisablingDependency. It then lists
 * the modes of the group type behind the current entry's own prototype and drops those already
 * picked under that same prototype. The four model API accessors are fetched once in the
 * constructor and then used for all type checks and navigation. A null choice always ends the
 * list.
 */
package com.calveria.ab.aat.bindings.swcomponenttemplate.modedeclaration.instanceref;

import com.calveria.ab.autosar.api.swcomponenttemplate.modedeclaration.IApiModeDeclarationGroup;
import com.calveria.ab.autosar.api.swcomponenttemplate.modedeclaration.IApiModeDisablingDependency;
import com.calveria.ab.autosar.api.swcomponenttemplate.modedeclaration.IApiModeDisablingDependencyDependentOnMode;
import com.calveria.ab.autosar.api.swcomponenttemplate.portinterface.IApiModeDeclarationGroupPrototype;
import com.calveria.ab.common.api.holders.IApiHolderAUTOSAR;
import com.calveria.ab.common.api.holders.IApiHolderSwComponentTemplate;
import com.calveria.commons.emf.bindings.generic.GenericSinglePropertyBinding;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.Assert;
import org.eclipse.emf.ecore.EObject;

public abstract class AbstractModeDisablingDependencyDependentOnModeModeDeclarationBinding extends GenericSinglePropertyBinding {

  private IApiModeDeclarationGroup                    apiModeDeclarationGroup;

  private IApiModeDeclarationGroupPrototype           apiModeDeclarationGroupPrototype;

  private IApiModeDisablingDependency                 apiModeDisablingDependency;

  private IApiModeDisablingDependencyDependentOnMode  apiModeDisablingDependencyDependentOnMode;

  /**
   * Subclasses must pass a non-null holder, because all four accessors are read from its software
   * component template holder before any choice can be computed.
   */
  protected AbstractModeDisablingDependencyDependentOnModeModeDeclarationBinding(Object propertyOwner, IProperty property,
      IPropertyBindingCustomizer customizer, IApiHolderAUTOSAR apiHolder) {
    super(propertyOwner, property, customizer);
    // Eclipse's Assert.isNotNull throws an AssertionFailedException, so a null holder fails here
    // and not later inside getChoiceOfValues.
    Assert.isNotNull(apiHolder);
    IApiHolderSwComponentTemplate apiHolderSw = apiHolder.getApiHolderSwComponentTemplate();
    apiModeDeclarationGroup = apiHolderSw.getApiModeDeclarationGroup();
    apiModeDeclarationGroupPrototype = apiHolderSw.getApiModeDeclarationGroupPrototype();
    apiModeDisablingDependency = apiHolderSw.getApiModeDisablingDependency();
    apiModeDisablingDependencyDependentOnMode = apiHolderSw.getApiModeDisablingDependencyDependentOnMode();
  }

  /**
   * Example: a sibling entry already uses mode M1 of prototype P, the current entry points at P,
   * and P's group type declares M1, M2 and M3; the result is then [M2, M3, null].
   */
  @Override
  public List<Object> getChoiceOfValues() {
    List<Object> choices = new ArrayList<Object>();

    // From the current context we can retrieve the current
    // ModeDisablingDependencyDependentOnMode
    Object valueOwner = getValueOwner();
    // If the value owner is not a DependentOnMode entry, nothing is gathered and the list holds
    // only null.
    if (apiModeDisablingDependencyDependentOnMode.isInstanceOfModeDisablingDependencyDependentOnMode(valueOwner)) {
      EObject mDDDependentOnMode = (EObject) valueOwner;

      // Collect the ModeDeclarations already used with a same
      // ModeDeclarationGroupPrototype in the current
      // ModeDisablingDependency
      Map<EObject, List<EObject>> alreadyDisabledModeDeclarations = new HashMap<EObject, List<EObject>>();
      EObject modeDisablingDependency = apiModeDisablingDependencyDependentOnMode.getModeDisablingDependency(mDDDependentOnMode);
      if (apiModeDisablingDependency.isInstanceOfModeDisablingDependency(modeDisablingDependency)) {
        for (EObject mDDDOM : apiModeDisablingDependency.getDependentOnModes(modeDisablingDependency)) {
          // The current entry is skipped so that its own mode is not counted as used, which keeps
          // its present value in the offered list.
          if (!mDDDOM.equals(mDDDependentOnMode)) {
            EObject modeDeclarationGroupPrototype = apiModeDisablingDependencyDependentOnMode
                .getModeDeclarationGroupPrototype(mDDDOM);
            // A missing key creates the list lazily; a sibling with no prototype set is stored
            // under a null key, which HashMap accepts.
            List<EObject> modes = alreadyDisabledModeDeclarations.get(modeDeclarationGroupPrototype);
            if (modes == null) {
              modes = new ArrayList<EObject>();
              alreadyDisabledModeDeclarations.put(modeDeclarationGroupPrototype, modes);
            }
            EObject modeDeclaration = apiModeDisablingDependencyDependentOnMode.getModeDeclaration(mDDDOM);
            // Two siblings that share one prototype and one mode still give a single list entry.
            if (!modes.contains(modeDeclaration)) {
              modes.add(modeDeclaration);
            }
          }
        }
      }

      // From the ModeDisablingDependencyDependentOnMode, retrieve its ModeDeclarationGroupPrototype
      EObject modeDeclarationGroupPrototype = apiModeDisablingDependencyDependentOnMode
          .getModeDeclarationGroupPrototype(mDDDependentOnMode);
      // When the current entry has no prototype of the right type, no modes are offered and only
      // null is returned.
      if (apiModeDeclarationGroupPrototype
          .isInstanceOfModeDeclarationGroupPrototype(modeDeclarationGroupPrototype)) {
        // A null result means no sibling uses this prototype, so no mode is filtered out below.
        List<EObject> alreadyDisabledModes = alreadyDisabledModeDeclarations.get(modeDeclarationGroupPrototype);
        EObject modeDeclarationGroup = apiModeDeclarationGroupPrototype.getType(modeDeclarationGroupPrototype);
        if (apiModeDeclarationGroup.isInstanceOfModeDeclarationGroup(modeDeclarationGroup)) {
          for (EObject modeDeclaration : apiModeDeclarationGroup.getModeDeclarations(modeDeclarationGroup)) {
            // A mode is kept when nothing was used under this prototype or when this particular
            // mode was not used; the order of modes follows getModeDeclarations.
            if ((alreadyDisabledModes == null)
                || ((alreadyDisabledModes != null) && !alreadyDisabledModes.contains(modeDeclaration))) {
              choices.add(modeDeclaration);
            }
          }
        }
      }
    }
    // Add a null value as possible value
    choices.add(null);
    return choices;
  }
}
