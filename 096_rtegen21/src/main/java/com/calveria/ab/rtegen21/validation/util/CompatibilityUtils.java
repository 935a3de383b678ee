/*
 * Decides whether two model elements are compatible, returning true or false: datatypes,
 * SwDataDefProps, operation arguments, application errors and whole operations.
 * checkCompatibleDataTypes routes a pair of datatypes to the check for their kind, and the array
 * and record checks call back into it for element types, so nested structures are compared level
 * by level. Operations are compared through their arguments and possible errors. Arguments are
 * compared through their direction, datatype and SwDataDefProps. The only state is the lazily
 * created singleton instance; every check reads its inputs and changes nothing.
 */
package com.calveria.ab.rtegen21.validation.util;

import autosar21.swcomponent.datatype.computationmethod.CompuMethod;
import autosar21.swcomponent.datatype.constants.PrimitiveSpecification;
import autosar21.swcomponent.datatype.datatypes.ARLimit;
import autosar21.swcomponent.datatype.datatypes.ArrayType;
import autosar21.swcomponent.datatype.datatypes.BooleanType;
import autosar21.swcomponent.datatype.datatypes.CharType;
import autosar21.swcomponent.datatype.datatypes.Datatype;
import autosar21.swcomponent.datatype.datatypes.IntegerType;
import autosar21.swcomponent.datatype.datatypes.OpaqueType;
import autosar21.swcomponent.datatype.datatypes.RealType;
import autosar21.swcomponent.datatype.datatypes.RecordElement;
import autosar21.swcomponent.datatype.datatypes.RecordType;
import autosar21.swcomponent.datatype.datatypes.StringType;
import autosar21.swcomponent.datatype.units.Unit;
import autosar21.swcomponent.measurementandcalibration.auxillaryobjects.SwAddrMethod;
import autosar21.swcomponent.measurementandcalibration.auxillaryobjects.SwCodeSyntax;
import autosar21.swcomponent.measurementandcalibration.auxillaryobjects.SwRecordLayout;
import autosar21.swcomponent.measurementandcalibration.basetypes.SwBaseType;
import autosar21.swcomponent.measurementandcalibration.datadefproperties.SwDataDefProps;
import autosar21.swcomponent.measurementandcalibration.globalconstraints.DataConstr;
import autosar21.swcomponent.portinterface.ArgumentPrototype;
import autosar21.swcomponent.portinterface.OperationPrototype;
import autosar21.swcomponent.vfberrors.ApplicationError;

import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

/** 
 * This class contains utility methods used to check compatibility of elements.
 */
public class CompatibilityUtils {
	
	/** The CompatibilityUtils singleton instance. **/
	private static CompatibilityUtils instance;

	/**
	 * Gets the singleton instance of {@link CompatibilityUtils} class.
	 * 
	 * @return the {@link CompatibilityUtils} singleton instance
	 */
	public static CompatibilityUtils getInstance() {
		// The instance is created on the first call, and every later call returns that same
		// object.
		if (instance == null) {
			instance = new CompatibilityUtils();
		}
		return instance;
	}
	
	/**
	 * Any two boolean types are compatible; no attribute of either is compared.
	 */
	public boolean checkCompatibleBooleanTypes (BooleanType first, BooleanType second) {
		return true;		
	}
	
	/**
	 * The encoding of first must be non-null, because equals is called on it.
	 */
	public boolean checkCompatibleCharTypes (CharType first, CharType second) {
		if (!first.getEncoding().equals(second.getEncoding()))
			return false;
		return true;		
	}
	
	/**
	 * Two absent limits match and a single absent limit does not. Otherwise the interval types
	 * must have the same value, and the limit values are compared as strings. So "10" and "010"
	 * count as different limits even though they parse to the same number.
	 */
	public boolean checkCompatibleNumberLimits (ARLimit limit1, ARLimit limit2) {
		if (limit1 == null && limit2 == null)
			return true;	
		if (limit1 == null || limit2 == null)
			return false;	
		
		if (limit1.getIntervalType().getValue() != limit2.getIntervalType().getValue())
			return false;
		if (!limit1.getValue().equals(limit2.getValue()))
			return false;
		
		return true;		
	}
	
	/**
	 * Lower limits are compared only with lower limits, and upper limits only with upper limits.
	 * Both pairs must pass the null and value rules of checkCompatibleNumberLimits.
	 */
	public boolean checkCompatibleIntegerTypes (IntegerType first, IntegerType second) {
		if (!checkCompatibleNumberLimits(first.getLowerLimit(), second.getLowerLimit()))
			return false;
		if (!checkCompatibleNumberLimits(first.getUpperLimit(), second.getUpperLimit()))
			return false;
		return true;		
	}
	
