/*
 * Backs the property view of a data read access. Two getters show the names of the data element
 * and the port that the access refers to. An insert action lets the user pick a required port and
 * then a data element of that port's sender-receiver interface. The port choice drives the second
 * choice, because the data element list is built from the port field's current value. Both picks
 * go into one nested reference owned by the access, which is created on first use, and the current
 * form is then refreshed.
 */
package com.calveria.ab.common21.ui.properties.autosar21.swcomponent.internalbehavior.dataelements;

import autosar21.swcomponent.components.AtomicSoftwareComponentType;
import autosar21.swcomponent.components.RPortPrototype;
import autosar21.swcomponent.internalbehavior.dataelements.DataReadAccess;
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

public class DataReadAccessController extends IdentifiableController {

   /**
    * An access without its data element reference shows "(none)".
    */
   public String getDataElement(final DataReadAccess currentDataReadAccess) {
      // The nested reference is optional, so it is tested for null before its prototype is read,
      // and getRefName receives null instead of the dereference throwing.
      return IdentifiableUtil21.getRefName(currentDataReadAccess.getDataElement() == null ? null : currentDataReadAccess.getDataElement().getDataElementPrototype());
   }
   
   /**
    * Opens a two-field dialog and, when a data element was picked, stores the chosen port and data
    * element in the access. It declares OperationCanceledException for callers to handle.
    */
   public void dataElementInsertAction(final DataReadAccess currentDataReadAccess) throws OperationCanceledException {
      final ChoiceField<RPortPrototype> fRequiredports = new AbstractController.DynamicChoiceField<RPortPrototype>("required ports") {
         protected List<RPortPrototype> getDynamicValueRange() {
            List<RPortPrototype> res = new ArrayList<RPortPrototype>();
            // Collects candidates from every component returned for this access, keeping only
            // required ports whose interface is sender-receiver. For example, a component with R1
            // (sender-receiver) and R2 (another interface kind) offers just R1. If no components
            // are returned, the list is empty.
            for (AtomicSoftwareComponentType c : IdentifiableUtil21.getRunnableElementAtomicComponent(currentDataReadAccess)) {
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
            // The list is built from whatever port is selected at the time it is asked for. It
            // stays empty when no port is chosen, and the instanceof test guards the cast below.
            RPortPrototype rp = fRequiredports.getValue();
            if (rp != null) {
               if (rp.getRequiredInterface() instanceof SenderReceiverInterface) {
                  res.addAll(((SenderReceiverInterface) rp.getRequiredInterface()).getDataElements());
                  res.remove(currentDataReadAccess.getDataElement());
               }
            }
            return res;
         }
      }.refreshFor(fRequiredports);
      fDataelements.setValidator(new NotNullValidator("Data element is mandatory", IMessageProvider.ERROR));
      // The port field is passed before the data element field, so the field that is depended on
      // comes first.
      openDialog(DO_DLG, "Insert", fRequiredports, fDataelements);
      // The model is changed only when a data element value is present.
      if (fDataelements.getValue() != null) {
         // The nested reference must exist before the setters below, which call methods on
         // getDataElement(). An existing reference is reused and overwritten.
         if (currentDataReadAccess.getDataElement() == null) {
            currentDataReadAccess.setDataElement(Autosar21Factory.eINSTANCE.createDataReadAccessDataElement());
         }
         currentDataReadAccess.getDataElement().setDataElementPrototype(fDataelements.getValue());
         // Port and data element are set together, so the stored element always belongs to the
         // port that listed it.
         currentDataReadAccess.getDataElement().setRPortPrototype(fRequiredports.getValue());
         Methods.refreshCurrentForm(currentDataReadAccess);
      }
   }
   
   /**
    * Same rule as getDataElement: no data element reference shows "(none)".
    */
   public String getPort(final DataReadAccess currentDataReadAccess) {
      return IdentifiableUtil21.getRefName(currentDataReadAccess.getDataElement() == null ? null : currentDataReadAccess.getDataElement().getRPortPrototype());
   }
   
   public int getPortVisibility(final DataReadAccess currentDataReadAccess) {
      // Returns the same value for every access, whatever its state.
      return 2;
   }

}
