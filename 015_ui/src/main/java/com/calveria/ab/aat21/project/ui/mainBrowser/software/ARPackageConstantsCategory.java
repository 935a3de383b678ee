/*
 * Supplies the "Constants" node of the main browser tree under a package: its children are the
 * values held by the package's constant specifications, and its actions open creation dialogs for
 * boolean, char, integer, opaque, real and string literals and for array and record
 * specifications. Each public create* entry point takes the selected ARPackage, or for an IProject
 * the package from getPackageFromProject, and passes it to a doCreate* method. That method builds
 * a literal, shows a dialog of short name, type and value fields, copies the dialog results into
 * the literal, wraps it in a new ConstantSpecification, adds the wrapper to a package, then shows
 * or refreshes the view. getParentContexts maps a literal back to a tree path of its container
 * followed by the literal.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import autosar21.genericstructure.infrastructure.autosar.ARPackage;
import autosar21.swcomponent.datatype.constants.ArraySpecification;
import autosar21.swcomponent.datatype.constants.BooleanLiteral;
import autosar21.swcomponent.datatype.constants.CharLiteral;
import autosar21.swcomponent.datatype.constants.ConstantSpecification;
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
import autosar21.swcomponent.datatype.datatypes.RecordType;
import autosar21.swcomponent.datatype.datatypes.StringType;
import autosar21.swcomponent.datatype.localconstraints.IntervalTypeEnum;

import com.calveria.ab.aat21.project.ui.mainBrowser.AutosarCategory;
import com.calveria.ab.aat21.project.ui.mainBrowser.Methods;
import com.calveria.ab.common.ui.dialogs.fields.DynamicTextField;
import com.calveria.ab.common21.ui.treeitems.ShortNameCompositeField;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.eclipse.dialogs.CheckBoxField;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.CompoundValidator;
import com.calveria.eclipse.dialogs.validators.IValueValidator;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;
import com.calveria.eclipse.dialogs.validators.RegexValidator;
import com.calveria.eclipse.dialogs.validators.ValueValidator;
import com.calveria.emf.extras.treeviewer.ParentContextSupplier;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.viewers.TreePath;

/**
 * The annotation registers this category under the two listed parent tree items, with priority 400
 * among their children.
 */
@Tree(parents="{com.calveria.ab.aat21.ui.mainBrowser.software.ARPackagePackagesItem,com.calveria.ab.aat21.ui.mainBrowser.software.ARPackageCommonsCategory}", priority=400)
public class ARPackageConstantsCategory extends AutosarCategory implements ParentContextSupplier {

	/**
	 * Fully qualified id string for this category.
	 */
	public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.software.ARPackageConstantsCategory";

	/**
	 * Lists what the tree shows beneath the package: the value objects, not the
	 * ConstantSpecification wrappers that hold them.
	 */
	@Override
	public Collection<?> doGetChildren(Object aRPackageObject) {
		// The cast assumes the tree only calls this with the package this category hangs under;
		// any other object throws ClassCastException here.
		ARPackage aRPackage = (ARPackage) aRPackageObject;
		List<ConstantSpecification> cstss = ARPackageUtil.getElementsForType(aRPackage, ConstantSpecification.class);
		List<ValueSpecification> result = new ArrayList<ValueSpecification>();
		for (ConstantSpecification cst : cstss) {
			// A wrapper whose value is null adds nothing, so a package with only empty constant
			// specifications yields an empty list rather than null.
			if(cst.getValue() != null) {
				result.add(cst.getValue());
			}
		}
		return result;
		
	}

	/**
	 * Builds the context menu; the argument is not used, so every selection gets the same eight
	 * actions in this order.
	 */
	public List<IAction> getActions(Object constantSpecificationObject) {
		// Each second argument matches the name of one of the create* methods below that take the
		// selected object.
		return Arrays.asList(new IAction[]{action("Create Boolean Constant", "createBooleanConstant")
				,action("Create Char Constant", "createCharConstant")
				,action("Create Integer Constant", "createIntegerConstant")
				,action("Create Opaque Constant", "createOpaqueConstant")
				,action("Create Real Constant", "createRealConstant")
				,action("Create String Constant", "createStringConstant")
				,action("Create Array Specification", "createConstantArray", "ArraySpecification")
				,action("Create Record Specification", "createConstantRecord", "RecordSpecification")});
	}

