/*
 * Backs the tree node that groups the constants of an AUTOSAR package. Its children are the values
 * held by the package's ConstantSpecification elements. Its actions open a dialog for one literal
 * or specification kind, then wrap the result in a new ConstantSpecification of the same short
 * name and append it to the package. getParentContexts maps a value back to a tree path.
 * createCommand turns add and remove requests on the package into commands that copy a dropped
 * value into a fresh ConstantSpecification, or delete the ConstantSpecification that owns a
 * selected value.
 */
package com.calveria.ab.aat20.ui.mainBrowser.software;

import autosar20.genericstructure.infrastructure.ARElement;
import autosar20.genericstructure.infrastructure.ARPackage;
import autosar20.genericstructure.infrastructure.Identifiable;
import autosar20.genericstructure.infrastructure.InfrastructurePackage;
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
import autosar20.swcomponent.datatype.localconstraints.IntervalTypeEnum;

import com.calveria.ab.aat20.ui.mainBrowser.Methods;
import com.calveria.ab.common.ui.dialogs.fields.DynamicTextField;
import com.calveria.ab.common.ui.messages.AatUIMessages;
import com.calveria.ab.common20.ui.treeitems.AbstractItem;
import com.calveria.ab.common20.ui.treeitems.UiUtil;
import com.calveria.ab.common20.utils.ARPackageUtil;
import com.calveria.ab.common20.utils.IdentifiableUtil20;
import com.calveria.eclipse.dialogs.CheckBoxField;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.CompoundValidator;
import com.calveria.eclipse.dialogs.validators.IValueValidator;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;
import com.calveria.eclipse.dialogs.validators.RegexValidator;
import com.calveria.eclipse.dialogs.validators.ValueValidator;
import com.calveria.emf.extras.treeviewer.ContextItemProvider;
import com.calveria.emf.extras.treeviewer.ParentContextSupplier;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.UnexecutableCommand;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.edit.command.AddCommand;
import org.eclipse.emf.edit.command.CommandParameter;
import org.eclipse.emf.edit.command.RemoveCommand;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.viewers.TreePath;

