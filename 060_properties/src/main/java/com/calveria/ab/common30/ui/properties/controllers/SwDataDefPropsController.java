/*
 * Backs a properties view for one SwDataDefProps with three kinds of operations. Three enum
 * properties get getter and setter pairs, each offering the enum's full value list as its range.
 * Each referenced element gets a name lookup and a pick action: the action gathers every element
 * of that class found through ARPackageUtil from the same object, drops the one already
 * referenced, and lets the user choose through the inherited dialogUtil. Six actions build a typed
 * literal and store it as the invalid value. Each follows one order: confirm and destroy any
 * existing invalid value, build the dialog fields, open the inherited create dialog, copy the
 * field values into the literal, compute its identifiers, set its type, then attach it.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.commonstructure.auxillaryobjects.SwAddrMethod;
import autosar3x.commonstructure.auxillaryobjects.SwCodeSyntax;
import autosar3x.commonstructure.auxillaryobjects.SwRecordLayout;
import autosar3x.commonstructure.basetypes.SwBaseType;
import autosar3x.commonstructure.datadefproperties.SwCalibrationAccessEnum;
import autosar3x.commonstructure.datadefproperties.SwDataDefProps;
import autosar3x.commonstructure.datadefproperties.SwImplPolicyEnum;
import autosar3x.commonstructure.datadefproperties.SwVariableAccessImplPolicyEnum;
import autosar3x.commonstructure.globalconstraints.DataConstr;
import autosar3x.swcomponent.datatype.computationmethod.CompuMethod;
import autosar3x.swcomponent.datatype.constants.BooleanLiteral;
import autosar3x.swcomponent.datatype.constants.CharLiteral;
import autosar3x.swcomponent.datatype.constants.ConstantsFactory;
import autosar3x.swcomponent.datatype.constants.IntegerLiteral;
import autosar3x.swcomponent.datatype.constants.OpaqueLiteral;
import autosar3x.swcomponent.datatype.constants.PrimitiveSpecification;
import autosar3x.swcomponent.datatype.constants.RealLiteral;
import autosar3x.swcomponent.datatype.constants.StringLiteral;
import autosar3x.swcomponent.datatype.datatypes.BooleanType;
import autosar3x.swcomponent.datatype.datatypes.CharType;
import autosar3x.swcomponent.datatype.datatypes.IntegerType;
import autosar3x.swcomponent.datatype.datatypes.OpaqueType;
import autosar3x.swcomponent.datatype.datatypes.RealType;
import autosar3x.swcomponent.datatype.datatypes.StringType;
import autosar3x.swcomponent.datatype.units.Unit;

import com.calveria.ab.common30.ui.properties.DialogUtils;
import com.calveria.ab.common30.ui.properties.Methods;
import com.calveria.ab.common30.ui.treeitems.Ops;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.CheckBoxField;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;

/**
 * 
 * PROPERTIES Controller for {@link SwDataDefProps} class.
 *
 */
public class SwDataDefPropsController extends ARObjectController{

	/**
	 * Reads and writes pass straight through to the model object, with no checks on the value.
	 */
	public SwCalibrationAccessEnum getCalibrationAccess(SwDataDefProps currentSwDataDefProps) {
		return currentSwDataDefProps.getSwCalibrationAccess();
	}
	
	public void setCalibrationAccess(SwDataDefProps currentSwDataDefProps, SwCalibrationAccessEnum currentSwCalibrationAccessEnum) {
		currentSwDataDefProps.setSwCalibrationAccess(currentSwCalibrationAccessEnum);
	}
	
	/**
	 * The range is the enum's complete VALUES list and is the same for every object, so the
	 * argument plays no part in the result.
	 */
	public List<SwCalibrationAccessEnum> getCalibrationAccessRange(SwDataDefProps currentSwDataDefProps) {
		return SwCalibrationAccessEnum.VALUES;
	}
	
	public SwImplPolicyEnum getImplementationPolicy(SwDataDefProps currentSwDataDefProps) {
		return currentSwDataDefProps.getSwImplPolicy();
	}
	
