/*
 * Finds the objects that refer to one required port prototype, using the same scheme as the
 * provided-port selector but with receive-side objects. Direct collects the assembly, delegation
 * and service connectors touching the port. Indirect collects read accesses, receive points, port
 * API options, signal mappings and signal path entries. Each loop queries
 * ARPackageUtil.getAllElements for one type, follows its port reference and keeps objects whose
 * reference is the root instance, in an insertion-ordered set.
 */
package com.calveria.ab.common30.ui.neighborhood;

import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.swcomponent.components.RPortPrototype;
import autosar3x.swcomponent.composition.AssemblyConnectorPrototype;
import autosar3x.swcomponent.composition.ConnectorPrototype;
import autosar3x.swcomponent.composition.DelegationConnectorPrototype;
import autosar3x.swcomponent.composition.ServiceConnectorPrototype;
import autosar3x.swcomponent.swcinternalbehavior.dataelements.DataReadAccess;
import autosar3x.swcomponent.swcinternalbehavior.dataelements.DataReceivePoint;
import autosar3x.swcomponent.swcinternalbehavior.portapioptions.PortAPIOption;
import autosar3x.system.datamapping.ClientServerToSignalGroupMapping;
import autosar3x.system.datamapping.SenderReceiverToSignalGroupMapping;
import autosar3x.system.datamapping.SenderReceiverToSignalMapping;
import autosar3x.system.signalpaths.SwcToSwcOperationArguments;
import autosar3x.system.signalpaths.instanceref.SwcToSwcOperationArgumentsOperation;
import autosar3x.system.signalpaths.instanceref.SwcToSwcSignalDataElement;

import com.calveria.ab.common30.neighborhood.NeighborhoodSelector;
import com.calveria.ab.common30.utils.ARPackageUtil;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class RPortPrototypeNeighborhood implements NeighborhoodSelector<RPortPrototype> {

	@Override
	public Set<ARObject> getObjectList(RPortPrototype root, NeighborhoodEnum type,ActionTypeEnum actionType) {
		Set<ARObject> result = new LinkedHashSet<ARObject>();
		if (type == NeighborhoodEnum.Direct) {
			List<ConnectorPrototype> connectorsToRemove = new ArrayList<>();
			for(ConnectorPrototype connector : ARPackageUtil.getAllElements(root, ConnectorPrototype.class)){
				if(connector instanceof AssemblyConnectorPrototype){
					AssemblyConnectorPrototype ass = (AssemblyConnectorPrototype) connector;
					if(ass.getRequester() != null){
						// For assembly connectors only the requester end is compared with this
						// port.
						if((ass.getRequester().getRPortPrototype() == root)){
							connectorsToRemove.add(ass);
						}
					}
				}
				if(connector instanceof DelegationConnectorPrototype){
					DelegationConnectorPrototype deleg = (DelegationConnectorPrototype) connector;
					// Either end of a delegation connector can be this port; the inner end is
					// reached through an instance reference that may be null.
					if((deleg.getOuterPort() == root) || (deleg.getInnerPort() != null && deleg.getInnerPort().getPortPrototype() == root)){
						connectorsToRemove.add(deleg);
					}
				}
				if(connector instanceof ServiceConnectorPrototype){
					ServiceConnectorPrototype serv = (ServiceConnectorPrototype) connector;
					if(serv.getApplicationPort() != null){
						if((serv.getApplicationPort().getPortPrototype() == root)){
							connectorsToRemove.add(serv);
						}
					}
				}
			}
			// Matched connectors are copied into the result only after the whole scan finishes.
			result.addAll(connectorsToRemove);
		} else if (type == NeighborhoodEnum.Indirect) {

			//dataElement->RootObj
			for(DataReadAccess access : ARPackageUtil.getAllElements(root, DataReadAccess.class))
			{
				if(access.getDataElement() != null){
					// Read accesses and receive points reach the port through a nullable data
					// element reference, whose required-port getter is compared.
					if(access.getDataElement().getRPortPrototype() == root)
						result.add(access);
				}
			}
			for(DataReceivePoint access : ARPackageUtil.getAllElements(root, DataReceivePoint.class))
			{
				if(access.getDataElement() != null){
					if(access.getDataElement().getRPortPrototype() == root)
						result.add(access);
				}
			}
			//port->RootObj
			for(PortAPIOption elt : ARPackageUtil.getAllElements(root, PortAPIOption.class))
			{
				// Port API options compare their port field directly with the root; a null port
				// never matches.
				if(elt.getPort() == root)
					result.add(elt);
			}

			//sigMap.dataElement->RootObj
			for(SenderReceiverToSignalMapping sigMap : ARPackageUtil.getAllElements(root, SenderReceiverToSignalMapping.class))
			{
				if(sigMap.getDataElement() != null){
					if(sigMap.getDataElement().getPortPrototype() == root)
						result.add(sigMap);
				}
			}
			//sigMap.dataElement->RootObj
			for(SenderReceiverToSignalGroupMapping sigMap : ARPackageUtil.getAllElements(root, SenderReceiverToSignalGroupMapping.class))
			{
				if(sigMap.getDataElement() != null){
					if(sigMap.getDataElement().getPortPrototype() == root)
						result.add(sigMap);
				}
			}
			//mappedOperation
			for(ClientServerToSignalGroupMapping sigMap : ARPackageUtil.getAllElements(root, ClientServerToSignalGroupMapping.class))
			{
				if(sigMap.getMappedOperation() != null){
					// Client-server group mappings point at the port through their mapped
					// operation reference, which can be null.
					if(sigMap.getMappedOperation().getPortPrototype() == root)
						result.add(sigMap);
				}
			}
			//operations.portPrototype->RootObj
			for(SwcToSwcOperationArguments elt : ARPackageUtil.getAllElements(root, SwcToSwcOperationArguments.class))
			{
				for (SwcToSwcOperationArgumentsOperation elt2 : elt.getOperations()){
					// The matching operation entry is added, not the enclosing argument set that
					// holds it.
					if(elt2.getPortPrototype() == root)
						result.add(elt2);
				}
			}
			//portPrototype->RootObj
			for(SwcToSwcSignalDataElement elt : ARPackageUtil.getAllElements(root, SwcToSwcSignalDataElement.class))
			{
				if(elt.getPortPrototype() == root)
					result.add(elt);
			}
		}
		// Any type value besides Direct and Indirect skips both branches and returns the empty
		// set.
		return result;
	}
}
