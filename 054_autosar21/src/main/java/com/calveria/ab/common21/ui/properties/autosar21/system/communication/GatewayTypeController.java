/*
 * Backs the property view of a gateway type: two getters show the names of the ECU instance and
 * system topology instance held in the gateway's location object, and an insert action lets the
 * user choose both in one dialog. The action gathers ECU instances from every system topology type
 * reachable from the gateway. It then offers only the topology instances of systems whose topology
 * is the chosen ECU's container. The location object is created on demand, so both getters return
 * null until a location exists.
 */
package com.calveria.ab.common21.ui.properties.autosar21.system.communication;

import autosar21.system.SystemTopologyInstance;
import autosar21.system.communication.CommunicationFactory;
import autosar21.system.communication.GatewayType;
import autosar21.system.topology.ECUInstance;
import autosar21.system.topology.SystemTopologyType;
import autosar21.system.topology.TopologyElement;
import autosar21.util.Autosar21Factory;

import com.calveria.ab.common21.ui.properties.AbstractController;
import com.calveria.ab.common21.ui.properties.autosar21.genericstructure.infrastructure.identifiable.ARElementController;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.eclipse.dialogs.ChoiceField;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;

public class GatewayTypeController  extends ARElementController {


	public GatewayTypeController() {
		super();
	}
		
	/**
	 * Returns null when no location object exists; otherwise the reference name of the ECU
	 * instance it stores.
	 */
	public String getECUInstance(GatewayType currentGatewayType){
		if (currentGatewayType.getGatewayLocation()!= null){			return IdentifiableUtil21.getRefName(currentGatewayType.getGatewayLocation().getGatewayLocation());}
		else { return null;}
	}

	@SuppressWarnings("unused")
	public void eCUInstanceInsertAction(GatewayType currentGatewayType) throws OperationCanceledException {
		GatewayType    newGatewayType = CommunicationFactory.eINSTANCE.createGatewayType();
		List<ECUInstance> ecuInsts = new ArrayList<ECUInstance>();
		// Only topology elements that are ECU instances are collected, from every system topology
		// type found for the gateway; other element kinds are skipped.
		for (SystemTopologyType stt: ARPackageUtil.getAllElements(currentGatewayType, SystemTopologyType.class)){
			for (TopologyElement te: stt.getTopologyElements()){
				if (te instanceof ECUInstance){
					ecuInsts.add((ECUInstance) te);
				}
			}	
		}
		SystemTopologyInstance systTopoInst = null;
		ECUInstance ecuInst = null;
		ChoiceField<ECUInstance> fECUinstance= new ChoiceField<ECUInstance>("ECU instance", ecuInst, ecuInsts) {
			@Override
			public String getText(ECUInstance e){return dialogUtil.print(e);}
		};


		ChoiceField<SystemTopologyInstance> fSystemtopologyinstance = new AbstractController.DynamicChoiceField<SystemTopologyInstance>("system topology instance"){
			@Override
			public String getText(SystemTopologyInstance s){return dialogUtil.print(s);}
			@Override
			protected List<SystemTopologyInstance> getDynamicValueRange(){
				ECUInstance ecuInst = fECUinstance.getValue();
				List<SystemTopologyInstance> systTopoInsts = new ArrayList<SystemTopologyInstance>();
				if(ecuInst != null){
					
					for (autosar21.system.System sys: ARPackageUtil.getAllElements(currentGatewayType, autosar21.system.System.class)){
						if (sys.getTopology() != null && sys.getTopology().getTopology().equals(ecuInst.eContainer()))
							systTopoInsts.add(sys.getTopology());
					}
					
					return systTopoInsts;
				}else{return systTopoInsts;}
			}
		}.refreshFor(fECUinstance);
		
		// Optional, so the dialog can be confirmed with only an ECU chosen; the stored topology
		// instance is then left as it was.
		fSystemtopologyinstance.setOptional(true);
		openDialog(CREATE_DLG, "Insert", fECUinstance, fSystemtopologyinstance);			
		systTopoInst = fSystemtopologyinstance.getValue();
		ecuInst = fECUinstance.getValue();
		// Nothing is changed unless an ECU was chosen; a missing gateway location object is
		// created before it is written into.
		if (ecuInst != null){
			if (currentGatewayType.getGatewayLocation() == null){
				currentGatewayType.setGatewayLocation(Autosar21Factory.eINSTANCE.createGatewayTypeGatewayLocation());
			}
			currentGatewayType.getGatewayLocation().setGatewayLocation(ecuInst);
			if (systTopoInst != null){
				currentGatewayType.getGatewayLocation().setSystemTopologyInstance(systTopoInst);
			}				
		}

	}

	/**
	 * Mirrors getECUInstance: null without a location object, else the reference name of its
	 * system topology instance.
	 */
	public String getTopologyInstance(GatewayType currentGatewayType){
		if (currentGatewayType.getGatewayLocation() != null){			return IdentifiableUtil21.getRefName(currentGatewayType.getGatewayLocation().getSystemTopologyInstance());}
		else{return null;}
	}

}