	public boolean checkCompatibleOpaqueTypes (OpaqueType first, OpaqueType second) {
		if (first.getNumberOfBits() == second.getNumberOfBits())
			return true;
		else
			return false;
	}
	
	/**
	 * Real types use the same limit rules as integers. They must also agree on allowNaN and on the
	 * value of their encoding enum.
	 */
	public boolean checkCompatibleRealTypes (RealType first, RealType second) {
		if (!checkCompatibleNumberLimits(first.getLowerLimit(), second.getLowerLimit()))
			return false;
		if (!checkCompatibleNumberLimits(first.getUpperLimit(), second.getUpperLimit()))
			return false;
		if (first.getAllowNaN() != second.getAllowNaN())
			return false;
		if (first.getEncoding().getValue() != second.getEncoding().getValue())
			return false;
		return true;		
	}
	
	public boolean checkCompatibleStringTypes (StringType first, StringType second) {
		if (first.getMaxNumberOfChars() != second.getMaxNumberOfChars())
			return false;
		if (!first.getEncoding().equals(second.getEncoding()))
			return false;
		return true;		
	}
	
	/**
	 * If either array has no element definition, the arrays are incompatible, whatever the other
	 * array declares.
	 */
	public boolean checkCompatibleArrayTypes (ArrayType first, ArrayType second) {
		if (first.getElement() == null || second.getElement() == null) {
			StringBuffer warningString = new StringBuffer();
			warningString.append("The following array types have no elements: ");
			if (first.getElement() == null)
				warningString.append(" " + first.getShortName());
			if (second.getElement() == null)
				warningString.append(" " + second.getShortName());
			return false;
		}
		
		// Objects.equals lets two missing maximum counts match. A missing count against a present
		// one fails.
		if (!Objects.equals(first.getElement().getMaxNumberOfElements(), second.getElement().getMaxNumberOfElements()))
			return false;
		
		// The element types are compared through the general dispatcher, so an array of records or
		// an array of arrays is checked recursively down to its leaf types.
		if (!checkCompatibleDataTypes(first.getElement().getType(), second.getElement().getType())) 
			return false;
		
		return true;
	}
	
	
	public boolean checkCompatibleRecordTypes (RecordType first, RecordType second) {
		// Records must have the same element count. Each element of first then needs a distinct element
		// of second with a compatible type. Names and order are not compared, so {int a, real b}
		// matches {real x, int y}.
		if (first.getElements().size() != second.getElements().size())
			return false;
		
		// This holds the elements of second that have already been claimed, so one element of
		// second cannot satisfy two elements of first. Example: for first {int, int} and second
		// {int, real}, first's first int claims second's int. First's second int then finds only
		// the real, and the records are incompatible.
		Set<RecordElement> matchedElements = new HashSet<RecordElement>();
		// Matching is greedy: each element of first takes the first unclaimed compatible element
		// of second and is never reassigned later.
		for (RecordElement element1: first.getElements()) {
			boolean recordElementsCompatible = false;
			for (RecordElement element2: second.getElements()) {
				if (!matchedElements.contains(element2)
						&& checkCompatibleDataTypes(element1.getType(), element2.getType())) {
					matchedElements.add(element2);
					recordElementsCompatible = true;
					break;
				}
			}
			// An element of first with no unclaimed compatible partner makes the whole record pair
			// incompatible.
			if (!recordElementsCompatible)
				return false;
		}
		
		return true;
	}
	
	/**
	 * Both arguments must be of the same kind. A pair of different kinds, such as an IntegerType
	 * with a RealType, falls through to the final else and returns false. So does a null argument,
	 * since instanceof is false for null.
	 */
	public boolean checkCompatibleDataTypes(Datatype first, Datatype second) {
		if (first instanceof BooleanType && second instanceof BooleanType) {			
			BooleanType type1 = (BooleanType)first;
			BooleanType type2 = (BooleanType)second;
			if(!checkCompatibleBooleanTypes(type1, type2))
				return false;			
			return true;
		} else if (first instanceof CharType && second instanceof CharType) {
			CharType type1 = (CharType)first;
			CharType type2 = (CharType)second;
			if (!checkCompatibleCharTypes(type1, type2))
				return false;
			return true;			
		} else if (first instanceof IntegerType && second instanceof IntegerType) {
			IntegerType type1 = (IntegerType)first;
			IntegerType type2 = (IntegerType)second;
			if (!checkCompatibleIntegerTypes(type1, type2))
				return false;
			return true;			
		} else if (first instanceof OpaqueType && second instanceof OpaqueType) {
			OpaqueType type1 = (OpaqueType)first;
			OpaqueType type2 = (OpaqueType)second;
			if (!checkCompatibleOpaqueTypes(type1, type2))
				return false;
			return true;			
		} else if (first instanceof RealType && second instanceof RealType) {
			RealType type1 = (RealType)first;
			RealType type2 = (RealType)second;
			if (!checkCompatibleRealTypes(type1, type2))
				return false;
			return true;			
		} else if (first instanceof StringType && second instanceof StringType) {
			StringType type1 = (StringType)first;
			StringType type2 = (StringType)second;
			if (!checkCompatibleStringTypes(type1, type2))
				return false;
			return true;			
		} else if (first instanceof ArrayType && second instanceof ArrayType) {
			ArrayType type1 = (ArrayType)first;
			ArrayType type2 = (ArrayType)second;
			if (!checkCompatibleArrayTypes(type1, type2))
				return false;
			return true;		
		}		
		else if (first instanceof RecordType && second instanceof RecordType) {
			RecordType type1 = (RecordType)first;
			RecordType type2 = (RecordType)second;
			if (!checkCompatibleRecordTypes(type1, type2))
				return false;
			return true;			
		}		
		else
			return false;
	}
	
