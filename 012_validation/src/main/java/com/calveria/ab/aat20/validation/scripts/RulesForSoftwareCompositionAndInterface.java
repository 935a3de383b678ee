/*
 * Checks a component model one element at a time. Each method marked @Rule takes one element of
 * the type in its signature and yields null when the element passes, or a message. The message is
 * either returned directly or handed to chk together with a pass condition. Apart from SWVR0010
 * passing assembly connectors to its private overload, the rules do not call each other. Each rule
 * walks from its element through owning compositions, internal behaviors, component ports and port
 * interfaces, and tests whether references match or are contained there. The only state that
 * changes between calls is the datatype list cached by getAllDatatype, and the fix method is tied
 * to its rule by sharing mandatory_symbol_id.
 */
package com.calveria.ab.aat20.validation.scripts;

import autosar20.genericstructure.infrastructure.Identifiable;
import autosar20.swcomponent.applicationattributes.SenderReceiverAnnotation;
import autosar20.swcomponent.applicationattributes.instanceref.SenderReceiverAnnotationDataElement;
import autosar20.swcomponent.communication.ClientServerConnectorComSpec;
import autosar20.swcomponent.communication.SenderReceiverConnectorComSpec;
import autosar20.swcomponent.communication.instanceref.SenderReceiverConnectorComSpecDataElement;
import autosar20.swcomponent.components.AtomicSoftwareComponentType;
import autosar20.swcomponent.components.ComponentType;
import autosar20.swcomponent.components.PPortPrototype;
import autosar20.swcomponent.components.PortPrototype;
import autosar20.swcomponent.components.RPortPrototype;
import autosar20.swcomponent.components.SensorActuatorSoftwareComponentType;
import autosar20.swcomponent.composition.AssemblyConnectorPrototype;
import autosar20.swcomponent.composition.ComponentPrototype;
import autosar20.swcomponent.composition.CompositionType;
import autosar20.swcomponent.composition.ConnectorPrototype;
import autosar20.swcomponent.composition.instanceref.AssemblyConnectorPrototypeProvider;
import autosar20.swcomponent.composition.instanceref.AssemblyConnectorPrototypeRequester;
import autosar20.swcomponent.datatype.constants.PrimitiveSpecification;
import autosar20.swcomponent.datatype.datatypes.Datatype;
import autosar20.swcomponent.datatype.datatypes.IntegerType;
import autosar20.swcomponent.implementation.Implementation;
import autosar20.swcomponent.implementation.InterRunnableVariable;
import autosar20.swcomponent.internalbehavior.InternalBehavior;
import autosar20.swcomponent.internalbehavior.RunnableEntity;
import autosar20.swcomponent.internalbehavior.dataelements.DataReadAccess;
import autosar20.swcomponent.internalbehavior.dataelements.DataReceivePoint;
import autosar20.swcomponent.internalbehavior.dataelements.DataSendPoint;
import autosar20.swcomponent.internalbehavior.dataelements.DataWriteAccess;
import autosar20.swcomponent.internalbehavior.dataelements.instanceref.DataReadAccessDataElement;
import autosar20.swcomponent.internalbehavior.dataelements.instanceref.DataReceivePointDataElement;
import autosar20.swcomponent.internalbehavior.dataelements.instanceref.DataSendPointDataElement;
import autosar20.swcomponent.internalbehavior.dataelements.instanceref.DataWriteAccessDataElement;
import autosar20.swcomponent.internalbehavior.exclusivearea.ExclusiveArea;
import autosar20.swcomponent.internalbehavior.exclusivearea.RunnableEntityCanEnterExclusiveArea;
import autosar20.swcomponent.internalbehavior.rteevents.AsynchronousServerCallReturnsEvent;
import autosar20.swcomponent.internalbehavior.rteevents.DataReceivedEvent;
import autosar20.swcomponent.internalbehavior.rteevents.DataSendCompletedEvent;
import autosar20.swcomponent.internalbehavior.rteevents.ModeSwitchEvent;
import autosar20.swcomponent.internalbehavior.rteevents.OperationInvokedEvent;
import autosar20.swcomponent.internalbehavior.rteevents.RTEEvent;
import autosar20.swcomponent.internalbehavior.rteevents.TimingEvent;
import autosar20.swcomponent.internalbehavior.rteevents.WaitPoint;
import autosar20.swcomponent.internalbehavior.rteevents.instanceref.DataReceivedEventData;
import autosar20.swcomponent.internalbehavior.rteevents.instanceref.OperationInvokedEventOperation;
import autosar20.swcomponent.internalbehavior.servercall.ServerCallPoint;
import autosar20.swcomponent.internalbehavior.servercall.instanceref.ServerCallPointOperation;
import autosar20.swcomponent.portinterface.ArgumentPrototype;
import autosar20.swcomponent.portinterface.ClientServerInterface;
import autosar20.swcomponent.portinterface.DataElementPrototype;
import autosar20.swcomponent.portinterface.OperationPrototype;
import autosar20.swcomponent.portinterface.PortInterface;
import autosar20.swcomponent.portinterface.SenderReceiverInterface;

import com.calveria.ab.common20.utils.ARPackageUtil;
import com.calveria.ab.common20.utils.InterfaceCompatibility;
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

public class RulesForSoftwareCompositionAndInterface extends Rules {
	/**
	 * Category path for most rules here; the symbol and keyword rules give their own category
	 * strings instead.
	 */
	private static final String CATEGORY = "Software component/Composition and Interfaces";

	/**
	 * Null-safe short-name lookup for message text, so a missing reference still gives a readable
	 * message: sn(null) yields "<missing short-name>" instead of throwing.
	 */
	private static String sn(GIdentifiable id) {
		return id == null ? "<missing short-name>" : id.gGetShortName();
	}

	/**
	 * Message object for rules that list offending elements: chk receives an Explain, and the
	 * label and names are only joined when its toString runs.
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
			// Label first, then the short names separated by ", ": label "Bad:" with elements a
			// and b gives "Bad: a, b", and an empty list gives the label alone.
			StringBuffer sb = new StringBuffer(lbl);
			boolean first = true;
			for (Identifiable id : lst) {
				sb.append(first ? " " : ", ").append(id.getShortName());
				first = false;
			}
			return sb.toString();
		}
	}

	@Rule(label = "SWVR0001 - Component Prototypes in Composition Type", description = "{AUTOSAR_RS_Swc_Conformance.pdf} [SWVR0001] The definition of a CompositionType (e.g. CT1) shall not be allowed to contain a ComponentPrototype, typed by its own type (CT1).", features = "components", category = CATEGORY)
	public String SWVR0001_rule_CompositionType_noProtoOfSameType(
			CompositionType current) {
		// Only direct prototypes are compared, by identity with the composition itself; the first
		// prototype typed by current ends the scan with a message.
		for (ComponentPrototype cp : current.getComponents()) {
			if (cp.getType() == current) {
				return sprintf("Composition Type \"%s\" contains a Component Prototype \"%s\" of its own type",
						getAbsoluteQualifiedName(current), sn(cp));
			}
		}
		return null;
	}

	@Rule(label = "SWVR0002 - Mutual Component Prototype inclusion", description = "{AUTOSAR_RS_Swc_Conformance.pdf} [SWVR0002] Two Composition Types must not include each other mutually as their Component Prototypes.", features = "components", category = CATEGORY)
	public String SWVR0002_rule_CompositionType_noCompositionTypesInclusionMutually(
			CompositionType current) {
		// Looks exactly one level down: for each prototype typed by another composition B, it
		// scans B's own prototypes for one typed back to current. With A holding b:B and B holding
		// a:A, checking A reports A and the prototype a found inside B. Prototypes for which
		// filter gives null are skipped.
		containment: for (ComponentPrototype cp : current.getComponents()) {
			CompositionType type = filter(cp.getType(), CompositionType.class);
			if (type != null) {
				for (ComponentPrototype other : type.getComponents()) {
					if (other.getType() == current) {
						return sprintf(
								"Mutual Component Prototypes inclusion in Composition Types \"%s\" and \"%s\"",
								getAbsoluteQualifiedName(current),
								getAbsoluteQualifiedName(other));
					}
				}
				continue containment;
			}
		}
		return null;
	}

	/**
	 * Deep variant of SWVR0002 that follows composition nesting to any depth through find_cycle.
	 * One done set is shared across all top-level prototypes, so each composition is explored at
	 * most once per call, even when it can be reached along several paths.
	 */
	private String SWVR0002_rule_CompositionType_noCompositionTypesInclusionMutually_with_cycle(
			CompositionType current) {
		Set<CompositionType> done = new HashSet<CompositionType>();
		for (ComponentPrototype cp : current.getComponents()) {
			CompositionType type = filter(cp.getType(), CompositionType.class);
			if (type != null) {
				// cp is overwritten with the prototype that closes the cycle, so the message names
				// the prototype typed by current rather than the top-level prototype that started
				// the walk.
				if ((cp = find_cycle(current, type, done)) != null) {
					return sprintf(
							"Mutual Component Prototypes inclusion in Composition Types \"%s\" and \"%s\"",
							getAbsoluteQualifiedName(current),
							getAbsoluteQualifiedName(cp));
				}
			}
		}
		return null;
	}

