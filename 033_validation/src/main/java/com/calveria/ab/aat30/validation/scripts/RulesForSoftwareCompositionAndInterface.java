/*
 * Checks AUTOSAR 3.x software component models against conformance rules for compositions,
 * assembly and delegation connectors, port interfaces, com specs, internal behaviors and naming.
 * Each public rule method receives one model element and returns null when it passes, or the
 * message text when it fails. Many rules pass chk from the Rules base the condition that must
 * hold, together with the message to report when it does not. The rules share small helpers: sn
 * for null-tolerant short names, Explain for listing offending elements, and getPorts with
 * isProvided and isRequired for resolving the ports of a runnable's component.
 * InterfaceCompatibility compares interfaces, operations and data elements, and getAllDatatype
 * keeps a one-second per-instance cache of a resource's datatypes for the C keyword rule.
 */
package com.calveria.ab.aat30.validation.scripts;

import autosar3x.commonstructure.internalbehavior.ExclusiveArea;
import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;
import autosar3x.swcomponent.applicationattributes.SenderReceiverAnnotation;
import autosar3x.swcomponent.communication.ClientComSpec;
import autosar3x.swcomponent.communication.QueuedReceiverComSpec;
import autosar3x.swcomponent.communication.ReceiverComSpec;
import autosar3x.swcomponent.communication.SenderComSpec;
import autosar3x.swcomponent.communication.ServerComSpec;
import autosar3x.swcomponent.communication.UnqueuedReceiverComSpec;
import autosar3x.swcomponent.communication.UnqueuedSenderComSpec;
import autosar3x.swcomponent.components.AtomicSoftwareComponentType;
import autosar3x.swcomponent.components.ComponentType;
import autosar3x.swcomponent.components.PPortPrototype;
import autosar3x.swcomponent.components.PortPrototype;
import autosar3x.swcomponent.components.RPortPrototype;
import autosar3x.swcomponent.components.SensorActuatorSoftwareComponentType;
import autosar3x.swcomponent.components.ServiceComponentType;
import autosar3x.swcomponent.composition.AssemblyConnectorPrototype;
import autosar3x.swcomponent.composition.ComponentPrototype;
import autosar3x.swcomponent.composition.CompositionType;
import autosar3x.swcomponent.composition.ConnectorPrototype;
import autosar3x.swcomponent.composition.DelegationConnectorPrototype;
import autosar3x.swcomponent.composition.instanceref.AssemblyConnectorPrototypeProvider;
import autosar3x.swcomponent.composition.instanceref.AssemblyConnectorPrototypeRequester;
import autosar3x.swcomponent.composition.instanceref.DelegationConnectorPrototypeInnerPort;
import autosar3x.swcomponent.datatype.constants.PrimitiveSpecification;
import autosar3x.swcomponent.datatype.datatypes.Datatype;
import autosar3x.swcomponent.datatype.datatypes.IntegerType;
import autosar3x.swcomponent.measurementandcalibration.characteristic.CalprmInterface;
import autosar3x.swcomponent.portinterface.ArgumentPrototype;
import autosar3x.swcomponent.portinterface.ClientServerInterface;
import autosar3x.swcomponent.portinterface.DataElementPrototype;
import autosar3x.swcomponent.portinterface.OperationPrototype;
import autosar3x.swcomponent.portinterface.PortInterface;
import autosar3x.swcomponent.portinterface.SenderReceiverInterface;
import autosar3x.swcomponent.swcimplementation.SwcImplementation;
import autosar3x.swcomponent.swcinternalbehavior.InternalBehavior;
import autosar3x.swcomponent.swcinternalbehavior.RunnableEntity;
import autosar3x.swcomponent.swcinternalbehavior.dataelements.DataReadAccess;
import autosar3x.swcomponent.swcinternalbehavior.dataelements.DataReceivePoint;
import autosar3x.swcomponent.swcinternalbehavior.dataelements.DataSendPoint;
import autosar3x.swcomponent.swcinternalbehavior.dataelements.DataWriteAccess;
import autosar3x.swcomponent.swcinternalbehavior.dataelements.instanceref.DataReadAccessDataElement;
import autosar3x.swcomponent.swcinternalbehavior.dataelements.instanceref.DataReceivePointDataElement;
import autosar3x.swcomponent.swcinternalbehavior.dataelements.instanceref.DataSendPointDataElement;
import autosar3x.swcomponent.swcinternalbehavior.dataelements.instanceref.DataWriteAccessDataElement;
import autosar3x.swcomponent.swcinternalbehavior.interrunnablecommunication.InterRunnableVariable;
import autosar3x.swcomponent.swcinternalbehavior.rteevents.AsynchronousServerCallReturnsEvent;
import autosar3x.swcomponent.swcinternalbehavior.rteevents.DataReceivedEvent;
import autosar3x.swcomponent.swcinternalbehavior.rteevents.DataSendCompletedEvent;
import autosar3x.swcomponent.swcinternalbehavior.rteevents.ModeSwitchEvent;
import autosar3x.swcomponent.swcinternalbehavior.rteevents.OperationInvokedEvent;
import autosar3x.swcomponent.swcinternalbehavior.rteevents.RTEEvent;
import autosar3x.swcomponent.swcinternalbehavior.rteevents.TimingEvent;
import autosar3x.swcomponent.swcinternalbehavior.rteevents.WaitPoint;
import autosar3x.swcomponent.swcinternalbehavior.rteevents.instanceref.DataReceivedEventData;
import autosar3x.swcomponent.swcinternalbehavior.rteevents.instanceref.OperationInvokedEventOperation;
import autosar3x.swcomponent.swcinternalbehavior.servercall.ServerCallPoint;
import autosar3x.swcomponent.swcinternalbehavior.servercall.instanceref.ServerCallPointOperation;

import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.InterfaceCompatibility;
import com.calveria.ecl.pluglet.scripting.iscript.Rule;

import gautosar.ggenericstructure.ginfrastructure.GIdentifiable;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.resource.Resource;

public class RulesForSoftwareCompositionAndInterface extends Rules {

	private final static String CATEGORY = "Software component/Composition and Interfaces";
	/**
	 * Short name used to name elements in messages. A null element yields a fixed placeholder
	 * instead of a call on null, so messages can be built from references that may still be unset
	 * in a half-edited model.
	 */
	private static String sn(GIdentifiable id) {
		return id == null ? "<missing short-name>" : id.gGetShortName();
	}
	
	/**
	 * Message object handed to chk when a rule reports several elements. The text exists only
	 * through toString, which joins the label with the short names. The collection is held by
	 * reference, so the names reflect its contents at the time toString runs, not at construction.
	 */
	private static class Explain {
		private String lbl;
		private Collection<? extends Identifiable> lst;
		public Explain(String lbl, Collection<? extends Identifiable> lst) {
			this.lbl = lbl;
			this.lst = lst;
		}
		@Override
		public String toString() {
			StringBuffer sb = new StringBuffer(lbl);
			boolean first = true;
			for(Identifiable id : lst) {
				// The first name follows a single space and later names follow a comma. Worked:
				// label "L" with elements a and b gives "L a, b". An empty collection leaves just
				// the label, and a null element shows the placeholder from sn.
				sb.append(first ? " " : ", ").append(sn(id));
				first = false;
			}
			return sb.toString();
		}
	}
	
	// [SWVR0001] CompositionType shall not contain ComponentPrototype typed by its own type
	@Rule (label = "SWVR0001 - Component Prototypes in Composition Type",
			description = "{AUTOSAR_RS_Swc_Conformance.pdf} [SWVR0001] The definition of a CompositionType (e.g. CT1) shall not be allowed to contain a ComponentPrototype, typed by its own type (CT1).",
			features = "components", category = CATEGORY)
	public String SWVR0001_rule_CompositionType_noProtoOfSameType(CompositionType current) {
		// Compares each prototype's type by identity with the composition itself, so only direct
		// self-containment is caught. The first offending prototype ends the scan and is the one
		// named in the message.
		for(ComponentPrototype cp : current.getComponents()) {
			if(cp.getType() == current) {
				return sprintf("Composition Type \"%s\" contains a Component Prototype \"%s\" of its own type", getAbsoluteQualifiedName(current), sn(cp));
			}
		}
		return null;
	}

	// [SWVR0002] Two CompositionTypes shall not mutually include each other as ComponentPrototypes
	@Rule (label = "SWVR0002 - Mutual Component Prototype inclusion",
			description = "{AUTOSAR_RS_Swc_Conformance.pdf} [SWVR0002] Two Composition Types must not include each other mutually as their Component Prototypes.",
			features = "components", category = CATEGORY)
	public String SWVR0002_rule_CompositionType_noCompositionTypesInclusionMutually(CompositionType current) {

		// Looks exactly one level down. For each prototype typed by a composition, it scans that
		// composition's own prototypes for one typed by current. Worked: A contains b:B and B
		// contains a:A, so checking A finds a and reports. A chain A to B to C to A is outside
		// this two-step scan.
		for(ComponentPrototype cp : current.getComponents()) {
			CompositionType type = filter(cp.getType(), CompositionType.class);
			if(type != null) {
				for(ComponentPrototype cp2 : type.getComponents()) {
					if(cp2.getType() == current) {
						return sprintf("Mutual Component Prototypes inclusion in Composition Types \"%s\" and \"%s\"", getAbsoluteQualifiedName(current), getAbsoluteQualifiedName(cp2));
					}
				}
			}
		}
		return null;
	}

	private String SWVR0002_rule_CompositionType_noCompositionTypesInclusionMutually_with_cycle(CompositionType current) {
		// One done set is shared across all top-level prototypes, so each composition is expanded
		// at most once during the whole search. This bounds the work even when the containment
		// graph holds cycles that do not pass through current.
		Set<CompositionType> done = new HashSet<CompositionType>();
		for(ComponentPrototype cp : current.getComponents()) {
			CompositionType type = filter(cp.getType(), CompositionType.class);
			if(type != null) {
				// cp is reused to hold the prototype that closes the loop back to current, and
				// that prototype is the one named in the message.
				if((cp = find_cycle(current, type, done)) != null) {
					return sprintf("Mutual Component Prototypes inclusion in Composition Types \"%s\" and \"%s\"", getAbsoluteQualifiedName(current), getAbsoluteQualifiedName(cp));
				}
			}
		}
		return null;
	}

	/**
	 * Depth-first search from current for any prototype typed by root. A null argument comes from
	 * a prototype whose type is not a composition, and it returns at once. The done set both
	 * prevents revisits and ends recursion on cycles that never reach root.
	 */
	private ComponentPrototype find_cycle(CompositionType root, CompositionType current, Set<CompositionType> done) {
		// done.add returns false for a composition already in the set, which is what stops the
		// recursion on repeated compositions.
		if(current == null || !done.add(current)) {
			return null;
		}
		for(ComponentPrototype cp : current.getComponents()) {
			CompositionType type = filter(cp.getType(), CompositionType.class);
			// The identity test against root comes before recursing, so the prototype returned is
			// the one whose type is root. It lies inside the last composition of the discovered
			// chain.
			if(type == root) {
				return cp;
			}
			if((cp = find_cycle(root, type, done)) != null) {
				return cp;
			}
		}
		return null;
	}

	// [SWVR0003] For each connection between a P-Port and an R-Port exactly one assembly connector shall be created
	@Rule (label = "SWVR0003 - Assembly Connector",
			description = "{AUTOSAR_RS_Swc_Conformance.pdf} [SWVR0003] An Assembly Connector by definition connects one P-Port to one R-Port. For each connection between a P-Port and an R-Port exactly one assembly connector shall be created.",
			features = "connectors", category = CATEGORY)
	public String SWVR0003_rule_PPort_RPort_onlyOne_AssemblyConnector(CompositionType current) {

		// Quadratic pairwise scan over the assembly connectors of this composition. Each unordered
		// pair is visited twice, once in each order, but the first duplicate found returns, so
		// only one pair is reported.
		List<AssemblyConnectorPrototype> acps = filter(current.getConnectors(), AssemblyConnectorPrototype.class);

		for(AssemblyConnectorPrototype acp1 : acps) {
			for(AssemblyConnectorPrototype acp2 : acps) {
				boolean ok;
				// Two distinct connectors are duplicates when both ends match by identity. On the
				// provider side that means the same component prototype and the same P-port, and
				// on the requester side the same component prototype and the same R-port. A
				// connector with either end missing never matches another.
				if((ok =  acp1 != acp2)
						// provider
						&& (ok = ok && acp1.getProvider() != null && acp2.getProvider() != null
								&& acp1.getProvider().getComponentPrototype() == acp2.getProvider().getComponentPrototype()
								&& acp1.getProvider().getPPortPrototype() == acp2.getProvider().getPPortPrototype()
						)
						// requester
						&& (ok = ok && acp1.getRequester() != null && acp2.getRequester() != null
								&& acp1.getRequester().getComponentPrototype() == acp2.getRequester().getComponentPrototype()
								&& acp1.getRequester().getRPortPrototype() == acp2.getRequester().getRPortPrototype()
						)

						) {
					return sprintf("The following assembly connectors connect several times to the same ports: %s and %s",
							getAbsoluteQualifiedName(acp1), getAbsoluteQualifiedName(acp2));
				}
			}

		}
		return null;
	}
	
	// [SWVR0004] For each connection between an INNER-Port and an OUTER-Port only one DelegationConnectorPrototype shall be created
	@Rule (label = "SWVR0004 - Delegation Connector",
			description = "{AUTOSAR_RS_Swc_Conformance.pdf} [SWVR0004] A Delegation Connector is used to connect a single port of an inner Component Prototype to one of the Composition Type's ports. For each connection between an INNER-Port and an OUTER-Port only one DelegationConnectorPrototype shall be created.",
			features = "connectors", category = CATEGORY)
	public String SWVR0004_rule_INNERPort_OUTERPort_onlyOne_DelegationConnector(CompositionType current) {

		// Same pairwise scan for delegation connectors. Duplicates must share the owning
		// composition, the inner component prototype and port, and the outer port, all compared by
		// identity. A connector without an inner end matches nothing.
		List<DelegationConnectorPrototype> dcps = filter(current.getConnectors(), DelegationConnectorPrototype.class);

		for(DelegationConnectorPrototype dcp1 : dcps) {
			for(DelegationConnectorPrototype dcp2 : dcps) {
				boolean ok;
				if((ok =  dcp1 != dcp2)
						// from the same CompositionType
						&& (ok = ok && dcp1.getCompositionType() == dcp2.getCompositionType())
						// inner port
						&& (ok = ok && dcp1.getInnerPort() != null && dcp2.getInnerPort() != null
								&& dcp1.getInnerPort().getComponentPrototype() == dcp2.getInnerPort().getComponentPrototype()
								&& dcp1.getInnerPort().getPortPrototype() == dcp2.getInnerPort().getPortPrototype()
						)
						// outer port
						&& (ok = ok && dcp1.getOuterPort() == dcp2.getOuterPort())

						) {
					return sprintf("The following delegation connectors connect several times to the same ports: %s and %s",
							getAbsoluteQualifiedName(dcp1), getAbsoluteQualifiedName(dcp2));
				}
			}
		}
		return null;
	}

