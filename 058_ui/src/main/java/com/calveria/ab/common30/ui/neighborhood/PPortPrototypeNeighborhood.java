/*
 * Finds the objects that refer to one provided port prototype. Direct gathers the connectors
 * attached to the port. Indirect gathers access points, invoked events, API options, mode switch
 * points, signal mappings and signal path entries. Each loop pulls every element of one type from
 * ARPackageUtil.getAllElements, starting at the port, and follows that type's port reference. It
 * keeps the element when the reference is the root instance itself, adding it to one
 * insertion-ordered set.
 */
package com.calveria.ab.common30.ui.neighborhood;

import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.swcomponent.components.PPortPrototype;
import autosar3x.swcomponent.composition.AssemblyConnectorPrototype;
import autosar3x.swcomponent.composition.ConnectorPrototype;
import autosar3x.swcomponent.composition.DelegationConnectorPrototype;
import autosar3x.swcomponent.composition.ServiceConnectorPrototype;
import autosar3x.swcomponent.swcinternalbehavior.dataelements.DataSendPoint;
import autosar3x.swcomponent.swcinternalbehavior.dataelements.DataWriteAccess;
import autosar3x.swcomponent.swcinternalbehavior.modedeclarationgroup.instanceref.ModeSwitchPointModeGroup;
import autosar3x.swcomponent.swcinternalbehavior.portapioptions.PortAPIOption;
import autosar3x.swcomponent.swcinternalbehavior.rteevents.OperationInvokedEvent;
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

public class PPortPrototypeNeighborhood implements NeighborhoodSelector<PPortPrototype> {

	@Override
	public Set<ARObject> getObjectList(PPortPrototype root, NeighborhoodEnum type,ActionTypeEnum actionType) {
		Set<ARObject> result = new LinkedHashSet<ARObject>();
		if (type == NeighborhoodEnum.Direct) {
			// Connectors matched in the scan are gathered here and copied into the result in one
			// step afterwards.
			List<ConnectorPrototype> connectorsToRemove = new ArrayList<>();
			// All connector kinds come from one query and are told apart with instanceof; a
			// connector of any other subtype passes none of the three tests.
			for(ConnectorPrototype connector : ARPackageUtil.getAllElements(root, ConnectorPrototype.class)){
				if(connector instanceof AssemblyConnectorPrototype){
					AssemblyConnectorPrototype ass = (AssemblyConnectorPrototype) connector;
					if(ass.getProvider()!=null){
						// For assembly connectors only the provider end is compared with this
						// port.
						if((ass.getProvider().getPPortPrototype() == root)){
							connectorsToRemove.add(ass);
						}
					}
				}
				if(connector instanceof DelegationConnectorPrototype){
					DelegationConnectorPrototype deleg = (DelegationConnectorPrototype) connector;
					// A delegation connector matches when the port is its outer port or sits
					// inside its nullable inner-port reference; when both hold it is still added
					// once.
					if((deleg.getOuterPort() == root) || (deleg.getInnerPort() != null && deleg.getInnerPort().getPortPrototype() == root)){
						connectorsToRemove.add(deleg);
					}
				}
				if(connector instanceof ServiceConnectorPrototype){
					ServiceConnectorPrototype serv = (ServiceConnectorPrototype) connector;
					if(serv.getApplicationPort() != null){
						// For service connectors only the application port end is tested.
						if((serv.getApplicationPort().getPortPrototype() == root)){
							connectorsToRemove.add(serv);
						}
					}
				}
			}
			result.addAll(connectorsToRemove);

		} else if (type == NeighborhoodEnum.Indirect) {
			//dataElement->RootObj
			for(DataWriteAccess access : ARPackageUtil.getAllElements(root, DataWriteAccess.class))
			{
				if(access.getDataElement() != null){
					// Write accesses and send points reach the port through a data element
					// reference that must be non-null before its provided port is read.
					if(access.getDataElement().getPPortPrototype() == root)
						result.add(access);
				}
			}
			for(DataSendPoint access : ARPackageUtil.getAllElements(root, DataSendPoint.class))
			{
				if(access.getDataElement() != null){
					if(access.getDataElement().getPPortPrototype() == root)
						result.add(access);
				}
			}
			for(OperationInvokedEvent elt : ARPackageUtil.getAllElements(root, OperationInvokedEvent.class))
			{
				if(elt.getOperation() != null){
					if(elt.getOperation().getPPortPrototype() == root)
						result.add(elt);
				}
			}
			//port->RootObj
			for(PortAPIOption elt : ARPackageUtil.getAllElements(root, PortAPIOption.class))
			{
				if(elt.getPort() == root)
					result.add(elt);
			}
			//modeGroup.pPortPrototype->RootObj
			for(ModeSwitchPointModeGroup elt : ARPackageUtil.getAllElements(root, ModeSwitchPointModeGroup.class))
			{
				// The mode group reference carries the provided port directly, so a null port
				// simply fails the identity test.
				if(elt.getPPortPrototype() == root)
					result.add(elt);
			}

			//sigMap.dataElement->RootObj
			for(SenderReceiverToSignalMapping sigMap : ARPackageUtil.getAllElements(root, SenderReceiverToSignalMapping.class))
			{
				if(sigMap.getDataElement() != null){
					// Signal mappings name the port through the generic port prototype of their
					// data element reference.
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
					if(sigMap.getMappedOperation().getPortPrototype() == root)
						result.add(sigMap);
				}
			}
			//operations.portPrototype->RootObj
			for(SwcToSwcOperationArguments elt : ARPackageUtil.getAllElements(root, SwcToSwcOperationArguments.class))
			{
				// Unlike the other loops, this one adds the matching operation entry elt2, not the
				// enclosing argument set, so one argument set can contribute several entries.
				for (SwcToSwcOperationArgumentsOperation elt2 : elt.getOperations()){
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
		return result;
	}
}
