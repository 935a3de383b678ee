/*
 * Queries the AUTOSAR 2.1 models of an Eclipse project and turns model values into initializer
 * text. Lookups walk every Autosar21ResourceImpl among the project's release-filtered resources,
 * either resolving one object through a qualified-name fragment or collecting all instances of a
 * class. Two of the InternalBehavior lookups keep a short-lived per-project cache in fields of the
 * shared singleton. Composition helpers recurse through nested CompositionTypes, tracking visited
 * compositions in a set, to collect sub-compositions, atomic component prototypes, delegated inner
 * ports and unconnected ports. The value helpers render ValueSpecifications as text, and
 * compareValue reuses that text to compare arrays and records.
 */
package com.calveria.ab.rtegen21.util;

import autosar21.swcomponent.components.AtomicSoftwareComponentType;
import autosar21.swcomponent.components.ComponentType;
import autosar21.swcomponent.components.PPortPrototype;
import autosar21.swcomponent.components.RPortPrototype;
import autosar21.swcomponent.composition.AssemblyConnectorPrototype;
import autosar21.swcomponent.composition.ComponentPrototype;
import autosar21.swcomponent.composition.CompositionType;
import autosar21.swcomponent.composition.ConnectorPrototype;
import autosar21.swcomponent.composition.DelegationConnectorPrototype;
import autosar21.swcomponent.composition.instanceref.DelegationConnectorPrototypeInnerPort;
import autosar21.swcomponent.datatype.constants.ArraySpecification;
import autosar21.swcomponent.datatype.constants.BooleanLiteral;
import autosar21.swcomponent.datatype.constants.CharLiteral;
import autosar21.swcomponent.datatype.constants.ConstantSpecification;
import autosar21.swcomponent.datatype.constants.IntegerLiteral;
import autosar21.swcomponent.datatype.constants.OpaqueLiteral;
import autosar21.swcomponent.datatype.constants.RealLiteral;
import autosar21.swcomponent.datatype.constants.RecordSpecification;
import autosar21.swcomponent.datatype.constants.StringLiteral;
import autosar21.swcomponent.datatype.constants.ValueSpecification;
import autosar21.swcomponent.datatype.datatypes.Datatype;
import autosar21.swcomponent.internalbehavior.InternalBehavior;
import autosar21.swcomponent.internalbehavior.RunnableEntity;
import autosar21.swcomponent.internalbehavior.servercall.ServerCallPoint;
import autosar21.swcomponent.internalbehavior.servercall.SynchronousServerCallPoint;
import autosar21.swcomponent.measurementandcalibration.characteristic.CalprmElementPrototype;
import autosar21.swcomponent.modedeclaration.ModeDeclarationGroup;
import autosar21.swcomponent.portinterface.ArgumentPrototype;
import autosar21.swcomponent.portinterface.DataElementPrototype;
import autosar21.swcomponent.portinterface.PortInterface;
import autosar21.system.communication.CommunicationMatrixType;
import autosar21.system.systemsignal.SystemSignalGroup;
import autosar21.util.Autosar21ResourceImpl;

import com.calveria.ab.common21.utils.AutosarUtil;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.artop.aal.workspace.preferences.AutosarPreferenceUtil;
import org.artop.ecl.emf.util.EcorePlatformUtil;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;

public class ModelAnalysis {

	/**
	 * Single shared instance; the cache fields below live on it, so every caller shares the same
	 * cache state.
	 */
	public static final ModelAnalysis instance = new ModelAnalysis();

	private ModelAnalysis() {

	}

	/**
	 * Walks a fresh, uncached list of every InternalBehavior in the project and returns the first
	 * whose component is the same object (==, not equals) as the argument, or null if none
	 * matches; findInternalBehaviorsAssociatedToComponent instead returns all matches from a
	 * cache.
	 */
	public InternalBehavior findInternalBehaviorAssociatedToComponent(
			IProject prj, ComponentType component) {
		List<InternalBehavior> l = findAutosarObjects(prj,
				InternalBehavior.class);
		for (InternalBehavior i : l) {
			if (i.getComponent() == component) {
				return i;
			}
		}
		return null;
	}

