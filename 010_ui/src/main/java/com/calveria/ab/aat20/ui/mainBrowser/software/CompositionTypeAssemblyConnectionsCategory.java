/*
 * Lists the assembly connectors of a composition in the browser tree and offers two ways to create
 * more. One is a bulk wizard; the other builds a single connector through a dialog. In the wizard,
 * a dynamic list field calls getCandidateAssemblies again whenever one of its three option fields
 * changes. That method pairs every provided port with every required port across the composition's
 * typed component prototypes. It drops pairs that fail the interface check or that an existing
 * assembly connector already links. Only the candidates the user selects are named and added to
 * the composition.
 */
package com.calveria.ab.aat20.ui.mainBrowser.software;

import autosar20.swcomponent.components.PPortPrototype;
import autosar20.swcomponent.components.PortPrototype;
import autosar20.swcomponent.components.RPortPrototype;
import autosar20.swcomponent.composition.AssemblyConnectorPrototype;
import autosar20.swcomponent.composition.ComponentPrototype;
import autosar20.swcomponent.composition.CompositionFactory;
import autosar20.swcomponent.composition.CompositionType;
import autosar20.swcomponent.composition.ConnectorPrototype;
import autosar20.swcomponent.composition.instanceref.AssemblyConnectorPrototypeProvider;
import autosar20.swcomponent.composition.instanceref.AssemblyConnectorPrototypeRequester;
import autosar20.util.Autosar20Factory;

import com.calveria.ab.aat20.ui.wizards.utils.AatConnectorUtil;
import com.calveria.ab.common.ui.treeitems.AbstractDialogTreeItem;
import com.calveria.ab.common20.ui.treeitems.AbstractItem;
import com.calveria.ab.common20.ui.treeitems.Ops;
import com.calveria.ab.common20.utils.IdentifiableUtil20;
import com.calveria.ab.common20.utils.InterfaceCompatibility;
import com.calveria.eclipse.dialogs.CheckBoxField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.ListField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

/**
 * <p>Items list displayed under the category 'Assembly Connections' of CompositionType.</p>
 */
public class CompositionTypeAssemblyConnectionsCategory extends AbstractItem {

    /**
     * Caps how many new candidates getCandidateAssemblies builds. It is used only as the starting
     * value of the dialog's "max proposed elements" field, which the user may change.
     */
    final int CONNECTORS_COMBINATION_LIMIT = 100;

    @Override
    public Collection<?> getChildren(Object compositionTypeObject) {
        // Any other object type makes this cast throw ClassCastException.
        CompositionType compositionType = (CompositionType) compositionTypeObject;

        List<AssemblyConnectorPrototype> result = new ArrayList<AssemblyConnectorPrototype>();
        // Keeps the model's connector order and leaves out every ConnectorPrototype that is not an
        // assembly connector.
        for(ConnectorPrototype cp : compositionType.getConnectors()) {
            if(cp instanceof AssemblyConnectorPrototype) {
                result.add((AssemblyConnectorPrototype)cp);
            }
        }
        return result;
    }
    @Override
    public List<IAction> getActions(Object compositionTypeObject) {
        // Each second argument matches the name of a public method below that takes the
        // CompositionType.
        return  Arrays.asList(
            action("Assembly Connections Creation Wizard", "assemblyConnectionsCreationWizard"),
            action("Create Assembly Connector Prototype", "createAssemblyConnectorPrototype"));
    }