	// [SWVR0006] Composition Scope
	@Rule (label = "SWVR0006 - Composition Scope",
			description = "{AUTOSAR_RS_Swc_Conformance.pdf} [SWVR0006] Assembly Connectors must not exceed the scope of a composition. Delegation Connectors must be interposed if the crossing of a composition boundary is necessary. The connection of ports by means of assembly connectors must not exceed the scope of the enclosing composition. The connected ports must be ports of component prototypes that are directly aggregated by the composition, and are not ports of subcomponents further down the containment hierarchy.",
			features = {"providers", "requesters"}, category = CATEGORY)
	public String SWVR0006_rule_AssemblyConnector_PPort_RPort_atSameLevel(AssemblyConnectorPrototype acp) {
		// Passes only when both ends and both component prototypes are set and the two prototypes
		// belong to the same composition. Any missing link makes the condition false, so chk
		// reports it. The message text is built before chk runs, whether or not it is needed.
		return chk(
				acp.getProvider() != null && acp.getRequester() != null
				&& acp.getProvider().getComponentPrototype() != null && acp.getRequester().getComponentPrototype() != null
				&& acp.getProvider().getComponentPrototype().getCompositionType() == acp.getRequester().getComponentPrototype().getCompositionType(),
				sprintf("Assembly connector exceed the scope of the enclosing composition: %s", getAbsoluteQualifiedName(acp)));
	}
	private String SWVR0006_rule_AssemblyConnector_PPort_RPort_atSameLevel(CompositionType current) {
		List<AssemblyConnectorPrototype> acps = filter(current.getConnectors(), AssemblyConnectorPrototype.class);
		for(AssemblyConnectorPrototype acp : acps) {
			if(
				acp.getProvider() != null && acp.getRequester() != null
				&& acp.getProvider().getComponentPrototype() != null && acp.getRequester().getComponentPrototype() != null
				&& acp.getProvider().getComponentPrototype().getCompositionType() == acp.getRequester().getComponentPrototype().getCompositionType()
			) {
				return sprintf("The following assembly connector exceed the scope of the enclosing composition: %s", getAbsoluteQualifiedName(acp));
			}
		}
		return null;
	}

	// [SWVR0007] Direction of DelegationConnectors
	@Rule (label = "SWVR0007 - Direction of Delegation Connector",
			description = "{AUTOSAR_RS_Swc_Conformance.pdf} [SWVR0007] The direction (provided/required) of a Port outside a Composition must be identical to the direction of a Port inside the Composition if both Ports are connected via a Delegation Connector.",
			features = {"innerPort", "outerPort"}, category = CATEGORY)
	public String SWVR0007_rule_DelegationConnector_INNERPort_OUTERPort_hasSameDirection(DelegationConnectorPrototype current) {
		// Null inner or outer ends pass. Otherwise the metaclass of the inner port prototype must
		// equal that of the outer port, so a P-port delegates only to a P-port and an R-port only
		// to an R-port.
		return chk(
			current.getInnerPort() == null || current.getInnerPort().getPortPrototype() == null
				|| current.getOuterPort() == null
				|| current.getInnerPort().getPortPrototype().eClass() == current.getOuterPort().eClass(),
			"The inner and outer ports of the following delegation connectors have different directions");
	}

	// [SWVR0008] Scope of Delegation
	@Rule (label = "SWVR0008 - Scope of Delegation",
			description = "{AUTOSAR_RS_Swc_Conformance.pdf} [SWVR0008] If two Port Prototypes are connected via a Delegation Connector, the Port's components must be directly related via a Composition Type or Component Prototype relationship.",
			features = {"innerPort", "outerPort"}, category = CATEGORY)
	public String SWVR0008_rule_DelegationConnector_INNERPort_OUTERPort_directlyConnectedVia_CompositionType_ComponentPrototype_relationship(DelegationConnectorPrototype current) {
		// Unlike SWVR0007, a missing inner end, inner component prototype or outer port fails
		// here. The inner prototype must be aggregated by the connector's own composition, and the
		// outer port must be declared on that same composition type, both compared by identity.
		return chk(
			current.getInnerPort() != null && current.getInnerPort().getComponentPrototype() != null
				&& current.getInnerPort().getComponentPrototype().getCompositionType() == current.getCompositionType()
				&& current.getOuterPort() != null && current.getOuterPort().getComponentType() == current.getCompositionType(),
			"The delegation ports are not directly related via a CompositionType/ComponentPrototype relationship");
	}

	// [SWVR0009] Sender/Receiver n:1, 1:n and Client/Server connections
	/**
	 * [SWVR0009] The creation of a connection between a P-Port implementing a Client/Server Interface and an R-Port
	 * implementing a Sender/Receiver Interface (or vice versa) is illegal.
	 */
	@Rule (label = "SWVR0009 - Sender//Receiver vs. Client//Server",
			description = "{AUTOSAR_RS_Swc_Conformance.pdf} [SWVR0009] The creation of a connection between a P-Port implementing a Client/Server Interface and an R-Port implementing a Sender/Receiver Interface (or vice versa) is illegal.",
			features = {"provider", "requester"}, category = CATEGORY)
	public String SWVR0009_rule_AssemblyConnectorPrototype_PPort_and_RPort_sameInterface(AssemblyConnectorPrototype current) {
		// Each step of the provider chain tolerates null. providedInterface ends up null when the
		// provider, its P-port or the port's interface is missing, and the requester chain below
		// behaves the same way.
		AssemblyConnectorPrototypeProvider provider = current.getProvider();
		PPortPrototype portPrototype = provider == null ? null : provider.getPPortPrototype();
		PortInterface providedInterface = portPrototype == null ? null : portPrototype.getProvidedInterface();

		AssemblyConnectorPrototypeRequester requester = current.getRequester();
		RPortPrototype rPortPrototype = requester == null ? null : requester.getRPortPrototype();
		PortInterface requiredInterface = rPortPrototype == null ? null : rPortPrototype.getRequiredInterface();

		// Only three same-kind pairings pass: sender/receiver with sender/receiver, client/server
		// with client/server, and calibration with calibration. Every other combination reaches
		// the message. That includes a null interface on either side, since instanceof is false
		// for null.
		if(providedInterface instanceof SenderReceiverInterface && requiredInterface instanceof SenderReceiverInterface) {
			return null;			
		}

		if(providedInterface instanceof ClientServerInterface && requiredInterface instanceof ClientServerInterface) {
			return null;			
		}

		if(providedInterface instanceof CalprmInterface && requiredInterface instanceof CalprmInterface) {
			return null;			
		}

		return "An assembly connection between a P-Port implementing a client/server interface and a R-Port implementing a sender/receiver interface or vice versa is illegal";
	}

	@Rule (label = "SWVR0010 - Sender//Receiver n:1 or 1:n",
			description = "{AUTOSAR_RS_Swc_Conformance.pdf} [SWVR0010] The n:1 case is only permitted if the communication is concerned with data with event semantics, meaning the DataElementPrototypes with their isQueued attribute set to true.",
			features = {"requester", "outerPort"}, category = CATEGORY)
	public String SWVR0010_rule_n_1_sender_receiver_allowed_with_isQueued(ConnectorPrototype current) {
		// Dispatches on the runtime connector kind to the two private overloads below. A connector
		// of any other kind passes.
		if(current instanceof AssemblyConnectorPrototype) {
			return SWVR0010_rule_n_1_sender_receiver_allowed_with_isQueued((AssemblyConnectorPrototype)current);
		}
		if(current instanceof DelegationConnectorPrototype) {
			return SWVR0010_rule_n_1_sender_receiver_allowed_with_isQueued((DelegationConnectorPrototype)current);
		}
		return null;
	}
	private String SWVR0010_rule_n_1_sender_receiver_allowed_with_isQueued(DelegationConnectorPrototype current) {
		// Only an outer P-port is examined, so a delegation whose outer port is an R-port, or is
		// missing, passes this rule.
		PPortPrototype outerPort = filter(current.getOuterPort(), PPortPrototype.class);
		if(outerPort != null && isUsed(outerPort, current, new HashSet<DelegationConnectorPrototype>())) {
			// An outer port whose interface is not sender/receiver passes. For each data element
			// whose isQueued is unset or false, the loop looks for another delegation connector in
			// the same composition on the same outer port. Finding one returns the message at
			// once; otherwise the next element repeats the same scan.
			SenderReceiverInterface sri = filter(outerPort.getProvidedInterface(), SenderReceiverInterface.class);
			if(sri != null) {
				for(DataElementPrototype dep : sri.getDataElements()) {
					if(dep.getIsQueued() == null || Boolean.FALSE.equals(dep.getIsQueued())) {
						// Without an owning composition there are no sibling connectors to compare
						// against, so the element is skipped rather than failed.
						if(current.getCompositionType() == null) {
							continue;
						}
						for(DelegationConnectorPrototype other : filter(current.getCompositionType().getConnectors(), DelegationConnectorPrototype.class)) {
							if(other != current && other.getOuterPort() == outerPort) {
								//the actual validation rule
								return "The following port is receiving multiple connectors. It should have an interface with the \"isQueued\" attribute of all DataElementPrototypes set to true: " + sn(outerPort);
							}
						}
					}
				}
			}
		}
		return null;
	}
	
	private boolean isUsed(PortPrototype port, DelegationConnectorPrototype current, Set<DelegationConnectorPrototype> done) {
		return true;
	}
	
	
	private Collection<ConnectorPrototype> getConnectedConnectors(PortPrototype pp) {
		Map<PortPrototype, Collection<ConnectorPrototype>> map = connectors.get();
		if(map == null) {
			connectors = new SoftReference<Map<PortPrototype,Collection<ConnectorPrototype>>>(map = new HashMap<PortPrototype, Collection<ConnectorPrototype>>());
		}
		long time = System.currentTimeMillis();
		if(time > timeout) {
			map.clear();
			for(AssemblyConnectorPrototype acp : ARPackageUtil.getAllElements(pp, AssemblyConnectorPrototype.class)) {
				if(acp.getRequester() != null) {
					updateConnectors(map, acp.getRequester().getRPortPrototype(), acp);
				}
				if(acp.getProvider() != null) {
					updateConnectors(map, acp.getProvider().getPPortPrototype(), acp);
				}
			}
			for(DelegationConnectorPrototype dcp : ARPackageUtil.getAllElements(pp, DelegationConnectorPrototype.class)) {
				updateConnectors(map, dcp.getOuterPort(), dcp);
				if(dcp.getInnerPort() != null) {
					updateConnectors(map, dcp.getInnerPort().getPortPrototype(), dcp);
				}
			}
			time = System.currentTimeMillis();
		}
		timeout = time + 1000;
		Collection<ConnectorPrototype> list = map.get(pp);
		if(list == null) {
			list = Collections.emptyList();
		}
		return list;
	}
	private void updateConnectors(Map<PortPrototype, Collection<ConnectorPrototype>> map, PortPrototype pp, ConnectorPrototype conn) {
		if(pp != null) {
			Collection<ConnectorPrototype> collection = map.get(pp);
			if(collection == null) {
				map.put(pp, collection = new HashSet<ConnectorPrototype>());
			}
			collection.add(conn);
		}
	}
	private long timeout = Long.MIN_VALUE;
	private SoftReference<Map<PortPrototype, Collection<ConnectorPrototype>>> connectors = new SoftReference<Map<PortPrototype,Collection<ConnectorPrototype>>>(new HashMap<PortPrototype, Collection<ConnectorPrototype>>());

	
	private String SWVR0010_rule_n_1_sender_receiver_allowed_with_isQueued(AssemblyConnectorPrototype current) {
		// In the assembly case the requester R-port is the receiving end being checked. A missing
		// requester or R-port passes.
		if(current.getRequester() == null) {
			return null;
		}
		if(current.getRequester().getRPortPrototype() == null) {
			return null;
		}
		// For each data element of the R-port's sender/receiver interface whose isQueued is unset
		// or false, the loop looks for another assembly connector in the same composition ending
		// at the same R-port of the same component prototype. Worked: connectors c1 and c2 both
		// end at comp.r and a non-queued element exists, so checking c1 finds c2 and returns the
		// message.
		if(current.getRequester().getRPortPrototype().getRequiredInterface() instanceof SenderReceiverInterface) {
			SenderReceiverInterface sri = (SenderReceiverInterface)current.getRequester().getRPortPrototype().getRequiredInterface();
			for(DataElementPrototype dep : sri.getDataElements()) {
				if(dep.getIsQueued() == null || Boolean.FALSE.equals(dep.getIsQueued())) {
					if(current.getCompositionType() == null) {
						continue;
					}
					// Other connectors are matched on both the R-port and the component prototype.
					// Two instances of one component type share R-port objects, so comparing the
					// port alone would confuse them.
					for(AssemblyConnectorPrototype other : filter(current.getCompositionType().getConnectors(), AssemblyConnectorPrototype.class)) {
						if(other != current) {
							if(other.getRequester() != null) {
								if(other.getRequester().getRPortPrototype() == current.getRequester().getRPortPrototype()
										&& current.getRequester().getComponentPrototype() == other.getRequester().getComponentPrototype()) {
									//the actual validation rule
									return "The following port is receiving multiple connectors. It should have an interface with the \"isQueued\" attribute of all DataElementPrototypes set to true: " + sn(current.getRequester().getRPortPrototype());
								}
							}
						}
					}
				}
			}
		}
		return null;
	}
	
