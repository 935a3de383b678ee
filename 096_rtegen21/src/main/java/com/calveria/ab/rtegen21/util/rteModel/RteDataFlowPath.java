/*
 * Represents one connection path between ports. It holds the assembly and delegation connectors of
 * the path and the port contexts on the providing (P) and requiring (R) side. The
 * contained-element getters merge the operations, data elements or calibration elements of every
 * context on both sides into one set. They then collect the distinct interfaces those elements
 * belong to, and with more than one interface they run a per-kind compatibility step whose null
 * answer empties the set. The port-interface getters resolve one interface, preferring the P side,
 * and narrow it to the requested kind. Every query reads the lists afresh and builds new sets, so
 * nothing is cached.
 */
package com.calveria.ab.rtegen21.util.rteModel;

import autosar21.swcomponent.components.PPortPrototype;
import autosar21.swcomponent.components.RPortPrototype;
import autosar21.swcomponent.composition.AssemblyConnectorPrototype;
import autosar21.swcomponent.composition.DelegationConnectorPrototype;
import autosar21.swcomponent.measurementandcalibration.characteristic.CalprmElementPrototype;
import autosar21.swcomponent.measurementandcalibration.characteristic.CalprmInterface;
import autosar21.swcomponent.portinterface.ClientServerInterface;
import autosar21.swcomponent.portinterface.DataElementPrototype;
import autosar21.swcomponent.portinterface.OperationPrototype;
import autosar21.swcomponent.portinterface.PortInterface;
import autosar21.swcomponent.portinterface.SenderReceiverInterface;

import com.calveria.ab.rtegen21.generator.printer.RtePrinter;
import com.calveria.ab.rtegen21.generator.transformer.Transformer;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.emf.common.util.EList;

public class RteDataFlowPath extends RteAbstractObject {
	
	/**
	 * Connectors that make up this path. They start empty and are only stored and handed out here;
	 * no query below reads them.
	 */
	private List<AssemblyConnectorPrototype> assemblyConnectorPrototypeList = new ArrayList<AssemblyConnectorPrototype>();
	private List<DelegationConnectorPrototype> delegationConnectorPrototypeList = new ArrayList<DelegationConnectorPrototype>();
	
	/**
	 * Port contexts on the requiring and providing side. Every element and interface query reads
	 * these two lists, so callers must fill them before running those queries.
	 */
	private List<RtePortContext> rteRPortContextList = new ArrayList<RtePortContext>();
	private List<RtePortContext> rtePPortContextList = new ArrayList<RtePortContext>();

	public RteDataFlowPath(Transformer transformer) {
		this.transformer = transformer;
	}

	/**
	 * Returns the list object itself, so callers can add connectors through it; the setter
	 * replaces the reference instead.
	 */
	public List<AssemblyConnectorPrototype> getAssemblyConnectorPrototypeList() {
		return assemblyConnectorPrototypeList;
	}

	public void setAssemblyConnectorPrototypeList(
			List<AssemblyConnectorPrototype> assemblyConnectorPrototypeList) {
		this.assemblyConnectorPrototypeList = assemblyConnectorPrototypeList;
	}

	public List<DelegationConnectorPrototype> getDelegationConnectorPrototypeList() {
		return delegationConnectorPrototypeList;
	}

	public void setDelegationConnectorPrototypeList(List<DelegationConnectorPrototype> delegationConnectorPrototypeList) {
		this.delegationConnectorPrototypeList = delegationConnectorPrototypeList;
	}

	public List<RtePortContext> getRteRPortContextList() {
		return rteRPortContextList;
	}

	public void setRteRPortContextList(List<RtePortContext> rteRPortContextList) {
		this.rteRPortContextList = rteRPortContextList;
	}

	public List<RtePortContext> getRtePPortContextList() {
		return rtePPortContextList;
	}

	public void setRtePPortContextList(List<RtePortContext> rtePPortContextList) {
		this.rtePPortContextList = rtePPortContextList;
	}

