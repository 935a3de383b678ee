/*
 * Builds a reduced AUTOSAR model by copying a source element, together with everything it
 * references, into a separate AUTOSAR root: data types, data definition properties, computation
 * methods, units, constraints, constants and packages. Every ecuExtract overload first asks the
 * shared dictionary for an earlier copy of the same source object and returns it if found, so
 * shared references stay shared in the new model. Package-level copies are placed by
 * getMirrorPackageIn, which rebuilds the source's package path in the new root. Copies come from
 * EcoreUtil.copy, whose references to objects outside the copied tree still point into the source
 * model. Each overload then replaces those references with extracted copies, recursing through the
 * other overloads.
 */
package com.calveria.ab.eex21;

import autosar21.genericstructure.infrastructure.autosar.ARPackage;
import autosar21.genericstructure.infrastructure.autosar.AUTOSAR;
import autosar21.swcomponent.datatype.computationmethod.CompuMethod;
import autosar21.swcomponent.datatype.constants.ArraySpecification;
import autosar21.swcomponent.datatype.constants.ConstantSpecification;
import autosar21.swcomponent.datatype.constants.RecordSpecification;
import autosar21.swcomponent.datatype.constants.ValueSpecification;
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
import autosar21.swcomponent.datatype.units.PhysicalDimension;
import autosar21.swcomponent.datatype.units.Unit;
import autosar21.swcomponent.measurementandcalibration.auxillaryobjects.SwAddrMethod;
import autosar21.swcomponent.measurementandcalibration.auxillaryobjects.SwCodeSyntax;
import autosar21.swcomponent.measurementandcalibration.auxillaryobjects.SwRecordLayout;
import autosar21.swcomponent.measurementandcalibration.basetypes.SwBaseType;
import autosar21.swcomponent.measurementandcalibration.datadefproperties.SwDataDefProps;
import autosar21.swcomponent.measurementandcalibration.datadefproperties.SwPointer;
import autosar21.swcomponent.measurementandcalibration.globalconstraints.DataConstr;
import autosar21.swcomponent.measurementandcalibration.variable.SwVariable;
import autosar21.util.Autosar21Factory;

import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * Abstract base for extractors. The copier, isValidRef and the identifiable helpers used below are
 * inherited rather than declared here.
 */
public abstract class EcuExtract_Common extends EcuExtract_Root {

	/**
	 * Maps each source object to its copy in the new model. The constructor can take an existing
	 * dictionary, so several extractors can reuse each other's copies.
	 */
	protected EcuExtractDictionary dictionary;

	/**
	 * This constructor leaves dictionary null, so a subclass must assign it before any ecuExtract
	 * call, which would otherwise throw on dictionary.get.
	 */
	protected EcuExtract_Common() {
	}

	protected EcuExtract_Common(EcuExtractDictionary dictionary) {
		this.dictionary = dictionary;
	}

	/**
	 * Creates a fresh package from the factory instead of using EcoreUtil.copy, so none of the
	 * source package's elements or sub-packages come along. Only what ecuExtractIdentifiable
	 * transfers is kept, and getMirrorPackageIn attaches the result to its parent.
	 */
	public ARPackage ecuExtract(ARPackage obj) {
		ARPackage newObj;

		Object dicObj = dictionary.get(obj);
		if (dicObj != null)
			return (ARPackage) dicObj;

		newObj = Autosar21Factory.eINSTANCE.createARPackage();
		ecuExtractIdentifiable(obj, newObj);
		dictionary.put(obj, newObj);

		return newObj;
	}

