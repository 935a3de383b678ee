/*
 * Drives the property view of a data receive point. It renders the referenced data element and
 * required port as names. It also runs an insert dialog where the user chooses a required port
 * with a sender-receiver interface and then one of that interface's data elements. The second
 * field's choices are derived from the first field's value, so the dialog has to present the port
 * before the element. On a successful pick, the receive point's nested data element reference is
 * created if absent, both references are written into it, and the form is refreshed.
 */
package com.calveria.ab.common21.ui.properties.autosar21.swcomponent.internalbehavior.dataelements;

import autosar21.swcomponent.components.AtomicSoftwareComponentType;
import autosar21.swcomponent.components.RPortPrototype;
import autosar21.swcomponent.internalbehavior.dataelements.DataReceivePoint;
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

public class DataReceivePointController extends IdentifiableController {

   /**
    * A receive point without its data element reference shows "(none)".
    */
   public String getDataElement(final DataReceivePoint currentDataReceivePoint) {
      // Reading the prototype through a null reference would throw, so the null case is mapped to
      // a null argument for getRefName.
      return IdentifiableUtil21.getRefName(currentDataReceivePoint.getDataElement() == null ? null : currentDataReceivePoint.getDataElement().getDataElementPrototype());
   }
   
   /**
    * Lets the user set or replace the port and data element of this receive point through a
    * dialog. It declares OperationCanceledException.
    */
   public void dataElementInsertAction(final DataReceivePoint currentDataReceivePoint) throws OperationCanceledException {
      final ChoiceField<RPortPrototype> fRequiredports = new AbstractController.DynamicChoiceField<RPortPrototype>("required ports") {
         protected List<RPortPrototype> getDynamicValueRange() {
            List<RPortPrototype> res = new ArrayList<RPortPrototype>();
            // Walks every component returned for this receive point and keeps only its required
            // ports whose interface is sender-receiver. Ports of other kinds, or with other
            // interface types, never appear, and no matching ports means an empty list.
            for (AtomicSoftwareComponentType c : IdentifiableUtil21.getRunnableElementAtomicComponent(currentDataReceivePoint)) {
               for (RPortPrototype rpp : EntityUtil.filter(c.getPorts(), RPortPrototype.class)) {
                  if (rpp.getRequiredInterface() instanceof SenderReceiverInterface) {
                     res.add(rpp);
                  }
               }
            }
            return res;
         }
      };
      fRequiredports.setValidator(new NotNullValidator("Port is mandatory", IMessageProvider.ERROR));
      final ChoiceField<DataElementPrototype> fDataelements = new AbstractController.DynamicChoiceField<DataElementPrototype>("data elements") {
         protected List<DataElementPrototype> getDynamicValueRange() {
            List<DataElementPrototype> res = new ArrayList<DataElementPrototype>();
            // The port selected in the first field decides the choices here. With nothing
            // selected, the result is an empty list.
            RPortPrototype rp = fRequiredports.getValue();
            if (rp != null) {
               // The cast below is only reached for a sender-receiver interface, and any other
               // interface yields no choices.
               if (rp.getRequiredInterface() instanceof SenderReceiverInterface) {
                  res.addAll(((SenderReceiverInterface) rp.getRequiredInterface()).getDataElements());
                  res.remove(currentDataReceivePoint.getDataElement());
               }
            }
            return res;
         }
      }.refreshFor(fRequiredports);
      fDataelements.setValidator(new NotNullValidator("Data element is mandatory", IMessageProvider.ERROR));
      openDialog(DO_DLG, "Insert", fRequiredports, fDataelements);
      // Nothing is written unless a data element was chosen, so an empty result leaves the receive
      // point untouched.
      if (fDataelements.getValue() != null) {
         // Both setters below go through getDataElement(), so a missing reference is created
         // first, and otherwise the existing one is kept and updated in place.
         if (currentDataReceivePoint.getDataElement() == null) {
            currentDataReceivePoint.setDataElement(Autosar21Factory.eINSTANCE.createDataReceivePointDataElement());
         }
         currentDataReceivePoint.getDataElement().setDataElementPrototype(fDataelements.getValue());
         currentDataReceivePoint.getDataElement().setRPortPrototype(fRequiredports.getValue());
         // Refreshes the form after both references are stored, so the getters show the new names.
         Methods.refreshCurrentForm(currentDataReceivePoint);
      }
   }
   
   /**
    * Like getDataElement, "(none)" without a data element reference.
    */
   public String getPort(final DataReceivePoint currentDataReceivePoint) {
      return IdentifiableUtil21.getRefName(currentDataReceivePoint.getDataElement() == null ? null : currentDataReceivePoint.getDataElement().getRPortPrototype());
   }
   
   public int getPortVisibility(final DataReceivePoint currentDataReceivePoint) {
      // Returns a fixed value that does not depend on the receive point.
      return 2;
   }

}
