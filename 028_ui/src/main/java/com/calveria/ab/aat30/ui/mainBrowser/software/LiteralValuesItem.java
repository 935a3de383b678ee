/*
 * Shows AUTOSAR constant value specifications as tree items in a browser and lets the user grow
 * array and record specifications with new literal children. getText builds each label, and
 * getChildren exposes the elements of array and record specifications. getActions reads the
 * container's declared type and offers only the creation actions that still fit; each action names
 * one of the create methods, which takes the container. Every create method follows the same
 * order: build an object from ConstantsFactory, collect candidate types from the container's type,
 * open a dialog, copy the field values in, compute identifiers, append to the container's elements
 * and reveal the new object. Nothing is added to the container until after openDialog returns.
 */
package com.calveria.ab.aat30.ui.mainBrowser.software;

import autosar3x.swcomponent.datatype.constants.ArraySpecification;
import autosar3x.swcomponent.datatype.constants.BooleanLiteral;
import autosar3x.swcomponent.datatype.constants.CharLiteral;
import autosar3x.swcomponent.datatype.constants.ConstantsFactory;
import autosar3x.swcomponent.datatype.constants.IntegerLiteral;
import autosar3x.swcomponent.datatype.constants.OpaqueLiteral;
import autosar3x.swcomponent.datatype.constants.RealLiteral;
import autosar3x.swcomponent.datatype.constants.RecordSpecification;
import autosar3x.swcomponent.datatype.constants.StringLiteral;
import autosar3x.swcomponent.datatype.constants.ValueSpecification;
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

import com.calveria.ab.common30.ui.extendedapi.swcomponent.ValueSpecification_ExtendedApi;
import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.ui.util.Methods;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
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
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.edit.command.CommandParameter;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.jface.action.IAction;

/**
 * Holds no fields of its own, so every method decides what to do from the runtime type of the
 * object it is handed.
 */
public class LiteralValuesItem extends AbstractItem  {

    @Override
    public String getText(Object object) {
		// Each literal kind is shown as "shortName : value"; the order of these checks does not
		// matter because each literal kind is a separate class.
		if (object instanceof BooleanLiteral) {
			BooleanLiteral bl = (BooleanLiteral) object;
			// A null Boolean is shown as false rather than "?", so an unset boolean looks the same
			// as one set to false.
			return bl.getShortName()+" : "+(bl.getValue()!=null&&bl.getValue()?"true":"false");
		}
		if (object instanceof IntegerLiteral) {
			IntegerLiteral il = (IntegerLiteral) object;
			// A null integer value is shown as "?", so a literal with no value can be told apart
			// from one holding 0.
			return il.getShortName()+" : "+(il.getValue()==null?"?":il.getValue());
		}
		if (object instanceof CharLiteral) {
			CharLiteral cl = (CharLiteral) object;
			// Only the text before the first newline is shown, so a value "ab\ncd" is labelled
			// "name : ab" and the label stays on one line.
			return cl.getShortName()+" : "+(cl.getValue()==null?"?":cl.getValue().split("\\n")[0]);
		}
		if (object instanceof RealLiteral) {
			RealLiteral rl = (RealLiteral) object;
			return rl.getShortName()+" : "+(rl.getValue()==null?"?":rl.getValue());
		}
		if (object instanceof OpaqueLiteral) {
			OpaqueLiteral ol = (OpaqueLiteral) object;
			return ol.getShortName()+" : "+(ol.getValue()==null?"?":ol.getValue().split("\\n")[0]);
		}
		if (object instanceof StringLiteral) {
			StringLiteral sl = (StringLiteral) object;
			return sl.getShortName()+" : "+(sl.getValue()==null?"?":sl.getValue().split("\\n")[0]);
		}
		// Any other object, including array and record specifications, is labelled with its short
		// name only; the cast means the object must be a ValueSpecification or a
		// ClassCastException follows.
		return ((ValueSpecification)object).getShortName();
    }
    
