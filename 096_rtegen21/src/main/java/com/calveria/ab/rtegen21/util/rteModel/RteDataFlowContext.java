/*
 * Groups the connectors of one data flow with at most one providing port context and a set of
 * requiring port contexts, and answers questions about that group. These cover whether it carries
 * client/server operations or calibration parameters, which interface it uses, and which com specs
 * and calibration elements it holds. The providing context takes precedence: requiring contexts
 * are consulted only when no provider is set. Because the requiring contexts are kept in a
 * HashSet, duplicates collapse and any first-match result depends on hash iteration order.
 */
package com.calveria.ab.rtegen21.util.rteModel;

import autosar21.swcomponent.communication.ClientComSpec;
import autosar21.swcomponent.communication.PPortComSpec;
import autosar21.swcomponent.communication.RPortComSpec;
import autosar21.swcomponent.communication.ServerComSpec;
import autosar21.swcomponent.components.PPortPrototype;
import autosar21.swcomponent.components.RPortPrototype;
import autosar21.swcomponent.composition.AssemblyConnectorPrototype;
import autosar21.swcomponent.composition.DelegationConnectorPrototype;
import autosar21.swcomponent.measurementandcalibration.characteristic.CalprmElementPrototype;
import autosar21.swcomponent.measurementandcalibration.characteristic.CalprmInterface;
import autosar21.swcomponent.portinterface.ClientServerInterface;
import autosar21.swcomponent.portinterface.PortInterface;

