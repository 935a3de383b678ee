/*
 * Builds display text for composition elements through the EMF-generated switch. Component
 * prototypes print as their reference name. Assembly connectors print the provider component, port
 * and interface, then an arrow to the requester component, port and interface. Delegation
 * connectors print the outer port, then an arrow to the inner port. Any missing piece becomes "?".
 * Component types go to the components print service, and the Identifiable, ARObject and ARElement
 * supertypes go to the infrastructure print service; each service is found through
 * PrintService.instance.
 */
package com.calveria.ab.common20.print;

import autosar20.genericstructure.infrastructure.ARElement;
import autosar20.genericstructure.infrastructure.ARObject;
import autosar20.genericstructure.infrastructure.Identifiable;
import autosar20.genericstructure.infrastructure.InfrastructurePackage;
import autosar20.swcomponent.components.ComponentType;
import autosar20.swcomponent.components.ComponentsPackage;
import autosar20.swcomponent.components.PPortPrototype;
import autosar20.swcomponent.components.PortPrototype;
import autosar20.swcomponent.components.RPortPrototype;
import autosar20.swcomponent.composition.AssemblyConnectorPrototype;
import autosar20.swcomponent.composition.ComponentPrototype;
import autosar20.swcomponent.composition.DelegationConnectorPrototype;
import autosar20.swcomponent.composition.util.CompositionSwitch;
import autosar20.swcomponent.portinterface.PortInterface;

import com.calveria.ab.common20.utils.IdentifiableUtil20;
import com.calveria.ab.common20.utils.PortPrototypeUtil;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

class CompositionPrintService extends CompositionSwitch<String> implements PrintService {
	
	@Override
	public String print(Object o) {
		return doSwitch((EObject) o);
	}
	
	@Override
	public String caseComponentPrototype(ComponentPrototype object) {
		return IdentifiableUtil20.getRefName(object);
	}
	
	@Override
	public String caseAssemblyConnectorPrototype(AssemblyConnectorPrototype object) {
		// A connector with a short name is prefixed by "name: ", and one without a short name gets
		// no prefix at all.
		String assemblyConnectorPrototypeName = (object.getShortName() != null?object.getShortName()+": ":"");
		// Only the first context of each instance reference is used, and an empty context list
		// gives "?". getProvider() and getRequester() are read without a null check, so both must
		// be set.
		ComponentPrototype providerComponentPrototype = object.getProvider().getContexts().isEmpty() ? null : object.getProvider().getContexts().get(0);
		String providerComponentPrototypeName = providerComponentPrototype != null ? providerComponentPrototype.getShortName() : "?";
		ComponentPrototype requesterComponentPrototype = object.getRequester().getContexts().isEmpty() ? null : object.getRequester().getContexts().get(0);
		String requesterComponentPrototypeName = requesterComponentPrototype != null ? requesterComponentPrototype.getShortName() : "?";
		String pPortPrototypeName = "?";
		String providedInterfaceName = "?";
		// The port and interface names start as "?" and are overwritten only when the port
		// prototype exists; a port without an interface keeps "?" for the interface.
		PPortPrototype pPortPrototype = object.getProvider().getPPortPrototype();
		if(pPortPrototype != null) {
			pPortPrototypeName = pPortPrototype.getShortName();
			PortInterface providedInterface = pPortPrototype.getProvidedInterface();
			providedInterfaceName = providedInterface != null ? providedInterface.getShortName() : "?";
		}
		String rPortPrototypeName = "?";
		String requiredInterfaceName = "?";
		RPortPrototype rPortPrototype = object.getRequester().getRPortPrototype();
		if(rPortPrototype != null) {
			rPortPrototypeName = rPortPrototype.getShortName();
			PortInterface requiredInterface = rPortPrototype.getRequiredInterface();
			requiredInterfaceName = requiredInterface != null ? requiredInterface.getShortName() : "?";
		}
		// For example, connector c1 from component A, port p with interface If, to component B,
		// port r with interface If, gives "c1: A-p(If) -> B-r(If)".
		return assemblyConnectorPrototypeName + providerComponentPrototypeName + "-" + pPortPrototypeName + "(" + providedInterfaceName + ") -> " + requesterComponentPrototypeName + "-" + rPortPrototypeName + "(" + requiredInterfaceName + ")";
	}
	
	@Override
	public String caseDelegationConnectorPrototype(
			DelegationConnectorPrototype object) {
		// Connector name
		String connectorName = (object.getShortName() != null?object.getShortName()+": ":"");
		// Outer port
		PortPrototype outerPort = object.getPorts().isEmpty() ? null : object.getPorts().get(0).getPortPrototype();
	    // The first port reference is taken as the outer port; if the list is empty or that entry
	    // holds no port prototype, the outer side prints as a bare "?".
	    String outerPortId = "?";
	    if(outerPort != null) {
	    	outerPortId = outerPort.getShortName() + "(" + (PortPrototypeUtil.getInterface(outerPort) == null ? "?" : PortPrototypeUtil.getInterface(outerPort).getShortName()) + ")";
	    }
	    // Inner port
	    String innerPortId = "";
	    // The second port reference is taken as the inner port, so a list with fewer than two
	    // entries leaves it unset.
	    PortPrototype innerPort = object.getPorts().size() < 2 ? null : object.getPorts().get(1).getPortPrototype();
	    if(innerPort != null) {
	    	innerPortId += innerPort.getShortName() + "(" + (PortPrototypeUtil.getInterface(innerPort) == null ? "?" : PortPrototypeUtil.getInterface(innerPort).getShortName()) + ")";
	    } else {
	    	// A missing inner port prints as "?(?)", while a missing outer port prints as a bare
	    	// "?". For example, connector d with only outer port x of interface If gives "d: x(If)
	    	// -> ?(?)".
	    	innerPortId += "?(?)";
	    }
	    // Build name : name: outer port prototype -> inner port prototype
		return connectorName + outerPortId  + " -> " + innerPortId;
	}
	
	private static String iPrint(Object o) { return PrintService.instance.print(o); }
	
	private static String iPrint(Collection<?> c) {
		StringBuffer sb = new StringBuffer();
		for (Object o : c) {
			if(sb.length() > 0) sb.append(", "); 
			sb.append(iPrint(o));
		}
		return sb.toString();
	}
	
	@Override
	public String caseIdentifiable(Identifiable o) {
		return ((InfrastructurePrintService) ((Internal) PrintService.instance).getService(
				InfrastructurePackage.eINSTANCE)).caseIdentifiable(o);
	}
	
	@Override
	public String caseARObject(ARObject o) {
		return ((InfrastructurePrintService) ((Internal) PrintService.instance).getService(
				InfrastructurePackage.eINSTANCE)).caseARObject(o);
	}
	
	@Override
	public String caseComponentType(ComponentType o) {
		// Component types go to the service registered under ComponentsPackage rather than to the
		// infrastructure service.
		return ((ComponentsPrintService) ((Internal) PrintService.instance).getService(
				ComponentsPackage.eINSTANCE)).caseComponentType(o);
	}
	
	@Override
	public String caseARElement(ARElement o) {
		return ((InfrastructurePrintService) ((Internal) PrintService.instance).getService(
				InfrastructurePackage.eINSTANCE)).caseARElement(o);
	}
	
}
