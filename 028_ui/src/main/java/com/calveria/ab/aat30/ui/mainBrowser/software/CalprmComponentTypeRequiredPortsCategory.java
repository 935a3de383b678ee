/*
 * Lists the R-ports of a calibration parameter component type as tree children. It offers one menu
 * action that creates several required ports through RPortPrototype_ExtendedApi with the shared
 * dialogUtil. After creation the new ports are shown, then each port interface that a new port
 * requires is refreshed once, so interface nodes pick up their new users.
 */
package com.calveria.ab.aat30.ui.mainBrowser.software;

import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.swcomponent.components.CalprmComponentType;
import autosar3x.swcomponent.components.PortPrototype;
import autosar3x.swcomponent.components.RPortPrototype;
import autosar3x.swcomponent.portinterface.PortInterface;

import com.calveria.ab.common30.ui.extendedapi.swcomponent.RPortPrototype_ExtendedApi;
import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.utils.ARPackageUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

public class CalprmComponentTypeRequiredPortsCategory extends AbstractItem {

	/**
	 * Copies the matching ports into a new list in their model order, so the result does not
	 * follow later changes to getPorts. Ports of other kinds are left out.
	 */
	public Collection<?> getChildren(Object calprmComponentTypeObject) {
		CalprmComponentType calprmComponentType = (CalprmComponentType)calprmComponentTypeObject;
		List<RPortPrototype> result = new ArrayList<RPortPrototype>();
		for (PortPrototype port: calprmComponentType.getPorts()) {			
					if (port instanceof RPortPrototype) {
						result.add((RPortPrototype)port);
					}
		}
		return result;
	}
	
	@Override
	public List<IAction> getActions(Object calprmComponentTypeObject) {
		return Arrays.asList(
				action( "Create Required Port Prototype", "createSeveralRequiredPortPrototypes")
				);
	}
	
	public void createSeveralRequiredPortPrototypes(CalprmComponentType currentCalprmComponentType) throws OperationCanceledException {
	
		Set<ARObject> inters = new HashSet<ARObject>();
		List<RPortPrototype> newRPortPrototypeList = RPortPrototype_ExtendedApi.createSeveralRPortPrototypes( currentCalprmComponentType, dialogUtil);
		showObjectsInView (newRPortPrototypeList);

		for(RPortPrototype pp :  newRPortPrototypeList){
			for(PortInterface pi : ARPackageUtil.getAllElements(pp, PortInterface.class)){
				
				// Ports without a required interface are skipped. The set keeps one entry when
				// several new ports share an interface; for example, three new ports on one
				// interface cause a single refresh.
				if(pp.getRequiredInterface()!=null && pp.getRequiredInterface().equals(pi)){
					
						inters.add(pi);
			}
		}
		}	
		for(ARObject o : inters){
			refreshContainer(o); 
		}
		
	}
	
	
	
}
