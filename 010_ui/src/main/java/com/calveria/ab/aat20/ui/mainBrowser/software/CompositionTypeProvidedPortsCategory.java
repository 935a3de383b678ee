/*
 * Lists a composition type's provided ports in the tree, leaving out its required ports. Its one
 * action asks for a short name and a port interface. It then creates a P-port, names it, computes
 * its identifiers, sets its interface, links it to the composition and reveals it in the view.
 */
package com.calveria.ab.aat20.ui.mainBrowser.software;

import autosar20.swcomponent.components.ComponentsFactory;
import autosar20.swcomponent.components.PPortPrototype;
import autosar20.swcomponent.components.PortPrototype;
import autosar20.swcomponent.composition.CompositionType;
import autosar20.swcomponent.portinterface.PortInterface;

import com.calveria.ab.common20.ui.treeitems.AbstractItem;
import com.calveria.ab.common20.ui.treeitems.UiUtil;
import com.calveria.ab.common20.utils.ARPackageUtil;
import com.calveria.ab.common20.utils.IdentifiableUtil20;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

public class CompositionTypeProvidedPortsCategory extends AbstractItem
{

  @Override
  public Collection<?> getChildren(Object compositionTypeObject)
  {
    // The cast assumes a CompositionType; any other object throws ClassCastException.
    CompositionType compositionType = (CompositionType) compositionTypeObject;

    List<PPortPrototype> result = new ArrayList<PPortPrototype>();

    for (PortPrototype pp : compositionType.getPorts())
    {
      if (pp instanceof PPortPrototype)
      {
        result.add((PPortPrototype) pp);
      }
    }

    return result;
  }

  @Override
  public List<IAction> getActions(Object compositionTypeObject)
  {
    return Arrays.asList(
        action("Create Provided Port Prototype", "createProvidedPortPrototype"));
  }

  public void createProvidedPortPrototype(CompositionType currentCompositionType)
      throws OperationCanceledException {

    TextField fShortName = UiUtil.createShortNameTextField(currentCompositionType);
    // The choices are every PortInterface under the AUTOSAR root that holds the composition's
    // package, not only the composition's own package.
    ChoiceField<PortInterface> fInterface = UiUtil.createChoiceField("interface",
        null,
        ARPackageUtil.getAllElements(currentCompositionType.getARPackage().getAUTOSAR(),
            PortInterface.class));

    openDialog(CREATE_DLG, "Create Provided Port Prototype", new IField[]{fShortName, fInterface});

    // The port is created only after openDialog returns.
    PPortPrototype newPPortPrototype = ComponentsFactory.eINSTANCE.createPPortPrototype();
    IdentifiableUtil20.setShortName(newPPortPrototype, fShortName.getValue());
    // Identifiers are computed from the name that has just been set, before the port is linked to
    // the composition.
    IdentifiableUtil20.computeIdentifiers(newPPortPrototype);

    newPPortPrototype.setProvidedInterface(fInterface.getValue());
    // Linking to the composition comes last, once the name, identifiers and interface are in
    // place.
    newPPortPrototype.setComponentType(currentCompositionType);

    showObjectsInView(Collections.singleton(newPPortPrototype));
  }
}
