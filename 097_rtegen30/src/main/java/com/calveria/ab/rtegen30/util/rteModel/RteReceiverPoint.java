/*
 * Describes one receiving point of an RteBuffer: the Fibex abstract signal plus the Com
 * configuration containers mapped to it. It generates C statements that send or invalidate data
 * through the Com module. Whether the abstract signal is a SystemSignal or a SystemSignalGroup
 * decides whether the ComSignal or the ComSignalGroup containers are used. The constructor reports
 * containers of any other type as a critical error but still stores them.
 */
package com.calveria.ab.rtegen30.util.rteModel;

import autosar3x.system.fibex.fibexcore.corecommunication.AbstractSignal;
import autosar3x.system.fibex.fibexcore.corecommunication.SystemSignal;
import autosar3x.system.fibex.fibexcore.corecommunication.SystemSignalGroup;

import com.calveria.ab.gce30.bswconfigapigen.java.GCEClass;
import com.calveria.ab.rtegen30.generator.printer.RtePrinter;
import com.calveria.ab.rtegen30.util.gce_api.Com;
import com.calveria.ab.rtegen30.util.gce_api.Com.ComConfig.ComSignal;
import com.calveria.ab.rtegen30.util.gce_api.Com.ComConfig.ComSignalGroup;
import com.calveria.ab.rtegen30.util.gce_api.Com.ComConfig.ComSignalGroup.ComGroupSignal;

import java.util.ArrayList;
import java.util.List;

/**
 * Class containing the receiver description.
 */
public class RteReceiverPoint extends RteAbstractReceiver {

	/**
	 * variable point to Com_Config signal description
	 */
	private List<GCEClass> comSignalList;
	
	/**
	 * variable point to Fibex signal description
	 */
	private AbstractSignal abstractSignal;
	
	/**
	 * Constructor.
	 * @param rteBuffer 
	 * @param abstractSignal 
	 * @param comSignalList 
	 */
	public RteReceiverPoint (RteBuffer rteBuffer, AbstractSignal abstractSignal, List<GCEClass> comSignalList) {
		this.rteBuffer = rteBuffer;
		this.comSignalList = comSignalList;
		this.abstractSignal = abstractSignal;
		this.transformer = rteBuffer.getTransformer();
		
		// Each container is checked once at construction; a wrong type is reported together with
		// the container's short name.
		for(GCEClass container : comSignalList){
			if(!(container instanceof Com.ComConfig.ComSignal || container instanceof Com.ComConfig.ComSignalGroup)){
				transformer.log.criticalErrorln("Rte generator internal error: GCE Container \"" + container.getContainer().getShortName() + "\" is not a ComSignal or a ComSignalGroup.");
			}
		}
	}

	public RteBuffer getRteBuffer() {
		return rteBuffer;
	}

	/**
	 * Builds a new list on each call, keeping only the ComSignalGroup containers in their stored
	 * order.
	 */
	public List<ComSignalGroup> getComSignalGroupList() {
		List<ComSignalGroup> comSignalGroupList = new ArrayList<>();
		
		for(GCEClass gceClass : this.comSignalList){
			if(gceClass instanceof ComSignalGroup){
				comSignalGroupList.add((ComSignalGroup) gceClass);
			}
		}
		
		return comSignalGroupList;
	}
	
	/**
	 * Same filtering as getComSignalGroupList, but keeping only ComSignal containers.
	 */
	public List<ComSignal> getComSignalList() {
        List<ComSignal> comSignalGroupList = new ArrayList<>();

        for(GCEClass gceClass : this.comSignalList){
            if(gceClass instanceof ComSignal){
                comSignalGroupList.add((ComSignal) gceClass);
            }
        }

        return comSignalGroupList;
    }

	public List<GCEClass> getAbstractComSignalList() {
        return this.comSignalList;
    }

	public boolean isSignal(){
		return this.abstractSignal instanceof SystemSignal;
	}
	
	public boolean isSignalGroup(){
		return this.abstractSignal instanceof SystemSignalGroup;
	}
	