	/**
	 * Creates a BooleanLiteral through a dialog; the order of steps is the same in every doCreate*
	 * method that uses ShortNameCompositeField.
	 */
	public void doCreateBooleanConstant(ARPackage currentARPackage)throws OperationCanceledException{
		BooleanLiteral newBooleanLiteral = ConstantsFactory.eINSTANCE.createBooleanLiteral();
		// Sets false before the dialog so the value checkbox below starts unchecked.
		newBooleanLiteral.setValue(false);

		// The existing identifiables of the package are passed to the short-name field so it can
		// check the new name against them.
		TextField fShortName = UiUtil.createShortNameTextField(newBooleanLiteral.getShortName(),
				IdentifiableUtil21.getIdentifiables(currentARPackage));
		// Pairs the short-name field with a choice of package for the new literal; later, getValue
		// on it yields the short name.
		ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newBooleanLiteral, currentARPackage,
				fShortName, this);
		// Offers every BooleanType found from the root package's AUTOSAR element, sorted; the
		// preselected value is null.
		final ChoiceField<BooleanType> fType = UiUtil.createChoiceField("type", null, ARPackageUtil.getAllIdentifiablesSorted(
				IdentifiableUtil21.getRootPackage(currentARPackage).getAUTOSAR(), BooleanType.class));
		// With no type chosen the validator reports an error, so the type is mandatory in the
		// dialog.
		fType.setValidator(new NotNullValidator("Type is mandatory", IMessageProvider.ERROR));
		CheckBoxField fValue = new CheckBoxField("value", newBooleanLiteral.getValue());
		// openDialog is declared to throw OperationCanceledException; when it does, none of the
		// later steps run, so neither the literal nor a wrapper is put into the model.
		openDialog(CREATE_DLG, "Create Boolean Constant", new IField[]{shortNameAndPackageFields ,fType ,fValue});
		newBooleanLiteral.setShortName(shortNameAndPackageFields.getValue());

		// The checkbox value replaces the false set before the dialog.
		newBooleanLiteral.setValue(fValue.getValue());
		// The choice field is typed to BooleanType, and the cast widens it to the Datatype that
		// setType takes.
		newBooleanLiteral.setType((Datatype) fType.getValue());
		// Called only after setShortName, so the identifiers are computed with the name chosen in
		// the dialog.
		IdentifiableUtil21.computeIdentifiers(newBooleanLiteral);
		// The wrapper gets the same short name as the literal it will hold.
		ConstantSpecification currentSpecification = ConstantsFactory.eINSTANCE.createConstantSpecification();
		currentSpecification.setShortName(shortNameAndPackageFields.getValue());
		IdentifiableUtil21.computeIdentifiers(currentSpecification);
		// Reading the short name put the value into the package chosen in the dialog, and wrapping
		// takes it out again, so the wrapper goes to that package.
		ARPackage chosenPackage = newBooleanLiteral.getARPackage();
		// Ownership of the literal passes to the wrapper here, so the package read on the line
		// above must be captured before this call.
		currentSpecification.setValue(newBooleanLiteral);
		(chosenPackage != null ? chosenPackage : currentARPackage).getElements().add(currentSpecification);

