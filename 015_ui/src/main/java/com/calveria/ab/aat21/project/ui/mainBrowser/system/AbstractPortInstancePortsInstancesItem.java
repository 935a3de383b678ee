/*
 * Shows an ECU communication port instance as a tree node. Its children are the connectors of the
 * port's ECU instance whose commPort points to this port. The ECU instance owns the connectors,
 * and the only link to the port is that reference. So getChildren and delete both scan the ECU's
 * whole connector list to find them. The single action creates such a connector, and deleting the
 * port first deletes its connectors.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.system;

import autosar21.genericstructure.infrastructure.ARObject;
import autosar21.system.topology.Connector;
import autosar21.system.topology.ECUCommunicationPortInstance;
import autosar21.system.topology.TopologyFactory;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.ShortNameCompositeField;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jface.action.IAction;

@Tree(parents = { "default" },
      extendedClasses = ECUCommunicationPortInstance.class)
/**
 * The class which provides the functionalities to manipulate the AbstractPortInstances (extended to ECUCommunicationPortInstance) elements.
 */
public class AbstractPortInstancePortsInstancesItem extends AbstractItem
{

    /**
     * The ID of this class.
     */
    public static final String ID
        = "com.calveria.ab.aat21.ui.mainBrowser.system.AbstractPortInstancePortsInstancesItem";

    @Override
    public String getText(Object object)
    {
        // The label comes from the shared UiUtil text helper, which ClusterSignalTransmitterItem
        // also uses to name a port.
        return UiUtil.getText(object);
    }

    /*
     * (non-Javadoc)
     * @see com.calveria.commons.treeviewer.AbstractTreeViewer#getChildren(java.lang.Object)
     */
    @Override
    public Collection<?> getChildren(final Object eCUCommunicationInstanceObject)
    {
        ECUCommunicationPortInstance eCUCommunicationInstance = (ECUCommunicationPortInstance) eCUCommunicationInstanceObject;

        List<ARObject> result = new ArrayList<ARObject>();

        // Example: an ECU instance with three connectors, two of which point to this port, gives
        // two children.
        for (Connector c : eCUCommunicationInstance.getECUInstance().getConnectors())
        {
            // The null check comes first, so a connector with no port is skipped before equals is
            // called.
            if (c.getCommPort() != null && c.getCommPort().equals(eCUCommunicationInstance))
            {
                ((List) result).add(c);
            }
        }
        
        return result;
    }

    /*
     * (non-Javadoc)
     * @see com.calveria.commons.treeviewer.AbstractTreeViewer#getActions(java.lang.Object)
     */
    @Override
    public List<IAction> getActions(final Object eCUInstanceObject)
    {
        // "createConnector" is the same as the name of the handler method below.
        return Arrays.asList(new IAction[] {this.action("Create Connector", "createConnector")});
    }

    /**
     * Creates the connector.
     *
     * @param currentECUCommunicationPortInstance the current ECUCommunicationInstance.
     *
     * @throws OperationCanceledException if the dialog is canceled.
     */
    public void createConnector(final ECUCommunicationPortInstance currentECUCommunicationPortInstance)
            throws OperationCanceledException
    {
    // The connector is created before the dialog so the short-name composite field can read its
    // default name; it is not added to the model until the dialog has returned.
    Connector newConnector = TopologyFactory.eINSTANCE.createConnector();
    TextField fShortName = UiUtil.createShortNameTextField(newConnector.getShortName(),
                                                           IdentifiableUtil21.getIdentifiables(currentECUCommunicationPortInstance.getECUInstance()));
    ShortNameCompositeField shortNameAndPackageFields
                            = new ShortNameCompositeField( newConnector,
            currentECUCommunicationPortInstance, fShortName, this);

    // If the dialog ends by throwing OperationCanceledException, none of the steps below run and
    // the new connector stays outside the model.
    this.openDialog(CREATE_DLG, "Create Connector", new IField[] {shortNameAndPackageFields});
    newConnector.setShortName(shortNameAndPackageFields.getValue());

    // This runs after setShortName, so the identifiers are computed from the name the user
    // entered.
    IdentifiableUtil21.computeIdentifiers(newConnector);

    // The port reference is set before the connector is added, so the connector is listed as a
    // child of this port as soon as it appears.
    newConnector.setCommPort(currentECUCommunicationPortInstance);
    currentECUCommunicationPortInstance.getECUInstance().getConnectors().add(newConnector);

    this.showObjectsInView(Collections.singleton(newConnector));
    }

    @Override
    public void delete(EObject obj)
    {
        // we delete attached connectors
        ECUCommunicationPortInstance eCUCommunicationInstance = (ECUCommunicationPortInstance) obj;

        // Matching connectors are first copied to a separate list, because EcoreUtil.delete
        // removes each one from the ECU's connector list, and removing from that list while
        // looping over it would break the loop.
        List<Connector> cons = new ArrayList<Connector>();
        for (Connector c : eCUCommunicationInstance.getECUInstance().getConnectors())
        {
            if (c.getCommPort() != null && c.getCommPort().equals(eCUCommunicationInstance))
            {
                cons.add(c);
            }
        }

        for (Connector c : cons)
        {
            // EcoreUtil.delete takes the connector out of its container and clears the references
            // to it.
            EcoreUtil.delete(c);
        }

        // The port itself is removed last, after all of its connectors are gone.
        super.delete(obj);
    }

    /*
     * (non-Javadoc)
     * @see com.calveria.commons.treeviewer.AbstractTreeViewer#getImageName(java.lang.Object)
     */
    @Override
    public String getImageName(final Object element)
    {
        return "/icons/full/obj16/trelement.gif";
    }
}
