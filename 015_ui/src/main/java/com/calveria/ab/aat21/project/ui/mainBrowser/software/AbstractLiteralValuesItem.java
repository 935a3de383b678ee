/*
 * Presents constant value specifications of the model as tree nodes, giving each a label, its
 * children, an icon path and a menu of create actions. getActions decides which literal or nested
 * specification kinds may still be added under an array or record specification, and each action's
 * second argument names a create method of this class. Each create method builds a new element
 * from ConstantsFactory and asks for its short name, type and value in a dialog. It then writes
 * the answers back, computes identifiers, appends the element to the parent's element list and
 * shows it in the view. The parent's declared type drives both the offered actions and the type
 * choices in the dialogs, so the two must stay in step.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import autosar21.swcomponent.datatype.constants.ArraySpecification;
import autosar21.swcomponent.datatype.constants.BooleanLiteral;
import autosar21.swcomponent.datatype.constants.CharLiteral;
import autosar21.swcomponent.datatype.constants.ConstantsFactory;
import autosar21.swcomponent.datatype.constants.IntegerLiteral;
import autosar21.swcomponent.datatype.constants.OpaqueLiteral;
import autosar21.swcomponent.datatype.constants.RealLiteral;
import autosar21.swcomponent.datatype.constants.RecordSpecification;
import autosar21.swcomponent.datatype.constants.StringLiteral;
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

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.aat21.project.ui.mainBrowser.Methods;
import com.calveria.ab.common21.ui.treeitems.ShortNameCompositeField;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.eclipse.dialogs.CheckBoxField;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

/**
 * Tree node class for ValueSpecification objects; every method here treats its argument as a
 * ValueSpecification, and only array and record specifications get children and create actions.
 */
@Tree(parents = "default", extendedClasses = ValueSpecification.class)
public class AbstractLiteralValuesItem extends AbstractItem {
	/** Unique ID of the node in the tree. */
	public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.software.AbstractLiteralValuesItem";

	/**
	 * Builds a label of the form shortName : value for the six literal kinds, tested in turn, and
	 * just the short name for anything else, such as array and record specifications. A null value
	 * shows as ?. An object that is not a ValueSpecification reaches the final cast and throws
	 * ClassCastException.
	 */
	@Override
	public String getText(Object object) {
		if (object instanceof BooleanLiteral) { 
			BooleanLiteral bl = (BooleanLiteral) object; 
			// getValue is tested against null before it is used as a condition, so an unset
			// boolean shows ? rather than failing.
			return bl.getShortName() + " : " + (bl.getValue() == null ? "?" : (bl.getValue() ? "true" : "false"));
		}
		if (object instanceof IntegerLiteral) { 
			IntegerLiteral il = (IntegerLiteral) object; 
			return il.getShortName() + " : " + (il.getValue() == null ? "?" : il.getValue());
		}
		if (object instanceof CharLiteral) { 
			CharLiteral cl = (CharLiteral) object; 
			// split takes a regular expression, and \\n matches a newline, so index 0 is the first
			// line; a value with no newline is shown whole. A char literal named c holding "a\nb"
			// reads c : a.
			return cl.getShortName() + " : " + (cl.getValue() == null ? "?" : cl.getValue().split("\\n")[0]);
		}
		if (object instanceof RealLiteral) { 
			RealLiteral rl = (RealLiteral) object; 
			// Real and integer values are appended through string concatenation, so they appear in
			// their own toString form.
			return rl.getShortName() + " : " + (rl.getValue() == null ? "?" : rl.getValue());
		}
		if (object instanceof OpaqueLiteral) { 
			OpaqueLiteral ol = (OpaqueLiteral) object; 
			return ol.getShortName() + " : " + (ol.getValue() == null ? "?" : ol.getValue().split("\\n")[0]);
		}
		if (object instanceof StringLiteral) { 
			StringLiteral sl = (StringLiteral) object; 
			// Only the first line is shown, but the full text stays in the model;
			// createStringConstant stores it unchanged.
			return sl.getShortName() + " : " + (sl.getValue() == null ? "?" : sl.getValue().split("\\n")[0]);
		}
		// Array and record specifications land here, so their labels carry no value; their
		// contents appear as children instead.
		return ((ValueSpecification) object).getShortName();
	}

