/*
 * Links an RTE buffer to the system signal or system signal group it maps to and to the Com signal
 * or signal group containers that carry it, and emits the C statements that send or invalidate
 * that data through the Com module. isSignal and isSignalGroup decide the path: a plain signal is
 * sent per ComSignal, while a group has its member signals written into shadow signals before the
 * group itself is sent. Identifier names are built from the abstract signal's short name and the
 * Com handle id. The container list is checked once in the constructor, and the printing is
 * delegated to an RtePrinter visitor.
 */
package com.calveria.ab.rtegen21.util.rteModel;

import autosar21.genericstructure.infrastructure.identifiable.ARElement;
import autosar21.system.systemsignal.SystemSignal;
import autosar21.system.systemsignal.SystemSignalGroup;

import com.calveria.ab.gce21.bswconfigapigen.java.GCEClass;
import com.calveria.ab.rtegen21.generator.printer.RtePrinter;
import com.calveria.ab.rtegen21.util.gce_api.Com;

import java.util.ArrayList;
import java.util.List;

public class RteReceiverPoint extends RteAbstractReceiver {

    /**
     * Expected to hold only ComSignal and ComSignalGroup containers.
     */
    private List<GCEClass> comSignalList;
    private ARElement  abstractSignal;

    /**
     * Create a RteReceiverPoint object
     *
     * @param rteBuffer
     *            Buffer refering to the intermediate signal
     * @param abstractSignal
     *            System signal or system signal group
     * @param comSignalList
     *            Com signal and Com signal group containers
     */
    public RteReceiverPoint(final RteBuffer rteBuffer, final ARElement abstractSignal, final List<GCEClass> comSignalList)
    {
        this.rteBuffer = rteBuffer;
        this.comSignalList = comSignalList;
        this.abstractSignal  = abstractSignal;
        // The transformer is taken from the buffer, so the buffer must not be null.
        this.transformer = rteBuffer.getTransformer();

        for(GCEClass container : comSignalList)
        {
            //check if ComSignalGroup or ComSignal else write error message
            if((!(container instanceof Com.ComSignal)) && (!(container instanceof Com.ComSignalGroup)))
            {
                transformer.log.criticalErrorln("Rte generator internal error: GCE Container \""+ container.getContainer().getShortName() +"\" is not a ComSignal or a ComSignalGroup.");
            }
        }
    }

    public RteBuffer getRteBuffer() {
        return this.rteBuffer;
    }

    /**
     * Builds a new filtered list on each call, keeping the stored order; getComSignalList below
     * does the same for plain signals.
     */
    public List<Com.ComSignalGroup> getComSignalGroupList()
    {
        ArrayList<Com.ComSignalGroup> comSignalGroupList = new ArrayList<Com.ComSignalGroup>();

        for(GCEClass gceClass : comSignalList)
        {
            if(gceClass instanceof Com.ComSignalGroup)
                comSignalGroupList.add((Com.ComSignalGroup) gceClass);
        }

        return comSignalGroupList;
    }

    public List<Com.ComSignal> getComSignalList()
    {
        ArrayList<Com.ComSignal> comSignalGroupList = new ArrayList<Com.ComSignal>();

        for(GCEClass gceClass : (this.comSignalList))
        {
            if(gceClass instanceof Com.ComSignal)
                comSignalGroupList.add((Com.ComSignal) gceClass);
        }

        return comSignalGroupList;
    }


    public List<GCEClass> getAbstractComSignalList()
    {
        return comSignalList;
    }

    public boolean isSignal()
    {
        return (this.abstractSignal instanceof SystemSignal);
    }

    public boolean isSignalGroup()
    {
        return (this.abstractSignal instanceof SystemSignalGroup);
    }

    /**
     * Returns the handle id as text, or an empty string for any other container type.
     */
    public String getComSignalIdvalue(GCEClass container)
    {
        if (container instanceof Com.ComSignal)
        {
            return ((Com.ComSignal)container).getComSignalHandleId().toString();
        }
        if (container instanceof Com.ComSignalGroup)
        {
            return ((Com.ComSignalGroup)container).getComSignalGroupHandleId().toString();
        }
        return "";
    }

