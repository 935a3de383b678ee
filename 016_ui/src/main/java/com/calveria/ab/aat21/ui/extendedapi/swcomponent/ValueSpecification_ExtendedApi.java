/*
 * Builds AUTOSAR value specifications (literals) for a datatype, either one at a time or several
 * at once, and supplies validators for the text a user types into them. Both dialog entry points
 * pair an IdentifiableController with a ValueSpecificationController over the current package.
 * Each one seeds the dialog with an object from createDefaultValueSpecificationFor, which chooses
 * the literal kind from the datatype's subclass, gives it a short name not yet used in the
 * namespace, and wraps it in a new constant specification. The remaining methods filter existing
 * specifications by datatype and build checks for integer, real, array and string input against
 * the type's limits.
 */
package com.calveria.ab.aat21.ui.extendedapi.swcomponent;

import autosar21.genericstructure.infrastructure.ARObject;
import autosar21.genericstructure.infrastructure.autosar.ARPackage;
import autosar21.genericstructure.infrastructure.identifiable.Identifiable;
import autosar21.swcomponent.datatype.constants.ArraySpecification;
import autosar21.swcomponent.datatype.constants.BooleanLiteral;
import autosar21.swcomponent.datatype.constants.CharLiteral;
import autosar21.swcomponent.datatype.constants.ConstantSpecification;
import autosar21.swcomponent.datatype.constants.IntegerLiteral;
import autosar21.swcomponent.datatype.constants.OpaqueLiteral;
import autosar21.swcomponent.datatype.constants.RealLiteral;
import autosar21.swcomponent.datatype.constants.StringLiteral;
import autosar21.swcomponent.datatype.constants.ValueSpecification;
import autosar21.swcomponent.datatype.datatypes.ArrayType;
import autosar21.swcomponent.datatype.datatypes.BooleanType;
import autosar21.swcomponent.datatype.datatypes.CharType;
import autosar21.swcomponent.datatype.datatypes.Datatype;
import autosar21.swcomponent.datatype.datatypes.IntegerType;
import autosar21.swcomponent.datatype.datatypes.OpaqueType;
import autosar21.swcomponent.datatype.datatypes.RealType;
import autosar21.swcomponent.datatype.datatypes.RecordType;
import autosar21.swcomponent.datatype.datatypes.StringType;
import autosar21.swcomponent.datatype.localconstraints.IntervalTypeEnum;
import autosar21.util.Autosar21Factory;

import com.calveria.ab.aat21.ui.controller.ABCompoundController;
import com.calveria.ab.aat21.ui.controller.genericstructure.IdentifiableController;
import com.calveria.ab.aat21.ui.controller.swcomponent.ValueSpecificationController;
import com.calveria.ab.common.ui.dialogs.ABControllerDialog;
import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common.ui.dialogs.MultipleCreationDialog;
import com.calveria.ab.common21.print.PrintService;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.validators.CompoundValidator;
import com.calveria.eclipse.dialogs.validators.IValueValidator;
import com.calveria.eclipse.dialogs.validators.RegexValidator;
import com.calveria.eclipse.dialogs.validators.ValueValidator;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.dialogs.IMessageProvider;

/**
 * Holds only static helpers and no fields, so no state is kept between calls.
 */
@SuppressWarnings("restriction")
public class ValueSpecification_ExtendedApi {

	/**
	 * Opens a dialog on a default value for the given datatype and returns the controller's
	 * subject when the user confirms; on cancel it deletes the constant and the value it made and
	 * returns null.
	 */
	public static ValueSpecification createValueSpecification(ARPackage currentARPackage, Datatype type) {
		ABCompoundController<ValueSpecification> controller = new ABCompoundController<ValueSpecification>(
				new IdentifiableController(), new ValueSpecificationController());
		controller.setContext(currentARPackage);
		controller.setActionExecuter(DialogToolkit.createActionExecuter(currentARPackage));
		// create a new dialog with the controller
		ABControllerDialog dialog = new ABControllerDialog("Create Value", controller);
		// create valueSpecification according to its datatype
		ValueSpecification createdValueSpecification = createDefaultValueSpecificationFor(type);
		// set the created value as the dialog subject
		dialog.setSubject(createdValueSpecification);
		// open Dialog
		if (dialog.open() == Window.OK) {
			ValueSpecification newValueSpecification = controller.getSubject();
			return newValueSpecification;
		} else {
			// delete intermediate elements
			EcoreUtil.delete(createdValueSpecification.getConstantSpecification());
			// The constant is reached through the value, so it is deleted first, while the value
			// still refers to it.
			EcoreUtil.delete(createdValueSpecification);
		}
		return null;
	}

