/*
 * Tree item for the "Software Component Mappings" folder shown under a system mapping: it lists
 * the mapping's software mappings and offers one action that creates a software-component-to-ECU
 * mapping. The action gathers ECU instances from the system's topology and asks for a short name
 * and an ECU in a dialog. Only after the dialog returns does it build the mapping, wiring the
 * chosen ECU and its topology instance into it, and append it to the system mapping.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.system;

import autosar21.system.SystemMapping;
import autosar21.system.SystemTopologyInstance;
import autosar21.system.swmapping.SwCompToEcuMapping;
import autosar21.system.swmapping.instanceref.SwCompToEcuMappingEcuInstance;
import autosar21.system.topology.ECUInstance;
import autosar21.system.topology.SystemTopologyType;
import autosar21.system.topology.TopologyElement;
import autosar21.util.Autosar21Factory;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.common.ui.messages.AatUIMessages;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.IMessageProvider;

/**
 * Hangs under the system mapping item, so every object passed to the methods below is a
 * SystemMapping.
 */
@Tree(
    parents={"com.calveria.ab.aat21.ui.mainBrowser.system.SystemMappingItem"}
)
public class SystemMappingSoftwareComponentMappingsCategory extends AbstractItem {
    /**
     * Identifier of this item.
     */
    public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.system.SystemMappingSoftwareComponentMappingsCategory";
   
    @Override
    public Collection<?> getChildren(Object systemMappingObject) {
        // The cast relies on the tree parent; any other object type throws ClassCastException.
        SystemMapping systemMapping = (SystemMapping) systemMappingObject;
        return systemMapping.getSwMappings();
    }

    @Override
    public List<IAction> getActions(Object systemMappingObject) {
        List<IAction> actions = new ArrayList<IAction>();
        // The string matches the name of createSwCompToEcuMapping below; the two are tied only by
        // this text, so renaming the method means changing it here too.
        actions.add(action(AatUIMessages.wiz_SwCompToEcuMappingCreation, "createSwCompToEcuMapping"));
        return actions;
    }

    // Builds one SwCompToEcuMapping from dialog input and adds it to the given system mapping;
    // nothing in the model changes before openDialog returns.
    public void createSwCompToEcuMapping(SystemMapping systemMapping) throws OperationCanceledException {
        TextField fShortName = UiUtil.createShortNameTextField(systemMapping);

        // A missing topology instance, or a topology instance without a topology type, leaves the
        // ECU list empty instead of failing.
        SystemTopologyInstance topologyInstance = systemMapping.getSystem().getTopology();  // may be null
        List<ECUInstance> ecuInstances=new ArrayList<ECUInstance>();
        if (topologyInstance != null) {
            SystemTopologyType topologyType = topologyInstance.getTopology();
            if (topologyType != null) {
                // Keeps only the topology elements that are ECUInstance objects, in topology
                // order; other element kinds are skipped.
                for (TopologyElement topoElement:topologyType.getTopologyElements()) {
                    if(topoElement instanceof ECUInstance){
                        ECUInstance ecuInstance=(ECUInstance) topoElement;
                        ecuInstances.add(ecuInstance);
                    }
                }
            }
        }
       
        // Starts with no selection; each choice is shown by its fully qualified name.
        ChoiceField<ECUInstance> fEcuInstances = new ChoiceField<ECUInstance>("ECU Instance", null, ecuInstances) {
            @Override
            public String getText(ECUInstance element) {
                return IdentifiableUtil21.getFullyQualifiedName(element);
            }
        };
        // With no ECU picked, or with an empty choice list, the field reports an error with this
        // message.
        fEcuInstances.setValidator(
            new NotNullValidator("ECU Instance is mandatory", IMessageProvider.ERROR)
        );

        openDialog(CREATE_DLG, "Create SW Component To ECU Mapping", new IField[] {
            fShortName,
            fEcuInstances
        });
        
        // Model objects are created only here, after the dialog, so if openDialog throws the
        // system mapping keeps its old contents.
        SwCompToEcuMapping compToEcuMapping = Autosar21Factory.eINSTANCE.createSwCompToEcuMapping();
        compToEcuMapping.setShortName(fShortName.getValue());
        IdentifiableUtil21.computeIdentifiers(compToEcuMapping);
        SwCompToEcuMappingEcuInstance compToEcuMappingEcuInstance = Autosar21Factory.eINSTANCE.createSwCompToEcuMappingEcuInstance();
        compToEcuMappingEcuInstance.setEcuInstance(fEcuInstances.getValue());
        // Every ECU offered came from this topology instance's topology type, so the stored
        // topology instance is the one that holds the chosen ECU.
        compToEcuMappingEcuInstance.setSystemTopologyInstance(topologyInstance);
        compToEcuMapping.setEcuInstance(compToEcuMappingEcuInstance);
        // Appending to the live list is what makes the new mapping appear as a child through
        // getChildren.
        systemMapping.getSwMappings().add(compToEcuMapping);
    }

    @Override
    public String getImageName(Object element) {
        return "/icons/full/obj16/Folder.gif";
    }

    @Override
    public String getText(Object element) {
        return "Software Component Mappings";
    }
}
