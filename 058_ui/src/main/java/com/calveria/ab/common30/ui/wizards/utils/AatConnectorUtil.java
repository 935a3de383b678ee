package com.calveria.ab.common30.ui.wizards.utils;

import autosar3x.swcomponent.components.PPortPrototype;
import autosar3x.swcomponent.components.PortPrototype;
import autosar3x.swcomponent.components.RPortPrototype;
import autosar3x.swcomponent.composition.AssemblyConnectorPrototype;
import autosar3x.swcomponent.composition.ComponentPrototype;
import autosar3x.swcomponent.composition.CompositionType;
import autosar3x.swcomponent.composition.DelegationConnectorPrototype;

import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.InterfaceCompatibility;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;

/**
 * Methods to help dealing with AUTOSAR::SWStructure::Composition::Connector.
 *
 */
public class AatConnectorUtil {

    //==================================================
    // ASSEMBLY CONNECTOR PROTOTYPE
    //==================================================
    /**
     * this class is a wrapper for parameters to give or to get information for the assemblyConnectorPrototypeDialog static method. It allows to
     * transmit data in both ways: from here to the dialog and back.
     */
    public static class AssemblyConnectorPrototypeDialogContext {

        /**
         * True if the shortname field is required on the dialog.
         */
        public boolean withShortnameField = false;

        /**
         * If withShortnameField is true then after dialog oppening, this variable will hold shortname value.
         */
        public String shortname;

        /**
         * The provider component to target first
         */
        public ComponentPrototype providerComponent = null;

        /**
         * The provider port to target first
         */
        public PPortPrototype providerPort = null;

        /**
         * The requester component to target first
         */
        public ComponentPrototype requesterComponent = null;

        /**
         * The requester port to target first
         */
        public RPortPrototype requesterPort = null;
    }

