/*
 * Shows the provided ports of an atomic software component as a tree category and lets the user
 * add new ones. getChildren picks the PPortPrototype entries out of the component's port list.
 * getActions offers a create entry whose method name matches createProvidedPortPrototype. That
 * method asks for a short name and a port interface in a dialog, builds the port, attaches it to
 * the component and reveals it in the view.
 */
package com.calveria.ab.aat20.ui.mainBrowser.software;

import autosar20.swcomponent.components.AtomicSoftwareComponentType;
import autosar20.swcomponent.components.ComponentsFactory;
import autosar20.swcomponent.components.PPortPrototype;
import autosar20.swcomponent.components.PortPrototype;
import autosar20.swcomponent.portinterface.PortInterface;

import com.calveria.ab.common.ui.messages.AatUIMessages;
import com.calveria.ab.common20.ui.treeitems.AbstractItem;
import com.calveria.ab.common20.ui.treeitems.UiUtil;
import com.calveria.ab.common20.utils.ARPackageUtil;
import com.calveria.ab.common20.utils.IdentifiableUtil20;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

public class AtomicComponentTypeProvidedPortsCategory extends AbstractItem {
  @Override
  public Collection<?> getChildren(Object atomicSoftwareComponentType) {
    // Fails fast on a null object; any non-null object that is not an AtomicSoftwareComponentType
    // fails at the cast below instead.
    Assert.isNotNull(atomicSoftwareComponentType);
    List<PPortPrototype> result = new ArrayList<PPortPrototype>();
    // Keeps the component's port order and skips every non-provided port, so for ports [P a, R b,
    // P c] the result is [a, c].
    for (PortPrototype port : ((AtomicSoftwareComponentType) atomicSoftwareComponentType).getPorts()) {
      if (port instanceof PPortPrototype) {
        result.add((PPortPrototype) port);
      }
    }
    return result;
  }

  @Override
  public List<IAction> getActions(Object atomicComponentTypeObject) {
    List<IAction> actions = new ArrayList<IAction>();
    actions.add(action(AatUIMessages.createPPortProto, "createProvidedPortPrototype"));
    // The translated message gets a fixed suffix appended, so the menu label differs from the
    // plain message text.
    actions.add(action(AatUIMessages.editPPortProtos + " (non-compliant)", "editProvidedPortPrototypes"));
    return actions;
  }

  /**
   * createProvidedPortPrototype Context menu/Methode pour la creation d'un port fourni a partir d'une interface.
   */
  public void createProvidedPortPrototype(AtomicSoftwareComponentType atomicSoftwareComponentType) throws OperationCanceledException {
    // The field starts empty and is given the component's existing identifiables.
    TextField fShortName = UiUtil.createShortNameTextField(null, IdentifiableUtil20.getIdentifiables(atomicSoftwareComponentType));
    List<PortInterface> typeList = ARPackageUtil.getAllIdentifiablesSorted(atomicSoftwareComponentType, PortInterface.class);
    // Offers every port interface found from the component, each listed by fully qualified name,
    // so interfaces that share a short name in different packages stay distinct.
    ChoiceField<PortInterface> fInterface = new ChoiceField<PortInterface>("Interface", null, typeList) {
      @Override
      public String getText(PortInterface element) {
        return IdentifiableUtil20.getFullyQualifiedName(element);
      }
    };
    // The dialog runs before anything is created, so an OperationCanceledException from it leaves
    // the component unchanged.
    openDialog(CREATE_DLG, AatUIMessages.createPPortProto, new IField[] { fShortName, fInterface });
    PPortPrototype providedPort = ComponentsFactory.eINSTANCE.createPPortPrototype();
    providedPort.setShortName(fShortName.getValue());
    // Identifiers are computed after the short name is set and before the port joins the
    // component's port list.
    IdentifiableUtil20.computeIdentifiers(providedPort);
    providedPort.setProvidedInterface(fInterface.getValue());
    atomicSoftwareComponentType.getPorts().add(providedPort);
    showObjectsInView(Collections.singleton(providedPort));
  }
}