	/**
	 * Resolves through findAutosarObject, so the result is null when no resource holds an
	 * AtomicSoftwareComponentType at that path.
	 */
	public AtomicSoftwareComponentType findAtomicSoftwareComponentType(
			IProject prj, String absoluteQualifiedName) {
		return findAutosarObject(prj, AtomicSoftwareComponentType.class,
				absoluteQualifiedName);
	}

	/**
	 * These list finders rebuild their list on every call by walking all resources; nothing is
	 * cached.
	 */
	public List<Datatype> findDatatypes(IProject prj) {
		return findAutosarObjects(prj, Datatype.class);
	}

	public List<DataElementPrototype> findDataElementPrototypes(IProject prj) {
		return findAutosarObjects(prj, DataElementPrototype.class);
	}

	public List<ArgumentPrototype> findArgumentPrototypes(IProject prj) {
		return findAutosarObjects(prj, ArgumentPrototype.class);
	}

	public List<CalprmElementPrototype> findCalprmElementPrototypes(IProject prj) {
		return findAutosarObjects(prj, CalprmElementPrototype.class);
	}

	/**
	 * Returns the given composition plus every composition reachable through component prototypes
	 * at any depth, without duplicates; a null argument yields an empty set rather than null.
	 */
	public Set<CompositionType> findCompositionTypes(
			CompositionType compositionType) {
		Set<CompositionType> compositionTypeList = new HashSet<CompositionType>();
		if (compositionType == null)
			return compositionTypeList;

		findCompositionTypes(compositionType, compositionTypeList);

		return compositionTypeList;
	}

	/**
	 * The composition is added before its children are visited, so the contains check stops a
	 * composition that contains itself, directly or indirectly, from recursing forever; e.g. A
	 * holding B holding A adds A, then B, then skips A.
	 */
	private void findCompositionTypes(CompositionType compositionType,
			Set<CompositionType> compositionTypeList) {

		compositionTypeList.add(compositionType);
		List<ComponentPrototype> componentPrototypesList = compositionType
				.getComponents();
		for (ComponentPrototype componentPrototype : componentPrototypesList) {
			// Composition
			ComponentType type = componentPrototype.getType();
			if (type instanceof CompositionType
					&& !compositionTypeList.contains(type)) {
				findCompositionTypes((CompositionType) type,
						compositionTypeList);
			}
		}
	}

	/**
	 * Collects the component prototypes (not their types) typed by AtomicSoftwareComponentType
	 * directly inside each composition of the set; nested compositions count only if they are in
	 * the set, as findCompositionTypes provides. A null set returns null, an empty set an empty
	 * list.
	 */
	public List<ComponentPrototype> findAtomicComponents(
			Set<CompositionType> compositionTypeList) {
		if (compositionTypeList == null)
			return null;

		List<ComponentPrototype> atomicSoftwareComponentList = new ArrayList<ComponentPrototype>();
		for (CompositionType compo : compositionTypeList) {
			for (ComponentPrototype cp : compo.getComponents()) {
				ComponentType ct = cp.getType();
				if (ct instanceof AtomicSoftwareComponentType) {
					atomicSoftwareComponentList.add(cp);
				}
			}
		}

		return atomicSoftwareComponentList;
	}

	// Private methods to find AUTOSAR objects -------------------------------