    /**
     * Display assembly connector prototype cretation/edition dialog. The user selections are written back into the context.
     * <p>
     * The first method parameter is the composition containing the assembly connector prototype to be displayed. That parameter serves to fill dialog
     * lists (provider and requester listing).
     * <p>
     * The second parameter is the assembly connector prototype whose short name initializes the short name field.
     * <p>
     * The third parameter is a wraper of dialog toolkit used to open the dialog.
     * <p>
     * The fourth parameter holds the initial values and receives the results.
     *
     * @param currentCompositionType
     * @param currentAssemblyConnectorPrototype
     * @param dialogUtil
     * @param context
     * @throws OperationCanceledException
     */
    public static void assemblyConnectorPrototypeDialog(CompositionType currentCompositionType, AssemblyConnectorPrototype currentAssemblyConnectorPrototype,
            DialogToolkit dialogUtil, AssemblyConnectorPrototypeDialogContext context) throws OperationCanceledException {
        // Step 0 : create wizard page fields
        TextField fShortName = null;
        // The short name field, when requested, is always first; the dialog lists fields in the
        // order they are added here.
        List<IField> fieldsList = new ArrayList<IField>();
        if (context.withShortnameField) {
            fShortName = UiUtil.createShortNameTextField(currentCompositionType);
            fShortName.setValue(currentAssemblyConnectorPrototype.getShortName());
            fieldsList.add(fShortName);
        }

        // Step 1 : prepare data used to embed lists in data.
        final List<ComponentPrototype> protoSources = new ArrayList<ComponentPrototype>();
        // Offers as providers only components whose type is resolved and has at least one
        // PPortPrototype; others cannot supply a provider port.
        Iterator iterator = currentCompositionType.getComponents().iterator();
        while (iterator.hasNext()) {
            ComponentPrototype cp = (ComponentPrototype) iterator.next();
            // only resolved components offering at least one provider port
            if (cp.getType() != null && (!cp.getType().eIsProxy())) {
                boolean found = false;
                for (PortPrototype port : cp.getType().getPorts()) {
                    if (port instanceof PPortPrototype) {
                        found = true;
                        break;
                    }
                }
                if (found) {
                    protoSources.add(cp);
                }
            }
        }
        // These lists stay empty unless the context preselects a provider; the controller refills
        // them as the user picks.
        final List<PPortPrototype> portSources = new ArrayList<PPortPrototype>();
        final List<ComponentPrototype> protoTargets = new ArrayList<ComponentPrototype>();
        final List<RPortPrototype> portTargets = new ArrayList<RPortPrototype>();
        // Step 2 : prepare initial data
        final ComponentPrototype protoSource = context.providerComponent;
        final PPortPrototype portSource = context.providerPort;
        final ComponentPrototype protoTarget = context.requesterComponent;
        final RPortPrototype portTarget = context.requesterPort;

        // Step 3 : Create Fields
        final UiUtil.SortedListField<ComponentPrototype> fProvidercomponent = new UiUtil.SortedListField<ComponentPrototype>("provider component",
                protoSource, protoSources);
        fProvidercomponent.addMandatoryValidator("Provider component is mandatory");
        fProvidercomponent.setNumLines(4);
        fieldsList.add(fProvidercomponent);

        // A preset provider component must have a non-null type here, because unlike the step 1
        // scan this loop does not check getType().
        if (protoSource != null) {
            for (PortPrototype pp : protoSource.getType().getPorts()) {
                if (pp instanceof PPortPrototype) {
                    portSources.add((PPortPrototype) pp);
                }
            }
        }
        final UiUtil.SortedListField<PPortPrototype> fProviderport = new UiUtil.SortedListField<PPortPrototype>("provider port", portSource, portSources);
        fProviderport.addMandatoryValidator("Provider port is mandatory");
        fProviderport.setNumLines(4);
        fieldsList.add(fProviderport);

        // Requester lists are prefilled only when both provider component and port are preset,
        // since requesterPortRange needs the pair.
        if (context.providerComponent != null && context.providerPort != null) {
            List<Object[]> requesterList = InterfaceCompatibility.requesterPortRange(currentCompositionType, context.providerComponent,
                    context.providerPort, null, false, false);
            // Each Object[] pairs a requester component (index 0) with one of its compatible
            // RPortPrototypes (index 1).
            for (Object[] obj : requesterList) {
                protoTargets.add((ComponentPrototype) obj[0]);
                // With a preselected requester component, only its compatible ports are listed.
                if (protoTarget == null || obj[0] == protoTarget) {
                    portTargets.add((RPortPrototype) obj[1]);
                }
            }
        }
        final UiUtil.SortedListField<ComponentPrototype> fRequestercomponent = new UiUtil.SortedListField<ComponentPrototype>("requester component", protoTarget,
                protoTargets);
        fRequestercomponent.addMandatoryValidator("Requester component is mandatory");
        fRequestercomponent.setNumLines(4);
        fieldsList.add(fRequestercomponent);

        final UiUtil.SortedListField<RPortPrototype> fRequesterport = new UiUtil.SortedListField<RPortPrototype>("requester port", portTarget, portTargets);
        fRequesterport.addMandatoryValidator("Requester port is mandatory");
        fRequesterport.setNumLines(4);
        fieldsList.add(fRequesterport);

        // step 4 : controller
        PropertyChangeListener controller = new PropertyChangeListener() {

            // Needed for the raw List cast handed to setValue.
            @SuppressWarnings({ "unchecked", "rawtypes" })
            public void propertyChange(PropertyChangeEvent evt) {
                // If provider component changes then provider port changes
                if (evt.getSource() == fProvidercomponent) {
                    List<PPortPrototype> pports = new ArrayList<PPortPrototype>();
                    ComponentPrototype seletedComp = fProvidercomponent.getSelection();
                    for (PortPrototype pp : seletedComp.getType().getPorts()) {
                        if (pp instanceof PPortPrototype) {
                            pports.add((PPortPrototype) pp);
                        }
                    }
                    fProviderport.setValue((List) pports);
                    // Clearing the selection keeps a port of the previously chosen component from
                    // staying selected.
                    fProviderport.setSelection(null);
                }

                // If providerport changes then requestercomponent changes.
                if (evt.getSource() == fProviderport) {
                    // Uses the current selections, not the context, so the lists follow what the
                    // user picked in the dialog.
                    List<Object[]> requesterList = InterfaceCompatibility.requesterPortRange(currentCompositionType,
                            fProvidercomponent.getSelection(), fProviderport.getSelection(), null, false, false);
                    List<ComponentPrototype> compTargets = new ArrayList<ComponentPrototype>();
                    for (Object[] obj : requesterList) {
                        compTargets.add((ComponentPrototype) obj[0]);
                    }
                    fRequestercomponent.setValue(compTargets);
                    // A stale requester from the previous provider port must not stay selected
                    // after the list is replaced.
                    fRequestercomponent.setSelection(null);
                }
                // If component requester change then port requester change.
                if (evt.getSource() == fRequestercomponent) {
                    // Passing the chosen requester component limits the results to that
                    // component's ports.
                    List<Object[]> requesterList = InterfaceCompatibility.requesterPortRange(currentCompositionType,
                            fProvidercomponent.getSelection(), fProviderport.getSelection(),
                            fRequestercomponent.getSelection(), false, false);
                    List<RPortPrototype> rports = new ArrayList<RPortPrototype>();
                    for (Object[] obj : requesterList) {
                        rports.add((RPortPrototype) obj[1]);
                    }
                    fRequesterport.setValue(rports);
                    fRequesterport.setSelection(null);
                }
            }
        };

        // fRequesterport gets no listener because no other field depends on its selection.
        fProvidercomponent.addPropertyChangeListener(controller);
        fProviderport.addPropertyChangeListener(controller);
        fRequestercomponent.addPropertyChangeListener(controller);

        IField[] fields = fieldsList.toArray(new IField[fieldsList.size()]);

        // Step 4: open dialog+ throw an cancelation exception if cancelation occurs.

        dialogUtil.openDialog(DialogToolkit.CREATE_DLG, "Assembly Connector Prototype", fields);

        // Step 5: Set looked for results
        if (context.withShortnameField) {
            // fShortName is non-null here because this flag also controlled its creation.
            context.shortname = fShortName.getValue();
        }

        // A field's selection may be null if nothing was chosen; it is copied as is.
        context.providerComponent = fProvidercomponent.getSelection();
        context.providerPort = fProviderport.getSelection();
        context.requesterComponent = fRequestercomponent.getSelection();
        context.requesterPort = fRequesterport.getSelection();
    }