	/**
	 * Builds a fresh set from the operation lists of each P-side context and then each R-side
	 * context, skipping contexts whose list is null. Because it is a set, an operation reached
	 * through several contexts appears only once.
	 */
	public Set<OperationPrototype> getContainedOperationList() {
		Set<OperationPrototype> operationPrototypeSet = new HashSet<OperationPrototype>();

		for (RtePortContext rtePortContext : getRtePPortContextList()) {
			List<OperationPrototype> operationPrototypeList = rtePortContext.getOperationPrtotypeList();
			if (operationPrototypeList != null) {
				operationPrototypeSet.addAll(operationPrototypeList);
			}
		}
		for (RtePortContext rtePortContext : getRteRPortContextList()) {
			List<OperationPrototype> operationPrototypeList = rtePortContext.getOperationPrtotypeList();
			if (operationPrototypeList != null) {
				operationPrototypeSet.addAll(operationPrototypeList);
			}
		}

		// Collects the distinct client-server interfaces of the gathered operations. An operation
		// without an interface is logged but stays in the result, and it does not count toward the
		// interface total.
		Set<ClientServerInterface> interfaceSet = new HashSet<ClientServerInterface>();
		
		for (OperationPrototype op : operationPrototypeSet) {
			ClientServerInterface clientServerInterface = op.getClientServerInterface();
			if (clientServerInterface != null) {
				interfaceSet.add(clientServerInterface);
			} else {
				transformer.log.error("OperationPrototype \"" + op.getShortName() + "\" does not reference a ClientServerInterface.");
			}
		}
		
		// The compatibility step runs only with two or more distinct interfaces; with zero or one
		// the merged set is returned as is. A null answer from the step becomes an empty set, so
		// this method never returns null.
		if (interfaceSet.size() > 1) {
			Set<OperationPrototype> checkCompatibilityInterfaces = checkCompatibleCSInterfaces(interfaceSet,
					operationPrototypeSet);
			if (checkCompatibilityInterfaces != null) {
				operationPrototypeSet = checkCompatibilityInterfaces;
			} else {
				operationPrototypeSet = new HashSet<OperationPrototype>();
			}
		}

		return operationPrototypeSet;
	}

	/**
	 * Gathers data elements the same way as operations: P-side contexts first, then R-side, with
	 * null lists skipped and duplicates collapsed by the set.
	 */
	public Set<DataElementPrototype> getContainedDataElementPrototypeSet() {
		Set<DataElementPrototype> dataElementPrototypeSet = new HashSet<DataElementPrototype>();
		
		for (RtePortContext rtePortContext : getRtePPortContextList()) {
			List<DataElementPrototype> dataElementPrototypeList = rtePortContext.getDataElementPrototypeList();
			if (dataElementPrototypeList != null) {
				dataElementPrototypeSet.addAll(dataElementPrototypeList);
			}
		}
		for (RtePortContext rtePortContext : getRteRPortContextList()) {
			List<DataElementPrototype> dataElementPrototypeList = rtePortContext.getDataElementPrototypeList();
			if (dataElementPrototypeList != null) {
				dataElementPrototypeSet.addAll(dataElementPrototypeList);
			}
		}
		
		Set<SenderReceiverInterface> interfaceSet = new HashSet<SenderReceiverInterface>();
		
		for (DataElementPrototype dep : dataElementPrototypeSet) {
			SenderReceiverInterface senderReceiverInterface = dep.getSenderReceiverInterface();
			if (senderReceiverInterface != null) {
				interfaceSet.add(senderReceiverInterface);
			} else {
				transformer.log.error("DataElementPrototype \"" + dep.getShortName() + "\" does not reference a SenderReceiverInterface.");
			}
		}
		
		// Unlike the other two kinds, this step can reject the set. For example, two interfaces
		// with different element names yield null here and therefore an empty result.
		if (interfaceSet.size() > 1) {
			Set<DataElementPrototype> checkCompatibilityInterfaces = checkCompatibilityInterfaces(interfaceSet,
					dataElementPrototypeSet);
			if (checkCompatibilityInterfaces != null) {
				dataElementPrototypeSet = checkCompatibilityInterfaces;
			} else {
				dataElementPrototypeSet = new HashSet<DataElementPrototype>();
			}
		}

		return dataElementPrototypeSet;
	}