	/**
	 * Returns a new list on each call holding the elements of an array or record specification in
	 * stored order. Literals yield an empty list and so become leaves. Because create methods
	 * append to the end of these lists, a newly created element is always the last child.
	 */
	public Collection<?> getChildren(Object object) {
		List<ValueSpecification> result = new ArrayList<ValueSpecification>();
		if (object instanceof ArraySpecification) {
			ArraySpecification as = (ArraySpecification) object; 
			result.addAll(as.getElements());
		}
		if (object instanceof RecordSpecification) {
			RecordSpecification rs = (RecordSpecification) object; 
			result.addAll(rs.getElements());
		}
		return result;
	}

	/**
	 * Offers create actions only for array and record specifications; every other object gets an
	 * empty list. Each action's second argument is the name of a create method in this class that
	 * takes the selected specification.
	 */
	@SuppressWarnings("unchecked")
	public List<IAction> getActions(Object object) {
		if (object instanceof ArraySpecification) {
			ArraySpecification as = (ArraySpecification) object;
			ArrayType			 arrtype = (ArrayType) as.getType();
			// An array is full once its element count reaches the maximum from its element
			// definition. With a maximum of 3 and three elements present, no action is offered.
			// The maximum is read through intValue, so it is used as an int.
			if (as.getElements().size() >= arrtype.getElement().getMaxNumberOfElements().intValue()) {
				return Collections.<IAction>emptyList();
			}

			// Exactly one action is offered, matching the array's element type, so every element
			// added through it shares that type. An element type outside these eight kinds falls
			// past the record test to the empty list at the end.
			Datatype datatype  = arrtype.getElement().getType();
			if (datatype instanceof BooleanType) return Arrays.asList(new IAction[]{action("Create Boolean Constant", "createBooleanConstant")});
			if (datatype instanceof CharType)    return Arrays.asList(new IAction[]{action("Create Char Constant"   , "createCharConstant")});
			if (datatype instanceof IntegerType) return Arrays.asList(new IAction[]{action("Create Integer Constant", "createIntegerConstant")});
			if (datatype instanceof OpaqueType)  return Arrays.asList(new IAction[]{action("Create Opaque Constant" , "createOpaqueConstant")});
			if (datatype instanceof RealType)    return Arrays.asList(new IAction[]{action("Create Real Constant"   , "createRealConstant")});
			if (datatype instanceof StringType)  return Arrays.asList(new IAction[]{action("Create String Constant" , "createStringConstant")});
			if (datatype instanceof ArrayType )  return Arrays.asList(new IAction[]{action("Create Array Specification"  , "createConstantArray")});
			if (datatype instanceof RecordType)  return Arrays.asList(new IAction[]{action("Create Record Specification" , "createConstantRecord")});
		}
		
		// Each of the eight kinds is handled the same way. countT counts the record type's
		// elements of that kind, and countI counts the values of that kind already present. The
		// action stays offered while countI is below countT. Take a record type with two integer
		// elements and one boolean, holding one integer value: both the Boolean and the Integer
		// actions appear. After a second integer value, only Boolean remains. Matching is by kind
		// only, not by which record element a value fills.
		if (object instanceof RecordSpecification) {
			RecordSpecification recordSpec = (RecordSpecification) object;
			RecordType			 recordType = (RecordType) recordSpec.getType();
			List<IAction> actions = new ArrayList<IAction>();
			int  countT = 0, countI = 0;
			
			for (RecordElement re : recordType.getElements()) if (re.getType() instanceof BooleanType) countT++;
			if (countT > 0) {
				for (ValueSpecification vs : recordSpec.getElements()) if (vs.getType() instanceof BooleanType) countI++;
				if (countI < countT) actions.add(action("Create Boolean Constant", "createBooleanConstant"));
			}
			// Both counters are reset before each new kind; without this, counts from the previous
			// kind would carry over and hide or show the wrong actions.
			countT = 0; countI = 0;
			for (RecordElement re : recordType.getElements()) if (re.getType() instanceof CharType)    countT++;
			if (countT > 0) {
				for (ValueSpecification vs : recordSpec.getElements()) if (vs.getType() instanceof CharType) countI++;
				if (countI < countT) actions.add(action("Create Char Constant", "createCharConstant"));
			}
			countT = 0; countI = 0;
			for (RecordElement re : recordType.getElements()) if (re.getType() instanceof IntegerType) countT++;
			if (countT > 0) {
				for (ValueSpecification vs : recordSpec.getElements()) if (vs.getType() instanceof IntegerType) countI++;
				if (countI < countT) actions.add(action("Create Integer Constant", "createIntegerConstant"));
			}
			countT = 0; countI = 0;
			for (RecordElement re : recordType.getElements()) if (re.getType() instanceof OpaqueType) countT++;
			if (countT > 0) {
				for (ValueSpecification vs : recordSpec.getElements()) if (vs.getType() instanceof OpaqueType) countI++;
				if (countI < countT) actions.add(action("Create Opaque Constant", "createOpaqueConstant"));
			}
			countT = 0; countI = 0;
			for (RecordElement re : recordType.getElements()) if (re.getType() instanceof RealType) countT++;
			if (countT > 0) {
				for (ValueSpecification vs : recordSpec.getElements()) if (vs.getType() instanceof RealType) countI++;
				if (countI < countT) actions.add(action("Create Real Constant", "createRealConstant"));
			}
			countT = 0; countI = 0;
			for (RecordElement re : recordType.getElements()) if (re.getType() instanceof StringType) countT++;
			if (countT > 0) {
				for (ValueSpecification vs : recordSpec.getElements()) if (vs.getType() instanceof StringType) countI++;
				if (countI < countT) actions.add(action("Create String Constant", "createStringConstant"));
			}
			countT = 0; countI = 0;
			for (RecordElement re : recordType.getElements()) if (re.getType() instanceof ArrayType) countT++;
			if (countT > 0) {
				for (ValueSpecification vs : recordSpec.getElements()) if (vs.getType() instanceof ArrayType) countI++;
				if (countI < countT) actions.add(action("Create Array Specification", "createConstantArray"));
			}
			countT = 0; countI = 0;
			for (RecordElement re : recordType.getElements()) if (re.getType() instanceof RecordType) countT++;
			if (countT > 0) {
				for (ValueSpecification vs : recordSpec.getElements()) if (vs.getType() instanceof RecordType) countI++;
				if (countI < countT) actions.add(action("Create Record Specification", "createConstantRecord"));
			}
				// Actions come out in the fixed order Boolean, Char, Integer, Opaque, Real,
				// String, Array, Record. A record with every slot filled gets an empty list.
				return actions;
		}
		return Collections.<IAction>emptyList();
	}