	/**
	 * Composition-wide form of the n:1 check. Both finders append entries shaped "port in owner"
	 * to one shared buffer, and an empty buffer after both calls means no port qualified.
	 */
	private String SWVR0010_rule_n_1_sender_receiver_allowed_with_isQueued(CompositionType current) {
		StringBuffer sb = new StringBuffer();
		find_SWVR0010_n_1_on_RequiredPort(current, sb);
		find_SWVR0010_n_1_on_ProvidedPort(current, sb);
		if(sb.length() == 0) {
			return null;
		}
		return new StringBuilder()
			.append("Following ports receiving multiple connectors should have an interface with the \"isQueued\" attribute of DataElementPrototypes set to true: ")
			.append(sb.toString())
			.toString();
	}
	/**
	 * Pair of component prototype and port that identifies one port instance. equals compares both
	 * members with eq and hashCode combines them, so tuples built from the same two elements
	 * collapse to a single map key.
	 */
	private class Tuple {
		final ComponentPrototype componentPrototype;
		final PortPrototype portPrototype;
		public Tuple(ComponentPrototype componentPrototype, PortPrototype portPrototype) {
			super();
			this.componentPrototype = componentPrototype;
			this.portPrototype = portPrototype;
		}
		@Override
		public boolean equals(Object obj) {
			if(obj instanceof Tuple) {
				Tuple other = (Tuple)obj;
				if(eq(componentPrototype, other.componentPrototype)
					&& eq(portPrototype, other.portPrototype)) {
					return true;					
				}
				return false;
			}
			return false;
		}
		@Override
		public int hashCode() {
			return hash(componentPrototype, portPrototype);
		}
		/**
		 * Same formula as java.util.Arrays.hashCode: start at 1, then multiply by 31 and add each
		 * member's hash, using 0 for null. Worked: two null members give 31*(31*1+0)+0 = 961.
		 */
		private int hash(Object... objs) {
			int hashCode = 1;
			for(Object o : objs) {
				hashCode = 31 * hashCode + (o == null ? 0 : o.hashCode());
			}
			return hashCode;
		}
	}
	/**
	 * Multimap from a key to the list of tuples added for it. add creates the list on first use.
	 * Repeated values are kept, so the list size counts connectors rather than distinct partners.
	 */
	private static class MappedTuples <E> extends HashMap<E, List<Tuple>> {
		private static final long serialVersionUID = 1L;
		void add(E key, Tuple value) {
			List<Tuple> list = get(key);
			if(list == null) {
				put(key, list = new ArrayList<Tuple>());
			}
			list.add(value);
		}
	}
	private void find_SWVR0010_n_1_on_RequiredPort(CompositionType current, StringBuffer sb) {
		// Keys are receiving port instances, each a component prototype with its R-port, and
		// values are their sources. Every assembly connector with both ends adds its provider
		// instance under its requester instance.
		MappedTuples<Tuple> map = new MappedTuples<RulesForSoftwareCompositionAndInterface.Tuple>();
		for(AssemblyConnectorPrototype acp : filter(current.getConnectors(), AssemblyConnectorPrototype.class)) {
			AssemblyConnectorPrototypeRequester requester = acp.getRequester();
			if(requester == null) {
				continue;
			}
			AssemblyConnectorPrototypeProvider provider = acp.getProvider();
			if(provider == null) {
				continue;
			}
			map.add(new Tuple(requester.getComponentPrototype(), requester.getRPortPrototype()), new Tuple(provider.getComponentPrototype(), provider.getPPortPrototype()));
		}
		// A delegation connector whose inner port is an R-port adds the outer port as a source
		// with a null component prototype. Worked: comp.r fed by one assembly connector and one
		// delegation connector maps to a list of size 2 and is examined below.
		for(DelegationConnectorPrototype dcp : filter(current.getConnectors(), DelegationConnectorPrototype.class)) {
			DelegationConnectorPrototypeInnerPort innerPort = dcp.getInnerPort();
			if(innerPort == null
				|| !(innerPort.getPortPrototype() instanceof RPortPrototype)) {
				continue;
			}
			map.add(new Tuple(innerPort.getComponentPrototype(), innerPort.getPortPrototype()), new Tuple(null, dcp.getOuterPort()));
		}
		// examine the content of the map
		for(Map.Entry<Tuple, List<Tuple>> me : map.entrySet()) {
			// Only keys with more than one source matter. The break after the first non-queued
			// element lists each port once, formatted as "r in comp".
			if(me.getValue().size() > 1) {
				if(me.getKey().portPrototype instanceof RPortPrototype) {
					SenderReceiverInterface sri = filter(((RPortPrototype)(me.getKey().portPrototype)).getRequiredInterface(), SenderReceiverInterface.class);
					if(sri != null) {
						for(DataElementPrototype dep : sri.getDataElements()) {
							if(dep.getIsQueued() == null || !dep.getIsQueued()) {
								if(sb.length() > 0) {
									sb.append(", ");
								}
								sb.append(sn(me.getKey().portPrototype))
									.append(" in ")
									.append(sn(me.getKey().componentPrototype));
								break;
							}
						}
					}
				}
			}
		}
		
	}
	private void find_SWVR0010_n_1_on_ProvidedPort(CompositionType current, StringBuffer sb) {
		// Keys are outer ports and values are the inner P-port instances delegated to them. An
		// outer sender/receiver P-port backed by more than one inner P-port, with any non-queued
		// element, is listed as "port in composition".
		MappedTuples<PortPrototype> map = new MappedTuples<PortPrototype>();
		for(DelegationConnectorPrototype dcp : filter(current.getConnectors(), DelegationConnectorPrototype.class)) {
			DelegationConnectorPrototypeInnerPort innerPort = dcp.getInnerPort();
			if(innerPort == null || !(innerPort.getPortPrototype() instanceof PPortPrototype)) {
				continue;
			}
			map.add(dcp.getOuterPort(), new Tuple(innerPort.getComponentPrototype(), innerPort.getPortPrototype()));
		}
		for(Map.Entry<PortPrototype, List<Tuple>> me : map.entrySet()) {
			if(me.getValue().size() > 1 && me.getKey() instanceof PPortPrototype) {
				SenderReceiverInterface sri = filter(((PPortPrototype)(me.getKey())).getProvidedInterface(), SenderReceiverInterface.class);
				if(sri != null) {
					for(DataElementPrototype dep : sri.getDataElements()) {
						if(dep.getIsQueued() == null || !dep.getIsQueued()) {
							if(sb.length() > 0) {
								sb.append(", ");
							}
							sb.append(sn(me.getKey())).append(" in ").append(sn(current));
							break;
						}
					}
				}
			}
		}
	}

	// [SWVR0011] Client/Server n:1, 1:n
	@Rule (label = "SWVR0011 - Client//Server n:1",
			description = "{AUTOSAR_RS_Swc_Conformance.pdf} [SWVR0011] A single Client/Server R-Port must not be connected to more than one Client/Server P-Port. (The P-Port, on the other hand, could legally be connected to multiple R-Ports.)",
			features = "connectors", category = CATEGORY)
	public String SWVR0011_rule_n_1_client_server_not_allowed(CompositionType current) {
		// Four independent scans over the composition's connectors feed one buffer, and each entry
		// starts with ", ". The final message drops the first character of the buffer. Worked:
		// entries ", c1/p" and ", a/r" give ", c1/p, a/r", and the message ends "P-port: c1/p,
		// a/r".
		StringBuffer sb = new StringBuffer();
		List<DelegationConnectorPrototype> DCPs = filter(current.getConnectors(), DelegationConnectorPrototype.class);
		// Outer client/server P-port delegated several times: DCP(A, O) + DCP(B, O)
		boolean composition_DCPs_empty = true;
		// The labelled continue moves to the next dcp1 after its first match, so each connector is
		// listed at most once. Both connectors of a matching pair still appear, since each is
		// visited as dcp1 in turn.
		l1: for(DelegationConnectorPrototype dcp1 : DCPs) {
			if(dcp1.getOuterPort() instanceof PPortPrototype && ((PPortPrototype)dcp1.getOuterPort()).getProvidedInterface() instanceof ClientServerInterface) {
				for(DelegationConnectorPrototype dcp2 : DCPs) {
					if(dcp2 != dcp1 && eq(dcp2.getOuterPort(), dcp1.getOuterPort()) && eq(dcp2.getCompositionType(), dcp1.getCompositionType())) {
						//the actual validation rule
						composition_DCPs_empty = false;
						sb.append(", ")
							.append(sn(dcp1)).append('/')
							.append(sn(dcp1.getOuterPort()));
						continue l1;
					}
				}
			}
		}
		// Inner port delegated to several outer client/server R-ports: DCP(x, A) + DCP(x, B)
		boolean component_DCPs_empty = true;
		l2: for(DelegationConnectorPrototype dcp1 : DCPs) {
			// Second scan. dcp1 delegates to an outer client/server R-port, and some other
			// connector shares its inner port and inner component prototype. The entry names that
			// inner port instance. The outer port kind of dcp2 is not checked.
			if(dcp1.getOuterPort() instanceof RPortPrototype && ((RPortPrototype)dcp1.getOuterPort()).getRequiredInterface() instanceof ClientServerInterface) {
				for(DelegationConnectorPrototype dcp2 : DCPs) {
					if(dcp2 != dcp1 && dcp2.getInnerPort() != null && dcp1.getInnerPort() != null
							&& eq(dcp2.getInnerPort().getPortPrototype(), dcp1.getInnerPort().getPortPrototype())
							&& eq(dcp2.getInnerPort().getComponentPrototype(), dcp1.getInnerPort().getComponentPrototype())
							) {
						//the actual validation rule
						component_DCPs_empty = false;
						sb.append(", ")
							.append(sn(dcp1.getInnerPort().getComponentPrototype())).append('/')
							.append(sn(dcp1.getInnerPort().getPortPrototype()));
						continue l2;
					}
				}
			}
		}
		// R-port connected by several assembly connectors: ACP(C.R, P1) + ACP(C.R, P2)
		List<AssemblyConnectorPrototype> ACPs = filter(current.getConnectors(), AssemblyConnectorPrototype.class);
		boolean rACPs_empty = true;
		// Third scan: two assembly connectors end at the same client/server R-port of the same
		// component prototype. acp2 needs only a requester, because matching acp1's R-port already
		// gives it a client/server interface.
		l3: for(AssemblyConnectorPrototype acp1 : ACPs) {
			if(acp1.getRequester() != null && acp1.getRequester().getRPortPrototype() != null && acp1.getRequester().getRPortPrototype().getRequiredInterface() instanceof ClientServerInterface) {
				for(AssemblyConnectorPrototype acp2 : ACPs) {
					if(acp1 != acp2
							&& acp2.getRequester() != null
							&& eq(acp1.getRequester().getRPortPrototype(), acp2.getRequester().getRPortPrototype())
							&& eq(acp1.getRequester().getComponentPrototype(), acp2.getRequester().getComponentPrototype())
							) {
						//the actual validation rule
						rACPs_empty = false;
						sb.append(", ")
							.append(sn(acp1.getRequester().getComponentPrototype())).append('/')
							.append(sn(acp1.getRequester().getRPortPrototype()));
						continue l3;
					}
				}
			}
		}
		// R-port connected by both an assembly and a delegation connector: ACP(C.R, P1) + DCP(S.R, C.R)
		boolean mix_ACPs_DCPs_empty = true;
		// Fourth scan: an R-port instance that is both the requester of an assembly connector and
		// the inner port of a delegation connector. It counts only when the port's component type
		// is atomic.
		l4: for(AssemblyConnectorPrototype acp : ACPs) {
			if(acp.getRequester() != null && acp.getRequester().getRPortPrototype() != null && acp.getRequester().getRPortPrototype().getRequiredInterface() instanceof ClientServerInterface) {
				for(DelegationConnectorPrototype dcp : DCPs) {
					if(dcp.getInnerPort() != null
							&& eq(dcp.getInnerPort().getPortPrototype(), acp.getRequester().getRPortPrototype())
							&& eq(dcp.getInnerPort().getComponentPrototype(), acp.getRequester().getComponentPrototype())
							// only if the R-Port is inside an AtomicSoftwareComponentType
							&& acp.getRequester().getRPortPrototype().getComponentType() instanceof AtomicSoftwareComponentType
							) {
						//the actual validation rule
						mix_ACPs_DCPs_empty = false;
						sb.append(", ")
							.append(sn(acp.getRequester().getComponentPrototype())).append('/')
							.append(sn(acp.getRequester().getRPortPrototype()));
						continue l4;
					}
				}
			}
		}
		// Passes only when all four flags stayed true. Entries from several scans can name the
		// same port instance more than once.
		return chk(mix_ACPs_DCPs_empty && rACPs_empty && composition_DCPs_empty && component_DCPs_empty,
				new StringBuilder()
					.append("The following client/server R-ports are connected to more than one P-port:")
					.append(sb.length() > 0 ? sb.substring(1) : "")
					.toString());
	}

	// [SWVR0021] Compatibility of a P-Port and an R-Port in a DelegationConnector
	@Rule (label = "SWVR0021 - Interface compatibility for Delegation Connectors",
			description = "{AUTOSAR_RS_Swc_Conformance.pdf} [SWVR0021] A DelegationConnectorPrototype must connect an INNER-Port and an OUTER-Port with compatible interfaces. \nIf the two ports do not refer to the same interface then they must refer to completely equivalent interfaces: \nbased on the type of the interface all the compatibility rules mentioned for sender/receiver interfaces or client/server interfaces must apply. \nThe data elements and the number of data elements in the two interfaces must be exactly the same.",
			features = {"innerPort", "outerPort"}, category = CATEGORY)
	public String SWVR0021_rule_DelegationConnectorPrototype_InnerPort_OuterPort_compatible(DelegationConnectorPrototype current) {
		// The inner port must have the same direction as the outer port. For P-ports the outer
		// interface is passed first and the inner one second; for R-ports the inner interface
		// comes first. In both cases the providing side goes first, as in SWVR0085.
		if(current.getOuterPort() instanceof PPortPrototype) {
			return chk(current.getInnerPort() != null && current.getInnerPort().getPortPrototype() instanceof PPortPrototype
					&& InterfaceCompatibility.compatibleProvidedRequiredInterfaces(((PPortPrototype)(current.getOuterPort())).getProvidedInterface(), ((PPortPrototype)(current.getInnerPort().getPortPrototype())).getProvidedInterface()),
					"The INNER-Port and OUTER-Port of this DelegationConnectorPrototype are not compatible");
		}
		if(current.getOuterPort() instanceof RPortPrototype) {
			return chk(current.getInnerPort() != null && current.getInnerPort().getPortPrototype() instanceof RPortPrototype
					&& InterfaceCompatibility.compatibleProvidedRequiredInterfaces(((RPortPrototype)(current.getInnerPort().getPortPrototype())).getRequiredInterface(), ((RPortPrototype)(current.getOuterPort())).getRequiredInterface()),
					"The INNER-Port and OUTER-Port of this DelegationConnectorPrototype are not compatible");
		}
		// An outer port that is neither a P-port nor an R-port, including a null one, passes.
		return null;
	}

