/*
 * Tree item for a port API option: its label names the option's port, its children are the
 * option's port argument values, and six create actions each add one typed constant literal to
 * those values. Every create method follows the same steps: build an empty literal, then show a
 * dialog with a short-name field checked against the identifiables of the internal behavior's
 * package, a type choice drawn from all matching data types under the AUTOSAR root, and a value
 * field. It then copies the inputs into the literal, computes its identifiers, sets its type,
 * appends it to the port argument values and reveals it in the view.
 */
package com.calveria.ab.aat30.ui.mainBrowser.software;

import autosar3x.swcomponent.datatype.constants.BooleanLiteral;
import autosar3x.swcomponent.datatype.constants.CharLiteral;
import autosar3x.swcomponent.datatype.constants.ConstantsFactory;
import autosar3x.swcomponent.datatype.constants.IntegerLiteral;
import autosar3x.swcomponent.datatype.constants.OpaqueLiteral;
import autosar3x.swcomponent.datatype.constants.RealLiteral;
import autosar3x.swcomponent.datatype.constants.StringLiteral;
import autosar3x.swcomponent.datatype.datatypes.BooleanType;
import autosar3x.swcomponent.datatype.datatypes.CharType;
import autosar3x.swcomponent.datatype.datatypes.IntegerType;
import autosar3x.swcomponent.datatype.datatypes.OpaqueType;
import autosar3x.swcomponent.datatype.datatypes.RealType;
import autosar3x.swcomponent.datatype.datatypes.StringType;
import autosar3x.swcomponent.swcinternalbehavior.portapioptions.PortAPIOption;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.DialogUtils;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.CheckBoxField;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.math.BigInteger;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

public class PortAPIOptionPortApiOptionsItem extends AbstractItem {

	@Override
	public String getText(Object object) {
		PortAPIOption pao = (PortAPIOption) object;
		// A missing port yields "port: ?" instead of failing on null.
		return "port: " + ((pao.getPort() == null) ? "?" : pao.getPort().getShortName());
	}

	public Collection<?> getChildren(Object portAPIOptionObject) {
		PortAPIOption portAPIOption = (PortAPIOption) portAPIOptionObject;
		// Returns the option's own list; the create methods below append to this same list.
		return portAPIOption.getPortArgValues();
	}

	@Override
	public List<IAction> getActions(Object portAPIOptionObject) {
		// The six labels map to the six create methods below, in the same order.
		return Arrays.asList(action("Create Boolean Constant", "createBooleanConstant"), action("Create Char Constant", "createCharConstant"),
				action("Create Integer Constant", "createIntegerConstant"), action("Create Opaque Constant", "createOpaqueConstant"),
				action("Create Real Constant", "createRealConstant"), action("Create String Constant", "createStringConstant"));
	}

	public void createBooleanConstant(PortAPIOption currentPortAPIOption) throws OperationCanceledException {
		BooleanLiteral newBooleanLiteral;
		newBooleanLiteral = ConstantsFactory.eINSTANCE.createBooleanLiteral();
		// Starts null so the type choice opens with nothing selected; it is reassigned from the
		// choice once the dialog closes.
		BooleanType temp = null;
		TextField fShortName = UiUtil.createShortNameTextField(newBooleanLiteral.getShortName(),
				IdentifiableUtil30.getIdentifiables(currentPortAPIOption.getInternalBehavior().getARPackage()));
		// The search spans the whole AUTOSAR root, not just the internal behavior's package, and
		// keeps only BooleanType elements.
		ChoiceField<BooleanType> fType = new ChoiceField<BooleanType>("type", temp, ARPackageUtil.getAllElements(currentPortAPIOption
				.getInternalBehavior().getARPackage().getAUTOSAR(), BooleanType.class)) {

			@Override
			public String getText(BooleanType dt) {
				// Entries read as short name, three spaces, then the fully qualified name in
				// brackets, so types with equal short names can be told apart.
				return dt.getShortName() + "   [" + IdentifiableUtil30.getFullyQualifiedName(dt) + "]";
			}
		};
		// A check box always yields a value, unchecked by default, so the literal's value is
		// always set.
		CheckBoxField fValue = new CheckBoxField("value", false);

		openDialog(CREATE_DLG, "Create Boolean Constant", new IField[] { fShortName, fType, fValue });
		// Runs only after openDialog returns; the literal is attached to the option only at the
		// end, so an exception from the dialog leaves the model unchanged.
		newBooleanLiteral.setShortName(fShortName.getValue());
		temp = fType.getValue();
		newBooleanLiteral.setValue(fValue.getValue());

		// Identifiers are computed once the short name is in place, and the type is set after
		// that.
		IdentifiableUtil30.computeIdentifiers(newBooleanLiteral);
		newBooleanLiteral.setType(temp);

		// Adding to the live list makes the literal a child of this option; showObjectsInView then
		// brings it into view.
		currentPortAPIOption.getPortArgValues().add(newBooleanLiteral);
		showObjectsInView(Collections.singleton(newBooleanLiteral));
	}