	/**
	 * The elements are copied into a new list, so a caller that changes the returned collection
	 * does not change the model's element lists; any other object yields an empty list, which
	 * makes it a leaf.
	 */
	public Collection<? extends Object> getChildren(Object object) {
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
     * Removes the constant specification that this value points to, when there is one, before the
     * value itself goes through the inherited delete.
     */
    @Override
    public void delete(EObject obj) {
    	ValueSpecification val = (ValueSpecification) obj;
    	// EcoreUtil.delete detaches the constant specification from its container and clears
    	// references to it within the resource set, so nothing is left pointing at it.
    	if (val.getConstantSpecification()!=null) EcoreUtil.delete(val.getConstantSpecification());
    	super.delete(obj);
    }
    
	/**
	 * Returning null means this item supplies no EMF command for any request; changes go through
	 * the create and delete methods instead.
	 */
	@Override
	public Command createCommand(Object commandOwner, EditingDomain domain,
			Class<? extends Command> commandClass, CommandParameter commandParameter) {
		return null;
	}
	
	/**
	 * Each returned action carries a label and the name of the create method it triggers; that
	 * method receives the selected specification, so the names here must match the public create
	 * methods below.
	 */
	@Override
	public List<IAction> getActions(Object object) {
		// 1. if ArraySpecification -> only the possible value specification corresponding to the array element type
		// 2. if RecordSpecification -> only the possible value specification corresponding to the record element types
		if (object instanceof ArraySpecification) {
			// For an array, getType() is cast to ArrayType, so an array specification must carry
			// an array type or this cast fails.
			ArraySpecification as = (ArraySpecification) object;
			ArrayType arrtype = (ArrayType) as.getType();
			// Once the element count reaches the declared maximum, no actions are offered; with a
			// maximum of 4 and 4 elements present the list is empty, and with 3 present one action
			// is still offered.
			if(as.getElements().size()>=arrtype.getElement().getMaxNumberOfElements().intValue()){
				return Collections.<IAction> emptyList();
			}
			// Exactly one action is offered for an array, the one matching its element type,
			// because every array element has that same type.
			Datatype type=arrtype.getElement().getType();
			if(type instanceof BooleanType){
				return Arrays.asList(new IAction[]{action("Create Boolean Constant", "createBooleanConstant")});
			}else if(type instanceof CharType){
				return Arrays.asList(new IAction[]{action("Create Char Constant", "createCharConstant")});
			}else if(type instanceof IntegerType){
				return Arrays.asList(new IAction[]{action("Create Integer Constant", "createIntegerConstant")});
			}else if(type instanceof OpaqueType){
				return Arrays.asList(new IAction[]{action("Create Opaque Constant", "createOpaqueConstant")});
			}else if(type instanceof RealType){
				return Arrays.asList(new IAction[]{action("Create Real Constant", "createRealConstant")});
			}else if(type instanceof StringType){
				return Arrays.asList(new IAction[]{action("Create String Constant", "createStringConstant")});
			}else if(type instanceof ArrayType){
				return Arrays.asList(new IAction[]{action("Create Array Specification", "createConstantArray")});
			}else if(type instanceof RecordType){
				return Arrays.asList(new IAction[]{action("Create Record Specification", "createConstantRecord")});
			}
		}
		// An array whose element type matches none of the branches above falls through to here,
		// fails this test and gets the empty list at the end.
		if (object instanceof RecordSpecification) {
			// For a record, each of the eight kinds is checked in turn: the record type's elements
			// of that kind are counted as slots, the values already present of that kind are
			// counted, and the action is offered while values are fewer than slots.
			RecordSpecification recordSpec = (RecordSpecification) object;
			RecordType recordType = (RecordType) recordSpec.getType();
			List<IAction> actions=new ArrayList<IAction>();
			// loop The get the amount of boolean type in the record definition
			int countT=0,countI=0;
			for(RecordElement re:recordType.getElements()){
				if(re.getType() instanceof BooleanType){
					countT++;
				}
			}
			// The existing values are only counted when the record type has at least one slot of
			// this kind, since with no slots the action is never offered.
			if(countT>0){
				for(ValueSpecification vs : recordSpec.getElements()){
					if(vs.getType() instanceof BooleanType){
						countI++;
					}
				}
				// Example: a record type with two IntegerType elements and one BooleanType
				// element, holding one integer value, still offers Create Integer Constant; after
				// a second integer value it no longer does, while Create Boolean Constant stays
				// until one boolean exists.
				if(countI < countT){
					actions.add(action("Create Boolean Constant", "createBooleanConstant"));
				}
			}
			// Slots and values are counted by kind, not by element, so two record elements with
			// different integer types share a single count.
			countT=0;
			countI=0;
			for(RecordElement re:recordType.getElements()){
				if(re.getType() instanceof CharType){
					countT++;
				}
			}
			if(countT>0){
				for(ValueSpecification vs : recordSpec.getElements()){
					if(vs.getType() instanceof CharType){
						countI++;
					}
				}
				if(countI < countT){
					actions.add(action("Create Char Constant", "createCharConstant"));
				}
			}
			countT=0;
			countI=0;
			for(RecordElement re:recordType.getElements()){
				if(re.getType() instanceof IntegerType){
					countT++;
				}
			}
			if(countT>0){
				for(ValueSpecification vs : recordSpec.getElements()){
					if(vs.getType() instanceof IntegerType){
						countI++;
					}
				}
				if(countI < countT){
					actions.add(action("Create Integer Constant", "createIntegerConstant"));
				}
			}
			countT=0;
			countI=0;
			for(RecordElement re:recordType.getElements()){
				if(re.getType() instanceof OpaqueType){
					countT++;
				}
			}
			if(countT>0){
				for(ValueSpecification vs : recordSpec.getElements()){
					if(vs.getType() instanceof OpaqueType){
						countI++;
					}
				}
				if(countI < countT){
					actions.add(action("Create Opaque Constant", "createOpaqueConstant"));
				}
			}
			countT=0;
			countI=0;
			for(RecordElement re:recordType.getElements()){
				if(re.getType() instanceof RealType){
					countT++;
				}
			}
			if(countT>0){
				for(ValueSpecification vs : recordSpec.getElements()){
					if(vs.getType() instanceof RealType){
						countI++;
					}
				}
				if(countI < countT){
					actions.add(action("Create Real Constant", "createRealConstant"));
				}
			}
			countT=0;
			countI=0;
			for(RecordElement re:recordType.getElements()){
				if(re.getType() instanceof StringType){
					countT++;
				}
			}
			if(countT>0){
				for(ValueSpecification vs : recordSpec.getElements()){
					if(vs.getType() instanceof StringType){
						countI++;
					}
				}
				if(countI < countT){
					actions.add(action("Create String Constant", "createStringConstant"));
				}
			}
			countT=0;
			countI=0;
			for(RecordElement re:recordType.getElements()){
				if(re.getType() instanceof ArrayType){
					countT++;
				}
			}
			if(countT>0){
				for(ValueSpecification vs : recordSpec.getElements()){
					if(vs.getType() instanceof ArrayType){
						countI++;
					}
				}
				if(countI < countT){
					actions.add(action("Create Array Specification", "createConstantArray"));
				}
			}
			countT=0;
			countI=0;
			for(RecordElement re:recordType.getElements()){
				if(re.getType() instanceof RecordType){
					countT++;
				}
			}
			if(countT>0){
				for(ValueSpecification vs : recordSpec.getElements()){
					if(vs.getType() instanceof RecordType){
						countI++;
					}
				}
				// The actions always appear in the order Boolean, Char, Integer, Opaque, Real,
				// String, Array, Record, because that is the order the kinds are checked.
				if(countI < countT){
					actions.add(action("Create Record Specification", "createConstantRecord"));
				}
				// Both returns give back the same list, which may be empty when every slot of
				// every kind is already filled.
				return actions;
			}
			return actions;
		}
		return Collections.<IAction> emptyList();
	}
	
	/**
	 * create constants referencing Boolean datatype
	 */
	
	public void createBooleanConstant(ValueSpecification currentSpecification) throws OperationCanceledException {
		// The new literal is only created in memory here; it joins the model only when it is
		// appended to the container at the end.
		BooleanLiteral newBooleanLiteral = ConstantsFactory.eINSTANCE.createBooleanLiteral();
		// Starting at false gives the check box below a defined unchecked state, since its initial
		// value is read from the literal.
		newBooleanLiteral.setValue(false);
		// The short-name field is given the identifiables gathered from the container, and is
		// pre-filled with the factory object's short name.
		TextField fShortName = UiUtil.createShortNameTextField(newBooleanLiteral.getShortName(), IdentifiableUtil30.getIdentifiables(currentSpecification));
		List<BooleanType> candidateTypes = new ArrayList<BooleanType>();
		// For an array the single candidate is the element type, and the cast relies on getActions
		// having offered this action only for a boolean element type.
		if (currentSpecification instanceof ArraySpecification) {
			ArraySpecification arraySpec = (ArraySpecification) currentSpecification;
			ArrayType arrtype = (ArrayType) arraySpec.getType();
			Datatype type=arrtype.getElement().getType();
			candidateTypes.add((BooleanType) type);
		}
		// For a record every BooleanType element contributes its type, so a type used by two
		// elements appears twice in the choice list.
		if (currentSpecification instanceof RecordSpecification) {
			RecordSpecification recordSpec = (RecordSpecification) currentSpecification;
			RecordType recordType = (RecordType) recordSpec.getType();
			for(RecordElement re:recordType.getElements()){
				if(re.getType() instanceof BooleanType){
					candidateTypes.add((BooleanType) re.getType());
				}
			}
		}
		ChoiceField<BooleanType> fType = UiUtil.createChoiceField("type",null, candidateTypes);
		// Only arrays get a preselected type, since they have exactly one candidate; for a record
		// the choice starts empty and the user picks one.
		if (currentSpecification instanceof ArraySpecification) {
			ArraySpecification specification = (ArraySpecification) currentSpecification;
			fType.setValue(candidateTypes.get(0));
		}
		CheckBoxField fValue = new CheckBoxField("value",newBooleanLiteral.getValue().booleanValue());
		
		// The values are read from the fields only after the dialog returns, so the literal keeps
		// its defaults until then.
		openDialog(CREATE_DLG, "Create Boolean Constant", new IField[]{fShortName, fType, fValue});

		// The short name is set before computeIdentifiers so the identifiers are derived from the
		// name the user entered.
		newBooleanLiteral.setShortName(fShortName.getValue());
		newBooleanLiteral.setValue(fValue.getValue());
		newBooleanLiteral.setType(fType.getValue());

		IdentifiableUtil30.computeIdentifiers(newBooleanLiteral);
		
		// Appending to the container's elements is what getActions counts, so after this the same
		// action may disappear once the limit or slot count is reached.
		if (currentSpecification instanceof ArraySpecification) {
			((ArraySpecification) currentSpecification).getElements().add(newBooleanLiteral);
		}
		
		if (currentSpecification instanceof RecordSpecification) {
			((RecordSpecification) currentSpecification).getElements().add(newBooleanLiteral);
		}
		
		
		// Reveals the new literal in the view after it has been attached to the model.
		showObjectsInView(Collections.singleton(newBooleanLiteral));
	}
	
	/**
	 * Follows the same steps as createBooleanConstant, with a text value instead of a check box.
	 */
	public void createCharConstant(ValueSpecification currentSpecification) throws OperationCanceledException {
		CharLiteral newCharLiteral = ConstantsFactory.eINSTANCE.createCharLiteral();
		TextField fShortName = UiUtil.createShortNameTextField(newCharLiteral.getShortName(), IdentifiableUtil30.getIdentifiables(currentSpecification));
		List<CharType> candidateTypes = new ArrayList<CharType>();
		if (currentSpecification instanceof ArraySpecification) {
			ArraySpecification arraySpec = (ArraySpecification) currentSpecification;
			ArrayType arrtype = (ArrayType) arraySpec.getType();
			Datatype type=arrtype.getElement().getType();
			candidateTypes.add((CharType) type);
		}
		if (currentSpecification instanceof RecordSpecification) {
			RecordSpecification recordSpec = (RecordSpecification) currentSpecification;
			RecordType recordType = (RecordType) recordSpec.getType();
			for(RecordElement re:recordType.getElements()){
				if(re.getType() instanceof CharType){
					candidateTypes.add((CharType) re.getType());
				}
			}
		}
		ChoiceField<CharType> fType = UiUtil.createChoiceField("type",null, candidateTypes);
		if (currentSpecification instanceof ArraySpecification) {
			ArraySpecification specification = (ArraySpecification) currentSpecification;
			fType.setValue(candidateTypes.get(0));
		}
		// The value field starts empty and is optional, so a char literal can be created with an
		// empty value.
		TextField fValue = new TextField("value","");
        fValue.setOptional(true);
		
		openDialog(CREATE_DLG, "Create Char Constant", new IField[]{fShortName, fType, fValue});

		newCharLiteral.setShortName(fShortName.getValue());
		// The text is stored as typed; getText later shows only its first line.
		newCharLiteral.setValue(fValue.getValue());
		newCharLiteral.setType(fType.getValue());

		IdentifiableUtil30.computeIdentifiers(newCharLiteral);
		
		if (currentSpecification instanceof ArraySpecification) {
			((ArraySpecification) currentSpecification).getElements().add(newCharLiteral);
		}
		
		if (currentSpecification instanceof RecordSpecification) {
			((RecordSpecification) currentSpecification).getElements().add(newCharLiteral);
		}
		
		
		showObjectsInView(Collections.singleton(newCharLiteral));
	}
	
	/**
	 * Follows the same steps as createBooleanConstant, with a validated integer text field.
	 */
	public void createIntegerConstant(ValueSpecification currentSpecification) throws OperationCanceledException {
		IntegerLiteral newIntegerLiteral = ConstantsFactory.eINSTANCE.createIntegerLiteral();
		TextField fShortName = UiUtil.createShortNameTextField(newIntegerLiteral.getShortName(), IdentifiableUtil30.getIdentifiables(currentSpecification));
		List<IntegerType> candidateTypes = new ArrayList<IntegerType>();
		if (currentSpecification instanceof ArraySpecification) {
			ArraySpecification arraySpec = (ArraySpecification) currentSpecification;
			ArrayType arrtype = (ArrayType) arraySpec.getType();
			Datatype type=arrtype.getElement().getType();
			candidateTypes.add((IntegerType) type);
		}
		if (currentSpecification instanceof RecordSpecification) {
			RecordSpecification recordSpec = (RecordSpecification) currentSpecification;
			RecordType recordType = (RecordType) recordSpec.getType();
			for(RecordElement re:recordType.getElements()){
				if(re.getType() instanceof IntegerType){
					candidateTypes.add((IntegerType) re.getType());
				}
			}
		}
		ChoiceField<IntegerType> fType = UiUtil.createChoiceField("type",null, candidateTypes);
		if (currentSpecification instanceof ArraySpecification) {
			ArraySpecification specification = (ArraySpecification) currentSpecification;
			fType.setValue(candidateTypes.get(0));
		}
		// The value field starts empty and is optional, like the char and string value fields.
		TextField fValue = new TextField("value","");
        fValue.setOptional(true);
        // in order to make sure that the new int value belongs to integer type
        fValue.setValidator(ValueSpecification_ExtendedApi.createIntegerLiteralValueValidator(fType.getValue()));
		
		openDialog(CREATE_DLG, "Create Integer Constant", new IField[]{fShortName, fType, fValue});

		newIntegerLiteral.setShortName(fShortName.getValue());
		// The entered number goes through intValue() before BigInteger.valueOf, so the stored
		// value is within int range; an entry of 300 is stored as 300.
		newIntegerLiteral.setValue(BigInteger.valueOf(fValue.getIntegerValue().intValue()));
		newIntegerLiteral.setType(fType.getValue());

		IdentifiableUtil30.computeIdentifiers(newIntegerLiteral);
		
		if (currentSpecification instanceof ArraySpecification) {
			((ArraySpecification) currentSpecification).getElements().add(newIntegerLiteral);
		}
		
		if (currentSpecification instanceof RecordSpecification) {
			((RecordSpecification) currentSpecification).getElements().add(newIntegerLiteral);
		}
		
		
		showObjectsInView(Collections.singleton(newIntegerLiteral));

	}
	
	/**
	 * Follows the same steps as createBooleanConstant; the opaque value is typed as a number but
	 * stored as text.
	 */
	public void createOpaqueConstant(ValueSpecification currentSpecification) throws OperationCanceledException {
		OpaqueLiteral newOpaqueLiteral = ConstantsFactory.eINSTANCE.createOpaqueLiteral();
		TextField fShortName = UiUtil.createShortNameTextField(newOpaqueLiteral.getShortName(), IdentifiableUtil30.getIdentifiables(currentSpecification));
		List<OpaqueType> candidateTypes = new ArrayList<OpaqueType>();
		if (currentSpecification instanceof ArraySpecification) {
			ArraySpecification arraySpec = (ArraySpecification) currentSpecification;
			ArrayType arrtype = (ArrayType) arraySpec.getType();
			Datatype type=arrtype.getElement().getType();
			candidateTypes.add((OpaqueType) type);
		}
		if (currentSpecification instanceof RecordSpecification) {
			RecordSpecification recordSpec = (RecordSpecification) currentSpecification;
			RecordType recordType = (RecordType) recordSpec.getType();
			for(RecordElement re:recordType.getElements()){
				if(re.getType() instanceof OpaqueType){
					candidateTypes.add((OpaqueType) re.getType());
				}
			}
		}
		ChoiceField<OpaqueType> fType = UiUtil.createChoiceField("type",null, candidateTypes);
		if (currentSpecification instanceof ArraySpecification) {
			ArraySpecification specification = (ArraySpecification) currentSpecification;
			fType.setValue(candidateTypes.get(0));
		}
		TextField fValue = new TextField("value","");
        fValue.setOptional(true);
		
		openDialog(CREATE_DLG, "Create Opaque Constant", new IField[]{fShortName, fType, fValue});

		newOpaqueLiteral.setShortName(fShortName.getValue());
		// The value is read as an integer and stored as its decimal text, so an entry of 42 is
		// stored as "42".
		newOpaqueLiteral.setValue(fValue.getIntegerValue().toString());
		newOpaqueLiteral.setType(fType.getValue());

		IdentifiableUtil30.computeIdentifiers(newOpaqueLiteral);

		if (currentSpecification instanceof ArraySpecification) {
			((ArraySpecification) currentSpecification).getElements().add(newOpaqueLiteral);
		}
		
		if (currentSpecification instanceof RecordSpecification) {
			((RecordSpecification) currentSpecification).getElements().add(newOpaqueLiteral);
		}
		
		
		showObjectsInView(Collections.singleton(newOpaqueLiteral));

	}
	
	/**
	 * Follows the same steps as createBooleanConstant, with a numeric text field for the value.
	 */
	public void createRealConstant(ValueSpecification currentSpecification) throws OperationCanceledException {
		RealLiteral newRealLiteral = ConstantsFactory.eINSTANCE.createRealLiteral();
		TextField fShortName = UiUtil.createShortNameTextField(newRealLiteral.getShortName(), IdentifiableUtil30.getIdentifiables(currentSpecification));
		List<RealType> candidateTypes = new ArrayList<RealType>();
		if (currentSpecification instanceof ArraySpecification) {
			ArraySpecification arraySpec = (ArraySpecification) currentSpecification;
			ArrayType arrtype = (ArrayType) arraySpec.getType();
			Datatype type=arrtype.getElement().getType();
			candidateTypes.add((RealType) type);
		}
		if (currentSpecification instanceof RecordSpecification) {
			RecordSpecification recordSpec = (RecordSpecification) currentSpecification;
			RecordType recordType = (RecordType) recordSpec.getType();
			for(RecordElement re:recordType.getElements()){
				if(re.getType() instanceof RealType){
					candidateTypes.add((RealType) re.getType());
				}
			}
		}
		ChoiceField<RealType> fType = UiUtil.createChoiceField("type",null, candidateTypes);
		if (currentSpecification instanceof ArraySpecification) {
			ArraySpecification specification = (ArraySpecification) currentSpecification;
			fType.setValue(candidateTypes.get(0));
		}
		TextField fValue = new TextField("value","");
        fValue.setOptional(true);
		
		openDialog(CREATE_DLG, "Create Real Constant", new IField[]{fShortName, fType, fValue});

		newRealLiteral.setShortName(fShortName.getValue());
		// The entered number is read as a double and stored wrapped in a Double, so an entry of
		// 2.5 is stored as 2.5.
		newRealLiteral.setValue(new Double(fValue.getDoubleValue().doubleValue()));
		newRealLiteral.setType(fType.getValue());

		IdentifiableUtil30.computeIdentifiers(newRealLiteral);
		
		if (currentSpecification instanceof ArraySpecification) {
			((ArraySpecification) currentSpecification).getElements().add(newRealLiteral);
		}
		
		if (currentSpecification instanceof RecordSpecification) {
			((RecordSpecification) currentSpecification).getElements().add(newRealLiteral);
		}
		
		
		showObjectsInView(Collections.singleton(newRealLiteral));
	}
	
	/**
	 * Follows the same steps as createBooleanConstant, storing the value as free text.
	 */
	public void createStringConstant(ValueSpecification currentSpecification) throws OperationCanceledException {
		StringLiteral newStringLiteral = ConstantsFactory.eINSTANCE.createStringLiteral();
		TextField fShortName = UiUtil.createShortNameTextField(newStringLiteral.getShortName(), IdentifiableUtil30.getIdentifiables(currentSpecification));
		List<StringType> candidateTypes = new ArrayList<StringType>();
		if (currentSpecification instanceof ArraySpecification) {
			ArraySpecification arraySpec = (ArraySpecification) currentSpecification;
			ArrayType arrtype = (ArrayType) arraySpec.getType();
			Datatype type=arrtype.getElement().getType();
			candidateTypes.add((StringType) type);
		}
		if (currentSpecification instanceof RecordSpecification) {
			RecordSpecification recordSpec = (RecordSpecification) currentSpecification;
			RecordType recordType = (RecordType) recordSpec.getType();
			for(RecordElement re:recordType.getElements()){
				if(re.getType() instanceof StringType){
					candidateTypes.add((StringType) re.getType());
				}
			}
		}
		ChoiceField<StringType> fType = UiUtil.createChoiceField("type",null, candidateTypes);
		if (currentSpecification instanceof ArraySpecification) {
			ArraySpecification specification = (ArraySpecification) currentSpecification;
			fType.setValue(candidateTypes.get(0));
		}
		TextField fValue = new TextField("value","");
        fValue.setOptional(true);
		
		openDialog(CREATE_DLG, "Create String Constant", new IField[]{fShortName, fType, fValue});

		newStringLiteral.setShortName(fShortName.getValue());
		// The string is stored exactly as entered; getText shows only the part before the first
		// newline.
		newStringLiteral.setValue(fValue.getValue());
		newStringLiteral.setType(fType.getValue());

		IdentifiableUtil30.computeIdentifiers(newStringLiteral);
		
		if (currentSpecification instanceof ArraySpecification) {
			((ArraySpecification) currentSpecification).getElements().add(newStringLiteral);
		}
		
		if (currentSpecification instanceof RecordSpecification) {
			((RecordSpecification) currentSpecification).getElements().add(newStringLiteral);
		}
		
		
		showObjectsInView(Collections.singleton(newStringLiteral));

	}
	
	
	/**
	 * create constant referencing ArrayType/RecrdType datatype
	 */
	public void createConstantArray(ValueSpecification currentSpecification) throws OperationCanceledException {
		ArraySpecification newArraySpecification = ConstantsFactory.eINSTANCE.createArraySpecification();
		
		TextField fShortName = UiUtil.createShortNameTextField(newArraySpecification.getShortName(), IdentifiableUtil30.getIdentifiables(currentSpecification));
		List<ArrayType> candidateTypes = new ArrayList<ArrayType>();
		if (currentSpecification instanceof ArraySpecification) {
			ArraySpecification arraySpec = (ArraySpecification) currentSpecification;
			ArrayType arrtype = (ArrayType) arraySpec.getType();
			Datatype type=arrtype.getElement().getType();
			// For an array the only candidate is the outer array's element type, which here is
			// itself an ArrayType.
			candidateTypes.add((ArrayType) type);
		}
		if (currentSpecification instanceof RecordSpecification) {
			RecordSpecification recordSpec = (RecordSpecification) currentSpecification;
			RecordType recordType = (RecordType) recordSpec.getType();
			for(RecordElement re:recordType.getElements()){
				if(re.getType() instanceof ArrayType){
					candidateTypes.add((ArrayType) re.getType());
				}
			}
		}
		ChoiceField<ArrayType> fType = UiUtil.createChoiceField("type",null, candidateTypes);
		if (currentSpecification instanceof ArraySpecification) {
			ArraySpecification specification = (ArraySpecification) currentSpecification;
			// The preselection uses index 0, which exists for an array because exactly one
			// candidate was added above.
			fType.setValue(candidateTypes.get(0));
		}		
		openDialog(CREATE_DLG, "Create Array Specification", new IField[]{fShortName, fType});

		newArraySpecification.setShortName(fShortName.getValue());
		// The type must be set here, because getActions on the new array reads its type and
		// maximum element count.
		newArraySpecification.setType(fType.getValue());

		IdentifiableUtil30.computeIdentifiers(newArraySpecification);
		
		if (currentSpecification instanceof ArraySpecification) {
			((ArraySpecification) currentSpecification).getElements().add(newArraySpecification);
		}
		
		if (currentSpecification instanceof RecordSpecification) {
			((RecordSpecification) currentSpecification).getElements().add(newArraySpecification);
		}
		
		showObjectsInView(Collections.singleton(newArraySpecification));

	}
	
	/**
	 * Works like createConstantArray, with an extra check box that controls whether the new record
	 * is filled in at once.
	 */
	public void createConstantRecord(ValueSpecification currentSpecification) throws OperationCanceledException {
		RecordSpecification newRecordSpecification = ConstantsFactory.eINSTANCE.createRecordSpecification();
		
		TextField fShortName = UiUtil.createShortNameTextField(newRecordSpecification.getShortName(), IdentifiableUtil30.getIdentifiables(currentSpecification));
		List<RecordType> candidateTypes = new ArrayList<RecordType>();
		if (currentSpecification instanceof ArraySpecification) {
			ArraySpecification arraySpec = (ArraySpecification) currentSpecification;
			ArrayType arrtype = (ArrayType) arraySpec.getType();
			Datatype type=arrtype.getElement().getType();
			candidateTypes.add((RecordType) type);
		}
		if (currentSpecification instanceof RecordSpecification) {
			RecordSpecification recordSpec = (RecordSpecification) currentSpecification;
			RecordType recordType = (RecordType) recordSpec.getType();
			for(RecordElement re:recordType.getElements()){
				if(re.getType() instanceof RecordType){
					candidateTypes.add((RecordType) re.getType());
				}
			}
		}
		ChoiceField<RecordType> fType = UiUtil.createChoiceField("type",null, candidateTypes);
		if (currentSpecification instanceof ArraySpecification) {
			ArraySpecification specification = (ArraySpecification) currentSpecification;
			fType.setValue(candidateTypes.get(0));
		}		
		// The instantiate check box starts checked, so by default the new record is filled in
		// right after it is created.
		CheckBoxField fInstantiate = new CheckBoxField("instantiate",true);
		openDialog(CREATE_DLG, "Create Record Specification", new IField[]{fShortName, fType, fInstantiate});

		newRecordSpecification.setShortName(fShortName.getValue());
		// The type is set here, before instantiateRecordSpecification runs and before getActions
		// reads it to count slots.
		newRecordSpecification.setType(fType.getValue());

		IdentifiableUtil30.computeIdentifiers(newRecordSpecification);
		// The record is attached to its container before instantiation, so instantiation works on
		// a specification that is already part of the model.
		if (currentSpecification instanceof ArraySpecification) {
			((ArraySpecification) currentSpecification).getElements().add(newRecordSpecification);
		}
		
		if (currentSpecification instanceof RecordSpecification) {
			((RecordSpecification) currentSpecification).getElements().add(newRecordSpecification);
		}

		
		// Instantiation is optional; when unchecked the record starts with no elements and the
		// user adds them one kind at a time through getActions.
		boolean instantiate = fInstantiate.getValue();
		if(instantiate){
			Methods.instantiateRecordSpecification(newRecordSpecification);
		}
		// Reveals the new record specification, together with any contents the instantiation step
		// has added.
		showObjectsInView(Collections.singleton(newRecordSpecification));
	}
	
	
}
