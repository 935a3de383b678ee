/*
 * Validation rules for a software-component model. Each public rule method takes one model element
 * and returns null when the element passes, or a message text when it does not. The element can be
 * a composition, connector, port, com spec, interface, internal behaviour, runnable, wait point or
 * event, and the @Rule annotation supplies the rule's label, description, checked features and
 * category. Most checks follow references through chains of nullable links, and each rule decides
 * for itself whether a missing link passes or fails. Shared helpers give null-tolerant short
 * names, build messages that list offending elements, and resolve a runnable to the ports of its
 * behaviour's component. The symbol and C-keyword rules reuse lookups through a RuleScriptContext
 * cache when one is offered, and one fix method, tied by id to the mandatory-symbol rule, fills an
 * empty symbol from the short name.
 */
package com.calveria.ab.aat21.validation.scripts;

import autosar21.genericstructure.infrastructure.ARObject;
import autosar21.genericstructure.infrastructure.identifiable.Identifiable;
import autosar21.swcomponent.applicationattributes.SenderReceiverAnnotation;
import autosar21.swcomponent.applicationattributes.instanceref.SenderReceiverAnnotationDataElement;
import autosar21.swcomponent.communication.ClientComSpec;
import autosar21.swcomponent.communication.ClientServerConnectorComSpec;
import autosar21.swcomponent.communication.QueuedReceiverComSpec;
import autosar21.swcomponent.communication.ReceiverComSpec;
import autosar21.swcomponent.communication.SenderComSpec;
import autosar21.swcomponent.communication.SenderReceiverConnectorComSpec;
import autosar21.swcomponent.communication.ServerComSpec;
import autosar21.swcomponent.communication.UnqueuedReceiverComSpec;
import autosar21.swcomponent.communication.UnqueuedSenderComSpec;
import autosar21.swcomponent.communication.instanceref.ClientServerConnectorComSpecOperation;
import autosar21.swcomponent.components.AtomicSoftwareComponentType;
import autosar21.swcomponent.components.ComponentType;
import autosar21.swcomponent.components.PPortPrototype;
import autosar21.swcomponent.components.PortPrototype;
import autosar21.swcomponent.components.RPortPrototype;
import autosar21.swcomponent.components.SensorActuatorSoftwareComponentType;
import autosar21.swcomponent.components.ServiceComponentType;
import autosar21.swcomponent.composition.AssemblyConnectorPrototype;
import autosar21.swcomponent.composition.ComponentPrototype;
import autosar21.swcomponent.composition.CompositionType;
import autosar21.swcomponent.composition.ConnectorPrototype;
import autosar21.swcomponent.composition.DelegationConnectorPrototype;
import autosar21.swcomponent.composition.instanceref.AssemblyConnectorPrototypeProvider;
import autosar21.swcomponent.composition.instanceref.AssemblyConnectorPrototypeRequester;
import autosar21.swcomponent.composition.instanceref.DelegationConnectorPrototypeInnerPort;
import autosar21.swcomponent.datatype.constants.PrimitiveSpecification;
import autosar21.swcomponent.datatype.datatypes.Datatype;
import autosar21.swcomponent.datatype.datatypes.IntegerType;
import autosar21.swcomponent.implementation.Implementation;
import autosar21.swcomponent.internalbehavior.InternalBehavior;
import autosar21.swcomponent.internalbehavior.RunnableEntity;
import autosar21.swcomponent.internalbehavior.dataelements.DataReadAccess;
import autosar21.swcomponent.internalbehavior.dataelements.DataReceivePoint;
import autosar21.swcomponent.internalbehavior.dataelements.DataSendPoint;
import autosar21.swcomponent.internalbehavior.dataelements.DataWriteAccess;
import autosar21.swcomponent.internalbehavior.dataelements.instanceref.DataReadAccessDataElement;
import autosar21.swcomponent.internalbehavior.dataelements.instanceref.DataReceivePointDataElement;
import autosar21.swcomponent.internalbehavior.dataelements.instanceref.DataSendPointDataElement;
import autosar21.swcomponent.internalbehavior.dataelements.instanceref.DataWriteAccessDataElement;
import autosar21.swcomponent.internalbehavior.exclusivearea.ExclusiveArea;
import autosar21.swcomponent.internalbehavior.exclusivearea.RunnableEntityCanEnterExclusiveArea;
import autosar21.swcomponent.internalbehavior.interrunnablecommunication.InterRunnableVariable;
import autosar21.swcomponent.internalbehavior.rteevents.AsynchronousServerCallReturnsEvent;
import autosar21.swcomponent.internalbehavior.rteevents.DataReceivedEvent;
import autosar21.swcomponent.internalbehavior.rteevents.DataSendCompletedEvent;
import autosar21.swcomponent.internalbehavior.rteevents.ModeSwitchEvent;
import autosar21.swcomponent.internalbehavior.rteevents.OperationInvokedEvent;
import autosar21.swcomponent.internalbehavior.rteevents.RTEEvent;
import autosar21.swcomponent.internalbehavior.rteevents.TimingEvent;
import autosar21.swcomponent.internalbehavior.rteevents.WaitPoint;
import autosar21.swcomponent.internalbehavior.rteevents.instanceref.DataReceivedEventData;
import autosar21.swcomponent.internalbehavior.rteevents.instanceref.OperationInvokedEventOperation;
import autosar21.swcomponent.internalbehavior.servercall.ServerCallPoint;
import autosar21.swcomponent.internalbehavior.servercall.instanceref.ServerCallPointOperation;
import autosar21.swcomponent.measurementandcalibration.characteristic.CalprmInterface;
import autosar21.swcomponent.portinterface.ArgumentPrototype;
import autosar21.swcomponent.portinterface.ClientServerInterface;
import autosar21.swcomponent.portinterface.DataElementPrototype;
import autosar21.swcomponent.portinterface.OperationPrototype;
import autosar21.swcomponent.portinterface.PortInterface;
import autosar21.swcomponent.portinterface.SenderReceiverInterface;

import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.InterfaceCompatibility;
import com.calveria.ecl.pluglet.scripting.context.RuleScriptContext;
import com.calveria.ecl.pluglet.scripting.iscript.FixRule;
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

import org.eclipse.emf.ecore.resource.Resource;

@SuppressWarnings("restriction")
public class RulesForSoftwareCompositionAndInterface extends Rules {
	/**
	 * Category under which most rules here are filed. The symbol-uniqueness, mandatory-symbol and
	 * C-keyword rules pass their own category literal instead.
	 */
	private static final String CATEGORY = "Software component/Composition and Interfaces";
	
	/**
	 * Lets message builders pass references that may be absent, such as an unset port or component
	 * prototype, without checking for null first. A null element is shown as the fixed placeholder
	 * text.
	 */
	private static String sn(final GIdentifiable id) {
		return id == null ? "<missing short-name>" : id.gGetShortName();
	}
	
	/**
	 * Message object that pairs a label with the elements found; the text is assembled only in
	 * toString. Example: label "X:" with items a and b gives "X: a, b", because the first name is
	 * preceded by a single space and each later one by ", ". With no items the text is just the
	 * label.
	 */
	private static class Explain {
		private String label;
		private Collection<? extends Identifiable> items;	
		public Explain(String label, Collection<? extends Identifiable> items) {
			this.label = label;
			this.items = items;
		}
		@Override
		public String toString() {
			StringBuffer sb = new StringBuffer(this.label);
			boolean first = true;
			for(Identifiable id : this.items) {
				sb.append(first ? " " : ", ").append(sn(id));
				first = false;
			}
			return sb.toString();
		}
	}
	
	
	/**
	 * Looks only at the composition's direct component prototypes and compares each prototype's
	 * type with the composition by identity. The message names the first prototype found that is
	 * typed by the composition itself.
	 */
	@Rule(
			label="SWVR0001 - Component Prototypes in Composition Type",
			description="{AUTOSAR_RS_Swc_Conformance.pdf} [SWVR0001] "
					+ "The definition of a CompositionType (e.g. CT1) shall not be allowed to "
					+ "contain a ComponentPrototype, typed by its own type (CT1).",
			features="components",
			category=CATEGORY
			)
	public String SWVR0001_rule_CompositionType_noProtoOfSameType(CompositionType current) {
		for(ComponentPrototype cp : current.getComponents()) {
			if(cp.getType() == current)
				return sprintf("Composition Type \"%s\" contains a Component Prototype \"%s\" of its own type",getAbsoluteQualifiedName(current),sn(cp));
		}
		return null;
	}
	
	@Rule(
			label="SWVR0002 - Mutual Component Prototype inclusion",
			description="{AUTOSAR_RS_Swc_Conformance.pdf} [SWVR0002] "
					+ "Two Composition Types must not include each other mutually as their Component Prototypes.",
			features="components",
			category=CATEGORY
			)
	public String SWVR0002_rule_CompositionType_noCompositionTypesInclusionMutually(CompositionType current) {
		// For each child typed by another composition, this looks one level down for a prototype
		// typed back by the current composition. Example: if A contains b:B and B contains a:A,
		// the rule fires on A, and on B as well when B is checked. The message gives the qualified
		// name of the inner prototype, not of the other composition.
		for(ComponentPrototype cp : current.getComponents()) {
			CompositionType type = filter(cp.getType(),CompositionType.class);
			// A null here means the child's type is not a composition, so that child cannot close
			// a loop and is skipped.
			if(type != null) {
				for(ComponentPrototype cp2 : type.getComponents()) {
					if(cp2.getType() == current) {
						return sprintf("Mutual Component Prototypes inclusion in Composition Types \"%s\" and \"%s\"",getAbsoluteQualifiedName(current),getAbsoluteQualifiedName(cp2));
					}
				}
			}
		}
		return null;
	}
	
	private String SWVR0002_rule_CompositionType_noCompositionTypesInclusionMutually_with_cycle(CompositionType current) {
		Set<CompositionType> done = new HashSet<CompositionType>();	
		for(ComponentPrototype cp : current.getComponents()) {
			CompositionType type = filter(cp.getType(),CompositionType.class);
			if(type != null) {
				cp = find_cycle(current,type,done);
				if(cp != null) {
					return sprintf("Mutual Component Prototypes inclusion in Composition Types \"%s\" and \"%s\"",getAbsoluteQualifiedName(current),getAbsoluteQualifiedName(cp));
				}
			}
		}
		
		return null;
	}
	
	private ComponentPrototype find_cycle(CompositionType root, CompositionType current, Set<CompositionType> done) {
		if(current == null || done.add(current) == false) // avoid cycles here...
			return null;
		
		for(ComponentPrototype cp : current.getComponents()) {
			CompositionType type = filter(cp.getType(),CompositionType.class);
			if(type == root)
				return cp;
			
			cp = find_cycle(root,type,done);
			if(cp != null)
				return cp;
		}
		
		return null;
	}
	
	/**
	 * Compares every ordered pair of this composition's assembly connectors, so the work grows
	 * with the square of the connector count. A duplicate is reported as soon as the first of the
	 * two connectors is visited. Two connectors count as duplicates when both ends match by
	 * identity, on the component prototype as well as on the port.
	 */
	@Rule(
			label="SWVR0003 - Assembly Connector",
			description="{AUTOSAR_RS_Swc_Conformance.pdf} [SWVR0003] "
					+ "An Assembly Connector by definition connects one P-Port to one R-Port. "
					+ "For each connection between a P-Port and an R-Port exactly one assembly connector shall be created.",
			features="connectors",
			category=CATEGORY
			)
	public String SWVR0003_rule_PPort_RPort_onlyOne_AssemblyConnector(CompositionType current) {
		List<AssemblyConnectorPrototype> acps = filter(current.getConnectors(),AssemblyConnectorPrototype.class);
		for(AssemblyConnectorPrototype acp1 : acps) {
			for(AssemblyConnectorPrototype acp2 : acps) {
				// Pairing a connector with itself gives false here, and the && chain below then
				// skips every further comparison.
				boolean ok = (acp1 != acp2);
				// A connector with no provider or no requester never matches another connector, so
				// such connectors are not reported here.
				ok = ok && acp1.getProvider() != null && acp2.getProvider() != null 
							&& acp1.getProvider().getComponentPrototype() == acp2.getProvider().getComponentPrototype()
							&& acp1.getProvider().getPPortPrototype() == acp2.getProvider().getPPortPrototype();
				
				ok = ok && acp1.getRequester() != null && acp2.getRequester() != null 
							&& acp1.getRequester().getComponentPrototype() == acp2.getRequester().getComponentPrototype()
							&& acp1.getRequester().getRPortPrototype() == acp2.getRequester().getRPortPrototype();
				if(ok)
					return sprintf("The following assembly connectors connect several times to the same ports: %s and %s",getAbsoluteQualifiedName(acp1),getAbsoluteQualifiedName(acp2));
			}
		}
		return null;
	}
	
	/**
	 * Uses the same pairwise scheme as SWVR0003, but for delegation connectors. A pair is a
	 * duplicate when the two connectors share the composition type, the inner component prototype,
	 * the inner port and the outer port, all compared by identity. The first duplicate found
	 * produces a message naming both connectors.
	 */
	@Rule(
			label="SWVR0004 - Delegation Connector",
			description="{AUTOSAR_RS_Swc_Conformance.pdf} [SWVR0004] "
					+ "A Delegation Connector is used to connect a single port of an inner Component Prototype to one of the Composition Type's ports. "
					+ "For each connection between an INNER-Port and an OUTER-Port only one DelegationConnectorPrototype shall be created.",
			features="connectors",
			category=CATEGORY
			)
	public String SWVR0004_rule_INNERPort_OUTERPort_onlyOne_DelegationConnector(CompositionType current) {
		List<DelegationConnectorPrototype> dcps = filter(current.getConnectors(),DelegationConnectorPrototype.class);
		for(DelegationConnectorPrototype dcp1 : dcps) {
			for(DelegationConnectorPrototype dcp2 : dcps) {
				boolean ok = (dcp1 != dcp2);
				
				ok = ok && dcp1.getCompositionType() == dcp2.getCompositionType();
				// A connector lacking an inner port reference is never considered a duplicate.
				ok = ok && dcp1.getInnerPort() != null && dcp2.getInnerPort() != null
						&& dcp1.getInnerPort().getComponentPrototype() == dcp2.getInnerPort().getComponentPrototype()
						&& dcp1.getInnerPort().getPortPrototype() == dcp2.getInnerPort().getPortPrototype();
				
				// The outer ports are compared by reference. Two connectors with the same inner
				// end and both outer ports unset therefore count as duplicates too, since null ==
				// null.
				ok = ok && dcp1.getOuterPort() == dcp2.getOuterPort();
				if(ok)
					return sprintf("The following delegation connectors connect several times to the same ports: %s and %s",getAbsoluteQualifiedName(dcp1),getAbsoluteQualifiedName(dcp2));
			}
		}
		return null;
	}