	public void createCharConstant(PortAPIOption currentPortAPIOption) throws OperationCanceledException {
		CharLiteral newCharLiteral;
		newCharLiteral = ConstantsFactory.eINSTANCE.createCharLiteral();
		CharType temp = null;
		TextField fShortName = UiUtil.createShortNameTextField(newCharLiteral.getShortName(),
				IdentifiableUtil30.getIdentifiables(currentPortAPIOption.getInternalBehavior().getARPackage()));
		ChoiceField<CharType> fType = new ChoiceField<CharType>("type", temp, ARPackageUtil.getAllElements(currentPortAPIOption.getInternalBehavior()
				.getARPackage().getAUTOSAR(), CharType.class)) {

			@Override
			public String getText(CharType dt) {
				return dt.getShortName() + "   [" + IdentifiableUtil30.getFullyQualifiedName(dt) + "]";
			}
		};
		// The char value is free text with no validator and may stay empty; the text is stored as
		// entered.
		TextField fValue = new TextField("value", "");
		fValue.setOptional(true);

		openDialog(CREATE_DLG, "Create Char Constant", new IField[] { fShortName, fType, fValue });
		newCharLiteral.setShortName(fShortName.getValue());
		temp = fType.getValue();
		newCharLiteral.setValue(fValue.getValue());

		IdentifiableUtil30.computeIdentifiers(newCharLiteral);
		newCharLiteral.setType(temp);

		currentPortAPIOption.getPortArgValues().add(newCharLiteral);
		showObjectsInView(Collections.singleton(newCharLiteral));
	}

	/**
	 * The integer variant differs only in converting the optional value before storing it.
	 */
	public void createIntegerConstant(PortAPIOption currentPortAPIOption) throws OperationCanceledException {
		IntegerLiteral newIntegerLiteral;
		newIntegerLiteral = ConstantsFactory.eINSTANCE.createIntegerLiteral();
		IntegerType temp = null;
		TextField fShortName = UiUtil.createShortNameTextField(newIntegerLiteral.getShortName(),
				IdentifiableUtil30.getIdentifiables(currentPortAPIOption.getInternalBehavior().getARPackage()));
		ChoiceField<IntegerType> fType = new ChoiceField<IntegerType>("type", temp, ARPackageUtil.getAllElements(currentPortAPIOption.getInternalBehavior()
				.getARPackage().getAUTOSAR(), IntegerType.class)) {

			@Override
			public String getText(IntegerType dt) {
				return dt.getShortName() + "   [" + IdentifiableUtil30.getFullyQualifiedName(dt) + "]";
			}
		};
		// Uses the integer validator from DialogUtils; being optional, the field may be left
		// empty.
		TextField fValue = new TextField("value", "", DialogUtils.getIntegerValidator());
		fValue.setOptional(true);

		openDialog(CREATE_DLG, "Create Integer Constant", new IField[] { fShortName, fType, fValue });
		newIntegerLiteral.setShortName(fShortName.getValue());
		temp = fType.getValue();
		// the value field is optional and may be left empty
		Integer integerValue = fValue.getIntegerValue();
		// A null Integer leaves the literal's value unset; otherwise the int widens to a
		// BigInteger, so if getIntegerValue returns 42 the literal holds BigInteger 42.
		if (integerValue != null) {
			newIntegerLiteral.setValue(BigInteger.valueOf(integerValue.intValue()));
		}

		IdentifiableUtil30.computeIdentifiers(newIntegerLiteral);
		newIntegerLiteral.setType(temp);

		currentPortAPIOption.getPortArgValues().add(newIntegerLiteral);
		showObjectsInView(Collections.singleton(newIntegerLiteral));
	}