	// [SWVR0022] Service port attribute of a service port typed by a service interface.
	public String SWVR0022_rule_Service_attribute_of_a_Port_Interface(PortPrototype current) {
		ComponentType type = current.getComponentType();
		boolean valid = type instanceof ServiceComponentType || type instanceof CalprmInterface || type instanceof SensorActuatorSoftwareComponentType;
		if(!valid) {
			return null;
		}
		PortInterface pi = null; 
		if(current instanceof PPortPrototype) {
			pi = ((PPortPrototype)current).getProvidedInterface();
		}
		if(current instanceof RPortPrototype) {
			pi = ((RPortPrototype)current).getRequiredInterface();
		}
		if(pi != null && Boolean.TRUE.equals(pi.getIsService())) {
			return "This PortPrototype does defined a standardized BSW interface without having isService set to true.";
		}
		return null;
	}

	// [SWVR0027] ReceiverComSpec and DataElement
	@Rule (label = "SWVR0027 - Receiver Com Spec",
			description = "{AUTOSAR_RS_Swc_Conformance.pdf} [SWVR0027] A ReceiverComSpec of a RPortPrototype must reference a DataElementPrototype\nthat belongs to the SenderReceiverInterface of the containing RPortPrototype.",
			features = "dataElement", category = CATEGORY)
	public String SWVR0027_rule_ReceiverComSpec_only_reference_DataElementPrototype_belong_same_SenderReceiverInterface(ReceiverComSpec current) {
		// A missing R-port, a missing data element or a non-sender/receiver interface passes.
		// Otherwise the element must appear in that interface's own data element list, tested with
		// the list's contains.
		return chk(
			current.getRPortPrototype() == null || current.getDataElement() == null || !(current.getRPortPrototype().getRequiredInterface() instanceof SenderReceiverInterface)
			|| ((SenderReceiverInterface)(current.getRPortPrototype().getRequiredInterface())).getDataElements().contains(current.getDataElement()),
			"This ReceiverComSpec does not reference any DataElementPrototype that belongs to the SenderReceiverInterface of its RPortPrototype");
	}

	// [SWVR0028] SenderComSpec and DataElement
	@Rule (label = "SWVR0028 - Sender Com Spec",
			description = "{AUTOSAR_RS_Swc_Conformance.pdf} [SWVR0028] A SenderComSpec of a ComponentPrototype must reference a DataElementPrototype that belongs to the SenderReceiverInterface instantiated by a PPortPrototype of that ComponentPrototype.",
			features = "dataElement", category = CATEGORY)
	public String SWVR0028_rule_SenderComSpec_only_reference_DataElementPrototype_belong_same_SenderReceiverInterface(SenderComSpec current) {
		// Mirror of SWVR0027 on the sending side. The data element must be in the data element
		// list of the P-port's provided sender/receiver interface, and missing links pass.
		return chk(
			current.getPPortPrototype() == null || current.getDataElement() == null || !(current.getPPortPrototype().getProvidedInterface() instanceof SenderReceiverInterface)
			|| ((SenderReceiverInterface)(current.getPPortPrototype().getProvidedInterface())).getDataElements().contains(current.getDataElement()),
			"This SenderComSpec does not reference any DataElementPrototype that belongs to the SenderReceiverInterface of the containing PPortPrototype");
	}

	// [SWVR0029] ClientComSpec and OperationPrototype
	@Rule (label = "SWVR0029 - Client Com Spec",
			description = "{AUTOSAR_RS_Swc_Conformance.pdf} [SWVR0029] The ClientComSpec of a RPortPrototype must reference an OperationPrototype\nthat belongs to the ClientServerInterface of its  RPortPrototype.",
			features = "operation", category = CATEGORY)
	public String SWVR0029_rule_ClientComSpec_only_reference_OperationPrototype_belong_same_ClientServerInterface(ClientComSpec current) {
		// A missing operation or R-port, or an interface that is not client/server, passes.
		// Otherwise the operation must be one of the operations of the required interface.
		return chk(
			current.getOperation() == null || current.getRPortPrototype() == null || !(current.getRPortPrototype().getRequiredInterface() instanceof ClientServerInterface)
			|| ((ClientServerInterface)(current.getRPortPrototype().getRequiredInterface())).getOperations().contains(current.getOperation()),
			"This ClientComSpec does not reference any OperationPrototype that belongs to a ClientServerInterface of its RPortPrototype");
	}

	// [SWVR0030] ServerComSpec and OperationPrototype
	@Rule (label = "SWVR0030 - Server Com Spec",
			description = "{AUTOSAR_RS_Swc_Conformance.pdf} [SWVR0030] A ServerComSpec of a PPortPrototype must reference an OperationPrototype\nthat belongs to the ClientServerInterface of its PPortPrototype.",
			features = "operation", category = CATEGORY)
	public String SWVR0030_rule_ServerComSpec_only_reference_OperationPrototype_belong_same_ClientServerInterface(ServerComSpec current) {
		// Server side of SWVR0029, resolved through the P-port's provided client/server interface.
		// Missing links pass.
		return chk(
			current.getPPortPrototype() == null || current.getOperation() == null || !(current.getPPortPrototype().getProvidedInterface() instanceof ClientServerInterface)
			|| ((ClientServerInterface)(current.getPPortPrototype().getProvidedInterface())).getOperations().contains(current.getOperation()),
			"This ClientComSpec does not reference any OperationPrototype that belongs to a ClientServerInterface of its RPortPrototype");
	}

	// [SWVR0031] The data type of an initial value shall match the type of the DataElementPrototype
	@Rule (label = "SWVR0031 - Assignment of initial values (UnqueuedSenderComSpec)",
			description = "{AUTOSAR_RS_Swc_Conformance.pdf} [SWVR0031] The data type of an initial value referenced by a DataSenderComSpec or a DataReceiverComSpec shall be the same as the corresponding DataElementPrototype reference by the same DataSenderComSpec or DataReceiverComSpec.",
			features = "initValues", category = CATEGORY)
	public String SWVR0031_rule_initial_value_DataSenderComSpec_same_with_DataElementPrototype(UnqueuedSenderComSpec current) {
		// A com spec without an initial value passes. Once one is set, a data element must be set
		// as well, and its type must equal the initial value's type under eq.
		return chk(
				current.getInitValue() == null || current.getDataElement() != null && eq(current.getInitValue().getType(), current.getDataElement().getType()),
				"The data type of the initial value referenced by this UnqueuedSenderComSpec is not the same as the type of the DataElementPrototype referenced by this UnqueuedSenderComSpec");
		}
	@Rule (label = "SWVR0031 - Assignment of initial values (UnqueuedReceiverComSpec)",
			description = "{AUTOSAR_RS_Swc_Conformance.pdf} [SWVR0031] The data type of an initial value referenced by a DataSenderComSpec or a DataReceiverComSpec shall be the same as the corresponding DataElementPrototype reference by the same DataSenderComSpec or DataReceiverComSpec.",
			features = "initValues", category = CATEGORY)
	public String SWVR0031_rule_initial_value_DataSenderComSpec_same_with_DataElementPrototype(UnqueuedReceiverComSpec current) {
		// Same check for the receiving com spec: no initial value passes, and an initial value
		// without a data element fails.
		return chk(
				current.getInitValue() == null || current.getDataElement() != null && current.getDataElement() != null && eq(current.getInitValue().getType(), current.getDataElement().getType()),
				"The data type of the initial value referenced by this UnqueuedReceiverComSpec is not the same as the type of the DataElementPrototype referenced by this UnqueuedSenderComSpec");
	}
	
	// [SWVR0033] Handling of mode switch interfaces
	@Rule (label = "SWVR0033 - Mode Switch Interfaces",
			description = "{AUTOSAR_RS_Swc_Conformance.pdf} [SWVR0033] Mode switch interfaces can be recognized by the fact that they are sender/receiver interfaces and contain exactly one DataElementPrototype named ModeIndex. In this case the following restrictions apply: The ModeIndex shall have is isQueued = true; Shall be of type ModeIndexType. The ModeIndexType shall be a globally defined PrimitiveTypeWithSemantics. The type of ModeIndexType shall be UInt8.",
			category = CATEGORY)
	public String SWVR0033_rule_ModeSwitchInterface_constraint(SenderReceiverInterface current) {
		// Only interfaces with exactly one data element can be mode switch interfaces. Any other
		// count, zero included, passes.
		if(current.getDataElements().size() != 1) {
			return null;
		}
		DataElementPrototype dep = current.getDataElements().get(0);
		// type is null unless the element's type is an IntegerType, and a null type then fails the
		// ModeIndex branch.
		IntegerType type = filter(dep.getType(), IntegerType.class);
		// An element not named ModeIndex passes. Otherwise it must be explicitly queued and typed
		// by an IntegerType named ModeIndexType. Both limits, after trimming, must be exactly the
		// text "0" and "255". The comparison is textual, so " 255 " matches but "00" or "0x00"
		// does not.
		return chk(
			!eq(sn(dep), "ModeIndex")
			|| (dep.getIsQueued() != null && dep.getIsQueued()
				&& type != null && eq(sn(type), "ModeIndexType")
				&& type.getLowerLimit() != null
				&& type.getUpperLimit() != null
				&& eq(trim(type.getLowerLimit().getValue()), "0")
				&& eq(trim(type.getUpperLimit().getValue()), "255") // UInt8 range
				),
			"Invalid mode switch interface");
	}
	/**
	 * Trims only non-null text, so a missing limit value compares as null instead of throwing.
	 */
	private String trim(String s) {
		return s == null ? null : s.trim();
	}

	// [SWVR0035] Same type attribute in an assembly
	/**
	 * [SWVR0035] The SenderReceiverAnnotation of an RPortPrototype and that of a PPortProtoype to be connected must
	 * have matching raw/filtered processingType attributes.
	 */
	@Rule (label = "SWVR0035 - SenderReceiverAnnotation and its raw//filtered processing type attribute",
			description = "{AUTOSAR_RS_Swc_Conformance.pdf} [SWVR0035] The SenderReceiverAnnotation of an RPortPrototype and that of a PPortProtoype to be connected must have matching raw/filtered processingType attributes.",
			features = {"provider", "requester"}, category = CATEGORY)
	public String SWVR0035_rule_SenderReceiverAnnotation_have_matching_raw_filtered_RPort_PPort(AssemblyConnectorPrototype current) {
		// Every provider annotation is paired with every requester annotation. Pairs whose data
		// elements are compatible must agree on processing kind, compared by identity. The first
		// disagreeing pair returns the message, and missing ends or ports pass.
		if(	current.getProvider() != null && current.getRequester() != null
				&& current.getProvider().getPPortPrototype() != null && current.getRequester().getRPortPrototype() != null) {
			for(SenderReceiverAnnotation pa : current.getProvider().getPPortPrototype().getSenderReceiverAnnotations()) {
				for(SenderReceiverAnnotation ra : current.getRequester().getRPortPrototype().getSenderReceiverAnnotations()) {
					if(InterfaceCompatibility.compatible(pa.getDataElement(), ra.getDataElement())
						&& pa.getProcessingKind() != ra.getProcessingKind()) {
						return "In the AssemblyConnectorPrototype, SenderReceiverAnnotations of RPortPrototype and PPortPrototype have some mis-matching raw/filtered processingType attribute(s).";
					}
				}
			}
		}
		return null;
	}

	// [SWVR0068] SenderReceiverInterface contains at least one data element or mode group
	@Rule (label = "SWVR0068 - Sender//Receiver Interface containment",
			description = "{AUTOSAR_RS_Swc_Conformance.pdf} [SWVR0068] A SenderReceiverInterface must contain at least one data element or mode group",
			features = {"dataElements", "modeGroups"}, category = CATEGORY)
	public String SWVR0068_rule_SenderReceiverInterface_contain_at_least_one_DataElement_ModeGroup(SenderReceiverInterface current) {
		// Adds the counts of data elements and mode groups; a total of zero means an empty
		// interface.
		return chk(
			current.getDataElements().size() + current.getModeGroups().size() > 0,
			"This SenderReceiverInterface contains no data element or mode group");
	}

	public String SWVR0069b_rule_SenderReceiverConnectorComSpecs_constraints(AssemblyConnectorPrototype current) {
		return null;
	}

	// [SWVR0073] Association between Data Receiver Com Spec and Data Element Prototype
	@Rule (label = "SWVR0073 - Association between Data Receiver Com Spec and Data Element Prototype",
			description = "{AUTOSAR_RS_Swc_Conformance.pdf} [SWVR0073] An UnqueuedReceiverComSpec must only be associated with a DataElementProtoype with its attribute isQueued is set to false.",
			features = "dataElement", category = CATEGORY)
	public String SWVR0073_rule_DataReceiverComSpec_only_associate_DataElementPrototype_not_isQueued(UnqueuedReceiverComSpec current) {
		// A data element whose isQueued is null fails here, because only an explicit false passes.
		// A QueuedReceiverComSpec (an UnqueuedReceiverComSpec in this metamodel) is SWVR0074's.
		return chk(
			current.getDataElement() == null
			|| current instanceof QueuedReceiverComSpec
			|| Boolean.FALSE.equals(current.getDataElement().getIsQueued()),
			"This UnqueuedReceiverComSpec is associated with a DataElementPrototype with its attribute isQueued is set to true.");
	}

