/*
 * Builds the list of RPortPrototypes that may be chosen for a
 * ModeDisablingDependencyDependentOnMode entry. It walks from the entry to its
 * ModeDisablingDependency, then to that dependency's RTEEvent, the event's InternalBehavior and
 * the behavior's AtomicSoftwareComponentType. It keeps those require ports of that component whose
 * required interface is a sender-receiver interface with at least one mode group. Each step is
 * type-checked, so any unset or mistyped link leaves only the null choice. The seven accessors are
 * taken from the API holder in the constructor.
 */
package com.calveria.ab.aat.bindings.swcomponenttemplate.modedeclaration.instanceref;

import com.calveria.ab.autosar.api.swcomponenttemplate.components.IApiAtomicSoftwareComponentType;
import com.calveria.ab.autosar.api.swcomponenttemplate.components.IApiRPortPrototype;
import com.calveria.ab.autosar.api.swcomponenttemplate.internalbehavior.IApiInternalBehavior;
import com.calveria.ab.autosar.api.swcomponenttemplate.internalbehavior.rteevents.IApiRTEEvent;
import com.calveria.ab.autosar.api.swcomponenttemplate.modedeclaration.IApiModeDisablingDependency;
import com.calveria.ab.autosar.api.swcomponenttemplate.modedeclaration.IApiModeDisablingDependencyDependentOnMode;
import com.calveria.ab.autosar.api.swcomponenttemplate.portinterface.IApiSenderReceiverInterface;
import com.calveria.ab.common.api.holders.IApiHolderAUTOSAR;
import com.calveria.ab.common.api.holders.IApiHolderSwComponentTemplate;
import com.calveria.commons.emf.bindings.generic.GenericSinglePropertyBinding;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.Assert;
import org.eclipse.emf.ecore.EObject;

public abstract class AbstractModeDisablingDependencyDependentOnModeRPortPrototypeBinding extends GenericSinglePropertyBinding {

  private IApiRTEEvent                                apiRteEvent;

  private IApiRPortPrototype                          apiRPortPrototype;

  private IApiInternalBehavior                        apiInternalBehavior;

  private IApiSenderReceiverInterface                 apiSenderReceiverInterface;

  private IApiAtomicSoftwareComponentType             apiAtomicSoftwareComponentType;

  private IApiModeDisablingDependency                 apiModeDisablingDependency;

  private IApiModeDisablingDependencyDependentOnMode  apiModeDisablingDependencyDependentOnMode;

  protected AbstractModeDisablingDependencyDependentOnModeRPortPrototypeBinding(Object propertyOwner, IProperty property,
      IPropertyBindingCustomizer customizer, IApiHolderAUTOSAR apiHolder) {
    super(propertyOwner, property, customizer);
    // Fails at once on a null holder, since all seven accessors are read from it.
    Assert.isNotNull(apiHolder);
    IApiHolderSwComponentTemplate apiHolderSw = apiHolder.getApiHolderSwComponentTemplate();
    apiRteEvent = apiHolderSw.getApiRTEEvent();
    apiRPortPrototype = apiHolderSw.getApiRPortPrototype();
    apiInternalBehavior = apiHolderSw.getApiInternalBehavior();
    apiSenderReceiverInterface = apiHolderSw.getApiSenderReceiverInterface();
    apiAtomicSoftwareComponentType = apiHolderSw.getApiAtomicSoftwareComponentType();
    apiModeDisablingDependency = apiHolderSw.getApiModeDisablingDependency();
    apiModeDisablingDependencyDependentOnMode = apiHolderSw.getApiModeDisablingDependencyDependentOnMode();
  }

  /**
   * Example: a component with require port P1 on a sender-receiver interface with two mode groups,
   * require port P2 on one with none, and a provide port P3 yields [P1, null].
   */
  @Override
  public List<Object> getChoiceOfValues() {
    List<Object> choices = new ArrayList<Object>();

    // From the current context we can retrieve the current
    // ModeDisablingDependencyDependentOnMode
    Object valueOwner = getValueOwner();
    if (apiModeDisablingDependencyDependentOnMode.isInstanceOfModeDisablingDependencyDependentOnMode(valueOwner)) {
      EObject mDDDependentOnMode = (EObject) valueOwner;

      // From the ModeDisablingDependencyDependentOnMode, retrieve the contextual
      // RTEEvent of the current ModeDisablingDependency
      EObject modeDisablingDependency = apiModeDisablingDependencyDependentOnMode.getModeDisablingDependency(mDDDependentOnMode);
      // Each link below is checked with isInstanceOf before navigating, so a missing dependency,
      // event, behavior or component ends the walk and returns only null.
      if (apiModeDisablingDependency.isInstanceOfModeDisablingDependency(modeDisablingDependency)) {
        EObject rteEvent = apiModeDisablingDependency.getRteEvent(modeDisablingDependency);

        // From the RTEEvent, retrieve the InternalBehavior owning this event
        if (apiRteEvent.isInstanceOfRTEEvent(rteEvent)) {
          EObject internalBehavior = apiRteEvent.getInternalBehavior(rteEvent);

          // From the InternalBehavior, retrieve the AtomicSoftwareComponentType it belongs to
          if (apiInternalBehavior.isInstanceOfInternalBehavior(internalBehavior)) {
            EObject atomicSoftwareComponentType = apiInternalBehavior.getComponent(internalBehavior);

            // From the AtomicSoftwareComponentType, collect all RPortPrototype
            // with a SenderReceiverInterface
            // having at least one ModeGroup
            if (apiAtomicSoftwareComponentType.isInstanceOfAtomicSoftwareComponentType(atomicSoftwareComponentType)) {
              // Candidates keep the order returned by getPorts.
              for (EObject port : apiAtomicSoftwareComponentType.getPorts(atomicSoftwareComponentType)) {
                // Ports that are not RPortPrototypes, such as provide ports, are skipped.
                if (apiRPortPrototype.isInstanceOfRPortPrototype(port)) {
                  EObject rPortPrototype = port;
                  EObject requiredInterface = apiRPortPrototype.getRequiredInterface(rPortPrototype);
                  // Ports requiring any interface other than a sender-receiver interface are left
                  // out because only those interfaces are queried for mode groups.
                  if (apiSenderReceiverInterface.isInstanceOfSenderReceiverInterface(requiredInterface)) {
                    EObject senderReceiverInterface = requiredInterface;
                    EObject[] modeGroups = apiSenderReceiverInterface.getModeGroups(senderReceiverInterface);
                    // A port with no mode groups is dropped, as it would give the group prototype
                    // choice computed from a port's mode groups nothing to offer.
                    if (modeGroups.length > 0) {
                      choices.add(rPortPrototype);
                    }
                  }
                }
              }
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