	@SuppressWarnings({ "rawtypes", "unchecked", "unused" })
	private <E> E findAutosarObject(IProject prj, Class<E> cls,
			String absoluteQualifiedName) {
		E tmp = null;
		// The fragment is the qualified name followed by a type query on the class's simple name;
		// e.g. /pkg/Comp with AtomicSoftwareComponentType becomes
		// /pkg/Comp?type=AtomicSoftwareComponentType, which each resource resolves through
		// getEObject.
		String fragment = absoluteQualifiedName
				+ "?type=" + cls.getSimpleName();
		// Resources are filtered for the project's configured AUTOSAR release, and only
		// Autosar21ResourceImpl ones are asked; the first that yields an instance of cls wins, so
		// a name found in several resources returns the earliest in iteration order, and null if
		// none match.
		for (Resource res : EcorePlatformUtil.getFilteredResources(prj,
				AutosarPreferenceUtil.getAutosarRelease(prj))) {
			if (res instanceof Autosar21ResourceImpl) {
				EObject object = res.getEObject(fragment);
				if (cls.isInstance(object)) {
					tmp = (E) object;
					break;
				}
			}
		}
		return tmp;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private <E extends EObject> List<E> findAutosarObjects(IProject prj,
			Class<E> cls) {
		List<E> tmp = new ArrayList<E>();
		for (Resource res : EcorePlatformUtil.getFilteredResources(prj,
				AutosarPreferenceUtil.getAutosarRelease(prj))) {
			if (res instanceof Autosar21ResourceImpl) {
				// Walks the full containment tree of each resource and keeps only instances of
				// cls, so the result follows resource order and then tree order.
				TreeIterator it = AutosarUtil.instanceIterator(
						res.getAllContents(), cls);
				while (it.hasNext()) {
					tmp.add((E) it.next());
				}
			}
		}
		return tmp;
	}

	// Private attributes and methods to access AUTOSAR objects using cache

	protected IProject oldProject = null;
	/**
	 * Expiry time in milliseconds for oldIBs; -1 forces a load on the first call.
	 */
	protected long timeout = -1;
	protected List<InternalBehavior> oldIBs = null;

	public List<InternalBehavior> findInternalBehaviorsAssociatedToComponent(
			IProject prj, ComponentType component) {
		// Reloads when the project is a different object or the 3000 ms lifetime has passed; e.g.
		// a load at t=10000 sets timeout 13000, so calls at 12999 or 13000 reuse oldIBs and one at
		// 13001 reloads. Model changes inside that window are not seen.
		if (prj != oldProject || System.currentTimeMillis() > timeout) {
			oldProject = prj;
			oldIBs = getAutosarObjects(prj, InternalBehavior.class);
			timeout = System.currentTimeMillis() + 3000;
		}
		// Filters the cached list into a new list by identity with the component, so callers can
		// change the result without touching the cache.
		List<InternalBehavior> ibList = new ArrayList<InternalBehavior>();
		for (InternalBehavior ib : oldIBs) {
			if (ib.getComponent() == component) {
				ibList.add(ib);
			}
		}
		return ibList;
	}

	/**
	 * Same lookup as findAutosarObject: builds the ?type= fragment and returns the first matching
	 * object from the release-filtered Autosar21 resources, or null.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked", "unused" })
	private <E> E getAutosarObject(IProject prj, Class<E> cls,
			String absoluteQualifiedName) {
		E tmp = null;
		String fragment = absoluteQualifiedName
				+ "?type=" + cls.getSimpleName();
		for (Resource res : EcorePlatformUtil.getFilteredResources(prj,
				AutosarPreferenceUtil.getAutosarRelease(prj))) {
			if (res instanceof Autosar21ResourceImpl) {
				EObject object = res.getEObject(fragment);
				if (cls.isInstance(object)) {
					tmp = (E) object;
					break;
				}
			}
		}
		return tmp;
	}

	/**
	 * Same full walk as findAutosarObjects; each call builds a new list, and the cached finders
	 * call it only when they reload.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private <E extends EObject> List<E> getAutosarObjects(IProject prj,
			Class<E> cls) {
		List<E> tmp = new ArrayList<E>();
		for (Resource res : EcorePlatformUtil.getFilteredResources(prj,
				AutosarPreferenceUtil.getAutosarRelease(prj))) {
			if (res instanceof Autosar21ResourceImpl) {
				TreeIterator it = AutosarUtil.instanceIterator(
						res.getAllContents(), cls);
				while (it.hasNext()) {
					tmp.add((E) it.next());
				}
			}
		}
		return tmp;
	}

	/**
	 * Second cache, independent of oldIBs, so the two can hold different snapshots of the same
	 * project.
	 */
	protected long timeout2 = -1;
	protected List<InternalBehavior> cache2 = null;
	protected IProject oldProject2 = null;

	public List<InternalBehavior> findInternalBehaviors(IProject prj) {
		// Uses >= where the other cache uses >, so this one reloads at exactly the timeout; a
		// different project reloads at once.
		if (System.currentTimeMillis() >= timeout2 || prj != oldProject2) {
			oldProject2 = prj;
			cache2 = getAutosarObjects(prj, InternalBehavior.class);
			timeout2 = System.currentTimeMillis() + 3000;
		}
		// Returns the cached list itself, so a change a caller makes to it is seen by later
		// callers until the next reload.
		return cache2;
	}

	/**
	 * The remaining finders call getAutosarObjects directly and return a fresh, uncached list each
	 * time.
	 */
	public List<CompositionType> findCompositions(IProject prj) {
		return getAutosarObjects(prj, CompositionType.class);

	}

	public List<ComponentPrototype> findComponentPrototypes(IProject prj) {
		return getAutosarObjects(prj, ComponentPrototype.class);

	}

	public List<CommunicationMatrixType> findCommunicationMatrixTypes(
			IProject prj) {
		return getAutosarObjects(prj, CommunicationMatrixType.class);

	}

	public List<ModeDeclarationGroup> findModeDeclarationGroups(IProject prj) {
		return getAutosarObjects(prj, ModeDeclarationGroup.class);

	}

	public List<PortInterface> findPortInterfaces(IProject prj) {
		return getAutosarObjects(prj, PortInterface.class);
	}

	public List<SystemSignalGroup> findSystemSignalGroups(IProject prj) {
		return getAutosarObjects(prj, SystemSignalGroup.class);

	}

	public List<ConstantSpecification> findConstantSpecifications(IProject prj) {
		return getAutosarObjects(prj, ConstantSpecification.class);

	}

	public List<RunnableEntity> findRunnableEntities(IProject prj) {
		return getAutosarObjects(prj, RunnableEntity.class);

	}

	// Category 1: the runnable has no wait points and no synchronous server
	// call points.
	private boolean verifyRunnableEntityCategory1(RunnableEntity runnableEntity) {
		boolean res = true;
		// Any wait point decides at once; otherwise only synchronous server call points count, so
		// a runnable with only asynchronous ones stays category 1.
		if (runnableEntity.getWaitPoints().size() > 0) {
			res = false;
		} else {
			for (ServerCallPoint serverCallPoint : runnableEntity
					.getServerCallPoints()) {
				if (serverCallPoint instanceof SynchronousServerCallPoint) {
					res = false;
					break;
				}
			}
		}
		return res;
	}

	// Category 2: every runnable that is not of category 1.
	private boolean verifyRunnableEntityCategory2(RunnableEntity runnableEntity) {
		return !verifyRunnableEntityCategory1(runnableEntity);
	}

	// Category 3 is never detected.
	private boolean verifyRunnableEntityCategory3(EObject runnableEntity) {
		return false;
	}

	/**
	 * Because category 2 is the negation of category 1, every runnable gets 1 or 2 from this
	 * chain.
	 */
	public int getRunnableEntityCategory(RunnableEntity runnableEntity) {
		if (verifyRunnableEntityCategory1(runnableEntity)) {
			return 1;
		} else if (verifyRunnableEntityCategory2(runnableEntity)) {
			return 2;
		} else if (verifyRunnableEntityCategory3(runnableEntity)) {
			return 3;
		}
		return -1;
	}

	/**
	 * A null value or a subtype none of the checks match gives an empty string. The checks are
	 * independent ifs, so a later matching branch replaces an earlier result.
	 */
	public String generateConstantSpecMacro(ValueSpecification vSpec) {
		String valueString = "";

		if (vSpec == null) {
			return valueString;
		} else {

			if (vSpec instanceof IntegerLiteral) {
				valueString = generateIntegerLiteral((IntegerLiteral) vSpec);
			}

			if (vSpec instanceof RealLiteral) {
				valueString = generateRealLiteral((RealLiteral) vSpec);
			}

			if (vSpec instanceof BooleanLiteral) {
				valueString = generateBooleanLiteral((BooleanLiteral) vSpec);
			}

			if (vSpec instanceof CharLiteral) {
				valueString = generateCharLiteral((CharLiteral) vSpec);
			}

			if (vSpec instanceof StringLiteral) {
				valueString = generateStringLiteral((StringLiteral) vSpec);
			}

			if (vSpec instanceof OpaqueLiteral) {
				valueString = generateOpaqueLiteral((OpaqueLiteral) vSpec);
			}

			if (vSpec instanceof ArraySpecification) {

				// Elements are rendered recursively and joined with a comma and space; e.g. the
				// integers 1, 2, 3 give { 1, 2, 3 }, a record holding TRUE and that array gives {
				// TRUE, { 1, 2, 3 } }, and an empty array gives {  } with two spaces.
				valueString = "{ ";

				List<ValueSpecification> vss = ((ArraySpecification) vSpec)
						.getElements();
				// Print the array elements
				boolean first = true;
				for (ValueSpecification vs : vss) {
					if (first) {
						valueString += generateConstantSpecMacro(vs);
						first = false;
					} else {
						valueString += ", " + generateConstantSpecMacro(vs);
					}
				}
				valueString += " }";
			}
			if (vSpec instanceof RecordSpecification) {

				// Records render exactly like arrays, so a record and an array with the same
				// elements produce identical text.
				valueString = "{ ";

				List<ValueSpecification> vss = ((RecordSpecification) vSpec)
						.getElements();
				// Print the record elements
				boolean first = true;
				for (ValueSpecification vs : vss) {
					if (first) {
						valueString += generateConstantSpecMacro(vs);
						first = false;
					} else {
						valueString += ", " + generateConstantSpecMacro(vs);
					}
				}
				valueString += " }";

			}

		}
		return valueString;
	}

	public String generateIntegerLiteral(IntegerLiteral integerLit) {
		// The whole value is printed in decimal, so 4294967297 prints as "4294967297".
		return integerLit.getValue().toString();
	}

	public String generateRealLiteral(RealLiteral realLit) {
		// Double.toString gives Java notation, e.g. 2.5 as 2.5, 1 as 1.0 and 1e10 as 1.0E10.
		return Double.toString(realLit.getValue().doubleValue());
	}

	public String generateBooleanLiteral(BooleanLiteral boolLit) {
		// Prints TRUE or FALSE.
		return Boolean.toString(boolLit.getValue()).toUpperCase();
	}

	public String generateCharLiteral(CharLiteral charLit) {
		// The value is placed between single quotes as it stands, without escaping; the string
		// literal below does the same with double quotes.
		return "'" + charLit.getValue() + "'";
	}

	public String generateStringLiteral(StringLiteral stringLit) {
		return "\"" + stringLit.getValue() + "\"";
	}

	public String generateOpaqueLiteral(OpaqueLiteral opaqueLit) {
		// Opaque values are returned unchanged.
		return opaqueLit.getValue();
	}

	/**
	 * Follows the delegation connectors of a software component composition
	 * from the given outer port to the inner ports, recursing into nested
	 * compositions.
	 * 
	 * parameters: portList receives, without duplicates, the
	 * AbstractPortPrototypeContext (port prototype and component prototype)
	 * of every reached port that belongs to an AtomicSoftwareComponentType.
	 */
	public void getInnerSWPortListLinkedCompositionOuterPort(
			AbstractPortPrototypeContext ppc,
			List<AbstractPortPrototypeContext> portList) {

		// A null component type ends the search; a type that is not a composition adds nothing,
		// since only a composition's connectors are followed.
		if (ppc.getPortContext().getType() == null)
			return;
		if (ppc.getPortContext().getType() instanceof CompositionType) {
			CompositionType compositionType = (CompositionType) ppc
					.getPortContext().getType();
			for (ConnectorPrototype connectorPrototype : compositionType
					.getConnectors()) {
				// Only delegation connectors link an outer port to an inner one; assembly
				// connectors and delegation connectors without an outer port are skipped.
				if (!(connectorPrototype instanceof DelegationConnectorPrototype)) {
					continue;
				}
				if (((DelegationConnectorPrototype) connectorPrototype)
						.getOuterPort() == null) {
					continue;
				}
				// The outer port is matched with equals, and the loop continues after a match, so
				// every delegation from that port is followed and one outer port can reach several
				// inner ports.
				if (((DelegationConnectorPrototype) connectorPrototype)
						.getOuterPort().equals(ppc.getPortPrototype())) {
					AbstractPortPrototypeContext innerPort = null;
					DelegationConnectorPrototypeInnerPort inner = ((DelegationConnectorPrototype) connectorPrototype)
							.getInnerPort();
					innerPort = new AbstractPortPrototypeContext(
							inner.getPortPrototype(),
							inner.getComponentPrototype());
					ComponentType innerPortType = inner
							.getComponentPrototype().getType();
					if (innerPortType instanceof AtomicSoftwareComponentType) {
						putIntoList(innerPort, portList);
					}

					if (innerPortType instanceof CompositionType) {
						// Nested results go into a temporary list and are merged through
						// putIntoList, keeping portList free of duplicates.
						List<AbstractPortPrototypeContext> tempPortList = new ArrayList<AbstractPortPrototypeContext>();
						getInnerSWPortListLinkedCompositionOuterPort(
								innerPort, tempPortList);
						for (AbstractPortPrototypeContext ppContext : tempPortList) {
							putIntoList(ppContext, portList);
						}
					}
				}
			}
		}
	}

	/**
	 * Prunes caller-filled candidate port lists: ports found connected in this composition or any
	 * nested one are removed, and whatever remains is unconnected. compos records visited
	 * compositions so each is processed once.
	 */
	public void getAllNotConnectedSWCPorts(CompositionType compo,
			List<PPortPrototype> pPortProtoList,
			List<RPortPrototype> rPortProtoList, Set<CompositionType> compos) {
		List<ConnectorPrototype> connectors = compo.getConnectors();
		List<ComponentPrototype> components = compo.getComponents();
		compos.add(compo);
		for (ConnectorPrototype connector : connectors) {
			if (connector instanceof AssemblyConnectorPrototype) {

				AssemblyConnectorPrototype assemblyConnector = (AssemblyConnectorPrototype) connector;
				// An assembly connector connects both ends, so its provider P-port and requester
				// R-port are removed; remove drops only the first equal entry.
				if (pPortProtoList.contains(assemblyConnector.getProvider()
						.getPPortPrototype())) {
					pPortProtoList.remove(assemblyConnector.getProvider()
							.getPPortPrototype());
				}
				if (rPortProtoList.contains(assemblyConnector.getRequester()
						.getRPortPrototype())) {
					rPortProtoList.remove(assemblyConnector.getRequester()
							.getRPortPrototype());
				}

			}

			if (connector instanceof DelegationConnectorPrototype) {

				DelegationConnectorPrototype delegationConnector = (DelegationConnectorPrototype) connector;
				// An inner port counts as connected only when its outer port is not itself still a
				// candidate; e.g. with inner X and outer Y both in the P-list, X stays, since Y
				// has not been shown to be connected.
				if (pPortProtoList.contains(delegationConnector.getInnerPort()
						.getPortPrototype())
						&& !pPortProtoList.contains(delegationConnector
								.getOuterPort())) {
					pPortProtoList.remove(delegationConnector.getInnerPort()
							.getPortPrototype());
				}
				if (rPortProtoList.contains(delegationConnector.getInnerPort()
						.getPortPrototype())
						&& !rPortProtoList.contains(delegationConnector
								.getOuterPort())) {
					rPortProtoList.remove(delegationConnector.getInnerPort()
							.getPortPrototype());
				}
			}
		}

		// Children are visited only after all of this composition's connectors are processed,
		// skipping compositions already in compos.
		for (ComponentPrototype component : components) {
			ComponentType type = component.getType();
			if (type instanceof CompositionType) {
				CompositionType compositionChild = (CompositionType) type;
				if (!compos.contains(compositionChild)) {
					getAllNotConnectedSWCPorts(compositionChild, pPortProtoList,
							rPortProtoList, compos);
				}

			}
		}

	}

	// to make sure both the contained elements of list and object is distinct
	private <T> void putIntoList(T object, List<T> list) {
		if (!list.contains(object))
			list.add(object);
	}

	/**
	 * Compares two init values. Arrays and records are compared through their
	 * generated macro text.
	 * 
	 * parameters: vs1 and vs2 are the ValueSpecifications to be compared.
	 * 
	 * return: true if both are null or both hold the same value; otherwise
	 * false.
	 */
	public boolean compareValue(ValueSpecification vs1, ValueSpecification vs2) {
		boolean result = true;

		// Both null counts as equal and exactly one null as unequal; a true equals result decides
		// before any type-specific check.
		if (vs1 == null && vs2 == null) {
			result = true;
		} else if (vs1 != null && vs2 != null) {
			if (vs1.equals(vs2)) {
				result = true;
			} else {
				// Values are compared only against the same literal type, so e.g. an
				// IntegerLiteral 1 and a RealLiteral 1.0 are unequal.
				if (vs1 instanceof BooleanLiteral
						&& vs2 instanceof BooleanLiteral) {
					Boolean val1 = ((BooleanLiteral) vs1).getValue();
					Boolean val2 = ((BooleanLiteral) vs2).getValue();
					if (val1.compareTo(val2) == 0) {
						result = true;
					} else {
						result = false;
					}
				} else if (vs1 instanceof CharLiteral
						&& vs2 instanceof CharLiteral) {
					String val1 = ((CharLiteral) vs1).getValue();
					String val2 = ((CharLiteral) vs2).getValue();
					if (val1.equals(val2)) {
						result = true;
					} else {
						result = false;
					}
				} else if (vs1 instanceof IntegerLiteral
						&& vs2 instanceof IntegerLiteral) {
					BigInteger val1 = ((IntegerLiteral) vs1).getValue();
					BigInteger val2 = ((IntegerLiteral) vs2).getValue();
					// BigInteger.compareTo compares numerically, so two separate objects both
					// holding 10 give 0.
					if (val1.compareTo(val2) == 0) {
						result = true;
					} else {
						result = false;
					}
				} else if (vs1 instanceof OpaqueLiteral
						&& vs2 instanceof OpaqueLiteral) {
					String val1 = ((OpaqueLiteral) vs1).getValue();
					String val2 = ((OpaqueLiteral) vs2).getValue();
					if (val1.equals(val2)) {
						result = true;
					} else {
						result = false;
					}
				} else if (vs1 instanceof RealLiteral
						&& vs2 instanceof RealLiteral) {
					double val1 = ((RealLiteral) vs1).getValue();
					double val2 = ((RealLiteral) vs2).getValue();
					// The unboxed doubles are compared with ==, so 0.0 equals -0.0 while NaN never
					// equals NaN.
					if (val1 == val2) {
						result = true;
					} else {
						result = false;
					}
				} else if (vs1 instanceof StringLiteral
						&& vs2 instanceof StringLiteral) {
					String val1 = ((StringLiteral) vs1).getValue();
					String val2 = ((StringLiteral) vs2).getValue();
					if (val1.equals(val2)) {
						result = true;
					} else {
						result = false;
					}
				} else {
					// Arrays are compared by their rendered text, so two distinct arrays of the
					// integers 1 and 2 both render { 1, 2 } and match; an array never matches a
					// record here.
					if (vs1 instanceof ArraySpecification
							&& vs2 instanceof ArraySpecification) {
						String val1 = generateConstantSpecMacro(vs1);
						String val2 = generateConstantSpecMacro(vs2);
						if (val1.equals(val2)) {
							result = true;
						} else {
							result = false;
						}
					} else {
						if (vs1 instanceof RecordSpecification
								&& vs2 instanceof RecordSpecification) {
							String val1 = generateConstantSpecMacro(vs1);
							String val2 = generateConstantSpecMacro(vs2);
							if (val1.equals(val2)) {
								result = true;
							} else {
								result = false;
							}
						} else {
							result = false;
						}

					}
				}
			}
		} else {
			result = false;
		}

		return result;
	}

}
