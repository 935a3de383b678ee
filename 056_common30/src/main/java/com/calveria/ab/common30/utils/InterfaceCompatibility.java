/*
 * Decides whether AUTOSAR 3.x ports and port interfaces fit together, and lists the candidate
 * ports for assembly and delegation connectors in a composition. requesterPortRange and
 * innerPortRange walk the ports of each component type, leave out ports that are already
 * connected, and keep those that pass an interface test. That test ends in
 * compatibleProvidedRequiredInterfaces, which dispatches by interface kind to a
 * compatibleInterfaces overload. Each overload needs every element of the required side to find a
 * match on the providing side, through the compatible overloads and the equivalent overloads for
 * datatypes and data-def props, which recurse into arrays and records. Everything is static and
 * stateless.
 */
package com.calveria.ab.common30.utils;

import autosar3x.swcomponent.components.PPortPrototype;
import autosar3x.swcomponent.components.PortPrototype;
import autosar3x.swcomponent.components.RPortPrototype;
import autosar3x.swcomponent.composition.AssemblyConnectorPrototype;
import autosar3x.swcomponent.composition.ComponentPrototype;
import autosar3x.swcomponent.composition.CompositionType;
import autosar3x.swcomponent.composition.ConnectorPrototype;
import autosar3x.swcomponent.composition.DelegationConnectorPrototype;
import autosar3x.swcomponent.datatype.computationmethod.CompuMethod;
import autosar3x.swcomponent.datatype.datatypes.ArrayType;
import autosar3x.swcomponent.datatype.datatypes.BooleanType;
import autosar3x.swcomponent.datatype.datatypes.CharType;
import autosar3x.swcomponent.datatype.datatypes.Datatype;
import autosar3x.swcomponent.datatype.datatypes.IntegerType;
import autosar3x.swcomponent.datatype.datatypes.OpaqueType;
import autosar3x.swcomponent.datatype.datatypes.RealType;
import autosar3x.swcomponent.datatype.datatypes.RecordElement;
import autosar3x.swcomponent.datatype.datatypes.RecordType;
import autosar3x.swcomponent.datatype.datatypes.StringType;
import autosar3x.swcomponent.datatype.localconstraints.IntervalTypeEnum;
import autosar3x.swcomponent.datatype.units.Unit;
import autosar3x.swcomponent.measurementandcalibration.characteristic.CalprmElementPrototype;
import autosar3x.swcomponent.measurementandcalibration.characteristic.CalprmInterface;
import autosar3x.commonstructure.datadefproperties.SwDataDefProps;
import autosar3x.swcomponent.portinterface.ArgumentPrototype;
import autosar3x.swcomponent.portinterface.ClientServerInterface;
import autosar3x.swcomponent.portinterface.DataElementPrototype;
import autosar3x.swcomponent.portinterface.ModeDeclarationGroupPrototype;
import autosar3x.swcomponent.portinterface.OperationPrototype;
import autosar3x.swcomponent.portinterface.PortInterface;
import autosar3x.swcomponent.portinterface.SenderReceiverInterface;
import autosar3x.swcomponent.portinterface.ApplicationError;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EObject;

/**
 * Holds no state: every member is static, so a result depends only on the arguments passed.
 */
public class InterfaceCompatibility {

