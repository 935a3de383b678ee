/*
 * Backs the property form of a client-server connector com spec. The operation, port and component
 * prototype are all read through the spec's operation holder, so each passes null to getRefName
 * until an operation is inserted. Insertion takes the R port from the connector's requester and
 * offers the operations of that port's required interface in an insert dialog. On a non-null
 * choice it fills the holder's prototype and port before refreshing the form; the component
 * prototype is displayed here but never set.
 */
package com.calveria.ab.common21.ui.properties.autosar21.swcomponent.communication;

import autosar21.swcomponent.communication.ClientServerConnectorComSpec;
import autosar21.swcomponent.components.RPortPrototype;
import autosar21.swcomponent.portinterface.ClientServerInterface;
import autosar21.swcomponent.portinterface.OperationPrototype;
import autosar21.util.Autosar21Factory;

import com.calveria.ab.common21.ui.properties.Methods;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;

import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.dialogs.IMessageProvider;

public class ClientServerConnectorComSpecController extends ConnectorComSpecController {

  public ClientServerConnectorComSpecController() {
    super();

  }

  public String getOperation(ClientServerConnectorComSpec currentClientServerConnectorComSpec) {
    return IdentifiableUtil21.getRefName(currentClientServerConnectorComSpec.getOperation() == null ? null
        : currentClientServerConnectorComSpec.getOperation().getOperationPrototype());
  }

  public void operationInsertAction(ClientServerConnectorComSpec currentClientServerConnectorComSpec)
          throws OperationCanceledException {
    // Follows connector, then requester, then port; each link must be present, or a
    // NullPointerException is raised before any dialog is shown.
    final RPortPrototype p = currentClientServerConnectorComSpec.getAssemblyConnectorPrototype().getRequester().getRPortPrototype();
    ChoiceField<OperationPrototype> fOperations = new DynamicChoiceField<OperationPrototype>("operations") {
      @Override
      protected List<OperationPrototype> getDynamicValueRange() {
        // Renvoie les operations de l'interface requise
        return ((ClientServerInterface) p.getRequiredInterface()).getOperations();
      }
    };
    fOperations.setValidator(new NotNullValidator("field is mandatory", IMessageProvider.ERROR));
    openDialog(DO_DLG, "Insert", fOperations);
    if (fOperations.getValue() != null) {
      // The holder is created only when missing, so a second insert replaces the prototype and
      // port inside the same holder instead of making a new one.
      if (currentClientServerConnectorComSpec.getOperation() == null) {
        currentClientServerConnectorComSpec.setOperation(Autosar21Factory.eINSTANCE.createClientServerConnectorComSpecOperation());
      }
      currentClientServerConnectorComSpec.getOperation().setOperationPrototype(fOperations.getValue());
      currentClientServerConnectorComSpec.getOperation().setRPortPrototype(p);
      Methods.refreshCurrentForm(currentClientServerConnectorComSpec);
    }
  }

  public String getPort(ClientServerConnectorComSpec currentClientServerConnectorComSpec) {
    // The port shown is the one stored on the operation holder at insert time, not the requester's
    // current port.
    return IdentifiableUtil21.getRefName(currentClientServerConnectorComSpec.getOperation() == null ? null
        : currentClientServerConnectorComSpec.getOperation().getRPortPrototype());

  }

  public String getComponentPrototype(ClientServerConnectorComSpec currentClientServerConnectorComSpec) {
    return IdentifiableUtil21.getRefName(currentClientServerConnectorComSpec.getOperation() == null ? null
        : currentClientServerConnectorComSpec.getOperation().getComponentPrototype());
  }

}
