/*
 * Tree item for a data element of a port under a software-component-to-ECU mapping. Its children
 * are the sender-receiver-to-signal and sender-receiver-to-signal-group mappings in the system
 * that point at this element through the same port, software composition and context. getActions
 * offers one create action, chosen by the element's type. Each create method reuses getChildren to
 * collect the signals or groups already mapped, adds those used only by I-PDU mappings, and passes
 * this exclusion list to the extended API before refreshAll. Every method that reads the tree
 * casts the getParentValue results at depths 1, 3 and 5 to port, mapping component and system, so
 * a differently shaped tree fails with ClassCastException.
 */
package com.calveria.ab.aat30.ui.mainBrowser.system;

import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.swcomponent.components.PortPrototype;
import autosar3x.swcomponent.datatype.datatypes.ArrayType;
import autosar3x.swcomponent.datatype.datatypes.RecordType;
import autosar3x.swcomponent.portinterface.DataElementPrototype;
import autosar3x.system.datamapping.DataMapping;
import autosar3x.system.datamapping.SenderReceiverToSignalGroupMapping;
import autosar3x.system.datamapping.SenderReceiverToSignalMapping;
import autosar3x.system.fibex.fibexcore.corecommunication.SystemSignal;
import autosar3x.system.fibex.fibexcore.corecommunication.SystemSignalGroup;
import autosar3x.system.swmapping.instanceref.SwCompToEcuMappingComponent;

import com.calveria.ab.common30.ui.extendedapi.system.IPduMapping_ExtendedApi;
import com.calveria.ab.common30.ui.extendedapi.system.SenderReceiverToSignalGroupMapping_ExtendedApi;
import com.calveria.ab.common30.ui.extendedapi.system.SenderReceiverToSignalMapping_ExtendedApi;
import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.UiUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.jface.action.IAction;

public class SystemMappingDataElementPrototypeItem extends AbstractItem {

	@Override
	public String getText(Object o) {
		return UiUtil.getText(o);
	}

	/**
	 * Makes two passes over the system's data mappings. All matching signal mappings come before
	 * any group mapping, each in getDataMappings order. A mapping matches only if its data element
	 * reference is set and points by identity (==) at this element, the parent port and the
	 * system's software composition, and sameContext accepts it for the mapping component. With no
	 * match the list is empty.
	 */
	public Collection<?> getChildren(Object object) {
		List<ARObject> result = new ArrayList<ARObject>();
		DataElementPrototype dep = (DataElementPrototype) object;
		PortPrototype parentPort = (PortPrototype) getParentValue(1);
		SwCompToEcuMappingComponent mappingComponent = (SwCompToEcuMappingComponent) getParentValue(3);
		autosar3x.system.System parentSystem = (autosar3x.system.System) getParentValue(5);

		List<SenderReceiverToSignalMapping> senderReceiverToSignalMappings = new ArrayList<SenderReceiverToSignalMapping>();
		for (DataMapping datamap : parentSystem.getMapping().getDataMappings()) {
			if (datamap instanceof SenderReceiverToSignalMapping) {
				senderReceiverToSignalMappings.add((SenderReceiverToSignalMapping) datamap);
			}
		}
		for (SenderReceiverToSignalMapping srtsm : senderReceiverToSignalMappings) {
			// The null check comes first so the chained getters on the data element reference are
			// never called for a mapping without one.
			if (srtsm.getDataElement() != null && srtsm.getDataElement().getDataElement() == dep
					&& srtsm.getDataElement().getPortPrototype() == parentPort
					&& srtsm.getDataElement().getSoftwareComposition() == parentSystem.getSoftwareComposition()
					&& SenderReceiverToSignalMapping_ExtendedApi.sameContext(srtsm, mappingComponent)) {
				result.add(srtsm);
			}
		}

		List<SenderReceiverToSignalGroupMapping> senderReceiverToSignalGroupMappings = new ArrayList<SenderReceiverToSignalGroupMapping>();
		for (DataMapping datamap : parentSystem.getMapping().getDataMappings()) {
			if (datamap instanceof SenderReceiverToSignalGroupMapping) {
				senderReceiverToSignalGroupMappings.add((SenderReceiverToSignalGroupMapping) datamap);
			}
		}
		for (SenderReceiverToSignalGroupMapping srtsgm : senderReceiverToSignalGroupMappings) {
			if (srtsgm.getDataElement() != null && srtsgm.getDataElement().getDataElement() == dep
					&& srtsgm.getDataElement().getPortPrototype() == parentPort
					&& srtsgm.getDataElement().getSoftwareComposition() == parentSystem.getSoftwareComposition()
					&& SenderReceiverToSignalGroupMapping_ExtendedApi.sameContext(srtsgm, mappingComponent)) {
				result.add(srtsgm);
			}
		}
		return result;
	}