	public void setImplementationPolicy(SwDataDefProps currentSwDataDefProps, SwImplPolicyEnum currentSwImplPolicyEnum) {
		currentSwDataDefProps.setSwImplPolicy(currentSwImplPolicyEnum);
	}
	
	public List<SwImplPolicyEnum> getImplementationPolicyRange(SwDataDefProps currentSwDataDefProps) {
		return SwImplPolicyEnum.VALUES;
	}
	
	public SwVariableAccessImplPolicyEnum getVariableAccessImplementationPolicy(SwDataDefProps currentSwDataDefProps) {
		return currentSwDataDefProps.getSwVariableAccessImplPolicy();
	}
	
	public void setVariableAccessImplementationPolicy(SwDataDefProps currentSwDataDefProps, SwVariableAccessImplPolicyEnum currentSwVariableAccessImplPolicyEnum) {
		currentSwDataDefProps.setSwVariableAccessImplPolicy(currentSwVariableAccessImplPolicyEnum);
	}
	
	public List<SwVariableAccessImplPolicyEnum> getVariableAccessImplementationPolicyRange(SwDataDefProps currentSwDataDefProps) {
		return SwVariableAccessImplPolicyEnum.VALUES;
	}
	
	/**
	 * Yields whatever IdentifiableUtil30.getRefName produces for the current reference; the same
	 * pattern is used for every reference below.
	 */
	public String getComputationMethod(SwDataDefProps currentSwDataDefProps) {
		return IdentifiableUtil30.getRefName(currentSwDataDefProps.getCompuMethod());
	}
	
	@SuppressWarnings("unchecked")
	public void computationMethodInsertAction(SwDataDefProps currentSwDataDefProps) {
		// Collects every CompuMethod reachable through ARPackageUtil from this object, so the
		// choice spans the model rather than one package.
		List<CompuMethod> compus=ARPackageUtil.getAllElements(currentSwDataDefProps, CompuMethod.class);
		// Drops the current reference so the list only offers a change; if the current one is not
		// in the list, nothing is removed.
		compus.remove(currentSwDataDefProps.getCompuMethod());
		CompuMethod compu=dialogUtil.inputfromlist(compus,"computation methods");
		// A null pick, as after cancelling the list dialog, leaves the current reference
		// untouched.
		if(compu!=null) currentSwDataDefProps.setCompuMethod(compu);
	}
	
	public String getDataConstraint(SwDataDefProps currentSwDataDefProps) {
		return IdentifiableUtil30.getRefName(currentSwDataDefProps.getDataConstr());
	}
	
	@SuppressWarnings("unchecked")
	public void dataConstraintInsertAction(SwDataDefProps currentSwDataDefProps) {
		// Same pick-and-replace sequence as for computation methods, applied to data constraints.
		List<DataConstr> datas=ARPackageUtil.getAllElements(currentSwDataDefProps, DataConstr.class);
		datas.remove(currentSwDataDefProps.getDataConstr());
		DataConstr data=dialogUtil.inputfromlist(datas,"Constraints");
		if(data!=null) currentSwDataDefProps.setDataConstr(data);
	}
	
	public String getType(SwDataDefProps currentSwDataDefProps) {
		return IdentifiableUtil30.getRefName(currentSwDataDefProps.getBaseType());
	}
	
	@SuppressWarnings("unchecked")
	public void typeInsertAction(SwDataDefProps currentSwDataDefProps) {
		// Same sequence for the base type: all SwBaseType elements, minus the current one, offered
		// in a list titled "Types".
		List<SwBaseType> types=ARPackageUtil.getAllElements(currentSwDataDefProps, SwBaseType.class);
		types.remove(currentSwDataDefProps.getBaseType());
		SwBaseType type=dialogUtil.inputfromlist(types,"Types");
		if(type!=null) currentSwDataDefProps.setBaseType(type);
	}
	