	/**
	 * An unresolved EMF proxy counts as missing. A non-null ref must be an EObject or the cast
	 * throws.
	 */
	private static boolean isValidRef(Object ref) {
		if (ref == null) {
			return false;
		} else {
			return !((EObject) ref).eIsProxy();
		}
	}

	
	/*
	 * 
	 * PPort
	 * 
	 */
	public static List<Object[]> requesterPortRange(
			CompositionType compositionType, ComponentPrototype sourceProto, PPortPrototype sourcePort,
			ComponentPrototype targetProto,
			boolean samePortInterface,boolean differentComponentPrototypes) {
		// The result holds {ComponentPrototype, RPortPrototype} pairs. Missing inputs give an
		// empty list, never null.
		List<Object[]> connectableRPorts = new ArrayList<Object[]>();
		if (sourcePort==null || sourceProto==null || compositionType==null){
			return connectableRPorts;
		}
		List<ComponentPrototype> targetComponents=new ArrayList<ComponentPrototype>();
		if (targetProto==null) {
			// The components are copied into a new list, so the removal of sourceProto below does
			// not touch the composition's own component list.
			targetComponents.addAll(compositionType.getComponents());
		}
		else {
			targetComponents.add(targetProto);
		}
		// differentComponentPrototypes only filters the all-components case; an explicit
		// targetProto is kept even when it equals sourceProto.
		if (targetProto==null&&differentComponentPrototypes){
			targetComponents.remove(sourceProto);
		}

		
		// R ports already wired to this exact provider port by an assembly connector are left out,
		// so the same connection is not offered twice.
		List<Object[]> exceptionList = new ArrayList<Object[]>();
		// The connectors are scanned once, before any port is examined, to build the exclusion
		// pairs that the port loop checks.
		Iterator<autosar3x.swcomponent.composition.ConnectorPrototype> iterator = compositionType
				.getConnectors().iterator();
		while (iterator.hasNext()) {
			autosar3x.swcomponent.composition.ConnectorPrototype cx=iterator.next();
			if (cx instanceof autosar3x.swcomponent.composition.AssemblyConnectorPrototype){
				autosar3x.swcomponent.composition.AssemblyConnectorPrototype ass=(autosar3x.swcomponent.composition.AssemblyConnectorPrototype)cx;
				// Both the prototype and the port are compared by identity, because a port belongs
				// to a component type that several prototypes may share, and only the pair
				// identifies one concrete port.
				if (ass.getProvider().getComponentPrototype()==sourceProto && ass.getProvider().getPPortPrototype()==sourcePort){
					exceptionList.add(new Object[]{ass.getRequester().getComponentPrototype(),ass.getRequester().getRPortPrototype()});
				}
			}
		}
		
		for (Iterator iterator2 = targetComponents.iterator(); iterator2
				.hasNext();) {
			ComponentPrototype cp = (ComponentPrototype) iterator2.next();
			// Prototypes whose type is missing or unresolved have no ports to offer and are
			// skipped.
			if (!isValidRef(cp.getType())) {
				continue;
			}
			// Only R ports are kept, since a provider port can only be wired to requesters. P
			// ports of the same type are passed over.
			for (Iterator iterator3 = cp.getType().getPorts().iterator(); iterator3
					.hasNext();) {
				PortPrototype port = (PortPrototype) iterator3.next();
				if (port instanceof RPortPrototype) {
					RPortPrototype rport = (RPortPrototype) port;
					boolean keepOn=true;
					// This is a linear scan over the exclusions, matched on the identity of both
					// parts of the pair.
					for (Object[] obj:exceptionList) {
						if (obj[0]==cp && obj[1]==rport) {
							keepOn=false;
							break;
						}
					}
					if (!keepOn) continue;
					// samePortInterface asks for the identical interface object; otherwise the
					// required interface only has to be covered by the provided one.
					if (samePortInterface) {
						// This is a plain identity test, so a provider and a requester that both
						// lack an interface also count as the same.
						if (sourcePort.getProvidedInterface() == rport
								.getRequiredInterface()) {
							// the interfaces are the same
							if (!connectableRPorts.contains(rport)) {
								// The owning prototype is stored with the port because the same
								// port object appears under every prototype of its type.
								connectableRPorts.add(new Object[]{cp,rport});
							}
						}
					} else if (canBeProvidedBy(rport, sourcePort)) {
						// the required interface is compatible
						if (!connectableRPorts.contains(rport)) {
							connectableRPorts.add(new Object[]{cp,rport});
						}
					}
				}
			}
		}
		// The order follows the target components, then the port order within each type.
		return connectableRPorts;
	}

	/**
	 * The ports themselves must not be null. With sameInterface two null interfaces compare equal
	 * and give true.
	 */
	public static boolean pPortCanProvideRPort(PPortPrototype providedPort, RPortPrototype requiredPort,
			boolean sameInterface) {
		// Without sameInterface, the provider's interface is passed first to
		// compatibleProvidedRequiredInterfaces. That test is one-sided, so swapping the arguments
		// would check the reverse inclusion.
		if (sameInterface) {
			if (providedPort.getProvidedInterface()==requiredPort
					.getRequiredInterface()) {
				// the interfaces are the same
				return true;
			}
			return false;
		} else if (compatibleProvidedRequiredInterfaces(providedPort.getProvidedInterface(),requiredPort
				.getRequiredInterface())) {
			// the required interface is compatible
			return true;
		}
		return false;
	}

