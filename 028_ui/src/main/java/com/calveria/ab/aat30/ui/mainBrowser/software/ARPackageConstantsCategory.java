/*
 * Supplies the tree content and editing actions for the constants held in an AUTOSAR package.
 * getChildren shows the value held by each ConstantSpecification rather than the specification
 * itself, and getParentContexts maps a value back to the package so tree paths match that view.
 * Each create method listed by getActions builds one kind of literal or specification and fills it
 * from a modal dialog. It then wraps the result in a new ConstantSpecification with the same short
 * name, adds that to the package and refreshes. createCommand supplies editing-domain commands: an
 * add copies one dropped value into a new specification with a unique short name, and a removal
 * deletes the whole enclosing specification.
 */
package com.calveria.ab.aat30.ui.mainBrowser.software;

import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.genericstructure.infrastructure.autosar.AutosarPackage;
import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;
import autosar3x.genericstructure.infrastructure.identifiable.PackageableElement;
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
import autosar3x.swcomponent.datatype.constants.ValueSpecification;
import autosar3x.swcomponent.datatype.datatypes.ArrayType;
import autosar3x.swcomponent.datatype.datatypes.BooleanType;
import autosar3x.swcomponent.datatype.datatypes.CharType;
import autosar3x.swcomponent.datatype.datatypes.Datatype;
import autosar3x.swcomponent.datatype.datatypes.IntegerType;
import autosar3x.swcomponent.datatype.datatypes.OpaqueType;
import autosar3x.swcomponent.datatype.datatypes.RealType;
import autosar3x.swcomponent.datatype.datatypes.RecordType;
import autosar3x.swcomponent.datatype.datatypes.StringType;
import autosar3x.swcomponent.datatype.localconstraints.IntervalTypeEnum;

import com.calveria.ab.common.ui.dialogs.fields.DynamicTextField;
import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.ui.util.Methods;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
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

import java.math.BigInteger;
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

/** 
 * Provides data manipulation of elements contained in an ARPackage and based on Autosar XML schema.
 *
 */
public class ARPackageConstantsCategory extends AbstractItem implements ParentContextSupplier
{
	/**
	 * Retrieves children.
	 * @param aRPackageObject
	 * @return children
	 */
	public Collection<?> getChildren( Object aRPackageObject )
	{
		// The argument must be an ARPackage; any other object makes this cast throw
		// ClassCastException.
		ARPackage aRPackage = (ARPackage) aRPackageObject;
		List<ConstantSpecification> cstss = ARPackageUtil.getElementsForType(aRPackage, ConstantSpecification.class);
		List<ValueSpecification> result = new ArrayList<ValueSpecification>();
		for (ConstantSpecification cst : cstss)
		{
			// Specifications without a value are skipped, so a package with three specifications,
			// one of them empty, yields two children; an empty package yields an empty list.
			if (cst.getValue() != null)
				result.add(cst.getValue());
		}
		return result;
	}

	/**
	 * Retrieves actions.
	 * @param constantSpecificationObject
	 * @return Action list
	 */
	@Override
	public List<IAction> getActions( Object constantSpecificationObject )
	{
		// Each pair is a menu label and the name of the matching create method in this class; list
		// order is menu order. The argument is not used.
		return Arrays.asList(action( "Create Boolean Constant", "createBooleanConstant" ),
				action( "Create Char Constant", "createCharConstant" ),
				action( "Create Integer Constant", "createIntegerConstant" ),
				action( "Create Opaque Constant", "createOpaqueConstant" ),
				action( "Create Real Constant", "createRealConstant" ),
				action( "Create String Constant", "createStringConstant" ),
				action( "Create Array Specification", "createConstantArray" ),
				action( "Create Record Specification", "createConstantRecord" ));
	}
	
