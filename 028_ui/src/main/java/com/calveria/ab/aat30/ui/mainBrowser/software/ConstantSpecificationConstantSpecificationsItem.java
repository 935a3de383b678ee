/*
 * Presents a ConstantSpecification as a tree entry labelled by its short name, with its value as
 * the only child, and supports only removal through EMF commands. It also offers builders that
 * replace that value with a new literal, array specification or record specification. Each builder
 * follows the same order: make the element from ConstantsFactory, build dialog fields for short
 * name, datatype and (for most literals) value, open the create dialog, copy the entered values
 * into the element, compute its identifiers, and attach it as the specification's value last.
 * Because attaching comes last, an OperationCanceledException from the dialog leaves the
 * specification unchanged.
 */
package com.calveria.ab.aat30.ui.mainBrowser.software;

import autosar3x.swcomponent.datatype.constants.ArraySpecification;
import autosar3x.swcomponent.datatype.constants.BooleanLiteral;
import autosar3x.swcomponent.datatype.constants.CharLiteral;
import autosar3x.swcomponent.datatype.constants.ConstantSpecification;
import autosar3x.swcomponent.datatype.constants.ConstantsFactory;
import autosar3x.swcomponent.datatype.constants.IntegerLiteral;
import autosar3x.swcomponent.datatype.constants.OpaqueLiteral;
import autosar3x.swcomponent.datatype.constants.RealLiteral;
import autosar3x.swcomponent.datatype.constants.RecordSpecification;
import autosar3x.swcomponent.datatype.constants.StringLiteral;
import autosar3x.swcomponent.datatype.datatypes.ArrayType;
import autosar3x.swcomponent.datatype.datatypes.BooleanType;
import autosar3x.swcomponent.datatype.datatypes.CharType;
import autosar3x.swcomponent.datatype.datatypes.Datatype;
import autosar3x.swcomponent.datatype.datatypes.IntegerType;
import autosar3x.swcomponent.datatype.datatypes.OpaqueType;
import autosar3x.swcomponent.datatype.datatypes.RealType;
import autosar3x.swcomponent.datatype.datatypes.RecordType;
import autosar3x.swcomponent.datatype.datatypes.StringType;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.ui.util.Methods;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.CheckBoxField;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.math.BigInteger;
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
 * Tree item for a single ConstantSpecification; it adds no actions of its own, and the value
 * builders below are plain public methods.
 */
public class ConstantSpecificationConstantSpecificationsItem extends AbstractItem {
    @Override
    public String getText( Object object )
    {
        return ((ConstantSpecification)object).getShortName();
    }

    /**
     * The only child is the specification's current value, wrapped in a one-element list, so
     * replacing the value through a builder changes what the tree shows under this entry.
     */
    public Collection<?> getChildren( Object constantSpecificationObject )
    {
        return Collections.singletonList( ((ConstantSpecification)constantSpecificationObject).getValue() );
    }

    /**
     * The command owner is cast to ConstantSpecification without a check, so this item must only
     * be asked for commands on that type.
     */
    @Override
    public Command createCommand( Object commandOwner, EditingDomain domain, Class<? extends Command> commandClass,
        CommandParameter commandParameter )
    {
       
        ConstantSpecification value = (ConstantSpecification)commandOwner;
        
        // Removal deletes the owning ConstantSpecification itself; commandParameter is not
        // consulted.
        if ( commandClass == RemoveCommand.class )
        {
            return RemoveCommand.create( domain, value );
        }

        // Any other command class gets null.
        return null;
    }

    /**
     * No context actions are offered for a constant specification.
     */
    @Override
    public List<IAction> getActions( Object constantSpecificationObject )
    {
        return Collections.emptyList();
    }
    