	/**
	 * The condition holds only when both ends and both component prototypes are set and the two
	 * prototypes are owned by the same composition type. A connector with a missing provider,
	 * requester or component prototype therefore produces the message as well.
	 */
	@Rule(
			label="SWVR0006 - Composition Scope",
			description="{AUTOSAR_RS_Swc_Conformance.pdf} [SWVR0006] "
					+ "Assembly Connectors must not exceed the scope of a composition. "
					+ "Delegation Connectors must be interposed if the crossing of a composition boundary is necessary. "
					+ "The connection of ports by means of assembly connectors must not exceed the scope of the enclosing composition. "
					+ "The connected ports must be ports of component prototypes that are directly aggregated by the composition, "
					+ "and are not ports of subcomponents further down the containment hierarchy.",
			features={"providers","requesters"},
			category=CATEGORY
			)
	public String SWVR0006_rule_AssemblyConnector_PPort_RPort_atSameLevel(AssemblyConnectorPrototype acp) {
		return chk(
			acp.getProvider() != null && acp.getRequester() != null &&
			acp.getProvider().getComponentPrototype() != null && acp.getRequester().getComponentPrototype() != null &&
			acp.getProvider().getComponentPrototype().getCompositionType() == acp.getRequester().getComponentPrototype().getCompositionType(),
			sprintf("Assembly connector exceed the scope of the enclosing composition: %s",getAbsoluteQualifiedName(acp)));
	}
	
	private String SWVR0006_rule_AssemblyConnector_PPort_RPort_atSameLevel(final CompositionType current) {
		for(AssemblyConnectorPrototype acp : filter(current.getConnectors(),AssemblyConnectorPrototype.class)) {
			if(acp.getProvider() == null || acp.getRequester() == null)
				continue;
			if(acp.getProvider().getComponentPrototype() == null || acp.getRequester().getComponentPrototype() == null)
				continue;
			if(acp.getProvider().getComponentPrototype().getCompositionType() != acp.getRequester().getComponentPrototype().getCompositionType())
				return sprintf("The following assembly connector exceed the scope of the enclosing composition: %s",getAbsoluteQualifiedName(acp));
		}
		return null;
	}

	
	/**
	 * Direction is judged by the EMF class of each port. A P-port delegated to a P-port, or an
	 * R-port to an R-port, passes. Example: an inner RPortPrototype joined to an outer
	 * PPortPrototype has two different eClass values and is reported. A missing inner port, inner
	 * port prototype or outer port makes the condition hold.
	 */
	@Rule(
			label="SWVR0007 - Direction of Delegation Connector",
			description="{AUTOSAR_RS_Swc_Conformance.pdf} [SWVR0007] "
					+ "The direction (provided/required) of a Port outside a Composition must be identical to the direction of a Port inside the Composition if both Ports are connected via a Delegation Connector.",
			features={"innerPort","outerPort"},
			category=CATEGORY
			)
	public String SWVR0007_rule_DelegationConnector_INNERPort_OUTERPort_hasSameDirection(DelegationConnectorPrototype current) {
		return chk(
			current.getInnerPort() == null || current.getInnerPort().getPortPrototype() == null ||
			current.getOuterPort() == null ||
			current.getInnerPort().getPortPrototype().eClass() == current.getOuterPort().eClass(),
			"The inner and outer ports of the following delegation connectors have different directions");
	}
	
	/**
	 * Holds when the inner component prototype belongs to the connector's own composition type and
	 * the outer port belongs to that same composition type. Unlike SWVR0007, any missing link
	 * fails here: no inner port, no inner component prototype, or no outer port.
	 */
	@Rule(
			label="SWVR0008 - Scope of Delegation",
			description="{AUTOSAR_RS_Swc_Conformance.pdf} [SWVR0008] "
					+ "If two Port Prototypes are connected via a Delegation Connector, the Port's components must "
					+ "be directly related via a Composition Type or Component Prototype relationship.",
			features={"innerPort","outerPort"},
			category=CATEGORY
			)
	public String SWVR0008_rule_DelegationConnector_INNERPort_OUTERPort_directlyConnectedVia_CompositionType_ComponentPrototype_relationship(DelegationConnectorPrototype current) {
		return chk(
			current.getInnerPort() != null && current.getInnerPort().getComponentPrototype() != null &&
			current.getInnerPort().getComponentPrototype().getCompositionType() == current.getCompositionType() &&
			current.getOuterPort() != null && current.getOuterPort().getComponentType() == current.getCompositionType(),
			"The delegation ports are not directly related via a CompositionType/ComponentPrototype relationship");
	}
	
	/**
	 * Both interfaces are resolved through null-tolerant steps. The rule passes only when both
	 * interfaces are of the same kind: sender/receiver, client/server or calibration. Every other
	 * combination returns the message, including a missing interface on either side. Example: a
	 * connector without a provider gets a null provided interface and is reported.
	 */
	@Rule(
			label="SWVR0009 - Sender//Receiver vs. Client//Server",
			description="{AUTOSAR_RS_Swc_Conformance.pdf} [SWVR0009] "
					+ "The creation of a connection between a P-Port implementing a Client/Server Interface "
					+ "and an R-Port implementing a Sender/Receiver Interface (or vice versa) is illegal.",
			features={"provider","requester"},
			category=CATEGORY
			)
	public String SWVR0009_rule_AssemblyConnectorPrototype_PPort_and_RPort_sameInterface(AssemblyConnectorPrototype current) {
		AssemblyConnectorPrototypeProvider provider = current.getProvider();
		PPortPrototype portPrototype = provider == null ? null : provider.getPPortPrototype();		
		PortInterface providedInterface = portPrototype == null ? null : portPrototype.getProvidedInterface();
		
		AssemblyConnectorPrototypeRequester requester = current.getRequester();
		RPortPrototype portPrototype2 = requester == null ? null : requester.getRPortPrototype();
		PortInterface requiredInterface = portPrototype2 == null ? null : portPrototype2.getRequiredInterface();
		
		if(providedInterface instanceof SenderReceiverInterface && requiredInterface instanceof SenderReceiverInterface)
			return null;
		if(providedInterface instanceof ClientServerInterface && requiredInterface instanceof ClientServerInterface)
			return null;
		if(providedInterface instanceof CalprmInterface && requiredInterface instanceof CalprmInterface)
			return null;	
	
		return "An assembly connection between a P-Port implementing a client/server interface " +
				"and a R-Port implementing a sender/receiver interface or vice versa is illegal";
	} 

	/**
	 * Dispatches on the concrete connector kind to one of the private overloads below. Any other
	 * connector kind passes.
	 */
	@Rule(
			label="SWVR0010 - Sender//Receiver n:1 or 1:n",
			description="{AUTOSAR_RS_Swc_Conformance.pdf} [SWVR0010] "
					+ "The n:1 case is only permitted if the communication is concerned with data with event semantics, meaning the DataElementPrototypes with their isQueued attribute set to true.",			
			features={"requester","outerPort"},			
			category = CATEGORY
			)
	public String SWVR0010_rule_n_1_sender_receiver_allowed_with_isQueued(ConnectorPrototype current) {
		if(current instanceof AssemblyConnectorPrototype)
			return SWVR0010_rule_n_1_sender_receiver_allowed_with_isQueued((AssemblyConnectorPrototype)current);
		if(current instanceof DelegationConnectorPrototype)
			return SWVR0010_rule_n_1_sender_receiver_allowed_with_isQueued((DelegationConnectorPrototype)current);
	
		return null;
	}
	
	/**
	 * Only an outer port that is a P-port with a sender/receiver interface is examined. For each
	 * data element whose isQueued is null or false, the composition's delegation connectors are
	 * searched for a different one ending at the same outer port. The first such connector returns
	 * the message, so one non-queued element is enough to report a shared outer port.
	 */
	private String SWVR0010_rule_n_1_sender_receiver_allowed_with_isQueued(DelegationConnectorPrototype current) {
		PPortPrototype outerPort = filter(current.getOuterPort(),PPortPrototype.class);
		if(outerPort != null && isUsed(outerPort,current,new HashSet<DelegationConnectorPrototype>())) {
			SenderReceiverInterface sri = filter(outerPort.getProvidedInterface(),SenderReceiverInterface.class);
			if(sri != null) {
				for(DataElementPrototype dep : sri.getDataElements()) {
					// non-queued data element: look for another connector on the same outer port
					if((dep.getIsQueued() == null || Boolean.FALSE.equals(dep.getIsQueued())) && current.getCompositionType() != null) {
						for(DelegationConnectorPrototype other : filter(current.getCompositionType().getConnectors(),DelegationConnectorPrototype.class)) {
							if(other != current && other.getOuterPort() == outerPort) {
								return "The following port is receiving multiple connectors. It should have an interface with the \"isQueued\" attribute of all DataElementPrototypes set to true: " + sn(outerPort);
							}
						}
					}
				}
			}
		}
		return null;
	}
	
	// every port is currently treated as used
	private boolean isUsed(PortPrototype port, DelegationConnectorPrototype current, Set<DelegationConnectorPrototype> done) {
		return true;
	}
	
	private Collection<ConnectorPrototype> getConnectedConnectors(PortPrototype pp) {
		Map<PortPrototype,Collection<ConnectorPrototype>> map = this.connectors.get();
		if(map == null) {
			map = new HashMap<PortPrototype, Collection<ConnectorPrototype>>();
			this.connectors = new SoftReference<Map<PortPrototype,Collection<ConnectorPrototype>>>(map);
		}
		long time = System.currentTimeMillis();
		if(time > this.timeout) {
			map.clear();
			for(AssemblyConnectorPrototype acp : ARPackageUtil.getAllElements(pp,AssemblyConnectorPrototype.class)) {
				if(acp.getRequester() != null)
					updateConnectors(map, acp.getRequester().getRPortPrototype(), acp);
				if(acp.getProvider() != null)
					updateConnectors(map, acp.getProvider().getPPortPrototype(), acp);
			}
			for(DelegationConnectorPrototype dcp : ARPackageUtil.getAllElements(pp,DelegationConnectorPrototype.class)) {
				updateConnectors(map, dcp.getOuterPort(), dcp);
				if(dcp.getInnerPort() != null) 
					updateConnectors(map, dcp.getInnerPort().getPortPrototype(), dcp);
			}
			time = System.currentTimeMillis();
		}
		this.timeout = time + 1000L;
		
		Collection<ConnectorPrototype> list = map.get(pp);
		if(list == null) 
			list = Collections.emptyList();
		return list;
	}
	
	private void updateConnectors(Map<PortPrototype,Collection<ConnectorPrototype>> map, PortPrototype pp, ConnectorPrototype conn) {
		if(pp != null) {
			Collection<ConnectorPrototype> collection = map.get(pp);
			if(collection == null) 
				map.put(pp, collection = new HashSet<ConnectorPrototype>());
			collection.add(conn);
		}
	}
	
	private long timeout = Long.MIN_VALUE;
	private SoftReference<Map<PortPrototype,Collection<ConnectorPrototype>>> connectors = new SoftReference<Map<PortPrototype,Collection<ConnectorPrototype>>>(new HashMap<PortPrototype,Collection<ConnectorPrototype>>());
	private static final String mandatory_symbol_id = "com.calveria.ab.aat21.validation.scripts.RulesForSoftwareCompositionAndInterface.cedric2b.autosar21.swcomponenttemplate.internalbehavior.RunnableEntity_21";
		
	/**
	 * Only connectors whose requester R-port has a sender/receiver interface are examined; a
	 * missing requester or R-port passes at once.
	 */
	private String SWVR0010_rule_n_1_sender_receiver_allowed_with_isQueued(AssemblyConnectorPrototype current) {
		if(current.getRequester() == null)
			return null;
		if(current.getRequester().getRPortPrototype() == null)
			return null;
		if(current.getRequester().getRPortPrototype().getRequiredInterface() instanceof SenderReceiverInterface) {
			SenderReceiverInterface sri = (SenderReceiverInterface)current.getRequester().getRPortPrototype().getRequiredInterface();	
			
			// Limits the check to the data elements named by this connector's sender/receiver
			// connector com specs. A connector without such com specs is never reported, whatever
			// its interface contains.
			Set<DataElementPrototype> usedDEPs = new HashSet<DataElementPrototype>();
			
			for(SenderReceiverConnectorComSpec srcs : filter(current.getConnectorComSpecs(),SenderReceiverConnectorComSpec.class)) {
				if(srcs.getDataElement() != null)
					usedDEPs.add(srcs.getDataElement().getDataElementPrototype());
			}
			
			// Example: two assembly connectors end at port r of prototype c, and this connector's
			// com spec carries element d with isQueued false. The other connector is found and r
			// is named in the message. If d were queued, or carried by no com spec of this
			// connector, the rule would pass.
			for(DataElementPrototype dep : sri.getDataElements()) {
				// non-queued data element carried by this connector
				if((dep.getIsQueued() == null || Boolean.FALSE.equals(dep.getIsQueued())) && usedDEPs.contains(dep)) {					
					if(current.getCompositionType() != null) {
						for(AssemblyConnectorPrototype other : filter(current.getCompositionType().getConnectors(),AssemblyConnectorPrototype.class)) {
							if(other == current)
								continue;
							// Another connector with no requester cannot target the same R-port
							// and is skipped.
							if(other.getRequester() == null)
								continue;
							// The R-port and the component prototype must both match, because two
							// different prototypes of the same component type share port
							// prototypes but have separate receiving ports.
							if(other.getRequester().getRPortPrototype() == current.getRequester().getRPortPrototype()
									&& current.getRequester().getComponentPrototype() == other.getRequester().getComponentPrototype()){
								return "The following port is receiving multiple connectors. It should have an interface with the \"isQueued\" attribute of all DataElementPrototypes set to true: " + sn(current.getRequester().getRPortPrototype());
							}
						}
					}
				}
			}
		}
		return null;
	}