public class ARPackageConstantsCategory extends AbstractItem
	implements ParentContextSupplier {

	/**
	 * @param aRPackageObject An ARPackage instance
	 */
	@Override
	public Collection<?> getChildren(Object aRPackageObject) {
		// The argument must be an ARPackage; any other object makes the cast throw
		// ClassCastException.
		ARPackage aRPackage = (ARPackage) aRPackageObject;
		List<ConstantSpecification> constantSpecifications = ARPackageUtil.getElementsForType(aRPackage, ConstantSpecification.class);
		List<ValueSpecification> result = new ArrayList<ValueSpecification>();
		for (ConstantSpecification cst: constantSpecifications) {
			// ConstantSpecifications without a value are skipped, so the tree lists the values
			// themselves rather than their wrappers, and a package with no valued constants yields
			// an empty list.
			if (cst.getValue() != null) {
				result.add(cst.getValue());
			}
		}
		return result;
	}

	/**
	 * @param constantSpecificationObject An ConstantSpecification instance
	 */
	@Override
	public List<IAction> getActions(Object constantSpecificationObject) {
		// Each second argument matches the name of a create method below that takes the package;
		// the array and record entries point to createConstantArray and createConstantRecord.
		return Arrays.asList(
			action(AatUIMessages.createBooleanConstant, "createBooleanConstant"),
			action(AatUIMessages.createCharConstant, "createCharConstant"),
			action(AatUIMessages.createIntegerConstant, "createIntegerConstant"),
			action(AatUIMessages.createOpaqueConstant, "createOpaqueConstant"),
			action(AatUIMessages.createRealConstant, "createRealConstant"),
			action(AatUIMessages.createStringConstant, "createStringConstant"),
			action(AatUIMessages.createArraySpecification, "createConstantArray"),
			action(AatUIMessages.createRecordSpecification, "createConstantRecord")
	    );
	}

	public void createBooleanConstant(ARPackage currentARPackage) throws OperationCanceledException {
		BooleanLiteral newBooleanLiteral = ConstantsFactory.eINSTANCE.createBooleanLiteral();
		// The literal starts as false, so the value checkbox built from it opens unchecked.
		newBooleanLiteral.setValue(false);
		// The short-name field is built from the literal's current short name and the package's
		// existing identifiables.
		TextField fShortName = UiUtil.createShortNameTextField(newBooleanLiteral.getShortName(),
				IdentifiableUtil20.<Identifiable>getIdentifiables(currentARPackage));
		ChoiceField<BooleanType> fType = UiUtil.createChoiceField("type", null,
			ARPackageUtil.getAllIdentifiablesSorted(currentARPackage.getAUTOSAR(), BooleanType.class));
		// Without this validator the dialog could return a literal with no type.
		fType.setValidator(new NotNullValidator("Type is mandatory", IMessageProvider.ERROR));
		CheckBoxField fValue = new CheckBoxField("value", newBooleanLiteral.getValue());

		// The model is only touched after openDialog returns; until then the literal is a detached
		// object and nothing is added to the package.
		openDialog(CREATE_DLG, AatUIMessages.createBooleanConstant, fShortName, fType, fValue);
		newBooleanLiteral.setShortName(fShortName.getValue());
		newBooleanLiteral.setValue(fValue.getValue());
		newBooleanLiteral.setType(fType.getValue());
		// The short name is set on each object before computeIdentifiers runs on it, and the
		// literal and its wrapper receive the same name.
		IdentifiableUtil20.computeIdentifiers(newBooleanLiteral);
		ConstantSpecification currentSpecification = ConstantsFactory.eINSTANCE.createConstantSpecification();
		currentSpecification.setShortName(fShortName.getValue());
		IdentifiableUtil20.computeIdentifiers(currentSpecification);
		currentSpecification.setValue(newBooleanLiteral);
		// Adding the wrapper to the package elements is the last step, so the literal is already
		// attached to it when it enters the model.
		currentARPackage.getElements().add(currentSpecification);
 	}

	public void createCharConstant(ARPackage currentARPackage) throws OperationCanceledException {
		CharLiteral newCharLiteral = ConstantsFactory.eINSTANCE.createCharLiteral();
		TextField fShortName = UiUtil.createShortNameTextField(newCharLiteral.getShortName(),
				IdentifiableUtil20.<Identifiable>getIdentifiables(currentARPackage));
		ChoiceField<CharType> fType = UiUtil.createChoiceField("type", null,
			ARPackageUtil.getAllIdentifiablesSorted(currentARPackage.getAUTOSAR(), CharType.class));
		fType.setValidator(new NotNullValidator("Type is mandatory", IMessageProvider.ERROR));
		// The char value starts empty and is optional, and no length check is attached, so any
		// text the user types is stored as is.
		TextField fValue = new TextField("value", "");
		fValue.setOptional(true);

		openDialog(CREATE_DLG, AatUIMessages.createCharConstant, fShortName, fType, fValue);
		newCharLiteral.setShortName(fShortName.getValue());
		newCharLiteral.setValue(fValue.getValue());
		newCharLiteral.setType(fType.getValue());
		IdentifiableUtil20.computeIdentifiers(newCharLiteral);
		ConstantSpecification currentSpecification = ConstantsFactory.eINSTANCE.createConstantSpecification();
		currentSpecification.setShortName(fShortName.getValue());
		IdentifiableUtil20.computeIdentifiers(currentSpecification);
		currentSpecification.setValue(newCharLiteral);
		currentARPackage.getElements().add(currentSpecification);
	}

	public void createIntegerConstant(ARPackage currentARPackage) throws OperationCanceledException {
		IntegerLiteral newIntegerLiteral = ConstantsFactory.eINSTANCE.createIntegerLiteral();
		TextField fShortName = UiUtil.createShortNameTextField(newIntegerLiteral.getShortName(),
				IdentifiableUtil20.<Identifiable>getIdentifiables(currentARPackage));
		ChoiceField<IntegerType> fType = UiUtil.createChoiceField("type", null,
			ARPackageUtil.getAllIdentifiablesSorted(currentARPackage.getAUTOSAR(), IntegerType.class));
		fType.setValidator(new NotNullValidator("Type is mandatory", IMessageProvider.ERROR));
		// The field is tied to the type choice through refreshFor; getDynamicValue returns the
		// field's own current text, so a refresh keeps what the user typed and only re-runs
		// validation against the newly chosen type.
		final TextField fValue = (new DynamicTextField("value") {

			@Override
			protected String getDynamicValue() {
				return getValue();
			}

		}).refreshFor(fType);
		// The validator reads fType each time it runs, so changing the type re-checks the same
		// text against the new type's limits.
		fValue.setValidator(createIntegerLiteralValueValidator(fType));
		fValue.setOptional(true);

		openDialog(CREATE_DLG, "Create Integer Constant", fShortName, fType, fValue);
		newIntegerLiteral.setShortName(fShortName.getValue());
		// The text is read back as a BigInteger, although the bounds validator only accepts values
		// that fit in a long.
		newIntegerLiteral.setValue(fValue.getBigIntegerValue());
		newIntegerLiteral.setType(fType.getValue());
		IdentifiableUtil20.computeIdentifiers(newIntegerLiteral);
		ConstantSpecification currentSpecification = ConstantsFactory.eINSTANCE.createConstantSpecification();
		currentSpecification.setShortName(fShortName.getValue());
		IdentifiableUtil20.computeIdentifiers(currentSpecification);
		currentSpecification.setValue(newIntegerLiteral);
		currentARPackage.getElements().add(currentSpecification);
		// The integer and real creators end with refreshAll; the other create methods do not call
		// it.
		refreshAll();
	}

	/**
	 * Builds a two-stage check: the regex accepts only an optional minus sign followed by digits,
	 * then the bounds check compares against the selected type. Example with lower limit "0"
	 * CLOSED and upper limit "255" OPEN: "254" passes both, "-1" fails because -1 < 0, and "255"
	 * fails because it equals an OPEN upper limit.
	 */
	private static IValueValidator<String> createIntegerLiteralValueValidator(final ChoiceField<IntegerType> fType) {
		CompoundValidator<String> result = new CompoundValidator<String>();
		result.addValidator(new RegexValidator("^-?[0-9]+$", "Value must be an integer", IMessageProvider.ERROR));
		result.addValidator(new ValueValidator<String>("Value doesn't fit to bounds", IMessageProvider.ERROR) {

			@Override
			public boolean isValid(String value) {
				IntegerType type = fType.getValue();
				// With no type chosen the value is reported as out of bounds, so the value cannot
				// validate before a type is selected.
				if (type == null) return false;

				long intValue;
				try {
					// Numbers beyond long range throw here and are reported as not fitting the
					// bounds.
					intValue = Long.valueOf(value);
				} catch (NumberFormatException e) {
					return false;
				}

				// A missing limit or an INFINITE interval type leaves that side unbounded. The
				// limit text is parsed with Double.valueOf and is not guarded, so non-numeric
				// limit text throws NumberFormatException out of the validator.
				if (type.getLowerLimit() != null && type.getLowerLimit().getIntervalType() != IntervalTypeEnum.INFINITE) {
					double lowerLimit = Double.valueOf(type.getLowerLimit().getText());
					// The long is widened to double for these comparisons, so above 2^53
					// neighbouring integers can compare equal to the same limit.
					if (intValue < lowerLimit)
						return false;
					if (intValue == lowerLimit && type.getLowerLimit().getIntervalType() == IntervalTypeEnum.OPEN)
						return false;
				}

				if (type.getUpperLimit() != null && type.getUpperLimit().getIntervalType() != IntervalTypeEnum.INFINITE) {
					double upperLimit = Double.valueOf(type.getUpperLimit().getText());
					if (intValue > upperLimit)
						return false;
					if (intValue == upperLimit && type.getUpperLimit().getIntervalType() == IntervalTypeEnum.OPEN)
						return false;
				}
				return true;
			}
		});

		return result;
	}

	public void createOpaqueConstant(ARPackage currentARPackage) throws OperationCanceledException {
		OpaqueLiteral newOpaqueLiteral = ConstantsFactory.eINSTANCE.createOpaqueLiteral();
		TextField fShortName = UiUtil.createShortNameTextField(newOpaqueLiteral.getShortName(),
				IdentifiableUtil20.<Identifiable>getIdentifiables(currentARPackage));
		ChoiceField<OpaqueType> fType = UiUtil.createChoiceField("type", null,
			ARPackageUtil.getAllIdentifiablesSorted(currentARPackage.getAUTOSAR(), OpaqueType.class));
		fType.setValidator(new NotNullValidator("Type is mandatory", IMessageProvider.ERROR));
		// The opaque value is entered as a decimal number, as the field label says.
		TextField fValue = new TextField("value (decimal)", "");
		fValue.setOptional(true);

		openDialog(CREATE_DLG, AatUIMessages.createOpaqueConstant, fShortName, fType, fValue);
		newOpaqueLiteral.setShortName(fShortName.getValue());
		// An empty or unparsable field gives no integer, and the literal's value is then left
		// unset; otherwise it is stored as the decimal string of that integer.
		if (fValue.getIntegerValue() != null) {
			newOpaqueLiteral.setValue(fValue.getIntegerValue().toString());
		}
		newOpaqueLiteral.setType(fType.getValue());
		IdentifiableUtil20.computeIdentifiers(newOpaqueLiteral);
		ConstantSpecification currentSpecification = ConstantsFactory.eINSTANCE.createConstantSpecification();
		currentSpecification.setShortName(fShortName.getValue());
		IdentifiableUtil20.computeIdentifiers(currentSpecification);
		currentSpecification.setValue(newOpaqueLiteral);
		currentARPackage.getElements().add(currentSpecification);
	}

	public void createRealConstant(ARPackage currentARPackage) throws OperationCanceledException {
		RealLiteral newRealLiteral = ConstantsFactory.eINSTANCE.createRealLiteral();
		TextField fShortName = UiUtil.createShortNameTextField(newRealLiteral.getShortName(),
				IdentifiableUtil20.<Identifiable>getIdentifiables(currentARPackage));
		ChoiceField<RealType> fType = UiUtil.createChoiceField("type", null,
			ARPackageUtil.getAllIdentifiablesSorted(currentARPackage.getAUTOSAR(), RealType.class));
		fType.setValidator(new NotNullValidator("Type is mandatory", IMessageProvider.ERROR));
		// Same refresh arrangement as the integer value field: the typed text is kept and
		// re-validated whenever the real type changes.
		final TextField fValue = (new DynamicTextField("value") {

			@Override
			protected String getDynamicValue() {
				return getValue();
			}

		}).refreshFor(fType);
		fValue.setValidator(createRealLiteralValueValidator(fType));
		fValue.setOptional(true);

		openDialog(CREATE_DLG, "Create Real Constant", fShortName, fType, fValue);
		newRealLiteral.setShortName(fShortName.getValue());
		// The value is stored as a boxed Double built from the field's parsed number.
		newRealLiteral.setValue(new Double(fValue.getDoubleValue()));
		newRealLiteral.setType(fType.getValue());
		IdentifiableUtil20.computeIdentifiers(newRealLiteral);
		ConstantSpecification currentSpecification = ConstantsFactory.eINSTANCE.createConstantSpecification();
		currentSpecification.setShortName(fShortName.getValue());
		IdentifiableUtil20.computeIdentifiers(currentSpecification);
		currentSpecification.setValue(newRealLiteral);
		currentARPackage.getElements().add(currentSpecification);
		refreshAll();
	}

	/**
	 * Same two-stage shape as the integer validator, with a real-number pattern and double
	 * comparisons.
	 */
	private static IValueValidator<String> createRealLiteralValueValidator(final ChoiceField<RealType> fType) {
		CompoundValidator<String> result = new CompoundValidator<String>();
		// The pattern accepts "3", "3.", ".5" and "-1.5e-3", but rejects a leading plus sign, a
		// plus sign in the exponent, and words such as "NaN" or "Infinity".
		result.addValidator(new RegexValidator("^-?([0-9]*\\.[0-9]+|[0-9]+\\.[0-9]*|[0-9]+)([eE]-?[0-9]+)?$", "Value must be a real", IMessageProvider.ERROR));
		result.addValidator(new ValueValidator<String>("Value doesn't fit to bounds", IMessageProvider.ERROR) {

			@Override
			public boolean isValid(String value) {
				RealType type = fType.getValue();
				if (type == null) return false;

				double doubleValue;
				try {
					doubleValue = Double.valueOf(value);
				} catch (NumberFormatException e) {
					return false;
				}

				// Example with lower limit "0.0" OPEN: "0" fails because it equals an open limit,
				// while "1e-9" passes because it is greater.
				if (type.getLowerLimit() != null && type.getLowerLimit().getIntervalType() != IntervalTypeEnum.INFINITE) {
					double lowerLimit = Double.valueOf(type.getLowerLimit().getText());
					if (doubleValue < lowerLimit)
						return false;
					if (doubleValue == lowerLimit && type.getLowerLimit().getIntervalType() == IntervalTypeEnum.OPEN)
						return false;
				}

				if (type.getUpperLimit() != null && type.getUpperLimit().getIntervalType() != IntervalTypeEnum.INFINITE) {
					double upperLimit = Double.valueOf(type.getUpperLimit().getText());
					if (doubleValue > upperLimit)
						return false;
					if (doubleValue == upperLimit && type.getUpperLimit().getIntervalType() == IntervalTypeEnum.OPEN)
						return false;
				}
				return true;
			}
		});

		return result;
	}

	public void createStringConstant(ARPackage currentARPackage) throws OperationCanceledException {
		StringLiteral newStringLiteral = ConstantsFactory.eINSTANCE.createStringLiteral();
		TextField fShortName = UiUtil.createShortNameTextField(newStringLiteral.getShortName(),
				IdentifiableUtil20.<Identifiable>getIdentifiables(currentARPackage));
		ChoiceField<StringType> fType = UiUtil.createChoiceField("type", null,
			ARPackageUtil.getAllIdentifiablesSorted(currentARPackage.getAUTOSAR(), StringType.class));
		fType.setValidator(new NotNullValidator("Type is mandatory", IMessageProvider.ERROR));
		// String values start empty and are optional, and no check other than the field's defaults
		// is attached.
		TextField fValue = new TextField("value", "");
		fValue.setOptional(true);

		openDialog(CREATE_DLG, "Create String Constant", fShortName, fType, fValue);
		newStringLiteral.setShortName(fShortName.getValue());
		newStringLiteral.setValue(fValue.getValue());
		newStringLiteral.setType(fType.getValue());
		IdentifiableUtil20.computeIdentifiers(newStringLiteral);
		ConstantSpecification currentSpecification = ConstantsFactory.eINSTANCE.createConstantSpecification();
		currentSpecification.setShortName(fShortName.getValue());
		IdentifiableUtil20.computeIdentifiers(currentSpecification);
		currentSpecification.setValue(newStringLiteral);
		currentARPackage.getElements().add(currentSpecification);
	}

	public void createConstantArray(ARPackage currentARPackage) throws OperationCanceledException {
		ArraySpecification newArraySpecification = ConstantsFactory.eINSTANCE.createArraySpecification();
		TextField fShortName = UiUtil.createShortNameTextField(newArraySpecification.getShortName(),
				IdentifiableUtil20.<Identifiable>getIdentifiables(currentARPackage));
		ChoiceField<ArrayType> fType = UiUtil.createChoiceField("type", null,
			ARPackageUtil.getAllIdentifiablesSorted(currentARPackage.getAUTOSAR(), ArrayType.class));
		fType.setValidator(new NotNullValidator("Type is mandatory", IMessageProvider.ERROR));

		// Array specifications get only a name and a type here; their elements are not set by this
		// dialog.
		openDialog(CREATE_DLG, "Create Array Specification", fShortName, fType);
		newArraySpecification.setShortName(fShortName.getValue());
		newArraySpecification.setType(fType.getValue());
		IdentifiableUtil20.computeIdentifiers(newArraySpecification);
		ConstantSpecification currentSpecification = ConstantsFactory.eINSTANCE.createConstantSpecification();
		currentSpecification.setShortName(fShortName.getValue());
		IdentifiableUtil20.computeIdentifiers(currentSpecification);
		currentSpecification.setValue(newArraySpecification);
		currentARPackage.getElements().add(currentSpecification);
	}

	public void createConstantRecord(ARPackage currentARPackage) throws OperationCanceledException {
		RecordSpecification newRecordSpecification = ConstantsFactory.eINSTANCE.createRecordSpecification();
		TextField fShortName = UiUtil.createShortNameTextField(newRecordSpecification.getShortName(),
				IdentifiableUtil20.<Identifiable>getIdentifiables(currentARPackage));
		ChoiceField<RecordType> fType = UiUtil.createChoiceField("type", null,
			ARPackageUtil.getAllIdentifiablesSorted(currentARPackage.getAUTOSAR(), RecordType.class));
		fType.setValidator(new NotNullValidator("Type is mandatory", IMessageProvider.ERROR));
		// Instantiation is offered for records and is checked by default.
		CheckBoxField fInstantiate = new CheckBoxField("instantiate", true);

		openDialog(CREATE_DLG, "Create Record Specification", fShortName, fType, fInstantiate);
		newRecordSpecification.setShortName(fShortName.getValue());
		newRecordSpecification.setType(fType.getValue());
		IdentifiableUtil20.computeIdentifiers(newRecordSpecification);
		ConstantSpecification currentSpecification = ConstantsFactory.eINSTANCE.createConstantSpecification();
		currentSpecification.setShortName(fShortName.getValue());
		IdentifiableUtil20.computeIdentifiers(currentSpecification);
		currentSpecification.setValue(newRecordSpecification);
		currentARPackage.getElements().add(currentSpecification);	
		// Instantiation runs only after the record has been wrapped and added to the package, so
		// Methods.instantiateRecordSpecification receives a specification that is already part of
		// the model.
		if (fInstantiate.getValue()) {
			Methods.instantiateRecordSpecification(newRecordSpecification);
		}
	}

	/**
	 * Get the TreePaths under which the given value specification appears.
	 */
	@Override
	public List<TreePath> getParentContexts(EObject child) {
		// Any child that is not a ValueSpecification gets null, not an empty list.
		List<TreePath> results = null;
		if (child instanceof ValueSpecification) {
			ValueSpecification valueSpecification = (ValueSpecification) child;
			// A value with no ConstantSpecification is placed under its direct container. A
			// wrapped value is placed under the ConstantSpecification's container, skipping the
			// wrapper itself, which matches getChildren listing values directly under the package.
			if (valueSpecification.getConstantSpecification() == null) {
				TreePath treePath = new TreePath(new Object[] {
					valueSpecification.eContainer(),
					valueSpecification
				});
				results = new ArrayList<TreePath>();
				results.add(treePath);
			} else {
				EObject container = valueSpecification.getConstantSpecification().eContainer();
				TreePath treePath = new TreePath(new Object[] {
					container,
					valueSpecification
				});
				results = new ArrayList<TreePath>();
				results.add(treePath);
			}
		}
		return results;
	}

	/**
	 * Handles AddCommand and RemoveCommand requests on an ARPackage owner; for any other command
	 * class it returns null.
	 */
	public Command createCommand(Object commandOwner, EditingDomain domain, Class<? extends Command> commandClass, CommandParameter commandParameter) {
		if (commandClass == AddCommand.class) {
			// This check only runs when assertions are enabled; otherwise a non-package owner
			// fails at the casts inside the command.
			assert(commandOwner instanceof ARPackage);
			ConstantSpecification spec = null;
			if (commandParameter.getCollection() instanceof List<?>) {
				// The first dropped object's container is taken as the source
				// ConstantSpecification. An empty list would throw here, and when the collection
				// is not a List or the container is not a ConstantSpecification, previous stays
				// null and doCanExecute refuses the command.
				EObject container = ((EObject) ((List<?>) commandParameter.getCollection()).get(0)).eContainer();
				if (container instanceof ConstantSpecification)
					spec = (ConstantSpecification) container;
			}
			final ConstantSpecification previous = spec;
			return new AddCommand(domain, (EObject) commandOwner,
				InfrastructurePackage.eINSTANCE.getARPackage_Elements(),
				commandParameter.getCollection(),
				CommandParameter.NO_INDEX
			) {
				// Records what doExecute added, so doUndo removes exactly those specifications and
				// nothing else in the package.
				private final List<ConstantSpecification> createdSpecifications = new ArrayList<ConstantSpecification>();

				@Override
				public void doExecute() {
					for (Object object : collection) {
						if (object instanceof ValueSpecification) {
							ValueSpecification valueSpecification = (ValueSpecification) object;
							ValueSpecification newValueSpecification = null;

							// Boolean literals are rebuilt by hand, copying only the short name
							// and value, so the copy carries no type. Every other kind is
							// deep-copied with EcoreUtil.copy. In both branches the copy gets a
							// fresh UUID, so it does not share an identifier with the dropped
							// value.
							if (valueSpecification instanceof BooleanLiteral) {
								newValueSpecification = ConstantsFactory.eINSTANCE.createBooleanLiteral();
								newValueSpecification.setShortName(valueSpecification.getShortName());
								newValueSpecification.setUuid(UUID.randomUUID().toString());
								((BooleanLiteral) newValueSpecification).setValue(((BooleanLiteral) valueSpecification).getValue());
							} else {
								newValueSpecification = EcoreUtil.copy(valueSpecification);
								newValueSpecification.setUuid(UUID.randomUUID().toString());
							}

							// The wrapper starts with a UUID but no short name; the name is set
							// once the package's names are known.
							ConstantSpecification constantSpecification = ConstantsFactory.eINSTANCE.createConstantSpecification();
							constantSpecification.setValue(newValueSpecification);
							constantSpecification.setUuid(UUID.randomUUID().toString());

							// The name set is rebuilt for each dropped object, so a wrapper added
							// earlier in the same loop also counts as taken.
							Set<String> shortNames = new HashSet<String>();
							for (ARElement element: ((ARPackage) owner).getElements()) {
								shortNames.add(element.getShortName());
							}
							// The new name is derived from the dropped value's short name, not
							// from its copy.
							constantSpecification.setShortName(getValidShortName(valueSpecification, shortNames));

							previous.setValue(valueSpecification);
							((ARPackage) owner).getElements().add(constantSpecification);
							createdSpecifications.add(constantSpecification);
						}
					}
				}

				// Tries the original name first, then the name followed by 0, 1, 2 and so on.
				// Example: with "Speed" and "Speed0" taken, the loop produces "Speed0" and then
				// "Speed1", and returns "Speed1". A null short name would make the String
				// constructor throw.
				protected String getValidShortName(Identifiable identifiable, Set<String> shortNames) {
					String initialShortName = identifiable.getShortName();
					String shortName = new String(initialShortName);
					int suffix = 0;
					while (shortNames.contains(shortName)) {
						shortName = new StringBuilder(initialShortName).append(suffix).toString();
						suffix += 1;
					}
					return shortName;
				}

				@Override
				public void doUndo() {
					((ARPackage) owner).getElements().removeAll(createdSpecifications);
					createdSpecifications.clear();
				}

				@Override
				public void doRedo() {
					// Redo runs the copy again instead of re-adding the earlier wrappers, so each
					// redo creates new copies with new UUIDs.
					doExecute();
				}

				@Override
				public Collection<?> doGetAffectedObjects() {
					// The affected objects are the dropped originals, not the wrappers created for
					// them.
					return collection;
				}

				@Override
				public boolean doCanExecute() {
					// The add runs only when a source ConstantSpecification was found and at most
					// one object is being dropped.
					if (
						collection != null && previous != null &&
						collection.size() <= 1
					)
						return true;

					return false;
				}

			};
		}
		if (commandClass == RemoveCommand.class) {
			// Only the first selected item is examined. It must be a ContextItemProvider whose
			// value sits inside a ConstantSpecification; otherwise the removal cannot execute.
			if (commandParameter.getCollection() != null && !commandParameter.getCollection().isEmpty()) {
				ConstantSpecification spec = null;
				if (commandParameter.getCollection() instanceof List<?>) {
					Object object = ((List<?>) commandParameter.getCollection()).get(0);
					if (object instanceof ContextItemProvider && ((EObject) ((ContextItemProvider) object).getValue()).eContainer() instanceof ConstantSpecification)
						spec = (ConstantSpecification) ((EObject) ((ContextItemProvider) object).getValue()).eContainer();
				}
				if (spec == null)
					return UnexecutableCommand.INSTANCE;

				// The whole owning ConstantSpecification is removed from the package elements, not
				// just the selected value, so the value disappears together with its wrapper.
				List<Object> collection = new ArrayList<Object>();
				collection.add(spec);
				return new RemoveCommand(
					domain,
					(EObject) commandOwner,
					InfrastructurePackage.eINSTANCE.getARPackage_Elements(),
					collection
				);
			}
			// A null or empty selection yields an unexecutable command rather than null, so the
			// request is refused instead of being passed on.
			return UnexecutableCommand.INSTANCE;
		}
		return null;
	}
}