    /**
     * Create a Constant Specification of type BooleanLiteral
     * @param currentSpecification
     * @throws OperationCanceledException
     */
    public void createBooleanConstant(ConstantSpecification currentSpecification) throws OperationCanceledException {
       //Create a Boolean Literal
        BooleanLiteral newBooleanLiteral = ConstantsFactory.eINSTANCE.createBooleanLiteral();
        // Select the Default Value
        newBooleanLiteral.setValue(false);      

        // The short-name field starts from the new literal's current short name and is given the
        // identifiables of the specification's package.
        TextField fShortName = UiUtil.createShortNameTextField( newBooleanLiteral.getShortName(), IdentifiableUtil30.getIdentifiables( currentSpecification.getARPackage() ) );
        // The type choice lists every BooleanType found under the AUTOSAR root of the
        // specification's package, sorted, with none preselected (null).
        ChoiceField<BooleanType> fType = UiUtil.createChoiceField( "type", null, ARPackageUtil.getAllIdentifiablesSorted( currentSpecification.getARPackage().getAUTOSAR(), BooleanType.class ) );
        // The checkbox starts from the literal's value, which was set to false just above, so the
        // box opens unchecked.
        CheckBoxField  fValue = new CheckBoxField("value", newBooleanLiteral.getValue().booleanValue());
        
        // Opens the create dialog with the three fields in this order; nothing is written to the
        // model before this call returns.
        openDialog( CREATE_DLG, "Create Boolean Constant", new IField[]{ fShortName, fType, fValue } );

        // The entered values are copied only after the dialog returns; the chosen type is cast up
        // to Datatype for setType.
        newBooleanLiteral.setShortName(fShortName.getValue());
        newBooleanLiteral.setValue(fValue.getValue());
        newBooleanLiteral.setType( (Datatype)fType.getValue() );
        
        // Runs after the short name and type are set, so it works on the filled-in literal.
        IdentifiableUtil30.computeIdentifiers( newBooleanLiteral);
        
        // Attaching the literal as the specification's value is the last step; it replaces
        // whatever value was there before.
        currentSpecification.setValue(newBooleanLiteral);
        
    }
    
    
    /**
     * Create a Constant Specification of type CharLiteral
     * @param currentSpecification
     * @throws OperationCanceledException
     */
    public void createCharConstant(ConstantSpecification currentSpecification) throws OperationCanceledException {
        //Create a Char Literal
        CharLiteral newCharLiteral = ConstantsFactory.eINSTANCE.createCharLiteral();

        TextField fShortName = UiUtil.createShortNameTextField( newCharLiteral.getShortName(), IdentifiableUtil30.getIdentifiables( currentSpecification.getARPackage() ) );
        ChoiceField<CharType> fType = UiUtil.createChoiceField( "type", null, ARPackageUtil.getAllIdentifiablesSorted( currentSpecification.getARPackage().getAUTOSAR(), CharType.class ) );
        // The character value is entered as free text with an empty default and stored as the
        // entered string.
        TextField fValue = new TextField("value", "" );
        // Marked optional, so the dialog may be confirmed with an empty value.
        fValue.setOptional(true);
        
        openDialog( CREATE_DLG, "Create Char Constant", new IField[]{ fShortName, fType, fValue } );

        newCharLiteral.setShortName(fShortName.getValue());
        newCharLiteral.setValue(fValue.getValue());
        newCharLiteral.setType( (Datatype)fType.getValue() );
        
        IdentifiableUtil30.computeIdentifiers( newCharLiteral);
        
        currentSpecification.setValue(newCharLiteral);
    }
    
    
    /**
     * Create a Constant Specification of type IntegerLiteral
     * @param currentSpecification
     * @throws OperationCanceledException
     */
    public void createIntegerConstant(ConstantSpecification currentSpecification) throws OperationCanceledException {
        //Create an Integer Literal
        IntegerLiteral newIntegerLiteral = ConstantsFactory.eINSTANCE.createIntegerLiteral();

        TextField fShortName = UiUtil.createShortNameTextField( newIntegerLiteral.getShortName(), IdentifiableUtil30.getIdentifiables( currentSpecification.getARPackage() ) );
        ChoiceField<IntegerType> fType = UiUtil.createChoiceField( "type", null, ARPackageUtil.getAllIdentifiablesSorted( currentSpecification.getARPackage().getAUTOSAR(), IntegerType.class ) );
        
        // The integer value starts empty and is marked optional.
        TextField fValue = new TextField("value", "" );
        fValue.setOptional(true);
        
        openDialog( CREATE_DLG, "Create Integer Constant", new IField[]{ fShortName, fType, fValue } );

        newIntegerLiteral.setShortName(fShortName.getValue());
        // The field's integer is narrowed with intValue() and then widened into a BigInteger, so
        // the stored value stays within the int range; for example, an entry of 42 is stored as
        // BigInteger 42.
        newIntegerLiteral.setValue(BigInteger.valueOf(fValue.getIntegerValue().intValue()));
        newIntegerLiteral.setType( (Datatype)fType.getValue() );
        
        IdentifiableUtil30.computeIdentifiers( newIntegerLiteral);
        
        currentSpecification.setValue(newIntegerLiteral);
    }
    