	/**
	 * Runs the same test as the non-identical branch of pPortCanProvideRPort, taking its ports in
	 * the opposite order from its own parameter list.
	 */
	private static boolean canBeProvidedBy(RPortPrototype requiredPort,
			PPortPrototype providedPort) {
		return compatibleProvidedRequiredInterfaces(providedPort.getProvidedInterface(), requiredPort
				.getRequiredInterface());
	}

	/**
	 * Returns {ComponentPrototype, PortPrototype} pairs of inner components that outerPort can
	 * delegate to. A null innerProto means every component of the composition.
	 */
	public static List<Object[]> innerPortRange(
			CompositionType compositionType, PortPrototype outerPort,ComponentPrototype innerProto,
			boolean samePortInterface) {
		// Null outerPort or compositionType gives an empty list, never null.
		List<Object[]> connectablePorts = new ArrayList<Object[]>();
		if (outerPort==null || compositionType==null){
			return connectablePorts;
		}
		List<ComponentPrototype> innerComponents=new ArrayList<ComponentPrototype>();
		if (innerProto==null) {
			// The components are copied into a fresh list. Unlike requesterPortRange, no prototype
			// is filtered out here.
			innerComponents.addAll(compositionType.getComponents());
		}
		else {
			innerComponents.add(innerProto);
		}

		// Inner ports already delegated to this outer port are excluded.
		List<Object[]> exceptionList = new ArrayList<Object[]>();
		Iterator<autosar3x.swcomponent.composition.ConnectorPrototype> iterator = compositionType
				.getConnectors().iterator();
		while (iterator.hasNext()) {
			autosar3x.swcomponent.composition.ConnectorPrototype cx=iterator.next();
			if (cx instanceof autosar3x.swcomponent.composition.DelegationConnectorPrototype){
				autosar3x.swcomponent.composition.DelegationConnectorPrototype deleg=(autosar3x.swcomponent.composition.DelegationConnectorPrototype)cx;
				// Only delegations from this exact outer port count, and the inner side is kept as
				// a prototype and port pair.
				if (deleg.getOuterPort()==outerPort){
					exceptionList.add(new Object[]{deleg.getInnerPort().getComponentPrototype(),deleg.getInnerPort().getPortPrototype()});
				}
			}
		}
		
		for (ComponentPrototype cp : innerComponents) {
			if (!isValidRef(cp.getType())) {
				continue;
			}
			// Both P and R ports are offered to canDelegate, which rejects pairs of mixed kind.
			for (PortPrototype port : cp.getType().getPorts()) {
				boolean keepOn=true;
				for (Object[] obj:exceptionList) {
					if (obj[0]==cp && obj[1]==port) {
						keepOn=false;
						break;
					}
				}
				if (!keepOn) continue;
				
				if (canDelegate(outerPort,port, samePortInterface)) {
					if (!connectablePorts.contains(port)) {
						connectablePorts.add(new Object[]{cp,port});
					}
				}
			}
		}
		return connectablePorts;
	}

	/**
	 * Only R-to-R or P-to-P delegation can pass; mixed kinds always give false. With
	 * samePortInterface the interface objects must be identical, so two null interfaces also
	 * match.
	 */
	public static boolean canDelegate(PortPrototype portExt, PortPrototype innerPort, boolean samePortInterface) {
		if (portExt instanceof RPortPrototype) {
			if (innerPort instanceof RPortPrototype) {
				// Without samePortInterface, the outer R port's interface takes the provided
				// position. For example, an outer interface with operations A and B can stand for
				// an inner port that requires only A, but not the other way round.
				if (samePortInterface) {
					if (((RPortPrototype) portExt)
							.getRequiredInterface() == ((RPortPrototype) innerPort)
							.getRequiredInterface()) {
						// the interfaces are the same
						return true;
					}
					return false;
				} else if (compatibleProvidedRequiredInterfaces(((RPortPrototype) portExt).getRequiredInterface(),
						((RPortPrototype) innerPort).getRequiredInterface())) {
					// the inner interface is compatible with the extended
					// interface
					return true;
				}
				return false;
			}
			return false;
		} else if (portExt instanceof PPortPrototype) {
			// For P ports the inner interface takes the provided position. An inner port that
			// offers A and B can back an outer port that offers only A, so the outer port may be
			// weaker.
			if (innerPort instanceof PPortPrototype) {
				if (samePortInterface) {
					if (((PPortPrototype) portExt).getProvidedInterface()==((PPortPrototype) innerPort).getProvidedInterface()) {
						// the interfaces are the same
						return true;
					}
					return false;
				} else if (compatibleProvidedRequiredInterfaces(((PPortPrototype) innerPort).getProvidedInterface(),((PPortPrototype) portExt).getProvidedInterface())) {
					// the extend interface is compatible with the inner
					// interface : we can use a weaker interface for the outer
					// port
					return true;
				}
				return false;
			}
			return false;
		}
		return false;
	}

