/*
 * Tree item for a software-component-to-ECU mapping, labeled by the mapped ECU's short name. Its
 * children are the system's communication clusters that have a connector to the mapped ECU on any
 * of their physical channels, followed by the mapped components. Both actions delegate to the
 * extended API, either to edit the component prototypes or to update implementations. Either
 * action may end with OperationCanceledException.
 */
package com.calveria.ab.aat30.ui.mainBrowser.system;

import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.system.fibex.fibexcore.FibexElement;
import autosar3x.system.fibex.fibexcore.coretopology.CommunicationCluster;
import autosar3x.system.fibex.fibexcore.coretopology.CommunicationConnector;
import autosar3x.system.fibex.fibexcore.coretopology.EcuInstance;
import autosar3x.system.fibex.fibexcore.coretopology.PhysicalChannel;
import autosar3x.system.swmapping.SwcToEcuMapping;

import com.calveria.ab.common30.ui.extendedapi.system.PhysicalChannel_ExtendedApi;
import com.calveria.ab.common30.ui.extendedapi.system.SwcToEcuMapping_ExtendedApi;
import com.calveria.ab.common30.ui.treeitems.AbstractItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

public class SwCtoECUMappingItem extends AbstractItem {

	@Override
	public String getText(Object object) {
		final SwcToEcuMapping swcToEcuMapping = (SwcToEcuMapping)object;
		// The mapping must reference an ECU instance, because its short name is read directly.
		return swcToEcuMapping.getEcuInstance().getShortName();
	}

	@SuppressWarnings({"unlikely-arg-type", "unchecked", "rawtypes"})
	public Collection<?> getChildren(Object object) {
		// Communication clusters the mapped ECU is connected to, followed by the mapped components.
		SwcToEcuMapping swcToEcuMapping = (SwcToEcuMapping) object;
		List<ARObject> result = new ArrayList<ARObject>();
	  // The loop walks from the system mapping to the system and then to its fibex elements; only
	  // communication clusters are examined.
	  for (FibexElement elt : swcToEcuMapping.getSystemMapping().getSystem().getFibexElements()) {
	    if (elt instanceof CommunicationCluster) {
	    	CommunicationCluster cc = (CommunicationCluster) elt;
	    	List<EcuInstance> ecuInsts = new ArrayList<EcuInstance>();
	    	List<CommunicationConnector> connectors = new ArrayList<>();
	    	// Connectors are gathered over all of the cluster's physical channels first, then
	    	// reduced to distinct ECU instances.
	    	for (PhysicalChannel phyc : cc.getPhysicalChannels()) {
	    		connectors.addAll(PhysicalChannel_ExtendedApi.getConnectorsOn(phyc));
	    	}
	    	for (CommunicationConnector conn : connectors) {
	    		if (!ecuInsts.contains(conn.getEcuInstance())) ecuInsts.add(conn.getEcuInstance());
	    	}
	    	// The raw List cast lets a cluster enter the ARObject list. Each cluster is added at
	    	// most once, so an ECU connected on two channels of one cluster still yields one
	    	// entry.
	    	if (ecuInsts.contains(swcToEcuMapping.getEcuInstance())) ((List) result).add(cc);
      }
	  }
		// Components are appended after all clusters, so the tree shows clusters first.
		result.addAll(swcToEcuMapping.getComponents());
		return result;
	}

  @Override
	public List<IAction> getActions(Object aRPackageObject) {
		List<IAction> actions = new ArrayList<IAction>();

		// The second argument of each action equals the name of one of the handler methods below.
		actions.add(action("Insert - Edit Component Prototypes", "editSwCompToEcuMapping"));
		actions.add(action("Update Implementations", "updateImplementations"));
		return actions;
  }

  public void editSwCompToEcuMapping(SwcToEcuMapping swcToEcuMapping) throws OperationCanceledException {
		SwcToEcuMapping_ExtendedApi.editSwCompToEcuMapping(swcToEcuMapping);
  }

  public void updateImplementations(SwcToEcuMapping swcToEcuMapping) throws OperationCanceledException {
		SwcToEcuMapping_ExtendedApi.updateImplementations(swcToEcuMapping);
  }

}