    /**
     * Create a Constant Specification of type OpaqueLiteral
     * @param currentSpecification
     * @throws OperationCanceledException
     */
    public void createOpaqueConstant(ConstantSpecification currentSpecification) throws OperationCanceledException {
        //Create an Opaque Literal
        OpaqueLiteral newOpaqueLiteral = ConstantsFactory.eINSTANCE.createOpaqueLiteral();

        TextField fShortName = UiUtil.createShortNameTextField( newOpaqueLiteral.getShortName(), IdentifiableUtil30.getIdentifiables( currentSpecification.getARPackage() ) );
        ChoiceField<OpaqueType> fType = UiUtil.createChoiceField( "type", null, ARPackageUtil.getAllIdentifiablesSorted( currentSpecification.getARPackage().getAUTOSAR(), OpaqueType.class ) );
      
        // The label asks for a decimal number; the number entered is stored as its decimal string
        // form.
        TextField fValue = new TextField("value (decimal)", "" );
        fValue.setOptional(true);
        
        openDialog( CREATE_DLG, "Create Opaque Constant", new IField[]{ fShortName, fType, fValue } );

        newOpaqueLiteral.setShortName(fShortName.getValue());
        // The entry is read as an integer and written back with toString(), so an input of 255 is
        // stored as the string "255".
        newOpaqueLiteral.setValue(fValue.getIntegerValue().toString());
        newOpaqueLiteral.setType( (Datatype)fType.getValue() );
        
        IdentifiableUtil30.computeIdentifiers( newOpaqueLiteral);
        
        currentSpecification.setValue(newOpaqueLiteral);
    }
    
    
    /**
     * Create a Constant Specification of type RealLiteral
     * @param currentSpecification
     * @throws OperationCanceledException
     */
    public void createRealConstant(ConstantSpecification currentSpecification) throws OperationCanceledException {
         //Create a Real Literal
         RealLiteral newRealLiteral = ConstantsFactory.eINSTANCE.createRealLiteral();

         TextField fShortName = UiUtil.createShortNameTextField( newRealLiteral.getShortName(), IdentifiableUtil30.getIdentifiables( currentSpecification.getARPackage() ) );
         ChoiceField<RealType> fType = UiUtil.createChoiceField( "type", null, ARPackageUtil.getAllIdentifiablesSorted( currentSpecification.getARPackage().getAUTOSAR(), RealType.class ) );

         // The real value starts empty and is marked optional.
         TextField fValue = new TextField("value", "" );
         fValue.setOptional(true);
         
         openDialog( CREATE_DLG, "Create Real Constant", new IField[]{ fShortName, fType, fValue } );

         newRealLiteral.setShortName(fShortName.getValue());
         // The field's double is unboxed and boxed again into a new Double before being stored.
         newRealLiteral.setValue(new Double(fValue.getDoubleValue().doubleValue()));
         newRealLiteral.setType( (Datatype)fType.getValue() );
         
         IdentifiableUtil30.computeIdentifiers( newRealLiteral);
         
         currentSpecification.setValue(newRealLiteral);
    }
    
    
    /**
     * Create a Constant Specification of type StringLiteral
     * @param currentSpecification
     * @throws OperationCanceledException
     */
    public void createStringConstant(ConstantSpecification currentSpecification) throws OperationCanceledException {
        //Create a String Literal
         StringLiteral newStringLiteral = ConstantsFactory.eINSTANCE.createStringLiteral();

         TextField fShortName = UiUtil.createShortNameTextField( newStringLiteral.getShortName(), IdentifiableUtil30.getIdentifiables( currentSpecification.getARPackage() ) );
         ChoiceField<StringType> fType = UiUtil.createChoiceField( "type", null, ARPackageUtil.getAllIdentifiablesSorted( currentSpecification.getARPackage().getAUTOSAR(), StringType.class ) );
       
         // The string value starts empty, is marked optional, and is stored exactly as entered.
         TextField fValue = new TextField("value", "" );
         fValue.setOptional(true);
         
         openDialog( CREATE_DLG, "Create String Constant", new IField[]{ fShortName, fType, fValue } );

         newStringLiteral.setShortName(fShortName.getValue());
         newStringLiteral.setValue(fValue.getValue());
         newStringLiteral.setType( (Datatype)fType.getValue() );
         
         IdentifiableUtil30.computeIdentifiers( newStringLiteral);
         
         currentSpecification.setValue(newStringLiteral);
    }
    
    
    