	public void createOpaqueConstant(PortAPIOption currentPortAPIOption) throws OperationCanceledException {
		OpaqueLiteral newOpaqueLiteral;
		newOpaqueLiteral = ConstantsFactory.eINSTANCE.createOpaqueLiteral();
		OpaqueType temp = null;
		TextField fShortName = UiUtil.createShortNameTextField(newOpaqueLiteral.getShortName(),
				IdentifiableUtil30.getIdentifiables(currentPortAPIOption.getInternalBehavior().getARPackage()));
		ChoiceField<OpaqueType> fType = new ChoiceField<OpaqueType>("type", temp, ARPackageUtil.getAllElements(currentPortAPIOption.getInternalBehavior()
				.getARPackage().getAUTOSAR(), OpaqueType.class)) {

			@Override
			public String getText(OpaqueType dt) {
				return dt.getShortName() + "   [" + IdentifiableUtil30.getFullyQualifiedName(dt) + "]";
			}
		};
		// Input is checked with the integer validator, but setValue below receives the text
		// itself, so an entry of 255 is stored as the string 255.
		TextField fValue = new TextField("value (decimal)", "", DialogUtils.getIntegerValidator());
		fValue.setOptional(true);

		openDialog(CREATE_DLG, "Create Opaque Constant", new IField[] { fShortName, fType, fValue });
		newOpaqueLiteral.setShortName(fShortName.getValue());
		temp = fType.getValue();
		newOpaqueLiteral.setValue(fValue.getValue());

		IdentifiableUtil30.computeIdentifiers(newOpaqueLiteral);
		newOpaqueLiteral.setType(temp);

		currentPortAPIOption.getPortArgValues().add(newOpaqueLiteral);
		showObjectsInView(Collections.singleton(newOpaqueLiteral));
	}

	/**
	 * The real variant converts non-empty text to a Double before storing it.
	 */
	public void createRealConstant(PortAPIOption currentPortAPIOption) throws OperationCanceledException {
		RealLiteral newRealLiteral;
		newRealLiteral = ConstantsFactory.eINSTANCE.createRealLiteral();
		RealType temp = null;
		TextField fShortName = UiUtil.createShortNameTextField(newRealLiteral.getShortName(),
				IdentifiableUtil30.getIdentifiables(currentPortAPIOption.getInternalBehavior().getARPackage()));
		ChoiceField<RealType> fType = new ChoiceField<RealType>("type", temp, ARPackageUtil.getAllElements(currentPortAPIOption.getInternalBehavior().getARPackage()
				.getAUTOSAR(), RealType.class)) {

			@Override
			public String getText(RealType dt) {
				return dt.getShortName() + "   [" + IdentifiableUtil30.getFullyQualifiedName(dt) + "]";
			}
		};
		// Uses the double validator from DialogUtils; being optional, the field may be left empty.
		TextField fValue = new TextField("value", "", DialogUtils.getDoubleValidator());
		fValue.setOptional(true);

		openDialog(CREATE_DLG, "Create Real Constant", new IField[] { fShortName, fType, fValue });
		newRealLiteral.setShortName(fShortName.getValue());
		temp = fType.getValue();
		// the value field is optional and may be left empty
		String realValue = fValue.getValue();
		// Null or empty text leaves the value unset; otherwise the text is parsed as a Double, so
		// 2.5 becomes 2.5 and 1e3 becomes 1000.0.
		if (realValue != null && realValue.length() > 0) {
			newRealLiteral.setValue(new Double(realValue));
		}

		IdentifiableUtil30.computeIdentifiers(newRealLiteral);
		newRealLiteral.setType(temp);

		currentPortAPIOption.getPortArgValues().add(newRealLiteral);
		showObjectsInView(Collections.singleton(newRealLiteral));
	}

	public void createStringConstant(PortAPIOption currentPortAPIOption) throws OperationCanceledException {
		StringLiteral newStringLiteral;
		newStringLiteral = ConstantsFactory.eINSTANCE.createStringLiteral();
		StringType temp = null;
		TextField fShortName = UiUtil.createShortNameTextField(newStringLiteral.getShortName(),
				IdentifiableUtil30.getIdentifiables(currentPortAPIOption.getInternalBehavior().getARPackage()));
		ChoiceField<StringType> fType = new ChoiceField<StringType>("type", temp, ARPackageUtil.getAllElements(currentPortAPIOption.getInternalBehavior()
				.getARPackage().getAUTOSAR(), StringType.class)) {

			@Override
			public String getText(StringType dt) {
				return dt.getShortName() + "   [" + IdentifiableUtil30.getFullyQualifiedName(dt) + "]";
			}
		};
		// The string value has no validator; whatever getValue returns, including empty text, is
		// stored, unlike the integer and real cases.
		TextField fValue = new TextField("value", "");
		fValue.setOptional(true);

		openDialog(CREATE_DLG, "Create String Constant", new IField[] { fShortName, fType, fValue });
		newStringLiteral.setShortName(fShortName.getValue());
		temp = fType.getValue();
		newStringLiteral.setValue(fValue.getValue());

		IdentifiableUtil30.computeIdentifiers(newStringLiteral);
		newStringLiteral.setType(temp);

		currentPortAPIOption.getPortArgValues().add(newStringLiteral);
		showObjectsInView(Collections.singleton(newStringLiteral));
	}
}