	/**
	 * Creates a boolean literal under the given array or record specification. The parent is
	 * changed only after openDialog returns, so a dialog that ends by throwing
	 * OperationCanceledException leaves the model untouched.
	 */
	@SuppressWarnings("unchecked")
	public void createBooleanConstant(ValueSpecification currentSpecification) throws OperationCanceledException {
		BooleanLiteral newBooleanLiteral = ConstantsFactory.eINSTANCE.createBooleanLiteral();
		// The literal starts as false, and the check box below takes its initial state from this
		// value.
		newBooleanLiteral.setValue(false);

		// The short name field is seeded with the new literal's default short name, together with
		// the identifiables that IdentifiableUtil21 collects for the parent.
		TextField fShortName = UiUtil.createShortNameTextField(newBooleanLiteral.getShortName(), IdentifiableUtil21.getIdentifiables(currentSpecification));
		ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newBooleanLiteral, currentSpecification, fShortName, this);
		
		List<BooleanType> candidateTypes = new ArrayList<BooleanType>();
		// For an array the only candidate is its element type. The cast to BooleanType holds
		// because getActions offers this action for an array only when that element type is
		// boolean.
		if (currentSpecification instanceof ArraySpecification) {
			ArraySpecification arraySpec = (ArraySpecification) currentSpecification;
			ArrayType			 arrtype = (ArrayType) arraySpec.getType();
			Datatype				 type = arrtype.getElement().getType(); 

			candidateTypes.add((BooleanType) type);
		}
		if (currentSpecification instanceof RecordSpecification) {
			RecordSpecification recordSpec = (RecordSpecification) currentSpecification;
			RecordType			 recordType = (RecordType) recordSpec.getType();
			
			// For a record, every boolean-typed record element contributes its type in declaration
			// order, with repeats when several elements share the same type object.
			for (RecordElement re : recordType.getElements()) {
				if (re.getType() instanceof BooleanType) {
					candidateTypes.add((BooleanType) re.getType());
				}
			}
		}
		
