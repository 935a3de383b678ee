/*
 * Backs the property form of a queued sender com spec, the P-port counterpart of the queued
 * receiver controller. It shows the data element and the P port by reference name and lets the
 * user choose a data element through an insert dialog. The choices are the queued data elements of
 * the port's provided sender-receiver interface. A non-null choice is stored, together with the
 * port, in the data element holder, which is created if absent, and the form is then refreshed.
 */
package com.calveria.ab.common21.ui.properties.autosar21.swcomponent.communication;

import autosar21.swcomponent.communication.QueuedReceiverComSpec;
import autosar21.swcomponent.communication.QueuedSenderComSpec;
import autosar21.swcomponent.components.PPortPrototype;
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

public class QueuedSenderComSpecController extends SenderComSpecController {

  public QueuedSenderComSpecController() {
    super();

  }

  public String getDataElement(QueuedSenderComSpec currentQueuedSenderComSpec) {
    // With no holder yet, getRefName receives null.
    return IdentifiableUtil21.getRefName(currentQueuedSenderComSpec.getDataElement() == null ? null
        : currentQueuedSenderComSpec.getDataElement().getDataElementPrototype());
  }

  public void dataElementInsertAction(QueuedSenderComSpec currentQueuedSenderComSpec) throws OperationCanceledException {
    final PPortPrototype pp = currentQueuedSenderComSpec.getPPortPrototype();
    ChoiceField<DataElementPrototype> fDataelements = new DynamicChoiceField<DataElementPrototype>("data elements") {
      @Override
      protected List<DataElementPrototype> getDynamicValueRange() {
        // Renvoie les elements data a chooser 
        List<DataElementPrototype> ret = new ArrayList<DataElementPrototype>();
        // Reads the provided interface, not the required one, and keeps only elements flagged as
        // queued, in the interface's order.
        for (DataElementPrototype dep : ((SenderReceiverInterface) pp.getProvidedInterface()).getDataElements()) {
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
      // The holder must exist before the next two calls; an existing one is reused and its
      // references are replaced.
      if (currentQueuedSenderComSpec.getDataElement() == null) {
        currentQueuedSenderComSpec.setDataElement(Autosar21Factory.eINSTANCE.createSenderComSpecDataElement());
      }
      currentQueuedSenderComSpec.getDataElement().setDataElementPrototype(fDataelements.getValue());
      currentQueuedSenderComSpec.getDataElement().setPPortPrototype(pp);
      Methods.refreshCurrentForm(currentQueuedSenderComSpec);
    }
  }

  public String getPort(QueuedSenderComSpec currentQueuedSenderComSpec) {
    return IdentifiableUtil21.getRefName(currentQueuedSenderComSpec.getPPortPrototype());
  }

  public int getPortVisibility(QueuedReceiverComSpec currentQueuedReceiverComSpec) {
    // Returns the constant 2 regardless of its argument.
    return 2;
  }

}
