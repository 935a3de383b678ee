/*
 * Shows the required ports of an atomic software component as a tree category and lets the user
 * add new ones. getChildren keeps only the RPortPrototype entries of the component's port list.
 * The single action runs createRequiredPortPrototype, which asks for a short name and an
 * interface, builds the port, adds it to the component and reveals it in the view.
 */
package com.calveria.ab.aat20.ui.mainBrowser.software;

import autosar20.swcomponent.components.AtomicSoftwareComponentType;
import autosar20.swcomponent.components.ComponentsFactory;
import autosar20.swcomponent.components.PortPrototype;
import autosar20.swcomponent.components.RPortPrototype;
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

public class AtomicComponentTypeRequiredPortsCategory extends AbstractItem {
  @Override
  public Collection<?> getChildren(Object atomicSoftwareComponentType) {
    // A null object fails this assertion; a non-null object of another type fails at the cast
    // below.
    Assert.isNotNull(atomicSoftwareComponentType);
    List<RPortPrototype> result = new ArrayList<RPortPrototype>();
    // Port order is kept and provided ports are skipped, so for ports [P a, R b, R c] the result
    // is [b, c].
    for (PortPrototype port : ((AtomicSoftwareComponentType) atomicSoftwareComponentType).getPorts()) {
      if (port instanceof RPortPrototype) {
        result.add((RPortPrototype) port);
      }
    }
    return result;
  }

  @Override
  public List<IAction> getActions(Object atomicComponentTypeObject) {
    List<IAction> actions = new ArrayList<IAction>();
    actions.add(action(AatUIMessages.createRPortProto, "createRequiredPortPrototype"));
    return actions;
  }

  /**
   * createRequiredPortPrototype Context menu/Methode pour la creation d'un port requis a partir d'une interface.
   */
  public void createRequiredPortPrototype(AtomicSoftwareComponentType atomicSoftwareComponentType)
      throws OperationCanceledException {
    // The short-name field starts empty and receives the identifiables already present in the
    // component.
    TextField fShortName = UiUtil.createShortNameTextField(null, IdentifiableUtil20.getIdentifiables(atomicSoftwareComponentType));
    List<PortInterface> typeList = ARPackageUtil.getAllIdentifiablesSorted(atomicSoftwareComponentType, PortInterface.class);
    // Each interface is listed by fully qualified name, which keeps equally named interfaces from
    // different packages apart.
    ChoiceField<PortInterface> fInterface = new ChoiceField<PortInterface>("Interface", null, typeList) {
      @Override
      public String getText(PortInterface element) {
        return IdentifiableUtil20.getFullyQualifiedName(element);
      }
    };
    // Nothing is built until the dialog returns, so an OperationCanceledException from it leaves
    // the component as it was.
    openDialog(CREATE_DLG, AatUIMessages.createRPortProto, new IField[] { fShortName, fInterface });
    RPortPrototype requiredPort = ComponentsFactory.eINSTANCE.createRPortPrototype();
    requiredPort.setShortName(fShortName.getValue());
    // This runs after the short name is set and before the port is added to the component.
    IdentifiableUtil20.computeIdentifiers(requiredPort);
    requiredPort.setRequiredInterface(fInterface.getValue());
    atomicSoftwareComponentType.getPorts().add(requiredPort);
    showObjectsInView(Collections.singleton(requiredPort));
  }
}
