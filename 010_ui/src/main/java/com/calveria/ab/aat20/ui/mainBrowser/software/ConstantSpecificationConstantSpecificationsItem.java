/*
 * Tree item for a ConstantSpecification that holds at most one value: that value is its only
 * child, and the create actions are offered only while it is empty. Each create method builds the
 * literal or specification and opens a dialog. The dialog has a short-name field, a type choice
 * drawn, sorted, from every identifiable of the matching data type under the package's AUTOSAR
 * root, and a value field where the kind has one. The method then copies the fields onto the new
 * object, calls IdentifiableUtil20.computeIdentifiers and finally sets it as the specification's
 * value.
 */
package com.calveria.ab.aat20.ui.mainBrowser.software;

import autosar20.swcomponent.datatype.constants.ArraySpecification;
import autosar20.swcomponent.datatype.constants.BooleanLiteral;
import autosar20.swcomponent.datatype.constants.CharLiteral;
import autosar20.swcomponent.datatype.constants.ConstantSpecification;
import autosar20.swcomponent.datatype.constants.ConstantsFactory;
import autosar20.swcomponent.datatype.constants.IntegerLiteral;
import autosar20.swcomponent.datatype.constants.OpaqueLiteral;
import autosar20.swcomponent.datatype.constants.RealLiteral;
import autosar20.swcomponent.datatype.constants.RecordSpecification;
import autosar20.swcomponent.datatype.constants.StringLiteral;
import autosar20.swcomponent.datatype.constants.ValueSpecification;
import autosar20.swcomponent.datatype.datatypes.ArrayType;
import autosar20.swcomponent.datatype.datatypes.BooleanType;
import autosar20.swcomponent.datatype.datatypes.CharType;
import autosar20.swcomponent.datatype.datatypes.IntegerType;
import autosar20.swcomponent.datatype.datatypes.OpaqueType;
import autosar20.swcomponent.datatype.datatypes.RealType;
import autosar20.swcomponent.datatype.datatypes.RecordType;
import autosar20.swcomponent.datatype.datatypes.StringType;

import com.calveria.ab.aat20.ui.mainBrowser.Methods;
import com.calveria.ab.common20.ui.treeitems.AbstractItem;
import com.calveria.ab.common20.ui.treeitems.UiUtil;
import com.calveria.ab.common20.utils.ARPackageUtil;
import com.calveria.ab.common20.utils.IdentifiableUtil20;
import com.calveria.eclipse.dialogs.CheckBoxField;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

public class ConstantSpecificationConstantSpecificationsItem extends AbstractItem {

	@Override
	public String getText(Object object) {
		return ((ConstantSpecification)object).getShortName();
	}

	@Override
	public Collection<?> getChildren(Object constantSpecificationObject) {
		// Returns an empty list, not null, when no value is set, and a one-element list otherwise.
		ConstantSpecification constantSpecification = (ConstantSpecification)constantSpecificationObject;
		List<ValueSpecification> result = new ArrayList<ValueSpecification>();
		if (constantSpecification.getValue()!=null){
			result.add(constantSpecification.getValue());
		}
		return result;
	}

	@Override
	public List<IAction> getActions(Object constantSpecificationObject) {
		ConstantSpecification currentSpecification = (ConstantSpecification)constantSpecificationObject;
		// Once a value exists the menu is empty, which is how the one-value rule is kept; the
		// create methods themselves do not check for an existing value.
		if (currentSpecification.getValue()!=null) {
			return Collections.emptyList();
		}
		// Eight actions, one per value kind; each string matches the name of a create method
		// below, for example "createConstantArray" for the array action.
		return Arrays.asList(			
				action("Create Boolean Constant","createBooleanConstant"),
				action("Create Char Constant","createCharConstant"),
				action("Create Integer Constant","createIntegerConstant"),
				action("Create Opaque Constant","createOpaqueConstant"),
				action("Create Real Constant","createRealConstant"),
				action("Create String Constant","createStringConstant"),
				action("Create Array Specification","createConstantArray"),
				action("Create Record Specification","createConstantRecord")
		);
	}
	