	/**
	 * Depth-first search for a prototype typed by root. done.add returns false for a composition
	 * already visited, which stops repeated work and endless recursion on cycles that do not pass
	 * through root; a null current ends the branch. For A holding b:B, B holding c:C and C holding
	 * a:A, find_cycle(A, B, done) visits B, then C, and returns a.
	 */
	private ComponentPrototype find_cycle(CompositionType root,
			CompositionType current, Set<CompositionType> done) {
		if (current != null && done.add(current)) {
			for (ComponentPrototype cp : current.getComponents()) {
				CompositionType type = filter(cp.getType(),
						CompositionType.class);
				if (type == root) {
					return cp;
				} else if ((cp = find_cycle(root, type, done)) != null) {
					return cp;
				}
			}
		}
		return null;
	}

	@Rule(label = "SWVR0009 - Sender//Receiver vs. Client//Server", description = "{AUTOSAR_RS_Swc_Conformance.pdf} [SWVR0009] The creation of a connection between a P-Port implementing a Client/Server Interface and an R-Port implementing a Sender/Receiver Interface (or vice versa) is illegal.", features = {
			"provider", "requester" }, category = CATEGORY)
	public String SWVR0009_rule_AssemblyConnectorPrototype_PPort_and_RPort_sameInterface(
			AssemblyConnectorPrototype current) {
		// Each hop is null-guarded, so a missing provider, port or interface leaves that side's
		// interface null instead of throwing.
		AssemblyConnectorPrototypeProvider provider = current.getProvider();
		PPortPrototype portPrototype = provider == null ? null : provider.getPPortPrototype();
		PortInterface providedInterface = portPrototype == null ? null
				: portPrototype.getProvidedInterface();
		AssemblyConnectorPrototypeRequester requester = current.getRequester();
		RPortPrototype portPrototype2 = requester == null ? null : requester.getRPortPrototype();
		PortInterface requiredInterface = portPrototype2 == null ? null : portPrototype2
				.getRequiredInterface();
		// Passes only when both ends resolve to the same interface kind. Every other combination
		// falls through to the message, including a missing interface on either end: a
		// sender/receiver provider with no required interface on the requester is reported.
		if (providedInterface instanceof SenderReceiverInterface
				&& requiredInterface instanceof SenderReceiverInterface) {
			return null;
		} else if (providedInterface instanceof ClientServerInterface
				&& requiredInterface instanceof ClientServerInterface) {
			return null;
		}
		return "An assembly connection between a P-Port implementing a client/server interface and a R-Port implementing a sender/receiver interface or vice versa is illegal";
	}

	@Rule(label = "SWVR0010 - Sender//Receiver n:1 or 1:n", description = "{AUTOSAR_RS_Swc_Conformance.pdf} [SWVR0010] The n:1 case is only permitted if the communication is concerned with data with event semantics, meaning the DataElementPrototypes with their isQueued attribute set to true.", features = {
			"requester", "outerPort" }, category = CATEGORY)
	public String SWVR0010_rule_n_1_sender_receiver_allowed_with_isQueued(
			ConnectorPrototype current) {
		// Only assembly connectors are examined, and every other connector kind passes. The cast
		// makes the call resolve to the private overload below, which takes the more specific
		// parameter type.
		if (current instanceof AssemblyConnectorPrototype)
			return SWVR0010_rule_n_1_sender_receiver_allowed_with_isQueued((AssemblyConnectorPrototype) current);
		return null;
	}

	/**
	 * Adds conn to the set kept for port pp, creating the set on first use. A null port is
	 * ignored, and because the value is a HashSet, adding the same connector twice keeps one
	 * entry.
	 */
	private void updateConnectors(
			Map<PortPrototype, Collection<ConnectorPrototype>> map,
			PortPrototype pp, ConnectorPrototype conn) {
		if (pp != null) {
			Collection<ConnectorPrototype> collection = map.get(pp);
			if (collection == null) {
				map.put(pp, collection = new HashSet<ConnectorPrototype>());
			}
			collection.add(conn);
		}
	}

	private long timeout = Long.MIN_VALUE;
	/**
	 * Held through a SoftReference, so the garbage collector may clear the map under memory
	 * pressure; any reader must allow get() to return null.
	 */
	private SoftReference<Map<PortPrototype, Collection<ConnectorPrototype>>> connectors = new SoftReference<Map<PortPrototype, Collection<ConnectorPrototype>>>(
			new HashMap<PortPrototype, Collection<ConnectorPrototype>>());
	/**
	 * Shared id that ties the mandatory-symbol rule to its fix; both annotations must carry this
	 * same value.
	 */
	private static final String mandatory_symbol_id = "com.calveria.ab.aat20.validation.scripts.RulesForSoftwareCompositionAndInterface.cedric2b.autosar20.swcomponenttemplate.internalbehavior.RunnableEntity_20";

	/**
	 * For a requester port whose required interface is sender/receiver, any data element without
	 * isQueued true starts a search of the owning composition for a second assembly connector
	 * ending at the same R-port. If every element is queued, no search is made and the connector
	 * passes. The search does not use dep, so the first non-queued element decides the outcome.
	 * Example: port p with element speed (isQueued false) and connectors c1 and c2 both requiring
	 * p yields the message naming p.
	 */
	private String SWVR0010_rule_n_1_sender_receiver_allowed_with_isQueued(
			AssemblyConnectorPrototype current) {
		if (current.getRequester() == null)
			return null;
		if (current.getRequester().getRPortPrototype() == null)
			return null;
		if (current.getRequester().getRPortPrototype().getRequiredInterface() instanceof SenderReceiverInterface) {
			SenderReceiverInterface sri = (SenderReceiverInterface) current
					.getRequester().getRPortPrototype()
					.getRequiredInterface();

			elements: for (DataElementPrototype dep : sri.getDataElements()) {
				// A null isQueued counts as false, so an unset attribute is treated as non-queued.
				if (dep.getIsQueued() == null || !dep.getIsQueued()) {
					// A connector outside any composition has no siblings to compare with, so this
					// element is skipped.
					if (current.getCompositionType() == null) {
						continue;
					}
					for (AssemblyConnectorPrototype other : filter(current
							.getCompositionType().getConnectors(),
							AssemblyConnectorPrototype.class)) {
						// The connector itself and connectors without a requester are passed over;
						// only an identical R-port reference counts as a second incoming
						// connection.
						if (other == current) {
							continue;
						} else if (other.getRequester() == null) {
							continue;
						} else if (other.getRequester().getRPortPrototype() == current
								.getRequester().getRPortPrototype()) {
							return "The following port is receiving multiple connectors. It should have an interface with the \"isQueued\" attribute of all DataElementPrototypes set to true: "
									+ sn(current.getRequester()
											.getRPortPrototype());
						}
					}
					continue elements;
				}
			}
		}
		return null;
	}

