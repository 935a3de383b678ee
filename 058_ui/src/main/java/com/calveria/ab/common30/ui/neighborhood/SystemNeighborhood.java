/*
 * Finds the system elements left pointing at ECU instances and signals that were removed when the
 * system's communication clusters were changed. The no-argument constructor selects the delete
 * mode, in which getObjectList returns an empty set. The four-list constructor copies the system's
 * clusters, ECU instances, ISignals and signals into a snapshot and must run before the change.
 * After the change, getObjectList subtracts the current contents from the snapshot to get what was
 * removed. It returns the SWC-to-ECU mappings and gateways of the removed ECUs for the direct
 * neighborhood. For the indirect neighborhood it returns gateway signal mappings and
 * sender-receiver data mappings that use removed signals.
 */
package com.calveria.ab.common30.ui.neighborhood;

import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.system.datamapping.DataMapping;
import autosar3x.system.datamapping.SenderReceiverToSignalGroupMapping;
import autosar3x.system.datamapping.SenderReceiverToSignalMapping;
import autosar3x.system.fibex.fibex4multiplatform.Gateway;
import autosar3x.system.fibex.fibex4multiplatform.SignalMapping;
import autosar3x.system.fibex.fibexcore.corecommunication.AbstractSignal;
import autosar3x.system.fibex.fibexcore.corecommunication.ISignal;
import autosar3x.system.fibex.fibexcore.coretopology.CommunicationCluster;
import autosar3x.system.fibex.fibexcore.coretopology.EcuInstance;
import autosar3x.system.swmapping.SwcToEcuMapping;

import com.calveria.ab.common30.neighborhood.NeighborhoodSelector;
import com.calveria.ab.common30.ui.extendedapi.system.System_ExtendedApi;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * System type elements neighborhood selector<br>
 */
public class SystemNeighborhood implements NeighborhoodSelector<autosar3x.system.System> {

	/**
	 * Indicates the modifications made<br>
	 */
	protected SystemModificationEnum modificationKind;
	
	/**
	 * Initial communication clusters of the system<br>
	 */
	private List<CommunicationCluster> initialCommunicationClusters;
	
	/**
	 * Initial ECU instances of the system<br>
	 */
	private List<EcuInstance> initialEcuInstances;
	
	/**
	 * Initial signal instances of the system<br>
	 */
	private List<ISignal> initialISignals;
	
	/**
	 * Initial signals of the system<br>
	 */
	private List<AbstractSignal> initialSignals;