	private String SWVR0010_rule_n_1_sender_receiver_allowed_with_isQueued(final CompositionType current) {
		StringBuffer sb = new StringBuffer();
		
		find_SWVR0010_n_1_on_RequiredPort(current, sb);
		find_SWVR0010_n_1_on_ProvidedPort(current, sb);
		
		if(sb.length() == 0)
			return null;
		return "Following ports receiving multiple connectors should have an interface with the \"isQueued\" attribute of DataElementPrototypes set to true: " + sb.toString();
	}
		
	/**
	 * A (component prototype, port prototype) pair, used as a map key.
	 */
	private class Tuple {
		final ComponentPrototype componentPrototype;
		final PortPrototype portPrototype;		
		
		public Tuple(ComponentPrototype componentPrototype,
				PortPrototype portPrototype) {
			this.componentPrototype = componentPrototype;
			this.portPrototype = portPrototype;
		}
		

		@Override
		public boolean equals(Object obj) {
			if(obj instanceof Tuple) {
				Tuple other = (Tuple)obj;
				if(eq(this.componentPrototype, other.componentPrototype) && eq(this.portPrototype,other.portPrototype))
					return true;
				return false;
			}
			return false;
		}
		
		@Override
		public int hashCode() {
			return hash(this.componentPrototype,this.portPrototype);
		}
		
		private int hash(Object...objs) {
			int hashCode = 1;
			for(Object o : objs)
				hashCode = 31 * hashCode + (o == null ? 0 : o.hashCode());
			return hashCode;
		}		
	}
	
	private static class MappedTuples<E> extends HashMap<E,List<Tuple>> {
		private static final long serialVersionUID = 1L;
		
		void add(E key,Tuple value) {
			List<Tuple> list = get(key);
			if(list == null) 
				put(key,list = new ArrayList<Tuple>());
			list.add(value);
		}
	}
	
	private void find_SWVR0010_n_1_on_RequiredPort(CompositionType current, StringBuffer sb) {
		MappedTuples<Tuple> map = new MappedTuples<Tuple>();
		for(AssemblyConnectorPrototype acp : filter(current.getConnectors(),AssemblyConnectorPrototype.class)) {
			AssemblyConnectorPrototypeRequester requester = acp.getRequester();
			
			if(requester == null)
				continue;
			
			AssemblyConnectorPrototypeProvider provider = acp.getProvider();
			
			if(provider == null)
				continue;
			
			// map the requester port v1 to the provider port v2
			Tuple v1 = new Tuple(requester.getComponentPrototype(),requester.getRPortPrototype());
			Tuple v2 = new Tuple(provider.getComponentPrototype(),provider.getPPortPrototype());
			
			map.add(v1, v2);
		}
		
		for(DelegationConnectorPrototype dcp : filter(current.getConnectors(),DelegationConnectorPrototype.class)) {
			DelegationConnectorPrototypeInnerPort innerPort = dcp.getInnerPort();
			if(innerPort == null || innerPort.getPortPrototype() instanceof RPortPrototype == false)
				continue;
			
			Tuple v1 = new Tuple(innerPort.getComponentPrototype(), innerPort.getPortPrototype()); 
			Tuple v2 = new Tuple(null, dcp.getOuterPort());
			
			map.add(v1, v2);
		}
		
		for(Map.Entry<Tuple, List<Tuple>> me : map.entrySet()) {
			// if the tuple is mapped to more than one tuple
			if(me.getValue().size() > 1) {
				// if it's an RPort and its interface(s) require isQueued sender/receiver
				if(me.getKey().portPrototype instanceof RPortPrototype) { 
					SenderReceiverInterface sri = filter(((RPortPrototype)me.getKey().portPrototype).getRequiredInterface(), SenderReceiverInterface.class);
					if(sri != null) {
						for(DataElementPrototype dep : sri.getDataElements()) {
							if(dep.getIsQueued() == null || !dep.getIsQueued()) {
								if(sb.length() > 0)
									sb.append(", ");
								sb.append(sn(me.getKey().portPrototype)).append(" in ").append(sn(me.getKey().componentPrototype));
								break;
							}
						}
					}
				}
			}
		}
	}
	
	private void find_SWVR0010_n_1_on_ProvidedPort(CompositionType current, StringBuffer sb) {
		MappedTuples<PortPrototype> map = new MappedTuples<PortPrototype>();
		for(DelegationConnectorPrototype dcp : filter(current.getConnectors(),DelegationConnectorPrototype.class)) {
			DelegationConnectorPrototypeInnerPort innerPort = dcp.getInnerPort();
			// no inner port, or the inner port is not a P-Port
			if(innerPort == null || (innerPort.getPortPrototype() instanceof PPortPrototype) == false)
				continue;
			// outer port is provided by inner port
			map.add(dcp.getOuterPort(), new Tuple(innerPort.getComponentPrototype(),innerPort.getPortPrototype()));
		}
		
		for(Map.Entry<PortPrototype, List<Tuple>> me : map.entrySet()) {
			if(me.getValue().size() > 1) {
				if(me.getKey() instanceof PPortPrototype) {
					SenderReceiverInterface sri = filter(((PPortPrototype)me.getKey()).getProvidedInterface(), SenderReceiverInterface.class);
					if(sri != null) {
						for(DataElementPrototype dep : sri.getDataElements()) {
							if(dep.getIsQueued() == null || !dep.getIsQueued()) {
								if(sb.length() > 0)
									sb.append(", ");
								sb.append(sn(me.getKey())).append(" in ").append(sn(current));
								break;
							}
						}
					}
				}
			}
		}
	}
	
	
	/**
	 * Builds one message out of four pairwise scans over this composition's connectors. Each hit
	 * appends ", component/port" (or "connector/port" in the first scan) to the buffer. A labeled
	 * continue stops at the first match for each connector, so a connector appears at most once
	 * per scan but can appear in more than one scan.
	 */
	@Rule(
			label="SWVR0011 - Client//Server n:1",
			description="{AUTOSAR_RS_Swc_Conformance.pdf} [SWVR0011] "
					+ "A single Client/Server R-Port must not be connected to more than one Client/Server P-Port. (The P-Port, on the other hand, could legally be connected to multiple R-Ports.)",
			features = "connectors",			
			category = CATEGORY
			)
	public String SWVR0011_rule_n_1_client_server_not_allowed(CompositionType current) {
		StringBuffer sb = new StringBuffer();
		
		List<DelegationConnectorPrototype> DCPs = filter(current.getConnectors(),DelegationConnectorPrototype.class);
		
		// outer client/server P-ports used by several delegation connectors
		boolean composition_DCPs_empty = true;
		// The entry names the first connector of the pair together with its shared outer port.
		// Only the outer port and the composition type are compared, so the inner ends may differ.
		loop: for(DelegationConnectorPrototype dcp1 : DCPs) {
			if(dcp1.getOuterPort() instanceof PPortPrototype && ((PPortPrototype)dcp1.getOuterPort()).getProvidedInterface() instanceof ClientServerInterface) {
				for(DelegationConnectorPrototype dcp2 : DCPs) {
					if(dcp2 == dcp1)
						continue;
					if(eq(dcp2.getOuterPort(),dcp1.getOuterPort()) && eq(dcp2.getCompositionType(),dcp1.getCompositionType())) {
						composition_DCPs_empty = false; 
						sb.append(", ")
								.append(sn(dcp1)).append('/').append(sn(dcp1.getOuterPort()));
						continue loop;
					}					
				}
			}
		}
			
		// inner ports delegated to several outer client/server R-ports
		boolean component_DCPs_empty = true;
		// The second connector is not filtered by the kind of its outer port. Sharing the inner
		// end with any other delegation connector is enough once the first connector's outer port
		// is a client/server R-port.
		loop: for(DelegationConnectorPrototype dcp1 : DCPs) {
			if(dcp1.getOuterPort() instanceof RPortPrototype && ((RPortPrototype)dcp1.getOuterPort()).getRequiredInterface() instanceof ClientServerInterface) {
				for(DelegationConnectorPrototype dcp2 : DCPs) {
					if(dcp2 == dcp1)
						continue;
					if(dcp2.getInnerPort() != null && dcp1.getInnerPort() != null 
							&& eq(dcp2.getInnerPort().getPortPrototype(),dcp1.getInnerPort().getPortPrototype()) 
							&& eq(dcp2.getInnerPort().getComponentPrototype(), dcp1.getInnerPort().getComponentPrototype())) {
						component_DCPs_empty = false;
						sb.append(", ")
							.append(sn(dcp1.getInnerPort().getComponentPrototype())).append('/').append(sn(dcp1.getInnerPort().getPortPrototype()));
						continue loop;
					}
				}
			}
		}
		

		// client/server R-ports used by several assembly connectors
		List<AssemblyConnectorPrototype> ACPs = filter(current.getConnectors(),AssemblyConnectorPrototype.class);
		boolean rACPs_empty = true;
		// A hit needs a second assembly connector whose requester names the same R-port and the
		// same component prototype. The entry is written as componentPrototype/rPort.
		loop: for(AssemblyConnectorPrototype acp1 : ACPs) {
			if(acp1.getRequester() != null && acp1.getRequester().getRPortPrototype() != null && acp1.getRequester().getRPortPrototype().getRequiredInterface() instanceof ClientServerInterface) {
				for(AssemblyConnectorPrototype acp2 : ACPs) {
					if(acp2 == acp1)
						continue;
					if(acp2.getRequester() != null && eq(acp1.getRequester().getRPortPrototype(),acp2.getRequester().getRPortPrototype()) && eq(acp1.getRequester().getComponentPrototype(),acp2.getRequester().getComponentPrototype())) {
						rACPs_empty = false; 
						sb.append(", ")
								.append(sn(acp1.getRequester().getComponentPrototype())).append('/').append(sn(acp1.getRequester().getRPortPrototype()));
						continue loop;
					}
				}
			}
		}
		
		// client/server R-ports of atomic types used by both an assembly and a delegation connector
		boolean mix_ACPs_DCPs_empty = true;
		loop: for(AssemblyConnectorPrototype acp : ACPs) {
			// An assembly connector's requester end counts when it is also the inner end of some
			// delegation connector. This applies only when the R-port belongs to an atomic
			// software component type.
			if(acp.getRequester() != null && acp.getRequester().getRPortPrototype() != null && acp.getRequester().getRPortPrototype().getRequiredInterface() instanceof ClientServerInterface) {
				for(DelegationConnectorPrototype dcp : DCPs) {
					if(dcp.getInnerPort() != null && eq(dcp.getInnerPort().getPortPrototype(),acp.getRequester().getRPortPrototype()) && eq(dcp.getInnerPort().getComponentPrototype(),acp.getRequester().getComponentPrototype())
							&& acp.getRequester().getRPortPrototype().getComponentType() instanceof AtomicSoftwareComponentType) {
						mix_ACPs_DCPs_empty = false;
						sb.append(", ")
							.append(sn(acp.getRequester().getComponentPrototype())).append('/').append(sn(acp.getRequester().getRPortPrototype()));
						continue loop;
					}
				}
			}
		}
		
		// Passes only when all four scans found nothing. substring(1) drops the leading comma of
		// the first entry. Example: hits "c1/p" and "c2/q" leave ", c1/p, c2/q" in the buffer, and
		// the message ends "P-port: c1/p, c2/q".
		return chk(
			mix_ACPs_DCPs_empty && rACPs_empty && composition_DCPs_empty && component_DCPs_empty,
			"The following client/server R-ports are connected to more than one P-port:" + (sb.length() > 0 ? sb.substring(1) : ""));
	}

	/**
	 * A connector without a provider or provider P-port passes. Otherwise it needs a requester
	 * with an R-port, and the provided and required interfaces must be accepted by
	 * InterfaceCompatibility.compatibleProvidedRequiredInterfaces, with the provided interface as
	 * the first argument. So a missing requester fails only when the provider side is complete.
	 */
	@Rule(
			label="SWVR0085 - Assembly//Delegation Connectors and Port Connections",
			description="{AUTOSAR_RS_Swc_Conformance.pdf} [SWVR0085] "
					+ "Two Ports shall not be connected by an Assembly Connector or a Delegation Connector if their interfaces are not compatible.",
			features={"provider","requester"},
			category = CATEGORY
			)
	public String SWVR0085_rule_AssemblyConnector_ports_compatible(AssemblyConnectorPrototype current) {
		return chk(
			current.getProvider() == null || current.getProvider().getPPortPrototype() == null || (current.getRequester() != null &&
			current.getRequester().getRPortPrototype() != null && InterfaceCompatibility.compatibleProvidedRequiredInterfaces(current.getProvider().getPPortPrototype().getProvidedInterface(), current.getRequester().getRPortPrototype().getRequiredInterface())),
			"The RequesterPort and ProviderPort of this AssemblyConnectorPrototype are not compatible");
	}
	
	/**
	 * The kind of the outer port chooses the pairing. For an outer P-port, the inner port must
	 * also be a P-port, and the outer provided interface is the first argument. For an outer
	 * R-port, the inner port must also be an R-port, and the inner required interface is the first
	 * argument. A null outer port, or one of another kind, passes.
	 */
	@Rule(
			label = "SWVR0021 - Interface compatibility for Delegation Connectors",
			description = "{AUTOSAR_RS_Swc_Conformance.pdf} [SWVR0021] "
					+ "A DelegationConnectorPrototype must connect an INNER-Port and an OUTER-Port with compatible interfaces. \n"
					+ "If the two ports do not refer to the same interface then they must refer to completely equivalent interfaces: \n"
					+ "based on the type of the interface all the compatibility rules mentioned for sender/receiver interfaces or client/server interfaces must apply. \n"
					+ "The data elements and the number of data elements in the two interfaces must be exactly the same.",
			features={"innerPort","outerPort"},
			category = CATEGORY
			)
	public String SWVR0021_rule_DelegationConnectorPrototype_InnerPort_OuterPort_compatible(DelegationConnectorPrototype current) {
		if(current.getOuterPort() instanceof PPortPrototype)
			return chk(
			current.getInnerPort() != null && current.getInnerPort().getPortPrototype() instanceof PPortPrototype &&
			InterfaceCompatibility.compatibleProvidedRequiredInterfaces(((PPortPrototype)current.getOuterPort()).getProvidedInterface(), ((PPortPrototype)current.getInnerPort().getPortPrototype()).getProvidedInterface()),
			"The INNER-Port and OUTER-Port of this DelegationConnectorPrototype are not compatible");
		
		if(current.getOuterPort() instanceof RPortPrototype)
			return chk(
			current.getInnerPort() != null && current.getInnerPort().getPortPrototype() instanceof RPortPrototype &&
			InterfaceCompatibility.compatibleProvidedRequiredInterfaces(((RPortPrototype)current.getInnerPort().getPortPrototype()).getRequiredInterface(), ((RPortPrototype)current.getOuterPort()).getRequiredInterface()),
			"The INNER-Port and OUTER-Port of this DelegationConnectorPrototype are not compatible");
		
		return null;
	}
	
