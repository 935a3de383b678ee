/*
 * Builds the "Signal Gateway" tree node under a communication cluster, listing signal mappings
 * from the gateway on the ECU of the enclosing SwcToEcuMapping. getChildren finds the System by
 * walking up the item chain with getParentFromClass and takes the ECU from the mapping two tree
 * levels up. It then keeps only mappings whose source or target ISignal is triggered on one of the
 * cluster's physical channels. createSignalMapping reaches the System instead through the
 * mapping's SystemMapping and asks for the ECU's gateway, creating it if needed.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.system;

import autosar3x.system.System;
import autosar3x.system.fibex.fibex4multiplatform.Gateway;
import autosar3x.system.fibex.fibex4multiplatform.SignalMapping;
import autosar3x.system.fibex.fibexcore.corecommunication.ISignal;
import autosar3x.system.fibex.fibexcore.corecommunication.ISignalTriggering;
import autosar3x.system.fibex.fibexcore.coretopology.CommunicationCluster;
import autosar3x.system.fibex.fibexcore.coretopology.EcuInstance;
import autosar3x.system.fibex.fibexcore.coretopology.PhysicalChannel;
import autosar3x.system.swmapping.SwcToEcuMapping;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common30.ui.extendedapi.system.Gateway_ExtendedApi;
import com.calveria.ab.common30.ui.extendedapi.system.SignalMapping_ExtendedApi;
import com.calveria.ab.common30.ui.extendedapi.system.System_ExtendedApi;
import com.calveria.commons.treeviewer.IDelegateItemProvider;
import com.calveria.commons.treeviewer.Tree;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.action.IAction;

@Tree(priority = 100, parents = { "{com.calveria.ab.aat30.ui.mainBrowser.mapping.ARPackagePackagesSystemMappingItem,com.calveria.ab.aat30.ui.mainBrowser.system.SystemItem,com.calveria.ab.aat30.ui.mainBrowser.system.SwCtoECUMappingItem,com.calveria.ab.aat30.ui.mainBrowser.system.SystemCommunicationClusterItem}",
		"{com.calveria.ab.aat30.project.ui.mainBrowser.mapping.ProjectSystemMappingCategory,com.calveria.ab.aat30.ui.mainBrowser.system.SystemItem,com.calveria.ab.aat30.ui.mainBrowser.system.SwCtoECUMappingItem,com.calveria.ab.aat30.ui.mainBrowser.system.SystemCommunicationClusterItem}" })
public class SystemMappingSignalMappingsCategory extends AbstractItem {

	public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.system.SystemMappingSignalMappingsCategory";

	// The argument must be the CommunicationCluster this node sits under, and the value two levels
	// up must be a SwcToEcuMapping; otherwise the casts throw ClassCastException.
	public Collection<?> getChildren(Object object) {
		CommunicationCluster cc = (CommunicationCluster) object;
		List<SignalMapping> signalMappings = new ArrayList<SignalMapping>();

		// getParentFromClass returns null when no ancestor item wraps a System.
		System system = getParentFromClass(System.class);
		SwcToEcuMapping stem = (SwcToEcuMapping) getParentValue(2);
		EcuInstance ecuInst = stem.getEcuInstance();
		// Only the first gateway whose ECU is the same instance is used, because the break skips
		// any later gateway on that ECU; with no match the result stays empty.
		for (Gateway gtw : System_ExtendedApi.getGateways(system)) {
			if (gtw.getEcu() == ecuInst) {
				signalMappings.addAll(gtw.getSignalMappings());
				break;
			}
		}

		List<SignalMapping> result = new ArrayList<SignalMapping>();
		List<ISignal> usedISignals = new ArrayList<ISignal>();
		// Collects every ISignal triggered on any channel of this cluster; a signal triggered on
		// two channels is listed twice, which only costs time in contains.
		for (PhysicalChannel pc : cc.getPhysicalChannels()) {
			for (ISignalTriggering isigtrig : pc.getISignalTriggerings()) {
				usedISignals.add(isigtrig.getSignal());
			}
		}
		for (SignalMapping sigmap : signalMappings) {
			// A mapping qualifies if either end touches this cluster, so a mapping from this
			// cluster to another one still appears; null ends are skipped rather than
			// dereferenced.
			if ((sigmap.getSourceSignal() != null && usedISignals.contains(sigmap.getSourceSignal().getSignal()))
					|| (sigmap.getTargetSignal() != null && usedISignals.contains(sigmap.getTargetSignal().getSignal()))) {
				result.add(sigmap);
			}
		}

		return result;
	}

	// Walks upward from this item and returns the wrapped model object of the first provider whose
	// wrapped value is an instance of cls, or null once a parent is not an IDelegateItemProvider.
	protected <E extends EObject> E getParentFromClass(Class<E> cls) {
		Object parent;
		IDelegateItemProvider ip;
		// parent is read before the test, so the update expression moves on to the parent of the
		// item just checked.
		for (ip = this; ip != null; ip = ((parent instanceof IDelegateItemProvider) ? (IDelegateItemProvider) parent : null)) {
			parent = ip.getParent();
			if (cls.isInstance(ip.getWrapped())) {
				break;
			}
		}
		// The unchecked cast holds because the loop only stops on a non-null ip after isInstance
		// succeeded.
		return (E) ((ip == null) ? null : ip.getWrapped());
	}

	@Override
	public List<IAction> getActions(Object aUTOSARObject) {
		// The second argument matches the name of the handler method below.
		return Arrays.asList(action("Create Signal Mapping", "createSignalMapping"));
	}

	public void createSignalMapping(CommunicationCluster comCluster) {
		SwcToEcuMapping swcToEcuMapping = (SwcToEcuMapping) getParentValue(2);
		// Reaches the System through the mapping's SystemMapping rather than the tree walk used in
		// getChildren.
		System sys = swcToEcuMapping.getSystemMapping().getSystem();
		Gateway gateway = Gateway_ExtendedApi.getOrCreateGatewayOn(swcToEcuMapping.getEcuInstance(), sys);
		SignalMapping_ExtendedApi.createSignalMapping(sys, gateway, this, getDialogUtil());
	}

	public String getImageName(Object element) {
		return "/icons/full/obj16/SystemPart.gif";
	}

	public String getText(Object element) {
		return "Signal Gateway";
	}
}
