/*
 * Decides whether two AUTOSAR port interfaces may be wired together, using only static methods and
 * no shared state. The public entry points pick which interface plays the "main" role, and
 * compatibleProvidedRequiredInterfaces dispatches on the interface's runtime class to one of the
 * three compatibleInterfaces overloads. Each overload loops over the main side's elements and runs
 * a linear search of the providing side through a hasEquivalent*In helper. That helper calls a
 * compatible overload, which checks name, reference validity, datatype and data properties. The
 * datatype check recurses through the equivalent overloads, so arrays and records are compared to
 * any depth. Every type reference passes EcuExtractUtil.isValidRef before it is dereferenced.
 */
package com.calveria.ab.eex30;

import autosar3x.swcomponent.components.PPortPrototype;
import autosar3x.swcomponent.components.PortPrototype;
import autosar3x.swcomponent.components.RPortPrototype;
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
import autosar3x.swcomponent.datatype.units.Unit;
import autosar3x.swcomponent.measurementandcalibration.characteristic.CalprmElementPrototype;
import autosar3x.swcomponent.measurementandcalibration.characteristic.CalprmInterface;
import autosar3x.commonstructure.datadefproperties.SwDataDefProps;
import autosar3x.swcomponent.portinterface.ArgumentPrototype;
import autosar3x.swcomponent.portinterface.ClientServerInterface;
import autosar3x.swcomponent.portinterface.DataElementPrototype;
import autosar3x.swcomponent.portinterface.OperationPrototype;
import autosar3x.swcomponent.portinterface.PortInterface;
import autosar3x.swcomponent.portinterface.SenderReceiverInterface;
import autosar3x.swcomponent.portinterface.ApplicationError;

/**
 * Static checks for whether AUTOSAR ports or interfaces can be connected. In each pair the "main"
 * side is the one whose elements must all be found, and the "providing" side may have extra
 * elements.
 */
public class InterfaceCompatibility {

	/**
	 * A connection needs only the required port's interface to be covered by the provided one.
	 * Extra elements on the provider do not prevent it.
	 */
	public static boolean canBeProvidedBy(RPortPrototype requiredPort, PPortPrototype providedPort) {
		// The provided interface goes in the first parameter, so the required interface becomes
		// the main side whose every element must be found.
		return compatibleProvidedRequiredInterfaces(providedPort.getProvidedInterface(), requiredPort.getRequiredInterface());
	}

	/**
	 * The argument order changes with direction. For required ports, the inner port's needs must
	 * be met by the outer port's interface. For provided ports, the inner port must supply what
	 * the outer port promises.
	 */
	public static boolean canDelegate(PortPrototype portExt, PortPrototype innerPort) {
		if(portExt instanceof RPortPrototype) {
			if (innerPort instanceof RPortPrototype) {		
				// The outer required interface fills the "provided" slot. For example, an inner
				// port needing A and B delegates to an outer port needing A, B and C, but not the
				// other way round.
				return compatibleProvidedRequiredInterfaces(((RPortPrototype) portExt).getRequiredInterface(),
						((RPortPrototype) innerPort).getRequiredInterface());
			} else
				return false;

		} else if (portExt instanceof PPortPrototype) {
			if (innerPort instanceof PPortPrototype) {
				// The outer interface becomes the main side here. For example, an outer port
				// promising X delegates to an inner port providing X and Y, but an outer promising
				// X and Y fails against an inner providing only X.
				return compatibleProvidedRequiredInterfaces(
						((PPortPrototype) innerPort).getProvidedInterface(),
						((PPortPrototype) portExt).getProvidedInterface());				
			} else
				return false;
		}
		// Mixed directions and other port kinds cannot delegate.
		return false;
	}