	public String SWVR0022_rule_Service_attribute_of_a_Port_Interface(PortPrototype current) {
		ComponentType type = current.getComponentType();
		boolean valid = 
			type instanceof ServiceComponentType || 
			(Object) type instanceof CalprmInterface || 
			type instanceof SensorActuatorSoftwareComponentType; // include service only types here
		if(valid == false)
			return null; // abort if non service only container		
		
		PortInterface pi = null;
		if(current instanceof PPortPrototype) {
			// check P-Port
			pi = ((PPortPrototype)current).getProvidedInterface();
		}		
		if(current instanceof RPortPrototype) {
			// check R-Port
			pi = ((RPortPrototype)current).getRequiredInterface();
		}		
		if(pi != null && Boolean.TRUE.equals(pi.getIsService())) {
			return "This PortPrototype does defined a standardized BSW interface without having isService set to true.";
		}
		return null;
	}
	
	
	/**
	 * Passes when the R-port or data element reference is missing, or when the required interface
	 * is not sender/receiver. Otherwise the data element taken from the com spec's instance
	 * reference must appear in the interface's list of data elements.
	 */
	@Rule(
			label = "SWVR0027 - Receiver Com Spec",
			description = "{AUTOSAR_RS_Swc_Conformance.pdf} [SWVR0027] A ReceiverComSpec of a RPortPrototype must reference a DataElementPrototype\n"
					+ "that belongs to the SenderReceiverInterface of the containing RPortPrototype.",		
			features="dataElement",
			category = CATEGORY
			)
	public String SWVR0027_rule_ReceiverComSpec_only_reference_DataElementPrototype_belong_same_SenderReceiverInterface(ReceiverComSpec current) {
		return chk(
			current.getRPortPrototype() == null || current.getDataElement() == null || current.getRPortPrototype().getRequiredInterface() instanceof SenderReceiverInterface == false ||
			((SenderReceiverInterface)current.getRPortPrototype().getRequiredInterface()).getDataElements().contains(current.getDataElement().getDataElementPrototype()),
			"This ReceiverComSpec does not reference any DataElementPrototype that belongs to the SenderReceiverInterface of its RPortPrototype");
	}
	

	/**
	 * Mirrors SWVR0027 for the provided side: the P-port's provided sender/receiver interface must
	 * list the data element named by the com spec. Missing links, or a non sender/receiver
	 * interface, pass.
	 */
	@Rule(
			label = "SWVR0028 - Sender Com Spec",
			description = "{AUTOSAR_RS_Swc_Conformance.pdf} [SWVR0028] A SenderComSpec of a ComponentPrototype must reference a DataElementPrototype "
					+ "that belongs to the SenderReceiverInterface instantiated by a PPortPrototype of that ComponentPrototype.",		
			features="dataElement",
			category = CATEGORY
			)
	public String SWVR0028_rule_SenderComSpec_only_reference_DataElementPrototype_belong_same_SenderReceiverInterface(SenderComSpec current) {
		return chk(
			current.getPPortPrototype() == null || current.getDataElement() == null || current.getPPortPrototype().getProvidedInterface() instanceof SenderReceiverInterface == false ||
			((SenderReceiverInterface)current.getPPortPrototype().getProvidedInterface()).getDataElements().contains(current.getDataElement().getDataElementPrototype()),
			"This SenderComSpec does not reference any DataElementPrototype that belongs to the SenderReceiverInterface of the containing PPortPrototype");
	}
	
	/**
	 * Same pattern for client/server: the operation named by the com spec must be among the
	 * operations of the R-port's required client/server interface. A missing operation or port
	 * passes, and so does an interface of another kind.
	 */
	@Rule(
			label = "SWVR0029 - Client Com Spec",
			description = "{AUTOSAR_RS_Swc_Conformance.pdf} [SWVR0029] The ClientComSpec of a RPortPrototype must reference an OperationPrototype\n"
					+ "that belongs to the ClientServerInterface of its  RPortPrototype.",		
			features="operation",
			category = CATEGORY
			)
	public String SWVR0029_rule_ClientComSpec_only_reference_OperationPrototype_belong_same_ClientServerInterface(ClientComSpec current) {
		return chk(
			current.getOperation() == null || current.getRPortPrototype() == null || current.getRPortPrototype().getRequiredInterface() instanceof ClientServerInterface == false ||
			((ClientServerInterface)current.getRPortPrototype().getRequiredInterface()).getOperations().contains(current.getOperation().getOperationPrototype()),
			"This ClientComSpec does not reference any OperationPrototype that belongs to a ClientServerInterface of its RPortPrototype");
	}
	
	/**
	 * Provided-side counterpart of SWVR0029: the operation must be among the operations of the
	 * P-port's provided client/server interface. Missing links, or an interface of another kind,
	 * pass.
	 */
	@Rule(
			label = "SWVR0030 - Server Com Spec",
			description = "{AUTOSAR_RS_Swc_Conformance.pdf} [SWVR0030] A ServerComSpec of a PPortPrototype must reference an OperationPrototype\n"
					+ "that belongs to the ClientServerInterface of its PPortPrototype.",		
			features="operation",
			category = CATEGORY
			)
	public String SWVR0030_rule_ServerComSpec_only_reference_OperationPrototype_belong_same_ClientServerInterface(ServerComSpec current) {
		return chk(
			current.getPPortPrototype() == null || current.getOperation() == null || current.getPPortPrototype().getProvidedInterface() instanceof ClientServerInterface == false ||
			((ClientServerInterface)current.getPPortPrototype().getProvidedInterface()).getOperations().contains(current.getOperation().getOperationPrototype()),
			"This ClientComSpec does not reference any OperationPrototype that belongs to a ClientServerInterface of its RPortPrototype");
	}
	
	/**
	 * Accepts any ARObject but checks only unqueued sender and unqueued receiver com specs; every
	 * other object passes. A com spec without an init value passes. With one, the data element and
	 * its prototype must be set, and the init value's type must equal the element's type according
	 * to eq.
	 */
	@Rule(
			label="SWVR0031 - Assignment of initial values (UnqueuedSenderComSpec)",
			description="{AUTOSAR_RS_Swc_Conformance.pdf} [SWVR0031] "
					+ "The data type of an initial value referenced by a DataSenderComSpec or a DataReceiverComSpec "
					+ "shall be the same as the corresponding DataElementPrototype reference by the same DataSenderComSpec or "
					+ "DataReceiverComSpec.",
			features="initValues",
			category=CATEGORY)
	public String SWVR0031_rule_initial_value_DataSenderComSpec_same_with_DataElementPrototype(ARObject object) {
		if(object instanceof UnqueuedSenderComSpec) {
			UnqueuedSenderComSpec current = (UnqueuedSenderComSpec)object; 
			return chk(
				current.getInitValue() == null || (
				current.getDataElement() != null && 
				current.getDataElement().getDataElementPrototype() != null && 
				eq(
					current.getInitValue().getType(),
					current.getDataElement().getDataElementPrototype().getType()
				)
			), "The data type of the initial value referenced by this UnqueuedSenderComSpec is not the same as the type of the DataElementPrototype referenced by this UnqueuedSenderComSpec");
		}
		
		if(object instanceof UnqueuedReceiverComSpec) {
			UnqueuedReceiverComSpec current = (UnqueuedReceiverComSpec)object; 
			return chk(
				current.getInitValue() == null || (
				current.getDataElement() != null && 
				current.getDataElement().getDataElementPrototype() != null && 
				eq(
					current.getInitValue().getType(),
					current.getDataElement().getDataElementPrototype().getType()
				)
			), "The data type of the initial value referenced by this UnqueuedSenderComSpec is not the same as the type of the DataElementPrototype referenced by this UnqueuedSenderComSpec");
		}
				
		return null;
	}
	

	/**
	 * Only interfaces with exactly one data element are candidates, and the constraint applies
	 * only when that element's short name is "ModeIndex". The element must then be explicitly
	 * queued and typed by an IntegerType named "ModeIndexType" whose limits are present and read
	 * "0" and "255" after trimming. Example: the limits " 0 " and "255" pass, but "00" fails,
	 * because the comparison is on text.
	 */
	@Rule(
			label = "SWVR0033 - Mode Switch Interfaces",		
			description = "{AUTOSAR_RS_Swc_Conformance.pdf} [SWVR0033] Mode switch interfaces can be recognized by the fact that they are sender/receiver "
					+ "interfaces and contain exactly one DataElementPrototype named ModeIndex. In this case the following "
					+ "restrictions apply: The ModeIndex shall have is isQueued = true; Shall be of type ModeIndexType. The "
					+ "ModeIndexType shall be a globally defined PrimitiveTypeWithSemantics. The type of ModeIndexType shall be "
					+ "UInt8.",
			category = CATEGORY
			)
	public String SWVR0033_rule_ModeSwitchInterface_constraint(SenderReceiverInterface current) {
		if(current.getDataElements().size() != 1)
			return null;
		
		// The size test above guarantees that index 0 exists.
		DataElementPrototype dep = current.getDataElements().get(0);
		
		IntegerType type = filter(dep.getType(),IntegerType.class);
		
		return chk(
			!eq(sn(dep), "ModeIndex") || (dep.getIsQueued() != null && dep.getIsQueued() && 
			type != null && eq(sn(type),"ModeIndexType") &&
			type.getLowerLimit() != null && type.getUpperLimit() != null &&
			eq(trim(type.getLowerLimit().getValue()),"0") &&
			eq(trim(type.getUpperLimit().getValue()),"255")),
			"Invalid mode switch interface"
		);
	}
	
	/**
	 * Null-tolerant trim, so a limit with no text compares as null instead of throwing.
	 */
	private String trim(String s) {
		return s == null ? null : s.trim();
	}
	
		
	/**
	 * Returns null at once when either end or its port is missing. Otherwise every sender/receiver
	 * annotation on the provider P-port is paired with every one on the requester R-port. Pairs
	 * whose data elements are accepted by InterfaceCompatibility.compatible must have the same
	 * processing type, and the first mismatch returns the message.
	 */
	@Rule(
			label = "SWVR0035 - SenderReceiverAnnotation and its raw//filtered processing type attribute",
			description = "{AUTOSAR_RS_Swc_Conformance.pdf} [SWVR0035] The SenderReceiverAnnotation of an RPortPrototype and "
					+ "that of a PPortProtoype to be connected must have matching raw/filtered processingType attributes.",
			features = {"provider","requester"},
			category = CATEGORY
			)
	public String SWVR0035_rule_SenderReceiverAnnotation_have_matching_raw_filtered_RPort_PPort(AssemblyConnectorPrototype current) {
		if(current.getProvider() == null || current.getRequester() == null || current.getProvider().getPPortPrototype() == null || current.getRequester().getRPortPrototype() == null)
			return null;
		
		for(SenderReceiverAnnotation pa : filter(current.getProvider().getPPortPrototype().getAnnotations(),SenderReceiverAnnotation.class)) {
			for(SenderReceiverAnnotation ra : filter(current.getRequester().getRPortPrototype().getAnnotations(),SenderReceiverAnnotation.class)) {
				if(pa.getSenderReceiverAnnotation_dataElement() != null && ra.getSenderReceiverAnnotation_dataElement() != null && InterfaceCompatibility.compatible(
					pa.getSenderReceiverAnnotation_dataElement().getDataElementPrototype(),
					ra.getSenderReceiverAnnotation_dataElement().getDataElementPrototype()) 
				) {
					// The processing types are compared with !=, that is, by identity of the two
					// attribute values.
					if(pa.getProcessingType() != ra.getProcessingType()) {
						return "In the AssemblyConnectorPrototype, SenderReceiverAnnotations of RPortPrototype and PPortPrototype have some mis-matching raw/filtered processingType attribute(s).";
					}
				}				
			}
		}
		
		return null;
	}
	
	

	/**
	 * The counts are added, so one data element or one mode group is enough. Example: 0 elements
	 * and 1 mode group pass, while 0 and 0 fail.
	 */
	@Rule(
			label = "SWVR0068 - Sender//Receiver Interface containment",
			description = "{AUTOSAR_RS_Swc_Conformance.pdf} [SWVR0068] A SenderReceiverInterface must contain at least one data element or mode group",
			features={"dataElements","modeGroups"},
			category = CATEGORY
			)
	public String SWVR0068_rule_SenderReceiverInterface_contain_at_least_one_DataElement_ModeGroup(SenderReceiverInterface current) {		
		return chk(current.getDataElements().size() + current.getModeGroups().size() > 0, 
			"This SenderReceiverInterface contains no data element or mode group");
	}
	
	
	/**
	 * Checked only when the com spec has both a data element reference and an owning assembly
	 * connector. ok1 holds when the element belongs to the requester R-port's sender/receiver
	 * interface, and ok2 when it belongs to the provider P-port's interface. Either one is enough.
	 * Any missing link in a chain just makes that chain false.
	 */
	@Rule(
			label = "SWVR0069 - Sender//Receiver Connector Com Spec - Data Element Prototype",
			description = "{AUTOSAR_RS_Swc_Conformance.pdf} [SWVR0069] A SenderReceiverConnectorComSpec of an AssemblyConnectorPrototype must reference a DataElementPrototype\n"
					+ "that belongs to the interface which is either referenced (isOfType) by the RPortPrototype or the PPortPrototype (or both)\n"
					+ "which are connected by this AssemblyConnectorPrototype",
			features="dataElement",			
			category = CATEGORY
			)
	public String SWVR0069a_rule_SenderReceiverConnectorComSpecs_constraints(SenderReceiverConnectorComSpec current) {
		if(current.getDataElement() != null && current.getAssemblyConnectorPrototype() != null) {
			boolean ok1 = current.getDataElement() != null && current.getAssemblyConnectorPrototype() != null && current.getAssemblyConnectorPrototype().getRequester() != null && current.getAssemblyConnectorPrototype().getRequester().getRPortPrototype() != null && current.getAssemblyConnectorPrototype().getRequester().getRPortPrototype().getRequiredInterface() instanceof SenderReceiverInterface && ((SenderReceiverInterface)current.getAssemblyConnectorPrototype().getRequester().getRPortPrototype().getRequiredInterface()).getDataElements().contains(current.getDataElement().getDataElementPrototype());
			boolean ok2 = current.getDataElement() != null && current.getAssemblyConnectorPrototype() != null && current.getAssemblyConnectorPrototype().getProvider() != null && current.getAssemblyConnectorPrototype().getProvider().getPPortPrototype() != null && current.getAssemblyConnectorPrototype().getProvider().getPPortPrototype().getProvidedInterface() instanceof SenderReceiverInterface && ((SenderReceiverInterface)current.getAssemblyConnectorPrototype().getProvider().getPPortPrototype().getProvidedInterface()).getDataElements().contains(current.getDataElement().getDataElementPrototype());
			
			return chk(
				ok1 || ok2,
				"This SenderReceiverConnectorComspec does NOT reference a DataElementPrototype linked to the involved R-Port and/or P-Port");
		}
		
		return null;
	}
	
