/*
 * Lets the user set the data element a DataReceivedEvent listens to by choosing a required
 * sender-receiver port and then one of its interface's data elements. The element is stored in a
 * data holder owned by the event, which is created on first use and reused afterwards.
 * getDataElement reports "?" while that holder is absent, and the visibility getter returns the
 * constant 1 for every event.
 */
package com.calveria.ab.common20.ui.properties.autosar20.swcomponent.internalbehavior.rteevents;

import autosar20.swcomponent.components.PortPrototype;
import autosar20.swcomponent.components.RPortPrototype;
import autosar20.swcomponent.internalbehavior.rteevents.DataReceivedEvent;
import autosar20.swcomponent.portinterface.DataElementPrototype;
import autosar20.swcomponent.portinterface.SenderReceiverInterface;
import autosar20.util.Autosar20Factory;

import com.calveria.ab.common20.ui.properties.AbstractController;
import com.calveria.ab.common20.ui.properties.Methods;
import com.calveria.ab.common20.utils.IdentifiableUtil20;
import com.calveria.eclipse.dialogs.ChoiceField;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;

public class DataReceivedEventController extends RTEEventController {

    public int getDataElementVisibility(DataReceivedEvent currentDataReceivedEvent) {
        return 1;
    }
    
    public String getDataElement(DataReceivedEvent currentDataReceivedEvent) {
        // A null holder is the only case mapped to "?"; otherwise the element, possibly null, is
        // passed to getRefName.
        if (currentDataReceivedEvent.getData()==null) {
            return "?";
        }
        return IdentifiableUtil20.getRefName(currentDataReceivedEvent.getData().getDataElementPrototype());
    }

    public void dataElementInsertAction(final DataReceivedEvent currentDataReceivedEvent) throws OperationCanceledException {

        ChoiceField<RPortPrototype> fRp = 
          new AbstractController.DynamicChoiceField<RPortPrototype>("available required ports") {
        @Override
        protected List<RPortPrototype> getDynamicValueRange() {
            List<RPortPrototype> ret = new ArrayList<RPortPrototype>();
            // Walks every port of the component that owns this event's internal behavior, keeping
            // required ports only.
            for (PortPrototype pp : currentDataReceivedEvent.getInternalBehavior().getComponent().getPorts()) {
                if (pp instanceof RPortPrototype) {
                    RPortPrototype rp = (RPortPrototype) pp;
                    // TODO: Add check that RPortPrototype element has at least a data element of the same type.
                    if (rp.getRequiredInterface() instanceof SenderReceiverInterface) {
                        ret.add(rp);
                    }
                }
            }
            return ret;
        }
       };
       // Linked to fRp by refreshFor so that this field's choices follow the selected port.
       ChoiceField<DataElementPrototype> fDataelements = new AbstractController.DynamicChoiceField<DataElementPrototype>("data elements") {
           @Override
           protected List<DataElementPrototype> getDynamicValueRange() {
               List<DataElementPrototype> res = new ArrayList<DataElementPrototype>();
               // The element list is computed from the port currently selected in fRp, so it stays
               // empty until a port with a SenderReceiverInterface is picked.
               RPortPrototype rp = fRp.getValue();
               if (rp!=null && rp.getRequiredInterface() instanceof SenderReceiverInterface) {
                   res.addAll(((SenderReceiverInterface) rp.getRequiredInterface()).getDataElements());
               }
               return res;
           }
       }
       .refreshFor(fRp);
       // open the dialog
       // throws OperationCanceledException if user cancelled
       openDialog (0, "Insert", fRp, fDataelements);
       
       // Only an element selection causes a write; the port choice itself is never stored on the
       // event.
       if (fDataelements.getValue()!=null) {
           if (currentDataReceivedEvent.getData()==null) {
               // Creating the holder on demand keeps an existing holder intact, so a second insert
               // only swaps the element.
               currentDataReceivedEvent.setData(Autosar20Factory.eINSTANCE.createDataReceivedEventData());
           }
           currentDataReceivedEvent.getData().setDataElementPrototype(fDataelements.getValue());
           Methods.refreshCurrentForm (currentDataReceivedEvent);
       }
    }
}
