/*
 * Presents a ConstantSpecification as a tree node whose only child is its value, and supports
 * removing it through an EMF RemoveCommand. Its create methods each build a new literal, array or
 * record, collect its settings in a dialog, and store it as the specification's value. Each one
 * follows the same sequence: make the object with ConstantsFactory and build a short-name field
 * from the identifiables already under the specification. It then builds a sorted choice of every
 * datatype of the matching kind in the model root, reached through the specification's package,
 * plus a value field where needed. Finally it opens the creation dialog, copies the entered
 * values, computes identifiers and attaches the object. getActions returns no entries, so this
 * item contributes no menu actions of its own.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.software;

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
import autosar21.swcomponent.datatype.datatypes.ArrayType;
import autosar21.swcomponent.datatype.datatypes.BooleanType;
import autosar21.swcomponent.datatype.datatypes.CharType;
import autosar21.swcomponent.datatype.datatypes.Datatype;
import autosar21.swcomponent.datatype.datatypes.IntegerType;
import autosar21.swcomponent.datatype.datatypes.OpaqueType;
import autosar21.swcomponent.datatype.datatypes.RealType;
import autosar21.swcomponent.datatype.datatypes.RecordType;
import autosar21.swcomponent.datatype.datatypes.StringType;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.aat21.project.ui.mainBrowser.Methods;
import com.calveria.ab.common21.ui.treeitems.ShortNameCompositeField;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.eclipse.dialogs.CheckBoxField;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.edit.command.CommandParameter;
import org.eclipse.emf.edit.command.RemoveCommand;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.jface.action.IAction;

/**
 * Represents a {@link ConstantSpecification} entity in the UI.
 */
@Tree( parents = "default", extendedClasses=ConstantSpecification.class)
public class ConstantSpecificationConstantSpecificationsItem extends AbstractItem
{
    public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.software.ConstantSpecificationConstantSpecificationsItem";

    @Override
    public String getText(Object object)
    {
        ConstantSpecification value = (ConstantSpecification) object;
        return value.getShortName();
    }

    @Override
    public Collection< ? > getChildren(Object constantSpecificationObject)
    {
        ConstantSpecification constantSpecification = (ConstantSpecification) constantSpecificationObject;
        // The value is wrapped in a one-element list even when it is null, so the list always has
        // exactly one entry.
        return Collections.singletonList( constantSpecification.getValue());
    }

    /**
     * Override this {@link AbstractItem#createCommand(Object, org.eclipse.emf.edit.domain.EditingDomain, Class, CommandParameter)} method to specify
     * custom commands that execute when some operations are triggered in the UI (cut, copy, paste, create child, drag and drop, etc..).
     */
    @Override
    public Command createCommand(Object commandOwner, EditingDomain domain, Class< ? extends Command> commandClass, CommandParameter commandParameter)
    {
        // cast the owner to the relevant implementation class of the ARElement supported by this item class
        ConstantSpecification value = (ConstantSpecification) commandOwner;
        // Only removal is handled, and the command removes the specification itself within the
        // given editing domain. Every other command class yields null, so this item defines no
        // command for cut, copy, paste or drag operations.
        if (commandClass == RemoveCommand.class)
        {
            return RemoveCommand.create(domain, value);
        }
        return null;
    }

    // ///////////////////////////////////////////////
    // --- Menu Actions
    @Override
    public List<IAction> getActions(Object constantSpecificationObject)
    {
        // Returns no entries, so none of the create methods below are reached through this item's
        // action list.
        return Collections.emptyList();
    }

    /**
     * Creates a boolean literal and sets it as the value of the given specification.
     */
    public void createBooleanConstant(ConstantSpecification currentSpecification) throws OperationCanceledException
    {
        // The literal is created first so its short name can seed the short-name field, and the
        // composite field can be bound to it before the dialog opens.
        BooleanLiteral newBooleanLiteral = ConstantsFactory.eINSTANCE.createBooleanLiteral();
        // An explicit false gives the check box a defined starting state, since the check box is
        // built from this value.
        newBooleanLiteral.setValue(false);

        // The existing identifiables under the current specification are handed to the field
        // together with the literal's initial short name.
        TextField fShortName = UiUtil.createShortNameTextField(newBooleanLiteral.getShortName(), IdentifiableUtil21.getIdentifiables(currentSpecification));
        ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newBooleanLiteral, currentSpecification, fShortName, this);
        