	/**
	 * Returns the container's Com handle id as text, or "" for any other container type.
	 */
	public String getComSignalIdvalue(GCEClass container) {
		if(container instanceof ComSignal){
			return ((ComSignal) container).getComHandleId().toString();
		} else if(container instanceof ComSignalGroup) {
			return ((ComSignalGroup) container).getComHandleId().toString();
		} else {
			return "";
		}
	}
	
	/**
	 * Builds the symbolic id from the signal short name, "_SIGNALID_" and the handle id, so signal
	 * "Speed" with handle id 3 gives "Speed_SIGNALID_3".
	 */
	public String getComSignalIdName(GCEClass container) {
		if(container instanceof ComSignal){			
			return this.abstractSignal.getShortName() + "_SIGNALID_" + ((ComSignal) container).getComHandleId();
		} else if(container instanceof ComSignalGroup){
			return this.abstractSignal.getShortName() + "_SIGNALID_" + ((ComSignalGroup) container).getComHandleId();
		} else {
			return "";
		}
	}
		
	/**
	 * Group members are addressed by their numeric handle id directly, not by a symbolic name.
	 */
	private String getSignalIdInSignalGroup(ComGroupSignal comGroupSignal){
		return comGroupSignal.getComHandleId().toString();
	}

	public String getDataSendToCom(String senderMacro){
		StringBuilder dataCopy = new StringBuilder();

		// SystemSignal path: one Com_SendSignal per ComSignal, passing the address of the sender
		// macro expression. If the signal is of neither kind, the result is an empty string.
		if(isSignal()){
			for(ComSignal signalContainer : getComSignalList()){
				dataCopy.append("\t\tcomRetVal |= Com_SendSignal((VAR(Com_SignalIdType, AUTOMATIC))" + getComSignalIdName(signalContainer) 
						+ ", (P2CONST(void, AUTOMATIC, COM_APPL_DATA))&(" + senderMacro + "));");
			}
		} else if(isSignalGroup()){
			for(ComSignalGroup signalContainer : getComSignalGroupList()){				
			    // The index restarts for each group, so the k-th group signal reads value[k];
			    // three group signals use value[0], value[1] and value[2].
			    int index = 0;
				for(ComGroupSignal comGroupSignal :  signalContainer.getComGroupSignal()){
				    dataCopy.append("\t\tCom_UpdateShadowSignal((VAR(Com_SignalIdType, AUTOMATIC))"+ getSignalIdInSignalGroup(comGroupSignal) 
                            +", (P2CONST(void, AUTOMATIC, COM_APPL_DATA))&value[" + (index++) + "]);\n");
                }
				// Emitted after all shadow updates of the group, so the group is sent with the new
				// values. OR-ing into comRetVal keeps any failure from earlier calls.
				dataCopy.append("\t\tcomRetVal |= Com_SendSignalGroup((VAR(Com_SignalIdType, AUTOMATIC))" + getComSignalIdName(signalContainer) + ");\n");
			}
		}
		return dataCopy.toString();
	}
		
	/**
	 * Signals are invalidated through their symbolic ids. For signal groups, each group signal's
	 * shadow copy is invalidated by numeric id, and no group send is emitted here.
	 */
	public String getDataInvalidateToCom(){
		StringBuilder dataInvalidate = new StringBuilder();
		
		if(isSignal()){
			for(ComSignal signalContainer : getComSignalList()){
				dataInvalidate.append("\t\tcomRetVal |= Com_InvalidateSignal((VAR(Com_SignalIdType, AUTOMATIC))" + getComSignalIdName(signalContainer) + ");");
			}
		} else if(isSignalGroup()){
			for(ComSignalGroup signalContainer : getComSignalGroupList()){				
				for(ComGroupSignal comGroupSignal :  signalContainer.getComGroupSignal()){
					dataInvalidate.append("\t\tcomRetVal |= Com_InvalidateShadowSignal((VAR(Com_SignalIdType, AUTOMATIC))" + getSignalIdInSignalGroup(comGroupSignal) + ");\n");
                }
			}
		}
		return dataInvalidate.toString();
	}
	
    @Override
	public void printUsing(RtePrinter visitor) {
		visitor.print(this);
	}
}
