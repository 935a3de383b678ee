/*
 * Shows a data element prototype inside a system mapping tree reached through the file or project
 * delegating providers. Its children are the sender-receiver data mappings that belong to this
 * element in its current mapping context. Ancestor values are read by level: the port prototype at
 * 1 and the component-to-ECU mapping component at 3. The create methods also read the System at 5.
 * Each create method collects the signals or signal groups to exclude and hands off to the
 * matching extended API, then refreshes the tree. Those exclusions are the items already mapped
 * for this element plus the items used only by IPdu mappings.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.system;

import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.swcomponent.components.PortPrototype;
import autosar3x.swcomponent.datatype.datatypes.ArrayType;
import autosar3x.swcomponent.datatype.datatypes.RecordType;
import autosar3x.swcomponent.portinterface.DataElementPrototype;
import autosar3x.system.System;
import autosar3x.system.datamapping.DataMapping;
import autosar3x.system.datamapping.SenderReceiverToSignalGroupMapping;
import autosar3x.system.datamapping.SenderReceiverToSignalMapping;
import autosar3x.system.fibex.fibexcore.corecommunication.SystemSignal;
import autosar3x.system.fibex.fibexcore.corecommunication.SystemSignalGroup;
import autosar3x.system.swmapping.instanceref.SwCompToEcuMappingComponent;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.aat30.project.ui.mainBrowser.mapping.FileDelegatingItemProvider;
import com.calveria.ab.aat30.project.ui.mainBrowser.mapping.ProjectDelegatingItemProvider;
import com.calveria.ab.common30.ui.extendedapi.system.IPduMapping_ExtendedApi;
import com.calveria.ab.common30.ui.extendedapi.system.SenderReceiverToSignalGroupMapping_ExtendedApi;
import com.calveria.ab.common30.ui.extendedapi.system.SenderReceiverToSignalMapping_ExtendedApi;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.commons.treeviewer.Tree;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.jface.action.IAction;

/**
 * The "default" parent, combined with onlyDelegatings, restricts this item to trees built through
 * the two delegating providers.
 */
@Tree(parents="default", extendedClasses= DataElementPrototype.class, onlyDelegatings={FileDelegatingItemProvider.class,ProjectDelegatingItemProvider.class})
public class SystemMappingDataElementPrototypeItem extends AbstractItem {
	public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.system.SystemMappingDataElementPrototypeItem";

	public String getText(Object o) {
		return UiUtil.getText(o);
	}

	 public Collection<?> getChildren(Object object) {
		List<ARObject> result = new ArrayList<ARObject>();
		DataElementPrototype dep = (DataElementPrototype)object;
		// The casts assume the tree layout: a PortPrototype one level up and a
		// SwCompToEcuMappingComponent three levels up. Any other ancestor type causes a
		// ClassCastException.
		PortPrototype  portPrototype = (PortPrototype)getParentValue(1);
		SwCompToEcuMappingComponent swCompToEcuMappingComponent = (SwCompToEcuMappingComponent) getParentValue(3);
		// The System is reached through the mapping chain, not by reading the level-5 ancestor.
		System system = swCompToEcuMappingComponent.getSwcToEcuMapping().getSystemMapping().getSystem();
		
		List<SenderReceiverToSignalMapping> senderReceiverToSignalMappings = new ArrayList<SenderReceiverToSignalMapping>();
		List<SenderReceiverToSignalGroupMapping> senderReceiverToSignalGroupMappings = new ArrayList<SenderReceiverToSignalGroupMapping>();
		// The system's data mappings are split by type. The checks are two independent ifs, not an
		// if-else.
		for (DataMapping datamap : system.getMapping().getDataMappings()){
				if (datamap instanceof SenderReceiverToSignalMapping){
					senderReceiverToSignalMappings.add((SenderReceiverToSignalMapping) datamap);
				}
				if (datamap instanceof SenderReceiverToSignalGroupMapping){
					senderReceiverToSignalGroupMappings.add((SenderReceiverToSignalGroupMapping) datamap);
				}
		}
		// A signal mapping is kept only if all of these hold: its data element reference is set,
		// and it points to this same prototype instance; it uses the same port; it uses the
		// system's software composition (all compared by identity); and sameContext accepts the
		// mapping component. For example, a mapping for the same element on a different port is
		// left out.
		for(SenderReceiverToSignalMapping srtsm : senderReceiverToSignalMappings){
			if(srtsm.getDataElement() != null && srtsm.getDataElement().getDataElement() == dep && 
					srtsm.getDataElement().getPortPrototype() == portPrototype && 
					srtsm.getDataElement().getSoftwareComposition() == system.getSoftwareComposition() && 
					SenderReceiverToSignalMapping_ExtendedApi.sameContext(srtsm, swCompToEcuMappingComponent)){
				result.add(srtsm);
			}
		}
		
		// Signal group mappings go through the same filter and are added after the signal
		// mappings.
		for(SenderReceiverToSignalGroupMapping srtsgm : senderReceiverToSignalGroupMappings){
			if(srtsgm.getDataElement() != null &&srtsgm.getDataElement().getDataElement() == dep && 
					srtsgm.getDataElement().getPortPrototype() == portPrototype && 
					srtsgm.getDataElement().getSoftwareComposition() == system.getSoftwareComposition() && 
					SenderReceiverToSignalGroupMapping_ExtendedApi.sameContext(srtsgm, swCompToEcuMappingComponent)){
				result.add(srtsgm);
			}
		}
		
		return 	result;	
	}

