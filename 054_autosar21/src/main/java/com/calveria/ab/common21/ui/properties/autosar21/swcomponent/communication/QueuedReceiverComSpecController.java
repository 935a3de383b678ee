/*
 * Backs the property form of a queued receiver com spec: it stores the queue length, shows the
 * data element and R port by reference name, and lets the user insert a data element. The insert
 * dialog lists only the queued data elements of the port's required sender-receiver interface. A
 * non-null choice is written, together with the port, into the data element holder, which is
 * created on first use, and the form is then refreshed.
 */
package com.calveria.ab.common21.ui.properties.autosar21.swcomponent.communication;

import autosar21.swcomponent.communication.QueuedReceiverComSpec;
import autosar21.swcomponent.components.RPortPrototype;
import autosar21.swcomponent.portinterface.DataElementPrototype;
import autosar21.swcomponent.portinterface.SenderReceiverInterface;
import autosar21.util.Autosar21Factory;

import com.calveria.ab.common21.ui.properties.Methods;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.dialogs.IMessageProvider;

public class QueuedReceiverComSpecController extends ReceiverComSpecController {

  public void setQueueLength(QueuedReceiverComSpec currentQueuedReceiverComSpec, Integer value) {
    // The value goes to the model unchecked, null and negatives included.
    currentQueuedReceiverComSpec.setQueueLength(value);

  }

  public String getDataElement(QueuedReceiverComSpec currentQueuedReceiverComSpec) {
    // When no holder exists, this passes null to getRefName, the same result the other controllers
    // reach through a conditional expression.
    if (currentQueuedReceiverComSpec.getDataElement() == null) {
      return IdentifiableUtil21.getRefName(null);
    }
    return IdentifiableUtil21.getRefName(currentQueuedReceiverComSpec.getDataElement().getDataElementPrototype());
  }

  public void dataElementInsertAction(QueuedReceiverComSpec currentQueuedReceiverComSpec)
          throws OperationCanceledException {
    final RPortPrototype rp = currentQueuedReceiverComSpec.getRPortPrototype();
    ChoiceField<DataElementPrototype> fDataelements = new DynamicChoiceField<DataElementPrototype>("data elements") {
      @Override
      protected List<DataElementPrototype> getDynamicValueRange() {
        // Renvoie les elements data a chooser 
        List<DataElementPrototype> ret = new ArrayList<DataElementPrototype>();
        // Keeps the interface's order and drops every element whose queued flag is false; for
        // elements A queued and B not queued, the list holds only A.
        for (DataElementPrototype dep : ((SenderReceiverInterface) rp.getRequiredInterface()).getDataElements()) {
          if (dep.getIsQueued()) {
            ret.add(dep);
          }
        }
        return ret;
      }
    };
    fDataelements.setValidator(new NotNullValidator("field is mandatory", IMessageProvider.ERROR));
    openDialog(DO_DLG, "Insert", fDataelements);
    if (fDataelements.getValue() != null) {
      if (currentQueuedReceiverComSpec.getDataElement() == null) {
        // The holder is created only when absent, so later inserts overwrite the same holder's
        // prototype and port.
        currentQueuedReceiverComSpec.setDataElement(Autosar21Factory.eINSTANCE.createReceiverComSpecDataElement());
      }
      currentQueuedReceiverComSpec.getDataElement().setDataElementPrototype(fDataelements.getValue());
      currentQueuedReceiverComSpec.getDataElement().setRPortPrototype(rp);
      Methods.refreshCurrentForm(currentQueuedReceiverComSpec);
    }
  }

  public String getPort(QueuedReceiverComSpec currentQueuedReceiverComSpec) {
    return IdentifiableUtil21.getRefName(currentQueuedReceiverComSpec.getRPortPrototype());
  }

  public int getPortVisibility(QueuedReceiverComSpec currentQueuedReceiverComSpec) {
    return 2;
  }

}