	/**
	 * Offers exactly one action. Array and record types get a signal group mapping; every other
	 * type, including a null type, gets a single signal mapping. The second argument of action
	 * matches the name of one of the create methods below.
	 */
	@Override
	public List<IAction> getActions(Object object) {
		DataElementPrototype dep = (DataElementPrototype) object;
		List<IAction> actions = new ArrayList<IAction>();

		if (dep.getType() instanceof ArrayType || dep.getType() instanceof RecordType) {
			actions.add(action("Create Sender Receiver To Signal Group Mapping",
					"createSenderReceiverToSignalGroupMapping"));
		} else {
			actions.add(action("Create Sender Receiver To Signal Mapping", "createSenderReceiverToSignalMapping"));
		}

		return actions;
	}

	public void createSenderReceiverToSignalMapping(DataElementPrototype dep) {
		PortPrototype parentPort = (PortPrototype) getParentValue(1);
		SwCompToEcuMappingComponent parentComponent = (SwCompToEcuMappingComponent) getParentValue(3);
		autosar3x.system.System parentSystem = (autosar3x.system.System) getParentValue(5);

		// The exclusion list starts with the signal of every signal mapping that getChildren
		// returns for this element; group mappings in that result are skipped here.
		List<SystemSignal> signalsToExclude = new ArrayList<SystemSignal>();
		// get all sender receiver mapping that are also under the composition
		// for this sw component
		for (Object obj : getChildren(dep)) {
			if (obj instanceof SenderReceiverToSignalMapping) {
				SenderReceiverToSignalMapping srtsm = (SenderReceiverToSignalMapping) obj;
				signalsToExclude.add(srtsm.getSignal());
			}
		}

		// Signals used only by I-PDU mappings are appended without removing duplicates; the whole
		// list then goes to the extended API together with the port, component and system.
		signalsToExclude.addAll(IPduMapping_ExtendedApi.getSystemSignalsUsedOnlyByIPduMappings(parentSystem));
		SenderReceiverToSignalMapping_ExtendedApi.createSenderReceiverToSignalMapping(dep, parentPort, parentComponent,
				parentSystem, signalsToExclude);
		// refreshAll runs last, after the model has been changed.
		refreshAll();
	}

	/**
	 * Same steps as the signal variant, but collects signal groups. The groups of existing group
	 * mappings under this element plus the groups used only by I-PDU mappings form the exclusion
	 * list.
	 */
	public void createSenderReceiverToSignalGroupMapping(DataElementPrototype dep) {
		PortPrototype parentPort = (PortPrototype) getParentValue(1);
		SwCompToEcuMappingComponent parentComponent = (SwCompToEcuMappingComponent) getParentValue(3);
		autosar3x.system.System parentSystem = (autosar3x.system.System) getParentValue(5);

		List<SystemSignalGroup> signalGroupsToExclude = new ArrayList<SystemSignalGroup>();
		// get all sender receiver mapping that are also under the composition
		// for this sw component
		for (Object obj : getChildren(dep)) {
			if (obj instanceof SenderReceiverToSignalGroupMapping) {
				SenderReceiverToSignalGroupMapping srtsm = (SenderReceiverToSignalGroupMapping) obj;
				signalGroupsToExclude.add(srtsm.getSignalGroup());
			}
		}
		signalGroupsToExclude.addAll(IPduMapping_ExtendedApi.getSystemSignalGroupsUsedOnlyByIPduMappings(parentSystem));
		SenderReceiverToSignalGroupMapping_ExtendedApi.createSenderReceiverToSignalGroupMapping(dep, parentPort,
				parentComponent, parentSystem, signalGroupsToExclude);
		refreshAll();
	}
}
