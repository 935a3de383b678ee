/*
 * Controller behind the properties view of a sender-receiver-to-signal mapping. Its read methods
 * turn the mapping's data element reference and its signal into display names with
 * IdentifiableUtil30.getRefName, and two insert actions edit them. The data element insert runs a
 * three-field dialog in which each field's choices depend on the value picked above it: component
 * prototypes from the system's software mappings, then the sender-receiver ports of that
 * prototype's type, then the data elements of that port's interface. The mapping changes only once
 * a data element is picked. The signal insert offers every SystemSignal that
 * ARPackageUtil.getAllElements finds from the mapping.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.swcomponent.components.PPortPrototype;
import autosar3x.swcomponent.components.PortPrototype;
import autosar3x.swcomponent.components.RPortPrototype;
import autosar3x.swcomponent.composition.ComponentPrototype;
import autosar3x.swcomponent.portinterface.DataElementPrototype;
import autosar3x.swcomponent.portinterface.SenderReceiverInterface;
import autosar3x.system.datamapping.SenderReceiverToSignalMapping;
import autosar3x.system.datamapping.instanceref.SenderReceiverToSignalMappingDataElement;
import autosar3x.system.fibex.fibexcore.corecommunication.SystemSignal;
import autosar3x.system.swmapping.SwcToEcuMapping;
import autosar3x.system.swmapping.instanceref.SwCompToEcuMappingComponent;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.ChoiceField;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;

public class SenderReceiverToSignalMappingController extends DataMappingController {

    /**
     * Reads through getDataElement(); a mapping without a data element reference shows no
     * prototypes. getPort and getDataElement below show none either.
     */
    public List<ComponentPrototype> getComponentPrototype(SenderReceiverToSignalMapping currentSenderReceiverToSignalMapping) {
        if (currentSenderReceiverToSignalMapping.getDataElement() == null) {
            return Collections.emptyList();
        }
        return currentSenderReceiverToSignalMapping.getDataElement().getComponentPrototypes();
    }

    /**
     * Gives the display name used for each entry of the list returned by getComponentPrototype.
     */
    public String getComponentPrototypeText(ComponentPrototype obj) {
        return IdentifiableUtil30.getRefName(obj);
    }

    /**
     * When the mapping has no data element reference, null is passed to getRefName instead of a
     * port.
     */
    public String getPort(SenderReceiverToSignalMapping currentSenderReceiverToSignalMapping) {
        return IdentifiableUtil30.getRefName(currentSenderReceiverToSignalMapping.getDataElement() == null ? null
            : currentSenderReceiverToSignalMapping.getDataElement().getPortPrototype());
    }

    public String getDataElement(SenderReceiverToSignalMapping currentSenderReceiverToSignalMapping) {
        return IdentifiableUtil30.getRefName(currentSenderReceiverToSignalMapping.getDataElement() == null ? null
            : currentSenderReceiverToSignalMapping.getDataElement().getDataElement());
    }

    /**
     * The fields are declared in dependency order, because each DynamicChoiceField refers to the
     * field declared before it when it computes its choices.
     */
    public void dataElementInsertAction(final SenderReceiverToSignalMapping currentSenderReceiverToSignalMapping) throws OperationCanceledException {
        // Candidates for the first field. They are collected in mapping order, and a prototype
        // that appears under several mappings is listed once for each.
        List<ComponentPrototype> compProtos = new ArrayList<ComponentPrototype>();

        // Starting selection of the component field, which is null, so the dialog opens with
        // nothing chosen.
        ComponentPrototype compProto = null;
        for (SwcToEcuMapping swc : currentSenderReceiverToSignalMapping.getSystemMapping().getSwMappings()) {
            for (SwCompToEcuMappingComponent swcc : swc.getComponents()) {
                // Each mapped component entry adds its target prototype followed by its nested
                // component prototypes.
                compProtos.add(swcc.getTargetComponentPrototype());
                compProtos.addAll(swcc.getComponentPrototypes());
            }
        }

        final ChoiceField<ComponentPrototype> fComponentprototype = new ChoiceField<ComponentPrototype>("component prototype", compProto, compProtos) {
            @Override
            public String getText(ComponentPrototype c) {
                return dialogUtil.print(c);
            }
        };
        // refreshFor ties this field to the component field, so its choices are recomputed from
        // getDynamicValueRange when the component selection changes.
        final ChoiceField<PortPrototype> fPort = new DynamicChoiceField<PortPrototype>("port") {
            @Override
            public String getText(PortPrototype a) {
                return dialogUtil.print(a);
            }

            @Override
            protected List<PortPrototype> getDynamicValueRange() {
                // Until a component prototype is picked, the port field offers no choices.
                if (fComponentprototype.getValue() == null) {
                    return Collections.emptyList();
                }
                List<PortPrototype> ports = new ArrayList<PortPrototype>();
                // Walks the ports of the chosen prototype's type and keeps only those whose
                // required or provided interface is a SenderReceiverInterface. Client-server ports
                // are dropped, for example.
                for (PortPrototype pp : fComponentprototype.getValue().getType().getPorts()) {
                    if (pp instanceof RPortPrototype) {
                        RPortPrototype rpp = (RPortPrototype) pp;
                        if (rpp.getRequiredInterface() instanceof SenderReceiverInterface)
                            ports.add(pp);
                    }
                    if (pp instanceof PPortPrototype) {
                        PPortPrototype ppp = (PPortPrototype) pp;
                        if (ppp.getProvidedInterface() instanceof SenderReceiverInterface)
                            ports.add(pp);
                    }
                }
                return ports;
            }

        }.refreshFor(fComponentprototype);
        final ChoiceField<DataElementPrototype> fDataelement = new DynamicChoiceField<DataElementPrototype>("data element") {
            @Override
            public String getText(DataElementPrototype d) {
                return dialogUtil.print(d);
            }

            @Override
            protected List<DataElementPrototype> getDynamicValueRange() {
                // Until a port is picked, the data element field offers no choices.
                if (fPort.getValue() == null) {
                    return Collections.emptyList();
                }
                PortPrototype pp = fPort.getValue();
                // A required port is checked first, then a provided port. Either way the choices
                // are the data elements of the port's sender-receiver interface.
                if (pp instanceof RPortPrototype && ((RPortPrototype) pp).getRequiredInterface() instanceof SenderReceiverInterface) {
                    SenderReceiverInterface sri = (SenderReceiverInterface) ((RPortPrototype) pp).getRequiredInterface();
                    return sri.getDataElements();
                }
                if (pp instanceof PPortPrototype && ((PPortPrototype) pp).getProvidedInterface() instanceof SenderReceiverInterface) {
                    SenderReceiverInterface sri = (SenderReceiverInterface) ((PPortPrototype) pp).getProvidedInterface();
                    return sri.getDataElements();
                }
                // Ports whose interface is not sender-receiver give no data elements.
                return Collections.emptyList();
            }
        }.refreshFor(fPort);

        openDialog(DO_DLG, "Insert", fComponentprototype, fPort, fDataelement);
        // Values are read only after openDialog returns.
        compProto = fComponentprototype.getValue();
        PortPrototype port = fPort.getValue();
        DataElementPrototype temp = fDataelement.getValue();
        // With no data element picked, the mapping is left exactly as it was.
        if (temp != null) {
            SenderReceiverToSignalMappingDataElement srt = currentSenderReceiverToSignalMapping.getDataElement();
            // The data element reference object is reused when present and created only the first
            // time, so an edit replaces its contents rather than the object.
            if (srt == null) {
                srt = Autosar3xFactory.eINSTANCE.createSenderReceiverToSignalMappingDataElement();
                currentSenderReceiverToSignalMapping.setDataElement(srt);
            }

            srt.setDataElement(temp);
            srt.setPortPrototype(port);
            // Clearing first keeps exactly one component prototype in the reference: the one
            // picked in this dialog.
            srt.getComponentPrototypes().clear();
            srt.getComponentPrototypes().add(compProto);
            // Sets the back-reference from the data element reference to its owning mapping.
            srt.setSenderReceiverToSignalMapping(currentSenderReceiverToSignalMapping);
            currentSenderReceiverToSignalMapping.setDataElement(srt);
        }
    }

    public String getSignals(SenderReceiverToSignalMapping currentSenderReceiverToSignalMapping) {
        return IdentifiableUtil30.getRefName(currentSenderReceiverToSignalMapping.getSignal());
    }

    public void signalsInsertAction(SenderReceiverToSignalMapping currentSenderReceiverToSignalMapping) {
        // The user picks from all SystemSignal elements reachable from the mapping.
        SystemSignal elt = dialogUtil.inputfromlist(ARPackageUtil.getAllElements(currentSenderReceiverToSignalMapping, SystemSignal.class), "Signals");
        // A null result from the list dialog leaves the current signal in place.
        if (elt != null) {
            currentSenderReceiverToSignalMapping.setSignal(elt);
        }
    }
}