	/**
	 * Pair of a component prototype and a port prototype whose equals and hashCode both use the
	 * two fields, so a pair can key hash maps and sets. As a non-static inner class, each instance
	 * also holds a reference to the enclosing rules object.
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
			// Non-Tuple objects, including null, are never equal to a Tuple; two tuples are equal
			// only when eq holds for both the prototype pair and the port pair.
			if (obj instanceof Tuple) {
				Tuple other = (Tuple) obj;
				if (eq(componentPrototype, other.componentPrototype)
						&& eq(portPrototype, other.portPrototype))
					return true;
				return false;
			}
			return false;
		}

		@Override
		public int hashCode() {
			return hash(componentPrototype, portPrototype);
		}

		/**
		 * Combines hashes as java.util.Arrays.hashCode does: start at 1, then multiply by 31 and
		 * add each element's hash, with null counting as 0. For element hashes 5 and 7: 31*1+5 =
		 * 36, then 31*36+7 = 1123.
		 */
		private int hash(Object... objs) {
			int hashCode = 1;
			for (Object o : objs) {
				hashCode = 31 * hashCode + (o == null ? 0 : o.hashCode());
			}
			return hashCode;
		}

	}

	/**
	 * Multimap on top of HashMap: add appends the value to the list for its key, creating an
	 * ArrayList the first time, so insertion order and duplicates are kept per key.
	 */
	private static class MappedTuples<E> extends HashMap<E, List<Tuple>> {
		private static final long serialVersionUID = 1L;

		void add(E key, Tuple value) {
			List<Tuple> list = get(key);
			if (list == null)
				put(key, list = new ArrayList<RulesForSoftwareCompositionAndInterface.Tuple>());
			list.add(value);
		}
	}

	@Rule(label = "SWVR0085 - Assembly//Delegation Connectors and Port Connections", description = "{AUTOSAR_RS_Swc_Conformance.pdf} [SWVR0085] Two Ports shall not be connected by an Assembly Connector or a Delegation Connector if their interfaces are not compatible.", features = {
			"provider", "requester" }, category = CATEGORY)
	public String SWVR0085_rule_AssemblyConnector_ports_compatible(
			AssemblyConnectorPrototype current) {
		// Because && binds tighter than ||, the condition reads: no provider, or no P-port, or
		// (requester and R-port present and interfaces compatible). A connector without a provider
		// side therefore passes, while one with a provider but no requester fails the condition.
		// The compatibility test is left to InterfaceCompatibility, with the provided interface
		// passed first.
		return chk(
				(current.getProvider() == null)
						|| (current.getProvider().getPPortPrototype() == null)
						|| (current.getRequester() != null)
						&& (current.getRequester().getRPortPrototype() != null)
						&& InterfaceCompatibility
								.compatibleProvidedRequiredInterfaces(
										current.getProvider()
												.getPPortPrototype()
												.getProvidedInterface(),
										current.getRequester()
												.getRPortPrototype()
												.getRequiredInterface()),
				"The RequesterPort and ProviderPort of this AssemblyConnectorPrototype are not compatible");
	}

	/**
	 * Applies only to ports owned by a sensor/actuator component type; ports of every other type
	 * pass. The interface is the provided one of a P-port or the required one of an R-port, and
	 * the message is returned when that interface has isService true. A port of neither kind
	 * leaves pi null and passes.
	 */
	public String SWVR0022_rule_Service_attribute_of_a_Port_Interface(PortPrototype current) {
		ComponentType type = current.getComponentType();
		boolean valid = type instanceof SensorActuatorSoftwareComponentType;
		if (!valid)
			return null;

		PortInterface pi = null;
		if (current instanceof PPortPrototype) {
			pi = ((PPortPrototype) current).getProvidedInterface();
		}
		if (current instanceof RPortPrototype) {
			pi = ((RPortPrototype) current).getRequiredInterface();
		}

		if ((pi != null) && (pi.getIsService())) {
			return "This PortPrototype does defined a standardized BSW interface without having isService set to true.";
		}

		return null;
	}

	@Rule(label = "SWVR0033 - Mode Switch Interfaces", description = "{AUTOSAR_RS_Swc_Conformance.pdf} [SWVR0033] Mode switch interfaces can be recognized by the fact that they are sender/receiver interfaces and contain exactly one DataElementPrototype named ModeIndex. In this case the following restrictions apply:"
			+ " The ModeIndex shall have is isQueued = true; Shall be of type ModeIndexType."
			+ " The ModeIndexType shall be a globally defined PrimitiveTypeWithSemantics."
			+ " The type of ModeIndexType shall be UInt8.", category = CATEGORY)
	public String SWVR0033_rule_ModeSwitchInterface_constraint(
			SenderReceiverInterface current) {
		// Only interfaces with exactly one data element are treated as mode switch candidates;
		// interfaces with zero or several elements pass unchecked.
		if (current.getDataElements().size() != 1)
			return null;
		DataElementPrototype dep = current.getDataElements().get(0);
		IntegerType type = filter(dep.getType(), IntegerType.class);
		// An element not named ModeIndex passes at once. A ModeIndex element must be queued, where
		// a null isQueued fails. It must also be typed by an IntegerType named ModeIndexType, with
		// both limits present and their trimmed texts checked against "0" and "255". A type that
		// is not an IntegerType leaves type null and fails the condition.
		return chk(
				!eq(sn(dep), "ModeIndex")
						|| dep.getIsQueued() != null
						&& dep.getIsQueued() && type != null
						&& eq(sn(type), "ModeIndexType")
						&& type.getLowerLimit() != null
						&& type.getUpperLimit() != null
						&& eq(trim(type.getLowerLimit().getText()), "0")
						&& eq(trim(type.getUpperLimit().getText()), "255"),
				"Invalid mode switch interface");
	}

	/**
	 * Null-safe trim, so a limit with no text reaches eq as null instead of throwing.
	 */
	private String trim(String s) {
		return s == null ? null : s.trim();
	}

	@Rule(label = "SWVR0035 - SenderReceiverAnnotation and its raw//filtered processing type attribute", description = "{AUTOSAR_RS_Swc_Conformance.pdf} [SWVR0035] The SenderReceiverAnnotation of an RPortPrototype and that of a PPortProtoype to be connected must have matching raw/filtered processingType attributes.", features = {
			"provider", "requester" }, category = CATEGORY)
	public String SWVR0035_rule_SenderReceiverAnnotation_have_matching_raw_filtered_RPort_PPort(
			AssemblyConnectorPrototype current) {
		// A connector missing either end or either port has nothing to compare and passes.
		if (current.getProvider() == null || current.getRequester() == null)
			return null;
		if (current.getProvider().getPPortPrototype() == null
				|| current.getRequester().getRPortPrototype() == null)
			return null;

		// For each sender/receiver com spec, looks for the single annotation on each port whose
		// data element is compatible with the com spec's element. Two matches on one side make the
		// whole rule pass at once, not just this com spec. A com spec without a data element
		// matches no annotation and is therefore reported below. A connector with no
		// sender/receiver com specs passes.
		for (SenderReceiverConnectorComSpec comSpec : filter(
				current.getConnectorComSpecs(),
				SenderReceiverConnectorComSpec.class)) {
			SenderReceiverConnectorComSpecDataElement dataElement = comSpec.getDataElement();

			SenderReceiverAnnotation providerSra = null;
			for (SenderReceiverAnnotation sra : filter(current.getProvider()
					.getPPortPrototype().getAnnotations(),
					SenderReceiverAnnotation.class)) {
				if (sra.getDataElement() == null)
					continue;
				if (dataElement == null)
					continue;
				if (InterfaceCompatibility.compatible(
						dataElement.getDataElementPrototype(),
						sra.getDataElement().getDataElementPrototype())) {
					if (providerSra == null)
						providerSra = sra;
					else
						// two annotations for the same data element => no
						// clue...
						return null;
				}
			}
			// Same search as on the provider side, run over the R-port's annotations.
			SenderReceiverAnnotation requesterSra = null;
			for (SenderReceiverAnnotation sra : filter(current.getRequester()
					.getRPortPrototype().getAnnotations(),
					SenderReceiverAnnotation.class)) {
				if (sra.getDataElement() == null)
					continue;
				if (dataElement == null)
					continue;
				if (InterfaceCompatibility.compatible(
						dataElement.getDataElementPrototype(),
						sra.getDataElement().getDataElementPrototype())) {
					if (requesterSra == null)
						requesterSra = sra;
					else
						// two annotations for the same data element => no
						// clue...
						return null;
				}
			}
			// A missing annotation on either side counts as a mismatch, as do processing types
			// that differ under !=; the first failing com spec returns, and later ones are not
			// looked at.
			if (providerSra == null || requesterSra == null
					|| providerSra.getProcessingType() != requesterSra
							.getProcessingType())
				return "In the AssemblyConnectorPrototype, SenderReceiverAnnotations of RPortPrototype and "
						+ "PPortPrototype have some mis-matching raw/filtered processingType attribute(s).";
		}
		return null;
	}
	
	@Rule(label = "SWVR0068 - Sender//Receiver Interface containment", description = "{AUTOSAR_RS_Swc_Conformance.pdf} [SWVR0068] A SenderReceiverInterface must contain at least one data element or mode group", features = {
	"dataElements", "modeGroups" }, category = CATEGORY)
	public String SWVR0068_rule_SenderReceiverInterface_contain_at_least_one_DataElement_ModeGroup(SenderReceiverInterface current) {
		// Counts both kinds together, so an interface with no data elements but one mode group
		// passes; only an interface with neither is reported.
		return chk(current.getDataElements().size() + current.getModeGroups().size() > 0,
		"This SenderReceiverInterface contains no data element or mode group");
		}
	
	public String SWVR0069b_rule_SenderReceiverConnectorComSpecs_constraints(AssemblyConnectorPrototype current) {
		return null;
	}

	@Rule(label = "SWVR0077 - Assembly Connector Prototypes and Connector Com Specs", description = "{AUTOSAR_RS_Swc_Conformance.pdf} [SWVR0077] In an Assembly Connector Prototype, if connected ports have:\n"
			+ "\u00e2\u20ac\u00a2 a SenderReceiverInterface, cannot have ClientServerConnectorComSpecs;\n"
			+ "\u00e2\u20ac\u00a2 a ClientServerInterface, cannot have SenderReceiverConnectorComSpecs.", features = {
			"provider", "requester" }, category = CATEGORY)
	public String SWVR0077_rule_AssemblyConnectorPrototypes_constraints_RPort_PPort_ComSpecs(
			AssemblyConnectorPrototype current) {
		// ok starts true and each of the four checks can only clear it. Each end is judged by its
		// own interface, so a sender/receiver provider with a client/server requester forbids both
		// com spec kinds. An end with a missing port adds no constraint.
		boolean ok = true;
		if (current.getProvider() != null
				&& current.getProvider().getPPortPrototype() != null
				&& current.getProvider().getPPortPrototype().getProvidedInterface() instanceof SenderReceiverInterface)
			ok = ok
					&& filter(current.getConnectorComSpecs(),
							ClientServerConnectorComSpec.class).isEmpty();
		if (current.getRequester() != null
				&& current.getRequester().getRPortPrototype() != null
				&& current.getRequester().getRPortPrototype()
						.getRequiredInterface() instanceof SenderReceiverInterface)
			ok = ok
					&& filter(current.getConnectorComSpecs(),
							ClientServerConnectorComSpec.class).isEmpty();
		if (current.getProvider() != null
				&& current.getProvider().getPPortPrototype() != null
				&& current.getProvider().getPPortPrototype().getProvidedInterface() instanceof ClientServerInterface)
			ok = ok
					&& filter(current.getConnectorComSpecs(),
							SenderReceiverConnectorComSpec.class).isEmpty();
		if (current.getRequester() != null
				&& current.getRequester().getRPortPrototype() != null
				&& current.getRequester().getRPortPrototype()
						.getRequiredInterface() instanceof ClientServerInterface)
			ok = ok
					&& filter(current.getConnectorComSpecs(),
							SenderReceiverConnectorComSpec.class).isEmpty();
		return chk(ok,
				"This AssemblyConnectorPrototype involves a SenderReceiverInterface but also has ClientServerConnectorComSpecs, "
				+ "or it involves a ClientServeInterface but has SenderReceiverConnectorComSpecs");
	}

	@Rule(label = "SWVR0036 - DataElementPrototypes and DataReadAccess//DataWriteAccess, DataReceivePoint//DataSendPoint", description = "[SWVR0036] Each DataElementPrototype in an interface of an AtomicSoftwareComponentType must only be referenced by a DataReadAccess/DataWriteAccess or DataReceivePoint/DataSendPoint element of a RunnableEntity whose parent InternalBehavior references that AtomicSoftwareComponentType.", features = "internalBehavior", category = CATEGORY)
	public String SWVR0036_rule_DataElementPrototype_only_reference_DataReadAccess_DataWriteAccess_DataReceivePoint_DataSendPoint_same_InternalBehavior(
			final RunnableEntity current) {
		// The allowed ports are those of the component that the runnable's internal behavior
		// references. With no behavior or no component, both lists stay empty and every access and
		// point of the runnable is reported.
		InternalBehavior internalBehavior = current.getInternalBehavior();
		List<PPortPrototype> pp_proto = new ArrayList<PPortPrototype>();
		List<RPortPrototype> rp_proto = new ArrayList<RPortPrototype>();
		if (internalBehavior != null && internalBehavior.getComponent() != null) {
			pp_proto.addAll(filter(internalBehavior.getComponent().getPorts(),
					PPortPrototype.class));
			rp_proto.addAll(filter(internalBehavior.getComponent().getPorts(),
					RPortPrototype.class));
		}
		final List<DataReadAccess> dra_err = new ArrayList<DataReadAccess>();
		// Labeled loops: an item passes as soon as one port's sender/receiver interface contains
		// its data element, and continue then skips the error list. An item with no data element
		// reference never matches, so it is always reported.
		dra: for (DataReadAccess dra : current.getDataReadAccess()) {
			DataReadAccessDataElement dataElement = dra.getDataElement();
			for (RPortPrototype rp : rp_proto) {
				SenderReceiverInterface sri = filter(
						rp.getRequiredInterface(),
						SenderReceiverInterface.class);
				if (sri != null
						&& dataElement!=null
						&& sri.getDataElements().contains(
								dataElement.getDataElementPrototype())) {
					continue dra;
				}
			}
			dra_err.add(dra);
		}
		final List<DataWriteAccess> dwa_err = new ArrayList<DataWriteAccess>();
		// Same membership test as for read accesses, but against the provided interfaces of
		// P-ports.
		dwe: for (DataWriteAccess dwa : current.getDataWriteAccess()) {
			DataWriteAccessDataElement dataElement = dwa.getDataElement();
			for (PPortPrototype pp : pp_proto) {
				SenderReceiverInterface sri = filter(
						pp.getProvidedInterface(),
						SenderReceiverInterface.class);
				if (sri != null
						&& dataElement!=null
						&& sri.getDataElements().contains(
								dataElement.getDataElementPrototype())) {
					continue dwe;
				}
			}
			dwa_err.add(dwa);
		}
		final List<DataReceivePoint> drp_err = new ArrayList<DataReceivePoint>();
		// Receive points are matched against the required interfaces of R-ports, like read
		// accesses.
		drp: for (DataReceivePoint drp : current.getDataReceivePoints()) {
			DataReceivePointDataElement dataElement = drp.getDataElement();
			for (RPortPrototype rp : rp_proto) {
				SenderReceiverInterface sri = filter(
						rp.getRequiredInterface(),
						SenderReceiverInterface.class);
				if (sri != null
						&& dataElement!=null
						&& sri.getDataElements().contains(
								dataElement.getDataElementPrototype())) {
					continue drp;
				}
			}
			drp_err.add(drp);
		}
		final List<DataSendPoint> dsp_err = new ArrayList<DataSendPoint>();
		// Send points are matched against the provided interfaces of P-ports, like write accesses.
		dsp: for (DataSendPoint dsp : current.getDataSendPoints()) {
			DataSendPointDataElement dataElement = dsp.getDataElement();
			for (PPortPrototype pp : pp_proto) {
				SenderReceiverInterface sri = filter(
						pp.getProvidedInterface(),
						SenderReceiverInterface.class);
				if (sri != null
						&& dataElement!=null
						&& sri.getDataElements().contains(
								dataElement.getDataElementPrototype())) {
					continue dsp;
				}
			}
			dsp_err.add(dsp);
		}
		// The anonymous message object lists each non-empty group in a fixed order. For bad read
		// access r1 and bad send points s1 and s2 it gives "Invalid DataReadAccess: r1; Invalid
		// DataSendPoint: s1, s2".
		return chk(dra_err.isEmpty() && dwa_err.isEmpty() && drp_err.isEmpty()
				&& dsp_err.isEmpty(), new Object() {
			@Override
			public String toString() {
				StringBuffer sb = new StringBuffer();
				if (!dra_err.isEmpty()) {
					boolean first = true;
					sb.append("Invalid DataReadAccess:");
					for (DataReadAccess t: dra_err) {
						sb.append(first ? " " : ", ").append(t.getShortName());
						first = false;
					}
				}
				if (!dwa_err.isEmpty()) {
					// The separator is added only after an earlier group has written text, so the
					// first non-empty group never starts with "; ".
					sb.append(sb.length() == 0 ? "" : "; ");
					boolean first = true;
					sb.append("Invalid DataWriteAccess:");
					for (DataWriteAccess t: dwa_err) {
						sb.append(first ? " " : ", ").append(t.getShortName());
						first = false;
					}
				}
				if (!drp_err.isEmpty()) {
					sb.append(sb.length() == 0 ? "" : "; ");
					boolean first = true;
					sb.append("Invalid DataReceivePoint:");
					for (DataReceivePoint t: drp_err) {
						sb.append(first ? " " : ", ").append(t.getShortName());
						first = false;
					}
				}
				if (!dsp_err.isEmpty()) {
					sb.append(sb.length() == 0 ? "" : "; ");
					boolean first = true;
					sb.append("Invalid DataSendPoint:");
					for (DataSendPoint t: dsp_err) {
						sb.append(first ? " " : ", ").append(t.getShortName());
						first = false;
					}
				}
				return sb.toString();
			}
		});
	}

	@Rule(label = "SWVR0037 - RTEEvent reference to a RunnableEntity", description = "[SWVR0037] An RTEEvent must only reference a RunnableEntity that belongs to the same InternalBehavior as the RTEEvent. An InternalBehavior may own several events and RunnableEntitys, these events are defined for the runnable entities of the parent InternalBehavior and must be associated only with the runnable entities of their parent InternalBehavior.", features = {
			"runnableEntity", "events" }, category = CATEGORY)
	public String SWVR0037_rule_RTEEvent_only_reference_RunnableEntity_belong_same_InternalBehavior(
			InternalBehavior current) {
		// Copy of the runnables, so adding the null entry below does not touch the model's own
		// list.
		List<RunnableEntity> x = new ArrayList<RunnableEntity>(
				current.getRunnables());
		x.add(null); // some events may not have an associated runnable entity
		List<RTEEvent> y = new ArrayList<RTEEvent>();
		// An event is reported when its starting runnable is neither one of this behavior's
		// runnables nor null.
		for (RTEEvent e : current.getEvents()) {
			if (!x.contains(e.getStartOnEvent()))
				y.add(e);
		}
		return chk(y.isEmpty(),
				new Explain(
						"The following RTEEvents reference a RunnableEntity that does not belong to their InternalBehavior:",
						y));
	}

	@Rule(label = "SWVR0038 - Runnables and InterRunnableVariables", description = "[SWVR0038] A runnable entity must only reference InterRunnableVariables that belong to the same InternalBehavior as the runnable entity. An InternalBehavior may own several InterRunnableVariables and RunnableEntitys, these InterRunnableVariables are defined for the runnable entities of the parent InternalBehavior and must be associated only with the runnable entities of their parent InternalBehavior.", features = "internalBehavior", category = CATEGORY)
	public String SWVR0038_rule_RunnableEntity_only_reference_InterRunnableVariable_belong_same_InternalBehavior(
			RunnableEntity current) {
		// With no internal behavior the allowed collection is empty and the loops below are
		// skipped, so nothing is reported.
		Collection<InterRunnableVariable> interRunnableVars = current
				.getInternalBehavior() == null ? Collections
				.<InterRunnableVariable> emptyList() : current
				.getInternalBehavior().getInterRunnableVariables();
		List<InterRunnableVariable> y = new ArrayList<InterRunnableVariable>();
		if (current.getInternalBehavior() != null) {
			// Read and written variables are checked separately, so a foreign variable that is
			// both read and written appears twice in the message.
			for (InterRunnableVariable v : current.getReadVariables()) {
				if (!interRunnableVars.contains(v)) {
					y.add(v);
				}
			}
			for (InterRunnableVariable v : current.getWrittenVariables()) {
				if (!interRunnableVars.contains(v)) {
					y.add(v);
				}
			}
		}
		return chk(
				y.isEmpty(),
				new Explain(
						"The following referenced InterRunnableVariables do not belong to the InternalBehavior of the RunnableEntity:",
						y));
	}

	@Rule(label = "SWVR0039 - RunnableEntitys and InterRunnableVariables", description = "[SWVR0039] Each InterRunnableVariable must be referred to as writtenVariable by at least one RunnableEntity which writes to it. InterRunnableVariables are used for establishing communication among runnable entities associated with the same AtomicSoftwareComponentType.", features = "interRunnableVariables", category = CATEGORY)
	public String SWVR0039_rule_InterRunnableVariable_must_referred_by_one_RunnableEntity(
			InternalBehavior current) {
		// Gathers the variables read and written by all runnables of this behavior. Keeping only
		// the behavior's own read variables, then removing every written one, leaves the variables
		// that are read but never written. Example: v1 read by r1 and written by r2 passes, v2
		// that is only read is reported, and a variable nobody reads is never reported.
		Set<InterRunnableVariable> read_vars = new HashSet<InterRunnableVariable>();
		Set<InterRunnableVariable> writ_vars = new HashSet<InterRunnableVariable>();
		for (RunnableEntity r : current.getRunnables()) {
			read_vars.addAll(r.getReadVariables());
			writ_vars.addAll(r.getWrittenVariables());
		}
		read_vars.retainAll(current.getInterRunnableVariables());
		read_vars.removeAll(writ_vars);

		return chk(read_vars.isEmpty(),
				new Explain(
						"The following InterRunnableVariables are referred to as readVariable by some RunnableEntity but are not referred to as writtenVariable by any RunnableEntity:",
						read_vars));
	}

	@Rule(label = "SWVR0040 - WaitPoints and RTEEvents", description = "[SWVR0040] A WaitPoint of a RunnableEntity must only reference an RTEEvent that belongs to the same InternalBehavior as the runnable entity. An InternalBehavior may own several events and RunnableEntitys, a RunnableEntity may have a WaitPoint which is associated to an event which is provided by the parent InternalBehavior.", features = "triggers", category = CATEGORY)
	public String SWVR0040_rule_WaitPoint_only_reference_RTEEvent_belong_same_InternalBehavior(
			WaitPoint current) {
		List<RTEEvent> y = new ArrayList<RTEEvent>();
		// Each trigger not among the events of the wait point's runnable's behavior is collected.
		// A wait point with no runnable or no behavior skips the test for every trigger and
		// passes.
		for (RTEEvent e : current.getTriggers()) {
			if (current.getRunnableEntity() != null
					&& current.getRunnableEntity().getInternalBehavior() != null) {
				if (!current.getRunnableEntity().getInternalBehavior()
						.getEvents().contains(e))
					y.add(e);
			}
		}
		return chk(
				y.isEmpty(),
				new Explain(
						"A WaitPoint of a RunnableEntity should only reference an RTEEvent that belongs to the same InternalBehavior as the runnable entity:",
						y));
	}

	@Rule(label = "SWVR0041 - RunnableEntityCanEnterExclusiveArea and ExclusiveArea", description = "[SWVR0041] A RunnableEntityCanEnterExclusiveArea element of a RunnableEntity must only reference an ExclusiveArea that belongs to the same InternalBehavior as the runnable entity.", features = "exclusiveArea", category = CATEGORY)
	public String SWVR0041_rule_RunnableEntityCanEnterExclusiveArea_only_reference_ExclusiveArea_same_InternalBehavior(
			RunnableEntityCanEnterExclusiveArea current) {
		// Passes when the runnable or its behavior is missing, since there is nothing to compare
		// with; otherwise the exclusive area must be in that behavior's list.
		return chk(
				current.getRunnableEntity() == null
						|| current.getRunnableEntity().getInternalBehavior() == null
						|| current.getRunnableEntity().getInternalBehavior()
								.getExclusiveAreas()
								.contains(current.getExclusiveArea()),
				"This RunnableEntityCanEnterExclusiveArea references an exclusive area that does not "
						+ "belong to the InternalBehavior of it's RunnableEntity");
	}

	@Rule(label = "SWVR0042 - DataSendCompletedEvent and DataSendPoint", description = "[SWVR0042] A DataSendCompletedEvent must only reference a DataSendPoint of a RunnableEntity which belongs to the same InternalBehavior as the DataSendCompletedEvent (this is an RTEEvent).", features = "eventSource", category = CATEGORY)
	public String SWVR0042_rule_DataSendCompletedEvent_only_refence_DataSendPoint_belong_same_InternalBehavior(
			DataSendCompletedEvent current) {
		// An event with no source passes; otherwise the runnable owning the send point must be one
		// of the runnables of the event's own behavior.
		return chk(
				(current.getEventSource() == null)
						|| current
								.getInternalBehavior()
								.getRunnables()
								.contains(
										current.getEventSource()
												.getRunnableEntity()),
				"This DataSendCompletedEvent references a DataSendPoint of a RunnableEntity which belongs to another InternalBehavior");
	}

	@Rule(label = "SWVR0043 - DataReceivedEvent and DataElementPrototype", description = "[SWVR0043] A DataReceivedEvent must only reference a DataElementPrototype that belongs to a SenderReceiverInterface which is type-referenced by RPortPrototypes which belong to the AtomicSoftwareComponentType referenced by the same InternalBehavior to which the DataReceivedEvent (this is an RTEEvent) belongs.", features = "data", category = CATEGORY)
	public String SWVR0043_rule_DataReceivedEvent_only_reference_DataElementPrototype_belong_SenderReceiverInterface_same_AtomicSoftwareComponentType(
			DataReceivedEvent current) {
		// Missing data leaves the prototype null. The event passes as soon as one R-port's
		// sender/receiver interface lists the prototype; with no behavior or component the port
		// list is empty and the message is returned.
		DataReceivedEventData data = current.getData();
		DataElementPrototype dataElementPrototype = (data == null) ? null : data.getDataElementPrototype();

		InternalBehavior internalBehavior = current.getInternalBehavior();
		AtomicSoftwareComponentType component = (internalBehavior == null) ? null : internalBehavior.getComponent();
		List<RPortPrototype> rports = (component == null) ? Collections.<RPortPrototype> emptyList() : filter(component.getPorts(), RPortPrototype.class);

		for (RPortPrototype rp : rports) {
			SenderReceiverInterface sri = filter(rp.getRequiredInterface(), SenderReceiverInterface.class);
			if (sri != null) {
				if (sri.getDataElements().contains(dataElementPrototype))
					return null;
			}
		}
		return "This DataReceivedEvent references a DataElementPrototype that is not in the scope "
				+ "of the AtomicComponent linked to its InternalBehavior";
	}

	@Rule(label = "SWVR0044 - OperationInvokedEvent and OperationPrototype", description = "[SWVR0044] Each OperationPrototype in a ClientServerInterface must only be referenced by an OperationInvokedEvent that belongs to a ClientServerInterface which is type-referenced by PPortPrototype that belong to the AtomicSoftwareComponentType referenced by the same InternalBehavior to which the OperationInvokedEvent (this is an RTEEvent) belongs.", features = "operation", category = CATEGORY)
	public String SWVR0044_rule_OperationPrototype_only_reference_OperationInvokedEvent_belong_ClientServerInterface_same_AtomicSoftwareComponentType(
			OperationInvokedEvent current) {
		// Provider-side counterpart of SWVR0043: the operation must belong to a client/server
		// interface provided by one of the component's P-ports. The first match passes, and no
		// match or no component gives the message.
		OperationInvokedEventOperation operation = current.getOperation();
		OperationPrototype operationPrototype = (operation == null) ? null : operation.getOperationPrototype();
		InternalBehavior internalBehavior = current.getInternalBehavior();
		AtomicSoftwareComponentType component = (internalBehavior == null) ? null : internalBehavior.getComponent();
		List<PPortPrototype> pports = (component == null) ? Collections.<PPortPrototype> emptyList() : filter(component.getPorts(), PPortPrototype.class);

		for (PPortPrototype pp : pports) {
			ClientServerInterface csi = filter(pp.getProvidedInterface(), ClientServerInterface.class);
			if (csi != null) {
				if (csi.getOperations().contains(operationPrototype))
					return null;
			}
		}
		return "This OperationInvokedEvent references an OperationPrototype that is not in the scope "
				+ "of the AtomicSoftwareComponentType associated to its InternalBehavior";
	}

	@Rule(label = "SWVR0045 - AsynchronousServerCallReturnsEvent and AsynchronousServerCallPoint", description = "[SWVR0045] An AsynchronousServerCallReturnsEvent must only reference an AsynchronousServerCallPoint of a RunnableEntity which belongs to the same InternalBehavior as the AsynchronousServerCallReturnsEvent (this is an RTEEvent).", features = "eventSource", category = CATEGORY)
	public String SWVR0045_rule_AsynchronousServerCallReturnsEvent_only_reference_AsynchronousServerCallPoint_same_InternalBehavior(
			AsynchronousServerCallReturnsEvent current) {
		// Searches the server call points of every runnable in the event's behavior for the
		// event's source, and the first hit passes. No behavior, or a source found in no runnable,
		// returns the message.
		InternalBehavior internalBehavior = current.getInternalBehavior();
		if (internalBehavior != null) {
			for (RunnableEntity re : internalBehavior.getRunnables()) {
				if (re.getServerCallPoints().contains(current.getEventSource()))
					return null;
			}
		}
		return "This AsynchronousServerCallReturnsEvent references an AsynchronousServerCallPoint of a RunnableEntity "
				+ "which does not belong to its InternalBehavior";
	}

	@Rule(label = "SWVR0046 - ServerCallPoint and OperationPrototype", description = "[SWVR0046] The ServerCallPoints of a RunnableEntity must only reference OperationPrototypes that belong to a ClientServerInterface which is type-referenced by RPortPrototypes which belong to the AtomicSoftwareComponentType referenced by the same InternalBehavior to which the RunnableEntity belongs.", features = "operations", category = CATEGORY)
	public String SWVR0046_rule_ServerCallPoints_only_reference_OperationPrototypes_belong_ClientServerInterface_same_AtomicSoftwareComponentType(
			ServerCallPoint current) {
		RunnableEntity runnableEntity = current.getRunnableEntity();
		InternalBehavior internalBehavior = (runnableEntity == null) ? null : runnableEntity.getInternalBehavior();
		AtomicSoftwareComponentType component = (internalBehavior == null) ? null : internalBehavior.getComponent();
		List<RPortPrototype> rports = (component == null) ? Collections.<RPortPrototype> emptyList() : filter(component.getPorts(), RPortPrototype.class);

		// Operations referenced by the call point, kept in a list; a repeated reference does not
		// change the containsAll result.
		List<OperationPrototype> currentOperationPrototypes = new ArrayList<OperationPrototype>();
		for (ServerCallPointOperation scpo : current.getOperations()) {
			currentOperationPrototypes.add(scpo.getOperationPrototype());
		}

		// Pools all operations of the client/server interfaces required by the component's
		// R-ports.
		List<OperationPrototype> csiOperations = new ArrayList<OperationPrototype>();
		for (RPortPrototype rp : rports) {
			ClientServerInterface csi = filter(rp.getRequiredInterface(), ClientServerInterface.class);
			if (csi != null) {
				csiOperations.addAll(csi.getOperations());
			}
		}

		// containsAll on an empty list is true, so a call point with no operations passes even
		// when no component can be found.
		return chk(
				csiOperations.containsAll(currentOperationPrototypes),
				"This following ServerCallPoint references OperationPrototypes that are not in the scope "
						+ "of the AtomicComponent linked to their InternalBehavior.");
	}

	@Rule(label = "SWVR0047 - DataSendPoint and DataElementPrototype", description = "[SWVR0047] The DataSendPoint of a RunnableEntity must only reference a DataElementPrototype that belongs to a SenderReceiverInterface which is typereferenced by PPortPrototypes which belong to the AtomicSoftwareComponentType referenced by the same InternalBehavior to which the RunnableEntity belongs.", features = "dataElement", category = CATEGORY)
	public String SWVR0047_rule_DataSendPoint_only_reference_DataElementPrototype_belong_SenderReceiverInterface_same_AtomicSoftwareComponentType(
			DataSendPoint current) {
		// A null at any link from element to runnable, behavior and component shortens the chain
		// to an empty port list, which ends in the message. The first P-port whose sender/receiver
		// interface contains the prototype passes.
		DataSendPointDataElement dataElement = current.getDataElement();
		DataElementPrototype dataElementPrototype = (dataElement == null) ? null
				: dataElement.getDataElementPrototype();
		RunnableEntity runnableEntity = current.getRunnableEntity();
		InternalBehavior internalBehavior = (runnableEntity == null) ? null
				: runnableEntity.getInternalBehavior();
		AtomicSoftwareComponentType component = (internalBehavior == null) ? null
				: internalBehavior.getComponent();
		List<PPortPrototype> ports = (component == null) ? Collections
				.<PPortPrototype> emptyList() : filter(component.getPorts(),
				PPortPrototype.class);
		for (PPortPrototype pPort : ports) {
			SenderReceiverInterface sri = filter(
					pPort.getProvidedInterface(), SenderReceiverInterface.class);
			if (sri != null) {
				if (sri.getDataElements().contains(dataElementPrototype))
					return null;
			}
		}
		return "This DataSendPoint references a DataElementPrototype that is not in the scope of the AtomicComponent linked to its InternalBehavior";
	}

	@Rule(label = "SWVR0048 - DataWriteAccess and DataElementPrototype", description = "[SWVR0048] The DataWriteAccess of a RunnableEntity must only reference a DataElementPrototype that belongs to a SenderReceiverInterface which is typereferenced by PPortPrototypes which belong to the AtomicSoftwareComponentType referenced by the same InternalBehavior to which the RunnableEntity belongs.", features = {}, category = CATEGORY)
	public String SWVR0048_rule_DataWriteAccess_only_reference_DataElementPrototype_belong_SenderReceiverInterface_same_AtomicSoftwareComponentType(
			DataWriteAccess current) {
		// Same chain as SWVR0047, applied to write accesses: the element must appear in a
		// sender/receiver interface provided by a P-port of the runnable's component.
		DataWriteAccessDataElement dataElement = current.getDataElement();
		DataElementPrototype dataElementPrototype = (dataElement == null) ? null
				: dataElement.getDataElementPrototype();
		RunnableEntity runnableEntity = current.getRunnableEntity();
		InternalBehavior internalBehavior = (runnableEntity == null) ? null
				: runnableEntity.getInternalBehavior();
		AtomicSoftwareComponentType component = (internalBehavior == null) ? null
				: internalBehavior.getComponent();
		List<PPortPrototype> ports = (component == null) ? Collections
				.<PPortPrototype> emptyList() : filter(component.getPorts(),
				PPortPrototype.class);
		for (PPortPrototype pPort : ports) {
			SenderReceiverInterface sri = filter(
					pPort.getProvidedInterface(), SenderReceiverInterface.class);
			if (sri != null)
				if (sri.getDataElements().contains(dataElementPrototype))
					return null;
		}
		return "This DataWriteAccess references DataElementPrototype that is not in the scope "
				+ "of the AtomicComponent linked to its InternalBehavior";
	}

	@Rule(label = "SWVR0049 - DataReadAccess and DataElementPrototype", description = "[SWVR0049] The DataReadAccess of a RunnableEntity must only reference a DataElementPrototype that belongs to a SenderReceiverInterface which is typereferenced by RPortPrototypes which belong to the AtomicSoftwareComponentType referenced by the same InternalBehavior to which the RunnableEntity belongs.", features = "dataElement", category = CATEGORY)
	public String SWVR0049_rule_DataReadAccess_refer_DataElementPrototype_of_SenderReceiverInterface_of_its_AtomicSoftwareComponentType(
			DataReadAccess current) {
		// Read-side counterpart of SWVR0048: the element must be in a sender/receiver interface
		// required by one of the component's R-ports, so a P-port interface listing it does not
		// count.
		DataReadAccessDataElement dataElement = current.getDataElement();
		DataElementPrototype dataElementPrototype = (dataElement == null) ? null
				: dataElement.getDataElementPrototype();
		RunnableEntity runnableEntity = current.getRunnableEntity();
		InternalBehavior internalBehavior = (runnableEntity == null) ? null
				: runnableEntity.getInternalBehavior();
		AtomicSoftwareComponentType component = (internalBehavior == null) ? null
				: internalBehavior.getComponent();
		List<RPortPrototype> ports = (component == null) ? Collections
				.<RPortPrototype> emptyList() : filter(component.getPorts(),
				RPortPrototype.class);
		for (RPortPrototype rPort : ports) {
			SenderReceiverInterface sri = filter(
					rPort.getRequiredInterface(), SenderReceiverInterface.class);
			if (sri != null)
				if (sri.getDataElements().contains(dataElementPrototype))
					return null;
		}
		return "This DataReadAccess references DataElementPrototype that is not in the scope of the AtomicComponent linked to their InternalBehavior";
	}

	@Rule(label = "SWVR0052 - Allowed RTEEvents for WaitPoints", description = "[SWVR0052] A RunnableEntity cannot have WaitPoint connected to the following RTEEvents: OperationInvokedEvent, ModeSwitchEvent and TimingEvent. Only the entry point of the runnable entity can be connected to these events.", features = "triggers", category = CATEGORY)
	public String SWVR0052_rule_RunnableEntity_WaitPoint_connectNotAllowed_OperationInvokedEvent_ModeSwitchEvent_TimingEvent(
			WaitPoint current) {
		// The first trigger of any of the three event kinds returns the same message; other event
		// kinds, or no triggers at all, pass.
		for (RTEEvent e : current.getTriggers()) {
			if (e instanceof OperationInvokedEvent
					|| e instanceof ModeSwitchEvent) {
				return "This WaitPoint should not connect to OperationInvokedEvent or ModeSwitchEvent or TimingEvent";
			} else if (e instanceof TimingEvent) {
				return "This WaitPoint should not connect to OperationInvokedEvent or ModeSwitchEvent or TimingEvent";
			}
		}
		return null;
	}

	@Rule(label = "SWVR0053 - WaitPoints and DataReceivedEvent", description = "[SWVR0053] For sender-receiver communications, a RunnableEntity shall not contain a WaitPoint associated with a DataReceivedEvent referenceing a DataElementPrototype which has its attribute \u00e2\u20ac\u0153isQueued\u00e2\u20ac\ufffd set to false. For sender-receiver communications, RTE does not support receiving with wait point for dataElementPrototypes that have their \u00e2\u20ac\u0153isQueued\u00e2\u20ac\ufffd attribute set to false.", features = {
			"waitPoints" }, category = CATEGORY)
	public String SWVR0053_rule_RunnableEntity_WaitPoint_associateNotAllowed_DataReceivedEvent_ifHasDataElementPrototype_withAttribute_isQueued_notSet(
			RunnableEntity current) {
		// Each wait point is listed at most once, because break leaves its trigger loop after the
		// first offending trigger. Only data received events with data and a prototype are judged,
		// and a null isQueued counts as not queued.
		List<WaitPoint> err = new ArrayList<WaitPoint>();
		for (WaitPoint wp : current.getWaitPoints()) {
			for (RTEEvent ev : wp.getTriggers()) {
				if (ev instanceof DataReceivedEvent) {
					DataReceivedEventData data = ((DataReceivedEvent) ev)
							.getData();
					if (data != null && data.getDataElementPrototype() != null) {
						if (data.getDataElementPrototype().getIsQueued() == null
								|| !data.getDataElementPrototype().getIsQueued()) {
							err.add(wp);
							break;
						}
					}
				}
			}
		}
		return chk(
				err.isEmpty(),
				new Explain(
						"The following WaitPoints are associated with a DataReceivedEvent referencing "
								+ "a DataElementPrototype which has its attribute \"isQueued\" not set to true:",
						err));
	}

	@Rule(label = "SWVR0054 - Activation of RunnableEntitys by OperationInvokedEvent", description = "[SWVR0054] A RunnableEntity triggered by an RTEEvent OperationInvokedEvent must not be triggered by"
			+ " any other RTEEvent except for other OperationInvokedEvents of compatible operations.\n"
			+ "(Rule not completely supported).", features = "events", category = CATEGORY)
	public String SWVR0054_rule_RunnableEntity_triggeredBy_an_OperationInvokedEvent_canOnlyBeTriggeredByOtherCompatible_OperationInvokedEvent(
			RunnableEntity current) {
		// Walks, in list order, the behavior's events that start this runnable. Invoked events
		// with no operation, or with one incompatible with the reference op, are flagged. Mixing
		// kinds flags whichever comes second: with [timing T, invoked O1], O1 is flagged, and with
		// [O1, T], T is flagged. Events starting other runnables are ignored.
		List<Identifiable> err = new ArrayList<Identifiable>();
		InternalBehavior internalBehavior = current.getInternalBehavior();
		OperationPrototype op = null;
		if (internalBehavior != null) {
			boolean otherEventExists = false;
			boolean opInvokedEventExists = false;
			for (RTEEvent ev : internalBehavior.getEvents()) {
				if (ev.getStartOnEvent() != current) {
					continue;
				}
				if (ev instanceof OperationInvokedEvent) {
					opInvokedEventExists = true;
					OperationInvokedEvent oie = (OperationInvokedEvent) ev;
					// The reference operation comes from the first invoked event that has one; if
					// the first has none, op stays null and the next invoked event with an
					// operation becomes the reference.
					if (op == null) {
						if (oie.getOperation() != null) {
							op = oie.getOperation().getOperationPrototype();
						}
					}
					if (op != null
							&& (oie.getOperation() == null || !InterfaceCompatibility
									.compatible(
											op,
											oie.getOperation()
													.getOperationPrototype()))) {
						err.add(ev);
						// continue skips the mixing check, so an event flagged for incompatibility
						// is added only once.
						continue;
					}
					if (otherEventExists) {
						err.add(ev);
					}
				} else {
					if (opInvokedEventExists) {
						err.add(ev);
					}
					otherEventExists = true;
				}
			}
		}
		return chk(
				err.isEmpty(),
				new Explain(
						"This RunnableEntity is triggered by OperationInvokedEvent(s) but is also triggered "
								+ "by the following RTEEvents or by OperationInvokedEvent(s) of incompatible operations:",
						err));
	}

	@Rule(label = "SWVR0055 - Single RTEEvent for a WaitPoint", description = "[SWVR0055] One RunnableEntity shall only be resumed by one single RTEEvent on its WaitPoint. The RTE doesn\u00e2\u20ac\u2122t support the WaitPoint of a RunnableEntity to be connected to several RTEEvents.", features = "waitPoints", category = CATEGORY)
	public String SWVR0055_rule_RunnableEntity_WaitPoint_connectNotAllowed_moreThanOne_RTEEvent(
			RunnableEntity current) {
		// Wait points with zero or one trigger pass; each one with more triggers is listed.
		List<Identifiable> err = new ArrayList<Identifiable>();
		for (WaitPoint wp : current.getWaitPoints()) {
			if (wp.getTriggers().size() > 1)
				err.add(wp);
		}
		return chk(
				err.isEmpty(),
				new Explain(
						"The following WaitPoints connect to more than one RTEEvents:",
						err));
	}

	@Rule(label = "Uniqueness of symbol", description = "The Symbol of a Runnable shall be unique in an Atomic Software Component Type", features = "symbol", category = "Software component/Component and Internal Behavior")
	public String cedric2a(RunnableEntity current) {
		// Compares against the runnables returned by ARPackageUtil.getAllElements for current,
		// skipping itself, runnables without a behavior, and those of another component by
		// identity. The first one whose symbol matches under eq produces the message. When current
		// has no behavior, component is null, so only runnables whose behavior also has no
		// component are compared.
		AtomicSoftwareComponentType component = current.getInternalBehavior() == null ? null : current
				.getInternalBehavior().getComponent();
		for (RunnableEntity other : ARPackageUtil.getAllElements(current, RunnableEntity.class)) {
			if (other == current)
				continue;
			if (other.getInternalBehavior() == null)
				continue;
			if (other.getInternalBehavior().getComponent() != component) {
				continue;
			} else if (eq(other.getSymbol(), current.getSymbol()))
				return "The Symbol \"" + current.getSymbol()
						+ "\" of this Runnable Entity is already used by another Runnable Entity in the Atomic Software Component: "+str(component);
		}
		return null;
	}
	
	/**
	 * Declared with mandatory_symbol_id, the same id as fix_cedric2b, which pairs this check with
	 * that fix.
	 */
	@Rule(label = "Geensoft - Mandatory Symbol", id = mandatory_symbol_id,
			description = "The Symbol of a Runnable shall not be empty", features = "symbol", category = "Software component/Component and Internal Behavior")
	public String cedric2b(RunnableEntity current) {
		if (isEmpty(current.getSymbol()))
			return "Symbol is empty";
		return null;
	}

	/**
	 * Fix offered for the rule with the same id: it sets the symbol to the current short name and
	 * always returns true.
	 */
	@FixRule(id = mandatory_symbol_id, label = "Copy shortname into symbol")
	public boolean fix_cedric2b(RunnableEntity current) {
		current.setSymbol(current.getShortName());
		return true;
	}

	/**
	 * Caches the datatype list per resource for about one second, since noCKeyword calls it for
	 * each checked element and the cache spares a full scan each time. Elements outside any
	 * resource are looked up afresh and never cached. Otherwise the list is reloaded once the
	 * deadline has passed or the resource differs. A load at time 5000 sets the deadline near
	 * 6000, so a call at 5500 on the same resource reuses it and a call at 6001 reloads. The same
	 * cached list object goes to every caller.
	 */
	protected List<Datatype> getAllDatatype(Identifiable id) {
		if (id.eResource() == null)
			return ARPackageUtil.getAllElements(id, Datatype.class);
		long time = System.currentTimeMillis();
		if (last_to < time || id.eResource() != last_rs) {
			last_dt = ARPackageUtil.getAllElements(id, Datatype.class);
			// The deadline is taken after the scan, so the one-second window starts once loading
			// has finished.
			last_to = System.currentTimeMillis() + 1000;
			last_rs = id.eResource();
		}
		return last_dt;
	}

	/**
	 * Starts at -1 so the first call with a resource always loads, because any current time is
	 * above it.
	 */
	protected long last_to = -1l;
	/**
	 * Resource the cached list was built for; a call from a different resource forces a reload.
	 */
	protected Resource last_rs = null;
	protected List<Datatype> last_dt = null;

	/**
	 * The 32 keywords of C90, looked up by exact, case-sensitive string membership.
	 */
	protected static Set<String> reserved_C_kw = new HashSet<String>(Arrays.asList(
	// C 90
			"auto", "break", "case", "char", "const", "continue", "default",
			"do", "double", "else", "enum", "extern", "float", "for", "goto",
			"if", "int", "long", "register", "return", "short", "signed",
			"sizeof", "static", "struct", "switch", "typedef", "union",
			"unsigned", "void", "volatile", "while"
	));

	@Rule(label = "No C keyword", description = "DataElementPrototype, ArgumentPrototype, InterRunnableVariable,"
			+ " PrimitiveSpecification and ExclusiveAreas shall not be named with a C keyword", features = "shortName", category = "Software component/Component and Internal Behavior")
	public String noCKeyword(Identifiable current) {

		// Elements of these kinds may neither be a keyword nor share a short name with any
		// datatype. A data element named int gets the keyword message before any datatype scan.
		// One named Speed beside a datatype Speed gets the conflict message. The tests use
		// instanceof, so subtypes of these kinds are checked too.
		if (current instanceof DataElementPrototype
				|| current instanceof ArgumentPrototype
				|| current instanceof InterRunnableVariable
				|| current instanceof ExclusiveArea
				|| current instanceof PrimitiveSpecification
				|| current instanceof ExclusiveArea) {
			if (reserved_C_kw.contains(sn(current)))
				return "The short name of this element is a reserved C keyword";
			for (Datatype dt : getAllDatatype(current)) {
				if (eq(sn(dt), sn(current)))
					return "The short name of this element conflicts with a datatype short name";
			}

		}
		// Runnables are judged by their symbol rather than their short name, against the same
		// keyword set and datatype names.
		if (current instanceof RunnableEntity) {
			String symbol = ((RunnableEntity) current).getSymbol();
			if (reserved_C_kw.contains(symbol))
				return "The symbol of this element is a reserved C keyword";
			for (Datatype dt : getAllDatatype(current)) {
				if (eq(sn(dt), symbol))
					return "The symbol of this element conflicts with a datatype short name";
			}
		}
		// Datatypes are checked only against keywords, so a datatype is never compared with its
		// own entry in the datatype list.
		if (current instanceof Datatype) {
			if (reserved_C_kw.contains(sn(current)))
				return "The short name of this element is a reserved C keyword";
		}
		return null;
	}

	@Rule(label = "Geensoft - SenderReceiverAnnotation consistency", description = "Only one annotation can be created for each dataElement of the interface referenced by the Port.", features = "annotations", category = "Software component/Composition and Interfaces")
	public String cedric3(SenderReceiverAnnotation current) {
		SenderReceiverAnnotationDataElement dataElem = current.getDataElement();
		// An annotation without a port or without a data element passes.
		if (current.getPortPrototype() == null || dataElem == null)
			return null;
		DataElementPrototype dataElementPrototype = dataElem.getDataElementPrototype();
		// Any other sender/receiver annotation on the same port whose data element is compatible
		// causes the message, so two such annotations each report the other; annotations lacking a
		// data element are ignored.
		for (SenderReceiverAnnotation ann: filter(current.getPortPrototype().getAnnotations(), SenderReceiverAnnotation.class)) {
			if (ann==current)
				continue;
			if (ann.getDataElement()==null)
				continue;
			if (InterfaceCompatibility.compatible(dataElementPrototype, ann.getDataElement().getDataElementPrototype()))
				return "Another annotation in the port prototype already covers this data element";
		}
		return null;
	}

	/**
	 * Only the presence of the component reference is tested.
	 */
	@Rule(label = "Geensoft - InternalBehavior and AtomicSoftwareComponents", description = "An InternalBehavior must reference an AtomicSoftwareComponent.", category = CATEGORY , features = "component")
	public String ibAndComponent(InternalBehavior current) {
		return chk(current.getComponent()!=null, "This InternalBehavior has no Component set");
	}

	/**
	 * Only the presence of the behavior reference is tested.
	 */
	@Rule(label = "Geensoft - SwcImplementation and InternalBehavior", description = "A SwcImplementation must reference an InternalBehavior.", category = CATEGORY , features = "behavior")
	public String implementationAndIB(Implementation current) {
		return chk(current.getBehavior()!=null, "This SwcImplementation has no InternalBehavior set");
	}

}