		// Selects the new literal in the view instead of refreshing the whole tree.
		showObjectsInView(Collections.singleton(newBooleanLiteral));

	}

	/**
	 * Creates a CharLiteral; it follows the same steps as the boolean case but uses a free text
	 * value.
	 */
	public void doCreateCharConstant(ARPackage currentARPackage)throws OperationCanceledException{
		CharLiteral newCharLiteral = ConstantsFactory.eINSTANCE.createCharLiteral();

		TextField fShortName = UiUtil.createShortNameTextField(newCharLiteral.getShortName(),
				IdentifiableUtil21.getIdentifiables(currentARPackage));
		ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newCharLiteral, currentARPackage,
				fShortName, this);
		final ChoiceField<CharType> fType = UiUtil.createChoiceField("type", null, ARPackageUtil.getAllIdentifiablesSorted(
				IdentifiableUtil21.getRootPackage(currentARPackage).getAUTOSAR(), CharType.class));
		fType.setValidator(new NotNullValidator("Type is mandatory", IMessageProvider.ERROR));
		// Starts empty and is optional, so the literal may end up with an empty value string; no
		// length check is made here.
		TextField fValue = new TextField("value", "");
		fValue.setOptional(true);
		openDialog(CREATE_DLG, "Create Char Constant", new IField[]{shortNameAndPackageFields ,fType ,fValue });
		newCharLiteral.setShortName(shortNameAndPackageFields.getValue());
		// Stores the text as typed, without checking that it is a single character.
		newCharLiteral.setValue(fValue.getValue());
		newCharLiteral.setType((Datatype) fType.getValue());
		IdentifiableUtil21.computeIdentifiers(newCharLiteral);
		ConstantSpecification currentSpecification = ConstantsFactory.eINSTANCE.createConstantSpecification();
		currentSpecification.setShortName(shortNameAndPackageFields.getValue());
		IdentifiableUtil21.computeIdentifiers(currentSpecification);
		// Reading the short name put the value into the package chosen in the dialog, and wrapping
		// takes it out again, so the wrapper goes to that package.
		ARPackage chosenPackage = newCharLiteral.getARPackage();
		currentSpecification.setValue(newCharLiteral);
		(chosenPackage != null ? chosenPackage : currentARPackage).getElements().add(currentSpecification);

		showObjectsInView(Collections.singleton(newCharLiteral));

	}

	/**
	 * Creates an IntegerLiteral; unlike the other literal kinds it has no package choice, so the
	 * wrapper always goes to the given package and the tree is refreshed as a whole.
	 */
	public void doCreateIntegerConstant(ARPackage currentARPackage)throws OperationCanceledException{
		IntegerLiteral newIntegerLiteral = ConstantsFactory.eINSTANCE.createIntegerLiteral();

		TextField fShortName = UiUtil.createShortNameTextField(newIntegerLiteral.getShortName(),
				IdentifiableUtil21.getIdentifiables(currentARPackage));
		final ChoiceField<IntegerType> fType = UiUtil.createChoiceField("type", null, ARPackageUtil.getAllIdentifiablesSorted(
				IdentifiableUtil21.getRootPackage(currentARPackage).getAUTOSAR(), IntegerType.class));
		fType.setValidator(new NotNullValidator("Type is mandatory", IMessageProvider.ERROR));
		// getDynamicValue returns the field's own current text, so refreshFor(fType) links the
		// field to the type choice while keeping what was typed; the bounds check on it reads the
		// chosen type.
		TextField fValue = new DynamicTextField("value") {

			@Override
			protected String getDynamicValue() {
				return getValue();
			}

		}.refreshFor(fType);
		// The text must match the integer pattern and lie within the chosen type's limits before
		// the dialog accepts it.
		fValue.setValidator(createIntegerLiteralValueValidator(fType));
		fValue.setOptional(true);
		// The dialog shows the plain short-name field, not a composite with a package choice.
		openDialog(CREATE_DLG, "Create Integer Constant", new IField[]{fShortName ,fType ,fValue });
		newIntegerLiteral.setShortName(fShortName.getValue());
		// The text is read as an Integer and then widened to BigInteger through int, so the stored
		// value stays within the int range, as the validator also requires.
		newIntegerLiteral.setValue(BigInteger.valueOf(fValue.getIntegerValue().intValue()));
		newIntegerLiteral.setType((Datatype) fType.getValue());
		IdentifiableUtil21.computeIdentifiers(newIntegerLiteral);
		ConstantSpecification currentSpecification = ConstantsFactory.eINSTANCE.createConstantSpecification();
		currentSpecification.setShortName(fShortName.getValue());
		IdentifiableUtil21.computeIdentifiers(currentSpecification);
		currentSpecification.setValue(newIntegerLiteral);
		// Added straight to the package that was passed in, as no other package can be chosen in
		// this dialog.
		currentARPackage.getElements().add(currentSpecification);

		// Refreshes the whole view rather than selecting the new literal.
		refreshAll();

	}

	/**
	 * Builds a validator that runs a syntax check and a bounds check on the typed integer text.
	 */
	private static IValueValidator<String> createIntegerLiteralValueValidator(final ChoiceField<IntegerType> fType) {
		CompoundValidator<String> result = new CompoundValidator<String>();
		// Accepts an optional minus sign and one or more digits: "-12" passes, "+12", "1.0" and ""
		// fail.
		result.addValidator(new RegexValidator("^-?[0-9]+$", "Value must be an integer", IMessageProvider.ERROR));
		result.addValidator(new ValueValidator<String>("Value doesn't fit to bounds", IMessageProvider.ERROR) {

			// Checks the value against the limits of the type currently chosen in fType, so it
			// gives a different answer if the type changes.
			@Override
			public boolean isValid(String value) {
				IntegerType type = fType.getValue();
				// With no type chosen the value cannot be judged and is rejected.
				if (type == null) {
					return false;
				}
				int intValue;
				try {
					// Text that passes the pattern but exceeds the int range, such as
					// "3000000000", throws here and is rejected.
					intValue = Integer.valueOf(value);

				} catch (NumberFormatException e) {
					return false;
				}
				// A limit applies only when it exists, is not INFINITE and has a non-empty value
				// string; otherwise that side is unbounded.
				if (type.getLowerLimit() != null && type.getLowerLimit().getIntervalType() != IntervalTypeEnum.INFINITE
						&& type.getLowerLimit().getValue() != null && type.getLowerLimit().getValue().length() > 0) {
					// The limit string is parsed as a double, so a limit such as "0.5" also works;
					// the int is widened for the comparison.
					double lowerLimit = Double.valueOf(type.getLowerLimit().getValue());
					if (intValue < lowerLimit) {
						return false;
					} else if (intValue == lowerLimit && type.getLowerLimit().getIntervalType() == IntervalTypeEnum.OPEN) {
						return false;
					}
				}
				// The upper limit follows the same rules as the lower one.
				if (type.getUpperLimit() != null && type.getUpperLimit().getIntervalType() != IntervalTypeEnum.INFINITE
						&& type.getUpperLimit().getValue() != null && type.getUpperLimit().getValue().length() > 0) {
					double upperLimit = Double.valueOf(type.getUpperLimit().getValue());
					if (intValue > upperLimit) {
						return false;
					} else if (intValue == upperLimit && type.getUpperLimit().getIntervalType() == IntervalTypeEnum.OPEN) {
						return false;
					}
				}
				// Reached when both limits are absent, infinite or satisfied.
				return true;
			}

		});
		return result;
	}

	/**
	 * Creates an OpaqueLiteral whose value is typed in decimal and stored as a decimal string.
	 */
	public void doCreateOpaqueConstant(ARPackage currentARPackage)throws OperationCanceledException{
		OpaqueLiteral newOpaqueLiteral = ConstantsFactory.eINSTANCE.createOpaqueLiteral();

		TextField fShortName = UiUtil.createShortNameTextField(newOpaqueLiteral.getShortName(),
				IdentifiableUtil21.getIdentifiables(currentARPackage));
		ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newOpaqueLiteral, currentARPackage,
				fShortName, this);
		final ChoiceField<OpaqueType> fType = UiUtil.createChoiceField("type", null, ARPackageUtil.getAllIdentifiablesSorted(
				IdentifiableUtil21.getRootPackage(currentARPackage).getAUTOSAR(), OpaqueType.class));
		fType.setValidator(new NotNullValidator("Type is mandatory", IMessageProvider.ERROR));
		// The label tells the user to type decimal digits; the text is read back as an integer
		// below.
		TextField fValue = new TextField("value (decimal)", "");
		fValue.setOptional(true);
		openDialog(CREATE_DLG, "Create Opaque Constant", new IField[]{shortNameAndPackageFields ,fType ,fValue });
		newOpaqueLiteral.setShortName(shortNameAndPackageFields.getValue());
		// Only a value that reads as an integer is stored, so an empty field leaves the literal's
		// value unset; "42" is stored as "42".
		if (fValue.getIntegerValue() != null) {
			newOpaqueLiteral.setValue(fValue.getIntegerValue().toString());
		}
		newOpaqueLiteral.setType((Datatype) fType.getValue());
		IdentifiableUtil21.computeIdentifiers(newOpaqueLiteral);
		ConstantSpecification currentSpecification = ConstantsFactory.eINSTANCE.createConstantSpecification();
		currentSpecification.setShortName(shortNameAndPackageFields.getValue());
		IdentifiableUtil21.computeIdentifiers(currentSpecification);
		// Reading the short name put the value into the package chosen in the dialog, and wrapping
		// takes it out again, so the wrapper goes to that package.
		ARPackage chosenPackage = newOpaqueLiteral.getARPackage();
		currentSpecification.setValue(newOpaqueLiteral);
		(chosenPackage != null ? chosenPackage : currentARPackage).getElements().add(currentSpecification);

		showObjectsInView(Collections.singleton(newOpaqueLiteral));

	}

	/**
	 * Creates a RealLiteral; like the integer case it has no package choice and ends with a full
	 * refresh.
	 */
	public void doCreateRealConstant(ARPackage currentARPackage)throws OperationCanceledException{
		RealLiteral newRealLiteral = ConstantsFactory.eINSTANCE.createRealLiteral();

		TextField fShortName = UiUtil.createShortNameTextField(newRealLiteral.getShortName(),
				IdentifiableUtil21.getIdentifiables(currentARPackage));
		final ChoiceField<RealType> fType = UiUtil.createChoiceField("type", null, ARPackageUtil.getAllIdentifiablesSorted(
				IdentifiableUtil21.getRootPackage(currentARPackage).getAUTOSAR(), RealType.class));
		fType.setValidator(new NotNullValidator("Type is mandatory", IMessageProvider.ERROR));
		// Linked to the type choice in the same way as the integer value field.
		TextField fValue = new DynamicTextField("value") {

			@Override
			protected String getDynamicValue() {
				return getValue();
			}

		}.refreshFor(fType);
		fValue.setValidator(createRealLiteralValueValidator(fType));
		fValue.setOptional(true);
		openDialog(CREATE_DLG, "Create Real Constant", new IField[]{fShortName ,fType ,fValue });
		newRealLiteral.setShortName(fShortName.getValue());
		// The typed text is read as a Double and stored as the literal's value.
		newRealLiteral.setValue(new Double(fValue.getDoubleValue().doubleValue()));
		newRealLiteral.setType((Datatype) fType.getValue());
		IdentifiableUtil21.computeIdentifiers(newRealLiteral);
		ConstantSpecification currentSpecification = ConstantsFactory.eINSTANCE.createConstantSpecification();
		currentSpecification.setShortName(fShortName.getValue());
		IdentifiableUtil21.computeIdentifiers(currentSpecification);
		currentSpecification.setValue(newRealLiteral);
		// The wrapper always goes to the package that was passed in.
		currentARPackage.getElements().add(currentSpecification);

		refreshAll();

	}

	/**
	 * Builds the real-number counterpart of the integer validator: a syntax pattern and then the
	 * same bounds rules.
	 */
	private static IValueValidator<String> createRealLiteralValueValidator(final ChoiceField<RealType> fType) {
		CompoundValidator<String> result = new CompoundValidator<String>();
		// Accepts an optional minus sign, digits with an optional decimal point on either side,
		// and an optional exponent: "5", ".5", "5.", "-2.5E-4" and "1e3" pass, "+1", "." and
		// "1e+3" fail.
		result.addValidator(new RegexValidator("^-?([0-9]*\\.[0-9]+|[0-9]+\\.[0-9]*|[0-9]+)([eE]-?[0-9]+)?$", "Value must be a real", IMessageProvider.ERROR));
		result.addValidator(new ValueValidator<String>("Value doesn't fit to bounds", IMessageProvider.ERROR) {

			@Override
			public boolean isValid(String value) {
				RealType type = fType.getValue();
				if (type == null) {
					return false;
				}
				double doubleValue;
				try {
					// Text that matches the pattern is parsed as a double, so a
					// NumberFormatException is not expected, but it is still treated as invalid.
					doubleValue = Double.valueOf(value);

				} catch (NumberFormatException e) {
					return false;
				}
				if (type.getLowerLimit() != null && type.getLowerLimit().getIntervalType() != IntervalTypeEnum.INFINITE
						&& type.getLowerLimit().getValue() != null && type.getLowerLimit().getValue().length() > 0) {
					double lowerLimit = Double.valueOf(type.getLowerLimit().getValue());
					if (doubleValue < lowerLimit) {
						return false;
					} else if (doubleValue == lowerLimit && type.getLowerLimit().getIntervalType() == IntervalTypeEnum.OPEN) {
						return false;
					}
				}
				if (type.getUpperLimit() != null && type.getUpperLimit().getIntervalType() != IntervalTypeEnum.INFINITE
						&& type.getUpperLimit().getValue() != null && type.getUpperLimit().getValue().length() > 0) {
					double upperLimit = Double.valueOf(type.getUpperLimit().getValue());
					if (doubleValue > upperLimit) {
						return false;
					} else if (doubleValue == upperLimit && type.getUpperLimit().getIntervalType() == IntervalTypeEnum.OPEN) {
						return false;
					}
				}
				return true;
			}

		});
		return result;
	}

	/**
	 * Creates a StringLiteral with optional free text, following the same steps as the char case.
	 */
	public void doCreateStringConstant(ARPackage currentARPackage)throws OperationCanceledException{
		StringLiteral newStringLiteral = ConstantsFactory.eINSTANCE.createStringLiteral();

		TextField fShortName = UiUtil.createShortNameTextField(newStringLiteral.getShortName(),
				IdentifiableUtil21.getIdentifiables(currentARPackage));
		ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newStringLiteral, currentARPackage,
				fShortName, this);
		final ChoiceField<StringType> fType = UiUtil.createChoiceField("type", null, ARPackageUtil.getAllIdentifiablesSorted(
				IdentifiableUtil21.getRootPackage(currentARPackage).getAUTOSAR(), StringType.class));
		fType.setValidator(new NotNullValidator("Type is mandatory", IMessageProvider.ERROR));
		TextField fValue = new TextField("value", "");
		fValue.setOptional(true);
		openDialog(CREATE_DLG, "Create String Constant", new IField[]{shortNameAndPackageFields ,fType ,fValue });
		newStringLiteral.setShortName(shortNameAndPackageFields.getValue());
		// An empty field stores an empty string as the value.
		newStringLiteral.setValue(fValue.getValue());
		newStringLiteral.setType((Datatype) fType.getValue());
		IdentifiableUtil21.computeIdentifiers(newStringLiteral);
		ConstantSpecification currentSpecification = ConstantsFactory.eINSTANCE.createConstantSpecification();
		currentSpecification.setShortName(shortNameAndPackageFields.getValue());
		IdentifiableUtil21.computeIdentifiers(currentSpecification);
		// Reading the short name put the value into the package chosen in the dialog, and wrapping
		// takes it out again, so the wrapper goes to that package.
		ARPackage chosenPackage = newStringLiteral.getARPackage();
		currentSpecification.setValue(newStringLiteral);
		(chosenPackage != null ? chosenPackage : currentARPackage).getElements().add(currentSpecification);

		showObjectsInView(Collections.singleton(newStringLiteral));

	}

	/**
	 * Creates an ArraySpecification with only a name and an array type; no element values are
	 * entered in this dialog.
	 */
	public void doCreateConstantArray(ARPackage currentARPackage)throws OperationCanceledException{
		ArraySpecification newArraySpecification = ConstantsFactory.eINSTANCE.createArraySpecification();

		TextField fShortName = UiUtil.createShortNameTextField(newArraySpecification.getShortName(),
				IdentifiableUtil21.getIdentifiables(currentARPackage));
		ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newArraySpecification, currentARPackage,
				fShortName, this);
		final ChoiceField<ArrayType> fType = UiUtil.createChoiceField("type", null, ARPackageUtil.getAllIdentifiablesSorted(
				IdentifiableUtil21.getRootPackage(currentARPackage).getAUTOSAR(), ArrayType.class));
		fType.setValidator(new NotNullValidator("Type is mandatory", IMessageProvider.ERROR));
		// The dialog has just two fields, so there is no value to copy into the specification
		// afterwards.
		openDialog(CREATE_DLG, "Create Array Specification", new IField[]{shortNameAndPackageFields ,fType });
		newArraySpecification.setShortName(shortNameAndPackageFields.getValue());
		newArraySpecification.setType((Datatype) fType.getValue());
		IdentifiableUtil21.computeIdentifiers(newArraySpecification);
		ConstantSpecification currentSpecification = ConstantsFactory.eINSTANCE.createConstantSpecification();
		currentSpecification.setShortName(shortNameAndPackageFields.getValue());
		IdentifiableUtil21.computeIdentifiers(currentSpecification);
		// Reading the short name put the value into the package chosen in the dialog, and wrapping
		// takes it out again, so the wrapper goes to that package.
		ARPackage chosenPackage = newArraySpecification.getARPackage();
		currentSpecification.setValue(newArraySpecification);
		(chosenPackage != null ? chosenPackage : currentARPackage).getElements().add(currentSpecification);

		showObjectsInView(Collections.singleton(newArraySpecification));

	}

	/**
	 * Creates a RecordSpecification and, if requested, fills it from its record type.
	 */
	public void doCreateConstantRecord(ARPackage currentARPackage)throws OperationCanceledException{
		RecordSpecification newRecordSpecification = ConstantsFactory.eINSTANCE.createRecordSpecification();

		TextField fShortName = UiUtil.createShortNameTextField(newRecordSpecification.getShortName(),
				IdentifiableUtil21.getIdentifiables(currentARPackage));
		ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newRecordSpecification, currentARPackage,
				fShortName, this);
		final ChoiceField<RecordType> fType = UiUtil.createChoiceField("type", null, ARPackageUtil.getAllIdentifiablesSorted(
				IdentifiableUtil21.getRootPackage(currentARPackage).getAUTOSAR(), RecordType.class));
		fType.setValidator(new NotNullValidator("Type is mandatory", IMessageProvider.ERROR));
		// Starts checked, so the record is filled unless the user clears the box.
		CheckBoxField fInstantiate = new CheckBoxField("instantiate", true);
		openDialog(CREATE_DLG, "Create Record Specification", new IField[]{shortNameAndPackageFields ,fType ,fInstantiate });
		newRecordSpecification.setShortName(shortNameAndPackageFields.getValue());
		newRecordSpecification.setType((Datatype) fType.getValue());
		IdentifiableUtil21.computeIdentifiers(newRecordSpecification);
		ConstantSpecification currentSpecification = ConstantsFactory.eINSTANCE.createConstantSpecification();
		currentSpecification.setShortName(shortNameAndPackageFields.getValue());
		IdentifiableUtil21.computeIdentifiers(currentSpecification);
		// Reading the short name put the value into the package chosen in the dialog, and wrapping
		// takes it out again, so the wrapper goes to that package.
		ARPackage chosenPackage = newRecordSpecification.getARPackage();
		currentSpecification.setValue(newRecordSpecification);
		(chosenPackage != null ? chosenPackage : currentARPackage).getElements().add(currentSpecification);

		// Runs only after the wrapper has been placed in a package, so the record is already part
		// of the model when it is filled.
		if (fInstantiate.getValue()) {
			Methods.instantiateRecordSpecification(newRecordSpecification);
		}
		showObjectsInView(Collections.singleton(newRecordSpecification));

	}

	/**
	 * Maps a tree element back to a path so the view can find it; the result is null for anything
	 * that is not a ValueSpecification.
	 */
	@Override
	public List<TreePath> getParentContexts(EObject child) {
		List<TreePath> results=null;
		if( child instanceof ValueSpecification){
			ValueSpecification valueSpecification = (ValueSpecification) child;
			// A value with no ConstantSpecification is placed under its own container.
			if(valueSpecification.getConstantSpecification()==null){
				TreePath treePath = new TreePath(new Object[]{valueSpecification.eContainer(),valueSpecification});

				results = new ArrayList<>();
				results.add(treePath);
			}else{
				// A wrapped value is placed under the object that contains its wrapper, which
				// skips the wrapper just as doGetChildren does.
				EObject container = valueSpecification.getConstantSpecification().eContainer();
				TreePath treePath = new TreePath(new Object[]{container,valueSpecification});

				results = new ArrayList<>();
				results.add(treePath);
			}
	
		}
		return results;
	}



	/**
	 * Every element gets the same folder icon.
	 */
	public String getImageName(Object element) {
		return "/icons/full/obj16/Folder.gif";
	}

	/**
	 * The node label is fixed, whatever element is passed.
	 */
	public String getText(Object element) {
		return "Constants";
	}

	/**
	 * Entry point named by the menu action; an ARPackage is used directly, an IProject uses the
	 * package from getPackageFromProject, and any other object does nothing.
	 */
	public void createBooleanConstant(Object object)throws OperationCanceledException{
		if (object instanceof ARPackage) {
			doCreateBooleanConstant((ARPackage) object);
		} else if (object instanceof IProject) {
			doCreateBooleanConstant(getPackageFromProject());
		}
	}

	/**
	 * Same dispatch as for boolean constants, leading to the char dialog.
	 */
	public void createCharConstant(Object object)throws OperationCanceledException{
		if (object instanceof ARPackage) {
			doCreateCharConstant((ARPackage) object);
		} else if (object instanceof IProject) {
			doCreateCharConstant(getPackageFromProject());
		}
	}

	/**
	 * Same dispatch, leading to the integer dialog, whose wrapper stays in the package chosen
	 * here.
	 */
	public void createIntegerConstant(Object object)throws OperationCanceledException{
		if (object instanceof ARPackage) {
			doCreateIntegerConstant((ARPackage) object);
		} else if (object instanceof IProject) {
			doCreateIntegerConstant(getPackageFromProject());
		}
	}

	/**
	 * Same dispatch, leading to the opaque dialog.
	 */
	public void createOpaqueConstant(Object object)throws OperationCanceledException{
		if (object instanceof ARPackage) {
			doCreateOpaqueConstant((ARPackage) object);
		} else if (object instanceof IProject) {
			doCreateOpaqueConstant(getPackageFromProject());
		}
	}

	/**
	 * Same dispatch, leading to the real dialog, whose wrapper stays in the package chosen here.
	 */
	public void createRealConstant(Object object)throws OperationCanceledException{
		if (object instanceof ARPackage) {
			doCreateRealConstant((ARPackage) object);
		} else if (object instanceof IProject) {
			doCreateRealConstant(getPackageFromProject());
		}
	}

	/**
	 * Same dispatch, leading to the string dialog.
	 */
	public void createStringConstant(Object object)throws OperationCanceledException{
		if (object instanceof ARPackage) {
			doCreateStringConstant((ARPackage) object);
		} else if (object instanceof IProject) {
			doCreateStringConstant(getPackageFromProject());
		}
	}

	/**
	 * Same dispatch, leading to the array specification dialog.
	 */
	public void createConstantArray(Object object)throws OperationCanceledException{
		if (object instanceof ARPackage) {
			doCreateConstantArray((ARPackage) object);
		} else if (object instanceof IProject) {
			doCreateConstantArray(getPackageFromProject());
		}
	}

	/**
	 * Same dispatch, leading to the record specification dialog and its optional instantiation.
	 */
	public void createConstantRecord(Object object)throws OperationCanceledException{
		if (object instanceof ARPackage) {
			doCreateConstantRecord((ARPackage) object);
		} else if (object instanceof IProject) {
			doCreateConstantRecord(getPackageFromProject());
		}
	}
}