	/**
	 * Creates a boolean constant.
	 * @param currentARPackage
	 * @throws OperationCanceledException
	 */
	public void createBooleanConstant( ARPackage currentARPackage ) throws OperationCanceledException
	{
		BooleanLiteral newBooleanLiteral = ConstantsFactory.eINSTANCE.createBooleanLiteral();		
		// Starts at false so the checkbox below opens unchecked.
		newBooleanLiteral.setValue(false);

		TextField fShortName = UiUtil.createShortNameTextField( newBooleanLiteral.getShortName(), IdentifiableUtil30.getIdentifiables(currentARPackage) );
		// Offers every BooleanType in the package's whole AUTOSAR model, sorted, with nothing
		// preselected; the NotNullValidator makes a choice mandatory.
		ChoiceField<BooleanType> fType = UiUtil.createChoiceField( "type", null, ARPackageUtil.getAllIdentifiablesSorted( currentARPackage.getAUTOSAR(), BooleanType.class ) );
		fType.setValidator(new NotNullValidator("Type is mandatory", IMessageProvider.ERROR));
		CheckBoxField fValue = new CheckBoxField( "value", newBooleanLiteral.getValue() );

		// Nothing has been added to the package before this call returns, so if it throws
		// OperationCanceledException the model is unchanged.
		openDialog( CREATE_DLG, "Create Boolean Constant", fShortName, fType, fValue );

		// Field values are copied into the literal only after the dialog has returned.
		newBooleanLiteral.setShortName( fShortName.getValue() );
		newBooleanLiteral.setValue( fValue.getValue() );
		newBooleanLiteral.setType( fType.getValue() );

		// Identifiers are computed once the short name is set, here for the literal and below for
		// the wrapping specification.
		IdentifiableUtil30.computeIdentifiers( newBooleanLiteral );

		// The wrapping specification takes the same short name as its literal; it is the element
		// added to the package, while the literal is only its contained value.
		ConstantSpecification currentSpecification = ConstantsFactory.eINSTANCE.createConstantSpecification();		
		currentSpecification.setShortName(fShortName.getValue());
		IdentifiableUtil30.computeIdentifiers(currentSpecification);
		currentSpecification.setValue(newBooleanLiteral);
		currentARPackage.getElements().add(currentSpecification);
		
		// Runs after the package has changed, so the new value shows up through getChildren.
		refreshAll();
	}
	
	/**
	 * Creates a char constant.
	 * @param currentARPackage
	 * @throws OperationCanceledException
	 */
	public void createCharConstant( ARPackage currentARPackage ) throws OperationCanceledException
	{
		CharLiteral newCharLiteral = ConstantsFactory.eINSTANCE.createCharLiteral();		

		TextField fShortName = UiUtil.createShortNameTextField( newCharLiteral.getShortName(), IdentifiableUtil30.getIdentifiables(currentARPackage) );
		ChoiceField<CharType> fType = UiUtil.createChoiceField( "type", null, ARPackageUtil.getAllIdentifiablesSorted( currentARPackage.getAUTOSAR(), CharType.class ) );
		fType.setValidator(new NotNullValidator("Type is mandatory", IMessageProvider.ERROR));
		// No validator is attached and the field is optional, so any text, including an empty
		// string or several characters, is stored as entered.
		TextField fValue = new TextField( "value", "" );	
		fValue.setOptional(true);

		openDialog( CREATE_DLG, "Create Char Constant", fShortName, fType, fValue );

		newCharLiteral.setShortName( fShortName.getValue() );
		newCharLiteral.setValue( fValue.getValue() );
		newCharLiteral.setType( fType.getValue() );

		IdentifiableUtil30.computeIdentifiers( newCharLiteral );

		ConstantSpecification currentSpecification = ConstantsFactory.eINSTANCE.createConstantSpecification();		
		currentSpecification.setShortName(fShortName.getValue());
		IdentifiableUtil30.computeIdentifiers(currentSpecification);
		currentSpecification.setValue(newCharLiteral);
		currentARPackage.getElements().add(currentSpecification);
		
		refreshAll();
	}
	