	public String getAddressingMethod(SwDataDefProps currentSwDataDefProps) {
		return IdentifiableUtil30.getRefName(currentSwDataDefProps.getSwAddrMethod());
	}
	
	@SuppressWarnings("unchecked")
	public void addressingMethodInsertAction(SwDataDefProps currentSwDataDefProps) {
		// Same sequence for the addressing method; the list dialog title passed here is "Types".
		List<SwAddrMethod> types=ARPackageUtil.getAllElements(currentSwDataDefProps, SwAddrMethod.class);
		types.remove(currentSwDataDefProps.getSwAddrMethod());
		SwAddrMethod type=dialogUtil.inputfromlist(types,"Types");
		if(type!=null) currentSwDataDefProps.setSwAddrMethod(type);
	}
	
	public String getCodeSyntax(SwDataDefProps currentSwDataDefProps) {
		return IdentifiableUtil30.getRefName(currentSwDataDefProps.getSwCodeSyntax());
	}
	
	@SuppressWarnings("unchecked")
	public void codeSyntaxInsertAction(SwDataDefProps currentSwDataDefProps) {
		// Same sequence for code syntax elements.
		List<SwCodeSyntax> codes=ARPackageUtil.getAllElements(currentSwDataDefProps, SwCodeSyntax.class);
		codes.remove(currentSwDataDefProps.getSwCodeSyntax());
		SwCodeSyntax code=dialogUtil.inputfromlist(codes,"Code syntax");
		if(code!=null) currentSwDataDefProps.setSwCodeSyntax(code);
	}
	
	public String getRecordLayout(SwDataDefProps currentSwDataDefProps) {
		return IdentifiableUtil30.getRefName(currentSwDataDefProps.getSwRecordLayout());
	}
	
	@SuppressWarnings("unchecked")
	public void recordLayoutInsertAction(SwDataDefProps currentSwDataDefProps) {
		// Same sequence for record layouts.
		List<SwRecordLayout> layouts=ARPackageUtil.getAllElements(currentSwDataDefProps, SwRecordLayout.class);
		layouts.remove(currentSwDataDefProps.getSwRecordLayout());
		SwRecordLayout layout=dialogUtil.inputfromlist(layouts,"Record layout");
		if(layout!=null) currentSwDataDefProps.setSwRecordLayout(layout);
	}
	
	public String getUnit(SwDataDefProps currentSwDataDefProps) {
		return IdentifiableUtil30.getRefName(currentSwDataDefProps.getUnit());
	}
	
	@SuppressWarnings("unchecked")
	public void unitInsertAction(SwDataDefProps currentSwDataDefProps) {
		// Same sequence for units.
		List<Unit> units=ARPackageUtil.getAllElements(currentSwDataDefProps, Unit.class);
		units.remove(currentSwDataDefProps.getUnit());
		Unit unit=dialogUtil.inputfromlist(units,"Unit");
		if(unit!=null) currentSwDataDefProps.setUnit(unit);
	}
	
	/**
	 * Returns the stored literal itself, of whichever of the six literal kinds was last attached.
	 */
	public PrimitiveSpecification getInvalidValue(SwDataDefProps currentSwDataDefProps) {
		return currentSwDataDefProps.getInvalidValue();
	}
	