	public void createBooleanConstant(ConstantSpecification currentSpecification) throws OperationCanceledException {
		BooleanLiteral newBooleanLiteral=ConstantsFactory.eINSTANCE.createBooleanLiteral();
		// The value is set to false before the checkbox is built, so the checkbox starts unchecked
		// from the literal's own value.
		newBooleanLiteral.setValue(false);
		// The short-name field is seeded with the literal's current short name and given the
		// identifiables of the specification.
		TextField fShortName =UiUtil.createShortNameTextField(newBooleanLiteral.getShortName(),IdentifiableUtil20.getIdentifiables(currentSpecification));
		ChoiceField<BooleanType> fType = UiUtil.createChoiceField("type",null,ARPackageUtil.getAllIdentifiablesSorted(currentSpecification.getARPackage().getAUTOSAR(), BooleanType.class));
		CheckBoxField fValue = new CheckBoxField("value",newBooleanLiteral.getValue());
		openDialog(CREATE_DLG, "Create Boolean Constant", fShortName,fType,fValue);
		// Field values are read only after the dialog returns, and nothing is attached to the
		// specification until the last line, so an exception from the dialog leaves the
		// specification without a value.
		newBooleanLiteral.setShortName(fShortName.getValue());
		newBooleanLiteral.setValue(fValue.getValue());
		newBooleanLiteral.setType(fType.getValue());
		// Identifiers are computed after the short name is copied in and before the literal is
		// attached to the specification; every create method in this class keeps that order.
		IdentifiableUtil20.computeIdentifiers(newBooleanLiteral);
		currentSpecification.setValue(newBooleanLiteral);
	}

	public void createCharConstant(ConstantSpecification currentSpecification) throws OperationCanceledException {
		CharLiteral newCharLiteral=ConstantsFactory.eINSTANCE.createCharLiteral();
		TextField fShortName =UiUtil.createShortNameTextField(newCharLiteral.getShortName(),IdentifiableUtil20.getIdentifiables(currentSpecification));
		ChoiceField<CharType> fType = UiUtil.createChoiceField("type",null,ARPackageUtil.getAllIdentifiablesSorted(currentSpecification.getARPackage().getAUTOSAR(), CharType.class));
		TextField fValue = new TextField("value","");
		// Optional, so an empty value is accepted; the char literal then stores whatever getValue
		// returns for empty text.
		fValue.setOptional(true);
		openDialog(CREATE_DLG, "Create Char Constant", fShortName,fType,fValue);
		newCharLiteral.setShortName(fShortName.getValue());
		newCharLiteral.setValue(fValue.getValue());
		newCharLiteral.setType(fType.getValue());
		IdentifiableUtil20.computeIdentifiers(newCharLiteral);
		currentSpecification.setValue(newCharLiteral);
	}

	public void createIntegerConstant(ConstantSpecification currentSpecification) throws OperationCanceledException {
		IntegerLiteral newIntegerLiteral=ConstantsFactory.eINSTANCE.createIntegerLiteral();
		TextField fShortName =UiUtil.createShortNameTextField(newIntegerLiteral.getShortName(),IdentifiableUtil20.getIdentifiables(currentSpecification));
		// The type choice lists every IntegerType identifiable under the AUTOSAR root, so any
		// integer type in the model can be chosen, not only one from this package.
		ChoiceField<IntegerType> fType = UiUtil.createChoiceField("type",null,ARPackageUtil.getAllIdentifiablesSorted(currentSpecification.getARPackage().getAUTOSAR(), IntegerType.class));
		// The entered text is read back through getBigIntegerValue.
		TextField fValue = new TextField("value","");
		fValue.setOptional(true);
		openDialog(CREATE_DLG, "Create Integer Constant", fShortName,fType,fValue);
		newIntegerLiteral.setShortName(fShortName.getValue());
		newIntegerLiteral.setValue(fValue.getBigIntegerValue());
		newIntegerLiteral.setType(fType.getValue());
		IdentifiableUtil20.computeIdentifiers(newIntegerLiteral);
		currentSpecification.setValue(newIntegerLiteral);
	}

	public void createOpaqueConstant(ConstantSpecification currentSpecification) throws OperationCanceledException {
		OpaqueLiteral newOpaqueLiteral=ConstantsFactory.eINSTANCE.createOpaqueLiteral();
		TextField fShortName =UiUtil.createShortNameTextField(newOpaqueLiteral.getShortName(),IdentifiableUtil20.getIdentifiables(currentSpecification));
		ChoiceField<OpaqueType> fType = UiUtil.createChoiceField("type",null,ARPackageUtil.getAllIdentifiablesSorted(currentSpecification.getARPackage().getAUTOSAR(), OpaqueType.class));
		// The label asks for a decimal number, and the text is then read through getIntegerValue.
		TextField fValue = new TextField("value (decimal)","");
		fValue.setOptional(true);
		openDialog(CREATE_DLG, "Create Opaque Constant", fShortName,fType,fValue);
		newOpaqueLiteral.setShortName(fShortName.getValue());
		// The value is set only when the entered text yields a number, so an empty optional field
		// leaves the opaque literal without a value; a number is stored in its toString form.
		if (fValue.getIntegerValue() != null)
			newOpaqueLiteral.setValue(fValue.getIntegerValue().toString());
		newOpaqueLiteral.setType(fType.getValue());
		IdentifiableUtil20.computeIdentifiers(newOpaqueLiteral);
		currentSpecification.setValue(newOpaqueLiteral);
	}