	public String SWVR0069b_rule_SenderReceiverConnectorComSpecs_constraints(AssemblyConnectorPrototype current) {
		return null;
	}

	
	/**
	 * Picks the interface to check by comparing the R-port recorded in the com spec's operation
	 * reference with the connector's requester R-port. If they are the same, the requester's
	 * required client/server interface is used; otherwise the provider's provided one. A null
	 * interface, whether from a missing link or a non client/server kind, or a missing operation
	 * reference, passes.
	 */
	@Rule(
			label = "SWVR0070 - Client//Server Connector Com Spec",
			description = "{AUTOSAR_RS_Swc_Conformance.pdf} [SWVR0070] A ClientServerConnectorComSpec of an AssemblyConnectorPrototype must reference an OperationPrototype "
					+ "that belongs to the interface which is either referenced (isOfType) by the RPortPrototype or the PPortPrototype (or both) "
					+ "which are connected by this AssemblyConnectorPrototype.",			
			features="operation",			
			category = CATEGORY
			)
	public String SWVR0070_rule_ClientServerConnectorComSpec_only_reference_OperationPrototype_same_AssemblyConnectorPrototype(ClientServerConnectorComSpec current) {
		ClientServerConnectorComSpecOperation operation = current.getOperation();
		RPortPrototype portPrototype = operation == null ? null : operation.getRPortPrototype();
		
		AssemblyConnectorPrototype assemblyConnectorPrototype = current.getAssemblyConnectorPrototype();
		AssemblyConnectorPrototypeRequester requester = assemblyConnectorPrototype == null ? null : assemblyConnectorPrototype.getRequester();
		RPortPrototype rportPrototype = requester == null ? null : requester.getRPortPrototype();
		
		ClientServerInterface csi = null;
		
		// the requester's interface if the operation refers to its port, else the provider's
		if(portPrototype == rportPrototype)
			csi = rportPrototype == null ? null : filter(rportPrototype.getRequiredInterface(),ClientServerInterface.class);
		else {
			AssemblyConnectorPrototypeProvider provider = assemblyConnectorPrototype == null ? null : assemblyConnectorPrototype.getProvider();
			PPortPrototype pportPrototype = provider == null ? null : provider.getPPortPrototype();
			csi = pportPrototype == null ? null : filter(pportPrototype.getProvidedInterface(),ClientServerInterface.class);
		}
		
		return chk(csi == null || operation == null || csi.getOperations().contains(operation.getOperationPrototype()), 
				"This ClientServerConnectorComSpec does not reference an OperationPrototype linked to the involved R-Port and/or P-Port");
	}
	
	
	/**
	 * Fails only when isQueued is explicitly true; null and false both pass. A missing data
	 * element reference or prototype passes.
	 */
	@Rule(
			label = "SWVR0073 - Association between Data Receiver Com Spec and Data Element Prototype",
			description = "{AUTOSAR_RS_Swc_Conformance.pdf} [SWVR0073] An UnqueuedReceiverComSpec must only be associated with a DataElementProtoype with its attribute isQueued is set to false.",			
			features="dataElement",
			category = CATEGORY
			)
	public String SWVR0073_rule_DataReceiverComSpec_only_associate_DataElementPrototype_not_isQueued(UnqueuedReceiverComSpec current) {
		return chk(
			current.getDataElement() == null || current.getDataElement().getDataElementPrototype() == null || !Boolean.TRUE.equals(current.getDataElement().getDataElementPrototype().getIsQueued()), 
			"This UnqueuedReceiverComSpec is associated with a DataElementPrototype with its attribute isQueued is set to true.");
	}
	
	/**
	 * Unlike SWVR0073, an unset isQueued fails here: only an explicit true passes. A missing data
	 * element reference or prototype still passes.
	 */
	@Rule(
			label = "SWVR0074 - Association between Event Receiver Com Spec and Data Element Prototype",
			description = "{AUTOSAR_RS_Swc_Conformance.pdf} [SWVR0074] A QueuedReceiverComSpec must only be associated with a DataElementProtoype with its attribute isQueued is set to true.",
			features="dataElement",
			category = CATEGORY
			)
	public String SWVR0074_rule_EventReceiverComSpec_only_associate_DataElementProtoype_isQueued(QueuedReceiverComSpec current) {
		return chk(
			current.getDataElement() == null || current.getDataElement().getDataElementPrototype() == null || Boolean.TRUE.equals(current.getDataElement().getDataElementPrototype().getIsQueued()), 
			"This QueuedReceiverComSpec is associated with a DataElementPrototype with its attribute isQueued is set to false.");
	}
	
	
	/**
	 * Each end with a known interface kind forbids connector com specs of the other kind, and ok
	 * combines all four checks with &&. An end with no interface adds no constraint. Example: a
	 * sender/receiver provider with a client/server requester forbids both kinds of com spec, so
	 * any com spec at all fails the connector.
	 */
	@Rule(
			label = "SWVR0077 - Assembly Connector Prototypes and Connector Com Specs",
			description = "{AUTOSAR_RS_Swc_Conformance.pdf} [SWVR0077] In an Assembly Connector Prototype, if connected ports have:\n"
					+ "\u00e2\u20ac\u00a2 a SenderReceiverInterface, cannot have ClientServerConnectorComSpecs;\n"
					+ "\u00e2\u20ac\u00a2 a ClientServerInterface, cannot have SenderReceiverConnectorComSpecs.",			
			features={"provider","requester"},			
			category = CATEGORY
			)
	public String SWVR0077_rule_AssemblyConnectorPrototypes_constraints_RPort_PPort_ComSpecs(AssemblyConnectorPrototype current) {
		boolean ok = true;
		
		if(current.getProvider() != null && current.getProvider().getPPortPrototype() != null && current.getProvider().getPPortPrototype().getProvidedInterface() instanceof SenderReceiverInterface)
			ok = ok && filter(current.getConnectorComSpecs(),ClientServerConnectorComSpec.class).isEmpty();

		if(current.getRequester() != null && current.getRequester().getRPortPrototype() != null && current.getRequester().getRPortPrototype().getRequiredInterface() instanceof SenderReceiverInterface)
			ok = ok && filter(current.getConnectorComSpecs(),ClientServerConnectorComSpec.class).isEmpty();
		
		if(current.getProvider() != null && current.getProvider().getPPortPrototype() != null && current.getProvider().getPPortPrototype().getProvidedInterface() instanceof ClientServerInterface)
			ok = ok && filter(current.getConnectorComSpecs(),SenderReceiverConnectorComSpec.class).isEmpty();

		if(current.getRequester() != null && current.getRequester().getRPortPrototype() != null && current.getRequester().getRPortPrototype().getRequiredInterface() instanceof ClientServerInterface)
			ok = ok && filter(current.getConnectorComSpecs(), SenderReceiverConnectorComSpec.class).isEmpty();
		
		return chk(ok,"This AssemblyConnectorPrototype involves a SenderReceiverInterface but also has ClientServerConnectorComSpecs, or it involves a ClientServeInterface but has SenderReceiverConnectorComSpecs");
	}
	
	/**
	 * Collects each event whose startOnEvent is not among this behaviour's runnables, and lists
	 * them in the message by short name.
	 */
	@Rule(
			label = "SWVR0037 - RTEEvent reference to a RunnableEntity",
			description = "[SWVR0037] An RTEEvent must only reference a RunnableEntity that belongs to the same InternalBehavior as the RTEEvent. "
					+ "An InternalBehavior may own several events and RunnableEntitys, these events are defined for the runnable entities of the "
					+ "parent InternalBehavior and must be associated only with the runnable entities of their parent InternalBehavior.",
			features={"runnableEntity","events"},			
			category = CATEGORY
			)
	public String SWVR0037_rule_RTEEvent_only_reference_RunnableEntity_belong_same_InternalBehavior(InternalBehavior current) {
		List<RunnableEntity> x = new ArrayList<RunnableEntity>(current.getRunnables());
		// null is appended so that an event with no startOnEvent passes the contains test and is
		// not reported.
		x.add(null);
		List<RTEEvent> y = new ArrayList<RTEEvent>();
		for(RTEEvent e : current.getEvents()) {
			if(x.contains(e.getStartOnEvent()) == false)
				y.add(e);
		}		
		return chk(y.isEmpty(),new Explain("The following RTEEvents reference a RunnableEntity that does not belong to their InternalBehavior:",y));		
	}
	
	/**
	 * A runnable without an internal behaviour passes, since nothing is collected for it. Read and
	 * written variables missing from the behaviour's own list are collected in that order. A
	 * variable that is both read and written out of scope appears twice in the message.
	 */
	@Rule(
			label = "SWVR0038 - Runnables and InterRunnableVariables",
			description = "[SWVR0038] A runnable entity must only reference InterRunnableVariables that belong to the same InternalBehavior as the runnable entity. "
					+ "An InternalBehavior may own several InterRunnableVariables and RunnableEntitys, these InterRunnableVariables are defined for the "
					+ "runnable entities of the parent InternalBehavior and must be associated only with the runnable entities of their parent InternalBehavior.",
			features = {"internalBehavior"},
			category = CATEGORY
			)
	public String SWVR0038_rule_RunnableEntity_only_reference_InterRunnableVariable_belong_same_InternalBehavior(RunnableEntity current) {
		Collection<InterRunnableVariable> scope = current.getInternalBehavior() == null ? 
				(Collection<InterRunnableVariable>)Collections.EMPTY_LIST : current.getInternalBehavior().getInterRunnableVariables();
		
		List<InterRunnableVariable> y = new ArrayList<InterRunnableVariable>();
		
		if(current.getInternalBehavior() != null) {
			for(InterRunnableVariable v : current.getReadVariables()) {
				if(scope.contains(v) == false)
					y.add(v);
			}			
			for(InterRunnableVariable v : current.getWrittenVariables()) {
				if(scope.contains(v) == false)
					y.add(v);
			}
		}
		
		return chk(y.isEmpty(),new Explain("The following referenced InterRunnableVariables do not belong to the InternalBehavior of the RunnableEntity:",y));
		
	}
	
	/**
	 * Merges the read and written variables of every runnable in this behaviour. The read set then
	 * keeps only variables declared by this behaviour and drops any that are written somewhere.
	 * Example: declared v and w, r1 reads v and w, r2 writes w, so v is reported. A declared
	 * variable that is never read is not reported.
	 */
	@Rule(
			label = "SWVR0039 - RunnableEntitys and InterRunnableVariables",
			description = "[SWVR0039] Each InterRunnableVariable must be referred to as writtenVariable by at least one RunnableEntity which writes to it. "
					+ "InterRunnableVariables are used for establishing communication among runnable entities associated with the same "
					+ "AtomicSoftwareComponentType.",
			features = {"interRunnableVariables"},
			category = CATEGORY
			)
	public String SWVR0039_rule_InterRunnableVariable_must_referred_by_one_RunnableEntity(InternalBehavior current) {
		Set<InterRunnableVariable> read_vars = new HashSet<InterRunnableVariable>();
		Set<InterRunnableVariable> writ_vars = new HashSet<InterRunnableVariable>();
		
		for(RunnableEntity r : current.getRunnables()) {
			read_vars.addAll(r.getReadVariables());
			writ_vars.addAll(r.getWrittenVariables());
		}
		
		read_vars.retainAll(current.getInterRunnableVariables());
		read_vars.removeAll(writ_vars);
		
		return chk(read_vars.isEmpty(), new Explain(
			"The following InterRunnableVariables are referred to as readVariable by some RunnableEntity but are not referred to as writtenVariable by any RunnableEntity:",
		read_vars));
		
	}
	
	/**
	 * Each trigger that is not among the events of the runnable's behaviour is collected. If the
	 * wait point has no runnable, or the runnable has no behaviour, nothing is collected and the
	 * rule passes.
	 */
	@Rule(
			label = "SWVR0040 - WaitPoints and RTEEvents",
			description = "[SWVR0040] A WaitPoint of a RunnableEntity must only reference an RTEEvent that belongs to the same InternalBehavior as the runnable entity. "
					+ "An InternalBehavior may own several events and RunnableEntitys, a RunnableEntity may have a WaitPoint which is associated to an event "
					+ "which is provided by the parent InternalBehavior.",
			features = {"triggers"},
			category = CATEGORY
			)
	public String SWVR0040_rule_WaitPoint_only_reference_RTEEvent_belong_same_InternalBehavior(WaitPoint current) {
		List<RTEEvent> y = new ArrayList<RTEEvent>();
		
		for(RTEEvent e : current.getTriggers()) {
			if(current.getRunnableEntity() != null && current.getRunnableEntity().getInternalBehavior() != null && current.getRunnableEntity().getInternalBehavior().getEvents().contains(e) == false)
				y.add(e);
		}		
		
		return chk(y.isEmpty(), new Explain(
			"A WaitPoint of a RunnableEntity should only reference an RTEEvent that belongs to the same InternalBehavior as the runnable entity:",
		y));
	}
	
	/**
	 * Passes when the runnable or its behaviour is missing. Otherwise the referenced exclusive
	 * area must be in that behaviour's list of exclusive areas.
	 */
	@Rule(
			label = "SWVR0041 - RunnableEntityCanEnterExclusiveArea and ExclusiveArea",
			description = "[SWVR0041] A RunnableEntityCanEnterExclusiveArea element of a RunnableEntity must only reference an ExclusiveArea that belongs to the same InternalBehavior as the runnable entity.",
			features = "exclusiveArea",
			category = CATEGORY
			)
	public String SWVR0041_rule_RunnableEntityCanEnterExclusiveArea_only_reference_ExclusiveArea_same_InternalBehavior(RunnableEntityCanEnterExclusiveArea current) {
		return chk(
			current.getRunnableEntity() == null || current.getRunnableEntity().getInternalBehavior() == null || current.getRunnableEntity().getInternalBehavior().getExclusiveAreas().contains(current.getExclusiveArea()), 
			"This RunnableEntityCanEnterExclusiveArea references an exclusive area that does not belong to the InternalBehavior of it's RunnableEntity");
	}
	