	/**
	 * Checks both {@link SwDataDefProps} are compatible.
	 * 
	 * @param props1	The first SwDataDefProps.
	 * @param props2	The second SwDataDefProps.
	 * @return			true if both SwDataDefProps are compatible, false otherwise.
	 */
	public boolean checkSwDataDefPropsCompatible (SwDataDefProps props1, SwDataDefProps props2) {
		// Two absent property sets are compatible, and exactly one absent set is not.
		if (props1 == null && props2 == null)
			return true;
		if ((props1 == null && props2 != null) ||
				(props1 != null && props2 == null))
			return false;
		
		// From here both props are present, and each enum-valued policy must be set on both, since
		// getValue is called on it. The checks run in order, and the first one that differs
		// returns false.
		if (props1.getSwCalibrationAccess().getValue() != props2.getSwCalibrationAccess().getValue())
			return false;
		if (props1.getSwImplPolicy().getValue() != props2.getSwImplPolicy().getValue())
			return false;
		if (props1.getSwVariableAccessImplPolicy().getValue() != props2.getSwVariableAccessImplPolicy().getValue())
			return false;
		// CompuMethods are matched by short name. Units, constraints, base types, address methods,
		// code syntaxes, record layouts and invalid values must be the very same referenced
		// objects.
		if (!checkCompatibleCompuMethods(props1.getCompuMethod(), props2.getCompuMethod()))
			return false;
		if (!checkCompatibleUnits(props1.getUnit(), props2.getUnit()))
			return false;
		if (!checkCompatibleDataConstants(props1.getDataConstr(), props2.getDataConstr()))
			return false;
		if (!checkCompatibleSwBaseTypes(props1.getBaseType(), props2.getBaseType()))
			return false;
		if (!checkCompatibleSwAddressMethods(props1.getSwAddrMethod(), props2.getSwAddrMethod()))
			return false;
		if (!checkCompatibleSwCodeSyntaxes(props1.getSwCodeSyntax(), props2.getSwCodeSyntax()))
			return false;
		if (!checkCompatibleSwRecordLayouts(props1.getSwRecordLayout(), props2.getSwRecordLayout()))
			return false;
		if (!checkCompatibleInvalidValues(props1.getInvalidValue(), props2.getInvalidValue()))
			return false;
		
		return true;
	}
	
	// The following helpers compare the referenced elements by identity.
	private boolean checkCompatibleInvalidValues(PrimitiveSpecification invalidValue1,
			PrimitiveSpecification invalidValue2) {
		// A null on both sides passes because null == null. A null against any object fails, and
		// so do two separate objects with equal content.
		if (invalidValue1 != invalidValue2)
			return false;
		
		return true;
	}

	private boolean checkCompatibleUnits(Unit unit1, Unit unit2) {
		if (unit1 != unit2)
			return false;
		
		return true;
	}

	private boolean checkCompatibleSwRecordLayouts(
			SwRecordLayout swRecordLayout1, SwRecordLayout swRecordLayout2) {
		if (swRecordLayout1 != swRecordLayout2)
			return false;
		
		return true;
	}

	private boolean checkCompatibleSwCodeSyntaxes(SwCodeSyntax swCodeSyntax1,
			SwCodeSyntax swCodeSyntax2) {
		if (swCodeSyntax1 != swCodeSyntax2)
			return false;
		
		return true;
	}

	private boolean checkCompatibleSwAddressMethods(
			SwAddrMethod swAddrMethod1, SwAddrMethod swAddrMethod2) {
		if (swAddrMethod1 != swAddrMethod2)
			return false;
		
		return true;
	}

