/*
 * Keeps a data element prototype's isQueued flag in step with the com specs that refer to it.
 * Changing the flag asks the user to confirm, then replaces each matching sender and receiver com
 * spec with its queued or unqueued counterpart before storing the flag and refreshing the tree.
 * For example, with two unqueued senders and one unqueued receiver referring to the element,
 * confirming true removes those three specs from their ports and creates two queued sender specs
 * and one queued receiver spec in their place.
 */
package com.calveria.ab.common21.ui.properties.autosar21.swcomponent.portinterface;

import autosar21.swcomponent.communication.QueuedReceiverComSpec;
import autosar21.swcomponent.communication.QueuedSenderComSpec;
import autosar21.swcomponent.communication.UnqueuedReceiverComSpec;
import autosar21.swcomponent.communication.UnqueuedSenderComSpec;
import autosar21.swcomponent.portinterface.DataElementPrototype;
import autosar21.util.Autosar21Factory;

import com.calveria.ab.common21.ui.properties.Methods;
import com.calveria.ab.common21.ui.properties.autosar21.swcomponent.datatype.datatypes.DataPrototypeController;
import com.calveria.ab.common21.utils.ARPackageUtil;

import java.util.List;

/**
 * The Class DataElementPrototypeController.
 */
public class DataElementPrototypeController extends DataPrototypeController
{

    /**
     * Declining the confirmation refreshes the form, which redraws the editor from the unchanged
     * model, and returns before the flag is stored.
     */
    public void setIsQueued(final DataElementPrototype obj, final Boolean value)
    {
        // When the new value matches the stored one the conversion block is skipped and only the
        // flag store and tree refresh run.
        if (value != obj.getIsQueued())
        {
            if (value == true)
            {
                if (!dialogUtil.confirm("UnqueuedSenderComSpec and UnqueuedReceiverComSpec which refers to "
                                            + obj.getShortName() + "\nwill be replaced by QueuedServerComSpec and QueuedReceiverComSpec" +
                                                "\n\nInit values will be lost !"))
                {
                    Methods.refreshCurrentForm(obj);
                    return;
                }
                // Collects the UnqueuedSenderComSpec objects that ARPackageUtil finds from this
                // element and converts only those whose data element reference points at this
                // prototype; specs without a data element reference, or pointing elsewhere, are
                // left alone.
                final List<UnqueuedSenderComSpec> uqscss= ARPackageUtil.getAllElements(obj, UnqueuedSenderComSpec.class);
                for (final UnqueuedSenderComSpec uqscs : uqscss)
                {
                    if (uqscs.getDataElement() != null && uqscs.getDataElement().getDataElementPrototype() != null &&
                        uqscs.getDataElement().getDataElementPrototype().equals(obj))
                    {
                        // The new queued spec takes over the old spec's data element reference
                        // object, re-pointed at this prototype and the old P-port, plus the port
                        // and transmission acknowledgement; the old spec is then removed from its
                        // port's provided com specs.
                        final QueuedSenderComSpec qscs= Autosar21Factory.eINSTANCE.createQueuedSenderComSpec();
                        qscs.setDataElement(uqscs.getDataElement());
                        qscs.getDataElement().setDataElementPrototype(obj);
                        qscs.getDataElement().setPPortPrototype(uqscs.getPPortPrototype());
                        qscs.setPPortPrototype(uqscs.getPPortPrototype());
                        qscs.setTransmissionAcknowledge(uqscs.getTransmissionAcknowledge());
                        uqscs.getPPortPrototype().getProvidedComSpecs().remove(uqscs);
                    }
                }
                // Receivers follow the same pattern with the R-port, copying the filter and
                // removing the old spec from the port's required com specs.
                final List<UnqueuedReceiverComSpec> uqrcss= ARPackageUtil.getAllElements(obj, UnqueuedReceiverComSpec
                    .class);
                for (final UnqueuedReceiverComSpec uqrcs : uqrcss)
                {
                    if (uqrcs.getDataElement() != null && uqrcs.getDataElement().getDataElementPrototype() != null &&
                        uqrcs.getDataElement().getDataElementPrototype().equals(obj))
                    {
                        final QueuedReceiverComSpec qrcs= Autosar21Factory.eINSTANCE.createQueuedReceiverComSpec();
                        qrcs.setDataElement(uqrcs.getDataElement());
                        qrcs.getDataElement().setDataElementPrototype(obj);
                        qrcs.getDataElement().setRPortPrototype(uqrcs.getRPortPrototype());
                        qrcs.setRPortPrototype(uqrcs.getRPortPrototype());
                        qrcs.setFilter(uqrcs.getFilter());
                        uqrcs.getRPortPrototype().getRequiredComSpecs().remove(uqrcs);
                    }
                }
            }
            // The reverse direction mirrors the block above: queued specs referring to this
            // prototype become unqueued ones, carrying over the port and either the
            // acknowledgement or the filter.
            if (value == false)
            {
                if (!dialogUtil.confirm("QueuedSenderComSpec and QueuedReceiverComSpec which refers to "
                                            + obj.getShortName() + "\nwill be replaced by UnqueuedServerComSpec and UnqueuedReceiverComSpec" +
                                                "\n\nInit values will be lost !"))
                {
                    Methods.refreshCurrentForm(obj);
                    return;
                }
                final List<QueuedSenderComSpec> qscss= ARPackageUtil.getAllElements(obj, QueuedSenderComSpec.class);
                for (final QueuedSenderComSpec qscs : qscss)
                {
                    if (qscs.getDataElement() != null && qscs.getDataElement().getDataElementPrototype() != null &&
                        qscs.getDataElement().getDataElementPrototype().equals(obj))
                    {
                        final UnqueuedSenderComSpec uqscs= Autosar21Factory.eINSTANCE.createUnqueuedSenderComSpec();
                        uqscs.setDataElement(qscs.getDataElement());
                        uqscs.getDataElement().setDataElementPrototype(obj);
                        uqscs.getDataElement().setPPortPrototype(qscs.getPPortPrototype());
                        uqscs.setPPortPrototype(qscs.getPPortPrototype());
                        uqscs.setTransmissionAcknowledge(qscs.getTransmissionAcknowledge());
                        qscs.getPPortPrototype().getProvidedComSpecs().remove(qscs);
                    }
                }
                final List<QueuedReceiverComSpec> qrcss= ARPackageUtil.getAllElements(obj, QueuedReceiverComSpec.class);
                for (final QueuedReceiverComSpec qrcs : qrcss)
                {
                    if (qrcs.getDataElement() != null && qrcs.getDataElement().getDataElementPrototype() != null &&
                        qrcs.getDataElement().getDataElementPrototype().equals(obj))
                    {
                        final UnqueuedReceiverComSpec uqrcs= Autosar21Factory.eINSTANCE.createUnqueuedReceiverComSpec();
                        uqrcs.setDataElement(qrcs.getDataElement());
                        uqrcs.getDataElement().setDataElementPrototype(obj);
                        uqrcs.getDataElement().setRPortPrototype(qrcs.getRPortPrototype());
                        uqrcs.setRPortPrototype(qrcs.getRPortPrototype());
                        uqrcs.setFilter(qrcs.getFilter());
                        qrcs.getRPortPrototype().getRequiredComSpecs().remove(qrcs);
                    }
                }
            }

        }
        // Reached both after a confirmed conversion and when the value did not change.
        obj.setIsQueued(value);
        refreshTree();
    }

    public Boolean getIsQueued(final DataElementPrototype obj)
    {
        return obj.getIsQueued();
    }

} /* End of DataElementPrototypeController */