		ChoiceField<BooleanType> fType = UiUtil.createChoiceField("type", null, candidateTypes);
		// Only an array preselects a type, its single candidate at index 0; for a record no choice
		// is made here.
		if (currentSpecification instanceof ArraySpecification) {
			ArraySpecification specification = (ArraySpecification) currentSpecification;
			fType.setValue(candidateTypes.get(0));
		}
		
		CheckBoxField fValue = new CheckBoxField("value", newBooleanLiteral.getValue());
		
		openDialog(CREATE_DLG, "Create Boolean Constant", new IField[] { shortNameAndPackageFields, fType, fValue } );

		// The answers are read only after the dialog closes: first the short name, then the check
		// box state, then the chosen type cast to Datatype.
		newBooleanLiteral.setShortName(shortNameAndPackageFields.getValue());
		newBooleanLiteral.setValue(fValue.getValue());
		newBooleanLiteral.setType((Datatype) fType.getValue());

		// Identifiers are computed on the literal after its name and type are set and before it is
		// attached to the parent.
		IdentifiableUtil21.computeIdentifiers(newBooleanLiteral);
		// The literal is appended to whichever element list the parent holds, so it becomes the
		// parent's last child.
		if (currentSpecification instanceof ArraySpecification) {
			((ArraySpecification) currentSpecification).getElements().add(newBooleanLiteral);
		}
		if (currentSpecification instanceof RecordSpecification) {
			((RecordSpecification) currentSpecification).getElements().add(newBooleanLiteral);
		}
		