	private boolean checkCompatibleSwBaseTypes(SwBaseType baseType1,
			SwBaseType baseType2) {
		if (baseType1 != baseType2)
			return false;
		
		return true;
	}

	private boolean checkCompatibleDataConstants(DataConstr dataConstr1,
			DataConstr dataConstr2) {
		if (dataConstr1 != dataConstr2)
			return false;
		
		return true;
	}

	/** Compares both CompuMethods by short name. */
	private boolean checkCompatibleCompuMethods(CompuMethod compuMethod1,
			CompuMethod compuMethod2) {
		// Two absent CompuMethods match; exactly one absent does not. Two distinct methods sharing
		// a short name count as compatible.
		if (compuMethod1 == null || compuMethod2 == null)
			return compuMethod1 == compuMethod2;
		// Both CompuMethods are present here, and the short name of the first must be non-null for
		// equals to be called.
		if (!compuMethod1.getShortName().equals(compuMethod2.getShortName()))
			return false;
		
		return true;
	}
	
	
	/**
	 * Checks both {@link ArgumentPrototype} are compatible.
	 * 
	 * @param first		The first ArgumentPrototype.
	 * @param second	The second ArgumentPrototype.
	 * 
	 * @return	true if both ArgumentPrototype are compatible, false otherwise.
	 */
	public boolean checkCompatibleArguments(ArgumentPrototype first, ArgumentPrototype second) {
		// Arguments of different direction are never compatible, whatever their types.
		if (first.getDirection().getValue() != second.getDirection().getValue())
			return false;
		// A missing type on either side makes the arguments incompatible, even when both types are
		// missing. When both types exist, the datatypes and the SwDataDefProps must both match.
		if (first.getType() != null && second.getType() != null) {
			if(!checkCompatibleDataTypes(first.getType(), second.getType()))
				return false;
			if (!checkSwDataDefPropsCompatible(first.getSwDataDefProps(), second.getSwDataDefProps()))
				return false;
		}
		else
			return false;
		
		return true;
	}
	
	
	/**
	 * Checks both {@link ApplicationError} are compatible.
	 * 
	 * @param first		The first ApplicationError.
	 * @param second	The second ApplicationError.
	 * 
	 * @return			true if both ApplicationError are compatible, false otherwise.
	 */
	public boolean checkCompatiblePossibleErrors(ApplicationError first,
			ApplicationError second) {
		if (first.getErrorCode() == second.getErrorCode())
			return true;
		return false;		
	}
	
	
	/**
	 * Checks whether both {@link OperationPrototype} are compatible.
	 * 
	 * @param op1	The first {@link OperationPrototype}.
	 * @param op2	The second {@link OperationPrototype}.
	 * 
	 * @return 		true if both {@link OperationPrototype} are compatible, false otherwise.
	 */
	public boolean checkCompatibleOperations(OperationPrototype op1, OperationPrototype op2) {
		// The same object, including null against null, is compatible with itself and skips every
		// other check.
		if (op1 == op2)
			return true;

		// Different argument counts fail at once, before any pairwise comparison is made.
		if (op1.getArguments().size() != op2.getArguments().size())
			return false;

		// Each argument of op1 needs an argument of op2 with the same short name and a compatible
		// direction, type and properties. Because matching goes by name, order does not matter:
		// (a, b) matches (b, a) when the same-named arguments agree. Unlike the record check, this
		// loop keeps no set of claimed partners.
		for (ArgumentPrototype argument1: op1.getArguments()) {
			boolean argCompatibleExist = false;
			for (ArgumentPrototype argument2: op2.getArguments()) {
				if (checkCompatibleArguments(argument1, argument2)
						&& argument1.getShortName().equals(argument2.getShortName())) {
					argCompatibleExist = true;
					break;				
				}
			}
			if (!argCompatibleExist)
				return false;
		}

		// Possible errors follow the same pattern. The counts must be equal, and each error of op1
		// needs a same-named error in op2 that passes checkCompatiblePossibleErrors.
		if (op1.getPossibleErrors().size() != op2.getPossibleErrors().size())
			return false;

		for (ApplicationError err1 : op1.getPossibleErrors()) {
			boolean errCompatibleExist = false;
			for (ApplicationError err2: op2.getPossibleErrors()) {
				if (checkCompatiblePossibleErrors(err1, err2)
						&& err1.getShortName().equals(err2.getShortName())) {
					errCompatibleExist = true;
					break;				
				}
			}
			if (!errCompatibleExist)
				return false;
		}

		// Reached only when both the argument loop and the error loop found a partner for every
		// entry of op1.
		return true;
	}	
}