	/**
	 * Both interfaces must have the exact same runtime class, so a subclass never matches its
	 * parent. A required interface with no elements is always satisfied.
	 */
	public static boolean compatibleProvidedRequiredInterfaces(PortInterface providedInterface, PortInterface requiredInterface) {
		// Comparing classes first means the casts in each branch below always match the class of
		// the other interface too.
		if(!requiredInterface.getClass().equals(providedInterface.getClass()))
			return false;
		if(requiredInterface instanceof CalprmInterface) {
			// The required interface is passed as the main side, so only its elements drive the
			// search.
			return compatibleInterfaces((CalprmInterface)requiredInterface, (CalprmInterface)providedInterface);
		} else if(requiredInterface instanceof ClientServerInterface) {
			return compatibleInterfaces((ClientServerInterface)requiredInterface, (ClientServerInterface)providedInterface);
		} else if(requiredInterface instanceof SenderReceiverInterface) {
			return compatibleInterfaces((SenderReceiverInterface)requiredInterface, (SenderReceiverInterface)providedInterface);
		}
		// Interface kinds not listed here never match.
		return false;
	}

	/**
	 * True when every calibration element of the main interface finds a compatible element on the
	 * providing side. An empty main list gives true. Matching is not one-to-one, so two main
	 * elements may both pair with the same providing element.
	 */
	public static boolean compatibleInterfaces(CalprmInterface mainInterface,
			CalprmInterface providingInterface) {
		for(CalprmElementPrototype cepMain: mainInterface.getCalprmElements()) {
			if(!hasEquivalentElementIn(cepMain, providingInterface)) {
				return false;
			}			
		}
		return true;
	}

