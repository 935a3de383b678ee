/*
 * Shows a PortAPIOption as a node in the main browser tree and lets the user add constant literals
 * to its list of port argument values. The node's label names the option's port, and its children
 * are exactly that argument list. Each of the six actions runs one create method, which opens a
 * dialog for short name, data type and value, then fills in a fresh literal and appends it to the
 * same list that getChildren returns. The integer and real dialogs also check the typed value
 * against the lower and upper limits of the chosen data type.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import autosar21.swcomponent.datatype.constants.BooleanLiteral;
import autosar21.swcomponent.datatype.constants.CharLiteral;
import autosar21.swcomponent.datatype.constants.ConstantsFactory;
import autosar21.swcomponent.datatype.constants.IntegerLiteral;
import autosar21.swcomponent.datatype.constants.OpaqueLiteral;
import autosar21.swcomponent.datatype.constants.RealLiteral;
import autosar21.swcomponent.datatype.constants.StringLiteral;
import autosar21.swcomponent.datatype.datatypes.BooleanType;
import autosar21.swcomponent.datatype.datatypes.CharType;
import autosar21.swcomponent.datatype.datatypes.IntegerType;
import autosar21.swcomponent.datatype.datatypes.OpaqueType;
import autosar21.swcomponent.datatype.datatypes.RealType;
import autosar21.swcomponent.datatype.datatypes.StringType;
import autosar21.swcomponent.datatype.localconstraints.IntervalTypeEnum;
import autosar21.swcomponent.internalbehavior.portapioptions.PortAPIOption;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.DialogUtils;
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
import com.calveria.eclipse.dialogs.validators.RegexValidator;
import com.calveria.eclipse.dialogs.validators.ValueValidator;

import java.math.BigInteger;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.IMessageProvider;

/**
 * Registered for PortAPIOption objects under the parent context "default".
 */
@Tree(parents = { "default" }, extendedClasses = PortAPIOption.class)
public class PortAPIOptionPortApiOptionsItem extends AbstractItem {

  // Identifier of this tree item; other items list such strings in their @Tree parents.
  public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.software.PortAPIOptionPortApiOptionsItem";

  @Override
  public String getText(Object object) {
    PortAPIOption pao = (PortAPIOption) object;
    // A missing port gives "port: ?", while a port named X gives "port: X".
    return "port: " + ((pao.getPort() == null) ? "?" : pao.getPort().getShortName());
  }

  @Override
  public Collection<?> getChildren(Object portAPIOptionObject) {
    PortAPIOption portAPIOption = (PortAPIOption) portAPIOptionObject;

    // The live argument-value list, the same one every create method below appends to, so new
    // literals appear here as children.
    return portAPIOption.getPortArgValues();
  }

  @Override
  public List<IAction> getActions(Object portAPIOptionObject) {

    // Each action names one of the create methods below by its exact method name, so renaming a
    // method means changing its string here too.
    return Arrays.asList(
      action("Create Boolean Constant", "createBooleanConstant"), 
      action("Create Char Constant", "createCharConstant"), 
      action("Create Integer Constant", "createIntegerConstant"), 
      action("Create Opaque Constant", "createOpaqueConstant"), 
      action("Create Real Constant", "createRealConstant"), 
      action("Create String Constant", "createStringConstant"));
  }

  // Builds a BooleanLiteral from the dialog input. If openDialog ends with
  // OperationCanceledException, nothing after it runs, so the unfinished literal is never added to
  // the model.
  public void createBooleanConstant(PortAPIOption currentPortAPIOption) throws OperationCanceledException {
    BooleanLiteral newBooleanLiteral = ConstantsFactory.eINSTANCE.createBooleanLiteral();
    // Null so that the type choice opens with nothing selected.
    BooleanType temp = null;

    // Gets the identifiables already in the package that holds the option's internal behavior,
    // next to the literal's current short name.
    TextField fShortName = UiUtil.createShortNameTextField(newBooleanLiteral.getShortName(),
        IdentifiableUtil21.getIdentifiables(currentPortAPIOption.getInternalBehavior().getARPackage()));
    ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newBooleanLiteral,
        currentPortAPIOption, fShortName, this);