import com.calveria.ab.rtegen21.generator.printer.RtePrinter;
import com.calveria.ab.rtegen21.generator.transformer.Transformer;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class RteDataFlowContext extends RteAbstractObject {

	private List<AssemblyConnectorPrototype> assemblyConnectorPrototypeList = new ArrayList<AssemblyConnectorPrototype>();
	private List<DelegationConnectorPrototype> delegationConnectorPrototypeList = new ArrayList<DelegationConnectorPrototype>();
	private RtePortContext rtePPortContext;
	/**
	 * Despite its name this is a HashSet, so the order of iteration is not defined.
	 */
	private Set<RtePortContext> rteRPortContextList = new HashSet<RtePortContext>();

	public RteDataFlowContext(Transformer transformer) {
		this.transformer = transformer;
	}

	public List<AssemblyConnectorPrototype> getAssemblyConnectorPrototypeList() {
		return assemblyConnectorPrototypeList;
	}

	public void setAssemblyConnectorPrototypeList(List<AssemblyConnectorPrototype> assemblyConnectorPrototypeList) {
		this.assemblyConnectorPrototypeList = assemblyConnectorPrototypeList;
	}

	public List<DelegationConnectorPrototype> getDelegationConnectorPrototypeList() {
		return delegationConnectorPrototypeList;
	}

	public void setDelegationConnectorPrototypeList(List<DelegationConnectorPrototype> delegationConnectorPrototypeList) {
		this.delegationConnectorPrototypeList = delegationConnectorPrototypeList;
	}

	public RtePortContext getRtePPortContext() {
		return rtePPortContext;
	}

	public void setRtePPortContext(RtePortContext rteRPortContext) {
		this.rtePPortContext = rteRPortContext;
	}

	public Set<RtePortContext> getRteRPortContextList() {
		return rteRPortContextList;
	}

	public void setRteRPortContextList(Set<RtePortContext> rtePPortContextList) {
		this.rteRPortContextList = rtePPortContextList;
	}
	
	/**
	 * @return true if client and server are connected, otherwise false
	 */
	public boolean containsOperations() {
		// Provided PPort
		RtePortContext rtePPortContext = getRtePPortContext();
		// When a provider is set, the answer depends only on its interface, and requiring contexts
		// are never examined.
		if (rtePPortContext != null) {
			PPortPrototype pPortPrototype = rtePPortContext.getPPortPrototype();
			if (pPortPrototype != null && pPortPrototype.getProvidedInterface() instanceof ClientServerInterface) {
				return true;
			}

			return false;
		}

		// Internal operation
		for (RtePortContext rtePortContext : getRteRPortContextList()) {
			RPortPrototype rPortPrototype = rtePortContext.getRPortPrototype();
			if (rPortPrototype == null || !(rPortPrototype.getRequiredInterface() instanceof ClientServerInterface)) {
				return false;
			}
			if (rtePortContext.getPPortPrototype() == null) {
				// pure client port
				return true;
			}
		}
		return false;
	}

	/**
	 * @return true if the provided port has a CalprmInterface, otherwise false
	 */
	public boolean containsCalibrationParameters() {
		// Provided PPort
		RtePortContext rtePPortContext = getRtePPortContext();
		if (rtePPortContext != null) {
			PPortPrototype pPortPrototype = rtePPortContext.getPPortPrototype();
			if (pPortPrototype != null && pPortPrototype.getProvidedInterface() instanceof CalprmInterface) {
				return true;
			}

			return false;
		}

		// With no provider this is false even if the requiring ports use a CalprmInterface.
		return false;
	}

	/**
	 * Returns the provider's interface when it exists; otherwise it returns the interface of the
	 * first requiring context that has no PPortPrototype, or null if there is none.
	 */
	private PortInterface getPortInterface() {
		RtePortContext rtePPortContext = getRtePPortContext();
		if (rtePPortContext != null) {
			PPortPrototype pPortPrototype = rtePPortContext.getPPortPrototype();
			if (pPortPrototype != null) {
				return pPortPrototype.getProvidedInterface();
			}
		}

		for (RtePortContext rtePortContext : getRteRPortContextList()) {
			RPortPrototype rPortPrototype = rtePortContext.getRPortPrototype();
			if (rPortPrototype != null && rtePortContext.getPPortPrototype() == null) {
				return rPortPrototype.getRequiredInterface();
			}
		}

		return null;
	}

	public ClientServerInterface getClientServerInterface() {
		// Gives null both when no interface is found and when the interface is not client/server.
		PortInterface portInterface = getPortInterface();
		if (portInterface instanceof ClientServerInterface) {
			return (ClientServerInterface) portInterface;
		}

		return null;
	}

	public List<ServerComSpec> getServerComSpec() {
		List<ServerComSpec> serverComSpec = new ArrayList<ServerComSpec>();
		RtePortContext rtePortContext = getRtePPortContext();
		if (rtePortContext != null) {
			// Assumes the providing context has a PPortPrototype; only ServerComSpec entries are
			// kept.
			List<PPortComSpec> portComSpecList = rtePortContext.getPPortPrototype().getProvidedComSpecs();
			for (PPortComSpec portComSpec : portComSpecList) {
				if (portComSpec instanceof ServerComSpec) {
					serverComSpec.add((ServerComSpec) portComSpec);
				}
			}
		}

		return serverComSpec;
	}

	public List<ClientComSpec> getClientComSpec() {
		List<ClientComSpec> clientComSpec = new ArrayList<ClientComSpec>();
		for (RtePortContext rtePortContext : getRteRPortContextList()) {
			RPortPrototype rPortPrototype = rtePortContext.getRPortPrototype();
			List<RPortComSpec> requiredComSpecs = rPortPrototype.getRequiredComSpecs();
			// A requiring port without com specs only logs a warning and adds nothing, and
			// non-client com specs are ignored.
			if (requiredComSpecs.isEmpty()) {
				transformer.log.warningln("RPortPrototype \"" + rPortPrototype.getShortName() + "\" does not contain any requiredComSpecs");
			} else {
				for (RPortComSpec portComSpec : requiredComSpecs) {
					if (portComSpec instanceof ClientComSpec) {
						clientComSpec.add((ClientComSpec) portComSpec);
					}
				}
			}
		}

		return clientComSpec;
	}

	public Set<CalprmElementPrototype> getCalprmElementProviderSet() {
		Set<CalprmElementPrototype> calprmElementPrototypeList = new HashSet<CalprmElementPrototype>();
		RtePortContext rtePPortContext = getRtePPortContext();
		if (rtePPortContext != null) {
			// The result is empty when there is no provider or its interface is not a
			// CalprmInterface; copying into a set collapses duplicate elements.
			PortInterface portInterface = rtePPortContext.getPPortPrototype().getProvidedInterface();
			if (portInterface instanceof CalprmInterface) {
				List<CalprmElementPrototype> calprmElements = ((CalprmInterface) portInterface).getCalprmElements();
				for (CalprmElementPrototype calprmElementPrototype : calprmElements) {
					calprmElementPrototypeList.add(calprmElementPrototype);
				}
			}
		}		
		
		return calprmElementPrototypeList;
	}

	@Override
	public void printUsing(RtePrinter visitor) {
		visitor.print(this);
	}
	
	/**
	 * Describes only the providing port context, as "Component: X - Port: Y", or returns "" when
	 * none is set.
	 */
	public String getCptAndPPortNames() {
		String ports = "";
		String shortNameContext;
		String shortNamePort;
		boolean first = true;
		
		RtePortContext portContext = getRtePPortContext();
		if (portContext != null) {
			if (first) {
				first = false;
			} else {
				ports += ", ";
			}
			shortNameContext = portContext.getPortContext().getShortName();
			shortNamePort = portContext.getPPortPrototype().getShortName();
			ports += "Component: " + shortNameContext + " - Port: " + shortNamePort;
		}
		return ports;
		
	}

}