	/**
	 * Returns the package in newAutosar that mirrors the package containing object. It reuses
	 * mirror packages found by short name level by level and creates the missing ones. Example: an
	 * element in A/B/C, with a new root that already holds A containing B, matches A and B,
	 * creates C under B and returns C.
	 */
	public ARPackage getMirrorPackageIn(AUTOSAR newAutosar, Object object) {

		EObject obj = (EObject) object;

		ARPackage newObj = null;
		ARPackage currentParent = null;
		ARPackage lowestPack = null;
		List<ARPackage> tree = null; // racine à feuille
		lowestPack = EcuExtractUtil.getPackageContainer(obj);

		// remonte l'arborescence jusqu'à la racine
		tree = EcuExtractUtil.getPackagesTree(lowestPack);
		// parcourt des paquetages de la racine à la feuille
		List<ARPackage> mirrorPackages = newAutosar.getTopLevelPackages();
		// The walk stops at a null package or a package without a short name. newObj then holds
		// the deepest mirror built so far, or null if the first level failed.
		for (ARPackage p : tree)
			if (p == null) {
				System.out.println("null package");
				break;
			} else if (p.getShortName() == null) {
				EcuExtractErrorHandler.aRPackageNullShortname(p);
				break;
			} else {
				newObj = EcuExtractUtil.selectPackageNamed(
						p.getShortName(), mirrorPackages);
				// A missing level is created through ecuExtract(ARPackage), so a package already
				// in the dictionary is reused rather than created twice. It is linked to the
				// previous level, or to the root for the first level.
				if (newObj == null) {
					// new paquetage
					newObj = this.ecuExtract(p);
					if (currentParent == null)
						newAutosar.getTopLevelPackages().add(newObj);
					else
						currentParent.getSubPackages().add(newObj);
				}
				// prépare node suivant
				mirrorPackages = newObj.getSubPackages();
				currentParent = newObj;
			}
		// Returns null when the tree is empty. Callers add elements to the result straight away.
		return newObj;
	}

	/**
	 * Copies a data type into its mirror package, then redirects the references that the
	 * type-specific completions handle.
	 */
	public Datatype ecuExtract(Datatype obj, AUTOSAR newAutosar) {

		Datatype newObj;

		if (obj == null)
			return null;

		Object dicObj = dictionary.get(obj);
		if (dicObj != null)
			return (Datatype) dicObj;

		newObj = EcoreUtil.copy(obj);
		ARPackage targetPackage = getMirrorPackageIn(newAutosar, obj);
		targetPackage.getElements().add(newObj);

		// The copy is registered before the completions run. A type whose element or record
		// members lead back to itself therefore gets the registered copy instead of recursing
		// without end.
		dictionary.put(obj, newObj);

		// These are independent checks, not an else chain, so an object matching several
		// interfaces would run each matching completion.
		if (obj instanceof ArrayType) {
			ecuExtractCompletion((ArrayType) obj, (ArrayType) newObj, newAutosar);
		}
		if (obj instanceof CharType) {
			ecuExtractCompletion((CharType) obj, (CharType) newObj, newAutosar);
		}
		if (obj instanceof IntegerType) {
			ecuExtractCompletion((IntegerType) obj, (IntegerType) newObj, newAutosar);
		}
		if (obj instanceof OpaqueType) {
			ecuExtractCompletion((OpaqueType) obj, (OpaqueType) newObj, newAutosar);
		}
		if (obj instanceof RealType) {
			ecuExtractCompletion((RealType) obj, (RealType) newObj, newAutosar);
		}
		if (obj instanceof RecordType) {
			ecuExtractCompletion((RecordType) obj, (RecordType) newObj, newAutosar);
		}
		if (obj instanceof StringType) {
			ecuExtractCompletion((StringType) obj, (StringType) newObj, newAutosar);
		}
		if (obj instanceof BooleanType) {
			ecuExtractCompletion((BooleanType) obj, (BooleanType) newObj, newAutosar);
		}

		return newObj;
	}

	/**
	 * The boolean, char, integer, opaque, real and string completions only redirect
	 * SwDataDefProps. The type's attributes were already copied by EcoreUtil.copy.
	 */
	public void ecuExtractCompletion(BooleanType obj, BooleanType newObj, AUTOSAR newAutosar) {

		if (obj.getSwDataDefProps() != null)
			newObj.setSwDataDefProps(ecuExtract(obj.getSwDataDefProps(), newAutosar));
	}

	/**
	 * Assumes the array has an element. An invalid element type is skipped without a report,
	 * leaving the reference EcoreUtil.copy gave the copy.
	 */
	public void ecuExtractCompletion(ArrayType obj, ArrayType newObj, AUTOSAR newAutosar) {

		if (isValidRef(obj.getElement().getType()))
			newObj.getElement().setType(ecuExtract(obj.getElement().getType(), newAutosar));

		if (obj.getElement().getSwDataDefProps() != null)
			newObj.getElement().setSwDataDefProps(ecuExtract(obj.getElement().getSwDataDefProps(), newAutosar));
	}