	@Override
	public List<IAction> getActions(Object object){
		DataElementPrototype dep = (DataElementPrototype) object;
		List<IAction> actions = new ArrayList<IAction>();
		
		// A type that is neither an ArrayType nor a RecordType, including a null type, gets the
		// signal mapping action. Arrays and records get the signal group action instead. Exactly
		// one action is returned.
		if(!(dep.getType() instanceof ArrayType) && !(dep.getType() instanceof RecordType))
			actions.add(action("Create Sender Receiver To Signal Mapping","createSenderReceiverToSignalMapping"));
		else
			actions.add(action("Create Sender Receiver To Signal Group Mapping","createSenderReceiverToSignalGroupMapping"));

		return actions;
	}
	
	public void createSenderReceiverToSignalMapping(DataElementPrototype dep){
		PortPrototype  parentPort = (PortPrototype)getParentValue(1);
		SwCompToEcuMappingComponent parentComponent = (SwCompToEcuMappingComponent) getParentValue(3);
		// Here the System is the level-5 ancestor value, read directly rather than through the
		// mapping chain.
		System parentSystem = (System) getParentValue(5);
		List<SystemSignal> signalsToExclude = new ArrayList<SystemSignal>();
		// getChildren is reused here, so only signals already mapped for this element in this
		// context are excluded.
		for(Object obj : getChildren(dep)){
			if(obj instanceof SenderReceiverToSignalMapping){
				SenderReceiverToSignalMapping srtsm = (SenderReceiverToSignalMapping)obj;
				signalsToExclude.add(srtsm.getSignal());
			}
		}
		// Signals used only by IPdu mappings are excluded too. Duplicates are not removed from the
		// list.
		signalsToExclude.addAll(IPduMapping_ExtendedApi.getSystemSignalsUsedOnlyByIPduMappings(parentSystem));
		SenderReceiverToSignalMapping_ExtendedApi.createSenderReceiverToSignalMapping(dep, parentPort, parentComponent, parentSystem, signalsToExclude);
		refreshAll();
	}
	
	// Mirrors the signal case, but works with signal groups and group mappings.
	public void createSenderReceiverToSignalGroupMapping(DataElementPrototype dep){
		PortPrototype  parentPort = (PortPrototype)getParentValue(1);
		SwCompToEcuMappingComponent parentComponent = (SwCompToEcuMappingComponent) getParentValue(3);
		System parentSystem = (System) getParentValue(5);
		List<SystemSignalGroup> signalGroupsToExclude = new ArrayList<SystemSignalGroup>();
		for(Object obj : getChildren(dep)){
			if(obj instanceof SenderReceiverToSignalGroupMapping){
				SenderReceiverToSignalGroupMapping srtsm = (SenderReceiverToSignalGroupMapping)obj;
				signalGroupsToExclude.add(srtsm.getSignalGroup());
			}
		}
		// Signal groups used only by IPdu mappings are added to the exclusion list as well.
		signalGroupsToExclude.addAll(IPduMapping_ExtendedApi.getSystemSignalGroupsUsedOnlyByIPduMappings(parentSystem));
		
		SenderReceiverToSignalGroupMapping_ExtendedApi.createSenderReceiverToSignalGroupMapping(dep, parentPort, parentComponent, parentSystem, signalGroupsToExclude);
		refreshAll();
	}
	
	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/DataElementPrototype.gif";
	}
}