	// [SWVR0074] Association between Event Receiver Com Spec and Data Element Prototype
	@Rule (label = "SWVR0074 - Association between Event Receiver Com Spec and Data Element Prototype",
			description = "{AUTOSAR_RS_Swc_Conformance.pdf} [SWVR0074] A QueuedReceiverComSpec must only be associated with a DataElementProtoype with its attribute isQueued is set to true.",
			features = "dataElement", category = CATEGORY)
	public String SWVR0074_rule_EventReceiverComSpec_only_associate_DataElementProtoype_isQueued(QueuedReceiverComSpec current) {
		// Only an explicit TRUE passes, so a data element whose isQueued is unset fails. A com
		// spec without a data element passes.
		return chk(
			current.getDataElement() == null
			|| current.getDataElement() == null
			|| Boolean.TRUE.equals(current.getDataElement().getIsQueued()),
			"This QueuedReceiverComSpec is associated with a DataElementPrototype with its attribute isQueued is set to false.");
	}

	// [SWVR0085] Compatibility of Ports in an Assembly
	@Rule (label = "SWVR0085 - Assembly//Delegation Connectors and Port Connections",
			description = "{AUTOSAR_RS_Swc_Conformance.pdf} [SWVR0085] Two Ports shall not be connected by an Assembly Connector or a Delegation Connector if their interfaces are not compatible.",
			features = {"provider", "requester"}, category = CATEGORY)
	public String SWVR0085_rule_AssemblyConnector_ports_compatible(AssemblyConnectorPrototype current) {
		// A connector without a provider port passes. Once the provider port is set, a requester
		// with an R-port is required, and the provided interface goes first into the compatibility
		// check.
		return chk(
			current.getProvider() == null || current.getProvider().getPPortPrototype() == null
			|| current.getRequester() != null && current.getRequester().getRPortPrototype() != null
			&& InterfaceCompatibility.compatibleProvidedRequiredInterfaces(current.getProvider().getPPortPrototype().getProvidedInterface(), current.getRequester().getRPortPrototype().getRequiredInterface()),
			"The RequesterPort and ProviderPort of this AssemblyConnectorPrototype are not compatible");
	}

	/**
	 * [SWVR0037] An RTEEvent must only reference a RunnableEntity that belongs to the same InternalBehavior as the RTEEvent.
	 * An InternalBehavior may own several events and RunnableEntitys, these events are defined for the runnable entities
	 * of the parent InternalBehavior and must be associated only with the runnable entities of their parent InternalBehavior.
	 */
	@Rule (label = "SWVR0037 - RTEEvent reference to a RunnableEntity",
			description = "[SWVR0037] An RTEEvent must only reference a RunnableEntity that belongs to the same InternalBehavior as the RTEEvent. An InternalBehavior may own several events and RunnableEntitys, these events are defined for the runnable entities of the parent InternalBehavior and must be associated only with the runnable entities of their parent InternalBehavior.",
			features = {"runnableEntity", "events"}, category = CATEGORY)
	public String SWVR0037_rule_RTEEvent_only_reference_RunnableEntity_belong_same_InternalBehavior(InternalBehavior current) {
		// null is added to the accepted runnables so that events starting no runnable pass. Every
		// other event must start one of this behavior's runnables, tested with the list's
		// contains.
		List<RunnableEntity> x = new ArrayList<RunnableEntity>(current.getRunnables());
		x.add(null);
		List<RTEEvent> y = new ArrayList<RTEEvent>();
		for(RTEEvent e : current.getEvents()){
			if(!x.contains(e.getStartOnEvent())) {
				y.add(e);
			}
		}
		// Failing events are listed by short name through Explain.
		return chk(y.isEmpty(),
				new Explain("The following RTEEvents reference a RunnableEntity that does not belong to their InternalBehavior:", y));
	}

	/**
	 * [SWVR0038] A runnable entity must only reference InterRunnableVariables that belong to the same InternalBehavior
	 * as the runnable entity.
	 * An InternalBehavior may own several InterRunnableVariables and RunnableEntitys, these InterRunnableVariables are
	 * defined for the runnable entities of the parent InternalBehavior and must be associated only with the runnable
	 * entities of their parent InternalBehavior.
	 */
	@Rule (label = "SWVR0038 - Runnables and InterRunnableVariables",
			description = "[SWVR0038] A runnable entity must only reference InterRunnableVariables that belong to the same InternalBehavior as the runnable entity. An InternalBehavior may own several InterRunnableVariables and RunnableEntitys, these InterRunnableVariables are defined for the runnable entities of the parent InternalBehavior and must be associated only with the runnable entities of their parent InternalBehavior.",
			features = {"internalBehavior"}, category = CATEGORY)
	public String SWVR0038_rule_RunnableEntity_only_reference_InterRunnableVariable_belong_same_InternalBehavior(RunnableEntity current) {
		@SuppressWarnings("unchecked")
		Collection<InterRunnableVariable> o = current.getInternalBehavior() == null ? Collections.EMPTY_LIST : current.getInternalBehavior().getInterRunnableVariables();
		List<InterRunnableVariable> y = new ArrayList<InterRunnableVariable>();
		if(current.getInternalBehavior() != null) {
			// Read and written references are checked in separate loops, so a foreign variable
			// that is both read and written is listed twice.
			for(InterRunnableVariable v : current.getReadVariables()) {
				if(!o.contains(v)){
					y.add(v);
				}
			}
			for(InterRunnableVariable v : current.getWrittenVariables()) {
				if(!o.contains(v)){
					y.add(v);
				}
			}
		}
		return chk(y.isEmpty(),
				new Explain("The following referenced InterRunnableVariables do not belong to the InternalBehavior of the RunnableEntity:", y));
	}
	
	/**
	 * [SWVR0039] Each InterRunnableVariable must be referred as writtenVariable by at least one RunnableEntity which
	 * writes to it.
	 * InterRunnableVariables are used for establishing communication among runnable entities associated with the same
	 * AtomicSoftwareComponentType.
	 */
	@Rule (label = "SWVR0039 - RunnableEntitys and InterRunnableVariables",
			description = "[SWVR0039] Each InterRunnableVariable must be referred to as writtenVariable by at least one RunnableEntity which writes to it. InterRunnableVariables are used for establishing communication among runnable entities associated with the same AtomicSoftwareComponentType.",
			features = {"interRunnableVariables"}, category = CATEGORY)
	public String SWVR0039_rule_InterRunnableVariable_must_referred_by_one_RunnableEntity(InternalBehavior current) {
		// Collects every variable read and every variable written by any runnable of the behavior.
		// It keeps only reads of variables this behavior owns, then removes those written
		// somewhere. Worked: runnable A reads v1 and v2 and runnable B writes v2, so v1 is
		// reported. A variable that no runnable reads is not reported here.
		Set<InterRunnableVariable> read_vars = new HashSet<InterRunnableVariable>();
		Set<InterRunnableVariable> writ_vars = new HashSet<InterRunnableVariable>();
		for (RunnableEntity r : current.getRunnables()) {
			read_vars.addAll(r.getReadVariables());
			writ_vars.addAll(r.getWrittenVariables());
		}
		read_vars.retainAll(current.getInterRunnableVariables());
		read_vars.removeAll(writ_vars);
		return chk(read_vars.isEmpty(),
				new Explain("The following InterRunnableVariables are referred to as readVariable by some RunnableEntity but are not referred to as writtenVariable by any RunnableEntity:", read_vars));
	}

	/**
	 * [SWVR0040] A WaitPoint of a RunnableEntity must only reference an RTEEvent that belongs to the same InternalBehavior
	 * as the runnable entity. An InternalBehavior may own several events and RunnableEntitys, a RunnableEntity may have a
	 * WaitPoint which is associated to an event which is provided by the parent InternalBehavior.
	 */
	@Rule (label = "SWVR0040 - WaitPoints and RTEEvents",
			description = "[SWVR0040] A WaitPoint of a RunnableEntity must only reference an RTEEvent that belongs to the same InternalBehavior as the runnable entity. An InternalBehavior may own several events and RunnableEntitys, a RunnableEntity may have a WaitPoint which is associated to an event which is provided by the parent InternalBehavior.",
			features = {"triggers"}, category = CATEGORY)
	public String SWVR0040_rule_WaitPoint_only_reference_RTEEvent_belong_same_InternalBehavior(WaitPoint current) {
		// The trigger is listed only when the runnable and its behavior are set and the behavior's
		// events do not contain it. Missing links pass with an empty list.
		List<RTEEvent> y = new ArrayList<RTEEvent>();
		if (current.getRunnableEntity() != null && current.getRunnableEntity().getInternalBehavior() != null
				&& !current.getRunnableEntity().getInternalBehavior().getEvents().contains(current.getTrigger())) {
			y.add(current.getTrigger());
		}
		return chk(y.isEmpty(),
				new Explain("A WaitPoint of a RunnableEntity should only reference an RTEEvent that belongs to the same InternalBehavior as the runnable entity:", y));
	}

	/**
	 * [SWVR0041] A RunnableEntityCanEnterExclusiveArea element of a RunnableEntity must only reference an ExclusiveArea
	 * that belongs to the same InternalBehavior as the runnable entity.
	 */
	@Rule (label = "SWVR0041 - RunnableEntityCanEnterExclusiveArea and ExclusiveArea",
			description = "[SWVR0041] A RunnableEntityCanEnterExclusiveArea element of a RunnableEntity must only reference an ExclusiveArea that belongs to the same InternalBehavior as the runnable entity.",
			features = {"exclusiveArea"}, category = CATEGORY)
	public String SWVR0041_rule_RunnableEntityCanEnterExclusiveArea_only_reference_ExclusiveArea_same_InternalBehavior(RunnableEntity current) {
		// Names of exclusive areas the runnable can enter but its behavior does not own are joined
		// with ", ". Worked: foreign areas ea1 and ea2 give "ea1, ea2" inside the quotes of the
		// message, and no foreign area returns null.
		InternalBehavior ib = current.getInternalBehavior();
		EList<ExclusiveArea> exclusiveAreas = ib.getExclusiveAreas();
		String errors = "";
		for(ExclusiveArea ea: current.getCanEnterExclusiveAreas()) {
			if(!exclusiveAreas.contains(ea)) {
				if(!errors.isEmpty()) {
					errors += ", ";
				}
				errors += sn(ea);
			}
		}
		return errors.isEmpty() ? null :
			new StringBuilder()
				.append("The following ExclusiveAreas \"")
				.append(errors)
				.append("\" are referenced by RunnableEntity \"")
				.append(sn(current))
				.append("\" and are not coming from current InternalBehavior")
				.toString();
	}
	/**
	 * [SWVR0042] A DataSendCompletedEvent must only reference a DataSendPoint of a RunnableEntity which belongs to the
	 * same InternalBehavior as the DataSendCompletedEvent.
	 */
	@Rule (label = "SWVR0042 - DataSendCompletedEvent and DataSendPoint",
			description = "[SWVR0042] A DataSendCompletedEvent must only reference a DataSendPoint of a RunnableEntity which belongs to the same InternalBehavior as the DataSendCompletedEvent.",
			features = {"eventSource"}, category = CATEGORY)
	public String SWVR0042_rule_DataSendCompletedEvent_only_refence_DataSendPoint_belong_same_InternalBehavior(DataSendCompletedEvent current) {
		// A missing event source passes. Otherwise the runnable that owns the send point must be
		// among the runnables of the event's own behavior.
		return chk(
				current.getEventSource() == null || current.getInternalBehavior().getRunnables().contains(current.getEventSource().getRunnableEntity()),
						"This DataSendCompletedEvent references a DataSendPoint of a RunnableEntity which belongs to another InternalBehavior");
	}

	/**
	 *[SWVR0043] A DataReceivedEvent must only reference a DataElementPrototype that belongs to a SenderReceiverInterface
	 * which is type-referenced by RPortPrototypes which belong to the AtomicSoftwareComponentType referenced by the same
	 * InternalBehavior to which the DataReceivedEvent (this is an RTEEvent) belongs.
	 */
	@Rule (label = "SWVR0043 - DataReceivedEvent and DataElementPrototype",
			description = "[SWVR0043] A DataReceivedEvent must only reference a DataElementPrototype that belongs to a SenderReceiverInterface which is type-referenced by RPortPrototypes which belong to the AtomicSoftwareComponentType referenced by the same InternalBehavior to which the DataReceivedEvent (this is an RTEEvent) belongs.",
			features = {"data"}, category = CATEGORY)
	public String SWVR0043_rule_DataReceivedEvent_only_reference_DataElementPrototype_belong_SenderReceiverInterface_same_AtomicSoftwareComponentType(DataReceivedEvent current) {
		// Walks the R-ports of the atomic component of the event's behavior and passes as soon as
		// one sender/receiver interface contains the data element. A missing behavior or component
		// leaves the port list empty, so the message is returned.
		DataReceivedEventData data = current.getData();
		DataElementPrototype dataElementPrototype = data == null ? null : data.getDataElementPrototype();
		InternalBehavior internalBehavior = current.getInternalBehavior();
		AtomicSoftwareComponentType component = internalBehavior == null ? null : internalBehavior.getComponent();
		List<RPortPrototype> rports = component == null ? Collections.<RPortPrototype>emptyList() : filter(component.getPorts(), RPortPrototype.class);
		for(RPortPrototype rp : rports) {
			SenderReceiverInterface sri = filter(rp.getRequiredInterface(), SenderReceiverInterface.class);
			if(sri != null && sri.getDataElements().contains(dataElementPrototype)) {
				return null;
			}
		}
		return "This DataReceivedEvent references a DataElementPrototype that is not in the scope of the AtomicComponent linked to its InternalBehavior";
	}