	/**
	 * The single controller is shared by every row of the dialog: newObject and refreshFields move
	 * its subject to the row in question, so updateModel writes a field into the row that is
	 * currently selected.
	 */
	public static List<ValueSpecification> createSeveralValueSpecifications(ARPackage currentARPackage,
			DialogToolkit dialogUtil, final Datatype type) {
		final ABCompoundController<ValueSpecification> controller = new ABCompoundController<ValueSpecification>(
				new IdentifiableController(), new ValueSpecificationController());
		controller.setContext(currentARPackage);
		controller.setActionExecuter(DialogToolkit.createActionExecuter(currentARPackage));
		final MultipleCreationDialog<ValueSpecification> dialog = new MultipleCreationDialog<ValueSpecification>(
				dialogUtil.getShell(), "Create Value", controller.createFields()) {
			@Override
			public String getText(ValueSpecification object) {
				// Rows in the dialog's list are labelled by short name.
				return object.getShortName();
			}

			@Override
			public ValueSpecification newObject() {
				ValueSpecification newValueSpecification = createDefaultValueSpecificationFor(type);
				// Identifiers are computed before the object becomes the controller's subject and
				// is handed to the dialog.
				IdentifiableUtil21.computeIdentifiers(newValueSpecification);
				controller.setSubject(newValueSpecification);
				return newValueSpecification;
			}

			@Override
			public void refreshFields(ValueSpecification subject) {
				controller.setSubject(subject);
				controller.refreshFields();
			}

			@Override
			public void updateObject(ValueSpecification subject, IField field) {
				controller.updateModel(field);
			}
			
			public void addObjectsToModel() {
			}
		};
		dialog.open();
		return dialog.getCreatedObjectList();
	}

	/**
	 * Passes a null initial value, so only a Boolean literal gets a value (false) and an array
	 * gets no elements. The datatype's own package serves both as the namespace for the name
	 * search and as the package of the constant.
	 */
	public static ValueSpecification createDefaultValueSpecificationFor(Datatype type) {
		return createValueSpecificationFor(type, null, type.getARPackage());
	}

	/**
	 * On top of the literal, adds a constant named after the literal plus "_cst", for example
	 * literal "Speed_cst1" gives constant "Speed_cst1_cst", placed in arpackage. A datatype of a
	 * kind not handled yields null and no constant.
	 */
	public static ValueSpecification createValueSpecificationFor(Datatype type, String initValueStr, ARPackage arpackage) {
		ValueSpecification result = createValueSpecificationWithInitValueInNamespace(type,
				initValueStr, arpackage);
		if (result != null) {
			// create constant to enclose the value and set the package
			ConstantSpecification constspec = Autosar21Factory.eINSTANCE.createConstantSpecification();
			constspec.setShortName(result.getShortName() + "_cst");
			constspec.setARPackage(arpackage);
			// Set the encloseConstant in the ValueSpecification
			result.setConstantSpecification(constspec);
		}
		return result;
	}

