/*
 * Backs the property form of an array datatype by reading and writing its element and that
 * element's data-definition properties. Setters and the type picker create the element on demand
 * before writing to it. Each reference field (computation method, constraint, base type,
 * addressing method, code syntax, record layout, unit) works the same way: gather candidates of
 * one class through ARPackageUtil, drop the one already set, let the user pick through the
 * inherited dialogUtil, and store a non-null pick. The six invalid-value actions build a new
 * literal through a dialog and attach it only after asking before replacing one.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.commonstructure.auxillaryobjects.SwAddrMethod;
import autosar3x.commonstructure.auxillaryobjects.SwCodeSyntax;
import autosar3x.commonstructure.auxillaryobjects.SwRecordLayout;
import autosar3x.commonstructure.basetypes.SwBaseType;
import autosar3x.commonstructure.datadefproperties.SwCalibrationAccessEnum;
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
import autosar3x.swcomponent.datatype.datatypes.ArrayType;
import autosar3x.swcomponent.datatype.datatypes.BooleanType;
import autosar3x.swcomponent.datatype.datatypes.CharType;
import autosar3x.swcomponent.datatype.datatypes.Datatype;
import autosar3x.swcomponent.datatype.datatypes.IntegerType;
import autosar3x.swcomponent.datatype.datatypes.OpaqueType;
import autosar3x.swcomponent.datatype.datatypes.RealType;
import autosar3x.swcomponent.datatype.datatypes.StringType;
import autosar3x.swcomponent.datatype.units.Unit;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common30.print.PrintService;
import com.calveria.ab.common30.ui.properties.DialogUtils;
import com.calveria.ab.common30.ui.properties.Methods;
import com.calveria.ab.common30.ui.treeitems.Ops;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.CheckBoxField;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.IValueValidator;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.fieldassist.IContentProposal;

public class ArrayTypeController extends CompositeTypeController {

	/*
	 * 1. manage ArrayType
	 */
	public Integer getElementMaxNumberOfElements(ArrayType currentArrayType) {
		// Yields null both when no element exists and when the element holds no count, so the form
		// cannot tell these two cases apart.
		return currentArrayType.getElement() == null ? null : currentArrayType.getElement().getMaxNumberOfElements();
	}
	public void setElementMaxNumberOfElements(ArrayType currentArrayType, Integer currentBigInteger) {
		
		// The element is created lazily, so a first edit on a bare array type still has somewhere
		// to store the count; a null Integer is passed through unchanged.
		if (currentArrayType.getElement() == null) {
			currentArrayType.setElement(Autosar3xFactory.eINSTANCE.createArrayElement());
		}
		currentArrayType.getElement().setMaxNumberOfElements(currentBigInteger);
		// Refreshes the form after the write so fields that depend on the element show the new
		// state.
		Methods.refreshCurrentForm(currentArrayType);
	}
	
	public String getType(ArrayType currentArrayType) {
		// Returns null when there is no element; otherwise the element's type is rendered as a
		// reference name.
		return currentArrayType.getElement() == null ? null : IdentifiableUtil30.getRefName(currentArrayType.getElement().getType());
	}
	public IContentProposal[] getTypeContentAssistProposals(ArrayType currentArrayType, String input, int pos) {
		// The current element type, or null when there is no element, is handed to the shared
		// proposal builder, which restricts proposals to Datatype.
		return 	getTypeBasedContentProposals(currentArrayType, currentArrayType.getElement() == null ? null : currentArrayType.getElement().getType(), 
				input, pos, true, Datatype.class);
	}
	
	public void setType(ArrayType currentArrayType, String currentString) {
		// The name is resolved (or an object created for it) before the element is ensured, so the
		// element exists by the time the type is written.
		Datatype type = getOrCreateObjectByReference(currentArrayType, currentString, Datatype.class);
		if (currentArrayType.getElement() == null)
			currentArrayType.setElement(Autosar3xFactory.eINSTANCE.createArrayElement());
		// Writes only when the resolved object differs by identity, so retyping the same name
		// makes no change; unlike the other setters this one does not refresh the form.
		if (type != currentArrayType.getElement().getType())
			currentArrayType.getElement().setType(type);
	}

	/**
	 * Lets the user pick the element type among all the Datatypes of the
	 * ARPackage (except the array type itself), sorted by short name.
	 */
	public void typeInsertAction(ArrayType currentArrayType) {
		List<Datatype> allElements = ARPackageUtil.getAllElements(
				currentArrayType, Datatype.class);
		// Removes the array type from its own candidates so it cannot be chosen as its own element
		// type.
		allElements.remove(currentArrayType);
		// String.compareTo is case-sensitive, so upper case sorts first: "Speed" comes before
		// "angle", which comes before "speed".
		Collections.sort(allElements, new Comparator<Datatype>() {
			public int compare(Datatype o1, Datatype o2) {
				return (o1.getShortName().compareTo(o2.getShortName()));
			}
		});

		// A null result leaves the model untouched; only a real choice creates the element, sets
		// the type and refreshes the form.
		Datatype type = dialogUtil.inputfromlist(allElements, "Types");
		if (type != null) {
			if (currentArrayType.getElement() == null)
			currentArrayType.setElement(Autosar3xFactory.eINSTANCE.createArrayElement());
			currentArrayType.getElement().setType(type);
			Methods.refreshCurrentForm(currentArrayType);
		}
	}
	
	
	/*
	 * 2. SW data def props of arrayType element
	 */

	public SwCalibrationAccessEnum getCalibrationAccess(ArrayType currentArrayType) {
		// Every data-definition getter passes the element, which may be null on an array that has
		// never been edited.
		return getCreateSwDataDefProps(currentArrayType.getElement()).getSwCalibrationAccess();
	}
	public List<SwCalibrationAccessEnum> getCalibrationAccessRange(ArrayType currentArrayType) {
		// Each range method ignores its argument and offers every literal of the enumeration.
		return SwCalibrationAccessEnum.VALUES;
	}

	
	public SwImplPolicyEnum getImplementationPolicy(ArrayType currentArrayType) {
		return getCreateSwDataDefProps(currentArrayType.getElement()).getSwImplPolicy();
	}
	public List<SwImplPolicyEnum> getImplementationPolicyRange(ArrayType currentArrayType) {
		return SwImplPolicyEnum.VALUES;
	}
	
	
	public SwVariableAccessImplPolicyEnum getVarAccessImplPolicy(ArrayType currentArrayType) {
		return getCreateSwDataDefProps(currentArrayType.getElement()).getSwVariableAccessImplPolicy();
	}
	public List<SwVariableAccessImplPolicyEnum> getVarAccessImplPolicyRange(ArrayType currentArrayType) {
		return SwVariableAccessImplPolicyEnum.VALUES;
	}

	
	/*
	 * Computation method
	 */

	public String getComputationMethod(ArrayType currentArrayType) {
		return IdentifiableUtil30.getRefName(getCreateSwDataDefProps(currentArrayType.getElement()).getCompuMethod());
	}

	public void computationMethodInsertAction(ArrayType currentArrayType) {
		// The current method is read before the list is built so it can be taken out of the
		// choices.
		CompuMethod currentCompuMethod = getCreateSwDataDefProps(currentArrayType.getElement()).getCompuMethod();
		List<CompuMethod> elts = ARPackageUtil.getAllElements(currentArrayType, CompuMethod.class);
		// List.remove(Object) drops the first equal entry; when nothing is set it removes a null
		// entry only if the list has one, otherwise the list is unchanged.
		elts.remove(currentCompuMethod);
		CompuMethod cm = dialogUtil.inputfromlist(elts, "computation methods");
		// As in the other insert actions, a null result from the dialog keeps the current
		// compute method.
		if (cm != null) {
			getCreateSwDataDefProps(currentArrayType.getElement()).setCompuMethod(cm);
		}
	}

	
	/*
	 * DataConstraint
	 */

	public String getDataConstraint(ArrayType currentArrayType) {
		return IdentifiableUtil30.getRefName(getCreateSwDataDefProps(currentArrayType.getElement()).getDataConstr());
	}
	
	
	public void dataConstraintInsertAction(ArrayType currentArrayType) {
		List<DataConstr> elts = ARPackageUtil.getAllElements(currentArrayType, DataConstr.class);
		// Same pattern as the computation method: the current constraint is removed so the list
		// shows only alternatives.
		elts.remove(getCreateSwDataDefProps(currentArrayType.getElement()).getDataConstr());
		DataConstr dc = dialogUtil.inputfromlist(elts, "Constraints");
		if (dc != null) {
			getCreateSwDataDefProps(currentArrayType.getElement()).setDataConstr(dc);
		}
	}
	
	/*
	 * Base type
	 */

	public String getTypesw(ArrayType currentArrayType) {
		return IdentifiableUtil30.getRefName(getCreateSwDataDefProps(currentArrayType.getElement()).getBaseType());
	}
	
	
	public void typeInsertActionsw(ArrayType currentArrayType) {
		List<SwBaseType> elts = ARPackageUtil.getAllElements(currentArrayType, SwBaseType.class);
		// The list offers SwBaseType here, separate from the element Datatype picked by
		// typeInsertAction.
		elts.remove(getCreateSwDataDefProps(currentArrayType.getElement()).getBaseType());
		SwBaseType bt = dialogUtil.inputfromlist(elts, "Types");
		if (bt != null) {
			getCreateSwDataDefProps(currentArrayType.getElement()).setBaseType(bt);
		}
	}

	/*
	 * Addressing method
	 */

	public String getAddressingMethod(ArrayType currentArrayType) {
		return IdentifiableUtil30.getRefName(getCreateSwDataDefProps(currentArrayType.getElement()).getSwAddrMethod());
	}
	
	
	public void addressingMethodInsertAction(ArrayType currentArrayType) {
		List<SwAddrMethod> elts = ARPackageUtil.getAllElements(currentArrayType, SwAddrMethod.class);
		// The current addressing method is excluded before the picker opens; a null pick changes
		// nothing.
		elts.remove(getCreateSwDataDefProps(currentArrayType.getElement()).getSwAddrMethod());
		SwAddrMethod bt = dialogUtil.inputfromlist(elts, "Addressing Method");
		if (bt != null) {
			getCreateSwDataDefProps(currentArrayType.getElement()).setSwAddrMethod(bt);
		}
	}
	
	/*
	 * code syntax
	 */

	public String getCodeSyntax(ArrayType currentArrayType) {
		return IdentifiableUtil30.getRefName(getCreateSwDataDefProps(currentArrayType.getElement()).getSwCodeSyntax());
	}
	
	
	public void codeSyntaxInsertAction(ArrayType currentArrayType) {
		List<SwCodeSyntax> elts = ARPackageUtil.getAllElements(currentArrayType, SwCodeSyntax.class);
		// The current code syntax is excluded, so picking from a list with one entry that is
		// already set shows an empty list.
		elts.remove(getCreateSwDataDefProps(currentArrayType.getElement()).getSwCodeSyntax());
		SwCodeSyntax bt = dialogUtil.inputfromlist(elts, "Code syntax");
		if (bt != null) {
			getCreateSwDataDefProps(currentArrayType.getElement()).setSwCodeSyntax(bt);
		}
	}

	
	/*
	 * record layout
	 */

	public String getRecordLayout(ArrayType currentArrayType) {
		return IdentifiableUtil30.getRefName(getCreateSwDataDefProps(currentArrayType.getElement()).getSwRecordLayout());
	}
	
	
	public void recordLayoutInsertAction(ArrayType currentArrayType) {
		List<SwRecordLayout> elts = ARPackageUtil.getAllElements(currentArrayType, SwRecordLayout.class);
		// The record layout follows the same pick-and-store-if-not-null sequence as the other
		// references.
		elts.remove(getCreateSwDataDefProps(currentArrayType.getElement()).getSwRecordLayout());
		SwRecordLayout bt = dialogUtil.inputfromlist(elts, "Record layout");
		if (bt != null) {
			getCreateSwDataDefProps(currentArrayType.getElement()).setSwRecordLayout(bt);
		}
	}

	/*
	 * Unit
	 */

	public String getUnit(ArrayType currentArrayType) {
		return IdentifiableUtil30.getRefName(getCreateSwDataDefProps(currentArrayType.getElement()).getUnit());
	}

	public void unitInsertAction(ArrayType currentArrayType) {
		List<Unit> elts = ARPackageUtil.getAllElements(currentArrayType, Unit.class);
		// The current unit is excluded; the new one is stored only when the dialog returns a
		// value.
		elts.remove(getCreateSwDataDefProps(currentArrayType.getElement()).getUnit());
		Unit bt = dialogUtil.inputfromlist(elts, "Unit");
		if (bt != null) {
			getCreateSwDataDefProps(currentArrayType.getElement()).setUnit(bt);
		}
	}
	
	
	/*
	 * InvalidValue
	 */

	public String getInvalidValue(ArrayType currentArrayType) {
		// Uses getSwDataDefProps with a null check instead of getCreateSwDataDefProps, and returns
		// null when the element has no properties.
		if (getSwDataDefProps(currentArrayType.getElement()) == null)
			return null;
		else {
			PrimitiveSpecification invalidValue = getSwDataDefProps(currentArrayType.getElement()).getInvalidValue();
			// Text for the form comes from PrintService, whatever kind of literal is stored.
			return PrintService.instance.print(invalidValue);
		}
	}

	/*
	 * CreateBooleanConstant
	 */
	public void invalidValueCreateBooleanConstantAction(ArrayType currentArrayType) throws OperationCanceledException {
		// The literal is built up detached and attached only as the last step, so the old invalid
		// value stays in place until the dialog has been filled in.
		BooleanLiteral newBooleanLiteral = ConstantsFactory.eINSTANCE
				.createBooleanLiteral();
		Boolean proceed = true;
		if (getCreateSwDataDefProps(currentArrayType.getElement()).getInvalidValue() != null) {
			// This action asks through dialogUtil.confirm, while the other five use Ops.OK;
			// declining returns before any dialog opens.
			proceed = dialogUtil.confirm("An invalid value already exists: replace it ?");
			if (proceed == false)
				return;
		}
		if (proceed == true) {
			// Setting false first makes the checkbox start unchecked.
			newBooleanLiteral.setValue(false);
			// The choice field starts with no preselection; the same variable later receives the
			// user's pick.
			BooleanType bool = null;
			// Methods.GLOBAL11 is static and shared, and every invalid-value action writes the
			// same value into it before building its fields.
			Methods.GLOBAL11 = "Type";
			TextField fShortName = new TextField("short name", newBooleanLiteral.getShortName(), DialogUtils.getShortNameValidator());
			ChoiceField<BooleanType> fType = new ChoiceField<BooleanType>("type", bool,
					ARPackageUtil.getAllElements(currentArrayType, BooleanType.class)) {
				// Each candidate BooleanType is shown in the choice list as dialogUtil prints it.
				public String getText(BooleanType t) {
					return dialogUtil.print(t);
				}
			};
			// The NotNullValidator with ERROR severity makes the type mandatory; the short name is
			// checked by the shared short-name validator.
			fType.setValidator((IValueValidator) new NotNullValidator("type is mandatory", IMessageProvider.ERROR));
			CheckBoxField fValue = new CheckBoxField("value", newBooleanLiteral
					.getValue());
			// Any exception thrown here, such as the declared OperationCanceledException, skips
			// every step below, so nothing is written to the model.
			openDialog(CREATE_DLG, "Create Boolean Constant",
					fShortName, fType, fValue);
			newBooleanLiteral.setShortName(fShortName.getValue());
			bool = fType.getValue();
			newBooleanLiteral.setValue(fValue.getValue());
			// Identifiers are computed only once the short name from the dialog is in place, and
			// before the literal is attached.
			IdentifiableUtil30.computeIdentifiers(newBooleanLiteral);
			newBooleanLiteral.setType(bool);
			// Replaces whatever invalid value was there, after the user has agreed to the
			// replacement.
			getCreateSwDataDefProps(currentArrayType.getElement()).setInvalidValue(newBooleanLiteral);
		}
	}

	/*
	 * CreateCharConstant
	 */
	public void invalidValueCreateCharConstantAction(ArrayType currentArrayType) throws OperationCanceledException {
		CharLiteral newCharLiteral = ConstantsFactory.eINSTANCE
				.createCharLiteral();
		Boolean proceed = true;
		// The result of Ops.SOME on the current invalid value decides whether the replace prompt
		// is shown.
		Boolean alreadyExists = Ops.SOME(getCreateSwDataDefProps(currentArrayType.getElement()).getInvalidValue());
		if (alreadyExists) {
			proceed = Ops.OK("An invalid value already exists: replace it ?");
			if (proceed == false)
				return;
		}
		if (proceed == true) {
			CharType ct = null;
			Methods.GLOBAL11 = "Type";
			TextField fShortName = new TextField("short name", newCharLiteral.getShortName(),
					DialogUtils.getShortNameValidator());
			ChoiceField<CharType> fType = new ChoiceField<CharType>("type", ct,
					ARPackageUtil.getAllElements(currentArrayType, CharType.class)) {
				public String getText(CharType c) {
					return dialogUtil.print(c);
				}
			};
			fType.setValidator((IValueValidator) new NotNullValidator("type is mandatory", IMessageProvider.ERROR));
			// The char value has no validator and is optional, so any text, including none, is
			// accepted as entered.
			TextField fValue = new TextField("value", newCharLiteral.getValue());
			fValue.setOptional(true);
			openDialog(CREATE_DLG, "Create Char Constant",
					fShortName, fType, fValue);
			newCharLiteral.setShortName(fShortName.getValue());
			// The chosen CharType is read after the dialog and set after the identifiers are
			// computed.
			ct = fType.getValue();
			newCharLiteral.setValue(fValue.getValue());
			IdentifiableUtil30.computeIdentifiers(newCharLiteral);
			newCharLiteral.setType(ct);
			 (getCreateSwDataDefProps(currentArrayType.getElement())).setInvalidValue(newCharLiteral);
		}
	}

	/*
	 * CreateIntegerConstant
	 */
	public void invalidValueCreateIntegerConstantAction(ArrayType currentArrayType) throws OperationCanceledException {
		IntegerLiteral newIntegerLiteral = ConstantsFactory.eINSTANCE
				.createIntegerLiteral();
		Boolean proceed = true;
		// Same check-then-confirm sequence as the char action; declining returns with nothing
		// created in the model.
		Boolean alreadyExists = Ops.SOME(getCreateSwDataDefProps(currentArrayType.getElement()).getInvalidValue());
		if (alreadyExists) {
			proceed = Ops.OK("An invalid value already exists: replace it ?");
			if (proceed == false)
				return;
		}
		if (proceed == true) {
			IntegerType it = null;
			Methods.GLOBAL11 = "Type";
			TextField fShortName = new TextField("short name", newIntegerLiteral.getShortName(),
					DialogUtils.getShortNameValidator());
			ChoiceField<IntegerType> fType = new ChoiceField<IntegerType>("type",
					it, ARPackageUtil.getAllElements(currentArrayType, IntegerType.class)) {
				public String getText(IntegerType i) {
					return dialogUtil.print(i);
				}
			};
			fType.setValidator((IValueValidator) new NotNullValidator("type is mandatory", IMessageProvider.ERROR));
			// The BigInteger value becomes text for editing and is parsed back after the dialog;
			// the integer validator checks the input.
			TextField fValue = new TextField("value", DialogUtils.bigIntegerToString(newIntegerLiteral
					.getValue()), DialogUtils.getIntegerValidator());
			fValue.setOptional(true);
			openDialog(CREATE_DLG, "Create Integer Constant",
					fShortName, fType, fValue);
			newIntegerLiteral.setShortName(fShortName.getValue());
			it = fType.getValue();
			// An optional field can come back empty; the value is whatever
			// DialogUtils.stringToBigInteger returns for that input.
			newIntegerLiteral.setValue(DialogUtils.stringToBigInteger(fValue.getValue()));
			IdentifiableUtil30.computeIdentifiers(newIntegerLiteral);
			newIntegerLiteral.setType(it);
			 (getCreateSwDataDefProps(currentArrayType.getElement())).setInvalidValue(newIntegerLiteral);
		}
	}

	/*
	 * CreateOpaqueConstant
	 */
	public void invalidValueCreateOpaqueConstantAction(ArrayType currentArrayType) throws OperationCanceledException {
		OpaqueLiteral newOpaqueLiteral = ConstantsFactory.eINSTANCE
				.createOpaqueLiteral();
		Boolean proceed = true;
		// The existing invalid value is checked before the opaque dialog, exactly as in the other
		// literal actions.
		Boolean alreadyExists = Ops.SOME(getCreateSwDataDefProps(currentArrayType.getElement()).getInvalidValue());
		if (alreadyExists) {
			proceed = Ops.OK("An invalid value already exists: replace it ?");
			if (proceed == false)
				return;
		}
		if (proceed == true) {
			OpaqueType ot = null;
			Methods.GLOBAL11 = "Type";
			TextField fShortName = new TextField("short name", newOpaqueLiteral.getShortName(),
					DialogUtils.getShortNameValidator());
			ChoiceField<OpaqueType> fType = new ChoiceField<OpaqueType>("type",
					ot, ARPackageUtil.getAllElements(currentArrayType, OpaqueType.class)) {
				public String getText(OpaqueType o) {
					return dialogUtil.print(o);
				}
			};
			fType.setValidator((IValueValidator) new NotNullValidator("type is mandatory", IMessageProvider.ERROR));
			// The value is edited as raw text with no validator, and the label asks for decimal
			// input.
			TextField fValue = new TextField("value (decimal)", newOpaqueLiteral
					.getValue());
			fValue.setOptional(true);
			openDialog(CREATE_DLG, "Create Opaque Constant",
					fShortName, fType, fValue);
			newOpaqueLiteral.setShortName(fShortName.getValue());
			ot = fType.getValue();
			// The text is stored unchanged as the opaque value.
			newOpaqueLiteral.setValue(fValue.getValue());
			IdentifiableUtil30.computeIdentifiers(newOpaqueLiteral);
			newOpaqueLiteral.setType(ot);
			 (getCreateSwDataDefProps(currentArrayType.getElement())).setInvalidValue(newOpaqueLiteral);
		}
	}

	/*
	 * CreateRealConstant
	 */
	public void invalidValueCreateRealConstantAction(ArrayType currentArrayType) throws OperationCanceledException {
		RealLiteral newRealLiteral = ConstantsFactory.eINSTANCE.createRealLiteral();
		Boolean proceed = true;
		// The replace prompt comes before the dialog, so declining costs the user no typing.
		Boolean alreadyExists = Ops.SOME(getCreateSwDataDefProps(currentArrayType.getElement()).getInvalidValue());
		if (alreadyExists) {
			proceed = Ops.OK("An invalid value already exists: replace it ?");
			if (proceed == false)
				return;
		}
		if (proceed == true) {
			RealType rt = null;
			Methods.GLOBAL11 = "Type";
			TextField fShortName = new TextField("short name", newRealLiteral.getShortName(),
					DialogUtils.getShortNameValidator());
			ChoiceField<RealType> fType = new ChoiceField<RealType>("type", rt,
					ARPackageUtil.getAllElements(currentArrayType, RealType.class)) {
				public String getText(RealType r) {
					return dialogUtil.print(r);
				}
			};
			fType.setValidator((IValueValidator) new NotNullValidator("type is mandatory", IMessageProvider.ERROR));
			// The double is shown through DoubleToString and checked by the double validator while
			// being edited.
			TextField fValue = new TextField("value", DialogUtils.DoubleToString(newRealLiteral.getValue()),
					DialogUtils.getDoubleValidator());
			fValue.setOptional(true);
			openDialog(CREATE_DLG, "Create Real Constant",
					fShortName, fType, fValue);
			newRealLiteral.setShortName(fShortName.getValue());
			rt = fType.getValue();
			// Parsed back with stringToDouble, which is the inverse of the conversion used to fill
			// the field.
			newRealLiteral.setValue(DialogUtils.stringToDouble(fValue.getValue()));
			IdentifiableUtil30.computeIdentifiers(newRealLiteral);
			newRealLiteral.setType(rt);
			 (getCreateSwDataDefProps(currentArrayType.getElement())).setInvalidValue(newRealLiteral);
		}
	}

	/*
	 * CreateStringConstant
	 */
	public void invalidValueCreateStringConstantAction(ArrayType currentArrayType) throws OperationCanceledException {
		StringLiteral newStringLiteral = ConstantsFactory.eINSTANCE
				.createStringLiteral();
		Boolean proceed = true;
		// Same existing-value check as the other literal kinds.
		Boolean alreadyExists = Ops.SOME(getCreateSwDataDefProps(currentArrayType.getElement()).getInvalidValue());
		if (alreadyExists) {
			proceed = Ops.OK("An invalid value already exists: replace it ?");
			if (proceed == false)
				return;
		}
		if (proceed == true) {
			StringType st = null;
			Methods.GLOBAL11 = "Type";
			TextField fShortName = new TextField("short name", newStringLiteral.getShortName(),
					DialogUtils.getShortNameValidator());
			ChoiceField<StringType> fType = new ChoiceField<StringType>("type", st,
					ARPackageUtil.getAllElements(currentArrayType, StringType.class)) {
				public String getText(StringType s) {
					return dialogUtil.print(s);
				}
			};
			fType.setValidator((IValueValidator) new NotNullValidator("type is mandatory", IMessageProvider.ERROR));
			// The string value has no validator and is optional, so the text is stored as entered.
			TextField fValue = new TextField("value", newStringLiteral.getValue());
			fValue.setOptional(true);
			openDialog(CREATE_DLG, "Create String Constant",
					fShortName, fType, fValue);
			newStringLiteral.setShortName(fShortName.getValue());
			st = fType.getValue();
			newStringLiteral.setValue(fValue.getValue());
			IdentifiableUtil30.computeIdentifiers(newStringLiteral);
			// The type is set last, just before the literal replaces the element's invalid value.
			newStringLiteral.setType(st);
			 (getCreateSwDataDefProps(currentArrayType.getElement())).setInvalidValue(newStringLiteral);
		}
	}

}