	/**
	 * [SWVR0044] OperationInvokedEvent must only reference OperationPrototype that belongs to a ClientServerInterface
	 * referenced by a PPortPrototype in the AtomicSoftwareComponentType referenced by the same InternalBehavior that
	 * OperationInvokedEvent.
	 */
	@Rule (label = "SWVR0044 - OperationInvokedEvent and OperationPrototype",
			description = "[SWVR0044] OperationInvokedEvent must only reference OperationPrototype that belongs to a ClientServerInterface referenced by a PPortPrototype in the AtomicSoftwareComponentType referenced by the same InternalBehavior that OperationInvokedEvent.",
			features = {"operation"}, category = CATEGORY)
	public String SWVR0044_rule_OperationPrototype_only_reference_OperationInvokedEvent_belong_ClientServerInterface_same_AtomicSoftwareComponentType(OperationInvokedEvent current) {
		// Same search as SWVR0043, but over P-ports and the operations of client/server
		// interfaces. The message names the event by short name.
		OperationInvokedEventOperation operation = current.getOperation();
		OperationPrototype operationPrototype = operation == null ? null : operation.getOperationPrototype();
		InternalBehavior internalBehavior = current.getInternalBehavior();
		AtomicSoftwareComponentType component = internalBehavior == null ? null : internalBehavior.getComponent();
		List<PPortPrototype> pports = component == null ? Collections.<PPortPrototype>emptyList() : filter(component.getPorts(), PPortPrototype.class);
		for(PPortPrototype pp : pports) {
			ClientServerInterface csi = filter(pp.getProvidedInterface(), ClientServerInterface.class);
			if(csi != null && csi.getOperations().contains(operationPrototype)) {
				return null;
			}
		}
		return new StringBuilder()
			.append("OperationInvokedEvent \"")
			.append(sn(current))
			.append("\" references an OperationPrototype out of the scope of the AtomicSoftwareComponentType associated to its InternalBehavior")
			.toString();
	}
	
	/**
	 * [SWVR0045] An AsynchronousServerCallReturnsEvent must only reference an AsynchronousServerCallPoint of a
	 * RunnableEntity which belongs to the same InternalBehavior as the AsynchronousServerCallReturnsEvent (
	 * this is an RTEEvent).
	 */
	@Rule (label = "SWVR0045 - AsynchronousServerCallReturnsEvent and AsynchronousServerCallPoint",
			description = "[SWVR0045] An AsynchronousServerCallReturnsEvent must only reference an AsynchronousServerCallPoint of a RunnableEntity which belongs to the same InternalBehavior as the AsynchronousServerCallReturnsEvent (this is an RTEEvent).",
			features = {"eventSource"}, category = CATEGORY)
	public String SWVR0045_rule_AsynchronousServerCallReturnsEvent_only_reference_AsynchronousServerCallPoint_same_InternalBehavior(AsynchronousServerCallReturnsEvent current) {
		// Passes as soon as any runnable of the event's own behavior lists the event source among
		// its server call points. With no behavior, or when no runnable owns the source, the
		// message is returned.
		InternalBehavior internalBehavior = current.getInternalBehavior();
		if(internalBehavior != null) {
			for(RunnableEntity re : internalBehavior.getRunnables()) {
				if(re.getServerCallPoints().contains(current.getEventSource())) {
					return null;
				}
			}
		}
		return "This AsynchronousServerCallReturnsEvent references an AsynchronousServerCallPoint of a RunnableEntity which does not belong to its InternalBehavior";
	}
	
	/**
	 * [SWVR0046] The ServerCallPoints of a RunnableEntity must only reference OperationPrototypes that belong to a
	 * ClientServerInterface which is type-referenced by RPortPrototypes which belong to the AtomicSoftwareComponentType
	 * referenced by the same InternalBehavior to which the RunnableEntity belongs.
	 */
	@Rule (label = "SWVR0046 - ServerCallPoint and OperationPrototype",
			description = "[SWVR0046] The ServerCallPoints of a RunnableEntity must only reference OperationPrototypes that belong to a ClientServerInterface which is type-referenced by RPortPrototypes which belong to the AtomicSoftwareComponentType referenced by the same InternalBehavior to which the RunnableEntity belongs.",
			features = {"operations"}, category = CATEGORY)
	public String SWVR0046_rule_ServerCallPoints_only_reference_OperationPrototypes_belong_ClientServerInterface_same_AtomicSoftwareComponentType(ServerCallPoint current) {
		// Resolves the runnable, its behavior and the component step by step. Any missing link
		// yields an empty R-port list.
		RunnableEntity runnableEntity = current.getRunnableEntity();
		InternalBehavior internalBehavior = runnableEntity == null ? null : runnableEntity.getInternalBehavior();
		AtomicSoftwareComponentType component = internalBehavior == null ? null : internalBehavior.getComponent();
		List<RPortPrototype> rports = component == null ? Collections.<RPortPrototype>emptyList() : filter(component.getPorts(), RPortPrototype.class);

		// All referenced operations must be among the operations of the client/server interfaces
		// required by those R-ports. A call point with no operations passes, since containsAll of
		// an empty list is true. With operations but no R-ports it fails.
		List<OperationPrototype> currentOperationPrototypes = new ArrayList<OperationPrototype>();
		for(ServerCallPointOperation scpo : current.getOperations()) {
			currentOperationPrototypes.add(scpo.getOperationPrototype());
		}

		List<OperationPrototype> csiOperations = new ArrayList<OperationPrototype>();
		for(RPortPrototype rp : rports) {
			ClientServerInterface csi = filter(rp.getRequiredInterface(), ClientServerInterface.class);
			if(csi != null) {
				csiOperations.addAll(csi.getOperations());
			}
		}

		return chk(csiOperations.containsAll(currentOperationPrototypes),
				"This following ServerCallPoint references OperationPrototypes that are not in the scope of the AtomicComponent linked to their InternalBehavior.");
	}

	@Rule(
			label = "SWVR0047 - DataSendPoint and DataElementPrototype",
			description = "[SWVR0047] The DataSendPoint of a RunnableEntity must only reference a DataElementPrototype that belongs to a SenderReceiverInterface "
					+ "which is typereferenced by PPortPrototypes which belong to the AtomicSoftwareComponentType referenced by the same InternalBehavior to which the RunnableEntity belongs.",
			features = "dataElement",
			category = CATEGORY
			)
	public String SWVR0047_rule_DataSendPoint_only_reference_DataElementPrototype_belong_SenderReceiverInterface_same_AtomicSoftwareComponentType(DataSendPoint current) {
		DataSendPointDataElement dataElement = current.getDataElement();
		// isProvided resolves the runnable's component and searches its P-port interfaces. A
		// missing data element reference is passed on as null.
		return chk(isProvided(current.getRunnableEntity(), dataElement == null ? null : dataElement.getDataElementPrototype()),
			"This DataSendPoint references a DataElementPrototype that is not in the scope of the AtomicComponent linked to its InternalBehavior");
	}

	@Rule(
			label = "SWVR0048 - DataWriteAccess and DataElementPrototype",
			description = "[SWVR0048] The DataWriteAccess of a RunnableEntity must only reference a DataElementPrototype that belongs to a SenderReceiverInterface "
					+ "which is typereferenced by PPortPrototypes which belong to the AtomicSoftwareComponentType referenced by the same InternalBehavior to which the RunnableEntity belongs.",
			category = CATEGORY
			)
	public String SWVR0048_rule_DataWriteAccess_only_reference_DataElementPrototype_belong_SenderReceiverInterface_same_AtomicSoftwareComponentType(DataWriteAccess current) {
		DataWriteAccessDataElement dataElement = current.getDataElement();
		// Same resolution as SWVR0047: a write access must target an element provided through one
		// of the component's P-ports.
		return chk(isProvided(current.getRunnableEntity(), dataElement == null ? null : dataElement.getDataElementPrototype()),
			"This DataWriteAccess references DataElementPrototype that is not in the scope of the AtomicComponent linked to its InternalBehavior");
	}

	@Rule(
			label = "SWVR0049 - DataReadAccess and DataElementPrototype",
			description = "[SWVR0049] The DataReadAccess of a RunnableEntity must only reference a DataElementPrototype that belongs to a SenderReceiverInterface "
					+ "which is typereferenced by RPortPrototypes which belong to the AtomicSoftwareComponentType referenced by the same InternalBehavior to which the RunnableEntity belongs.",
			features = "dataElement",
			category = CATEGORY
			)
	public String SWVR0049_rule_DataReadAccess_refer_DataElementPrototype_of_SenderReceiverInterface_of_its_AtomicSoftwareComponentType(DataReadAccess current) {
		DataReadAccessDataElement dataElement = current.getDataElement();
		// Read side: isRequired searches the component's R-port interfaces instead of its P-ports.
		return chk(isRequired(current.getRunnableEntity(), dataElement == null ? null : dataElement.getDataElementPrototype()),
			"This DataReadAccess references DataElementPrototype that is not in the scope of the AtomicComponent linked to their InternalBehavior");
	}

	@Rule(
			label = "SWVR0036 - DataElementPrototypes and DataReadAccess//DataWriteAccess, DataReceivePoint//DataSendPoint",
			description = "[SWVR0036] Each DataElementPrototype in an interface of an AtomicSoftwareComponentType must only be referenced by a DataReadAccess/DataWriteAccess "
					+ "or DataReceivePoint/DataSendPoint element of a RunnableEntity whose parent InternalBehavior references that AtomicSoftwareComponentType.",
			features = "internalBehavior",
			category = CATEGORY
			)
	public String SWVR0036_rule_DataElementPrototype_only_reference_DataReadAccess_DataWriteAccess_DataReceivePoint_DataSendPoint_same_InternalBehavior(RunnableEntity current) {
		// Reads and receive points resolve through R-ports, writes and send points through P-ports;
		// the message lists each failing group by short name, e.g. "Invalid DataReadAccess: a, b; Invalid DataSendPoint: c".
		StringBuilder sb = new StringBuilder();
		// One name list is reused for all four groups, and appendInvalid clears it after each
		// group. Each call therefore has to follow its own loop, or names would be reported under
		// the wrong kind.
		List<String> err = new ArrayList<String>();
		// An access without a data element reference is invalid outright, before any port lookup.
		for(DataReadAccess dra : current.getDataReadAccess())
			if(dra.getDataElement() == null || !isRequired(current, dra.getDataElement().getDataElementPrototype()))
				err.add(dra.getShortName());
		appendInvalid(sb, "DataReadAccess", err);
		for(DataWriteAccess dwa : current.getDataWriteAccess())
			if(dwa.getDataElement() == null || !isProvided(current, dwa.getDataElement().getDataElementPrototype()))
				err.add(dwa.getShortName());
		appendInvalid(sb, "DataWriteAccess", err);
		for(DataReceivePoint drp : current.getDataReceivePoints())
			if(drp.getDataElement() == null || !isRequired(current, drp.getDataElement().getDataElementPrototype()))
				err.add(drp.getShortName());
		appendInvalid(sb, "DataReceivePoint", err);
		for(DataSendPoint dsp : current.getDataSendPoints())
			if(dsp.getDataElement() == null || !isProvided(current, dsp.getDataElement().getDataElementPrototype()))
				err.add(dsp.getShortName());
		appendInvalid(sb, "DataSendPoint", err);
		// An empty buffer means all four groups passed; otherwise the joined group text is the
		// message.
		return chk(sb.length() == 0, sb.toString());
	}

	/**
	 * Appends "Invalid &lt;kind&gt;: a, b" for the names in the list (after "; " when the buffer already
	 * holds a group) and empties the list.
	 */
	private void appendInvalid(StringBuilder sb, String kind, List<String> names) {
		if(names.isEmpty())
			return;
		sb.append(sb.length() == 0 ? "" : "; ").append("Invalid ").append(kind).append(": ");
		for(int i = 0; i < names.size(); i++)
			sb.append(i == 0 ? "" : ", ").append(names.get(i));
		names.clear();
	}

	/**
	 * Whether the data element belongs to the sender/receiver interface of a P-port of the component
	 * of the runnable's InternalBehavior. Any missing link in that chain gives false.
	 */
	private boolean isProvided(RunnableEntity runnableEntity, DataElementPrototype dataElementPrototype) {
		// Only P-ports are searched, and the first interface holding the element returns true.
		for(PPortPrototype pp : filter(getPorts(runnableEntity),PPortPrototype.class)) {
			SenderReceiverInterface sri = filter(pp.getProvidedInterface(),SenderReceiverInterface.class);
			if(sri != null && sri.getDataElements().contains(dataElementPrototype))
				return true;
		}
		return false;
	}

	/**
	 * Whether the data element belongs to the sender/receiver interface of an R-port of the component
	 * of the runnable's InternalBehavior. Any missing link in that chain gives false.
	 */
	private boolean isRequired(RunnableEntity runnableEntity, DataElementPrototype dataElementPrototype) {
		// Only R-ports are searched, and the first interface holding the element returns true.
		for(RPortPrototype rp : filter(getPorts(runnableEntity),RPortPrototype.class)) {
			SenderReceiverInterface sri = filter(rp.getRequiredInterface(),SenderReceiverInterface.class);
			if(sri != null && sri.getDataElements().contains(dataElementPrototype))
				return true;
		}
		return false;
	}

	/**
	 * The ports of the component of the runnable's InternalBehavior; none when a link is missing.
	 */
	private List<PortPrototype> getPorts(RunnableEntity runnableEntity) {
		InternalBehavior internalBehavior = (runnableEntity == null ? null : runnableEntity.getInternalBehavior());
		AtomicSoftwareComponentType component = (internalBehavior == null ? null : internalBehavior.getComponent());
		// The empty list covers a missing runnable, behavior or component in one place, so the two
		// searches above simply find nothing.
		return component == null ? Collections.<PortPrototype>emptyList() : component.getPorts();
	}


	/**
	 * [SWVR0052] A RunnableEntity cannot have WaitPoint connected to the following RTEEvents: OperationInvokedEvent, ModeSwitchEvent
	 * and TimingEvent. Only the entry point of the runnable entity can be connected to these events.
	 */
	@Rule (label = "SWVR0052 - Allowed RTEEvents for WaitPoints",
			description = "[SWVR0052] A RunnableEntity cannot have WaitPoint connected to the following RTEEvents: OperationInvokedEvent, ModeSwitchEvent and TimingEvent. Only the entry point of the runnable entity can be connected to these events.",
			features = {"triggers"}, category = CATEGORY)
	public String SWVR0052_rule_RunnableEntity_WaitPoint_connectNotAllowed_OperationInvokedEvent_ModeSwitchEvent_TimingEvent(WaitPoint current) {
		// Checks only the runtime type of the trigger. A null trigger, or any other event kind,
		// passes.
		if(current.getTrigger() instanceof OperationInvokedEvent
				|| current.getTrigger() instanceof ModeSwitchEvent
				|| current.getTrigger() instanceof TimingEvent){
			return "This WaitPoint should not connect to OperationInvokedEvent or ModeSwitchEvent or TimingEvent";
		}
		return null;
	}

