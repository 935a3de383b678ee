/*
 * Shows an R-port prototype's IO hardware abstraction server annotations in a folder node. It uses
 * the same parent paths as the com specs folder but priority 100 instead of 200. getChildren
 * filters the port's annotations by type. getActions offers the create action only for ports whose
 * required interface is a client-server service with an operation named GET or SET. The create
 * method makes a new annotation, links it to the port and shows it.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import autosar21.swcomponent.applicationattributes.ApplicationattributesFactory;
import autosar21.swcomponent.applicationattributes.IoHwAbstractionServerAnnotation;
import autosar21.swcomponent.applicationattributes.PortAnnotation;
import autosar21.swcomponent.components.RPortPrototype;
import autosar21.swcomponent.portinterface.ClientServerInterface;
import autosar21.swcomponent.portinterface.OperationPrototype;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.commons.treeviewer.Tree;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.jface.action.IAction;

/**
 * The Class RPortPrototypeIOHWAbstractionServerAnnotationsCategory.
 */
@Tree(parents = { "{com.calveria.ab.aat21.ui.mainBrowser.software.SenderReceiverInterfaceSenderReceiverInterfacesItem,"
        + "com.calveria.ab.aat21.ui.mainBrowser.software.SenderReceiverInterfaceLinkedPortCategory,"
        + "com.calveria.ab.aat21.ui.mainBrowser.software.RPortPrototypeSimpleItem}",
        "{com.calveria.ab.aat21.ui.mainBrowser.software.ClientServerInterfacePortInterfacesItem,"
                + "com.calveria.ab.aat21.ui.mainBrowser.software.SenderReceiverInterfaceLinkedPortCategory,"
                + "com.calveria.ab.aat21.ui.mainBrowser.software.RPortPrototypeSimpleItem}",
        "{com.calveria.ab.aat21.ui.mainBrowser.software.CalprmInterfaceCalibrationParameterInterfacesItem,"
                + "com.calveria.ab.aat21.ui.mainBrowser.software.SenderReceiverInterfaceLinkedPortCategory,"
                + "com.calveria.ab.aat21.ui.mainBrowser.software.RPortPrototypeSimpleItem}",
        "com.calveria.ab.aat21.ui.mainBrowser.software.RPortPrototypeItem" }, priority = 100)
public class RPortPrototypeIOHWAbstractionServerAnnotationsCategory extends AbstractItem {

    public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.software.RPortPrototypeIOHWAbstractionServerAnnotationsCategory";

    @Override
    public Collection<?> getChildren(Object rPortPrototypeObject) {
        // Unchecked cast: an element that is not an RPortPrototype throws ClassCastException.
        RPortPrototype rPortPrototype = (RPortPrototype) rPortPrototypeObject;

        List<IoHwAbstractionServerAnnotation> result = new ArrayList<IoHwAbstractionServerAnnotation>();
        // Keeps only IoHwAbstractionServerAnnotation entries, in the order of getAnnotations, and
        // drops every other PortAnnotation kind.
        for (PortAnnotation pa : rPortPrototype.getAnnotations()) {
            if (pa instanceof IoHwAbstractionServerAnnotation) {
                result.add((IoHwAbstractionServerAnnotation) pa);
            }
        }

        return result;
    }

    @Override
    public List<IAction> getActions(Object rPortPrototypeObject) {
        // Also an unchecked cast, unlike the type test in the com specs folder's getActions.
        RPortPrototype port = (RPortPrototype) rPortPrototypeObject;

        // Boolean.TRUE.equals treats a null isService flag like false, so the action needs the
        // flag to be set to true explicitly.
        if (port.getRequiredInterface() != null && (port.getRequiredInterface() instanceof ClientServerInterface)
                && Boolean.TRUE.equals(port.getRequiredInterface().getIsService())) {
            ClientServerInterface csi = (ClientServerInterface) port.getRequiredInterface();
            // Returns on the first operation whose short name is exactly GET or SET, and the match
            // is case-sensitive. For example, operations INIT and SET give the action once, while
            // INIT and get give none.
            for (OperationPrototype op : csi.getOperations()) {
                if (op.getShortName().equals("GET") || op.getShortName().equals("SET")) {
                    return Arrays.asList(action("Create IO HW Abstraction Server Annotation", "createIOHWAbstractionServerAnnotation"));
                }
            }
        }

        // Every other case returns an empty list, built with Arrays.asList over an empty array, so
        // the list has a fixed size.
        return Arrays.asList(new IAction[0]);
    }

    // Unlike the queued sender item, this method opens no dialog and does not check for an
    // existing annotation before creating one.
    public void createIOHWAbstractionServerAnnotation(RPortPrototype currentRPortPrototype) {
        IoHwAbstractionServerAnnotation newIoHwAbstractionServerAnnotation = ApplicationattributesFactory.eINSTANCE.createIoHwAbstractionServerAnnotation();
        // The link is set from the annotation side through setPortPrototype, while getChildren
        // reads the port's getAnnotations.
        newIoHwAbstractionServerAnnotation.setPortPrototype(currentRPortPrototype);
        showObjectsInView(Collections.singleton(newIoHwAbstractionServerAnnotation));
    }

    /** {@inheritDoc} */
    @Override
    public String getImageName(Object element) {

        // Uses the same folder icon as the com specs folder, and getText returns a fixed label,
        // whatever the element.
        return "/icons/full/obj16/Folder.gif";
    }

    /** {@inheritDoc} */
    @Override
    public String getText(Object element) {
        return "IO HW Abstraction Server Annotations";
    }
}
