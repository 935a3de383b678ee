/*
 * Backs the property form of a server com spec: it stores the queue length, shows the operation
 * and the P port by reference name, and lets the user pick an operation from the port's provided
 * client-server interface. A non-null choice from the insert dialog is written into the operation
 * holder, which is created if absent, and the form is then refreshed.
 */
package com.calveria.ab.common21.ui.properties.autosar21.swcomponent.communication;

import autosar21.swcomponent.communication.ServerComSpec;
import autosar21.swcomponent.components.PPortPrototype;
import autosar21.swcomponent.portinterface.ClientServerInterface;
import autosar21.swcomponent.portinterface.OperationPrototype;
import autosar21.util.Autosar21Factory;

import com.calveria.ab.common21.ui.properties.Methods;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;

import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.dialogs.IMessageProvider;

public class ServerComSpecController extends PPortComSpecController {

  public ServerComSpecController() {
    super();

  }

  public void setQueueLength(ServerComSpec currentServerComSpec, Integer value) {
    // Passed to the model as given, with no range or null check.
    currentServerComSpec.setQueueLength(value);
  }

  public String getOperation(ServerComSpec currentServerComSpec) {

    return IdentifiableUtil21.getRefName(currentServerComSpec.getOperation() == null ? null
        : currentServerComSpec.getOperation().getOperationPrototype());
  }

  public int getOperationVisibility(ServerComSpec currentServerComSpec) {
    return 2;
  }

  public void operationInsertAction(ServerComSpec currentServerComSpec) throws OperationCanceledException {
    // The operation list is read from pp's provided interface only when the field calls for it.
    final PPortPrototype pp = currentServerComSpec.getPPortPrototype();
    DynamicChoiceField<OperationPrototype> fOperations = new DynamicChoiceField<OperationPrototype>("operations") {
      @Override
      protected List<OperationPrototype> getDynamicValueRange() {
        // Renvoie les operations de l'interface fournie
        return ((ClientServerInterface) pp.getProvidedInterface()).getOperations();
      }
    };
    fOperations.setValidator(new NotNullValidator("field is mandatory", IMessageProvider.ERROR));

    openDialog(DO_DLG, "Insert", fOperations);
    if (fOperations.getValue() != null) {
      if (currentServerComSpec.getOperation() == null) {
        // Only the prototype is set on this holder; unlike the client controllers, no port is
        // stored, and getPort reads the com spec's own P port instead.
        currentServerComSpec.setOperation(Autosar21Factory.eINSTANCE.createServerComSpecOperation());
      }
      currentServerComSpec.getOperation().setOperationPrototype(fOperations.getValue());
      Methods.refreshCurrentForm(currentServerComSpec);
    }

  }

  public String getPort(ServerComSpec currentServerComSpec) {
    return IdentifiableUtil21.getRefName(currentServerComSpec.getPPortPrototype());
  }

  public int getPortVisibility(ServerComSpec currentServerComSpec) {
    return 2;
  }

}