	/**
	 * Merges the calibration elements of contexts on both sides in the same way. With more than
	 * one distinct calibration interface, the set is replaced by whatever the calibration
	 * compatibility step returns.
	 */
	public Set<CalprmElementPrototype> getContainedCalprmElementProviderSet() {
		Set<CalprmElementPrototype> calprmElementPrototypeSet = new HashSet<CalprmElementPrototype>();

		for (RtePortContext rtePortContext : getRtePPortContextList()) {
			List<CalprmElementPrototype> calprmElementPrototypeList = rtePortContext.getCalprmElementPrototypeList();
			if (calprmElementPrototypeList != null) {
				calprmElementPrototypeSet.addAll(calprmElementPrototypeList);
			}
		}
		for (RtePortContext rtePortContext : getRteRPortContextList()) {
			List<CalprmElementPrototype> calprmElementPrototypeList = rtePortContext.getCalprmElementPrototypeList();
			if (calprmElementPrototypeList != null) {
				calprmElementPrototypeSet.addAll(calprmElementPrototypeList);
			}
		}

		Set<CalprmInterface> interfaceSet = new HashSet<CalprmInterface>();

		for (CalprmElementPrototype cep : calprmElementPrototypeSet) {
			CalprmInterface calprmInterface = cep.getCalprmInterface();
			if (calprmInterface != null) {
				interfaceSet.add(calprmInterface);
			} else {
				transformer.log.error("CalprmElementPrototype \"" + cep.getShortName() + "\" does not reference a CalprmInterface.");
			}
		}

		if (interfaceSet.size() > 1) {
			Set<CalprmElementPrototype> checkCompatibilityInterfaces = checkCompatibleCalprmInterfaces(interfaceSet,
					calprmElementPrototypeSet);
			if (checkCompatibilityInterfaces != null) {
				calprmElementPrototypeSet = checkCompatibilityInterfaces;
			} else {
				calprmElementPrototypeSet = new HashSet<CalprmElementPrototype>();
			}
		}

		return calprmElementPrototypeSet;
	}

	private Set<OperationPrototype> checkCompatibleCSInterfaces(Set<ClientServerInterface> interfaceSet,
			Set<OperationPrototype> operationPrototypeSet) {
		// no compatibility check is done; the set is returned unchanged
		return operationPrototypeSet;
	}

	private Set<CalprmElementPrototype> checkCompatibleCalprmInterfaces(Set<CalprmInterface> interfaceSet,
			Set<CalprmElementPrototype> calprmElementPrototypeSet) {
		// no compatibility check is done; the set is returned unchanged
		return calprmElementPrototypeSet;
	}