	/**
	 * Asks for an optional replacement of the current invalid value, then shows a dialog for the
	 * new Boolean literal's short name, type and value, and stores the literal as the invalid
	 * value.
	 */
	public void invalidValueCreateBooleanConstantAction(SwDataDefProps currentSwDataDefProps) throws OperationCanceledException {
		BooleanLiteral newBooleanLiteral=ConstantsFactory.eINSTANCE.createBooleanLiteral();
		// flag
		Boolean exists,doIt=true;

		// The user is asked first only when an invalid value is already present; otherwise doIt
		// stays true and creation goes ahead without a prompt.
		exists=Ops.SOME(currentSwDataDefProps.getInvalidValue());
		if(exists) {
			doIt=Ops.OK("An invalid value already exists: replace it ?");
			// The old value is destroyed here, when the user confirms, before the create dialog
			// opens.
			if(doIt) Ops.DESTROY(currentSwDataDefProps.getInvalidValue());
		}
		// Declining the replacement ends the action with the existing value kept and the new
		// literal never attached.
		if(!doIt) return;
		
		// defaults
		newBooleanLiteral.setValue(false);
		
		// The type choice starts with no selection.
		BooleanType bt=null;
		
		// Sets a shared static before the fields are built; it is not reset afterwards, so it
		// keeps the value written by the last action that ran.
		Methods.GLOBAL11 = "Type";
		TextField fShortName=new TextField("short name",newBooleanLiteral.getShortName(),DialogUtils.getShortNameValidator());
		// The choices are every BooleanType reachable from this object, and each is shown as text
		// through dialogUtil.print.
		ChoiceField<BooleanType> fType=new ChoiceField<BooleanType>("type",bt,ARPackageUtil.getAllElements(currentSwDataDefProps,BooleanType.class)){
			@Override public String getText(BooleanType b){
				return SwDataDefPropsController.this.dialogUtil.print(b);
			}
		};
		// Starts from the literal's own value, which was just set to false, so the box opens
		// unchecked.
		CheckBoxField fValue = new CheckBoxField("value",newBooleanLiteral.getValue());
		
		// The method declares OperationCanceledException; if openDialog throws it, none of the
		// lines below run and the new literal is never attached.
		openDialog(CREATE_DLG, "Create Boolean Constant", fShortName,fType,fValue);

		// Field values are copied into the literal only after the dialog returns.
		newBooleanLiteral.setShortName(fShortName.getValue());
		bt=fType.getValue();
		newBooleanLiteral.setValue(fValue.getValue());

		// Runs only after the short name and value are in place; the type is set afterwards.
		IdentifiableUtil30.computeIdentifiers(newBooleanLiteral);
		newBooleanLiteral.setType(bt);
		// The literal becomes the invalid value, in place of any earlier one.
		currentSwDataDefProps.setInvalidValue(newBooleanLiteral);
	}
	
	/**
	 * Same sequence as the Boolean action, building a CharLiteral whose value is free text.
	 */
	public void invalidValueCreateCharConstantAction(SwDataDefProps currentSwDataDefProps) throws OperationCanceledException {
		CharLiteral newCharLiteral=ConstantsFactory.eINSTANCE.createCharLiteral();
		// flag
		Boolean exists,doIt=true;

		exists=Ops.SOME(currentSwDataDefProps.getInvalidValue());
		if(exists) {
			doIt=Ops.OK("An invalid value already exists: replace it ?");
			if(doIt) Ops.DESTROY(currentSwDataDefProps.getInvalidValue());
		}
		if(!doIt) return;
		
		// defaults
		CharType ct=null;
		Methods.GLOBAL11 = "Type";
		TextField fShortName=new TextField("short name",newCharLiteral.getShortName(),DialogUtils.getShortNameValidator());
		ChoiceField<CharType> fType=new ChoiceField<CharType>("type",ct,ARPackageUtil.getAllElements(currentSwDataDefProps,CharType.class)){
			@Override public String getText(CharType c){
				return SwDataDefPropsController.this.dialogUtil.print(c);
			}
		};		
		// No validator is passed, and the field may be left blank; its text goes into the literal
		// unchanged.
		TextField fValue = new TextField("value",newCharLiteral.getValue());
		fValue.setOptional(true);

		openDialog(CREATE_DLG, "Create Char Constant", fShortName,fType,fValue);

		newCharLiteral.setShortName(fShortName.getValue());
		ct=fType.getValue();
		newCharLiteral.setValue(fValue.getValue());
				
		IdentifiableUtil30.computeIdentifiers(newCharLiteral);
		newCharLiteral.setType(ct);
		currentSwDataDefProps.setInvalidValue(newCharLiteral);
	}
	