	/**
	 * [SWVR0053] For sender-receiver communications, a RunnableEntity shall not contain a WaitPoint associated with a
	 * DataReceivedEvent referenceing a DataElementPrototype which has its attribute “isQueued” set to false.For sender-receiver
	 * communications, RTE does not support receiving with wait point for dataElementPrototypes that have their “isQueued” attribute
	 * set to false.
	 */
	@Rule (label = "SWVR0053 - WaitPoints and DataReceivedEvent",
			description = "[SWVR0053] For sender-receiver communications, a RunnableEntity shall not contain a WaitPoint associated with a DataReceivedEvent referenceing a DataElementPrototype which has its attribute \u00e2\u20ac\u0153isQueued\u00e2\u20ac\ufffd set to false. For sender-receiver communications, RTE does not support receiving with wait point for dataElementPrototypes that have their \u00e2\u20ac\u0153isQueued\u00e2\u20ac\ufffd attribute set to false.",
			features = {"waitPoints"}, category = CATEGORY)
	public String SWVR0053_rule_RunnableEntity_WaitPoint_associateNotAllowed_DataReceivedEvent_ifHasDataElementPrototype_withAttribute_isQueued_notSet(RunnableEntity current) {
		// Only an explicit FALSE counts, so a data element whose isQueued is unset passes here.
		// The break stops at the first offending WaitPoint, so at most one is listed.
		List<WaitPoint> err = new ArrayList<WaitPoint>();
		for(WaitPoint wp : current.getWaitPoints()) {
			RTEEvent ev = wp.getTrigger();
			if(ev instanceof DataReceivedEvent) {
				DataReceivedEventData data = ((DataReceivedEvent)ev).getData();
				if(data != null && data.getDataElementPrototype() != null) {
					if(Boolean.FALSE.equals(data.getDataElementPrototype().getIsQueued())) {
						err.add(wp);
						break;
					}
				}
			}
		}
		return chk(err.isEmpty(),
				new Explain("The following WaitPoints are associated with a DataReceivedEvent referencing a DataElementPrototype which has its attribute \"isQueued\" not set to true:", err));
	}

	/**
	 * [SWVR0054] A RunnableEntity triggered by an RTEEvent OperationInvokedEvent must not be triggered by any other RTEEvent except for other
	 * OperationInvokedEvents of compatible operations.
	 * (Rule not completely supported)
	 */
	@Rule (label = "SWVR0054 - Activation of RunnableEntitys by OperationInvokedEvent",
			description = "[SWVR0054] A RunnableEntity triggered by an RTEEvent OperationInvokedEvent must not be triggered by any other RTEEvent except for other OperationInvokedEvents of compatible operations.\n(Rule not completely supported).",
			features = {"events"}, category = CATEGORY)
	public String SWVR0054_rule_RunnableEntity_triggeredBy_an_OperationInvokedEvent_canOnlyBeTriggeredByOtherCompatible_OperationInvokedEvent(RunnableEntity current) {
		List<Identifiable> err = new ArrayList<Identifiable>();
		InternalBehavior internalBehavior = current.getInternalBehavior();
		OperationPrototype op = null;
		/*
		 * The RunnableEntity is invalid if:
		 * - A RunnableEntity is activated by 2 OperationInvokedEvents who are not linked to compatible OperationPrototypes
		 * - A RunnableEntity is activated by an OperationInvokedEvent and another Event
		 * NOTE Events can be OperationInvokedEvent TimingEvent DataReceivedEvent ModeSwitchedEvent etc..
		 */
		if(internalBehavior != null) {
			// Events are visited in the behavior's order, and the flags only look backwards, so
			// which event gets flagged depends on that order. Worked: [TimingEvent,
			// OperationInvokedEvent] flags the operation event because a non-operation event came
			// first, while [OperationInvokedEvent, TimingEvent] flags the timing event.
			boolean otherEventExists = false, opInvokedEventExists = false;
			for(RTEEvent ev : internalBehavior.getEvents()) {
				if(ev.getStartOnEvent() == current) {
					if(ev instanceof OperationInvokedEvent) {
						opInvokedEventExists = true;
						OperationInvokedEvent oie = (OperationInvokedEvent)ev;
						// The first operation event that has an operation sets op, and every later
						// operation event is compared with it. Once op is set, an operation event
						// without an operation is flagged.
						if(op == null && oie.getOperation() != null){
							op = oie.getOperation().getOperationPrototype();
						}
						if(op != null && (oie.getOperation() == null || !InterfaceCompatibility.compatible(op, oie.getOperation().getOperationPrototype()))) {
							err.add(ev);
						} else {
							if(otherEventExists) {
								err.add(ev);
							}
						}
					} else {
						if(opInvokedEventExists) {
							err.add(ev);
						}
						otherEventExists = true;
					}
				}
			}
		}
		return chk(err.isEmpty(),
				new Explain("This RunnableEntity is triggered by OperationInvokedEvent(s) but is also triggered by the following RTEEvents or by OperationInvokedEvent(s) of incompatible operations:", err));
	}
	
	@Rule (label = "AUTOSAR Builder - Initial value of ComSpec",
			description = "Initial value of ComSpec shall be set",
			features = {"providedComSpecs", "requiredComSpecs" }, category = CATEGORY)
	public String cedric1a(PortPrototype port) {
		// R-port side. Among unqueued receiver com specs whose data element belongs to the port's
		// sender/receiver interface, the first one without an initial value returns a message
		// naming that element. Com specs for elements outside the interface are ignored.
		if(port instanceof RPortPrototype) {
			RPortPrototype current = (RPortPrototype)port;
			SenderReceiverInterface interf = filter(current.getRequiredInterface(), SenderReceiverInterface.class);
			Collection<DataElementPrototype> o = interf == null ? Collections.<DataElementPrototype>emptyList() : interf.getDataElements();
			List<UnqueuedReceiverComSpec> receiverComSpecs = filter(current.getRequiredComSpecs(), UnqueuedReceiverComSpec.class);
			for(UnqueuedReceiverComSpec comSpec : receiverComSpecs) {
				if(comSpec.getDataElement() != null && o.contains(comSpec.getDataElement())) {
					if(comSpec.getInitValue() == null) {
						return new StringBuilder()
							.append("Initial Value of the ComSpec of the DataElement \"")
							.append(sn(comSpec.getDataElement()))
							.append("\" of this port prototype shall be set.")
							.toString();
					}
				}
			}
		}
		// Same check on the sending side, over unqueued sender com specs of the P-port. A port of
		// neither kind passes.
		if(port instanceof PPortPrototype) {
			PPortPrototype current = (PPortPrototype)port;
			SenderReceiverInterface interf = filter(current.getProvidedInterface(), SenderReceiverInterface.class);
			Collection<DataElementPrototype> o = interf == null ? Collections.<DataElementPrototype>emptyList() : interf.getDataElements();
			List<UnqueuedSenderComSpec> senderComSpecs = filter(current.getProvidedComSpecs(), UnqueuedSenderComSpec.class);
			for(UnqueuedSenderComSpec comSpec : senderComSpecs) {
				if(comSpec.getDataElement() != null && o.contains(comSpec.getDataElement())) {
					if(comSpec.getInitValue() == null) {
						return new StringBuilder()
							.append("Initial Value of the ComSpec of the DataElement \"")
							.append(sn(comSpec.getDataElement()))
							.append("\" of this port prototype shall be set.")
							.toString();
					}
				}
			}
		}
		return null;
	}
	
	@Rule (label = "AUTOSAR Builder - Uniqueness of symbol",
			description = "The Symbol of a Runnable shall be unique in an Atomic Software Component Type",
			features = {"symbol"}, category = "Software component/Component and Internal Behavior")
	public String cedric2a(RunnableEntity current) {
		// Compares against every runnable that ARPackageUtil.getAllElements returns for the
		// current one, keeping those whose behavior belongs to the same component by identity.
		// When current has no component, it is compared with runnables whose behavior has none
		// either. The first symbol match under eq returns the message.
		AtomicSoftwareComponentType component = current.getInternalBehavior() == null ? null : current.getInternalBehavior().getComponent();
		for(RunnableEntity other : ARPackageUtil.getAllElements(current, RunnableEntity.class)) {
			if(other != current && other.getInternalBehavior() != null && other.getInternalBehavior().getComponent() == component) {
				if(eq(other.getSymbol(), current.getSymbol())) {
					return new StringBuilder()
						.append("The Symbol \"")
						.append(current.getSymbol())
						.append("\" of this Runnable Entity is already used by another Runnable Entity in the Atomic Software Component: ")
						.append(str(component))
						.toString();
				}
			}
		}
		return null;
	}

	@Rule (label = "AUTOSAR Builder - Mandatory Symbol",
			description = "The Symbol of a Runnable shall not be empty",
			features = {"symbol"}, category = "Software component/Component and Internal Behavior")
	public String cedric2b(RunnableEntity current) {
		if(isEmpty(current.getSymbol())) {
			return "Symbol is empty";
		}
		return null;
	}
	
	
	/**
	 * Cache of all datatypes for the element's resource, used by the C keyword rule once per
	 * checked element. An element outside any resource bypasses the cache. The list is reloaded
	 * when the resource differs from the cached one or the one-second window has passed.
	 */
	protected List<Datatype> getAllDatatype(Identifiable id) {
		if(id.eResource() == null) {
			return ARPackageUtil.getAllElements(id, Datatype.class);
		}
		long time = System.currentTimeMillis();
		// Worked: a load at 5000 ms sets last_to to 6000, so calls for the same resource up to
		// 6000 reuse last_dt, and the first call after that reloads. last_to starts at -1, so the
		// first call loads.
		if(last_to < time || id.eResource() != last_rs) {
			last_dt = ARPackageUtil.getAllElements(id, Datatype.class);
			last_to = System.currentTimeMillis() + 1000;
			last_rs = id.eResource();
		}
		return last_dt;
	}
	protected long last_to = -1L;
	protected Resource last_rs = null;
	protected List<Datatype> last_dt = null;
	
	/**
	 * The 32 keywords of C89. HashSet lookup of String is case-sensitive, so "Int" or "WHILE" is
	 * not matched.
	 */
	protected static Set<String> reserved_C_kw = new HashSet<String>(Arrays.asList(
			"auto", "break", "case", "char", "const",    "continue", "default", "do", "double", "else",
			"enum", "extern", "float", "for", "goto",    "if", "int", "long", "register", "return",
			"short", "signed", "sizeof", "static", "struct", "switch",   "typedef", "union",   "unsigned", "void",
			"volatile", "while"));
	
	@Rule (label = "AUTOSAR Builder - No C keyword",
			description = "DataElementPrototype, ArgumentPrototype, InterRunnableVariable, PrimitiveSpecification and ExclusiveAreas shall not be named with a C keyword",
			features = {"shortName"}, category = "Software component/Component and Internal Behavior")
	public String noCKeyword(Identifiable current) {
		// Data-level element kinds get two checks. The short name is matched first against the
		// keyword set, then against the short name of every datatype from getAllDatatype, and the
		// first hit returns.
		if(	current instanceof DataElementPrototype
			|| current instanceof ArgumentPrototype
			|| current instanceof InterRunnableVariable
			|| current instanceof ExclusiveArea
			|| current instanceof PrimitiveSpecification
			|| current instanceof ExclusiveArea
		) {
			if(reserved_C_kw.contains(sn(current))) {
				return "The short name of this element is a reserved C keyword";
			}
			for(Datatype dt : getAllDatatype(current)) {
				if(eq(sn(dt), sn(current))) {
					return "The short name of this element conflicts with a datatype short name";
				}
			}
		}
		// A runnable is judged by its symbol rather than its short name. A null symbol matches no
		// keyword, since the set holds no null.
		if(current instanceof RunnableEntity) {
			String symbol = ((RunnableEntity)current).getSymbol();
			if(reserved_C_kw.contains(symbol)) {
				return "The symbol of this element is a reserved C keyword";
			}
			for(Datatype dt : getAllDatatype(current)) {
				if(eq(sn(dt), symbol)) {
					return "The symbol of this element conflicts with a datatype short name";
				}
			}			
		}
		// A datatype is checked only against the keywords, because a scan over all datatypes would
		// find the datatype itself.
		if(current instanceof Datatype) {
			if(reserved_C_kw.contains(sn(current))) {
				return "The short name of this element is a reserved C keyword";
			}
		}
		return null;
	}
	
	@Rule (label = "AUTOSAR Builder - SenderReceiverAnnotation consistency",
			description = "Only one annotation can be created for each dataElement of the interface referenced by the Port.",
			features = {"annotations"}, category = CATEGORY)
	public String cedric3(SenderReceiverAnnotation current) {
		// Duplicates are judged by InterfaceCompatibility.compatible on the two data elements
		// rather than by identity. An annotation without a port or a data element passes.
		DataElementPrototype dataElem = current.getDataElement();
		if(current.getPortPrototype() != null && dataElem != null) {
			for(SenderReceiverAnnotation ann : current.getPortPrototype().getSenderReceiverAnnotations()) {
				if(ann != current && InterfaceCompatibility.compatible(dataElem, ann.getDataElement())) {
					return "Another annotation in the port prototype already covers this data element";
				}
			}
		}
		return null;
	}
	
	@Rule (label = "AUTOSAR Builder - InternalBehavior and AtomicSoftwareComponents",
			description = "An InternalBehavior must reference an AtomicSoftwareComponent.",
			category = CATEGORY,
			features = "component"
		)
	public String ibAndComponent(InternalBehavior current) {
		// Fails when the behavior references no component; the message names the behavior by short
		// name.
		return chk(current.getComponent() != null, new StringBuilder()
			.append("InternalBehavior \"")
			.append(sn(current))
			.append("\" has no Component set")
			.toString());
	}
	
	@Rule (label = "AUTOSAR Builder - SwcImplementation and InternalBehavior",
			description = "A SwcImplementation must reference an InternalBehavior.",
			category = CATEGORY,
			features = "behavior")
	public String implementationAndIB(SwcImplementation current) {
		// Fails when the implementation references no behavior; the message names the
		// implementation by short name.
		return chk(current.getBehavior() != null, new StringBuilder()
			.append("SwcImplementation \"")
			.append(sn(current))
			.append("\" does not reference any InternalBehavior")
			.toString());
	}
	