	private static boolean hasEquivalentElementIn(CalprmElementPrototype cepMain,
			CalprmInterface providingInterface) {
		// First match wins, and the whole check costs main size times providing size calls.
		for(CalprmElementPrototype providingCep: providingInterface.getCalprmElements()) {
			if(compatible(cepMain, providingCep)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Elements are matched by short name. Both type references must resolve, types must be
	 * equivalent, and data properties must agree.
	 */
	private static boolean compatible(CalprmElementPrototype cepMain,
			CalprmElementPrototype providingCep) {
		// A name mismatch rejects the pair before any reference or type is touched.
		if(!cepMain.getShortName().equals(providingCep.getShortName()))
			return false;
		// References are validated before equivalent is called, because equivalent calls getClass
		// on both types.
		if(!EcuExtractUtil.isValidRef(cepMain.getType()) || !EcuExtractUtil.isValidRef(providingCep.getType()))
			return false;
		if(!equivalent(cepMain.getType(), providingCep.getType()))
			return false;
		if(!equivalent(cepMain.getSwDataDefProps(), providingCep.getSwDataDefProps()))
			return false;

		return true;
	}

	/**
	 * Same all-found rule as the calibration overload: extra operations on the providing side are
	 * ignored, and an interface with no operations matches any providing interface of the same
	 * class.
	 */
	public static boolean compatibleInterfaces(ClientServerInterface mainInterface,
			ClientServerInterface  providingInterface) {
		for(OperationPrototype opMain: mainInterface.getOperations()) {
			if(!hasEquivalentOperationIn(opMain, providingInterface)) {
				return false;
			}			
		}
		return true;
	}

	private static boolean hasEquivalentOperationIn(OperationPrototype opMain,
			ClientServerInterface providingInterface) {
		for(OperationPrototype providingOp: providingInterface.getOperations()) {
			if(compatible(opMain, providingOp)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Arguments are matched by position, not by name. Errors are matched by error code in any
	 * order, but both sides must declare the same number of them.
	 */
	private static boolean compatible(OperationPrototype opMain,
			OperationPrototype providingOp) {
		// Name, argument count and error count are checked before any per-element work.
		if(!opMain.getShortName().equals(providingOp.getShortName()))
			return false;
		if(opMain.getArguments().size() != providingOp.getArguments().size())
			return false;
		// Counts must match even though errors are then searched by code. For example, main with
		// one error against providing with two fails here, even if the code is present.
		if(opMain.getPossibleErrors().size() != providingOp.getPossibleErrors().size())
			return false;
		// Index into the providing operation's arguments. The size check above keeps it in range.
		int i = 0;
		for(ArgumentPrototype argMain: opMain.getArguments()) {
			// Positional pairing: argument 0 of the main operation is compared only with argument
			// 0 of the providing one, whatever their names.
			if(!compatible(argMain, providingOp.getArguments().get(i))) {
				return false;
			}
			i++;
		}
		// Each main error must find a providing error with the same code. With equal counts, main
		// errors {E1, E1} against providing {E1, E2} still pass, because the search is not
		// one-to-one.
		for(ApplicationError errorMain: opMain.getPossibleErrors()) {
			// An unresolved error reference fails the whole operation before any code comparison
			// happens.
			if(!EcuExtractUtil.isValidRef(errorMain)) {
				return false;
			}
			if(!hasEquivalentErrorIn(errorMain, providingOp)) {
				return false;
			}
		}
		return true;
	}

	private static boolean compatible(ArgumentPrototype argMain,
			ArgumentPrototype providingArg) {
		// Direction is compared first, so an in argument never pairs with an out argument even
		// when the types match.
		if(!argMain.getDirection().equals(providingArg.getDirection()))
			return false;
		if(!EcuExtractUtil.isValidRef(argMain.getType()) || !EcuExtractUtil.isValidRef(providingArg.getType()))
			return false;
		if(!equivalent(argMain.getType(), providingArg.getType()))
			return false;
		if(!equivalent(argMain.getSwDataDefProps(), providingArg.getSwDataDefProps()))
			return false;
		return true;
	}

	private static boolean hasEquivalentErrorIn(ApplicationError errMain,
			OperationPrototype providingOp) {
		for(ApplicationError providingErr: providingOp.getPossibleErrors()) {
			// Only error codes are compared, not names. Providing-side errors are not passed
			// through isValidRef here.
			if(errMain.getErrorCode().equals(providingErr.getErrorCode()))
				return true;
		}
		return false;
	}

	public static boolean compatibleInterfaces(SenderReceiverInterface mainInterface,
			SenderReceiverInterface providingInterface) {
		// Data elements follow the same all-found rule, and extra providing elements are allowed.
		for(DataElementPrototype depMain: mainInterface.getDataElements()) {
			if(! hasEquivalentAttributeIn(depMain, providingInterface)) {
				return false;
			}
		}
		return true;
	}
	
	private static boolean hasEquivalentAttributeIn(
			DataElementPrototype depMain,
			SenderReceiverInterface providingInterface) {
		for(DataElementPrototype providingDep: providingInterface.getDataElements()) {
			if(compatible(depMain, providingDep)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The queued flag must be identical, so a queued element never pairs with an unqueued one.
	 */
	private static boolean compatible(DataElementPrototype depMain,
			DataElementPrototype providingDep) {
		// Name, then queued flag, then references, type and properties, so the cheaper checks cut
		// the search short.
		if(!depMain.getShortName().equals(providingDep.getShortName()))
			return false;
		if(!depMain.getIsQueued().equals(providingDep.getIsQueued()))
			return false;
		if(!EcuExtractUtil.isValidRef(depMain.getType()) || !EcuExtractUtil.isValidRef(providingDep.getType()))
			return false;
		if(!equivalent(depMain.getType(), providingDep.getType()))
			return false;
		if(!equivalent(depMain.getSwDataDefProps(), providingDep.getSwDataDefProps()))
			return false;
		return true;
	}

	/**
	 * Types must have the exact same runtime class. Any Datatype subclass not listed below falls
	 * through and is never equivalent.
	 */
	private static boolean equivalent(Datatype type1, Datatype type2) {
		// Since both classes are identical, testing type1 alone picks the branch, and the cast of
		// type2 always succeeds.
		if(type1.getClass() == type2.getClass()) {
			if(type1 instanceof BooleanType)
				return equivalent((BooleanType) type1, (BooleanType) type2);
			else if(type1 instanceof CharType)
				return equivalent((CharType) type1, (CharType) type2);
			else if(type1 instanceof StringType)
				return equivalent((StringType) type1, (StringType) type2);
			else if(type1 instanceof OpaqueType)
				return equivalent((OpaqueType) type1, (OpaqueType) type2);
			else if(type1 instanceof IntegerType)
				return equivalent((IntegerType) type1, (IntegerType) type2);
			else if(type1 instanceof RealType)
				return equivalent((RealType) type1, (RealType) type2);
			else if(type1 instanceof ArrayType)
				return equivalent((ArrayType) type1, (ArrayType) type2);
			else if(type1 instanceof RecordType)
				return equivalent((RecordType) type1, (RecordType) type2);
		}
		return false;
	}

	/**
	 * A boolean type carries nothing to compare, so any two are equivalent.
	 */
	private static boolean equivalent(BooleanType type1, BooleanType type2) {
		return true;
	}

	private static boolean equivalent(CharType type1, CharType type2) {
		// The encoding is compared directly through equals, with none of the null handling used
		// for strings below.
		return type1.getEncoding().equals(type2.getEncoding());
	}

	private static boolean equivalent(StringType type1, StringType type2) {
		// Encodings compared null-safely: two absent encodings count as equal.
		if(type1.getEncoding() == null?type2.getEncoding() != null:!type1.getEncoding().equals(type2.getEncoding()))
			return false;
		// The maximum length must be identical. A 10-character string type does not match a
		// 20-character one.
		if(!type1.getMaxNumberOfChars().equals(type2.getMaxNumberOfChars()))
			return false;
		return true;
	}

	private static boolean equivalent(OpaqueType type1, OpaqueType type2) {
		// Only bit width is compared, so two opaque types of the same width are equivalent.
		return type1.getNumberOfBits().equals(type2.getNumberOfBits());
	}

	/**
	 * Each limit must be absent on both sides, or present on both with the same interval type and
	 * value. For example, [0..255] does not match [0..255), and an unbounded lower limit matches
	 * only another unbounded one.
	 */
	private static boolean equivalent(IntegerType type1, IntegerType type2) {
		if(type1.getLowerLimit() == null && type2.getLowerLimit() != null)
			return false;
		if(type1.getLowerLimit() != null && type2.getLowerLimit() == null)
			return false;
		// The interval type is checked before the value, so limit 0 inclusive against 0 exclusive
		// fails on interval type alone.
		if(type1.getLowerLimit() != null && type2.getLowerLimit() != null) {
			if(!type1.getLowerLimit().getIntervalType().equals(type2.getLowerLimit().getIntervalType()))
				return false;
			if(!type1.getLowerLimit().getValue().equals(type2.getLowerLimit().getValue()))
				return false;
		}
		if(type1.getUpperLimit() == null && type2.getUpperLimit() != null)
			return false;
		if(type1.getUpperLimit() != null && type2.getUpperLimit() == null)
			return false;
		if(type1.getUpperLimit() != null && type2.getUpperLimit() != null) {
			if(!type1.getUpperLimit().getIntervalType().equals(type2.getUpperLimit().getIntervalType()))
				return false;
			if(!type1.getUpperLimit().getValue().equals(type2.getUpperLimit().getValue()))
				return false;
		}		
		return true;
	}

	/**
	 * NaN permission and encoding must agree before the limits are compared. The limits follow the
	 * same rule as for integers.
	 */
	private static boolean equivalent(RealType type1, RealType type2) {
		// Checked in order: NaN flag, encoding, lower limit, upper limit. The first difference
		// returns false.
		if(!type1.getAllowNaN().equals(type2.getAllowNaN()))
			return false;
		if(!type1.getEncoding().equals(type2.getEncoding()))
			return false;
		if(type1.getLowerLimit() == null && type2.getLowerLimit() != null)
			return false;
		if(type1.getLowerLimit() != null && type2.getLowerLimit() == null)
			return false;
		if(type1.getLowerLimit() != null && type2.getLowerLimit() != null) {
			if(!type1.getLowerLimit().getIntervalType().equals(type2.getLowerLimit().getIntervalType()))
				return false;
			if(!type1.getLowerLimit().getValue().equals(type2.getLowerLimit().getValue()))
				return false;
		}
		if(type1.getUpperLimit() == null && type2.getUpperLimit() != null)
			return false;
		if(type1.getUpperLimit() != null && type2.getUpperLimit() == null)
			return false;
		if(type1.getUpperLimit() != null && type2.getUpperLimit() != null) {
			if(!type1.getUpperLimit().getIntervalType().equals(type2.getUpperLimit().getIntervalType()))
				return false;
			if(!type1.getUpperLimit().getValue().equals(type2.getUpperLimit().getValue()))
				return false;
		}		
		return true;
	}

	/**
	 * Array element count and element type are compared recursively, so nested arrays and records
	 * are checked all the way down.
	 */
	private static boolean equivalent(ArrayType type1, ArrayType type2) {
		// The element count is compared first. An array of 4 against an array of 8 fails without
		// looking at element types.
		if(!type1.getElement().getMaxNumberOfElements().equals(type2.getElement().getMaxNumberOfElements()))
			return false;
		// Both element type references must resolve before the recursive call, which dereferences
		// them.
		if(!EcuExtractUtil.isValidRef(type1.getElement().getType()) || !EcuExtractUtil.isValidRef(type2.getElement().getType()))
			return false;
		if(!equivalent(type1.getElement().getType(), type2.getElement().getType()))
			return false;
		if(!equivalent(type1.getElement().getSwDataDefProps(), type2.getElement().getSwDataDefProps()))
			return false;
		return true;
	}

	/**
	 * Equal element counts plus a name match for each element. Order within the record does not
	 * matter.
	 */
	private static boolean equivalent(RecordType type1, RecordType type2) {
		// Unlike interfaces, records allow no extras. Record {a, b} against {a, b, c} fails here
		// even though a and b would each be found.
		if(type1.getElements().size() != type2.getElements().size())
			return false;
		for(RecordElement reMain: type1.getElements()) {
			if(!hasEquivalentRecordElementIn(reMain, type2))
				return false;
		}
		return true;
	}

	private static boolean hasEquivalentRecordElementIn(RecordElement reMain,
			RecordType providingRt) {
		// Elements are searched by name in any order. The search is not one-to-one, so equal sizes
		// alone do not prove a pairing.
		for(RecordElement providingRe: providingRt.getElements()) {
			if(compatible(reMain, providingRe))
				return true;
		}
		return false;
	}

	private static boolean compatible(RecordElement reMain,
			RecordElement providingRe) {
		// A record element must match by name, resolved type and properties, and its type is
		// compared recursively through equivalent.
		if(!reMain.getShortName().equals(providingRe.getShortName()))
			return false;
		if(!EcuExtractUtil.isValidRef(reMain.getType()) || !EcuExtractUtil.isValidRef(providingRe.getType()))
			return false;
		if(!equivalent(reMain.getType(), providingRe.getType()))
			return false;
		if(!equivalent(reMain.getSwDataDefProps(), providingRe.getSwDataDefProps()))
			return false;
		return true;
	}

	/**
	 * Absent properties on both sides are equivalent. Absent on only one side is not.
	 */
	private static boolean equivalent(SwDataDefProps props1, SwDataDefProps props2) {
		// Once the first three checks pass, both property sets are non-null, so the calls below
		// may dereference them.
		if(props1 == null && props2 == null)
			return true;
		if(props1 != null && props2 == null)
			return false;
		if(props1 == null && props2 != null)
			return false;
		// Only the computation method and unit are compared; other properties do not affect the
		// result.
		if(!compatible(props1.getCompuMethod(), props2.getCompuMethod()))
			return false;
		if(!compatible(props1.getUnit(), props2.getUnit()))
			return false;
		return true;
	}

	/**
	 * Computation methods are compared only by short name, not by their contents.
	 */
	private static boolean compatible(CompuMethod cm1, CompuMethod cm2) {
		// Both null counts as a match. Otherwise both references must pass isValidRef before their
		// names are compared.
		if(cm1 == null && cm2 == null)
			return true;
		if(!EcuExtractUtil.isValidRef(cm1) || !EcuExtractUtil.isValidRef(cm2))
			return false;
		if(!cm1.getShortName().equals(cm2.getShortName()))
			return false;
		return true;
	}

	/**
	 * Units are compared only by short name.
	 */
	private static boolean compatible(Unit unit1, Unit unit2) {
		// Same rule as for computation methods: both null matches, and otherwise both must resolve
		// and share a short name.
		if(unit1 == null && unit2 == null)
			return true;
		if(!EcuExtractUtil.isValidRef(unit1) || !EcuExtractUtil.isValidRef(unit2))
			return false;
		if(!unit1.getShortName().equals(unit2.getShortName()))
			return false;
		return true;
	}
	
	
}