	/**
	 * Same sequence, building an IntegerLiteral whose value is kept as a big integer.
	 */
	public void invalidValueCreateIntegerConstantAction(SwDataDefProps currentSwDataDefProps) throws OperationCanceledException {
		IntegerLiteral newIntegerLiteral=ConstantsFactory.eINSTANCE.createIntegerLiteral();
		// flag
		Boolean exists,doIt=true;

		exists=Ops.SOME(currentSwDataDefProps.getInvalidValue());
		if(exists) {
			doIt=Ops.OK("An invalid value already exists: replace it ?");
			if(doIt) Ops.DESTROY(currentSwDataDefProps.getInvalidValue());
		}
		if(!doIt) return;
		
		// defaults
		IntegerType it=null;

		Methods.GLOBAL11 = "Type";
		TextField fShortName=new TextField("short name",newIntegerLiteral.getShortName(),DialogUtils.getShortNameValidator());
		ChoiceField<IntegerType> fType=new ChoiceField<IntegerType>("type",it,ARPackageUtil.getAllElements(currentSwDataDefProps,IntegerType.class)){
			@Override public String getText(IntegerType i){
				return SwDataDefPropsController.this.dialogUtil.print(i);
			}
		};		
		// The initial text comes from converting the fresh literal's value through DialogUtils,
		// and the integer validator checks what the user types.
		TextField fValue = new TextField("value",DialogUtils.bigIntegerToString(newIntegerLiteral.getValue()),DialogUtils.getIntegerValidator());
		fValue.setOptional(true);

		openDialog(CREATE_DLG, "Create Integer Constant", fShortName,fType,fValue);
		
		newIntegerLiteral.setShortName(fShortName.getValue());
		it=fType.getValue();
		// The text is converted back with DialogUtils.stringToBigInteger before it is stored,
		// which mirrors the conversion used to fill the field.
		newIntegerLiteral.setValue(DialogUtils.stringToBigInteger(fValue.getValue()));
				
		IdentifiableUtil30.computeIdentifiers(newIntegerLiteral);
		newIntegerLiteral.setType(it);
		currentSwDataDefProps.setInvalidValue(newIntegerLiteral);
	}
	
	/**
	 * Same sequence, building an OpaqueLiteral whose value is stored as text.
	 */
	public void invalidValueCreateOpaqueConstantAction(SwDataDefProps currentSwDataDefProps) throws OperationCanceledException {
		OpaqueLiteral newOpaqueLiteral=ConstantsFactory.eINSTANCE.createOpaqueLiteral();
		// flag
		Boolean exists,doIt=true;

		exists=Ops.SOME(currentSwDataDefProps.getInvalidValue());
		if(exists) {
			doIt=Ops.OK("An invalid value already exists: replace it ?");
			if(doIt) Ops.DESTROY(currentSwDataDefProps.getInvalidValue());
		}
		if(!doIt) return;
		
		// defaults
		OpaqueType ot=null;
		Methods.GLOBAL11 = "Type";
		TextField fShortName=new TextField("short name",newOpaqueLiteral.getShortName(),DialogUtils.getShortNameValidator());
		ChoiceField<OpaqueType> fType=new ChoiceField<OpaqueType>("type",ot,ARPackageUtil.getAllElements(currentSwDataDefProps,OpaqueType.class)){
			@Override public String getText(OpaqueType o){
				return SwDataDefPropsController.this.dialogUtil.print(o);
			}
		};		
		// No validator is passed, so the label's "decimal" is not checked; the text is stored as
		// it was typed.
		TextField fValue = new TextField("value (decimal)",newOpaqueLiteral.getValue());
		fValue.setOptional(true);

		openDialog(CREATE_DLG, "Create Opaque Constant", fShortName,fType,fValue);
		
		newOpaqueLiteral.setShortName(fShortName.getValue());
		ot=fType.getValue();
		newOpaqueLiteral.setValue(fValue.getValue());
				
		IdentifiableUtil30.computeIdentifiers(newOpaqueLiteral);
		newOpaqueLiteral.setType(ot);
		currentSwDataDefProps.setInvalidValue(newOpaqueLiteral);
	}
	
