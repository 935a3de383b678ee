/*
 * Edits the topology type reference of a system topology instance by cleaning, resolving and
 * picking names, as the gateway and matrix controllers in this package do, and reports a fixed
 * visibility for the topology field.
 */
package com.calveria.ab.common21.ui.properties.autosar21.system;

import autosar21.system.SystemTopologyInstance;
import autosar21.system.topology.SystemTopologyType;

import com.calveria.ab.common21.ui.properties.autosar21.genericstructure.infrastructure.identifiable.IdentifiableController;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;

import java.util.List;

public class SystemTopologyInstanceController extends IdentifiableController {
	public String getTopology(SystemTopologyInstance currentSystemTopologyInstance) {
		return IdentifiableUtil21.getRefName(currentSystemTopologyInstance.getTopology());
	}
	public int getTopologyVisibility(SystemTopologyInstance currentSystemTopologyInstance) {		
		// The same constant is returned no matter what the instance holds.
		return 2;
	}	
	public void setTopology(SystemTopologyInstance currentSystemTopologyInstance, String currentString) {
		// After stripping, empty text clears the topology, and a name that cannot be resolved
		// leaves it unchanged.
		currentString = currentString.replace("(unresolved)", "").trim();
		if(currentString.isEmpty()) {
			currentSystemTopologyInstance.setTopology(null);			
		} else {
			SystemTopologyType value =  getOrCreateObjectByReference(currentSystemTopologyInstance, currentString, SystemTopologyType.class);
			if(value != null)
				currentSystemTopologyInstance.setTopology(value);
		}
	}
	public void topologyInsertAction(SystemTopologyInstance currentSystemTopologyInstance) {
		// The choices are sorted and still include the topology already set.
		List<SystemTopologyType>topoTypes = ARPackageUtil.getAllIdentifiablesSorted(currentSystemTopologyInstance, SystemTopologyType.class);
		SystemTopologyType result = dialogUtil.inputfromlist(topoTypes, "System Topology Types");
		if(result != null) {
			currentSystemTopologyInstance.setTopology(result);
		}
	}
}