	/**
	 * Creates an integer constant.
	 * @param currentARPackage
	 * @throws OperationCanceledException
	 */
	public void createIntegerConstant( ARPackage currentARPackage ) throws OperationCanceledException
	{
		IntegerLiteral newIntegerLiteral = ConstantsFactory.eINSTANCE.createIntegerLiteral();

		TextField fShortName = UiUtil.createShortNameTextField( newIntegerLiteral.getShortName(), IdentifiableUtil30.getIdentifiables(currentARPackage) );
		ChoiceField<IntegerType> fType = UiUtil.createChoiceField( "type", null, ARPackageUtil.getAllIdentifiablesSorted( currentARPackage.getAUTOSAR(), IntegerType.class ) );
		fType.setValidator(new NotNullValidator("Type is mandatory", IMessageProvider.ERROR));
		// refreshFor ties this field to the type choice; because getDynamicValue returns the
		// current text, a refresh keeps what the user typed.
		TextField fValue = new DynamicTextField( "value" )
		{
			@Override
			protected String getDynamicValue()
			{
				return getValue();
			}
		}.refreshFor( fType );
		// The validator reads fType when it checks, so the bounds follow whichever type is
		// selected at that moment.
		fValue.setValidator(createIntegerLiteralValueValidator(fType));
		fValue.setOptional(true);

		openDialog( CREATE_DLG, "Create Integer Constant", fShortName, fType, fValue );

		newIntegerLiteral.setShortName( fShortName.getValue() );
		// The value passes through int. The validator only accepts text Integer.valueOf can parse,
		// so 2147483647 is the largest value that reaches this line, and 3000000000 is rejected in
		// the dialog.
		newIntegerLiteral.setValue( BigInteger.valueOf(fValue.getIntegerValue().intValue()) );
		newIntegerLiteral.setType( fType.getValue() );

		IdentifiableUtil30.computeIdentifiers( newIntegerLiteral );

		ConstantSpecification currentSpecification = ConstantsFactory.eINSTANCE.createConstantSpecification();		
		currentSpecification.setShortName(fShortName.getValue());
		IdentifiableUtil30.computeIdentifiers(currentSpecification);
		currentSpecification.setValue(newIntegerLiteral);
		currentARPackage.getElements().add(currentSpecification);
		
		refreshAll();
	}

	/**
	 * Tests if an Integer Constant fit to bounds of an integer type
	 * @param fType choice of integer type
	 * @return validator of the integer format and bounds
	 */
	private static IValueValidator<String> createIntegerLiteralValueValidator(final ChoiceField<IntegerType> fType)
	{
		// Combines a format check with a range check against the selected type; a value must pass
		// both.
		final CompoundValidator<String> result = new CompoundValidator<String>();

		// test on integer format
		result.addValidator(new RegexValidator("^-?[0-9]+$", "Value must be an integer", IMessageProvider.ERROR));
		
		// test on lower/upper limits
		result.addValidator(new ValueValidator<String>("Value doesn't fit to bounds", IMessageProvider.ERROR){

			@Override
			public boolean isValid( String value )
			{
		   // Read on every check, so switching the type in the dialog changes which limits apply;
		   // with no type selected every value is invalid.
		   IntegerType type = fType.getValue();				
			   
			   if(type==null) return false;
			   
			   int intValue;
			   
			   try
			   {
				   // Text that passes the regex can still overflow int, for example 99999999999,
				   // which throws here and is reported as not fitting the bounds.
				   intValue = Integer.valueOf(value);
			   }
			   catch(NumberFormatException nfe)
			   {
				   return false;
			   }
			   
			   // A missing limit, or one marked INFINITE, leaves that side unbounded. Otherwise
			   // the limit's value is parsed as a double and compared with the int.
			   if (type.getLowerLimit()!=null && type.getLowerLimit().getIntervalType()!=IntervalTypeEnum.INFINITE)
			   {
				   double lowerLimit = Double.valueOf(type.getLowerLimit().getValue());
				   // if true numeric value is lower(or equal by open limit)  than lower limit
				   if (intValue<lowerLimit) return false;
				   // Example with lower limit 0: when CLOSED, 0 passes and -1 fails; when OPEN, 0
				   // fails as well, since equality is allowed only at a closed limit.
				   if (intValue==lowerLimit && type.getLowerLimit().getIntervalType()==IntervalTypeEnum.OPEN) return false;
			   }
			
			   if (type.getUpperLimit()!=null && type.getUpperLimit().getIntervalType()!=IntervalTypeEnum.INFINITE)
			   {
				   double upperLimit = Double.valueOf(type.getUpperLimit().getValue());
				   // if true numeric value is greater(or equal by open limit) than upper limit
				   if (intValue>upperLimit) return false;
				   // Example with upper limit 255: OPEN rejects 255 and accepts 254, CLOSED
				   // accepts 255, and 256 fails either way.
				   if (intValue==upperLimit && type.getUpperLimit().getIntervalType()==IntervalTypeEnum.OPEN) return false;				   
			   }		   
			   
			   return true;
			}	  
		});
		
        return result;
	}