	/**
	 * Same sequence, building a RealLiteral whose value is a double.
	 */
	public void invalidValueCreateRealConstantAction(SwDataDefProps currentSwDataDefProps) throws OperationCanceledException {
		RealLiteral newRealLiteral=ConstantsFactory.eINSTANCE.createRealLiteral();
		// flag
		Boolean exists,doIt=true;

		exists=Ops.SOME(currentSwDataDefProps.getInvalidValue());
		if(exists) {
			doIt=Ops.OK("An invalid value already exists: replace it ?");
			if(doIt) Ops.DESTROY(currentSwDataDefProps.getInvalidValue());
		}
		if(!doIt) return;
		
		// defaults
		RealType rt=null;
		Methods.GLOBAL11 = "Type";
		TextField fShortName=new TextField("short name",newRealLiteral.getShortName(),DialogUtils.getShortNameValidator());
		ChoiceField<RealType> fType=new ChoiceField<RealType>("type",rt,ARPackageUtil.getAllElements(currentSwDataDefProps,RealType.class)){
			@Override public String getText(RealType r){
				return SwDataDefPropsController.this.dialogUtil.print(r);
			}
		};		
		// The field is filled through DialogUtils.DoubleToString and checked by the double
		// validator.
		TextField fValue = new TextField("value",DialogUtils.DoubleToString(newRealLiteral.getValue()),DialogUtils.getDoubleValidator());
		fValue.setOptional(true);
		
		openDialog(CREATE_DLG, "Create Real Constant", fShortName,fType,fValue);
		
		newRealLiteral.setShortName(fShortName.getValue());
		rt=fType.getValue();
		// Converted with DialogUtils.stringToDouble before it is stored.
		newRealLiteral.setValue(DialogUtils.stringToDouble(fValue.getValue()));
				
		IdentifiableUtil30.computeIdentifiers(newRealLiteral);
		newRealLiteral.setType(rt);
		currentSwDataDefProps.setInvalidValue(newRealLiteral);
	}
	
	/**
	 * Same sequence, building a StringLiteral from free text.
	 */
	public void invalidValueCreateStringConstantAction(SwDataDefProps currentSwDataDefProps) throws OperationCanceledException {
		StringLiteral newStringLiteral=ConstantsFactory.eINSTANCE.createStringLiteral();
		// flag
		Boolean exists,doIt=true;

		exists=Ops.SOME(currentSwDataDefProps.getInvalidValue());
		if(exists) {
			doIt=Ops.OK("An invalid value already exists: replace it ?");
			if(doIt) Ops.DESTROY(currentSwDataDefProps.getInvalidValue());
		}
		if(!doIt) return;
		
		// defaults
		StringType st=null;
		Methods.GLOBAL11 = "Type";
		TextField fShortName=new TextField("short name",newStringLiteral.getShortName(),DialogUtils.getShortNameValidator());
		ChoiceField<StringType> fType=new ChoiceField<StringType>("type",st,ARPackageUtil.getAllElements(currentSwDataDefProps,StringType.class)){
			@Override public String getText(StringType s){
				return SwDataDefPropsController.this.dialogUtil.print(s);
			}
		};		
		// No validator is passed and the field is optional; its text is stored unchanged.
		TextField fValue = new TextField("value",newStringLiteral.getValue());
		fValue.setOptional(true);
		
		openDialog(CREATE_DLG, "Create String Constant", fShortName,fType,fValue);
		
		newStringLiteral.setShortName(fShortName.getValue());
		st=fType.getValue();
		newStringLiteral.setValue(fValue.getValue());
				
		IdentifiableUtil30.computeIdentifiers(newStringLiteral);
		newStringLiteral.setType(st);
		// Replaces any earlier invalid value with the new literal, as in the other five actions.
		currentSwDataDefProps.setInvalidValue(newStringLiteral);
	}
	
}