	public void ecuExtractCompletion(CharType obj, CharType newObj, AUTOSAR newAutosar) {

		if (obj.getSwDataDefProps() != null)
			newObj.setSwDataDefProps(ecuExtract(obj.getSwDataDefProps(), newAutosar));
	}

	public void ecuExtractCompletion(IntegerType obj, IntegerType newObj,
			AUTOSAR newAutosar) {

		if (obj.getSwDataDefProps() != null)
			newObj.setSwDataDefProps(ecuExtract(obj.getSwDataDefProps(), newAutosar));
	}

	public void ecuExtractCompletion(OpaqueType obj, OpaqueType newObj,
			AUTOSAR newAutosar) {

		if (obj.getSwDataDefProps() != null)
			newObj.setSwDataDefProps(ecuExtract(obj.getSwDataDefProps(), newAutosar));

	}

	public void ecuExtractCompletion(RealType obj, RealType newObj, AUTOSAR newAutosar) {

		if (obj.getSwDataDefProps() != null)
			newObj.setSwDataDefProps(ecuExtract(obj.getSwDataDefProps(), newAutosar));

	}

	/**
	 * The returned elements are discarded. What matters is that each element copy is registered
	 * and its type and properties are redirected.
	 */
	public void ecuExtractCompletion(RecordType obj, RecordType newObj,
			AUTOSAR newAutosar) {

		for (RecordElement re : obj.getElements())
			ecuExtractCompletion(re, newObj, newAutosar);
	}

	/**
	 * newRecord must be the copy of the record that contains obj, because the matching copy is
	 * picked from its elements rather than created.
	 */
	public RecordElement ecuExtractCompletion(RecordElement obj,
			RecordType newRecord, AUTOSAR newAutosar) {

		if (obj == null)
			return null;

		RecordElement newObj = null;
		Object dicObj = dictionary.get(obj);
		if (dicObj != null)
			return (RecordElement) dicObj;

		// The record's elements were already copied with the record, so the copy is found by UUID
		// rather than created. An element without a UUID is found by its position in the record.
		// If two elements share a UUID, the last one wins.
		for (RecordElement newRe : newRecord.getElements()) {
			if (obj.getUuid() != null && obj.getUuid().equals(newRe.getUuid()))
				newObj = newRe;
		}
		// Example of the position fallback: a UUID-less element at index 2 of its source record
		// maps to index 2 of newRecord if newRecord has at least three elements. Otherwise no
		// match is made, and null is returned without registering.
		if (newObj == null && obj.getUuid() == null && obj.eContainer() instanceof RecordType) {
			int index = ((RecordType) obj.eContainer()).getElements().indexOf(obj);
			if (index >= 0 && index < newRecord.getElements().size())
				newObj = newRecord.getElements().get(index);
		}
		if (newObj != null) {
			// The element is registered before its type is extracted, so a type that reaches this
			// element again finds the copy.
			dictionary.put(obj, newObj);

			if (isValidRef(obj.getType()))
				newObj.setType(ecuExtract(obj.getType(), newAutosar));
			else {
				// An invalid type is reported, but the copy keeps its original type reference and
				// its properties are still processed.
				EcuExtractErrorHandler.invalidType(obj);
			}

			if (obj.getSwDataDefProps() != null)
				newObj.setSwDataDefProps(ecuExtract(obj.getSwDataDefProps(), newAutosar));
		}
		return newObj;
	}

	public void ecuExtractCompletion(StringType obj, StringType newObj,
			AUTOSAR newAutosar) {

		if (obj.getSwDataDefProps() != null)
			newObj.setSwDataDefProps(ecuExtract(obj.getSwDataDefProps(), newAutosar));

	}