	/**
	 * Create a ValueSpecification with a shortname which doesn't already exist
	 * in the namespace
	 */
	private static ValueSpecification createValueSpecificationWithInitValueInNamespace(Datatype type,
			String initValueStr, Identifiable namespace) {
		// Chooses the literal by the datatype's subclass and stays null for any other kind. For
		// every kind, a null or empty initValueStr leaves the literal's value unset.
		ValueSpecification result = null;
		if (type instanceof IntegerType) {
			result = Autosar21Factory.eINSTANCE.createIntegerLiteral();
			// Text that BigInteger cannot parse throws NumberFormatException to the caller.
			if (!(initValueStr == null || initValueStr.isEmpty()))
				((IntegerLiteral) result).setValue(new BigInteger(initValueStr));
		} else if (type instanceof BooleanType) {
			// Boolean.valueOf returns true only for "true" in any letter case, so any other text
			// gives false, and so does missing text.
			BooleanLiteral literal = Autosar21Factory.eINSTANCE.createBooleanLiteral();
			if (!(initValueStr == null || initValueStr.isEmpty()))
				literal.setValue(Boolean.valueOf(initValueStr));
			else
				literal.setValue(false);
			result = literal;
		} else if (type instanceof CharType) {
			result = Autosar21Factory.eINSTANCE.createCharLiteral();
			if (!(initValueStr == null || initValueStr.isEmpty()))
				((CharLiteral) result).setValue(initValueStr);
		} else if (type instanceof StringType) {
			result = Autosar21Factory.eINSTANCE.createStringLiteral();
			if (!(initValueStr == null || initValueStr.isEmpty()))
				((StringLiteral) result).setValue(initValueStr);
		} else if (type instanceof RealType) {
			// Text that Double.valueOf cannot parse throws NumberFormatException.
			result = Autosar21Factory.eINSTANCE.createRealLiteral();
			if (!(initValueStr == null || initValueStr.isEmpty()))
				((RealLiteral) result).setValue(Double.valueOf(initValueStr));
		} else if (type instanceof OpaqueType) {
			result = Autosar21Factory.eINSTANCE.createOpaqueLiteral();
			if (!(initValueStr == null || initValueStr.isEmpty()))
				((OpaqueLiteral) result).setValue(initValueStr);
		} else if (type instanceof ArrayType) {
			// Elements are only created when an initial value is given: one per maximum element
			// count, each built recursively from the element type with the same text and the new
			// array as its namespace. For example, a maximum of 3 with an integer element and "5"
			// gives three literals of 5.
			result = Autosar21Factory.eINSTANCE.createArraySpecification();
			// create value for each ArrayElement
			if (!(initValueStr == null || initValueStr.isEmpty()))
				for (int i = 0; i < ((ArrayType) type).getElement().getMaxNumberOfElements().intValue(); i++) {
					ValueSpecification valueSpecification = createValueSpecificationWithInitValueInNamespace(
							((ArrayType) type).getElement().getType(), initValueStr, result);
					((ArraySpecification) result).getElements().add(valueSpecification);
				}
		} else if (type instanceof RecordType) {
			// A record gets no field values here.
			result = Autosar21Factory.eINSTANCE.createRecordSpecification();
		}
		if (result != null) {
			result.setType(type);
			// The name is the datatype's short name plus "_cst" plus a number. The number starts
			// at 1 and grows until no identifiable in the namespace has that name. For example,
			// type "Speed" in a namespace holding Speed_cst1 and Speed_cst2 gets Speed_cst3. With
			// a null namespace the search is skipped and the number stays 0, giving "Speed_cst0".
			String shortnameBase = type.getShortName() + "_cst";
			int seed = 0;
			if (namespace != null) {
				boolean founded = false;
				do {
					founded = false;
					// increment and add the seed
					seed++;
					for (Identifiable oneIdentifiable : IdentifiableUtil21.getIdentifiables(namespace)) {
						if (oneIdentifiable.getShortName().equals(shortnameBase + seed)) {
							// short name founded
							founded = true;
							break;
						}
					}
				} while (founded);
			}
			// Set after the search, so the literal's own name never counts against itself.
			result.setShortName(shortnameBase + seed);
		}
		return result;
	}

	/**
	 * Keeps the order of the sorted lookup and matches by identity, so only specifications whose
	 * type is this exact datatype object pass.
	 */
	public static List<ValueSpecification> getAllCompatibleValueSpecifications(ARObject context, Datatype type) {
		List<ValueSpecification> values = new ArrayList<ValueSpecification>();
		List<ValueSpecification> specifications = ARPackageUtil.getAllIdentifiablesSorted(context,
				ValueSpecification.class);
		for (ValueSpecification spec : specifications) {
			if (spec.getType() == type) {
				values.add(spec);
			}
		}
		return values;
	}

	/**
	 * A null type gives a compound with no checks added. Otherwise the pattern check, which allows
	 * an optional minus sign and digits only, comes before the range check.
	 */
	public static IValueValidator<String> createIntegerLiteralValueValidator(final IntegerType type) {
		CompoundValidator<String> result = new CompoundValidator<String>();
		if (type == null)
			return result;
		result.addValidator(new RegexValidator("^-?[0-9]+$", "Value must be an integer", IMessageProvider.ERROR));
		result.addValidator(new ValueValidator<String>("Value doesn't fit to " + PrintService.instance.print(type),
				IMessageProvider.ERROR) {
			@Override
			public boolean isValid(String value) {
				// Check if the value fit to the IntegerType limits
				long intValue;
				try {
					// Text that passes the pattern but lies outside the long range fails here and
					// is reported as not fitting the type.
					intValue = Long.valueOf(value);
				} catch (NumberFormatException e) {
					return false;
				}
				// check with low limit
				if (type.getLowerLimit() != null && type.getLowerLimit().getIntervalType() != IntervalTypeEnum.INFINITE) {
					// The limit text is parsed as a double and compared with the long value.
					// INFINITE skips the bound, OPEN excludes the bound itself, and any other
					// interval type includes it. For example, a lower limit of 0 rejects "0" when
					// OPEN and accepts it otherwise.
					double lowerLimit = Double.valueOf(type.getLowerLimit().getValue());
					if (intValue < lowerLimit) {
						return false;
					}
					if (intValue == lowerLimit && type.getLowerLimit().getIntervalType() == IntervalTypeEnum.OPEN) {
						return false;
					}
				}
				// check with up limit
				if (type.getUpperLimit() != null && type.getUpperLimit().getIntervalType() != IntervalTypeEnum.INFINITE) {
					// The upper bound is checked like the lower one: a value of 255 against a
					// limit of 255 fails only when that limit is OPEN.
					double upperLimit = Double.valueOf(type.getUpperLimit().getValue());
					if (intValue > upperLimit) {
						return false;
					}
					if (intValue == upperLimit && type.getUpperLimit().getIntervalType() == IntervalTypeEnum.OPEN) {
						return false;
					}
				}
				return true;
			}
		});
		return result;
	}