	/**
	 * Defines the kind of system modification<br>
	 */
	public enum SystemModificationEnum {
		CommunicationClusterChange,
		Delete;
	    /**
	     * Label of the modification kind<br>
	     */
		public String getDescription() {
			switch (this) {
			case CommunicationClusterChange: return "Direct related elements";
			case Delete: return "Indirect related elements";
			default: return "No title";
			}
		}

	};

	

	
	/**
	 * Constructor for a deletion<br>
	 */
	public SystemNeighborhood() {
		// In delete mode the snapshot lists stay null, and getObjectList never reads them in this
		// mode.
		modificationKind = SystemModificationEnum.Delete;
	}

	
	/**
	 * Constructor for a communication cluster change<br>
	 */
	public SystemNeighborhood(
		List<CommunicationCluster> initialCommunicationClusters,
		List<EcuInstance> initialEcuInstances,
		List<ISignal> initialISignals,
		List<AbstractSignal> initialSignals) {
		modificationKind = SystemModificationEnum.CommunicationClusterChange;
		// The lists are copied, so later edits to the caller's lists do not alter the snapshot; a
		// null list makes the ArrayList constructor throw a NullPointerException.
		this.initialCommunicationClusters = new ArrayList<CommunicationCluster>(initialCommunicationClusters);
		this.initialEcuInstances = new ArrayList<EcuInstance>(initialEcuInstances);
		this.initialISignals = new ArrayList<ISignal>(initialISignals);
		this.initialSignals = new ArrayList<AbstractSignal>(initialSignals);
	}
	
	
	/**
	 * Get objects that are directly or indirectly related to System object<br>
	 * <ul>
	 * <li>SwcToEcuMapping
	 * <li>SenderReceiverToSignalMapping
	 * <li>SenderReceiverToSignalGroupMapping
	 * <li>Gateway
	 * <li>SignalMapping
	 * </ul>
	 */
	@Override
	public Set<ARObject> getObjectList(autosar3x.system.System system, NeighborhoodEnum type, ActionTypeEnum actionType) {
		Set<ARObject> result = new LinkedHashSet<ARObject>();
		if (modificationKind == SystemModificationEnum.CommunicationClusterChange) {
			// Elements deleted specifically
			List<CommunicationCluster> removedComClusters = new ArrayList<CommunicationCluster>();
			removedComClusters.addAll(initialCommunicationClusters);
			// The removed elements are the snapshot minus the current ones, matched with equals;
			// for example, a snapshot {A, B, C} and a current {A, C} leave {B}.
			removedComClusters.removeAll(System_ExtendedApi.getCommunicationClusters(system));
			List<EcuInstance> removedEcuInstances = new ArrayList<EcuInstance>();
			removedEcuInstances.addAll(initialEcuInstances);
			removedEcuInstances.removeAll(System_ExtendedApi.getEcuInstances(system));
			List<ISignal> removedISignals = new ArrayList<ISignal>();
			removedISignals.addAll(initialISignals);
			// ISignals and signals are subtracted from the used ones the extended API returns, not
			// from every element defined in the system.
			removedISignals.removeAll(System_ExtendedApi.getUsedISignals(system));
			List<AbstractSignal> removedSignals = new ArrayList<AbstractSignal>();
			removedSignals.addAll(initialSignals);
			removedSignals.removeAll(System_ExtendedApi.getUsedSignals(system));
			// The direct neighborhood reports only the SWC-to-ECU mappings and gateways that sit
			// on a removed ECU instance.
			if (type == NeighborhoodEnum.Direct) {
				for (EcuInstance ecuinst : removedEcuInstances) {
					// SWC to ECU mapping
					for(SwcToEcuMapping mapping : system.getMapping().getSwMappings()) {
						// The mapping and gateway checks compare ECU instances by identity against
						// each removed instance.
						if (mapping.getEcuInstance() == ecuinst) {
							result.add(mapping);
						}
					}
					// Gateways
					for(Gateway gtw: System_ExtendedApi.getGateways(system)) {
						if (gtw.getEcu() == ecuinst) {
							result.add(gtw);
						}
					}
				}
				return result; 
			}
			if (type == NeighborhoodEnum.Indirect) {
				// Gateways
				for(Gateway gtw: System_ExtendedApi.getGateways(system)) {
					// Gateways on removed ECUs are skipped here because the direct query already
					// reports them; only gateways on surviving ECUs have their signal mappings
					// examined.
					if (!removedEcuInstances.contains(gtw.getEcu())) {
						for(SignalMapping sigmap : gtw.getSignalMappings()) {
							// Because && binds tighter than ||, each side is null-guarded on its
							// own, and a mapping is kept when either its source or its target
							// signal is among the removed ISignals.
							if ((sigmap.getSourceSignal() != null)&&removedISignals.contains(sigmap.getSourceSignal().getSignal()) ||
								(sigmap.getTargetSignal() != null)&&removedISignals.contains(sigmap.getTargetSignal().getSignal())) {
								result.add(sigmap);
							}
						}
					}
				}
				// Data mappings
				for(DataMapping mapping : system.getMapping().getDataMappings()) {
					// The two instanceof checks are independent, and data mappings of any other
					// kind are ignored.
					if (mapping instanceof SenderReceiverToSignalMapping) {
						SenderReceiverToSignalMapping elt = (SenderReceiverToSignalMapping)mapping;
						if (removedSignals.contains(elt.getSignal())) {
							result.add(mapping);
						}
					}
					if (mapping instanceof SenderReceiverToSignalGroupMapping) {
						SenderReceiverToSignalGroupMapping elt = (SenderReceiverToSignalGroupMapping)mapping;
						// Signal groups are looked up in the same removed-signals list as plain
						// signals, since that list holds abstract signals.
						if (removedSignals.contains(elt.getSignalGroup())) {
							result.add(mapping);
						}
					}
				}
			return result;
			}
		}
		// Delete mode, and any neighborhood kind other than direct or indirect, end here with an
		// empty set.
		return result;
	}

	
}