    /**
     * Shows options and a multi-select list of proposed connectors, then names the selected ones
     * and adds them to the composition in one step.
     */
    public void assemblyConnectionsCreationWizard(CompositionType currentCompositionType) {
        boolean samePortInterface = true;
        boolean differentComponentPrototypes = true;
        List<AssemblyConnectorPrototype> createAssemblies = new ArrayList<AssemblyConnectorPrototype>();

        final CheckBoxField samePortInterfaceField                 = new CheckBoxField("port interfaces must be equal (not only compatible)", samePortInterface);
        final CheckBoxField differentComponentPrototypesField      = new CheckBoxField("linked ComponentPrototypes must be different", differentComponentPrototypes);
        TextField          txtField                             = new TextField("max proposed elements");
        txtField.setIntegerValue(CONNECTORS_COMBINATION_LIMIT);
        // The list content is not fixed: each refreshFor field change re-runs getDynamicValue,
        // which reads the current checkbox and limit values. Every refresh therefore builds a new
        // set of candidate objects.
        ListField<AssemblyConnectorPrototype> fAssemblies         = new AbstractDialogTreeItem.DynamicListField<AssemblyConnectorPrototype>("Assembly Connector Prototypes") {
            @Override
            public String getText(AssemblyConnectorPrototype s) {
                return dialogUtil.print(s);
            }
            @Override
            protected List<AssemblyConnectorPrototype> getDynamicValue() {
                return getCandidateAssemblies(currentCompositionType,
                                                        samePortInterfaceField.getValue(),
                                                        differentComponentPrototypesField.getValue(),
                                                        txtField.getIntegerValue() );
            }
        }.refreshFor(differentComponentPrototypesField).refreshFor(samePortInterfaceField).refreshFor(txtField);
        fAssemblies.setMultiple(true);
        fAssemblies.setNumLines(20);
        openDialog(CREATE_DLG, "Create Assembly Connector Prototypes", new IField[]{ samePortInterfaceField, differentComponentPrototypesField, txtField, fAssemblies});
        // Candidates the user did not select are dropped here and never reach the model.
        createAssemblies = fAssemblies.getSelections();
        //--- Automated Shortname
        Integer index = 1;
        for (AssemblyConnectorPrototype ass : createAssemblies) {
            String str = "ac" + index.toString() + "_" + ass.getProvider().getPPortPrototype().getShortName()
                             + ass.getProvider().getPPortPrototype().getShortName()
                             + ass.getRequester().getRPortPrototype().getShortName()
                             + ass.getRequester().getRPortPrototype().getShortName();
            if (str.length()>32) { str = str.substring(0,31); }
            ass.setShortName(str);
            index++;
        }
        // Names are set before the add, so the connectors enter the composition already named.
        currentCompositionType.getConnectors().addAll(createAssemblies);
    }

    /**
     * Builds unattached connector objects for each provider/requester port pair not yet linked,
     * and stops after limit new ones. For example, prototypes A (P-port p) and B (R-port r) with
     * compatible interfaces and no existing connector yield one candidate A.p to B.r. If
     * differentComponentPrototypes is false, A's own R-ports are also considered as targets.
     */
    private List<AssemblyConnectorPrototype> getCandidateAssemblies (CompositionType currentCompositionType,
                                                                                    boolean samePortInterface,
                                                                                    boolean differentComponentPrototypes,
                                                                                    int limit) {
        int count = 0;
        // Two maps keyed by component prototype hold its type's P-ports and R-ports. They are
        // filled once so the nested loops below do not walk the type again.
        Map<ComponentPrototype, List<PPortPrototype>> pportsMap = new HashMap<ComponentPrototype, List<PPortPrototype>>();
        Map<ComponentPrototype, List<RPortPrototype>> rportsMap = new HashMap<ComponentPrototype, List<RPortPrototype>>();

        for (ComponentPrototype proto: currentCompositionType.getComponents()){
            // Prototypes with no type or an unresolved EMF proxy type are left out of both maps,
            // so they never appear in a candidate.
            if (proto.getType()!=null && ! proto.getType().eIsProxy()) {
                List<PPortPrototype> pports = new ArrayList<PPortPrototype>();
                List<RPortPrototype> rports = new ArrayList<RPortPrototype>();
                // The two instanceof checks are independent, so a port that is an instance of both
                // classes lands in both lists.
                for (PortPrototype port         : proto.getType().getPorts()       ){
                    if (port instanceof PPortPrototype) { pports.add((PPortPrototype)port); }
                    if (port instanceof RPortPrototype) { rports.add((RPortPrototype)port); }
                }
                pportsMap.put(proto, pports);
                rportsMap.put(proto, rports);
            }
        }
        List<AssemblyConnectorPrototype> candidateAssemblies = new ArrayList<AssemblyConnectorPrototype>();
        // Iteration follows HashMap key order, not the composition's component order. Which
        // candidates fall within the limit depends on that order.
        for (ComponentPrototype sourceProto : pportsMap.keySet()){
            // The limit is checked at every loop level so all four loops stop as soon as count
            // reaches it. A limit of 0 or less returns an empty list.
            if (count >= limit) break;
            for (PPortPrototype pport : pportsMap.get(sourceProto)) {
                if (count >= limit) break;
                for (ComponentPrototype targetProto : rportsMap.keySet()) {
                    if (count >= limit) break;
                    for (RPortPrototype rport : rportsMap.get(targetProto)) {
                        if (count >= limit) break;
                        // A pair is skipped only when the option is on and both ends are the same
                        // prototype. With the option off, a prototype may be linked to itself.
                        if ((  differentComponentPrototypes && sourceProto == targetProto) == false
                            && InterfaceCompatibility.pPortCanProvideRPort(pport, rport, samePortInterface)) {
                            boolean found = false;
                            // Duplicate check by identity. A connector counts as existing when its
                            // provider context holds sourceProto with the same P-port and its
                            // requester context holds targetProto with the same R-port.
                            for (ConnectorPrototype cx : currentCompositionType.getConnectors()) {
                                if (cx instanceof AssemblyConnectorPrototype){
                                    AssemblyConnectorPrototype ass = (AssemblyConnectorPrototype)cx;
                                    if (   ass.getProvider().getContexts().contains(sourceProto)
                                           && ass.getProvider().getPPortPrototype()                  == pport
                                           && ass.getRequester().getContexts().contains(targetProto)
                                           && ass.getRequester().getRPortPrototype()                 == rport) {
                                        found = true;
                                        break;
                                    }
                                }
                            }
                            if (! found) {
                                // Each candidate gets its own provider and requester objects, each
                                // with a single context entry. Nothing is attached to the
                                // composition here.
                                AssemblyConnectorPrototype newAss = Autosar20Factory.eINSTANCE.createAssemblyConnectorPrototype();
                                newAss.setProvider(Autosar20Factory.eINSTANCE.createAssemblyConnectorPrototypeProvider());
                                newAss.getProvider().setPPortPrototype(pport);
                                newAss.getProvider().getContexts().add(sourceProto);
                                newAss.setRequester(Autosar20Factory.eINSTANCE.createAssemblyConnectorPrototypeRequester());
                                newAss.getRequester().setRPortPrototype(rport);
                                newAss.getRequester().getContexts().add(targetProto);
                                candidateAssemblies.add(newAss);
                                // Only newly built candidates count toward the limit; pairs
                                // already connected do not.
                                count++;
                            }
                        }
                    }
                }
            }
        }
        return candidateAssemblies;
    }