    @Rule(label = "AUTOSAR Builder - DataSendPoint and PortPrototype",
            description = "The PortPrototype referenced by a DataSendPoint must belong to the AtomicSoftwareComponent of it\'s InternalBehavior",
            features = {"dataElement"}, category = CATEGORY)
	public String AUTOSAR_Builder_DataSendPoint_and_PortPrototype(DataSendPoint current) {
		// Resolves the component type of the referenced P-port and the atomic component of the
		// runnable's behavior, and requires identity. A missing link on both sides gives null ==
		// null and passes, while a missing link on one side only fails.
		DataSendPointDataElement dataElement = current.getDataElement();
		PPortPrototype portPrototype = dataElement == null ? null : dataElement.getPPortPrototype();
		ComponentType componentType = portPrototype == null ? null : portPrototype.getComponentType();
		RunnableEntity runnableEntity = current.getRunnableEntity();
		InternalBehavior internalBehavior = runnableEntity == null ? null : runnableEntity.getInternalBehavior();
		AtomicSoftwareComponentType internalComponent = internalBehavior == null ? null : internalBehavior.getComponent();
		return chk(
			internalComponent == componentType,
			new StringBuilder()
				.append("DataSendPoint \"")
				.append(sn(current))
				.append("\" references PortPrototype \"")
				.append(sn(portPrototype))
				.append("\" which is not in the scope of its AtomicComponent")
				.toString());
	}
    
    @Rule(label = "AUTOSAR Builder - DataWriteAccess and PortPrototype",
            description = "The PortPrototype referenced by a DataWriteAccess must belong to the AtomicSoftwareComponent of it\'s InternalBehavior",
            features = {"dataElement"}, category = CATEGORY)
	public String AUTOSAR_Builder_DataWriteAccess_and_PortPrototype(DataWriteAccess current) {
		// Same resolution and identity test as the DataSendPoint rule, applied to a write access.
		DataWriteAccessDataElement dataElement = current.getDataElement();
		PPortPrototype portPrototype = dataElement == null ? null : dataElement.getPPortPrototype();
		ComponentType componentType = portPrototype == null ? null : portPrototype.getComponentType();
		RunnableEntity runnableEntity = current.getRunnableEntity();
		InternalBehavior internalBehavior = runnableEntity == null ? null : runnableEntity.getInternalBehavior();
		AtomicSoftwareComponentType internalComponent = internalBehavior == null ? null : internalBehavior.getComponent();
		return chk(
			internalComponent == componentType,
			new StringBuilder()
				.append("DataWriteAccess \"")
				.append(sn(current))
				.append("\" references PortPrototype \"")
				.append(sn(portPrototype))
				.append("\" which is not in the scope of its AtomicComponent")
				.toString());
	}
    
    @Rule(label = "AUTOSAR Builder - DataReadAccess and PortPrototype",
            description = "The PortPrototype referenced by a DataReadAccess must belong to the AtomicSoftwareComponent of it\'s InternalBehavior",
            features = {"dataElement"}, category = CATEGORY)
	public String AUTOSAR_Builder_DataReadAccess_and_PortPrototype(DataReadAccess current) {
		// Read side: the referenced port is the R-port, and it is compared with the runnable's
		// component the same way.
		DataReadAccessDataElement dataElement = current.getDataElement();
		RPortPrototype portPrototype = dataElement == null ? null : dataElement.getRPortPrototype();
		ComponentType componentType = portPrototype == null ? null : portPrototype.getComponentType();
		RunnableEntity runnableEntity = current.getRunnableEntity();
		InternalBehavior internalBehavior = runnableEntity == null ? null : runnableEntity.getInternalBehavior();
		AtomicSoftwareComponentType internalComponent = internalBehavior == null ? null : internalBehavior.getComponent();
		return chk(
			internalComponent == componentType,
			new StringBuilder()
				.append("DataReadAccess \"")
				.append(sn(current))
				.append("\" references PortPrototype \"")
				.append(sn(portPrototype))
				.append("\" which is not in the scope of its AtomicComponent")
				.toString());
	}
    
    @Rule(label = "AUTOSAR Builder - DataReceivePoint and PortPrototype",
            description = "The PortPrototype referenced by a DataReceivePoint must belong to the AtomicSoftwareComponent of it\'s InternalBehavior",
            features = {"dataElement"}, category = CATEGORY)
	public String AUTOSAR_Builder_DataReceivePoint_and_PortPrototype(DataReceivePoint current) {
		// Same check for a receive point, through its R-port.
		DataReceivePointDataElement dataElement = current.getDataElement();
		RPortPrototype portPrototype = dataElement == null ? null : dataElement.getRPortPrototype();
		ComponentType componentType = portPrototype == null ? null : portPrototype.getComponentType();
		RunnableEntity runnableEntity = current.getRunnableEntity();
		InternalBehavior internalBehavior = runnableEntity == null ? null : runnableEntity.getInternalBehavior();
		AtomicSoftwareComponentType internalComponent = internalBehavior == null ? null : internalBehavior.getComponent();
		return chk(
			internalComponent == componentType,
			new StringBuilder()
				.append("DataReceivePoint \"")
				.append(sn(current))
				.append("\" references PortPrototype \"")
				.append(sn(portPrototype))
				.append("\" which is not in the scope of its AtomicComponent")
				.toString());
	}
    
    @Rule(label = "AUTOSAR Builder - ServerCallPoint and PortPrototype",
            description = "PortPrototypes referenced by a ServerCallPoint must belong to the AtomicSoftwareComponent of it\'s InternalBehavior",
            features = {"operationPrototype"}, category = CATEGORY)
	public String AUTOSAR_Builder_ServerCallPoint_and_PortPrototype(ServerCallPoint current) {
		// The message prefix is built first. Each operation whose R-port's component differs from
		// the runnable's component appends its port and operation names, separated by ", ". The
		// error flag decides at the end whether the assembled text is returned.
		String msg = new StringBuilder()
			.append("ServerCallPoint \"")
			.append(sn(current))
			.append("\" references PortPrototype(s) \"")
			.toString();
    	boolean error = false;
    	for(ServerCallPointOperation serverCallPointOperation : current.getOperations()) {
    		RPortPrototype portPrototype = serverCallPointOperation.getRPortPrototype();
    		ComponentType componentType = portPrototype == null ? null : portPrototype.getComponentType();
    		// The runnable chain does not depend on the loop variable, so it resolves to the same
    		// component on every pass.
    		RunnableEntity runnableEntity = current.getRunnableEntity();
    		InternalBehavior internalBehavior = runnableEntity == null ? null : runnableEntity.getInternalBehavior();
    		AtomicSoftwareComponentType internalComponent = internalBehavior == null ? null : internalBehavior.getComponent();
    		OperationPrototype operationPrototype = serverCallPointOperation.getOperationPrototype();
    		if(internalComponent != componentType) {
	    		if(!error) {
	    			error = true;
	    		} else {
	    			msg += ", ";
	    		}
	    		msg += new StringBuilder()
					.append("\"")
					.append(sn(portPrototype))
					.append("\" (with OperationPrototype \"")
					.append(sn(operationPrototype))
					.append("\")")
					.toString();
    		}
    	}
		msg += " which is(are) not in the scope of its AtomicComponent";
		return error ? msg : null;
	}
    
    @Rule(label = "AUTOSAR Builder - DataSendPoint and DataElementPrototype",
            description = "The DataElementPrototype referenced by a DataSendPoint must belong to referenced PortPrototype",
            features = {"dataElement"}, category = CATEGORY)
	public String AUTOSAR_Builder_DataSendPoint_and_DataElementPrototype(DataSendPoint current) {
		// Passes when either interface cannot be resolved. Otherwise the port's provided interface
		// must be the very interface that owns the data element.
		DataSendPointDataElement dataElement = current.getDataElement();
		PPortPrototype portPrototype = dataElement == null ? null : dataElement.getPPortPrototype();
		PortInterface providedInterface = portPrototype == null ? null : portPrototype.getProvidedInterface();
		DataElementPrototype dataElementPrototype = dataElement == null ? null : dataElement.getDataElementPrototype();
		SenderReceiverInterface senderReceiverInterface = dataElementPrototype == null ? null : dataElementPrototype.getSenderReceiverInterface();
		if(senderReceiverInterface == null || providedInterface == null) {
			return null;
		}
		return chk(
			providedInterface == senderReceiverInterface,
			new StringBuilder()
				.append("DataReceivePoint \"")
				.append(sn(current))
				.append("\" references DataElementPrototype \"")
				.append(sn(dataElementPrototype))
				.append("\"which does not belong the the referenced PortPrototype")
				.toString());
	}
    
    @Rule(label = "AUTOSAR Builder - DataWriteAccess and DataElementPrototype",
            description = "The DataElementPrototype referenced by a DataWriteAccess must belong to referenced PortPrototype",
            features = {"dataElement"}, category = CATEGORY)
	public String AUTOSAR_Builder_DataWriteAccess_and_DataElementPrototype(DataWriteAccess current) {
		// Write access variant of the check above, resolved through the P-port's provided
		// interface.
		DataWriteAccessDataElement dataElement = current.getDataElement();
		PPortPrototype portPrototype = dataElement == null ? null : dataElement.getPPortPrototype();
		PortInterface providedInterface = portPrototype == null ? null : portPrototype.getProvidedInterface();
		DataElementPrototype dataElementPrototype = dataElement == null ? null : dataElement.getDataElementPrototype();
		SenderReceiverInterface senderReceiverInterface = dataElementPrototype == null ? null : dataElementPrototype.getSenderReceiverInterface();
		if(senderReceiverInterface == null || providedInterface == null) {
			return null;
		}
		return chk(
			providedInterface == senderReceiverInterface,
			new StringBuilder()
				.append("DataReceivePoint \"")
				.append(sn(current))
				.append("\" references DataElementPrototype \"")
				.append(sn(dataElementPrototype))
				.append("\"which does not belong the the referenced PortPrototype")
				.toString());
	}
    
    @Rule(label = "AUTOSAR Builder - DataReadAccess and DataElementPrototype",
            description = "The DataElementPrototype referenced by a DataReadAccess must belong to referenced PortPrototype",
            features = {"dataElement"}, category = CATEGORY)
	public String AUTOSAR_Builder_DataReadAccess_and_DataElementPrototype(DataReadAccess current) {
		// Read side: the R-port's required interface must be the one that owns the data element,
		// and an unresolved side passes.
		DataReadAccessDataElement dataElement = current.getDataElement();
		RPortPrototype portPrototype = dataElement == null ? null : dataElement.getRPortPrototype();
		PortInterface providedInterface = portPrototype == null ? null : portPrototype.getRequiredInterface();
		DataElementPrototype dataElementPrototype = dataElement == null ? null : dataElement.getDataElementPrototype();
		SenderReceiverInterface senderReceiverInterface = dataElementPrototype == null ? null : dataElementPrototype.getSenderReceiverInterface();
		if(senderReceiverInterface == null || providedInterface == null) {
			return null;
		}
		return chk(
			providedInterface == senderReceiverInterface,
			new StringBuilder()
				.append("DataReceivePoint \"")
				.append(sn(current))
				.append("\" references DataElementPrototype \"")
				.append(sn(dataElementPrototype))
				.append("\"which does not belong the the referenced PortPrototype")
				.toString());
	}
    
    @Rule(label = "AUTOSAR Builder - DataReceivePoint and DataElementPrototype",
            description = "The DataElementPrototype referenced by a DataReceivePoint must belong to referenced PortPrototype",
            features = {"dataElement"}, category = CATEGORY)
	public String AUTOSAR_Builder_DataReceivePoint_and_DataElementPrototype(DataReceivePoint current) {
		// Receive point variant, also through the R-port's required interface.
		DataReceivePointDataElement dataElement = current.getDataElement();
		RPortPrototype portPrototype = dataElement == null ? null : dataElement.getRPortPrototype();
		PortInterface providedInterface = portPrototype == null ? null : portPrototype.getRequiredInterface();
		DataElementPrototype dataElementPrototype = dataElement == null ? null : dataElement.getDataElementPrototype();
		SenderReceiverInterface senderReceiverInterface = dataElementPrototype == null ? null : dataElementPrototype.getSenderReceiverInterface();
		if(senderReceiverInterface == null || providedInterface == null) {
			return null;
		}
		return chk(
			providedInterface == senderReceiverInterface,
			new StringBuilder()
				.append("DataReceivePoint \"")
				.append(sn(current))
				.append("\" references DataElementPrototype \"")
				.append(sn(dataElementPrototype))
				.append("\" which does not belong the referenced PortPrototype")
				.toString());
	}
    
    @Rule(label = "AUTOSAR Builder - SeverCallPoint and DataElementPrototype",
            description = "OperationPrototypes referenced by a ServerCallPointPoint must belong to referenced PortPrototype",
            features = {"operationPrototype"}, category = CATEGORY)
	public String AUTOSAR_Builder_ServerCallPoint_and_OperationPrototype(ServerCallPoint current) {
		// Each operation is compared by identity: the R-port's required interface must be the
		// interface that owns the operation. A missing port and a missing operation both give null
		// and pass, while only one missing fails.
		String msg = new StringBuilder()
			.append("ServerCallPoint \"")
			.append(sn(current))
			.append("\" references OperationPrototype(s) \"")
			.toString();
    	boolean error = false;
    	for(ServerCallPointOperation serverCallPointOperation : current.getOperations()) {
    		RPortPrototype portPrototype = serverCallPointOperation.getRPortPrototype();
    		PortInterface providedInterface = portPrototype == null ? null : portPrototype.getRequiredInterface();
    		OperationPrototype operationPrototype = serverCallPointOperation.getOperationPrototype();
    		ClientServerInterface clientServerInterface = operationPrototype == null ? null : operationPrototype.getClientServerInterface();
    		if(providedInterface != clientServerInterface) {
	    		if(!error) {
	    			error = true;
	    		} else {
	    			msg += ", ";
	    		}
	    		msg += new StringBuilder()
					.append("\"")
					.append(sn(operationPrototype))
					.append("\"")
					.toString();
    		}
    	}
		msg += " which do(es) not belong the referenced PortPrototype";
		return error ? msg : null;
	}
}
