/*
 * Backs the property form of a sender-receiver connector com spec. A new minimum or maximum
 * response time is kept only when it is non-null, non-negative and does not cross the other bound;
 * otherwise the old value is put back. The data element, port and component prototype are all read
 * from one data element holder. The insert action fills that holder from the connector: the
 * requester's port, the provider's component prototype and a chosen data element of the required
 * interface.
 */
package com.calveria.ab.common21.ui.properties.autosar21.swcomponent.communication;

import autosar21.swcomponent.communication.SenderReceiverConnectorComSpec;
import autosar21.swcomponent.components.RPortPrototype;
import autosar21.swcomponent.portinterface.DataElementPrototype;
import autosar21.swcomponent.portinterface.SenderReceiverInterface;
import autosar21.util.Autosar21Factory;

import com.calveria.ab.common21.ui.properties.Methods;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;

import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.dialogs.IMessageProvider;

public class SenderReceiverConnectorComSpecController extends ConnectorComSpecController {

  public SenderReceiverConnectorComSpecController() {
    super();

  }

  public void setMinResponseTime(SenderReceiverConnectorComSpec currentSenderReceiverConnectorComSpec, Double value) {
    // The old value is captured before any write so that a rejected value can be undone. Example:
    // with max 5.0, value 7.0 fails because 5.0 compareTo 7.0 is negative, so min is set to 7.0
    // and then back to its old value; value 3.0 passes and stays. When max is null, only null and
    // negative values are rejected.
    Double minResponseTime = currentSenderReceiverConnectorComSpec.getMinResponseTime();
    if (value == null || value < 0 ||
        (currentSenderReceiverConnectorComSpec.getMaxResponseTime() != null && currentSenderReceiverConnectorComSpec.getMaxResponseTime().compareTo(value) < 0)) {
      // Invalid value: set it, then restore the previous one
      currentSenderReceiverConnectorComSpec.setMinResponseTime(value);
      currentSenderReceiverConnectorComSpec.setMinResponseTime(minResponseTime);
    } else {
      currentSenderReceiverConnectorComSpec.setMinResponseTime(value);
    }
  }

  public void setMaxResponseTime(SenderReceiverConnectorComSpec currentSenderReceiverConnectorComSpec, Double value) {
    // Mirror of the minimum check: with min 2.0, value 1.0 is rejected because 2.0 compareTo 1.0
    // is positive, while 2.0 itself is accepted because equal bounds compare as zero.
    Double maxResponseTime = currentSenderReceiverConnectorComSpec.getMaxResponseTime();
    if (value == null || value < 0 ||
        (currentSenderReceiverConnectorComSpec.getMinResponseTime() != null && currentSenderReceiverConnectorComSpec.getMinResponseTime().compareTo(value) > 0)) {
      // Invalid value: set it, then restore the previous one
      currentSenderReceiverConnectorComSpec.setMaxResponseTime(value);
      currentSenderReceiverConnectorComSpec.setMaxResponseTime(maxResponseTime);
    } else {
      currentSenderReceiverConnectorComSpec.setMaxResponseTime(value);
    }
  }

  public String getDataElement(SenderReceiverConnectorComSpec currentSenderReceiverConnectorComSpec) {
    return IdentifiableUtil21.getRefName(currentSenderReceiverConnectorComSpec.getDataElement() == null ? null
        : currentSenderReceiverConnectorComSpec.getDataElement().getDataElementPrototype());
  }

  public void dataElementInsertAction(SenderReceiverConnectorComSpec currentSenderReceiverConnectorComSpec)
          throws OperationCanceledException {
    // Without a connector, a requester or a provider, the method returns without opening a dialog.
    if (currentSenderReceiverConnectorComSpec.getAssemblyConnectorPrototype() != null &&
        currentSenderReceiverConnectorComSpec.getAssemblyConnectorPrototype().getRequester() != null &&
        currentSenderReceiverConnectorComSpec.getAssemblyConnectorPrototype().getProvider() != null) {
      // The port comes from the requester, while the component prototype stored later comes from
      // the provider, which is why the guard needs both to be present.
      final RPortPrototype p = currentSenderReceiverConnectorComSpec.getAssemblyConnectorPrototype().getRequester().getRPortPrototype();
      DynamicChoiceField<DataElementPrototype> fDataelements = new DynamicChoiceField<DataElementPrototype>("data elements") {
        @Override
        protected List<DataElementPrototype> getDynamicValueRange() {
          // Any interface other than a sender-receiver one, including null, yields an empty list,
          // so the dialog shows no choices instead of failing on a cast.
          if (p.getRequiredInterface() instanceof SenderReceiverInterface) {
            return ((SenderReceiverInterface) p.getRequiredInterface()).getDataElements();
          } else {
            return Collections.<DataElementPrototype> emptyList();
          }
        }
      };
      fDataelements.setValidator(new NotNullValidator("field is mandatory", IMessageProvider.ERROR));
      this.openDialog(DO_DLG, "Insert", fDataelements);
      if (fDataelements.getValue() != null) {
        if (currentSenderReceiverConnectorComSpec.getDataElement() == null) {
          // The holder is created only when missing, so repeated inserts overwrite the three
          // references of one holder.
          currentSenderReceiverConnectorComSpec.setDataElement(Autosar21Factory.eINSTANCE.createSenderReceiverConnectorComSpecDataElement());
        }
        currentSenderReceiverConnectorComSpec.getDataElement().setDataElementPrototype(fDataelements.getValue());
        currentSenderReceiverConnectorComSpec.getDataElement().setRPortPrototype(p);
        // Stores the provider's component prototype, the value getComponentPrototype later shows.
        currentSenderReceiverConnectorComSpec.getDataElement().setComponentPrototype(
            currentSenderReceiverConnectorComSpec.getAssemblyConnectorPrototype().getProvider().getComponentPrototype());
        Methods.refreshCurrentForm(currentSenderReceiverConnectorComSpec);
      }
    }
  }

  public String getPort(SenderReceiverConnectorComSpec currentSenderReceiverConnectorComSpec) {
    // The port shown is the one saved in the holder, so this passes null to getRefName until a
    // data element is inserted.
    return IdentifiableUtil21.getRefName(currentSenderReceiverConnectorComSpec.getDataElement() == null ? null
        : currentSenderReceiverConnectorComSpec.getDataElement().getRPortPrototype());
  }

  public int getPortVisibility(SenderReceiverConnectorComSpec currentSenderReceiverConnectorComSpec) {
    return 2;
  }

  public String getComponentPrototype(SenderReceiverConnectorComSpec currentSenderReceiverConnectorComSpec) {
    return IdentifiableUtil21.getRefName(currentSenderReceiverConnectorComSpec.getDataElement() == null ? null
        : currentSenderReceiverConnectorComSpec.getDataElement().getComponentPrototype());
  }

  public int getComponentPrototypeVisibility(SenderReceiverConnectorComSpec currentSenderReceiverConnectorComSpec) {
    return 2;
  }

}
