/*
 * Backs the property form of a client com spec: it reads the operation and the port as reference
 * names for display, and it lets the user pick an operation from the required interface of the com
 * spec's own R port. The pick goes through a modal insert dialog. Only a non-null choice changes
 * the model: the operation holder is created first if it is absent, then its prototype and port
 * are set, then the form is refreshed.
 */
package com.calveria.ab.common21.ui.properties.autosar21.swcomponent.communication;

import autosar21.swcomponent.communication.ClientComSpec;
import autosar21.swcomponent.components.RPortPrototype;
import autosar21.swcomponent.portinterface.ClientServerInterface;
import autosar21.swcomponent.portinterface.OperationPrototype;
import autosar21.util.Autosar21Factory;

import com.calveria.ab.common21.ui.properties.Methods;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;

import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.dialogs.IMessageProvider;

public class ClientComSpecController extends RPortComSpecController {

  public ClientComSpecController() {
    super();

  }

  public String getOperation(ClientComSpec currentClientComSpec) {

    // Shows a literal question mark when no operation holder exists; otherwise it passes the
    // holder's prototype to getRefName, even when that prototype is itself null.
    return currentClientComSpec.getOperation() == null ? "?" : IdentifiableUtil21
        .getRefName(currentClientComSpec.getOperation().getOperationPrototype());
  }

  public int getOperationVisibility(ClientComSpec currentClientComSpec) {
    // Returns the constant 2 whatever the com spec.
    return 2;
  }

  public void operationInsertAction(ClientComSpec currentClientComSpec) throws OperationCanceledException {
    final RPortPrototype rp = currentClientComSpec.getRPortPrototype();
    // The choice list is computed from rp only when the field calls this method, so it follows the
    // port's interface at that moment rather than a snapshot taken here.
    DynamicChoiceField<OperationPrototype> fOperations = new DynamicChoiceField<OperationPrototype>("operations") {
      @Override
      protected List<OperationPrototype> getDynamicValueRange() {
        // Renvoie les operations de l'interface requise
        return ((ClientServerInterface) rp.getRequiredInterface()).getOperations();
      }
    };
    fOperations.setValidator(new NotNullValidator("field is mandatory", IMessageProvider.ERROR));

    openDialog(DO_DLG, "Insert", fOperations);
    if (fOperations.getValue() != null) {
      // An existing holder is reused, so only its two references are overwritten; without this
      // creation step the next line would dereference null.
      if (currentClientComSpec.getOperation() == null) {
        currentClientComSpec.setOperation(Autosar21Factory.eINSTANCE.createClientComSpecOperation());
      }
      currentClientComSpec.getOperation().setOperationPrototype(fOperations.getValue());
      currentClientComSpec.getOperation().setRPortPrototype(rp);
      Methods.refreshCurrentForm(currentClientComSpec);
    }
  }

  public String getPort(ClientComSpec currentClientComSpec) {
    return IdentifiableUtil21.getRefName(currentClientComSpec.getRPortPrototype());
  }

  public int getPortVisibility(ClientComSpec currentClientComSpec) {
    return 2;
  }

}