	/**
	 * An event without an event source passes. Otherwise the runnable that owns the send point
	 * must be one of the runnables of the event's own behaviour.
	 */
	@Rule(
			label = "SWVR0042 - DataSendCompletedEvent and DataSendPoint",
			description = "[SWVR0042] A DataSendCompletedEvent must only reference a DataSendPoint of a RunnableEntity which belongs to the same InternalBehavior as the DataSendCompletedEvent.",
			features = "eventSource",
			category = CATEGORY
			)
	public String SWVR0042_rule_DataSendCompletedEvent_only_refence_DataSendPoint_belong_same_InternalBehavior(DataSendCompletedEvent current) {
		return chk(current.getEventSource() == null || current.getInternalBehavior().getRunnables().contains(current.getEventSource().getRunnableEntity()), 
			"This DataSendCompletedEvent references a DataSendPoint of a RunnableEntity which belongs to another InternalBehavior");
	}
	
	@Rule(
			label = "SWVR0043 - DataReceivedEvent and DataElementPrototype",
			description = "[SWVR0043] A DataReceivedEvent must only reference a DataElementPrototype that belongs to a SenderReceiverInterface which is type-referenced by "
					+ "RPortPrototypes which belong to the AtomicSoftwareComponentType referenced by the same InternalBehavior to which the DataReceivedEvent (this is an RTEEvent) belongs.",
			features = "data",
			category = CATEGORY
			)
	public String SWVR0043_rule_DataReceivedEvent_only_reference_DataElementPrototype_belong_SenderReceiverInterface_same_AtomicSoftwareComponentType(DataReceivedEvent current) {
		DataReceivedEventData data = current.getData();
		DataElementPrototype dataElementPrototype = (data == null ? null : data.getDataElementPrototype());
		InternalBehavior internalBehavior = current.getInternalBehavior();
		AtomicSoftwareComponentType component = (internalBehavior == null ? null : internalBehavior.getComponent());
		// The untyped empty list stands in for "no ports" when the component is missing, so the
		// loop below simply does not run.
		List<RPortPrototype> rports = (component == null ? Collections.EMPTY_LIST : filter(component.getPorts(),RPortPrototype.class));
		for(RPortPrototype rp : rports) {
			SenderReceiverInterface sri = filter(rp.getRequiredInterface(),SenderReceiverInterface.class);
			if(sri != null && sri.getDataElements().contains(dataElementPrototype))
				return null;
		}
		
		return "This DataReceivedEvent references a DataElementPrototype that is not in the scope of the AtomicComponent linked to its InternalBehavior";
	}
	
	@Rule(
			label = "SWVR0044 - OperationInvokedEvent and OperationPrototype",
			description = "[SWVR0044] OperationInvokedEvent must only reference OperationPrototype that belongs to a ClientServerInterface "
					+ "referenced by a PPortPrototype in the AtomicSoftwareComponentType referenced by the same InternalBehavior that OperationInvokedEvent.",
			features = "operation",
			category = CATEGORY
			)
	public String SWVR0044_rule_OperationPrototype_only_reference_OperationInvokedEvent_belong_ClientServerInterface_same_AtomicSoftwareComponentType(OperationInvokedEvent current) {
		OperationInvokedEventOperation operation = current.getOperation();
		OperationPrototype operationPrototype = (operation == null ? null : operation.getOperationPrototype());
		InternalBehavior internalBehavior = current.getInternalBehavior();
		AtomicSoftwareComponentType component = (internalBehavior == null ? null : internalBehavior.getComponent());
		List<PPortPrototype> pports = (component == null ? Collections.EMPTY_LIST : filter(component.getPorts(),PPortPrototype.class));
		
		for(PPortPrototype pp : pports) {
			ClientServerInterface csi = filter(pp.getProvidedInterface(),ClientServerInterface.class);
			if(csi != null && csi.getOperations().contains(operationPrototype))
				return null;
		}
				
		return "OperationInvokedEvent \"" + sn(current) + "\" references an OperationPrototype out of the scope of the AtomicSoftwareComponentType associated to its InternalBehavior";
	}
	
	
	/**
	 * An event without a behaviour is reported at once. Otherwise it passes as soon as any
	 * runnable of the behaviour lists the event source among its server call points.
	 */
	@Rule(
			label = "SWVR0045 - AsynchronousServerCallReturnsEvent and AsynchronousServerCallPoint",
			description = "[SWVR0045] An AsynchronousServerCallReturnsEvent must only reference an AsynchronousServerCallPoint of a RunnableEntity which belongs to the same InternalBehavior as the AsynchronousServerCallReturnsEvent (this is an RTEEvent).",
			features = "eventSource",
			category = CATEGORY
			)
	public String SWVR0045_rule_AsynchronousServerCallReturnsEvent_only_reference_AsynchronousServerCallPoint_same_InternalBehavior(AsynchronousServerCallReturnsEvent current) {
		InternalBehavior internalBehavior = current.getInternalBehavior();
		if(internalBehavior == null)
			return "This AsynchronousServerCallReturnsEvent references an AsynchronousServerCallPoint of a RunnableEntity which does not belong to its InternalBehavior";
		
		for(RunnableEntity re : internalBehavior.getRunnables())
			if(re.getServerCallPoints().contains(current.getEventSource())) 
				return null;
		
		return "This AsynchronousServerCallReturnsEvent references an AsynchronousServerCallPoint of a RunnableEntity which does not belong to its InternalBehavior";
	}
	
	
	/**
	 * Gathers the operations referenced by the call point and the operations of every
	 * client/server interface required by an R-port of the component. The call point passes when
	 * the second list contains all of the first. A call point with no operations therefore passes
	 * even without a component, because containsAll of an empty list is true.
	 */
	@Rule(
			label = "SWVR0046 - ServerCallPoint and OperationPrototype",
			description = "[SWVR0046] The ServerCallPoints of a RunnableEntity must only reference OperationPrototypes that belong to a ClientServerInterface "
					+ "which is type-referenced by RPortPrototypes which belong to the AtomicSoftwareComponentType referenced by the same InternalBehavior to which the RunnableEntity belongs.",
			features = "operations",
			category = CATEGORY
			)
	public String SWVR0046_rule_ServerCallPoints_only_reference_OperationPrototypes_belong_ClientServerInterface_same_AtomicSoftwareComponentType(ServerCallPoint current) {
		RunnableEntity runnableEntity = current.getRunnableEntity();
		InternalBehavior internalBehavior = (runnableEntity == null ? null : runnableEntity.getInternalBehavior());
		AtomicSoftwareComponentType component = (internalBehavior == null ? null : internalBehavior.getComponent());
		List<RPortPrototype> rports = (component == null ? Collections.EMPTY_LIST : filter(component.getPorts(),RPortPrototype.class));
		
		List<OperationPrototype> currentOperationPrototypes = new ArrayList<OperationPrototype>();
		for(ServerCallPointOperation scpo : current.getOperations()) 
			currentOperationPrototypes.add(scpo.getOperationPrototype());
		
		List<OperationPrototype> csiOperations = new ArrayList<OperationPrototype>();
		for(RPortPrototype rp : rports) {
			ClientServerInterface csi = filter(rp.getRequiredInterface(),ClientServerInterface.class);
			if(csi != null)
				csiOperations.addAll(csi.getOperations());
		}			
		
		return chk(
			csiOperations.containsAll(currentOperationPrototypes),
			"This following ServerCallPoint references OperationPrototypes that are not in the scope of the AtomicComponent linked to their InternalBehavior.");
	}

	/**
	 * The missing-reference cases feed a null data element into isProvided, which finds no match,
	 * so the rule fails.
	 */
	@Rule(
			label = "SWVR0047 - DataSendPoint and DataElementPrototype",
			description = "[SWVR0047] The DataSendPoint of a RunnableEntity must only reference a DataElementPrototype that belongs to a SenderReceiverInterface "
					+ "which is typereferenced by PPortPrototypes which belong to the AtomicSoftwareComponentType referenced by the same InternalBehavior to which the RunnableEntity belongs.",
			features = "dataElement",
			category = CATEGORY
			)
	public String SWVR0047_rule_DataSendPoint_only_reference_DataElementPrototype_belong_SenderReceiverInterface_same_AtomicSoftwareComponentType(DataSendPoint current) {
		DataSendPointDataElement dataElement = current.getDataElement();
		return chk(isProvided(current.getRunnableEntity(), dataElement == null ? null : dataElement.getDataElementPrototype()),
			"This DataSendPoint references a DataElementPrototype that is not in the scope of the AtomicComponent linked to its InternalBehavior");
	}

	/**
	 * Same resolution as SWVR0047, but for a write access: the data element must belong to a
	 * provided sender/receiver interface of the component's P-ports.
	 */
	@Rule(
			label = "SWVR0048 - DataWriteAccess and DataElementPrototype",
			description = "[SWVR0048] The DataWriteAccess of a RunnableEntity must only reference a DataElementPrototype that belongs to a SenderReceiverInterface "
					+ "which is typereferenced by PPortPrototypes which belong to the AtomicSoftwareComponentType referenced by the same InternalBehavior to which the RunnableEntity belongs.",
			category = CATEGORY
			)
	public String SWVR0048_rule_DataWriteAccess_only_reference_DataElementPrototype_belong_SenderReceiverInterface_same_AtomicSoftwareComponentType(DataWriteAccess current) {
		DataWriteAccessDataElement dataElement = current.getDataElement();
		return chk(isProvided(current.getRunnableEntity(), dataElement == null ? null : dataElement.getDataElementPrototype()),
			"This DataWriteAccess references DataElementPrototype that is not in the scope of the AtomicComponent linked to its InternalBehavior");
	}

	/**
	 * Read accesses resolve through R-ports via isRequired; a missing data element reference fails
	 * like a data element found on no R-port.
	 */
	@Rule(
			label = "SWVR0049 - DataReadAccess and DataElementPrototype",
			description = "[SWVR0049] The DataReadAccess of a RunnableEntity must only reference a DataElementPrototype that belongs to a SenderReceiverInterface "
					+ "which is typereferenced by RPortPrototypes which belong to the AtomicSoftwareComponentType referenced by the same InternalBehavior to which the RunnableEntity belongs.",
			features = "dataElement",
			category = CATEGORY
			)
	public String SWVR0049_rule_DataReadAccess_refer_DataElementPrototype_of_SenderReceiverInterface_of_its_AtomicSoftwareComponentType(DataReadAccess current) {
		DataReadAccessDataElement dataElement = current.getDataElement();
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
		// A single name list serves all four groups: appendInvalid empties it after each group, so
		// names do not carry over. An access or point with no data element reference is reported
		// by name as well.
		List<String> err = new ArrayList<String>();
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
		// The condition is an empty buffer, meaning no group found any invalid entry; otherwise
		// the buffer's text is the message.
		return chk(sb.length() == 0, sb.toString());
	}

	/**
	 * Appends "Invalid &lt;kind&gt;: a, b" for the names in the list (after "; " when the buffer already
	 * holds a group) and empties the list.
	 */
	private void appendInvalid(StringBuilder sb, String kind, List<String> names) {
		if(names.isEmpty())
			return;
		// The group name is preceded by a separator only when an earlier group has already been
		// written, so the text never starts with "; ".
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
		// The ports of both directions come from getPorts, and only P-ports are kept. An R-port
		// with the same interface therefore does not count, and the first matching P-port decides
		// the result.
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
		// Keeps only R-ports, so a data element reachable only through a P-port gives false.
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
		// The typed empty list keeps the PortPrototype element type for callers that filter the
		// result.
		return component == null ? Collections.<PortPrototype>emptyList() : component.getPorts();
	}
	
	
	/**
	 * Returns at the first trigger of a forbidden kind. Other triggers, such as a
	 * DataReceivedEvent, pass.
	 */
	@Rule(
			label = "SWVR0052 - Allowed RTEEvents for WaitPoints",
			description = "[SWVR0052] A RunnableEntity cannot have WaitPoint connected to the following RTEEvents: OperationInvokedEvent, ModeSwitchEvent " +
					"and TimingEvent. Only the entry point of the runnable entity can be connected to these events.",
			features = "triggers",
			category = CATEGORY
			)
	public String SWVR0052_rule_RunnableEntity_WaitPoint_connectNotAllowed_OperationInvokedEvent_ModeSwitchEvent_TimingEvent(WaitPoint current) {
		for(RTEEvent e : current.getTriggers()) {
			if(e instanceof OperationInvokedEvent || e instanceof ModeSwitchEvent || e instanceof TimingEvent) 
				return "This WaitPoint should not connect to OperationInvokedEvent or ModeSwitchEvent or TimingEvent";
		}
		return null;
	}
	
	
	@Rule(
			label = "SWVR0053 - WaitPoints and DataReceivedEvent",
			description = "[SWVR0053] For sender-receiver communications, a RunnableEntity shall not contain a WaitPoint associated with a " +
					"DataReceivedEvent referenceing a DataElementPrototype which has its attribute \u00e2\u20ac\u0153isQueued\u00e2\u20ac\ufffd set to false. For sender-receiver " +
					"communications, RTE does not support receiving with wait point for dataElementPrototypes that have their \u00e2\u20ac\u0153isQueued\u00e2\u20ac\ufffd attribute set to false.",
			features = "waitPoints",
			category = CATEGORY
			)
	public String SWVR0053_rule_RunnableEntity_WaitPoint_associateNotAllowed_DataReceivedEvent_ifHasDataElementPrototype_withAttribute_isQueued_notSet(RunnableEntity current) {
		List<WaitPoint> err = new ArrayList<WaitPoint>();
		
		WAIT_POINT: for(WaitPoint wp : current.getWaitPoints()) {
			for(RTEEvent ev : wp.getTriggers()) {
				if(ev instanceof DataReceivedEvent) {
					DataReceivedEventData data = ((DataReceivedEvent)ev).getData();
					if(data != null && data.getDataElementPrototype() != null && !Boolean.TRUE.equals(data.getDataElementPrototype().getIsQueued())) { 
						err.add(wp);
						continue WAIT_POINT;
					}
				}
			}
		}
		
		return chk(
			err.isEmpty(), 
			new Explain("The following WaitPoints are associated with a DataReceivedEvent referencing a DataElementPrototype which has its attribute \"isQueued\" not set to true:",err)
		);
	}
	