	/*
	 * 
	 * Method manipulating the interfaces
	 * 
	 */
	public static boolean compatibleProvidedRequiredInterfaces(
			PortInterface providedInterface,
			PortInterface requiredInterface) {
		// The provided interface must offer everything the required one declares, and may offer
		// more. Both must be the same interface kind; a null or unresolved proxy on either side
		// gives false.
		if (providedInterface==null || requiredInterface==null || providedInterface.eIsProxy() || requiredInterface.eIsProxy()){
			return false;
		}
		// The kind of the required interface selects the branch, and the providing interface must
		// be of that same kind.
		if (requiredInterface instanceof CalprmInterface) {
			if (providedInterface instanceof CalprmInterface) {
				if (compatibleInterfaces(
						(CalprmInterface) requiredInterface,
						(CalprmInterface) providedInterface)) {
					return true;
				}
				return false;
			}
			return false;
		}
		if (requiredInterface instanceof ClientServerInterface) {
			if (providedInterface instanceof ClientServerInterface) {
				if (compatibleInterfaces(
						(ClientServerInterface) requiredInterface,
						(ClientServerInterface) providedInterface)) {
					return true;
				}
				return false;
			}
			return false;
		}
		if (requiredInterface instanceof SenderReceiverInterface) {
			if (providedInterface instanceof SenderReceiverInterface) {
				if (compatibleInterfaces(
						(SenderReceiverInterface) requiredInterface,
						(SenderReceiverInterface) providedInterface)) {
					return true;
				}
				return false;
			}
			return false;
		}
		// Any other interface kind is never compatible, even with itself.
		return false;
	}

	/**
	 * Every calibration element of the required interface needs a same-named, equivalent element
	 * in the providing one; an empty required interface always passes.
	 */
	protected static boolean compatibleInterfaces(CalprmInterface mainInterface,
			CalprmInterface providingInterface) {
		// Each required element scans the whole providing list, and one providing element may
		// satisfy several required elements, since no one-to-one pairing is enforced.
		for (Iterator iterator = mainInterface.getCalprmElements()
				.iterator(); iterator.hasNext();) {
			CalprmElementPrototype cepMain = (CalprmElementPrototype) iterator.next();
			if (!hasEquivalentElementIn(cepMain, providingInterface)) {
				return false;
			}
		}
		return true;
	}