	public void createRealConstant(ConstantSpecification currentSpecification) throws OperationCanceledException {
		RealLiteral newRealLiteral=ConstantsFactory.eINSTANCE.createRealLiteral();
		TextField fShortName =UiUtil.createShortNameTextField(newRealLiteral.getShortName(),IdentifiableUtil20.getIdentifiables(currentSpecification));
		ChoiceField<RealType> fType = UiUtil.createChoiceField("type",null,ARPackageUtil.getAllIdentifiablesSorted(currentSpecification.getARPackage().getAUTOSAR(), RealType.class));
		TextField fValue = new TextField("value","");
		fValue.setOptional(true);
		openDialog(CREATE_DLG, "Create Real Constant", fShortName,fType,fValue);
		newRealLiteral.setShortName(fShortName.getValue());
		// The double read from the field is boxed into a Double before it becomes the real
		// literal's value.
		newRealLiteral.setValue(new Double(fValue.getDoubleValue()));
		newRealLiteral.setType(fType.getValue());
		IdentifiableUtil20.computeIdentifiers(newRealLiteral);
		currentSpecification.setValue(newRealLiteral);
	}

	public void createStringConstant(ConstantSpecification currentSpecification) throws OperationCanceledException {
		StringLiteral newStringLiteral=ConstantsFactory.eINSTANCE.createStringLiteral();
		TextField fShortName =UiUtil.createShortNameTextField(newStringLiteral.getShortName(),IdentifiableUtil20.getIdentifiables(currentSpecification));
		ChoiceField<StringType> fType = UiUtil.createChoiceField("type",null,ARPackageUtil.getAllIdentifiablesSorted(currentSpecification.getARPackage().getAUTOSAR(), StringType.class));
		TextField fValue = new TextField("value","");
		fValue.setOptional(true);
		openDialog(CREATE_DLG, "Create String Constant", fShortName,fType,fValue);
		newStringLiteral.setShortName(fShortName.getValue());
		// The string is stored as getValue returns it, with no trimming or parsing here.
		newStringLiteral.setValue(fValue.getValue());
		newStringLiteral.setType(fType.getValue());
		IdentifiableUtil20.computeIdentifiers(newStringLiteral);
		currentSpecification.setValue(newStringLiteral);
	}

	public void createConstantArray(ConstantSpecification currentSpecification) throws OperationCanceledException {
		ArraySpecification newArraySpecification=ConstantsFactory.eINSTANCE.createArraySpecification();
		TextField fShortName =UiUtil.createShortNameTextField(newArraySpecification.getShortName(),IdentifiableUtil20.getIdentifiables(currentSpecification));
		ChoiceField<ArrayType> fType = UiUtil.createChoiceField("type",null,ARPackageUtil.getAllIdentifiablesSorted(currentSpecification.getARPackage().getAUTOSAR(), ArrayType.class));
		// Arrays get only a short name and a type; unlike records, no value field and no
		// instantiation step are offered.
		openDialog(CREATE_DLG, "Create Array Specification", fShortName,fType);
		newArraySpecification.setShortName(fShortName.getValue());
		newArraySpecification.setType(fType.getValue());
		IdentifiableUtil20.computeIdentifiers(newArraySpecification);
		currentSpecification.setValue(newArraySpecification);
	}

	public void createConstantRecord(ConstantSpecification currentSpecification) throws OperationCanceledException {
		RecordSpecification newRecordSpecification=ConstantsFactory.eINSTANCE.createRecordSpecification();
		TextField fShortName =UiUtil.createShortNameTextField(newRecordSpecification.getShortName(),IdentifiableUtil20.getIdentifiables(currentSpecification));
		ChoiceField<RecordType> fType = UiUtil.createChoiceField("type",null,ARPackageUtil.getAllIdentifiablesSorted(currentSpecification.getARPackage().getAUTOSAR(), RecordType.class));
		// Instantiation starts checked, so a record is instantiated unless the user unticks the
		// box.
		CheckBoxField fInstantiate = new CheckBoxField("instantiate",true);
		openDialog(CREATE_DLG, "Create Record Specification", fShortName,fType,fInstantiate);
		newRecordSpecification.setShortName(fShortName.getValue());
		newRecordSpecification.setType(fType.getValue());
		IdentifiableUtil20.computeIdentifiers(newRecordSpecification);
		currentSpecification.setValue(newRecordSpecification);
		// instantiateRecordSpecification runs last, after the type is set and the record is
		// attached to the specification, so it works on a record that is already in the model.
		if (fInstantiate.getValue()) {
			Methods.instantiateRecordSpecification(newRecordSpecification);
		}
	}

}