    /**
     * Create a Constant Specification of type ArraySpecification
     * @param currentSpecification
     * @throws OperationCanceledException
     */
    public void createConstantArray(ConstantSpecification currentSpecification) throws OperationCanceledException {
        //Create an empty Array Specification
        ArraySpecification newArraySpecification = ConstantsFactory.eINSTANCE.createArraySpecification();

        // An array specification asks only for short name and type; it is created empty, and no
        // elements are added here.
        TextField fShortName = UiUtil.createShortNameTextField( newArraySpecification.getShortName(), IdentifiableUtil30.getIdentifiables( currentSpecification.getARPackage() ) );
        ChoiceField<ArrayType> fType = UiUtil.createChoiceField( "type", null, ARPackageUtil.getAllIdentifiablesSorted( currentSpecification.getARPackage().getAUTOSAR(), ArrayType.class ) );
      
        // No value field is offered for arrays, so only the two fields are read back.
        openDialog( CREATE_DLG, "Create Array Specification", new IField[]{ fShortName, fType } );

        newArraySpecification.setShortName(fShortName.getValue());
        newArraySpecification.setType( (Datatype)fType.getValue() );
        
        IdentifiableUtil30.computeIdentifiers( newArraySpecification);
        
        currentSpecification.setValue(newArraySpecification);
    }
    
   
    /**
     * Create a Constant Specification of type RecordSpecification
     * @param currentSpecification
     * @throws OperationCanceledException
     */
    public void createConstantRecord(ConstantSpecification currentSpecification) throws OperationCanceledException {
        //Create a Record Specification and, if requested, create its Record Elements
        RecordSpecification newRecordSpecification = ConstantsFactory.eINSTANCE.createRecordSpecification();
        
        // Same field setup as the literal builders, with the type choice limited to RecordType.
        TextField fShortName = UiUtil.createShortNameTextField( newRecordSpecification.getShortName(), IdentifiableUtil30.getIdentifiables( currentSpecification.getARPackage() ) );
        ChoiceField<RecordType> fType = UiUtil.createChoiceField( "type", null, ARPackageUtil.getAllIdentifiablesSorted( currentSpecification.getARPackage().getAUTOSAR(), RecordType.class ) );
        
        //Shall the Record Elements be created?
        CheckBoxField fInstantiate = new CheckBoxField("instantiate", true);
        
        // The third field, an "instantiate" checkbox that starts checked, decides whether the
        // record elements are created.
        openDialog( CREATE_DLG, "Create Record Specification", new IField[]{ fShortName, fType, fInstantiate } );

        newRecordSpecification.setShortName(fShortName.getValue());
        newRecordSpecification.setType( (Datatype)fType.getValue() );
        
        IdentifiableUtil30.computeIdentifiers( newRecordSpecification);
        
        // The record is attached to the specification before its elements are created, so
        // instantiation works on an element that is already in the model.
        currentSpecification.setValue(newRecordSpecification);
        
        // When the box is unchecked, the record is left without generated elements.
        if(fInstantiate.getValue()) {
        	Methods.instantiateRecordSpecification(newRecordSpecification);
        }
        
    }
    
   
}
