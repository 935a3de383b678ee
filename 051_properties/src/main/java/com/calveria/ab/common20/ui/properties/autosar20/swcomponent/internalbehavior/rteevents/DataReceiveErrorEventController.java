/*
 * Edits which data element a DataReceiveErrorEvent refers to. getDataElement shows "?" while the
 * event has no data holder, and otherwise the reference name of its element. The insert action
 * opens a two-field dialog: the first field lists the component's required ports whose interface
 * is a SenderReceiverInterface, and the second lists the data elements of whichever port is
 * chosen. When an element is chosen, the event's data holder is created if it is missing and then
 * pointed at that element.
 */
package com.calveria.ab.common20.ui.properties.autosar20.swcomponent.internalbehavior.rteevents;

import autosar20.swcomponent.components.PortPrototype;
import autosar20.swcomponent.components.RPortPrototype;
import autosar20.swcomponent.internalbehavior.rteevents.DataReceiveErrorEvent;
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

public class DataReceiveErrorEventController extends RTEEventController {
    public String getDataElement(DataReceiveErrorEvent currentDataReceiveErrorEvent) {
        // Only a missing holder yields "?"; a holder with no element still goes on to getRefName.
        if (currentDataReceiveErrorEvent.getData()==null) {
            return "?";
        }
            return IdentifiableUtil20.getRefName(currentDataReceiveErrorEvent.getData().getDataElementPrototype());
    }
    
    public void dataElementInsertAction(final DataReceiveErrorEvent currentDataReceiveErrorEvent) throws OperationCanceledException {
        final ChoiceField<RPortPrototype> fRp = 
                new AbstractController.DynamicChoiceField<RPortPrototype>("available required ports") {
                    // Ports with any other interface kind are left out even though they are
                    // required ports.
                    protected List<RPortPrototype> getDynamicValueRange() {
                        List<RPortPrototype> ret = new ArrayList<RPortPrototype>();
                        for (PortPrototype pp : currentDataReceiveErrorEvent.getInternalBehavior().getComponent().getPorts()) {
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
                
        // refreshFor(fRp) ties this field to the port field, whose current value its range is
        // built from.
        ChoiceField<DataElementPrototype> fDataelements = new AbstractController.DynamicChoiceField<DataElementPrototype>("data elements") {
            protected List<DataElementPrototype> getDynamicValueRange() {
                List<DataElementPrototype> res = new ArrayList<DataElementPrototype>();
                // Reads the port field's current selection; with nothing chosen yet, or with a
                // non-sender-receiver interface, the list stays empty.
                RPortPrototype rp = fRp.getValue();
                if (rp!=null && rp.getRequiredInterface() instanceof SenderReceiverInterface) {
                    res.addAll(((SenderReceiverInterface) rp.getRequiredInterface()).getDataElements());
                }
                return res;
            }
        }.refreshFor(fRp);

        // open the dialog
        // throws OperationCanceledException if user cancelled
        openDialog(DO_DLG, "Insert", fRp, fDataelements);

        // Nothing is written when the dialog closes without an element chosen; picking a port
        // alone changes nothing on the event.
        if (fDataelements.getValue() != null) {
            if (currentDataReceiveErrorEvent.getData()==null) {
                // The holder is created through the factory only when absent; later inserts reuse
                // it and just replace the element reference.
                currentDataReceiveErrorEvent.setData (Autosar20Factory.eINSTANCE.createDataReceiveErrorEventData());
            }
            currentDataReceiveErrorEvent.getData().setDataElementPrototype(fDataelements.getValue());
            Methods.refreshCurrentForm (currentDataReceiveErrorEvent);
        }
    }
}