	/**
	 * Creates an opaque constant.
	 * @param currentARPackage
	 * @throws OperationCanceledException
	 */
	public void createOpaqueConstant( ARPackage currentARPackage ) throws OperationCanceledException
	{
		OpaqueLiteral newOpaqueLiteral = ConstantsFactory.eINSTANCE.createOpaqueLiteral();		

		TextField fShortName = UiUtil.createShortNameTextField( newOpaqueLiteral.getShortName(), IdentifiableUtil30.getIdentifiables(currentARPackage) );
		ChoiceField<OpaqueType> fType = UiUtil.createChoiceField( "type", null, ARPackageUtil.getAllIdentifiablesSorted( currentARPackage.getAUTOSAR(), OpaqueType.class ) );
		fType.setValidator(new NotNullValidator("Type is mandatory", IMessageProvider.ERROR));
		// The label asks for decimal input, but no validator is attached, so only getIntegerValue
		// decides what text becomes a value.
		TextField fValue = new TextField( "value (decimal)", "" );		
		fValue.setOptional(true);

		openDialog( CREATE_DLG, "Create Opaque Constant", fShortName, fType, fValue );

		newOpaqueLiteral.setShortName( fShortName.getValue() );
		// When the field yields no integer, for example when it is left empty, the literal's value
		// stays unset; otherwise it is stored as decimal text, so 42 becomes "42".
		if (fValue.getIntegerValue() != null) {
			newOpaqueLiteral.setValue( fValue.getIntegerValue().toString() );
		}
		newOpaqueLiteral.setType( fType.getValue() );

		IdentifiableUtil30.computeIdentifiers( newOpaqueLiteral );

		ConstantSpecification currentSpecification = ConstantsFactory.eINSTANCE.createConstantSpecification();		
		currentSpecification.setShortName(fShortName.getValue());
		IdentifiableUtil30.computeIdentifiers(currentSpecification);
		currentSpecification.setValue(newOpaqueLiteral);
		currentARPackage.getElements().add(currentSpecification);
		
		refreshAll();
	}	
	
	/**
	 * Creates a real constant.
	 * @param currentARPackage
	 * @throws OperationCanceledException
	 */
	public void createRealConstant( ARPackage currentARPackage ) throws OperationCanceledException
	{
		RealLiteral newRealLiteral = ConstantsFactory.eINSTANCE.createRealLiteral();		

		TextField fShortName = UiUtil.createShortNameTextField( newRealLiteral.getShortName(), IdentifiableUtil30.getIdentifiables(currentARPackage) );
		ChoiceField<RealType> fType = UiUtil.createChoiceField( "type", null, ARPackageUtil.getAllIdentifiablesSorted( currentARPackage.getAUTOSAR(), RealType.class ) );
		fType.setValidator(new NotNullValidator("Type is mandatory", IMessageProvider.ERROR));
		// Same arrangement as the integer field: it is tied to the type choice and keeps the typed
		// text on refresh.
		TextField fValue = new DynamicTextField( "value" )
		{
			@Override
			protected String getDynamicValue()
			{
				return getValue();
			}
		}.refreshFor( fType );
		fValue.setValidator(createRealLiteralValueValidator(fType));
		fValue.setOptional(true);

		openDialog( CREATE_DLG, "Create Real Constant", fShortName, fType, fValue );

		newRealLiteral.setShortName( fShortName.getValue() );
		// Stored as a Double built from the field's parsed value, which the validator has already
		// checked against the selected type.
		newRealLiteral.setValue( new Double(fValue.getDoubleValue().doubleValue()) );
		newRealLiteral.setType( fType.getValue() );

		IdentifiableUtil30.computeIdentifiers( newRealLiteral );

		ConstantSpecification currentSpecification = ConstantsFactory.eINSTANCE.createConstantSpecification();		
		currentSpecification.setShortName(fShortName.getValue());
		IdentifiableUtil30.computeIdentifiers(currentSpecification);
		currentSpecification.setValue(newRealLiteral);
		currentARPackage.getElements().add(currentSpecification);
		
		refreshAll();
	}
	