	/**
	 * Checks that all given sender-receiver interfaces carry the same data element names and, if
	 * so, keeps one data element per name. Each interface is taken from the set, removed, and
	 * compared with every interface still left, so each pair is compared once. With A, B and C, A
	 * is checked against B and C, then B against C, then C against none. The removal empties the
	 * passed interfaceSet, which the caller does not read again.
	 */
	private Set<DataElementPrototype> checkCompatibilityInterfaces(Set<SenderReceiverInterface> interfaceSet,
			Set<DataElementPrototype> dataElementPrototypeSet) {
		Set<DataElementPrototype> result;
		
		for (Iterator<SenderReceiverInterface> iterator = interfaceSet.iterator(); iterator.hasNext();) {
			SenderReceiverInterface sri = iterator.next();
			EList<DataElementPrototype> de1List = sri.getDataElements();
			List<String> de1NameList = new ArrayList<String>();
			
			for (DataElementPrototype de1 : de1List) {
				de1NameList.add(de1.getShortName());
			}
			
			iterator.remove();

			for (SenderReceiverInterface sri2 : interfaceSet) {
				List<String> de2NameList = new ArrayList<String>();
				for (DataElementPrototype dep2 : sri2.getDataElements()) {
					de2NameList.add(dep2.getShortName());
				}
				
				// Each name list must contain the other, so order and repeated names do not
				// matter. [x, y] matches [y, x], but [x, y] against [x] fails and ends the check
				// with null.
				if (!(    de1NameList.containsAll(de2NameList)
						   && de2NameList.containsAll(de1NameList))) {
					transformer.log.errorln("Incompatible connected interfaces: Interface \"" + sri.getShortName() + "\"" +
                            " and interface \"" + sri2.getShortName() + "\"" +
                            " are connected together but are incompatible.");
			        return null;
				}
			}
		}
		
		// keep only one dataElementPrototype per short name
		Set<String> depCopyNameSet = new HashSet<String>();
		// The input is a HashSet, so which of several same-named elements survives depends on
		// iteration order. For example, A.x, A.y, B.x and B.y reduce to one x and one y.
		Set<DataElementPrototype> depCopySet = new HashSet<DataElementPrototype>();
		for (DataElementPrototype dep : dataElementPrototypeSet) {
			if (!depCopyNameSet.contains(dep.getShortName())) {
				depCopySet.add(dep);
				depCopyNameSet.add(dep.getShortName());
			}
		}
		
		result = depCopySet;
		return result;
	}

	/**
	 * Returns the provided interface of the first P-side context that has a P port. Failing that,
	 * it returns the required interface of the first R-side context that has an R port and no P
	 * port, and otherwise null.
	 */
	private PortInterface getPortInterface() {
		// PPortPrototypes are checked first
		for (RtePortContext rtePortContext : getRtePPortContextList()) {
			PPortPrototype portPrototype = rtePortContext.getPPortPrototype();
			if (portPrototype != null) {
		           return portPrototype.getProvidedInterface();
		    }
	    }
		// and only then the RPortPrototypes if no PPortPrototype has been found before
	    for (RtePortContext rtePortContext : getRteRPortContextList()) {
		     RPortPrototype portPrototype = rtePortContext.getRPortPrototype();
		     if ((portPrototype != null) && (rtePortContext.getPPortPrototype() == null)) {  // test to check if the rportprototype is not used as pportprototype
                   return portPrototype.getRequiredInterface();
		     }
	    }
	    
	    return null;
	}

	/**
	 * Returns null both when no interface was resolved and when the resolved one is of another
	 * kind. For example, a client-server interface on the P side hides any sender-receiver
	 * interface on the R side.
	 */
	public SenderReceiverInterface getSenderReceiverInterface() {
		PortInterface portInterface = getPortInterface();
		if (portInterface instanceof SenderReceiverInterface) {
			return (SenderReceiverInterface) portInterface;
		} else {
			return null;
		}
	}

	public CalprmInterface getCalprmInterface() {
		PortInterface portInterface = getPortInterface();
		if (portInterface instanceof CalprmInterface) {
			return (CalprmInterface) portInterface;
		} else {
			return null;
		}
	}

	public ClientServerInterface getClientServerInterface() {
		PortInterface portInterface = getPortInterface();
		if (portInterface instanceof ClientServerInterface) {
			return (ClientServerInterface) portInterface;
		} else {
			return null;
		}
	}
	
	@Override
	public void printUsing(RtePrinter visitor) {
		visitor.print(this);
	}

	/**
	 * Joins the P-side contexts as "Component: <context> - Port: <port>" entries separated by ",
	 * ". The flag suppresses the separator before the first entry, and an empty list gives an
	 * empty string. Each P-side context here must have both a port context and a P port.
	 */
	public String getCptAndPPortNames() {
		String ports = "";
		
		boolean first = true;
		for(RtePortContext portContext : getRtePPortContextList()) {
			if(first) {
				first = false;
			}
			else {
				ports += ", ";
			}
			String shortNameContext = portContext.getPortContext().getShortName();
			String shortNamePort = portContext.getPPortPrototype().getShortName();
			
			ports += "Component: " + shortNameContext + " - " + "Port: " + shortNamePort; 
		}
		return ports;
	}
}
