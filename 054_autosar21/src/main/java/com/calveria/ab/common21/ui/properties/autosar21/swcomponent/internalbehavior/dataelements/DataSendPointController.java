/*
 * Serves the property view of a data send point. Unlike the receive side, the dialog offers
 * provided ports whose provided interface is sender-receiver. The data element choices come from
 * the interface of the port currently selected in the first field. When a data element is picked,
 * the send point's nested reference is created if needed and gets both the data element and the
 * provided port, and the form is refreshed. Two getters turn those references into display names.
 */
package com.calveria.ab.common21.ui.properties.autosar21.swcomponent.internalbehavior.dataelements;

import autosar21.swcomponent.components.AtomicSoftwareComponentType;
import autosar21.swcomponent.components.PPortPrototype;
import autosar21.swcomponent.internalbehavior.dataelements.DataSendPoint;
import autosar21.swcomponent.portinterface.DataElementPrototype;
import autosar21.swcomponent.portinterface.SenderReceiverInterface;
import autosar21.util.Autosar21Factory;

import com.calveria.ab.common21.ui.properties.AbstractController;
import com.calveria.ab.common21.ui.properties.Methods;
import com.calveria.ab.common21.ui.properties.autosar21.genericstructure.infrastructure.identifiable.IdentifiableController;
import com.calveria.ab.common21.utils.EntityUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.dialogs.IMessageProvider;

public class DataSendPointController extends IdentifiableController {

   /**
    * A send point without its data element reference shows "(none)".
    */
   public String getDataElement(final DataSendPoint currentDataSendPoint) {
      // The nested reference may be absent, so null is checked first and passed on, rather than
      // calling getDataElementPrototype on null.
      return IdentifiableUtil21.getRefName(currentDataSendPoint.getDataElement() == null ? null : currentDataSendPoint.getDataElement().getDataElementPrototype());
   }
   
   /**
    * Shows a dialog for choosing a provided port and a data element, then writes both into this
    * send point. It declares OperationCanceledException.
    */
   public void dataElementInsertAction(final DataSendPoint currentDataSendPoint) throws OperationCanceledException {
      final ChoiceField<PPortPrototype> fProvidedPorts = new AbstractController.DynamicChoiceField<PPortPrototype>("provided ports") {
         protected List<PPortPrototype> getDynamicValueRange() {
            List<PPortPrototype> res = new ArrayList<PPortPrototype>();
            // Gathers provided ports from every component returned for this send point. A port
            // qualifies only if its provided interface is sender-receiver. For example, ports P1
            // (sender-receiver) and P2 (another kind) yield just P1.
            for (AtomicSoftwareComponentType c : IdentifiableUtil21.getRunnableElementAtomicComponent(currentDataSendPoint)) {
               for (PPortPrototype ppp : EntityUtil.filter(c.getPorts(), PPortPrototype.class)) {
                  if (ppp.getProvidedInterface() instanceof SenderReceiverInterface) {
                     res.add(ppp);
                  }
               }
            }
            return res;
         }
      };
      fProvidedPorts.setValidator(new NotNullValidator("Port is mandatory", IMessageProvider.ERROR));
      final ChoiceField<DataElementPrototype> fDataelements = new AbstractController.DynamicChoiceField<DataElementPrototype>("data elements") {
         protected List<DataElementPrototype> getDynamicValueRange() {
            List<DataElementPrototype> res = new ArrayList<DataElementPrototype>();
            // The choices depend on the port picked above and are recomputed from its current
            // value. No port means no choices.
            PPortPrototype pp = fProvidedPorts.getValue();
            if (pp != null) {
               // The instanceof test makes the cast below valid, and any other interface type
               // leaves the list empty.
               if (pp.getProvidedInterface() instanceof SenderReceiverInterface) {
                  res.addAll(((SenderReceiverInterface) pp.getProvidedInterface()).getDataElements());
                  res.remove(currentDataSendPoint.getDataElement());
               }
            }
            return res;
         }
      }.refreshFor(fProvidedPorts);
      fDataelements.setValidator(new NotNullValidator("Data element is mandatory", IMessageProvider.ERROR));
      // The provided port field comes first, since the data element field depends on its value.
      openDialog(DO_DLG, "Insert", fProvidedPorts, fDataelements);
      // A missing data element value skips all changes to the send point.
      if (fDataelements.getValue() != null) {
         if (currentDataSendPoint.getDataElement() == null) {
            // The setters that follow need a non-null reference, so one is created only when none
            // exists yet.
            currentDataSendPoint.setDataElement(Autosar21Factory.eINSTANCE.createDataSendPointDataElement());
         }
         currentDataSendPoint.getDataElement().setDataElementPrototype(fDataelements.getValue());
         // Stores the port with the element, keeping the pair that the dialog matched.
         currentDataSendPoint.getDataElement().setPPortPrototype(fProvidedPorts.getValue());
         Methods.refreshCurrentForm(currentDataSendPoint);
      }
   }
   
   /**
    * Like getDataElement, "(none)" without a data element reference.
    */
   public String getPort(final DataSendPoint currentDataSendPoint) {
      return IdentifiableUtil21.getRefName(currentDataSendPoint.getDataElement() == null ? null : currentDataSendPoint.getDataElement().getPPortPrototype());
   }
   
   public int getPortVisibility(final DataSendPoint currentDataSendPoint) {
      // The result is the same for every send point.
      return 2;
   }

}