	/**
	 * The properties are copied but not placed in any package. They stay wherever the caller sets
	 * them, and they are registered only after every reference below has been redirected.
	 */
	public SwDataDefProps ecuExtract(SwDataDefProps obj, AUTOSAR newAutosar) {

		SwDataDefProps newObj;

		if (obj == null)
			return null;

		Object dicObj = dictionary.get(obj);
		if (dicObj != null)
			return (SwDataDefProps) dicObj;

		newObj = EcoreUtil.copy(obj);

		// Each reference follows the same rule: an absent one is left alone, a valid one is
		// replaced by its extracted copy, and an invalid one is reported while the copy keeps the
		// reference EcoreUtil.copy gave it.
		if (obj.getBaseType() != null)
			if (isValidRef(obj.getBaseType()))
				newObj.setBaseType(ecuExtract(obj.getBaseType(), newAutosar));
			else
				EcuExtractErrorHandler.invalidBaseType(obj);

		if (obj.getCompuMethod() != null)
			if (isValidRef(obj.getCompuMethod()))
				newObj.setCompuMethod(ecuExtract(obj.getCompuMethod(), newAutosar));
			else
				EcuExtractErrorHandler.invalidCompuMethod(obj);

		if (obj.getDataConstr() != null)
			if (isValidRef(obj.getDataConstr()))
				newObj.setDataConstr(ecuExtract(obj.getDataConstr(), newAutosar));
			else
				EcuExtractErrorHandler.invalidDataConstr(obj);

		if (obj.getSwAddrMethod() != null)
			if (isValidRef(obj.getSwAddrMethod()))
				newObj.setSwAddrMethod(ecuExtract(obj.getSwAddrMethod(), newAutosar));
			else
				EcuExtractErrorHandler.invalidSwAddrMethod(obj);

		if (obj.getSwCodeSyntax() != null)
			if (isValidRef(obj.getSwCodeSyntax()))
				newObj.setSwCodeSyntax(ecuExtract(obj.getSwCodeSyntax(),
						newAutosar));
			else
				EcuExtractErrorHandler.invalidSwCodeSyntax(obj);

		if (obj.getSwRecordLayout() != null)
			if (isValidRef(obj.getSwRecordLayout()))
				newObj.setSwRecordLayout(ecuExtract(obj.getSwRecordLayout(),
						newAutosar));
			else
				EcuExtractErrorHandler.invalidSwRecordLayout(obj);

		if (obj.getUnit() != null)
			if (isValidRef(obj.getUnit()))
				newObj.setUnit(ecuExtract(obj.getUnit(), newAutosar));
			else
				EcuExtractErrorHandler.invalidUnit(obj);

		if (obj.getSwVariable() != null)
			if (isValidRef(obj.getSwVariable()))
				newObj.setSwVariable(ecuExtract(obj.getSwVariable(), newAutosar));
			else
				EcuExtractErrorHandler.invalidSwVariable(obj);

		// A pointer is rebuilt only when it carries its own properties: its attributes are copied,
		// and the nested properties are extracted recursively through this same method.
		if (obj.getSwPointer() != null) {
			if (obj.getSwPointer().getSwDataDefProps() != null) {
				copier.copyWithAttributesOnly(obj.getSwPointer());
				newObj.setSwPointer(
						(SwPointer) copier.copyWithAttributesOnly(obj.getSwPointer()));
				newObj.getSwPointer().setSwDataDefProps(
						ecuExtract(obj.getSwPointer().getSwDataDefProps(), newAutosar));
			}
		}

		dictionary.put(obj, newObj);
		return newObj;
	}

	/**
	 * Base types, constraints, address methods, code syntaxes, record layouts, physical dimensions
	 * and variables are handled as leaves. They are copied, placed in their mirror package and
	 * registered, and their outgoing references are not redirected here.
	 */
	public SwBaseType ecuExtract(SwBaseType obj, AUTOSAR newAutosar) {

		SwBaseType newObj;

		if (obj == null)
			return null;

		Object dicObj = dictionary.get(obj);
		if (dicObj != null)
			return (SwBaseType) dicObj;

		newObj = EcoreUtil.copy(obj);
		ARPackage targetPackage = getMirrorPackageIn(newAutosar, obj);
		targetPackage.getElements().add(newObj);

		dictionary.put(obj, newObj);

		return newObj;
	}

	/**
	 * The method is registered before its unit is extracted, so the unit's extraction cannot copy
	 * the method a second time.
	 */
	public CompuMethod ecuExtract(CompuMethod obj, AUTOSAR newAutosar) {

		CompuMethod newObj;

		if (obj == null)
			return null;

		Object dicObj = dictionary.get(obj);
		if (dicObj != null)
			return (CompuMethod) dicObj;

		newObj = EcoreUtil.copy(obj);
		ARPackage targetPackage = getMirrorPackageIn(newAutosar, obj);
		targetPackage.getElements().add(newObj);

		dictionary.put(obj, newObj);

		if (obj.getUnit() != null)
			if (isValidRef(obj.getUnit()))
				newObj.setUnit(ecuExtract(obj.getUnit(), newAutosar));
			else
				EcuExtractErrorHandler.invalidUnit(obj);

		return newObj;
	}