	/**
	 * Tests if a Real Constant fit to bounds of a real type
	 * @param fType choice of real type
	 * @return validator of the real format and bounds
	 */
	private static IValueValidator<String> createRealLiteralValueValidator(final ChoiceField<RealType> fType)
	{
		// The format regex accepts 5, 5., .5, -0.25, 1.5e-3 and 2E10, and rejects a leading plus,
		// a plus-signed exponent such as 1e+3, and a bare e5.
		final CompoundValidator<String> result = new CompoundValidator<String>();

        // test on real format
		result.addValidator(new RegexValidator("^-?([0-9]*\\.[0-9]+|[0-9]+\\.[0-9]*|[0-9]+)([eE]-?[0-9]+)?$", "Value must be a real", IMessageProvider.ERROR));
		
		// test on lower/upper limits
		result.addValidator(new ValueValidator<String>("Value doesn't fit to bounds", IMessageProvider.ERROR){

			@Override
			public boolean isValid( String value )
			{
		   // Same rules as the integer check, but the value is parsed as a double, so input such
		   // as 1e400 becomes infinity instead of failing. It is then rejected only if an upper
		   // limit is set.
		   RealType type = fType.getValue();
			   
			   if(type==null) return false;
			   
			   double doubleValue;
			   
			   try
			   {
				   doubleValue = Double.valueOf(value);
			   }
			   catch(NumberFormatException nfe)
			   {
				   return false;
			   }
			   
			   if (type.getLowerLimit()!=null && type.getLowerLimit().getIntervalType()!=IntervalTypeEnum.INFINITE)
			   {
				   double lowerLimit = Double.valueOf(type.getLowerLimit().getValue());
				   // if true numeric value is lower(or equal by open limit)  than lower limit
				   if (doubleValue<lowerLimit) return false;
				   // Example with lower limit 0.0 OPEN: 0 is rejected and 0.001 accepted; the open
				   // case depends on exact equality of doubles.
				   if (doubleValue==lowerLimit && type.getLowerLimit().getIntervalType()==IntervalTypeEnum.OPEN) return false;
			   }
			
			   if (type.getUpperLimit()!=null && type.getUpperLimit().getIntervalType()!=IntervalTypeEnum.INFINITE)
			   {
				   double upperLimit = Double.valueOf(type.getUpperLimit().getValue());
				   // if true numeric value is greater(or equal by open limit) than upper limit
				   if (doubleValue>upperLimit) return false;
				   // Example with upper limit 1.0 CLOSED: 1.0 passes and 1.0001 fails.
				   if (doubleValue==upperLimit && type.getUpperLimit().getIntervalType()==IntervalTypeEnum.OPEN) return false;				   
			   }		   
			   
			   return true;
			}	  
		});
		
        return result;
	}