    //==================================================
    // DELEGATION CONNECTOR PROTOTYPE
    //==================================================
    /**
     * this class is a wraper for parameters to give or to get information for the delegationConnectorPrototypeDialog static method. It allows to
     * transmit data in both ways: from here to the dialog and back.
     */
    public static class DelegationConnectorPrototypeDialogContext {

        /**
         * True if the shortname field is required on the dialog.
         */
        public boolean withShortnameField = false;

        /**
         * If withShortnameField is true then after dialog oppening, this variable will hold shortname value.
         */
        public String shortname;

        /**
         * The outer port to target first
         */
        public PortPrototype outerPort = null;

        /**
         * The inner component to target first
         */
        public ComponentPrototype innerComponent = null;

        /**
         * The inner port to target first
         */
        public PortPrototype innerPort = null;
    }

    /**
     * Display delegation connector prototype cretation/edition dialog. The user selections are written back into the context.
     * <p>
     * The first method parameter is the composition containing the delegation connector prototype to be displayed. That parameter serves to fill dialog
     * lists (inner and outer port listing).
     * <p>
     * The second parameter is the delegation connector prototype whose short name initializes the short name field.
     * <p>
     * The third parameter is a wraper of dialog toolkit used to open the dialog.
     * <p>
     * The fourth parameter holds the initial values and receives the results.
     *
     * @param currentCompositionType
     * @param currentDelegationConnectorPrototype
     * @param dialogUtil
     * @param context
     * @throws OperationCanceledException
     */
    public static void delegationConnectorPrototypeDialog(CompositionType currentCompositionType,
            DelegationConnectorPrototype currentDelegationConnectorPrototype, DialogToolkit dialogUtil, DelegationConnectorPrototypeDialogContext context)
            throws OperationCanceledException {
        // Step 0 : create wizard page fields
        TextField fShortName = null;
        List<IField> fieldsList = new ArrayList<IField>();
        if (context.withShortnameField) {
            fShortName = UiUtil.createShortNameTextField(currentCompositionType);
            // The short name field, when requested, is always first in the dialog.
            fShortName.setValue(currentDelegationConnectorPrototype.getShortName());
            fieldsList.add(fShortName);
        }

        // Step 1 : prepare data used to embed lists in data.
        final List<PortPrototype> outerPorts = currentCompositionType.getPorts();
        final List<ComponentPrototype> innerCompProtos = new ArrayList<ComponentPrototype>();
        final List<PortPrototype> innerPorts = new ArrayList<PortPrototype>();

        // Step 2 : prepare initial data
        final PortPrototype outerPort = context.outerPort;
        final ComponentPrototype innerCompProto = context.innerComponent;
        final PortPrototype innerPort = context.innerPort;

        // Step 3 : Create Fields
        final UiUtil.SortedListField<PortPrototype> fOuterport = new UiUtil.SortedListField<PortPrototype>("outer port", outerPort, outerPorts);
        fOuterport.addMandatoryValidator("Outer port is mandatory");
        fOuterport.setNumLines(4);
        fieldsList.add(fOuterport);

        // Inner lists are prefilled only when an outer port is preset; otherwise they wait for the
        // controller.
        if (context.outerPort != null) {
            List<Object[]> innerList = InterfaceCompatibility.innerPortRange(currentCompositionType, context.outerPort, null, false);
            // Each Object[] pairs an inner component (index 0) with one of its ports (index 1)
            // that innerPortRange returns for the outer port.
            for (Object[] obj : innerList) {
                innerCompProtos.add((ComponentPrototype) obj[0]);
                if (innerCompProto == null || obj[0] == innerCompProto) {
                    innerPorts.add((PortPrototype) obj[1]);
                }
            }
        }
        final UiUtil.SortedListField<ComponentPrototype> fInnercomponent = new UiUtil.SortedListField<ComponentPrototype>("requester component", innerCompProto,
                innerCompProtos);
        fInnercomponent.addMandatoryValidator("Inner component is mandatory");
        fInnercomponent.setNumLines(4);
        fieldsList.add(fInnercomponent);

        final UiUtil.SortedListField<PortPrototype> fInnerport = new UiUtil.SortedListField<PortPrototype>("inner port", innerPort, innerPorts);
        fInnerport.addMandatoryValidator("Inner port is mandatory");
        fInnerport.setNumLines(4);
        fieldsList.add(fInnerport);

        // step 4 : controller
        PropertyChangeListener controller = new PropertyChangeListener() {

            @SuppressWarnings({ "unchecked", "rawtypes" })
            public void propertyChange(PropertyChangeEvent evt) {
                // Changing the outer port replaces the inner component choices and clears their
                // selection so no incompatible component remains selected.
                if (evt.getSource() == fOuterport) {
                    List<Object[]> innerList = InterfaceCompatibility.innerPortRange(currentCompositionType, fOuterport.getSelection(), null,
                            false);
                    List<ComponentPrototype> compTargets = new ArrayList<ComponentPrototype>();
                    for (Object[] obj : innerList) {
                        compTargets.add((ComponentPrototype) obj[0]);
                    }
                    fInnercomponent.setValue(compTargets);
                    fInnercomponent.setSelection(null);
                }
                if (evt.getSource() == fInnercomponent) {
                    // Passing the selected inner component limits the returned ports to that
                    // component.
                    List<Object[]> innerList = InterfaceCompatibility.innerPortRange(currentCompositionType, fOuterport.getSelection(),
                            fInnercomponent.getSelection(), false);
                    List<PortPrototype> ports = new ArrayList<PortPrototype>();
                    for (Object[] obj : innerList) {
                        ports.add((PortPrototype) obj[1]);
                    }
                    fInnerport.setValue(ports);
                    fInnerport.setSelection(null);
                }
            }
        };

        // fInnerport gets no listener because no other field depends on it.
        fOuterport.addPropertyChangeListener(controller);
        fInnercomponent.addPropertyChangeListener(controller);

        IField[] fields = fieldsList.toArray(new IField[fieldsList.size()]);

        // Step 4: open dialog+ throw an cancelation exception if cancelation occurs.

        dialogUtil.openDialog(DialogToolkit.CREATE_DLG, "Delegation Connector Prototype", fields);

        // Step 5: Set looked for results
        if (context.withShortnameField) {
            context.shortname = fShortName.getValue();
        }

        // Written only after openDialog returns; on cancellation the context keeps its initial
        // values.
        context.outerPort = fOuterport.getSelection();
        context.innerComponent = fInnercomponent.getSelection();
        context.innerPort = fInnerport.getSelection();
    }

}