	public static IValueValidator<String> createRealLiteralValueValidator(final RealType type) {
		CompoundValidator<String> result = new CompoundValidator<String>();
		if (type == null)
			return result;
		// Accepts forms such as "3", "1.", ".5" and "-2.5e-3". A leading plus sign or "+" in the
		// exponent does not match.
		result.addValidator(new RegexValidator("^-?([0-9]*\\.[0-9]+|[0-9]+\\.[0-9]*|[0-9]+)([eE]-?[0-9]+)?$",
				"Value must be a real", IMessageProvider.ERROR));
		result.addValidator(new ValueValidator<String>("Value doesn't fit to " + PrintService.instance.print(type),
				IMessageProvider.ERROR) {
			@Override
			public boolean isValid(String value) {
				// Check if the value fit to the RealType limits
				double doubleValue;
				try {
					// The parsed double goes through the same limit rules as the integer check,
					// including the exclusion of a bound equal to an OPEN limit.
					doubleValue = Double.valueOf(value);
				} catch (NumberFormatException e) {
					return false;
				}

				// check with low limit
				if (type.getLowerLimit() != null && type.getLowerLimit().getIntervalType() != IntervalTypeEnum.INFINITE) {
					double lowerLimit = Double.valueOf(type.getLowerLimit().getValue());
					if (doubleValue < lowerLimit) {
						return false;
					}
					if (doubleValue == lowerLimit && type.getLowerLimit().getIntervalType() == IntervalTypeEnum.OPEN) {
						return false;
					}
				}
				// check with up limit
				if (type.getUpperLimit() != null && type.getUpperLimit().getIntervalType() != IntervalTypeEnum.INFINITE) {
					double upperLimit = Double.valueOf(type.getUpperLimit().getValue());
					if (doubleValue > upperLimit) {
						return false;
					}
					if (doubleValue == upperLimit && type.getUpperLimit().getIntervalType() == IntervalTypeEnum.OPEN) {
						return false;
					}
				}
				return true;
			}
		});
		return result;
	}

	public static IValueValidator<List<ValueSpecification>> createArraySpecificationValueValidator(
			final ArrayType type) {
		CompoundValidator<List<ValueSpecification>> result = new CompoundValidator<List<ValueSpecification>>();
		if (type == null)
			return result;
		// Passes when the element description is absent. Otherwise a list fails only when it is
		// longer than the maximum element count, so an empty list always passes.
		result.addValidator(
				new ValueValidator<List<ValueSpecification>>("Value doesn't fit to " + PrintService.instance.print(type),
						IMessageProvider.ERROR) {
					@Override
					public boolean isValid(List<ValueSpecification> values) {
						// Check if the number of elements less than the array element max size
						if (type.getElement() != null
								&& values.size() > type.getElement().getMaxNumberOfElements().intValue())
							return false;
						return true;
					}
				});
		return result;
	}

	public static IValueValidator<String> createStringLiteralValueValidator(final StringType type) {
		// The message is built once, when the validator is created. With a null type the maximum
		// in the message reads "null".
		return new ValueValidator<String>(
				"String is longer than " + PrintService.instance.print(type) + " accepts, maximum is "
						+ (type != null ? type.getMaxNumberOfChars() : null) + " characters.",
				IMessageProvider.ERROR) {
			@Override
			public boolean isValid(String value) {
				// The length is counted in Java chars, and a string exactly at the maximum is
				// accepted. For example, with a maximum of 4, "abcd" passes and "abcde" fails.
				if (type != null && value.length() > type.getMaxNumberOfChars().intValue())
					return false;
				return true;
			}
		};
	}

}