    /**
     * Lets a dialog pick the short name, the provider component and port, and the requester
     * component and port. The connector is added only when both ports were chosen.
     */
    public void createAssemblyConnectorPrototype(CompositionType currentCompositionType) throws OperationCanceledException {
        AssemblyConnectorPrototype newAssemblyConnectorPrototype = CompositionFactory.eINSTANCE.createAssemblyConnectorPrototype();

        AatConnectorUtil.AssemblyConnectorPrototypeDialogContext context = new AatConnectorUtil.AssemblyConnectorPrototypeDialogContext();
        context.withShortnameField = true;
        // The dialog starts from the new connector's current short name and writes the edited
        // value back into context.
        context.shortname          = newAssemblyConnectorPrototype.getShortName();
        AatConnectorUtil.assemblyConnectorPrototypeDialog(currentCompositionType, newAssemblyConnectorPrototype, dialogUtil, context);
        // The short name is set before the port check, but a connector that fails the check is
        // discarded anyway.
        newAssemblyConnectorPrototype.setShortName(context.shortname);
        ComponentPrototype protoSource = context.providerComponent;
        PPortPrototype     portSource  = context.providerPort;
        ComponentPrototype protoTarget = context.requesterComponent;
        RPortPrototype     portTarget  = context.requesterPort;

        // Only the two ports are checked; the chosen component prototypes go into the contexts as
        // they are.
        if (portSource!=null && portTarget!=null) {
            AssemblyConnectorPrototypeProvider assemblyConnectorPrototypeProvider = Autosar20Factory.eINSTANCE.createAssemblyConnectorPrototypeProvider();
            assemblyConnectorPrototypeProvider.setPPortPrototype(portSource);
            assemblyConnectorPrototypeProvider.getContexts().add(protoSource);
            newAssemblyConnectorPrototype.setProvider(assemblyConnectorPrototypeProvider);

            AssemblyConnectorPrototypeRequester assemblyConnectorPrototypeRequester = Autosar20Factory.eINSTANCE.createAssemblyConnectorPrototypeRequester();
            assemblyConnectorPrototypeRequester.setRPortPrototype(portTarget);
            assemblyConnectorPrototypeRequester.getContexts().add(protoTarget);
            newAssemblyConnectorPrototype.setRequester(assemblyConnectorPrototypeRequester);

            currentCompositionType.getConnectors().add(newAssemblyConnectorPrototype);
            // Identifiers are computed after the connector has been added to the composition.
            IdentifiableUtil20.computeIdentifiers(newAssemblyConnectorPrototype);
            showObjectsInView(Collections.singleton(newAssemblyConnectorPrototype));
        }
        else {
            // Nothing is added to the model in this case; the new connector object is simply left
            // unused.
            Ops.INFO("the 2 ports must be filled : action canceled");
        }
    }
}