        // Lists every BooleanType in the whole model, sorted, starting from the root reached
        // through the specification's package. The other variants use the same lookup with their
        // own datatype class.
        ChoiceField<BooleanType> fType = UiUtil.createChoiceField("type", null, ARPackageUtil.getAllIdentifiablesSorted(currentSpecification.getARPackage().getAUTOSAR(), BooleanType.class));
        CheckBoxField fValue = new CheckBoxField("value", newBooleanLiteral.getValue());
        // If openDialog throws OperationCanceledException, none of the following lines run and the
        // specification keeps its previous value. Otherwise the entered values are applied in the
        // order below.
        openDialog(CREATE_DLG, "Create Boolean Constant", new IField[]{shortNameAndPackageFields, fType, fValue});
        
        newBooleanLiteral.setShortName(shortNameAndPackageFields.getValue());
        newBooleanLiteral.setValue(fValue.getValue());
        // The selection is cast to Datatype because setType takes the common supertype of all the
        // datatype kinds.
        newBooleanLiteral.setType((Datatype) fType.getValue());
        // Identifiers are computed after the short name and type are set and before the literal is
        // attached to the specification.
        IdentifiableUtil21.computeIdentifiers(newBooleanLiteral);
        // Replaces any earlier value of the specification, so the old value no longer appears in
        // getChildren.
        currentSpecification.setValue(newBooleanLiteral);
            }
    
    public void createCharConstant(ConstantSpecification currentSpecification) throws OperationCanceledException
    {
        CharLiteral newCharLiteral = ConstantsFactory.eINSTANCE.createCharLiteral();

        TextField fShortName = UiUtil.createShortNameTextField(newCharLiteral.getShortName(), IdentifiableUtil21.getIdentifiables(currentSpecification));
        ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newCharLiteral, currentSpecification, fShortName, this);
        
        ChoiceField<CharType> fType = UiUtil.createChoiceField("type", null, ARPackageUtil.getAllIdentifiablesSorted(currentSpecification.getARPackage().getAUTOSAR(), CharType.class));
        // Optional text field; an empty entry is accepted, and whatever text is entered is stored
        // as it stands.
        TextField fValue = new TextField("value", "");
        fValue.setOptional(true);
        openDialog(CREATE_DLG, "Create Char Constant", new IField[]{shortNameAndPackageFields, fType, fValue});
        
        newCharLiteral.setShortName(shortNameAndPackageFields.getValue());
        
        newCharLiteral.setValue(fValue.getValue());
        newCharLiteral.setType((Datatype) fType.getValue());
        IdentifiableUtil21.computeIdentifiers(newCharLiteral);
        currentSpecification.setValue(newCharLiteral);
    }

    /**
     * Same sequence as the char variant, except the value is read as a number rather than kept as
     * text.
     */
    public void createIntegerConstant(ConstantSpecification currentSpecification) throws OperationCanceledException
    {
        IntegerLiteral newIntegerLiteral = ConstantsFactory.eINSTANCE.createIntegerLiteral();

        TextField fShortName = UiUtil.createShortNameTextField(newIntegerLiteral.getShortName(), IdentifiableUtil21.getIdentifiables(currentSpecification));
        ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newIntegerLiteral, currentSpecification, fShortName, this);
        
        // The type choice is limited to IntegerType entries.
        ChoiceField<IntegerType> fType = UiUtil.createChoiceField("type", null, ARPackageUtil.getAllIdentifiablesSorted(currentSpecification.getARPackage().getAUTOSAR(), IntegerType.class));
        TextField fValue = new TextField("value", "");
        fValue.setOptional(true);
        openDialog(CREATE_DLG, "Create Integer Constant", new IField[]{shortNameAndPackageFields, fType, fValue});
        
        newIntegerLiteral.setShortName(shortNameAndPackageFields.getValue());
        
        // The entry is read as a BigInteger, so its full value is kept; an empty field leaves the value unset.
        newIntegerLiteral.setValue(fValue.getBigIntegerValue());
        newIntegerLiteral.setType((Datatype) fType.getValue());
        IdentifiableUtil21.computeIdentifiers(newIntegerLiteral);
        currentSpecification.setValue(newIntegerLiteral);
    }

    public void createOpaqueConstant(ConstantSpecification currentSpecification) throws OperationCanceledException
    {
        OpaqueLiteral newOpaqueLiteral = ConstantsFactory.eINSTANCE.createOpaqueLiteral();

        TextField fShortName = UiUtil.createShortNameTextField(newOpaqueLiteral.getShortName(), IdentifiableUtil21.getIdentifiables(currentSpecification));
        ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newOpaqueLiteral, currentSpecification, fShortName, this);
        
        ChoiceField<OpaqueType> fType = UiUtil.createChoiceField("type", null, ARPackageUtil.getAllIdentifiablesSorted(currentSpecification.getARPackage().getAUTOSAR(), OpaqueType.class));
        // The label asks for decimal input because the entry is parsed as an integer before being
        // stored.
        TextField fValue = new TextField("value (decimal)", "");
        fValue.setOptional(true);
        openDialog(CREATE_DLG, "Create Opaque Constant", new IField[]{shortNameAndPackageFields, fType, fValue});
        
        newOpaqueLiteral.setShortName(shortNameAndPackageFields.getValue());
        
        // The literal stores text, but that text is the parsed number's decimal string rather than
        // the raw entry, so an entry of 0042 is stored as 42. When getIntegerValue returns null,
        // the stored value is null too. getIntegerValue is called twice, once for the test and
        // once for the conversion.
        newOpaqueLiteral.setValue(fValue.getIntegerValue()==null?null:fValue.getIntegerValue().toString());
        newOpaqueLiteral.setType((Datatype) fType.getValue());
        IdentifiableUtil21.computeIdentifiers(newOpaqueLiteral);
        currentSpecification.setValue(newOpaqueLiteral);
    }

    public void createRealConstant(ConstantSpecification currentSpecification) throws OperationCanceledException
    {
        RealLiteral newRealLiteral = ConstantsFactory.eINSTANCE.createRealLiteral();

        TextField fShortName = UiUtil.createShortNameTextField(newRealLiteral.getShortName(), IdentifiableUtil21.getIdentifiables(currentSpecification));
        ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newRealLiteral, currentSpecification, fShortName, this);
        
        ChoiceField<RealType> fType = UiUtil.createChoiceField("type", null, ARPackageUtil.getAllIdentifiablesSorted(currentSpecification.getARPackage().getAUTOSAR(), RealType.class));
        TextField fValue = new TextField("value", "");
        fValue.setOptional(true);
        openDialog(CREATE_DLG, "Create Real Constant", new IField[]{shortNameAndPackageFields, fType, fValue});
        
        newRealLiteral.setShortName(shortNameAndPackageFields.getValue());
        
        // The entry is taken through getDoubleValue, so the literal holds a number rather than the
        // typed text.
        newRealLiteral.setValue(fValue.getDoubleValue());
        newRealLiteral.setType((Datatype) fType.getValue());
        IdentifiableUtil21.computeIdentifiers(newRealLiteral);
        currentSpecification.setValue(newRealLiteral);
    }

    public void createStringConstant(ConstantSpecification currentSpecification) throws OperationCanceledException
    {
        StringLiteral newStringLiteral = ConstantsFactory.eINSTANCE.createStringLiteral();

        TextField fShortName = UiUtil.createShortNameTextField(newStringLiteral.getShortName(), IdentifiableUtil21.getIdentifiables(currentSpecification));
        ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newStringLiteral, currentSpecification, fShortName, this);
        
        ChoiceField<StringType> fType = UiUtil.createChoiceField("type", null, ARPackageUtil.getAllIdentifiablesSorted(currentSpecification.getARPackage().getAUTOSAR(), StringType.class));
        TextField fValue = new TextField("value", "");
        fValue.setOptional(true);
        openDialog(CREATE_DLG, "Create String Constant", new IField[]{shortNameAndPackageFields, fType, fValue});
        
        newStringLiteral.setShortName(shortNameAndPackageFields.getValue());
        
        // Stored as the raw text with no parsing, unlike the integer, opaque and real variants.
        newStringLiteral.setValue(fValue.getValue());
        newStringLiteral.setType((Datatype) fType.getValue());
        IdentifiableUtil21.computeIdentifiers(newStringLiteral);
        currentSpecification.setValue(newStringLiteral);
    }

    /**
     * Builds an array specification rather than a literal, so the type list offers ArrayType
     * entries only.
     */
    public void createConstantArray(ConstantSpecification currentSpecification) throws OperationCanceledException
    {
        ArraySpecification newArraySpecification = ConstantsFactory.eINSTANCE.createArraySpecification();

        TextField fShortName = UiUtil.createShortNameTextField(newArraySpecification.getShortName(), IdentifiableUtil21.getIdentifiables(currentSpecification));
        ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newArraySpecification, currentSpecification, fShortName, this);
        
        ChoiceField<ArrayType> fType = UiUtil.createChoiceField("type", null, ARPackageUtil.getAllIdentifiablesSorted(currentSpecification.getARPackage().getAUTOSAR(), ArrayType.class));
     // Only the name and type are asked for; the array is attached without any elements being
     // created here.
     openDialog(CREATE_DLG, "Create Array Specification", new IField[]{shortNameAndPackageFields, fType});
        
        newArraySpecification.setShortName(shortNameAndPackageFields.getValue());
        
        newArraySpecification.setType((Datatype) fType.getValue());
        IdentifiableUtil21.computeIdentifiers(newArraySpecification);
        currentSpecification.setValue(newArraySpecification);
    }
    
        
    /**
     * Builds a record specification whose type list offers RecordType entries only. It can
     * optionally populate the record after attaching it.
     */
    public void createConstantRecord(ConstantSpecification currentSpecification) throws OperationCanceledException
    {
        RecordSpecification newRecordSpecification = ConstantsFactory.eINSTANCE.createRecordSpecification();

        TextField fShortName = UiUtil.createShortNameTextField(newRecordSpecification.getShortName(), IdentifiableUtil21.getIdentifiables(currentSpecification));
        ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newRecordSpecification, currentSpecification, fShortName, this);
        
        ChoiceField<RecordType> fType = UiUtil.createChoiceField("type", null, ARPackageUtil.getAllIdentifiablesSorted(currentSpecification.getARPackage().getAUTOSAR(), RecordType.class));
        // Defaults to true, so the record is instantiated after creation unless the user clears
        // the box.
        CheckBoxField fInstantiate = new CheckBoxField("instantiate", true);
        openDialog(CREATE_DLG, "Create Record Specification", new IField[]{shortNameAndPackageFields, fType, fInstantiate});
        
        newRecordSpecification.setShortName(shortNameAndPackageFields.getValue());
        
        newRecordSpecification.setType((Datatype) fType.getValue());
        IdentifiableUtil21.computeIdentifiers(newRecordSpecification);
        currentSpecification.setValue(newRecordSpecification);
        // Instantiation runs last, after the record carries its chosen type and has become the
        // specification's value. Methods.instantiateRecordSpecification therefore receives the
        // finished, attached record. When the box is cleared, the record stays without
        // instantiated contents.
        if ( fInstantiate.getValue())
            Methods.instantiateRecordSpecification(newRecordSpecification);
    }

    // ///////////////////////////////////
    // / UI Utility methods
    // ///////////////////////////////////

    @Override
    public String getImageName(Object element)
    {
        // Returns the image name to be displayed in the UI for the given tree item
        return "/icons/full/obj16/ConstantSpecification.gif";
    }
}