	@Rule(
			label = "SWVR0054 - Activation of RunnableEntitys by OperationInvokedEvent",
			description = "[SWVR0054] A RunnableEntity triggered by an RTEEvent OperationInvokedEvent must not be triggered by any other RTEEvent except for other OperationInvokedEvents "
					+ "of compatible operations.\n(Rule not completely supported).",
			features = "events",
			category = CATEGORY
			)
	public String SWVR0054_rule_RunnableEntity_triggeredBy_an_OperationInvokedEvent_canOnlyBeTriggeredByOtherCompatible_OperationInvokedEvent(RunnableEntity current) {
		List<Identifiable> err = new ArrayList<Identifiable>();
		InternalBehavior internalBehavior = current.getInternalBehavior();
		OperationPrototype op = null;
		
		if(internalBehavior != null) {
			boolean otherEventExists = false;
			boolean opInvokedEventExists = false;
			
			for(RTEEvent ev : internalBehavior.getEvents()) {
				if(ev.getStartOnEvent() != current)
					continue;
				
				if(ev instanceof OperationInvokedEvent) {
					opInvokedEventExists = true;					
					OperationInvokedEvent oie = (OperationInvokedEvent)ev;
					
					if(op == null && oie.getOperation() != null)
						op = oie.getOperation().getOperationPrototype();
					
					// if incompatible... register
					if(op != null && (oie.getOperation() == null || !InterfaceCompatibility.compatible(op, oie.getOperation().getOperationPrototype()))) {
						err.add(ev);						
						continue;
					} 
					
					if(otherEventExists)
						err.add(ev);
					
				} else {						
					// register error if op invoked event has already been seen
					if(opInvokedEventExists)
						err.add(ev);		
					otherEventExists = true;
				}
			}
		}
		
		return chk(
			err.isEmpty(),
			new Explain("This RunnableEntity is triggered by OperationInvokedEvent(s) but is also triggered by the following RTEEvents or by OperationInvokedEvent(s) of incompatible operations:",err)
		);
		
	}
	
	
	/**
	 * Zero or one trigger passes. The message uses getShortName directly, without the
	 * null-tolerant sn helper.
	 */
	@Rule(
			label = "SWVR0055 - Single RTEEvent for a WaitPoint",
			description = "[SWVR0055] One RunnableEntity shall only be resumed by one single RTEEvent on its WaitPoint. The RTE doesn\u00e2\u20ac\u2122t support " +
					"the WaitPoint of a RunnableEntity to be connected to several RTEEvents.",
			features = "waitPoints",
			category = CATEGORY
			)
	public String SWVR0055_rule_RunnableEntity_WaitPoint_connectNotAllowed_moreThanOne_RTEEvent(WaitPoint current) {
		return chk(
			current.getTriggers().size() <= 1,
			"WaitPoint \"" + current.getShortName() + "\" is connected to more than one RTEEvent"
		);
	}
	
	/**
	 * For an R-port, its unqueued receiver com specs are checked; for a P-port, its unqueued
	 * sender com specs. The first com spec whose data element belongs to the port's
	 * sender/receiver interface and that has no init value returns a message naming that element.
	 * Ports whose interface is not sender/receiver have an empty scope, so they always pass.
	 */
	@Rule(
			label = "AUTOSAR Builder - Initial value of ComSpec",
			description = "Initial value of ComSpec shall be set",
			features = {"providedComSpecs","requiredComSpecs"},
			category = CATEGORY)
	public String cedric1a(PortPrototype port) {
		if(port instanceof RPortPrototype) {
			RPortPrototype rPort = (RPortPrototype)port;			
			SenderReceiverInterface interf = filter(rPort.getRequiredInterface(),SenderReceiverInterface.class);
			Collection<DataElementPrototype> scope = interf == null ? 
					(Collection<DataElementPrototype>)Collections.EMPTY_LIST : interf.getDataElements();
			for(UnqueuedReceiverComSpec comSpec : filter(rPort.getRequiredComSpecs(),UnqueuedReceiverComSpec.class)) {
				// Com specs whose data element lies outside the port's interface are ignored here.
				if(comSpec.getDataElement() != null && scope.contains(comSpec.getDataElement().getDataElementPrototype()) && comSpec.getInitValue() == null) {
					return "Initial Value of the ComSpec of the DataElement \"" + comSpec.getDataElement().getDataElementPrototype().getShortName() + "\" of this port prototype shall be set.";
				}
			}			
			return null;
		} else if(port instanceof PPortPrototype) {
			PPortPrototype pPort = (PPortPrototype)port;			
			SenderReceiverInterface interf = filter(pPort.getProvidedInterface(),SenderReceiverInterface.class);
			Collection<DataElementPrototype> scope = interf == null ? 
					(Collection<DataElementPrototype>)Collections.EMPTY_LIST : interf.getDataElements();
			for(UnqueuedSenderComSpec comSpec : filter(pPort.getProvidedComSpecs(),UnqueuedSenderComSpec.class)) {
				if(comSpec.getDataElement() != null && scope.contains(comSpec.getDataElement().getDataElementPrototype()) && comSpec.getInitValue() == null) {
					return "Initial Value of the ComSpec of the DataElement \"" + comSpec.getDataElement().getDataElementPrototype().getShortName() + "\" of this port prototype shall be set.";
				}
			}			
			return null;
		}
		return null;
	}
	
	/**
	 * Compares this runnable's symbol with every other runnable whose behaviour references the
	 * same component, using eq. A runnable without a behaviour has a null component. It is then
	 * compared against other runnables whose behaviour exists but whose component is null.
	 */
	@Rule(
			label = "AUTOSAR Builder - Uniqueness of symbol",
			description = "The Symbol of a Runnable shall be unique in an Atomic Software Component Type",
			features = "symbol",
			category = "Software component/Component and Internal Behavior")
	public String cedric2a(RunnableEntity current, RuleScriptContext ctx) {
		AtomicSoftwareComponentType component = current.getInternalBehavior() == null ? 
				null : current.getInternalBehavior().getComponent();	
		
		List<RunnableEntity> allElements = null;
		// When the context offers a cache, the first call stores the list of all runnables found
		// from current, and later calls reuse that list. Without a cache, the model is scanned on
		// every call.
		if(ctx.hasCache()) {
			allElements = (List<RunnableEntity>)ctx.getCache();
			if(allElements == null)
				ctx.setCache(allElements = ARPackageUtil.getAllElements(current,RunnableEntity.class));
		}
		if(allElements == null)
			allElements = ARPackageUtil.getAllElements(current,RunnableEntity.class);
		
		for(RunnableEntity other : allElements) {
			// Other runnables without a behaviour have no component to compare and are skipped.
			if(other == current || other.getInternalBehavior() == null)
				continue;
			if(other.getInternalBehavior().getComponent() == component && eq(other.getSymbol(), current.getSymbol())) 
				return "The Symbol \"" + current.getSymbol() + "\" of this Runnable Entity is already used by another Runnable Entity in the Atomic Software Component: " + str(component);
		}
		
		return null;
	}
	
	@Rule(
			id="com.calveria.ab.aat21.validation.scripts.RulesForSoftwareCompositionAndInterface.cedric2b.autosar21.swcomponenttemplate.internalbehavior.RunnableEntity_21",
			label = "AUTOSAR Builder - Mandatory Symbol",
			description = "The Symbol of a Runnable shall not be empty",
			features = "symbol",
			category = "Software component/Component and Internal Behavior")
	public String cedric2b(RunnableEntity current) {
		if(isEmpty(current.getSymbol()))
			return "Symbol is empty";
		return null;
	}
	/**
	 * Copies the short name into the symbol and reports success unconditionally. Afterwards the
	 * symbol equals the short name, so the mandatory-symbol rule passes unless the short name
	 * itself counts as empty.
	 */
	@FixRule(id="com.calveria.ab.aat21.validation.scripts.RulesForSoftwareCompositionAndInterface.cedric2b.autosar21.swcomponenttemplate.internalbehavior.RunnableEntity_21",label="Copy shortname into symbol")
	public boolean fix_cedric2b(RunnableEntity current) {
		current.setSymbol(current.getShortName());			
		return true;
	}
	
	/**
	 * An element outside any resource is scanned on every call. Otherwise the list for the last
	 * resource seen is reused until that resource changes or until a second has passed since the
	 * previous scan ended. Example: a scan ending at t=10 ms is reused for calls up to t=1010 and
	 * redone at t=1600.
	 */
	protected List<Datatype> getAllDatatype(Identifiable id) {
		if(id.eResource() == null) {
			return ARPackageUtil.getAllElements(id,Datatype.class);
		}
		long time = System.currentTimeMillis();			
		// With <, a call exactly at last_to still reuses the list; the resource is compared by
		// identity.
		if(last_to < time || id.eResource() != last_rs) {	
			last_dt = ARPackageUtil.getAllElements(id,Datatype.class);
			// The deadline is taken after the scan, so a slow scan does not shorten the reuse
			// window.
			last_to = System.currentTimeMillis() + 1000L;
			last_rs = id.eResource();
		}
		
		return last_dt;
	}
	
	/**
	 * Starting at -1 makes the first call always scan, because any current time is greater.
	 */
	protected long last_to = -1L;
	protected Resource last_rs = null;
	protected List<Datatype> last_dt = null;

	/**
	 * Keyword set used by noCKeyword. It holds 32 words and is matched exactly and
	 * case-sensitively, so "Int" or "INT" is not treated as a keyword.
	 */
	protected static Set<String> reserved_C_kw;
	static {
		reserved_C_kw = new HashSet<String>(Arrays.asList(new String[] {
			"auto", "break", "case", "char", "const", "continue", "default", "do",
			"double", "else", "enum", "extern", "float", "for", "goto", "if",
			"int", "long", "register", "return", "short", "signed", "sizeof", "static",
			"struct", "switch", "typedef", "union", "unsigned", "void", "volatile", "while"
		}));
	}
	
	
	/**
	 * When the context offers a cache, the first call collects the short names of all datatypes
	 * into a set stored there, so later checks are hash lookups. Otherwise getAllDatatype is
	 * scanned with eq each time. Named elements are checked by short name and runnables by symbol,
	 * both against the keywords and the datatype names. Datatypes are checked against the keywords
	 * only.
	 */
	@Rule(
			label = "AUTOSAR Builder - No C keyword",		
			description = "DataElementPrototype, ArgumentPrototype, InterRunnableVariable, PrimitiveSpecification " +
					"and ExclusiveAreas shall not be named with a C keyword",
			features = "shortName",
			category = "Software component/Component and Internal Behavior")
	public String noCKeyword(Identifiable current, RuleScriptContext ctx) {
		Set<String> dataTypes = null;
		
		if(ctx.hasCache()) {
			dataTypes = (Set<String>)ctx.getCache();
			if(dataTypes == null) {
				ctx.setCache(dataTypes = new HashSet<String>());
				for(Datatype dt : getAllDatatype(current)) 
					dataTypes.add(dt.getShortName());
			}
		}
		
		if(
			// - DataElementPrototype, ArgumentPrototype, InterRunnableVariable, PrimitiveSpecification, ExclusiveAreas
			current instanceof DataElementPrototype || current instanceof ArgumentPrototype ||
			current instanceof InterRunnableVariable || current instanceof ExclusiveArea ||
			current instanceof PrimitiveSpecification || current instanceof ExclusiveArea
		) {
			// A null short name is not found in the HashSet, so an unnamed element passes the
			// keyword test.
			if(reserved_C_kw.contains(current.getShortName()))
				return "The short name of this element is a reserved C keyword";
			
			if(dataTypes == null) {
				for(Datatype dt : getAllDatatype(current))
					if(eq(dt.getShortName(),current.getShortName()))
						return "The short name of this element conflicts with a datatype short name";
			} else {
				if(dataTypes.contains(current.getShortName()))
					return "The short name of this element conflicts with a datatype short name";
			}
		}
		
		// - RunnableEntity
		if(current instanceof RunnableEntity) {
			// The symbol rather than the short name is tested, so a runnable whose symbol is unset
			// passes both tests unless a datatype short name is also null.
			String symbol = ((RunnableEntity)current).getSymbol();
			if(reserved_C_kw.contains(symbol))
				return "The symbol of this element is a reserved C keyword";
			
			if(dataTypes == null) {
				for(Datatype dt : getAllDatatype(current))
					if(eq(dt.getShortName(),symbol))
						return "The symbol of this element conflicts with a datatype short name";
			} else {
				if(dataTypes.contains(symbol))
					return "The symbol of this element conflicts with a datatype short name";
			}
		}
		
		// Datatypes
		if(current instanceof Datatype && reserved_C_kw.contains(current.getShortName())) {
			return "The short name of this element is a reserved C keyword";
		}
		
		return null;
	}
	
			
	/**
	 * Compares this annotation with every other sender/receiver annotation on the same port. The
	 * first one whose data element InterfaceCompatibility.compatible accepts against this one
	 * returns the message. Each of the two annotations therefore reports the other. An annotation
	 * without a port or data element reference passes.
	 */
	@Rule(
			label = "AUTOSAR Builder - SenderReceiverAnnotation consistency",
			description = "Only one annotation can be created for each dataElement of the interface referenced by the Port.",
			features = "annotations",
			category = CATEGORY
			)
	public String cedric3(SenderReceiverAnnotation current) {
		SenderReceiverAnnotationDataElement dataElem = current.getSenderReceiverAnnotation_dataElement();
		if(current.getPortPrototype() != null && dataElem != null) {
			DataElementPrototype dataElementPrototype = dataElem.getDataElementPrototype();
			
			for(SenderReceiverAnnotation ann : filter(current.getPortPrototype().getAnnotations(),SenderReceiverAnnotation.class)) {
				if(ann == current)
					continue;
				if(ann.getSenderReceiverAnnotation_dataElement() != null && 
						InterfaceCompatibility.compatible(dataElementPrototype, ann.getSenderReceiverAnnotation_dataElement().getDataElementPrototype())) {
					return "Another annotation in the port prototype already covers this data element";
				}
			}
		}		
		
		return null;
	}
	