    /**
     * The name is the abstract signal's short name, "_SIGNALID_" and the handle id, e.g. Speed
     * with handle 4 gives "Speed_SIGNALID_4"; member signals of a group also use the group's
     * abstract name.
     */
    public String getComSignalIdName(GCEClass container)
    {
        if (container instanceof Com.ComSignal)
        {
            return (this.abstractSignal.getShortName())+"_SIGNALID_"+((Com.ComSignal)container).getComSignalHandleId();
        }
        if (container instanceof Com.ComSignalGroup)
        {
            return (this.abstractSignal.getShortName())+"_SIGNALID_"+((Com.ComSignalGroup)container).getComSignalGroupHandleId();

        }
        return "";
    }

    /**
     * Emits statements that OR each Com return code into comRetVal; when the abstract signal is
     * neither a signal nor a group, the result is empty.
     */
    public String getDataSendToCom(String senderMacro)
    {
        StringBuilder dataCopy = new StringBuilder();
        if(isSignal())
        {
            for (Com.ComSignal signalContainer : getComSignalList())
            {
                // In the plain signal path every ComSignal sends the same senderMacro value, and
                // no newline is appended after each statement.
                dataCopy.append("\t\tcomRetVal |= Com_SendSignal((VAR(Com_SignalIdType, AUTOMATIC))"+ getComSignalIdName(signalContainer) + ", (P2CONST(void, AUTOMATIC, COM_APPL_DATA))&("+ senderMacro + "));");
            }
        }
        else if(isSignalGroup())
        {
            for (Com.ComSignalGroup signalContainer : getComSignalGroupList())
            {
                // The index restarts at 0 for each group, so the n-th member signal of every group
                // reads value[n].
                int index = 0;
                for(Com.ComSignal comSignal : transformer.findSignalForSignalGroup(signalContainer))
                {
                    // The shadow signals must be updated before Com_SendSignalGroup so the group
                    // is transmitted with the new member values.
                    dataCopy.append("\t\tCom_UpdateShadowSignal((VAR(Com_SignalIdType, AUTOMATIC))"+ getComSignalIdName(comSignal) + ", (P2CONST(void, AUTOMATIC, COM_APPL_DATA))&value["+index++ +"]);\n");
                }
                dataCopy.append("\t\tcomRetVal |= Com_SendSignalGroup((VAR(Com_SignalIdType, AUTOMATIC))"+ getComSignalIdName(signalContainer) +");\n");
            }
        }
        return dataCopy.toString();
    }

    /**
     * Mirrors getDataInvalidateToCom's send logic: plain signals are invalidated directly, while
     * groups invalidate the shadow signal of each member without sending the group.
     */
    public String getDataInvalidateToCom()
    {
        StringBuilder dataInvalidate = new StringBuilder();
        if(isSignal())
        {
            for (Com.ComSignal signalContainer : getComSignalList())
            {
                dataInvalidate.append("\t\tcomRetVal |= Com_InvalidateSignal((VAR(Com_SignalIdType, AUTOMATIC))"+ getComSignalIdName(signalContainer) + ");");
            }
        }
        else if(isSignalGroup())
        {
            for (Com.ComSignalGroup signalContainer : getComSignalGroupList())
            {
                for(Com.ComSignal comGroupSignal : transformer.findSignalForSignalGroup(signalContainer))
                dataInvalidate.append("\t\tcomRetVal |= Com_InvalidateShadowSignal((VAR(Com_SignalIdType, AUTOMATIC))"+ getComSignalIdName(comGroupSignal) +");\n");
            }
        }
        return dataInvalidate.toString();
    }

    /**
     * API to print this object
     *
     * @param visitor The visitor object
     *
     * @see com.calveria.ab.rtegen21.generator.printer.RtePrinter
     */
    @Override
	public void printUsing(final RtePrinter visitor)
    {
        visitor.print(this);
    }
}