		// The view is asked to show just the new literal.
		showObjectsInView(Collections.singleton(newBooleanLiteral));
	}

	/**
	 * Creates a char literal the same way as createBooleanConstant, but with an optional text
	 * field for the value.
	 */
	@SuppressWarnings("unchecked")
	public void createCharConstant(ValueSpecification currentSpecification) throws OperationCanceledException {
		CharLiteral newCharLiteral = ConstantsFactory.eINSTANCE.createCharLiteral();

		TextField fShortName = UiUtil.createShortNameTextField(newCharLiteral.getShortName(), IdentifiableUtil21.getIdentifiables(currentSpecification));
		ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newCharLiteral, currentSpecification, fShortName, this);
		
		List<CharType> candidateTypes = new ArrayList<CharType>();
		if (currentSpecification instanceof ArraySpecification) {
			ArraySpecification arraySpec = (ArraySpecification) currentSpecification;
			ArrayType			 arrtype = (ArrayType) arraySpec.getType();
			Datatype				 type = arrtype.getElement().getType(); 

			// The cast holds because getActions offers this action for an array only when its
			// element type is a CharType.
			candidateTypes.add((CharType) type);
		}
		if (currentSpecification instanceof RecordSpecification) {
			RecordSpecification recordSpec = (RecordSpecification) currentSpecification;
			RecordType			 recordType = (RecordType) recordSpec.getType();
			
			for (RecordElement re : recordType.getElements()) {
				if (re.getType() instanceof CharType) {
					candidateTypes.add((CharType) re.getType());
				}
			}
		}
		
		ChoiceField<CharType> fType = UiUtil.createChoiceField("type", null, candidateTypes);
		if (currentSpecification instanceof ArraySpecification) {
			ArraySpecification specification = (ArraySpecification) currentSpecification;
			fType.setValue(candidateTypes.get(0));
		}
		
		// The value field starts empty and is optional. Its text is stored unchanged by setValue
		// below, including any newlines that getText later cuts off.
		TextField fValue = new TextField("value", "");
			fValue.setOptional(true);

		openDialog(CREATE_DLG, "Create Char Constant", new IField[] { shortNameAndPackageFields, fType, fValue } );
		
		newCharLiteral.setShortName(shortNameAndPackageFields.getValue());
		newCharLiteral.setValue(fValue.getValue());
		newCharLiteral.setType((Datatype) fType.getValue());
		
		IdentifiableUtil21.computeIdentifiers(newCharLiteral);
		if (currentSpecification instanceof ArraySpecification) {
			((ArraySpecification) currentSpecification).getElements().add(newCharLiteral);
		}
		if (currentSpecification instanceof RecordSpecification) {
			((RecordSpecification) currentSpecification).getElements().add(newCharLiteral);
		}

		showObjectsInView(Collections.singleton(newCharLiteral));
	}

	/**
	 * Creates an integer literal the same way as the other create methods, reading the value field
	 * as a number.
	 */
	@SuppressWarnings("unchecked")
	public void createIntegerConstant(ValueSpecification currentSpecification) throws OperationCanceledException {
		IntegerLiteral newIntegerLiteral = ConstantsFactory.eINSTANCE.createIntegerLiteral();

		TextField fShortName = UiUtil.createShortNameTextField(newIntegerLiteral.getShortName(), IdentifiableUtil21.getIdentifiables(currentSpecification));
		ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newIntegerLiteral, currentSpecification, fShortName, this);
		
		List<IntegerType> candidateTypes = new ArrayList<IntegerType>();
		if (currentSpecification instanceof ArraySpecification) {
			ArraySpecification arraySpec = (ArraySpecification) currentSpecification;
			ArrayType			 arrtype = (ArrayType) arraySpec.getType();
			Datatype				 type = arrtype.getElement().getType(); 

			// The cast holds because getActions offers this action for an array only when its
			// element type is an IntegerType.
			candidateTypes.add((IntegerType) type);
		}

		if (currentSpecification instanceof RecordSpecification) {
			RecordSpecification recordSpec = (RecordSpecification) currentSpecification;
			RecordType			 recordType = (RecordType) recordSpec.getType();
			
			for (RecordElement re : recordType.getElements()) {
				if (re.getType() instanceof IntegerType) {
					candidateTypes.add((IntegerType) re.getType());
				}
			}
		}
		
		ChoiceField<IntegerType> fType = UiUtil.createChoiceField("type", null, candidateTypes);
		if (currentSpecification instanceof ArraySpecification) {
			ArraySpecification specification = (ArraySpecification) currentSpecification;
			fType.setValue(candidateTypes.get(0));
		}
		
		TextField fValue = new TextField("value", "");
			fValue.setOptional(true);

		openDialog(CREATE_DLG, "Create Integer Constant", new IField[] { shortNameAndPackageFields, fType, fValue } );

		newIntegerLiteral.setShortName(shortNameAndPackageFields.getValue());
		// The entered number passes through intValue before BigInteger.valueOf, so the stored
		// BigInteger always lies in the int range.
		newIntegerLiteral.setValue(BigInteger.valueOf(fValue.getIntegerValue().intValue()));
		newIntegerLiteral.setType((Datatype) fType.getValue());

		IdentifiableUtil21.computeIdentifiers(newIntegerLiteral);
		if (currentSpecification instanceof ArraySpecification) {
			((ArraySpecification) currentSpecification).getElements().add(newIntegerLiteral);
		}
		if (currentSpecification instanceof RecordSpecification) {
			((RecordSpecification) currentSpecification).getElements().add(newIntegerLiteral);
		}

		showObjectsInView(Collections.singleton(newIntegerLiteral));
	}

	/**
	 * Creates an opaque literal the same way as the other create methods, with an optional value
	 * field.
	 */
	@SuppressWarnings("unchecked")
	public void createOpaqueConstant(ValueSpecification currentSpecification) throws OperationCanceledException {
		OpaqueLiteral newOpaqueLiteral = ConstantsFactory.eINSTANCE.createOpaqueLiteral();

		TextField fShortName = UiUtil.createShortNameTextField(newOpaqueLiteral.getShortName(), IdentifiableUtil21.getIdentifiables(currentSpecification));
		ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newOpaqueLiteral, currentSpecification, fShortName, this);
		
		List<OpaqueType> candidateTypes = new ArrayList<OpaqueType>();
		if (currentSpecification instanceof ArraySpecification) {
			ArraySpecification arraySpec = (ArraySpecification) currentSpecification;
			ArrayType			 arrtype = (ArrayType) arraySpec.getType();
			Datatype				 type = arrtype.getElement().getType(); 

			// The cast holds because getActions offers this action for an array only when its
			// element type is an OpaqueType.
			candidateTypes.add((OpaqueType) type);
		}
		if (currentSpecification instanceof RecordSpecification) {
			RecordSpecification recordSpec = (RecordSpecification) currentSpecification;
			RecordType			 recordType = (RecordType) recordSpec.getType();
			
			for (RecordElement re : recordType.getElements()) {
				if (re.getType() instanceof OpaqueType) {
					candidateTypes.add((OpaqueType) re.getType());
				}
			}
		}
		
		ChoiceField<OpaqueType> fType = UiUtil.createChoiceField("type", null, candidateTypes);
		if (currentSpecification instanceof ArraySpecification) {
			ArraySpecification specification = (ArraySpecification) currentSpecification;
			fType.setValue(candidateTypes.get(0));
		}
		
		TextField fValue = new TextField("value", "");
			fValue.setOptional(true);

		openDialog(CREATE_DLG, "Create Opaque Constant", new IField[] { shortNameAndPackageFields, fType, fValue } );

		newOpaqueLiteral.setShortName(shortNameAndPackageFields.getValue());
		// The stored string comes from toString of the field's integer value, not from the raw
		// text typed into the field.
		newOpaqueLiteral.setValue(fValue.getIntegerValue().toString());
		newOpaqueLiteral.setType((Datatype) fType.getValue());

		IdentifiableUtil21.computeIdentifiers(newOpaqueLiteral);
		if (currentSpecification instanceof ArraySpecification) {
			((ArraySpecification) currentSpecification).getElements().add(newOpaqueLiteral);
		}
		if (currentSpecification instanceof RecordSpecification) {
			((RecordSpecification) currentSpecification).getElements().add(newOpaqueLiteral);
		}

		showObjectsInView(Collections.singleton(newOpaqueLiteral));
	}

	/**
	 * Creates a real literal the same way as the other create methods, reading the value field as
	 * a floating-point number.
	 */
	@SuppressWarnings("unchecked")
	public void createRealConstant(ValueSpecification currentSpecification) throws OperationCanceledException {
		RealLiteral newRealLiteral = ConstantsFactory.eINSTANCE.createRealLiteral();

		TextField fShortName = UiUtil.createShortNameTextField(newRealLiteral.getShortName(), IdentifiableUtil21.getIdentifiables(currentSpecification));
		ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newRealLiteral, currentSpecification, fShortName, this);
		
		List<RealType> candidateTypes = new ArrayList<RealType>();
		if (currentSpecification instanceof ArraySpecification) {
			ArraySpecification arraySpec = (ArraySpecification) currentSpecification;
			ArrayType			 arrtype = (ArrayType) arraySpec.getType();
			Datatype				 type = arrtype.getElement().getType(); 

			// The cast holds because getActions offers this action for an array only when its
			// element type is a RealType.
			candidateTypes.add((RealType) type);
		}
		if (currentSpecification instanceof RecordSpecification) {
			RecordSpecification recordSpec = (RecordSpecification) currentSpecification;
			RecordType			 recordType = (RecordType) recordSpec.getType();
			
			for (RecordElement re : recordType.getElements()) {
				if (re.getType() instanceof RealType) {
					candidateTypes.add((RealType) re.getType());
				}
			}
		}
		
		ChoiceField<RealType> fType = UiUtil.createChoiceField("type", null, candidateTypes);
		if (currentSpecification instanceof ArraySpecification) {
			ArraySpecification specification = (ArraySpecification) currentSpecification;
			fType.setValue(candidateTypes.get(0));
		}
		
		TextField fValue = new TextField("value", "");
			fValue.setOptional(true);

		openDialog(CREATE_DLG, "Create Real Constant", new IField[] { shortNameAndPackageFields, fType, fValue } );

		newRealLiteral.setShortName(shortNameAndPackageFields.getValue());
		// The double read from the field is boxed into a Double before being set on the literal.
		newRealLiteral.setValue(new Double(fValue.getDoubleValue().doubleValue()));
		newRealLiteral.setType((Datatype) fType.getValue());

		IdentifiableUtil21.computeIdentifiers(newRealLiteral);
		if (currentSpecification instanceof ArraySpecification) {
			((ArraySpecification) currentSpecification).getElements().add(newRealLiteral);
		}
		if (currentSpecification instanceof RecordSpecification) {
			((RecordSpecification) currentSpecification).getElements().add(newRealLiteral);
		}

		showObjectsInView(Collections.singleton(newRealLiteral));
	}

	/**
	 * Creates a string literal the same way as the other create methods, with an optional
	 * free-text value field.
	 */
	@SuppressWarnings("unchecked")
	public void createStringConstant(ValueSpecification currentSpecification) throws OperationCanceledException {
		StringLiteral newStringLiteral = ConstantsFactory.eINSTANCE.createStringLiteral();

		TextField fShortName = UiUtil.createShortNameTextField(newStringLiteral.getShortName(), IdentifiableUtil21.getIdentifiables(currentSpecification));
		ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newStringLiteral, currentSpecification, fShortName, this);
		
		List<StringType> candidateTypes = new ArrayList<StringType>();
		if (currentSpecification instanceof ArraySpecification) {
			ArraySpecification arraySpec = (ArraySpecification) currentSpecification;
			ArrayType			 arrtype = (ArrayType) arraySpec.getType();
			Datatype				 type = arrtype.getElement().getType(); 

			// The cast holds because getActions offers this action for an array only when its
			// element type is a StringType.
			candidateTypes.add((StringType) type);
		}
		if (currentSpecification instanceof RecordSpecification) {
			RecordSpecification recordSpec = (RecordSpecification) currentSpecification;
			RecordType			 recordType = (RecordType) recordSpec.getType();
			
			for (RecordElement re : recordType.getElements()) {
				if (re.getType() instanceof StringType) {
					candidateTypes.add((StringType) re.getType());
				}
			}
		}
		
		ChoiceField<StringType> fType = UiUtil.createChoiceField("type", null, candidateTypes);
		if (currentSpecification instanceof ArraySpecification) {
			ArraySpecification specification = (ArraySpecification) currentSpecification;
			fType.setValue(candidateTypes.get(0));
		}
		
		TextField fValue = new TextField("value", "");
			fValue.setOptional(true);

		openDialog(CREATE_DLG, "Create String Constant", new IField[] { shortNameAndPackageFields, fType, fValue } );

		newStringLiteral.setShortName(shortNameAndPackageFields.getValue());
		// The raw text is stored, so a multi-line string is kept whole; only its tree label is cut
		// to the first line.
		newStringLiteral.setValue(fValue.getValue());
		newStringLiteral.setType((Datatype) fType.getValue());

		IdentifiableUtil21.computeIdentifiers(newStringLiteral);
		if (currentSpecification instanceof ArraySpecification) {
			((ArraySpecification) currentSpecification).getElements().add(newStringLiteral);
		}
		if (currentSpecification instanceof RecordSpecification) {
			((RecordSpecification) currentSpecification).getElements().add(newStringLiteral);
		}

		showObjectsInView(Collections.singleton(newStringLiteral));
	}

	/**
	 * Creates a nested array specification. The dialog has no value field and no elements are
	 * added here; its contents are added later through its own actions, which getActions limits by
	 * the array type's maximum.
	 */
	@SuppressWarnings("unchecked")
	public void createConstantArray(ValueSpecification currentSpecification) throws OperationCanceledException {
		ArraySpecification newArraySpecification = ConstantsFactory.eINSTANCE.createArraySpecification();

		TextField fShortName = UiUtil.createShortNameTextField(newArraySpecification.getShortName(), IdentifiableUtil21.getIdentifiables(currentSpecification));
		ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newArraySpecification, currentSpecification, fShortName, this);
		
		List<ArrayType> candidateTypes = new ArrayList<ArrayType>();
		if (currentSpecification instanceof ArraySpecification) {
			ArraySpecification arraySpec = (ArraySpecification) currentSpecification;
			ArrayType			 arrtype = (ArrayType) arraySpec.getType();
			Datatype				 type = arrtype.getElement().getType(); 

			// The cast holds because getActions offers this action for an array only when its
			// element type is an ArrayType.
			candidateTypes.add((ArrayType) type);
		}
		if (currentSpecification instanceof RecordSpecification) {
			RecordSpecification recordSpec = (RecordSpecification) currentSpecification;
			RecordType			 recordType = (RecordType) recordSpec.getType();
			
			for (RecordElement re : recordType.getElements()) {
				if (re.getType() instanceof ArrayType) {
					candidateTypes.add((ArrayType) re.getType());
				}
			}
		}
		
		ChoiceField<ArrayType> fType = UiUtil.createChoiceField("type", null, candidateTypes);
		if (currentSpecification instanceof ArraySpecification) {
			ArraySpecification specification = (ArraySpecification) currentSpecification;
			fType.setValue(candidateTypes.get(0));
		}
		
		// With no value to enter, the dialog asks only for the short name and the type.
		openDialog(CREATE_DLG, "Create Array Specification", new IField[] { shortNameAndPackageFields, fType } );

		newArraySpecification.setShortName(shortNameAndPackageFields.getValue());
		newArraySpecification.setType((Datatype) fType.getValue());

		IdentifiableUtil21.computeIdentifiers(newArraySpecification);
		if (currentSpecification instanceof ArraySpecification) {
			((ArraySpecification) currentSpecification).getElements().add(newArraySpecification);
		}
		if (currentSpecification instanceof RecordSpecification) {
			((RecordSpecification) currentSpecification).getElements().add(newArraySpecification);
		}

		showObjectsInView(Collections.singleton(newArraySpecification));
	}

	/**
	 * Creates a nested record specification, with an instantiate check box that starts checked.
	 */
	@SuppressWarnings("unchecked")
	public void createConstantRecord(ValueSpecification currentSpecification) throws OperationCanceledException {
		RecordSpecification newRecordSpecification = ConstantsFactory.eINSTANCE.createRecordSpecification();

		TextField fShortName = UiUtil.createShortNameTextField(newRecordSpecification.getShortName(), IdentifiableUtil21.getIdentifiables(currentSpecification));
		ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newRecordSpecification, currentSpecification, fShortName, this);
		
		List<RecordType> candidateTypes = new ArrayList<RecordType>();
		if (currentSpecification instanceof ArraySpecification) {
			ArraySpecification arraySpec = (ArraySpecification) currentSpecification;
			ArrayType			 arrtype = (ArrayType) arraySpec.getType();
			Datatype				 type = arrtype.getElement().getType(); 

			// The cast holds because getActions offers this action for an array only when its
			// element type is a RecordType.
			candidateTypes.add((RecordType) type);
		}
		if (currentSpecification instanceof RecordSpecification) {
			RecordSpecification recordSpec = (RecordSpecification) currentSpecification;
			RecordType			 recordType = (RecordType) recordSpec.getType();
			
			for (RecordElement re : recordType.getElements()) {
				if (re.getType() instanceof RecordType) {
					candidateTypes.add((RecordType) re.getType());
				}
			}
		}
		
		ChoiceField<RecordType> fType = UiUtil.createChoiceField("type", null, candidateTypes);
		if (currentSpecification instanceof ArraySpecification) {
			ArraySpecification specification = (ArraySpecification) currentSpecification;
			fType.setValue(candidateTypes.get(0));
		}
		
		CheckBoxField fInstantiate = new CheckBoxField("instantiate", true);
		
		openDialog(CREATE_DLG, "Create Record Specification", new IField[] { shortNameAndPackageFields, fType, fInstantiate } );
		
		newRecordSpecification.setShortName(shortNameAndPackageFields.getValue());
		newRecordSpecification.setType((Datatype) fType.getValue());

		IdentifiableUtil21.computeIdentifiers(newRecordSpecification);
		if (currentSpecification instanceof ArraySpecification) {
			((ArraySpecification) currentSpecification).getElements().add(newRecordSpecification);
		}
		if (currentSpecification instanceof RecordSpecification) {
			((RecordSpecification) currentSpecification).getElements().add(newRecordSpecification);
		}

		// Methods.instantiateRecordSpecification runs only when the box stays checked. By then the
		// record is attached to its parent and has its type and identifiers. If the box is
		// cleared, no elements are added here, and the record is filled later one kind at a time
		// through getActions.
		if (fInstantiate.getValue()) { Methods.instantiateRecordSpecification(newRecordSpecification); }

		// The view is asked to show just the new record.
		showObjectsInView(Collections.singleton(newRecordSpecification));
	}

	/**
	 * Derives the icon path from the runtime class's simple name by dropping its last four
	 * characters. A class named BooleanLiteralImpl gives /icons/full/obj16/BooleanLiteral.gif. A
	 * simple name shorter than four characters makes substring throw
	 * StringIndexOutOfBoundsException.
	 */
	public String getImageName(Object element) {
		String clName = element.getClass().getSimpleName();
		clName = clName.substring(0, clName.length()-4);
		return "/icons/full/obj16/" + clName + ".gif";
	}
}