	public DataConstr ecuExtract(DataConstr obj, AUTOSAR newAutosar) {

		DataConstr newObj;

		if (obj == null)
			return null;

		Object dicObj = dictionary.get(obj);
		if (dicObj != null)
			return (DataConstr) dicObj;

		newObj = EcoreUtil.copy(obj);
		ARPackage targetPackage = getMirrorPackageIn(newAutosar, obj);
		targetPackage.getElements().add(newObj);

		dictionary.put(obj, newObj);

		return newObj;
	}

	public SwAddrMethod ecuExtract(SwAddrMethod obj, AUTOSAR newAutosar) {

		SwAddrMethod newObj;

		if (obj == null)
			return null;

		Object dicObj = dictionary.get(obj);
		if (dicObj != null)
			return (SwAddrMethod) dicObj;

		newObj = EcoreUtil.copy(obj);
		ARPackage targetPackage = getMirrorPackageIn(newAutosar, obj);
		targetPackage.getElements().add(newObj);

		dictionary.put(obj, newObj);

		return newObj;
	}

	public SwCodeSyntax ecuExtract(SwCodeSyntax obj, AUTOSAR newAutosar) {

		SwCodeSyntax newObj;

		if (obj == null)
			return null;

		Object dicObj = dictionary.get(obj);
		if (dicObj != null)
			return (SwCodeSyntax) dicObj;

		newObj = EcoreUtil.copy(obj);
		ARPackage targetPackage = getMirrorPackageIn(newAutosar, obj);
		targetPackage.getElements().add(newObj);

		dictionary.put(obj, newObj);

		return newObj;
	}

	public SwRecordLayout ecuExtract(SwRecordLayout obj, AUTOSAR newAutosar) {

		SwRecordLayout newObj;

		if (obj == null)
			return null;

		Object dicObj = dictionary.get(obj);
		if (dicObj != null)
			return (SwRecordLayout) dicObj;

		newObj = EcoreUtil.copy(obj);
		ARPackage targetPackage = getMirrorPackageIn(newAutosar, obj);
		targetPackage.getElements().add(newObj);

		dictionary.put(obj, newObj);

		return newObj;
	}

	/**
	 * A unit's physical dimension is extracted after the unit is registered, giving the chain
	 * CompuMethod, Unit, PhysicalDimension.
	 */
	public Unit ecuExtract(Unit obj, AUTOSAR newAutosar) {

		Unit newObj;

		if (obj == null)
			return null;

		Object dicObj = dictionary.get(obj);
		if (dicObj != null)
			return (Unit) dicObj;

		newObj = EcoreUtil.copy(obj);
		ARPackage targetPackage = getMirrorPackageIn(newAutosar, obj);
		targetPackage.getElements().add(newObj);

		dictionary.put(obj, newObj);

		if (obj.getPhysicalDimension() != null)
			if (isValidRef(obj.getPhysicalDimension()))
				newObj.setPhysicalDimension(ecuExtract(obj.getPhysicalDimension(),
						newAutosar));
			else
				EcuExtractErrorHandler.unitInvalidPhysicalDimension(obj);

		return newObj;
	}

	public PhysicalDimension ecuExtract(PhysicalDimension obj, AUTOSAR newAutosar) {

		PhysicalDimension newObj;

		if (obj == null)
			return null;

		Object dicObj = dictionary.get(obj);
		if (dicObj != null)
			return (PhysicalDimension) dicObj;

		newObj = EcoreUtil.copy(obj);
		ARPackage targetPackage = getMirrorPackageIn(newAutosar, obj);
		targetPackage.getElements().add(newObj);

		dictionary.put(obj, newObj);

		return newObj;
	}

	public SwVariable ecuExtract(SwVariable obj, AUTOSAR newAutosar) {

		SwVariable newObj;

		if (obj == null)
			return null;

		Object dicObj = dictionary.get(obj);
		if (dicObj != null)
			return (SwVariable) dicObj;

		newObj = EcoreUtil.copy(obj);
		ARPackage targetPackage = getMirrorPackageIn(newAutosar, obj);
		targetPackage.getElements().add(newObj);

		dictionary.put(obj, newObj);

		return newObj;
	}