	/**
	 * Creates a string constant.
	 * @param currentARPackage
	 * @throws OperationCanceledException
	 */
	public void createStringConstant( ARPackage currentARPackage ) throws OperationCanceledException
	{
		StringLiteral newStringLiteral = ConstantsFactory.eINSTANCE.createStringLiteral();		

		TextField fShortName = UiUtil.createShortNameTextField( newStringLiteral.getShortName(), IdentifiableUtil30.getIdentifiables(currentARPackage) );
		ChoiceField<StringType> fType = UiUtil.createChoiceField( "type", null, ARPackageUtil.getAllIdentifiablesSorted( currentARPackage.getAUTOSAR(), StringType.class ) );
		fType.setValidator(new NotNullValidator("Type is mandatory", IMessageProvider.ERROR));
		// No validator is attached and the field is optional, so an empty string is stored as the
		// value.
		TextField fValue = new TextField( "value", "" );		
		fValue.setOptional(true);

		openDialog( CREATE_DLG, "Create String Constant", fShortName, fType, fValue );

		newStringLiteral.setShortName( fShortName.getValue() );
		newStringLiteral.setValue( fValue.getValue() );
		newStringLiteral.setType( fType.getValue() );

		IdentifiableUtil30.computeIdentifiers( newStringLiteral );

		ConstantSpecification currentSpecification = ConstantsFactory.eINSTANCE.createConstantSpecification();		
		currentSpecification.setShortName(fShortName.getValue());
		IdentifiableUtil30.computeIdentifiers(currentSpecification);
		currentSpecification.setValue(newStringLiteral);
		currentARPackage.getElements().add(currentSpecification);
		
		refreshAll();
	}
	
	/**
	 * Creates an array specification.
	 * @param currentARPackage
	 * @throws OperationCanceledException
	 */
	public void createConstantArray( ARPackage currentARPackage ) throws OperationCanceledException
	{
		// Only a name and a type are asked for; no array elements are created here.
		ArraySpecification newArraySpecification = ConstantsFactory.eINSTANCE.createArraySpecification();		

		TextField fShortName = UiUtil.createShortNameTextField( newArraySpecification.getShortName(), IdentifiableUtil30.getIdentifiables(currentARPackage) );
		ChoiceField<ArrayType> fType = UiUtil.createChoiceField( "type", null, ARPackageUtil.getAllIdentifiablesSorted( currentARPackage.getAUTOSAR(), ArrayType.class ) );
		fType.setValidator(new NotNullValidator("Type is mandatory", IMessageProvider.ERROR));

		openDialog( CREATE_DLG, "Create Array Specification", fShortName, fType );

		newArraySpecification.setShortName( fShortName.getValue() );
		newArraySpecification.setType( fType.getValue() );

		IdentifiableUtil30.computeIdentifiers( newArraySpecification );

		ConstantSpecification currentSpecification = ConstantsFactory.eINSTANCE.createConstantSpecification();		
		currentSpecification.setShortName(fShortName.getValue());
		IdentifiableUtil30.computeIdentifiers(currentSpecification);
		currentSpecification.setValue(newArraySpecification);
		currentARPackage.getElements().add(currentSpecification);
		
		refreshAll();
	}

	/**
	 * Creates a record specification.
	 * @param currentARPackage
	 * @throws OperationCanceledException
	 */
	public void createConstantRecord( ARPackage currentARPackage ) throws OperationCanceledException
	{
		RecordSpecification newRecordSpecification = ConstantsFactory.eINSTANCE.createRecordSpecification();		

		TextField fShortName = UiUtil.createShortNameTextField( newRecordSpecification.getShortName(), IdentifiableUtil30.getIdentifiables(currentARPackage) );
		ChoiceField<RecordType> fType = UiUtil.createChoiceField( "type", null, ARPackageUtil.getAllIdentifiablesSorted( currentARPackage.getAUTOSAR(), RecordType.class ) );
		fType.setValidator(new NotNullValidator("Type is mandatory", IMessageProvider.ERROR));
		// Checked by default.
		CheckBoxField fInstantiate = new CheckBoxField("instantiate", true);
    	
		openDialog( CREATE_DLG, "Create Record Specification", fShortName, fType, fInstantiate);

		newRecordSpecification.setShortName( fShortName.getValue() );
		newRecordSpecification.setType( fType.getValue() );

		IdentifiableUtil30.computeIdentifiers( newRecordSpecification );

		ConstantSpecification currentSpecification = ConstantsFactory.eINSTANCE.createConstantSpecification();		
		currentSpecification.setShortName(fShortName.getValue());
		IdentifiableUtil30.computeIdentifiers(currentSpecification);
		currentSpecification.setValue(newRecordSpecification);
		currentARPackage.getElements().add(currentSpecification);
		
		// Instantiation runs only after the specification has been added to the package, and is
		// skipped when the box is cleared.
		if (fInstantiate.getValue())
			Methods.instantiateRecordSpecification(newRecordSpecification);
		
		refreshAll();
	}