	private static boolean hasEquivalentElementIn(CalprmElementPrototype cepMain,
			CalprmInterface providingInterface) {
		// The search stops at the first providing element that matches.
		for (Iterator iterator = providingInterface.getCalprmElements()
				.iterator(); iterator.hasNext();) {
			CalprmElementPrototype providingCep = (CalprmElementPrototype) iterator
					.next();
			if (compatible(cepMain, providingCep)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Elements match by short name; their types must both resolve or both not, and resolved types
	 * must be equivalent. Unresolved types on both sides are not compared further.
	 */
	private static boolean compatible(CalprmElementPrototype cepMain,
			CalprmElementPrototype providingCep) {
		if (!cepMain.getShortName().equals(providingCep.getShortName())) {
			return false;
		}
		// Same pattern in every element check: a type resolved on one side only is a mismatch.
		boolean valid = isValidRef(cepMain.getType());
		if (valid != isValidRef(providingCep.getType())) {
			return false;
		}
		if (valid && !equivalent(cepMain.getType(), providingCep.getType())) {
			return false;
		}
		// Data-def props are compared even when both types are unresolved, so compu method and
		// unit must still agree.
		if (!equivalent(cepMain.getSwDataDefProps(), providingCep
				.getSwDataDefProps())) {
			return false;
		}
		return true;
	}

	/**
	 * Every required operation needs a compatible operation in the providing interface; extra
	 * provided operations are allowed.
	 */
	protected static boolean compatibleInterfaces(ClientServerInterface mainInterface,
			ClientServerInterface providingInterface) {
		// Same inclusion rule as for calibration interfaces, applied to operations.
		for (Iterator iterator = mainInterface.getOperations().iterator(); iterator
				.hasNext();) {
			OperationPrototype opMain = (OperationPrototype) iterator.next();
			if (!hasEquivalentOperationIn(opMain, providingInterface)) {
				return false;
			}
		}
		return true;
	}

	private static boolean hasEquivalentOperationIn(OperationPrototype opMain,
			ClientServerInterface providingInterface) {
		for (Iterator iterator = providingInterface.getOperations()
				.iterator(); iterator.hasNext();) {
			OperationPrototype providingOp = (OperationPrototype) iterator
					.next();
			if (compatible(opMain, providingOp)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Arguments are compared by position, so a reordered list fails even with matching names.
	 * Possible errors only need equal counts and a match for each one, in any order.
	 */
	public static boolean compatible(OperationPrototype opMain,
			OperationPrototype providingOp) {
		if (!opMain.getShortName().equals(providingOp.getShortName())) {
			return false;
		}
		// Sizes are compared first, so the positional get(i++) below never runs past the end of
		// the providing argument list.
		if (opMain.getArguments().size() != providingOp.getArguments().size()) {
			return false;
		}
		if (opMain.getPossibleErrors().size() != providingOp
				.getPossibleErrors().size()) {
			return false;
		}
		int i = 0;
		for (ArgumentPrototype argMain : opMain.getArguments()) {
			if (!compatible(argMain, providingOp.getArguments().get(i++))) {
				return false;
			}
		}
		// Matches need not be distinct, so two required errors with the same code can both match
		// one providing error, as long as the counts are equal.
		for (Iterator iterator = opMain.getPossibleErrors().iterator(); iterator
				.hasNext();) {
			ApplicationError errorMain = (ApplicationError) iterator.next();
			if (!hasEquivalentErrorIn(errorMain, providingOp)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Arguments must agree on direction, type resolution, type and data-def props; argument names
	 * are not compared.
	 */
	private static boolean compatible(ArgumentPrototype argMain,
			ArgumentPrototype providingArg) {
		if (!argMain.getDirection().equals(providingArg.getDirection())) {
			return false;
		}
		// Argument types follow the same resolved-on-both-sides rule as element types.
		boolean valid = isValidRef(argMain.getType());
		if (valid != isValidRef(providingArg.getType())) {
			return false;
		}
		if (valid && !equivalent(argMain.getType(), providingArg.getType())) {
			return false;
		}
		if (!equivalent(argMain.getSwDataDefProps(), providingArg
				.getSwDataDefProps())) {
			return false;
		}
		return true;
	}

	/**
	 * Errors without a code match only uncoded errors of the same short name. Coded errors match
	 * on code alone, so their short names are ignored.
	 */
	private static boolean hasEquivalentErrorIn(
			ApplicationError errMain,
			OperationPrototype providingOp) {
		if (errMain.getErrorCode() == null) {
			for (Iterator iterator2 = providingOp.getPossibleErrors()
					.iterator(); iterator2.hasNext();) {
				ApplicationError providingErr = (ApplicationError) iterator2
						.next();
				if (providingErr.getErrorCode() != null) {
					continue;
				}
				if (errMain.getShortName().equals(providingErr.getShortName())) {
					return true;
				}
			}
		} else {
			for (Iterator iterator2 = providingOp.getPossibleErrors()
					.iterator(); iterator2.hasNext();) {
				ApplicationError providingErr = (ApplicationError) iterator2
						.next();
				// A required error coded 3 matches any providing error coded 3, whatever its name.
				// A providing error without a code never matches here, since equals against null
				// gives false.
				if (errMain.getErrorCode().equals(providingErr.getErrorCode())) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Both data elements and mode groups of the required interface must each find a match in the
	 * providing interface.
	 */
	protected static boolean compatibleInterfaces(SenderReceiverInterface mainInterface,
			SenderReceiverInterface providingInterface) {
		// Data elements are checked before mode groups, and the first element without a match ends
		// the check with false.
		for (Iterator iterator = mainInterface.getDataElements().iterator(); iterator
				.hasNext();) {
			DataElementPrototype depMain = (DataElementPrototype) iterator
					.next();
			if (!hasEquivalentAttributeIn(depMain, providingInterface)) {
				return false;
			}
		}
		for (Iterator iterator = mainInterface.getModeGroups().iterator(); iterator
				.hasNext();) {
			ModeDeclarationGroupPrototype modeDeclGroupProto = (ModeDeclarationGroupPrototype) iterator
					.next();
			if (!hasEquivalentAttributeIn(modeDeclGroupProto, providingInterface)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * The overload is chosen by the static type of depMain, so data elements are only ever
	 * searched among data elements.
	 */
	private static boolean hasEquivalentAttributeIn(DataElementPrototype depMain,
			SenderReceiverInterface providingInterface) {
		for (Iterator iterator = providingInterface.getDataElements().iterator(); iterator
				.hasNext();) {
			DataElementPrototype providingDep = (DataElementPrototype) iterator
					.next();
			if (compatible(depMain, providingDep)) {
				return true;
			}
		}
		return false;
	}

	private static boolean hasEquivalentAttributeIn(ModeDeclarationGroupPrototype depMain,
			SenderReceiverInterface providingInterface) {
		for (Iterator iterator = providingInterface.getModeGroups().iterator(); iterator
				.hasNext();) {
			ModeDeclarationGroupPrototype providingDep = (ModeDeclarationGroupPrototype) iterator
					.next();
			if (compatible(depMain, providingDep)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Turns a missing Boolean into false; it is used only for the isQueued flags.
	 */
	private static boolean valueOf(Boolean b) {
		return b==null?false:b.booleanValue();
	}
	
	/**
	 * Data elements must agree on short name and queued flag, then follow the same type and
	 * data-def props rules as calibration elements.
	 */
	public static boolean compatible(DataElementPrototype depMain,
			DataElementPrototype providingDep) {
		if (!depMain.getShortName().equals(providingDep.getShortName())) {
			return false;
		}
		// A null isQueued counts as false, so null and false match.
		if (valueOf(depMain.getIsQueued()) != valueOf(providingDep.getIsQueued())) {
			return false;
		}
		boolean valid = isValidRef(depMain.getType());
		if (valid != isValidRef(providingDep.getType())) {
			return false;
		}
		if (valid && !equivalent(depMain.getType(), providingDep.getType())) {
			return false;
		}
		if (!equivalent(depMain.getSwDataDefProps(), providingDep
				.getSwDataDefProps())) {
			return false;
		}
		return true;
	}

	/**
	 * Mode groups match only when they point to the very same type object; two null types also
	 * count as matching.
	 */
	public static boolean compatible(ModeDeclarationGroupPrototype depMain,
			ModeDeclarationGroupPrototype providingDep) {
		// Short names are not compared, so differently named groups that point to one type object
		// match.
		if (isValidRef(depMain.getType()) != isValidRef(providingDep.getType())) {
			return false;
		}
		if (depMain.getType()==providingDep.getType()) return true;
		return false;
	}
	
	/**
	 * The runtime classes must be identical, so a subclass never matches its parent. Kinds not
	 * listed here return false. type1 must not be null.
	 */
	public static boolean equivalent(Datatype type1, Datatype type2) {
		// Once the classes are known to be equal, the casts of type2 in the branches below cannot
		// fail.
		if (type1.getClass() != type2.getClass()) {
			return false;
		}
		if (type1 instanceof BooleanType) {
			return equivalent((BooleanType) type1, (BooleanType) type2);
		}
		if (type1 instanceof CharType) {
			return equivalent((CharType) type1, (CharType) type2);
		}
		if (type1 instanceof StringType) {
			return equivalent((StringType) type1, (StringType) type2);
		}
		if (type1 instanceof OpaqueType) {
			return equivalent((OpaqueType) type1, (OpaqueType) type2);
		}
		if (type1 instanceof IntegerType) {
			return equivalent((IntegerType) type1, (IntegerType) type2);
		}
		if (type1 instanceof RealType) {
			return equivalent((RealType) type1, (RealType) type2);
		}
		if (type1 instanceof ArrayType) {
			return equivalent((ArrayType) type1, (ArrayType) type2);
		}
		if (type1 instanceof RecordType) {
			return equivalent((RecordType) type1, (RecordType) type2);
		}
		return false;
	}

	/**
	 * Any two boolean types are interchangeable; they carry nothing further to compare.
	 */
	private static boolean equivalent(BooleanType type1, BooleanType type2) {
		return true;
	}

	private static boolean equivalent(CharType type1, CharType type2) {
		// Only the encodings are compared; type1 must have an encoding, because equals is called
		// on it.
		return type1.getEncoding().equals(type2.getEncoding());
	}

	/**
	 * Null encodings match each other; the maximum character count must be equal.
	 */
	private static boolean equivalent(StringType type1, StringType type2) {
		// For example, two string types that both lack an encoding and both allow 20 characters
		// match, while 20 against 30 does not.
		if ((type1.getEncoding()==null?type2.getEncoding()==null:type1.getEncoding().equals(type2.getEncoding()))
				&& type1.getMaxNumberOfChars().equals(
						type2.getMaxNumberOfChars())) {
			return true;
		}
		return false;
	}

	private static boolean equivalent(OpaqueType type1, OpaqueType type2) {
		// Only the bit count decides: two opaque types of 8 bits are equivalent.
		return type1.getNumberOfBits().equals(type2.getNumberOfBits());
	}

	/**
	 * A limit must be absent on both sides or present on both with the same interval type and
	 * value; for example [0, 255] matches only [0, 255] with the same closed/open kinds.
	 */
	private static boolean equivalent(IntegerType type1, IntegerType type2) {
		if (type1.getLowerLimit() == null && type2.getLowerLimit() != null) {
			return false;
		}
		if (type1.getLowerLimit() != null && type2.getLowerLimit() == null) {
			return false;
		}
		if (type1.getLowerLimit() != null && type2.getLowerLimit() != null) {
			// The interval type is checked before the value, so a closed 0 and an open 0 already
			// differ at this step.
			if (!type1.getLowerLimit().getIntervalType().equals(
					type2.getLowerLimit().getIntervalType())) {
				return false;
			}
			if (!type1.getLowerLimit().getValue().equals(
					type2.getLowerLimit().getValue())) {
				return false;
			}
		}
		if (type1.getUpperLimit() == null && type2.getUpperLimit() != null) {
			return false;
		}
		if (type1.getUpperLimit() != null && type2.getUpperLimit() == null) {
			return false;
		}
		if (type1.getUpperLimit() != null && type2.getUpperLimit() != null) {
			if (!type1.getUpperLimit().getIntervalType().equals(
					type2.getUpperLimit().getIntervalType())) {
				return false;
			}
			if (!type1.getUpperLimit().getValue().equals(
					type2.getUpperLimit().getValue())) {
				return false;
			}
		}
		return true;
	}

	/**
	 * A missing flag counts as false before the comparison.
	 */
	private static boolean eq(Boolean b1, Boolean b2) {
		if (b1==null) b1=false;
		if (b2==null) b2=false;
		if (b1.booleanValue() == b2.booleanValue()) {
			return true;
		}
		return false;
	}
	
	/**
	 * A null allowNaN counts as false, so null and false match.
	 */
	private static boolean equivalent(RealType type1, RealType type2) {
		if (!eq(type1.getAllowNaN(),type2.getAllowNaN())) {
			return false;
		}
		// The encodings must be equal, and type1 must have one set.
		if (!type1.getEncoding().equals(type2.getEncoding())) {
			return false;
		}
		if (type1.getLowerLimit() == null && type2.getLowerLimit() != null) {
			return false;
		}
		if (type1.getLowerLimit() != null && type2.getLowerLimit() == null) {
			return false;
		}
		if (type1.getLowerLimit() != null && type2.getLowerLimit() != null) {
			if (!type1.getLowerLimit().getIntervalType().equals(
					type2.getLowerLimit().getIntervalType())) {
				return false;
			}
			// An INFINITE bound carries no meaningful value, so only its interval type is
			// compared.
			if (type1.getLowerLimit().getIntervalType() != IntervalTypeEnum.INFINITE) {
				if (!type1.getLowerLimit().getValue().equals(
						type2.getLowerLimit().getValue())) {
					return false;
				}
			}
		}
		if (type1.getUpperLimit() == null && type2.getUpperLimit() != null) {
			return false;
		}
		if (type1.getUpperLimit() != null && type2.getUpperLimit() == null) {
			return false;
		}
		if (type1.getUpperLimit() != null && type2.getUpperLimit() != null) {
			if (!type1.getUpperLimit().getIntervalType().equals(
					type2.getUpperLimit().getIntervalType())) {
				return false;
			}
			// Same INFINITE rule as for the lower bound: only the interval type is compared.
			if (type1.getUpperLimit().getIntervalType() != IntervalTypeEnum.INFINITE) {
				if (!type1.getUpperLimit().getValue().equals(
						type2.getUpperLimit().getValue())) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * Arrays must agree on maximum element count, element type and element data-def props.
	 */
	private static boolean equivalent(ArrayType type1, ArrayType type2) {
		// Both arrays must have an element with a maximum count set, since equals is called on
		// type1's count.
		if (!type1.getElement().getMaxNumberOfElements().equals(
				type2.getElement().getMaxNumberOfElements())) {
			return false;
		}
		boolean valid = isValidRef(type1.getElement().getType());
		if (valid != isValidRef(type2.getElement().getType())) {
			return false;
		}
		if (valid && !equivalent(type1.getElement().getType(), type2.getElement().getType())) {
			return false;
		}
		if (!equivalent(type1.getElement().getSwDataDefProps(), type2
				.getElement().getSwDataDefProps())) {
			return false;
		}
		return true;
	}

	/**
	 * Equal counts plus a name match for every element of type1 make the record types equivalent
	 * regardless of element order.
	 */
	private static boolean equivalent(RecordType type1, RecordType type2) {
		if (type1.getElements().size() != type2.getElements().size()) {
			return false;
		}
		for (RecordElement reMain : type1.getElements()) {
			if (!hasEquivalentRecordElementIn((reMain), type2)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * The first providing element with the same name and compatible type and props ends the
	 * search.
	 */
	private static boolean hasEquivalentRecordElementIn(RecordElement reMain,
			RecordType providingRt) {
		for (Iterator iterator = providingRt.getElements().iterator(); iterator
				.hasNext();) {
			RecordElement providingRe = (RecordElement) iterator.next();
			if (compatible(reMain, providingRe)) {
				return true;
			}
		}
		return false;
	}

	private static boolean compatible(RecordElement reMain,
			RecordElement providingRe) {
		// Record elements follow the same name, type and data-def props rules as interface
		// elements.
		if (!reMain.getShortName().equals(providingRe.getShortName())) {
			return false;
		}
		boolean valid = isValidRef(reMain.getType());
		if (valid != isValidRef(providingRe.getType())) {
			return false;
		}
		if (valid && !equivalent(reMain.getType(), providingRe.getType())) {
			return false;
		}
		if (!equivalent(reMain.getSwDataDefProps(), providingRe
				.getSwDataDefProps())) {
			return false;
		}
		return true;
	}

	/**
	 * A null props object counts as having no compu method and no unit, so it matches props that
	 * set neither.
	 */
	private static boolean equivalent(SwDataDefProps props1,
			SwDataDefProps props2) {
		// The null checks let a missing props object take part in the comparison instead of
		// failing.
		if (!compatible(props1 == null ? null : props1.getCompuMethod(),
				props2 == null ? null : props2.getCompuMethod())) {
			return false;
		}
		if (!compatible(props1 == null ? null : props1.getUnit(),
				props2 == null ? null : props2.getUnit())) {
			return false;
		}
		return true;
	}

	/**
	 * Two nulls match; one null or an unresolved proxy fails; otherwise only short names are
	 * compared.
	 */
	private static boolean compatible(CompuMethod cm1, CompuMethod cm2) {
		if (cm1 == null && cm2 == null) {
			return true;
		}
		if (isValidRef(cm1) && isValidRef(cm2)) {
			// we do not compare in depth
			if (!cm1.getShortName().equals(cm2.getShortName())) {
				return false;
			}
		} else {
			return false;
		}
		return true;
	}

	/**
	 * Same rule as for compu methods: two nulls match, one missing or unresolved fails, else short
	 * names decide.
	 */
	public static boolean compatible(Unit unit1, Unit unit2) {
		if (unit1 == null && unit2 == null) {
			return true;
		}
		if (isValidRef(unit1) && isValidRef(unit2)) {
			// we do not compare in depth
			if (!unit1.getShortName().equals(unit2.getShortName())) {
				return false;
			}
		} else {
			return false;
		}
		return true;
	}
}
