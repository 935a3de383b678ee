/*
 * Supplies the "Transmitter" folder under a frame in the browser tree. It shows the frame's one
 * transmitter, if any, as its only child. Its single action lets the user pick an ECU
 * communication port from the system topology and stores a new FrameTransmitter for that port on
 * the frame. The frame keeps one transmitter reference, so inserting a new one replaces the old
 * one, but only after the user confirms.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.system;

import autosar21.system.communication.Frame;
import autosar21.system.communication.instanceref.FrameTransmitter;
import autosar21.system.topology.ECUCommunicationPortInstance;
import autosar21.system.topology.ECUInstance;
import autosar21.system.topology.SystemTopologyType;
import autosar21.system.topology.TopologyElement;
import autosar21.util.Autosar21Factory;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.ListField;
import com.calveria.eclipse.dialogs.validators.ValueValidator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.dialogs.MessageDialog;

@Tree( parents = { "com.calveria.ab.aat21.ui.mainBrowser.system.AbstractFrameInstanceFrameInstancesItem" } )
/*
* The class which provides the functionalities to manipulate the category Transmitter in the abstract frame instance element.
*/
public class AbstractFrameInstanceTransmitterCategory extends AbstractItem
{
    /**
     * The ID of this class.
     */
    public static final String ID
        = "com.calveria.ab.aat21.ui.mainBrowser.system.AbstractFrameInstanceTransmitterCategory";

    /* (non-Javadoc)
     * @see com.calveria.commons.treeviewer.AbstractTreeViewer#getChildren(java.lang.Object)
     */
    @Override
    public Collection<?> getChildren(final Object abstractFrameInstanceObject)
    {
        // The tree passes the parent element here; the cast throws ClassCastException if that
        // element is not a Frame.
        Frame abstractFrameInstance = (Frame) abstractFrameInstanceObject;

        // The single-valued transmitter reference is wrapped in a list so the tree gets an empty
        // collection, not null, when it is unset; a frame without a transmitter shows an empty
        // folder.
        List<FrameTransmitter> result = new ArrayList<FrameTransmitter>();
        if (abstractFrameInstance.getTransmitter() != null)
        {
            result.add(abstractFrameInstance.getTransmitter());
        }

        return result;
    }

    /* (non-Javadoc)
     * @see com.calveria.commons.treeviewer.AbstractTreeViewer#getActions(java.lang.Object)
     */
    @Override
    public List<IAction> getActions(final Object abstractFrameInstanceObject)
    {
        // The second argument to action() is the same as the name of the method insertTransmitter
        // in this class; keep the two equal if either is renamed.
        return Arrays.asList(new IAction[] {this.action("Insert Transmitter", "insertTransmitter")});
    }

    /**
     * Insert transmitter.
     *
     * @param currentAbstractFrameInstance the current abstract frame instance.
     */
    public void insertTransmitter(final Frame currentAbstractFrameInstance)
    {
        // The confirmation is asked only when a transmitter already exists; a frame without one
        // goes straight to the port dialog.
        if (currentAbstractFrameInstance.getTransmitter() != null)
        {
            // openConfirm returns false when the user declines, and the method then returns before
            // anything in the model changes.
            if (! MessageDialog.openConfirm(null, "Transmitter insertion", "A transmitter already exists, do you want to replace it ?"))
            {
                return;
            }
        }
        // Candidate ports come from the system topology that the frame's communication matrix
        // refers to.
        List<ECUCommunicationPortInstance> elts = new ArrayList<ECUCommunicationPortInstance>();

        SystemTopologyType systemTopologyType = currentAbstractFrameInstance.getCommunicationMatrixType().getSystemTopologyType();

        for (Object element : systemTopologyType.getTopologyElements())
        {
            TopologyElement te = (TopologyElement) element;
            // Only ECUInstance elements contribute ports; every other kind of topology element is
            // skipped.
            if (te instanceof ECUInstance)
            {
                ECUInstance ecui = (ECUInstance) te;
                for (ECUCommunicationPortInstance ecpi : ecui.getCommPorts())
                {
                    // the port of the current transmitter is not offered again
                    if (currentAbstractFrameInstance.getTransmitter() == null
                            || ! ecpi.equals(currentAbstractFrameInstance.getTransmitter().getEcuCommunicationPortInstance()))
                    {
                        elts.add(ecpi);
                    }
                }
            }
        }
        // The anonymous subclass labels each port through the dialog utility's print method
        // instead of the port's own toString.
        final ListField<ECUCommunicationPortInstance> fPortListField = new ListField<ECUCommunicationPortInstance>("Ports", elts)
        {
            @Override
            public String getText(final ECUCommunicationPortInstance element)
            {
                return getDialogUtil().print(element);
            }
        };

        // The validator ignores the value it is given and reads the field's current selection, so
        // the dialog shows the error while no port is selected.
        fPortListField.setValidator(new ValueValidator<List<ECUCommunicationPortInstance>>("A port must be selected.", IMessageProvider.ERROR)
        {
            @Override
            public boolean isValid(final List<ECUCommunicationPortInstance> value)
            {
                if (fPortListField.getSelection() != null)
                {
                    return true;
                }
                return false;
            }
        });

        // The dialog holds only the port list, and the chosen port is read from that field after
        // it returns.
        this.openDialog(CREATE_DLG, "Choose a port", new IField[] {fPortListField});

        ECUCommunicationPortInstance elt = fPortListField.getSelection();

        // When no port is selected, the frame is left as it was.
        if (elt != null)
        {
            // A new FrameTransmitter is built each time, and setTransmitter then puts it in place
            // of any existing one.
            FrameTransmitter frameTransmitter = Autosar21Factory.eINSTANCE.createFrameTransmitter();

            frameTransmitter.setEcuCommunicationPortInstance(elt);

            currentAbstractFrameInstance.setTransmitter(frameTransmitter);
        }
    }

    /* (non-Javadoc)
     * @see com.calveria.commons.treeviewer.AbstractTreeViewer#getImageName(java.lang.Object)
     */
    @Override
    public String getImageName(final Object element)
    {
        return "/icons/full/obj16/Folder.gif";
    }

    /* (non-Javadoc)
     * @see com.calveria.commons.treeviewer.AbstractTreeViewer#getText(java.lang.Object)
     */
    @Override
    public String getText(final Object element)
    {
        return "Transmitter";
    }

}