	/**
	 * Retrieves element context.
	 */
	public List<TreePath> getParentContexts(EObject child)  
	 {
	  // Stays null for anything that is not a ValueSpecification, so other objects get no parent
	  // context from this item.
	  List<TreePath> results = null;
	  if(child instanceof ValueSpecification){
	   ValueSpecification valueSpecification = (ValueSpecification)child;
	   // A value held by no constant specification is placed under its own container.
	   if(valueSpecification.getConstantSpecification() == null){
	    TreePath treePath = new TreePath(new Object[] { valueSpecification.eContainer(), valueSpecification });
		   results = new ArrayList<TreePath>();
		   results.add(treePath);
	   } else {
	    // For a value inside a specification, the path skips the specification and runs from its
	    // container straight to the value, matching getChildren, which lists values directly under
	    // the package.
	    EObject container = valueSpecification.getConstantSpecification().eContainer();
	    TreePath treePath = new TreePath(new Object[] { container, valueSpecification });
	    results = new ArrayList<TreePath>();
	    results.add(treePath);
	   }
	  }
	  return results; 
	 }
	
	/**
	 * Creates command.
	 */
	@Override
	public Command createCommand(final Object commandOwner, final EditingDomain domain, final Class<? extends Command> commandClass, CommandParameter commandParameter)
	{
		// Handles adds into a package: a dropped value is copied into a new specification instead
		// of being moved.
		if(commandClass == AddCommand.class){
			assert commandOwner instanceof ARPackage;
			ConstantSpecification spec = null;
			// Only the first dropped object is inspected, and its container becomes i_Spec when it
			// is a ConstantSpecification. For a collection that is not a List, i_Spec stays null
			// and doCanExecute refuses the command.
			if(commandParameter.getCollection() instanceof List){		
				Object container = ((EObject)((List<?>)commandParameter.getCollection()).get(0)).eContainer();
				if(container instanceof ConstantSpecification)
					spec = (ConstantSpecification)container;
			} 
			final ConstantSpecification i_Spec = spec;
			return new AddCommand( domain, (EObject)commandOwner, AutosarPackage.eINSTANCE.getARPackage_Elements(), commandParameter.getCollection(), CommandParameter.NO_INDEX) {
				// Holds the specifications this execution added, so undo removes exactly those.
				private final List<ConstantSpecification> createdSpecifications = new ArrayList<ConstantSpecification>();
			
				public void doExecute() {
	     			for (Object o: collection) {
	     				// Objects that are not a ValueSpecification are skipped.
	     				if (o instanceof ValueSpecification){
	     					 ValueSpecification valueSpecification = (ValueSpecification)o;
	     					 
	     				      ValueSpecification newValueSpecification = null;
	     				      // A BooleanLiteral is rebuilt here: its short name and value are
	     				      // kept and it gets a fresh UUID. Other values are copied whole and
	     				      // also get a fresh UUID.
	     				      if(valueSpecification instanceof BooleanLiteral){
	     				    	  newValueSpecification = ConstantsFactory.eINSTANCE.createBooleanLiteral();
	     				    	  newValueSpecification.setShortName(valueSpecification.getShortName());
	     				    	  newValueSpecification.setUuid(UUID.randomUUID().toString());
	     				    	  BooleanLiteral booleanLiteral = (BooleanLiteral)newValueSpecification;
	     				    	  booleanLiteral.setValue(((BooleanLiteral)valueSpecification).getValue());
	     				      } else {
	     				    	  // EcoreUtil.copy builds a separate copy, so the dropped original
	     				    	  // stays in its own specification.
	     				    	  newValueSpecification = EcoreUtil.copy(valueSpecification);
	     				    	  newValueSpecification.setUuid(UUID.randomUUID().toString());
	     				      }
	     				      
	     				      
	     				      // Each execution makes a new specification with its own UUID.
	     				      ConstantSpecification constantSpecification = ConstantsFactory.eINSTANCE.createConstantSpecification();
	     				      constantSpecification.setValue(newValueSpecification);
	     				      constantSpecification.setUuid(UUID.randomUUID().toString());
	     				     
	     				      // Names are gathered again on each execution, so a name taken by an
	     				      // earlier add is avoided.
	     				      Set<String> shortNames = new HashSet<String>();
	     				      for(PackageableElement pte : ((ARPackage)owner).getElements()){
	     				    	  shortNames.add(pte.getShortName());
	     				      }
	             	    	  // The name comes from the dropped original, which has the same short
	             	    	  // name as its copy.
	             	    	  constantSpecification.setShortName(getValidShortName((Identifiable)valueSpecification, shortNames));
	             	    	  
	             	    	  // Sets the dropped original as the value of the specification that
	             	    	  // held it; doCanExecute returns false when i_Spec is null.
	             	    	  i_Spec.setValue(valueSpecification);
	             	    	  
	             	    	  ((ARPackage)owner).getElements().add(constantSpecification);
	             	    	  // Recorded so doUndo can remove it.
	             	    	  createdSpecifications.add(constantSpecification);
	             	    	  
	     				}
	     			}
				}
	     		
				protected String getValidShortName(Identifiable identifiable, Set<String> shortNames)
	     		{
	     			// Tries the plain name first, then appends a counter starting at 0. With Speed
	     			// and Speed0 taken, the loop tries Speed0, then Speed1, and returns Speed1.
	     			String initialShortName = identifiable.getShortName();
	     			String shortName = new String(initialShortName);
	     			int suffix = 0;
	     			while (shortNames.contains(shortName))
	     			{
	     				shortName = new StringBuilder(initialShortName).append(suffix).toString();
	     				suffix++;
	     			}
	     			return shortName;
	     		}

				/**
				 * Undoes added command.
				 */
				public void doUndo()
				{
				  ((ARPackage)owner).getElements().removeAll(createdSpecifications);
				  // Cleared so a later redo starts with an empty record.
				  createdSpecifications.clear();
				}
	     		
				/**
				 * Redoes added command.
	     		 */
				public void doRedo()
				{
				  // Redo runs doExecute again, building fresh copies with new UUIDs and newly
				  // chosen short names rather than re-adding the undone specifications.
				  doExecute();
				}
				 
				/**
				 * Retrieves added command objects.
				 */
				public Collection<?> doGetAffectedObjects()
				{	
					// Reports the dropped originals, not the specifications created from them.
					return collection;
				}
	   		 
				/**
				 * Verifies command is executable.
				 */
				public boolean doCanExecute()
				{
					// Executable only for a single dropped object whose container was a
					// ConstantSpecification; two or more objects make the command unexecutable.
					if(collection != null && i_Spec!=null && collection.size()<=1)
						return true;
					else
						return false;
				}
			};
	    		
		}
		// A removal deletes the whole enclosing ConstantSpecification from the package, since the
		// tree shows values in place of their specifications.
		if(commandClass == RemoveCommand.class){
			
			if(commandParameter.getCollection() == null || commandParameter.getCollection().isEmpty())
				return UnexecutableCommand.INSTANCE;
			
			ConstantSpecification spec = null;
			if(commandParameter.getCollection() instanceof List){
				// Only the first selected object is used, and only if it is a ContextItemProvider
				// whose value sits inside a ConstantSpecification; any other selection gives an
				// unexecutable command.
				Object object = ((List<?>)commandParameter.getCollection()).get(0);
				if(object instanceof ContextItemProvider){
					if(((EObject)((ContextItemProvider)object).getValue()).eContainer() instanceof ConstantSpecification ){
						spec = (ConstantSpecification)((EObject)((ContextItemProvider)object).getValue()).eContainer();
					}		
				}
			} 
			
			if(spec == null)
				return UnexecutableCommand.INSTANCE;
			
			List<Object> collection = new ArrayList<Object>();
			collection.add(spec);
			
			return new RemoveCommand(domain, (EObject)commandOwner, AutosarPackage.eINSTANCE.getARPackage_Elements(), collection);
		
	 	}
		// Any other command class gets null from this method.
		return null;
	}
}