	/**
	 * Copies a value specification without placing it in a package. It is expected to sit under a
	 * constant specification that the caller links.
	 */
	public ValueSpecification ecuExtract(ValueSpecification obj, AUTOSAR newAutosar) {

		ValueSpecification newObj;

		if (obj == null)
			return null;

		Object dicObj = dictionary.get(obj);
		if (dicObj != null)
			return (ValueSpecification) dicObj;

		newObj = EcoreUtil.copy(obj);

		// Without a constant specification, null is returned before registering. A later call for
		// the same object therefore copies and reports again.
		if (obj.getConstantSpecification() == null) {
			EcuExtractErrorHandler.valueSpecificationNoConstantSpecification(obj);
			return null;
		}

		newObj.setConstantSpecification(ecuExtract(obj.getConstantSpecification(),
				newAutosar));

		dictionary.put(obj, newObj);

		if (obj.getSwDataDefProps() != null)
			newObj.setSwDataDefProps(ecuExtract(obj.getSwDataDefProps(), newAutosar));

		if (!isValidRef(obj.getType())) {
			EcuExtractErrorHandler.valueSpecificationNoType(obj);
		} else
			newObj.setType(ecuExtract(obj.getType(), newAutosar));

		// Nested specifications are walked on the source side, only so that their types are
		// extracted into the new model.
		if (obj instanceof ArraySpecification) {
			ecuExtractSubTypes((ArraySpecification) obj, newAutosar);
		}
		if (obj instanceof RecordSpecification) {
			ecuExtractSubTypes((RecordSpecification) obj, newAutosar);
		}

		return newObj;
	}

	/**
	 * Only attributes are copied, so contained values are not brought along here. The copy is tied
	 * to its mirror package through setARPackage rather than by adding it to the package's element
	 * list.
	 */
	public ConstantSpecification ecuExtract(ConstantSpecification obj,
			AUTOSAR newAutosar) {

		if (obj == null)
			return null;

		Object dicObj = dictionary.get(obj);
		if (dicObj != null)
			return (ConstantSpecification) dicObj;

		ConstantSpecification newObj = (ConstantSpecification) copier.copyWithAttributesOnly(obj);
		ecuExtractIdentifiableRoles(obj, newObj);
		ARPackage targetPackage = getMirrorPackageIn(newAutosar, obj);
		newObj.setARPackage(targetPackage);

		dictionary.put(obj, newObj);
		return newObj;
	}

	/**
	 * Extracts the type of each array element, descending into nested arrays and records. The
	 * returned copies are not assigned to anything, so the effect is that each type is placed in
	 * the new model and registered. For example, an array of records extracts the types of each
	 * record, then those records' member types.
	 */
	public void ecuExtractSubTypes(ArraySpecification obj, AUTOSAR newAutosar) {

		for (ValueSpecification vs : obj.getElements()) {
			if (!isValidRef(vs.getType())) {
				EcuExtractErrorHandler.valueSpecificationNoType(vs);
			} else {
				ecuExtract(vs.getType(), newAutosar);
			}

			if (vs instanceof ArraySpecification) {
				ecuExtractSubTypes((ArraySpecification) vs, newAutosar);
			}

			if (vs instanceof RecordSpecification) {
				ecuExtractSubTypes((RecordSpecification) vs, newAutosar);
			}
		}
	}

	/**
	 * The same walk for record specifications: each member's type is extracted, and nested arrays
	 * and records are descended into recursively.
	 */
	public void ecuExtractSubTypes(RecordSpecification obj, AUTOSAR newAutosar) {

		for (ValueSpecification vs : obj.getElements()) {

			if (!isValidRef(vs.getType())) {
				EcuExtractErrorHandler.valueSpecificationNoType(vs);
			} else {
				ecuExtract(vs.getType(), newAutosar);
			}

			if (vs instanceof ArraySpecification) {
				ecuExtractSubTypes((ArraySpecification) vs, newAutosar);
			}

			if (vs instanceof RecordSpecification) {
				ecuExtractSubTypes((RecordSpecification) vs, newAutosar);
			}
		}
	}
}