    // Offers every BooleanType found under the AUTOSAR root of the internal behavior's root
    // package.
    ChoiceField<BooleanType> fType = new ChoiceField<BooleanType>("type", temp, ARPackageUtil.getAllElements(
        IdentifiableUtil21.getRootPackage(currentPortAPIOption.getInternalBehavior()).getAUTOSAR(),
        BooleanType.class)) {
      @Override
      public String getText(BooleanType dt) {
        // Shows "shortName   [qualified name]"; String.valueOf turns a missing short name into
        // "null" rather than failing.
        return String.valueOf(dt.getShortName()) + "   ["
            + IdentifiableUtil21.getFullyQualifiedName(dt) + "]";
      }
    };

    // Starts unchecked, so the literal's value is false unless the user ticks the box.
    CheckBoxField fValue = new CheckBoxField("value", false);

    openDialog(CREATE_DLG, "Create Boolean Constant", new IField[] { shortNameAndPackageFields, fType, fValue });

    newBooleanLiteral.setShortName(shortNameAndPackageFields.getValue());
    temp = fType.getValue();
    newBooleanLiteral.setValue(fValue.getValue());

    // Runs once the short name is set and before the literal joins the argument list.
    IdentifiableUtil21.computeIdentifiers(newBooleanLiteral);
    newBooleanLiteral.setType(temp);
    // Appending here is what attaches the literal to the option; showObjectsInView then reveals it
    // in the tree.
    currentPortAPIOption.getPortArgValues().add(newBooleanLiteral);
    showObjectsInView(Collections.singleton(newBooleanLiteral));
  }

  // Same steps as the boolean case, except that the value is free text.
  public void createCharConstant(PortAPIOption currentPortAPIOption) throws OperationCanceledException {
    CharLiteral newCharLiteral = ConstantsFactory.eINSTANCE.createCharLiteral();
    CharType temp = null;

    TextField fShortName = UiUtil.createShortNameTextField(newCharLiteral.getShortName(),
        IdentifiableUtil21.getIdentifiables(currentPortAPIOption.getInternalBehavior().getARPackage()));
    ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newCharLiteral,
        currentPortAPIOption, fShortName, this);

    ChoiceField<CharType> fType = new ChoiceField<CharType>("type", temp, ARPackageUtil.getAllElements(
        IdentifiableUtil21.getRootPackage(currentPortAPIOption.getInternalBehavior()).getAUTOSAR(),
        CharType.class)) {
      @Override
      public String getText(CharType dt) {
        return String.valueOf(dt.getShortName()) + "   ["
            + IdentifiableUtil21.getFullyQualifiedName(dt) + "]";
      }
    };

    // Optional, so an empty field is accepted and its text is stored unchanged as the char value.
    TextField fValue = new TextField("value", "");
    fValue.setOptional(true);

    openDialog(CREATE_DLG, "Create Char Constant", new IField[] { shortNameAndPackageFields, fType, fValue });

    newCharLiteral.setShortName(shortNameAndPackageFields.getValue());
    temp = fType.getValue();
    newCharLiteral.setValue(fValue.getValue());

    IdentifiableUtil21.computeIdentifiers(newCharLiteral);
    newCharLiteral.setType(temp);
    currentPortAPIOption.getPortArgValues().add(newCharLiteral);
    showObjectsInView(Collections.singleton(newCharLiteral));
  }

  // Same steps as the boolean case, with a value that must be an integer inside the chosen type's
  // limits.
  public void createIntegerConstant(PortAPIOption currentPortAPIOption) throws OperationCanceledException {
    IntegerLiteral newIntegerLiteral = ConstantsFactory.eINSTANCE.createIntegerLiteral();
    IntegerType temp = null;

    TextField fShortName = UiUtil.createShortNameTextField(newIntegerLiteral.getShortName(),
        IdentifiableUtil21.getIdentifiables(currentPortAPIOption.getInternalBehavior().getARPackage()));
    ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newIntegerLiteral,
        currentPortAPIOption, fShortName, this);

    ChoiceField<IntegerType> fType = new ChoiceField<IntegerType>("type", temp, ARPackageUtil
        .getAllElements(IdentifiableUtil21.getRootPackage(currentPortAPIOption.getInternalBehavior())
            .getAUTOSAR(), IntegerType.class)) {
      @Override
      public String getText(IntegerType dt) {
        return String.valueOf(dt.getShortName()) + "   ["
            + IdentifiableUtil21.getFullyQualifiedName(dt) + "]";
      }
    };

    TextField fValue = new TextField("value", "", DialogUtils.getIntegerValidator());
    // The validator reads fType, so the bounds it checks follow whichever integer type is
    // selected.
    fValue.setValidator(createIntegerLiteralValueValidator(fType));
    fValue.setOptional(true);

    openDialog(CREATE_DLG, "Create Integer Constant", new IField[] { shortNameAndPackageFields, fType, fValue });

    newIntegerLiteral.setShortName(shortNameAndPackageFields.getValue());
    temp = fType.getValue();
    // Goes through intValue, so the stored BigInteger always lies in the int range.
    newIntegerLiteral.setValue(BigInteger.valueOf(fValue.getIntegerValue().intValue()));

    IdentifiableUtil21.computeIdentifiers(newIntegerLiteral);
    newIntegerLiteral.setType(temp);

    currentPortAPIOption.getPortArgValues().add(newIntegerLiteral);
    showObjectsInView(Collections.singleton(newIntegerLiteral));
  }

  // Combines a syntax check with a bounds check against the type currently selected in fType. With
  // no type selected the bounds check fails, so every value is rejected until a type is chosen.
  private static IValueValidator<String> createIntegerLiteralValueValidator(final ChoiceField<IntegerType> fType) {
    CompoundValidator<String> result = new CompoundValidator<String>();

    // Accepts an optional minus sign followed by digits only, e.g. "-42" but not "+42" or "4.0".
    result.addValidator((IValueValidator) new RegexValidator("^-?[0-9]+$", "Value must be an integer", IMessageProvider.ERROR));
    result.addValidator(new ValueValidator<String>("Value doesn't fit to bounds", IMessageProvider.ERROR) {

      @Override
      public boolean isValid(String value) {
        IntegerType type = fType.getValue();
        if (type == null) {
          return false;
        }
        int intValue;
        try {
          // Numbers that match the pattern but exceed the int range, e.g. "3000000000", throw here
          // and are rejected.
          intValue = Integer.valueOf(value);
        } catch (NumberFormatException e) {
          return false;
        }
        // A lower limit is applied only when it is present, not INFINITE, and has non-empty text.
        if (type.getLowerLimit() != null && type.getLowerLimit().getIntervalType() != IntervalTypeEnum.INFINITE
            && (type.getLowerLimit().getValue() != null && type.getLowerLimit().getValue().length() > 0)) {
          // The limit is parsed as a double, so a text limit such as "0.5" also works against
          // whole numbers.
          double lowerLimit = Double.valueOf(type.getLowerLimit().getValue());
          if (intValue < lowerLimit) {
            return false;
          }
          // With lower limit "0": OPEN rejects 0 and accepts 1, while any other interval type
          // accepts 0.
          if (intValue == lowerLimit && type.getLowerLimit().getIntervalType() == IntervalTypeEnum.OPEN) {
            return false;
          }
        }
        // The upper limit follows the same rules as the lower one.
        if (type.getUpperLimit() != null && type.getUpperLimit().getIntervalType() != IntervalTypeEnum.INFINITE
            && (type.getUpperLimit().getValue() != null && type.getUpperLimit().getValue().length() > 0)) {
          double upperLimit = Double.valueOf(type.getUpperLimit().getValue());
          if (intValue > upperLimit) {
            return false;
          }
          // With upper limit "255": OPEN rejects 255, while any other interval type accepts it.
          if (intValue == upperLimit && type.getUpperLimit().getIntervalType() == IntervalTypeEnum.OPEN) {
            return false;
          }
        }

        // Reached when neither limit rules the value out, including types that have no limits at
        // all.
        return true;
      }
    });
    return result;
  }

  // Same steps as the boolean case; the value is entered as decimal digits and checked by the
  // integer validator.
  public void createOpaqueConstant(PortAPIOption currentPortAPIOption) throws OperationCanceledException {
    OpaqueLiteral newOpaqueLiteral = ConstantsFactory.eINSTANCE.createOpaqueLiteral();
    OpaqueType temp = null;

    TextField fShortName = UiUtil.createShortNameTextField(newOpaqueLiteral.getShortName(),
        IdentifiableUtil21.getIdentifiables(currentPortAPIOption.getInternalBehavior().getARPackage()));
    ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newOpaqueLiteral,
        currentPortAPIOption, fShortName, this);

    ChoiceField<OpaqueType> fType = new ChoiceField<OpaqueType>("type", temp, ARPackageUtil.getAllElements(
        IdentifiableUtil21.getRootPackage(currentPortAPIOption.getInternalBehavior()).getAUTOSAR(),
        OpaqueType.class)) {
      @Override
      public String getText(OpaqueType dt) {
        return String.valueOf(dt.getShortName()) + "   ["
            + IdentifiableUtil21.getFullyQualifiedName(dt) + "]";
      }
    };

    TextField fValue = new TextField("value (decimal)", "", DialogUtils.getIntegerValidator());
    fValue.setOptional(true);

    openDialog(CREATE_DLG, "Create Opaque Constant", new IField[] { shortNameAndPackageFields, fType, fValue });

    newOpaqueLiteral.setShortName(shortNameAndPackageFields.getValue());
    temp = fType.getValue();
    // The decimal text is stored unchanged, with no conversion to bytes.
    newOpaqueLiteral.setValue(fValue.getValue());

    IdentifiableUtil21.computeIdentifiers(newOpaqueLiteral);
    newOpaqueLiteral.setType(temp);
    currentPortAPIOption.getPortArgValues().add(newOpaqueLiteral);
    showObjectsInView(Collections.singleton(newOpaqueLiteral));
  }

  // Same steps as the boolean case, with a value that must be a real number inside the chosen
  // type's limits.
  public void createRealConstant(PortAPIOption currentPortAPIOption) throws OperationCanceledException {
    RealLiteral newRealLiteral = ConstantsFactory.eINSTANCE.createRealLiteral();
    RealType temp = null;

    TextField fShortName = UiUtil.createShortNameTextField(newRealLiteral.getShortName(),
        IdentifiableUtil21.getIdentifiables(currentPortAPIOption.getInternalBehavior().getARPackage()));
    ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newRealLiteral,
        currentPortAPIOption, fShortName, this);

    ChoiceField<RealType> fType = new ChoiceField<RealType>("type", temp, ARPackageUtil.getAllElements(
        IdentifiableUtil21.getRootPackage(currentPortAPIOption.getInternalBehavior()).getAUTOSAR(),
        RealType.class)) {
      @Override
      public String getText(RealType dt) {
        return String.valueOf(dt.getShortName()) + "   ["
            + IdentifiableUtil21.getFullyQualifiedName(dt) + "]";
      }
    };

    TextField fValue = new TextField("value", "", (IValueValidator) DialogUtils.getDoubleValidator());
    // The validator reads fType, so the bounds it checks follow whichever real type is selected.
    fValue.setValidator(createRealLiteralValueValidator(fType));
    fValue.setOptional(true);

    openDialog(CREATE_DLG, "Create Real Constant", new IField[] { shortNameAndPackageFields, fType, fValue });

    newRealLiteral.setShortName(shortNameAndPackageFields.getValue());
    temp = fType.getValue();
    // Parses the entered text into a Double.
    newRealLiteral.setValue(new Double(fValue.getValue()));

    IdentifiableUtil21.computeIdentifiers(newRealLiteral);
    newRealLiteral.setType(temp);
    currentPortAPIOption.getPortArgValues().add(newRealLiteral);
    showObjectsInView(Collections.singleton(newRealLiteral));
  }

  // Works like the integer validator, but compares doubles throughout and uses a wider number
  // pattern.
  private static IValueValidator<String> createRealLiteralValueValidator(final ChoiceField<RealType> fType) {
    CompoundValidator<String> result = new CompoundValidator<String>();

    // TODO: check if the following regexp is complete
    result.addValidator((IValueValidator) new RegexValidator(
        "^-?([0-9]*\\.[0-9]+|[0-9]+\\.[0-9]*|[0-9]+)([eE]-?[0-9]+)?$", "Value must be a real",
        IMessageProvider.ERROR));
    // The pattern above accepts forms such as "1.", ".5" and "2e-3", but rejects "+1" and "1e+3".
    result.addValidator(new ValueValidator<String>("Value doesn't fit to bounds", IMessageProvider.ERROR) {

      @Override
      public boolean isValid(String value) {
        RealType type = fType.getValue();
        if (type == null) {
          return false;
        }
        double doubleValue;
        try {
          // Double.valueOf parses the text that the pattern let through.
          doubleValue = Double.valueOf(value);
        } catch (NumberFormatException e) {
          return false;
        }
        if (type.getLowerLimit() != null && type.getLowerLimit().getIntervalType() != IntervalTypeEnum.INFINITE
            && (type.getLowerLimit().getValue() != null && type.getLowerLimit().getValue().length() > 0)) {
          // A lower limit is applied only when it is present, not INFINITE, and has non-empty
          // text.
          double lowerLimit = Double.valueOf(type.getLowerLimit().getValue());
          if (doubleValue < lowerLimit) {
            return false;
          }
          // With lower limit "0.0": OPEN rejects 0.0 and accepts 0.001, while any other interval
          // type accepts 0.0.
          if (doubleValue == lowerLimit && type.getLowerLimit().getIntervalType() == IntervalTypeEnum.OPEN) {
            return false;
          }
        }
        // The upper limit follows the same rules as the lower one.
        if (type.getUpperLimit() != null && type.getUpperLimit().getIntervalType() != IntervalTypeEnum.INFINITE
            && (type.getUpperLimit().getValue() != null && type.getUpperLimit().getValue().length() > 0)) {
          double upperLimit = Double.valueOf(type.getUpperLimit().getValue());
          if (doubleValue > upperLimit) {
            return false;
          }
          // With upper limit "1.0": OPEN rejects 1.0 exactly, while any other interval type
          // accepts it.
          if (doubleValue == upperLimit && type.getUpperLimit().getIntervalType() == IntervalTypeEnum.OPEN) {
            return false;
          }
        }

        return true;
      }
    });
    return result;
  }

  // Same steps as the char case: the value is optional free text stored as typed.
  public void createStringConstant(PortAPIOption currentPortAPIOption) throws OperationCanceledException {
    StringLiteral newStringLiteral = ConstantsFactory.eINSTANCE.createStringLiteral();
    StringType temp = null;

    TextField fShortName = UiUtil.createShortNameTextField(newStringLiteral.getShortName(),
        IdentifiableUtil21.getIdentifiables(currentPortAPIOption.getInternalBehavior().getARPackage()));
    ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newStringLiteral,
        currentPortAPIOption, fShortName, this);

    ChoiceField<StringType> fType = new ChoiceField<StringType>("type", temp, ARPackageUtil.getAllElements(
        IdentifiableUtil21.getRootPackage(currentPortAPIOption.getInternalBehavior()).getAUTOSAR(),
        StringType.class)) {
      @Override
      public String getText(StringType dt) {
        return String.valueOf(dt.getShortName()) + "   ["
            + IdentifiableUtil21.getFullyQualifiedName(dt) + "]";
      }
    };

    TextField fValue = new TextField("value", "");
    fValue.setOptional(true);

    openDialog(CREATE_DLG, "Create String Constant", new IField[] { shortNameAndPackageFields, fType, fValue });

    newStringLiteral.setShortName(shortNameAndPackageFields.getValue());
    temp = fType.getValue();
    newStringLiteral.setValue(fValue.getValue());

    IdentifiableUtil21.computeIdentifiers(newStringLiteral);
    newStringLiteral.setType(temp);
    currentPortAPIOption.getPortArgValues().add(newStringLiteral);
    showObjectsInView(Collections.singleton(newStringLiteral));
  }

  @Override
  public String getImageName(Object element) {
    // The same icon is used for every PortAPIOption, whatever its contents.
    return "/icons/full/obj16/PortAPIOption.gif";
  }

}