	/**
	 * Passes exactly when the behaviour's component reference is set.
	 */
	@Rule(
			label = "AUTOSAR Builder - InternalBehavior and AtomicSoftwareComponents", 
			description = "An InternalBehavior must reference an AtomicSoftwareComponent.", 			
			category = CATEGORY,
			features = "component"
			)
	public String ibAndComponent(final InternalBehavior current) {
		return chk(
			current.getComponent() != null, 
			"InternalBehavior \"" + current.getShortName() + "\" has no Component set");
	}
	
	/**
	 * Passes exactly when the implementation's behaviour reference is set.
	 */
	@Rule(
			label = "AUTOSAR Builder - SwcImplementation and InternalBehavior", 
			description = "An Implementation must reference an InternalBehavior.", 			
			category = CATEGORY,
			features = "behavior"
			)
	public String implementationAndIB(final Implementation current) {
		return chk(
			current.getBehavior() != null, 
			"Implementation \"" + current.getShortName() + "\" does not reference any InternalBehavior");
	}
	
	/**
	 * The owning component type of the referenced P-port must be identical to the component of the
	 * runnable's behaviour. Missing links on both sides give null == null and pass. Example: a
	 * send point with no data element, in a runnable without a behaviour, passes, while one
	 * missing side alone fails.
	 */
	@Rule(
			label = "AUTOSAR Builder - DataSendPoint and PortPrototype",
			description = "The PortPrototype referenced by a DataSendPoint must belong to the AtomicSoftwareComponent of it's InternalBehavior",
			features = {"dataElement"},			
			category = CATEGORY
			)
	public String AUTOSAR_Builder_DataSendPoint_and_PortPrototype(DataSendPoint current) {
		DataSendPointDataElement dataElement = current.getDataElement();
		PPortPrototype portPrototype = (dataElement == null ? null : dataElement.getPPortPrototype());
		ComponentType componentType = (portPrototype == null ? null : portPrototype.getComponentType());
		RunnableEntity runnableEntity = current.getRunnableEntity();
		InternalBehavior internalBehavior = (runnableEntity == null ? null : runnableEntity.getInternalBehavior());
		AtomicSoftwareComponentType component2 = (internalBehavior == null ? null : internalBehavior.getComponent());
		
		return chk(
			component2 == componentType,
			"DataSendPoint \"" + sn(current) + "\" references PortPrototype \"" + sn(portPrototype)
					+ "\" which is not in the scope of its AtomicComponent");
	}
	
	/**
	 * Same comparison as for DataSendPoint, applied to the P-port of a write access.
	 */
	@Rule(
			label = "AUTOSAR Builder - DataWriteAccess and PortPrototype",
			description = "The PortPrototype referenced by a DataWriteAccess must belong to the AtomicSoftwareComponent of it's InternalBehavior",
			features = {"dataElement"},			
			category = CATEGORY
			)
	public String AUTOSAR_Builder_DataWriteAccess_and_PortPrototype(DataWriteAccess current) {
		DataWriteAccessDataElement dataElement = current.getDataElement();
		PPortPrototype portPrototype = (dataElement == null ? null : dataElement.getPPortPrototype());
		ComponentType componentType = (portPrototype == null ? null : portPrototype.getComponentType());
		RunnableEntity runnableEntity = current.getRunnableEntity();
		InternalBehavior internalBehavior = (runnableEntity == null ? null : runnableEntity.getInternalBehavior());
		AtomicSoftwareComponentType component2 = (internalBehavior == null ? null : internalBehavior.getComponent());
		
		return chk(
			component2 == componentType,
			"DataWriteAccess \"" + sn(current) + "\" references PortPrototype \"" + sn(portPrototype)
					+ "\" which is not in the scope of its AtomicComponent");
	}
	
	/**
	 * Same comparison, but through the R-port referenced by a read access.
	 */
	@Rule(
			label = "AUTOSAR Builder - DataReadAccess and PortPrototype",
			description = "The PortPrototype referenced by a DataReadAccess must belong to the AtomicSoftwareComponent of it's InternalBehavior",
			features = {"dataElement"},			
			category = CATEGORY
			)
	public String AUTOSAR_Builder_DataReadAccess_and_PortPrototype(DataReadAccess current) {
		DataReadAccessDataElement dataElement = current.getDataElement();
		RPortPrototype portPrototype = (dataElement == null ? null : dataElement.getRPortPrototype());
		ComponentType componentType = (portPrototype == null ? null : portPrototype.getComponentType());
		RunnableEntity runnableEntity = current.getRunnableEntity();
		InternalBehavior internalBehavior = (runnableEntity == null ? null : runnableEntity.getInternalBehavior());
		AtomicSoftwareComponentType component2 = (internalBehavior == null ? null : internalBehavior.getComponent());
		
		return chk(
			component2 == componentType,
			"DataReadAccess \"" + sn(current) + "\" references PortPrototype \"" + sn(portPrototype)
					+ "\" which is not in the scope of its AtomicComponent");
	}
	
	/**
	 * Same comparison through the R-port referenced by a receive point. Both sides missing still
	 * passes.
	 */
	@Rule(
			label = "AUTOSAR Builder - DataReceivePoint and PortPrototype",
			description = "The PortPrototype referenced by a DataReceivePoint must belong to the AtomicSoftwareComponent of it's InternalBehavior",
			features = {"dataElement"},			
			category = CATEGORY
			)
	public String AUTOSAR_Builder_DataReceivePoint_and_PortPrototype(DataReceivePoint current) {
		DataReceivePointDataElement dataElement = current.getDataElement();
		RPortPrototype portPrototype = (dataElement == null ? null : dataElement.getRPortPrototype());
		ComponentType componentType = (portPrototype == null ? null : portPrototype.getComponentType());
		RunnableEntity runnableEntity = current.getRunnableEntity();
		InternalBehavior internalBehavior = (runnableEntity == null ? null : runnableEntity.getInternalBehavior());
		AtomicSoftwareComponentType component2 = (internalBehavior == null ? null : internalBehavior.getComponent());
		
		return chk(
			component2 == componentType,
			"DataReceivePoint \"" + sn(current) + "\" references PortPrototype \"" + sn(portPrototype)
					+ "\" which is not in the scope of its AtomicComponent");
	}
	
	/**
	 * One entry is added for each operation reference whose R-port's component type differs from
	 * the component of the runnable's behaviour. The error flag puts ", " before every entry after
	 * the first and decides whether the message is returned at all. A call point without
	 * operations returns null.
	 */
	@Rule(
			label = "AUTOSAR Builder - ServerCallPoint and PortPrototype",
			description = "PortPrototypes referenced by a ServerCallPoint must belong to the AtomicSoftwareComponent of it's InternalBehavior",
			features = {"operationPrototype"},			
			category = CATEGORY
			)
	public String AUTOSAR_Builder_ServerCallPoint_and_PortPrototype(ServerCallPoint current) {
		String msg = "ServerCallPoint \"" + sn(current) + "\" references PortPrototype(s) \"";
		boolean error = false;
		for (ServerCallPointOperation serverCallPointOperation : current.getOperations()) {
			RPortPrototype portPrototype = (serverCallPointOperation.getRPortPrototype());
			ComponentType componentType = (portPrototype == null ? null : portPrototype.getComponentType());
			RunnableEntity runnableEntity = current.getRunnableEntity();
			InternalBehavior internalBehavior = (runnableEntity == null ? null : runnableEntity.getInternalBehavior());
			AtomicSoftwareComponentType component2 = (internalBehavior == null ? null : internalBehavior.getComponent());
			
			OperationPrototype operationPrototype = (serverCallPointOperation.getOperationPrototype());
			if (component2 != componentType) {
				if (!error) {
					error = true;						
				} else {
					msg = msg + ", ";
				}
				
				msg = msg + "\"" + sn(portPrototype) + "\" (with OperationPrototype \"" + sn(operationPrototype) + "\")";
			}
		}
		
		msg = msg + " which is(are) not in the scope of its AtomicComponent";
		return error ? msg : null;
	}
	
	/**
	 * Compares, by identity, the provided interface of the referenced P-port with the interface
	 * that owns the data element. When both are missing, null equals null and the rule passes.
	 */
	@Rule(
			label = "AUTOSAR Builder - DataSendPoint and DataElementPrototype",
			description = "The DataElementPrototype referenced by a DataSendPoint must belong to referenced PortPrototype",
			features = {"dataElement"},			
			category = CATEGORY
			)
	public String AUTOSAR_Builder_DataSendPoint_and_DataElementPrototype(DataSendPoint current) {
		DataSendPointDataElement dataElement = current.getDataElement();
		PPortPrototype portPrototype = (dataElement == null ? null : dataElement.getPPortPrototype());
		PortInterface providedInterface = (portPrototype == null ? null : portPrototype.getProvidedInterface());
		DataElementPrototype dataElementPrototype = (dataElement == null ? null : dataElement.getDataElementPrototype());
		SenderReceiverInterface senderReceiverInterface = (dataElementPrototype == null ? null : dataElementPrototype.getSenderReceiverInterface());		
				
		return chk(
			providedInterface == senderReceiverInterface,
			"DataReceivePoint \"" + current.getShortName() + "\" references DataElementPrototype \"" + sn(dataElementPrototype) 
			+ "\"which does not belong the the referenced PortPrototype");
	}
	
	/**
	 * Same identity test as for DataSendPoint, applied to the P-port and data element of a write
	 * access.
	 */
	@Rule(
			label = "AUTOSAR Builder - DataWriteAccess and DataElementPrototype",
			description = "The DataElementPrototype referenced by a DataWriteAccess must belong to referenced PortPrototype",
			features = {"dataElement"},			
			category = CATEGORY
			)
	public String AUTOSAR_Builder_DataWriteAccess_and_DataElementPrototype(DataWriteAccess current) {
		DataWriteAccessDataElement dataElement = current.getDataElement();
		PPortPrototype portPrototype = (dataElement == null ? null : dataElement.getPPortPrototype());
		PortInterface providedInterface = (portPrototype == null ? null : portPrototype.getProvidedInterface());
		DataElementPrototype dataElementPrototype = (dataElement == null ? null : dataElement.getDataElementPrototype());
		SenderReceiverInterface senderReceiverInterface = (dataElementPrototype == null ? null : dataElementPrototype.getSenderReceiverInterface());		
				
		return chk(
			providedInterface == senderReceiverInterface,
			"DataReceivePoint \"" + current.getShortName() + "\" references DataElementPrototype \"" + sn(dataElementPrototype) 
			+ "\"which does not belong the the referenced PortPrototype");
	}
	
	/**
	 * Uses the R-port's required interface, held in a variable named providedInterface, and
	 * compares it by identity with the data element's owning interface.
	 */
	@Rule(
			label = "AUTOSAR Builder - DataReadAccess and DataElementPrototype",
			description = "The DataElementPrototype referenced by a DataReadAccess must belong to referenced PortPrototype",
			features = {"dataElement"},			
			category = CATEGORY
			)
	public String AUTOSAR_Builder_DataReadAccess_and_DataElementPrototype(DataReadAccess current) {
		DataReadAccessDataElement dataElement = current.getDataElement();
		RPortPrototype portPrototype = (dataElement == null ? null : dataElement.getRPortPrototype());
		PortInterface providedInterface = (portPrototype == null ? null : portPrototype.getRequiredInterface());
		DataElementPrototype dataElementPrototype = (dataElement == null ? null : dataElement.getDataElementPrototype());
		SenderReceiverInterface senderReceiverInterface = (dataElementPrototype == null ? null : dataElementPrototype.getSenderReceiverInterface());		
				
		return chk(
			providedInterface == senderReceiverInterface,
			"DataReceivePoint \"" + current.getShortName() + "\" references DataElementPrototype \"" + sn(dataElementPrototype) 
			+ "\"which does not belong the the referenced PortPrototype");
	}
	
	/**
	 * Same identity test through the R-port of a receive point.
	 */
	@Rule(
			label = "AUTOSAR Builder - DataReceivePoint and DataElementPrototype",
			description = "The DataElementPrototype referenced by a DataReceivePoint must belong to referenced PortPrototype",
			features = {"dataElement"},			
			category = CATEGORY
			)
	public String AUTOSAR_Builder_DataReceivePoint_and_DataElementPrototype(DataReceivePoint current) {
		DataReceivePointDataElement dataElement = current.getDataElement();
		RPortPrototype portPrototype = (dataElement == null ? null : dataElement.getRPortPrototype());
		PortInterface providedInterface = (portPrototype == null ? null : portPrototype.getRequiredInterface());
		DataElementPrototype dataElementPrototype = (dataElement == null ? null : dataElement.getDataElementPrototype());
		SenderReceiverInterface senderReceiverInterface = (dataElementPrototype == null ? null : dataElementPrototype.getSenderReceiverInterface());		
				
		return chk(
			providedInterface == senderReceiverInterface,
			"DataReceivePoint \"" + current.getShortName() + "\" references DataElementPrototype \"" + sn(dataElementPrototype) 
			+ "\" which does not belong the referenced PortPrototype");
	}
	
	/**
	 * For each operation reference, the R-port's required interface must be the client/server
	 * interface that owns the operation. Mismatching operations are collected by short name with
	 * the same first-entry flag as the port rule, and a call point without operations returns
	 * null.
	 */
	@Rule(
			label = "AUTOSAR Builder - SeverCallPoint and DataElementPrototype",
			description = "OperationPrototypes referenced by a ServerCallPointPoint must belong to referenced PortPrototype",
			features = {"operationPrototype"},			
			category = CATEGORY
			)
	public String AUTOSAR_Builder_ServerCallPoint_and_OperationPrototype(ServerCallPoint current) {
		String msg = "ServerCallPoint \"" + current.getShortName() + "\" references OperationPrototype(s) \"";
		boolean error = false;
		for (ServerCallPointOperation serverCallPointOperation : current.getOperations()) {
			RPortPrototype portPrototype = (serverCallPointOperation.getRPortPrototype());
			PortInterface providedInterface = (portPrototype == null ? null : portPrototype.getRequiredInterface());			
			OperationPrototype operationPrototype = (serverCallPointOperation.getOperationPrototype());
			ClientServerInterface clientServerInterface = (operationPrototype == null ? null : operationPrototype.getClientServerInterface());
			if (providedInterface != clientServerInterface) {
				if (!error) {
					error = true;						
				} else {
					msg = msg + ", ";
				}
				
				msg = msg + "\"" + sn(operationPrototype) + "\"";
			}
		}
		
		msg = msg + " which do(es) not belong the referenced PortPrototype";
		return error ? msg : null;
	}
}
