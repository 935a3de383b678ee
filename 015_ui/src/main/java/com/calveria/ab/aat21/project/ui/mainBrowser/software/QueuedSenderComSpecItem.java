/*
 * Tree item for queued sender com specs. It shows the spec's transmission acknowledgement request,
 * if one exists, as its only child and offers one action that creates such a request. The action
 * name refers to createAcknowledgementRequest. That method refuses when a request already exists,
 * asks for a timeout in a dialog, then builds the request, links it to the spec and shows it in
 * the view.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import autosar21.swcomponent.communication.QueuedSenderComSpec;
import autosar21.swcomponent.communication.TransmissionAcknowledgementRequest;
import autosar21.util.Autosar21Factory;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.common21.print.PrintService;
import com.calveria.ab.common21.ui.treeitems.DialogUtils;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

@Tree(parents = "default", extendedClasses = QueuedSenderComSpec.class)
public class QueuedSenderComSpecItem extends AbstractItem {
    public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.software.QueuedSenderComSpecItem";

    @Override
    public String getText(Object object) {
        return PrintService.instance.print(object);
    }

    @Override
    public Collection<?> getChildren(Object queuedSenderComSpecObject) {
        // The cast assumes the tree passes only QueuedSenderComSpec objects here; any other object
        // throws ClassCastException.
        QueuedSenderComSpec queuedSenderComSpec = ((QueuedSenderComSpec) queuedSenderComSpecObject);
        ArrayList<TransmissionAcknowledgementRequest> list = new ArrayList<TransmissionAcknowledgementRequest>();
        // Yields zero or one child: a missing request gives an empty list rather than a list
        // holding null.
        if (queuedSenderComSpec.getTransmissionAcknowledge() != null) {
            list.add(queuedSenderComSpec.getTransmissionAcknowledge());
        }
        return list;
    }

    @Override
    public List<IAction> getActions(Object queuedSenderComSpecObject) {
        // The second argument is the name of the createAcknowledgementRequest method below, which
        // is offered for every spec, whether or not a request already exists.
        return Arrays.asList(action("Create Acknowledgement Request", "createAcknowledgementRequest"));
    }

    public void createAcknowledgementRequest(QueuedSenderComSpec currentQueuedSenderComSpec) throws OperationCanceledException {
        // Allows at most one request per spec: an existing one stops creation with an info
        // message, before any dialog opens.
        if (currentQueuedSenderComSpec.getTransmissionAcknowledge() != null) {
            getDialogUtil().info("Cannot create : an Acknowledgement Request already exists");
            return;
        }

        // The timeout field starts empty and uses the double validator that DialogUtils builds
        // with 0.0.
        TextField fTimeout = new TextField("time out", "", DialogUtils.getDoubleValidator(0.0));
        // Nothing is created until the dialog returns, and the method declares
        // OperationCanceledException.
        openDialog(CREATE_DLG, "Create Acknowledgement Request", new IField[] { fTimeout });

        // The entered text is read back as a Double and unboxed into the new request's timeout.
        TransmissionAcknowledgementRequest newTransmissionAcknowledgementRequest = Autosar21Factory.eINSTANCE.createTransmissionAcknowledgementRequest();
        newTransmissionAcknowledgementRequest.setTimeout(fTimeout.getDoubleValue().doubleValue());
        // The link is set from the request side through setSenderComSpec, while getChildren reads
        // it from the spec side through getTransmissionAcknowledge.
        newTransmissionAcknowledgementRequest.setSenderComSpec(currentQueuedSenderComSpec);
        // The new request is passed as a one-element set so that the view shows it.
        showObjectsInView(Collections.singleton(newTransmissionAcknowledgementRequest));
    }

    /** {@inheritDoc} */
    @Override
    public String getImageName(Object element) {
        return "/icons/full/obj16/QueuedSenderComSpec.gif";
    }
}
