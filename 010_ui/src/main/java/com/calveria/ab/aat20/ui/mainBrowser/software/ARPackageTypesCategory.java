/*
 * Serves as the tree item for an ARPackage's datatypes: it lists the package's Datatype elements
 * as children and creates new datatypes. Each create method runs in the same order: make an empty
 * datatype from the factory, build dialog fields, call openDialog, copy the field values onto the
 * object, compute identifiers, add it to the package's elements and show it in the view. The
 * package changes only after openDialog returns, so an OperationCanceledException from the dialog
 * leaves it untouched. The integer and real dialogs pair each limit's interval type choice with a
 * value field, and their enabling and validation read the other fields.
 */
package com.calveria.ab.aat20.ui.mainBrowser.software;

import autosar20.genericstructure.infrastructure.ARPackage;
import autosar20.swcomponent.datatype.datatypes.ArrayType;
import autosar20.swcomponent.datatype.datatypes.BooleanType;
import autosar20.swcomponent.datatype.datatypes.CharType;
import autosar20.swcomponent.datatype.datatypes.Datatype;
import autosar20.swcomponent.datatype.datatypes.DatatypesFactory;
import autosar20.swcomponent.datatype.datatypes.IntegerType;
import autosar20.swcomponent.datatype.datatypes.OpaqueType;
import autosar20.swcomponent.datatype.datatypes.RealType;
import autosar20.swcomponent.datatype.datatypes.RecordElement;
import autosar20.swcomponent.datatype.datatypes.RecordType;
import autosar20.swcomponent.datatype.datatypes.StringType;
import autosar20.swcomponent.datatype.localconstraints.IntervalTypeEnum;
import autosar20.util.Autosar20Factory;

import com.calveria.ab.aat20.ui.extendedapi.swcomponent.DataType_ExtendedApi;
import com.calveria.ab.common20.ui.treeitems.AbstractItem;
import com.calveria.ab.common20.ui.properties.DialogUtils;
import com.calveria.ab.common20.ui.treeitems.UiUtil;
import com.calveria.ab.common20.utils.ARPackageUtil;
import com.calveria.ab.common20.utils.IdentifiableUtil20;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.ValueValidator;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.math.BigInteger;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

public class ARPackageTypesCategory extends AbstractItem
{	
	/**
	 * Children are the package's elements filtered to Datatype by ARPackageUtil. The argument must
	 * be an ARPackage, or the cast throws ClassCastException.
	 */
	public Collection<?> getChildren( Object aRPackageObject )
	{		   
		ARPackage aRPackage = (ARPackage)aRPackageObject; 
		return ARPackageUtil.getElementsForType(aRPackage, Datatype.class);
	}
  
	/**
	 * The single action is labelled "Create Types". Its handler is given as the string
	 * "createSeveralTypes", so the compiler does not check that this string matches the method
	 * below.
	 */
	public List<IAction> getActions( Object aRPackageObject )
	{
		return Arrays.asList( action( "Create Types", "createSeveralTypes" ) );
	}	
	
	/**
	 * Creation is delegated to DataType_ExtendedApi. refresh() is called only after the API
	 * returns, once the package may hold new elements.
	 */
	public void createType(final ARPackage currentARPackage)
	{	
		DataType_ExtendedApi.createType(currentARPackage);
		refresh();
	}
	
	/**
	 * Follows the same pattern as createType but goes through createSeveralDatatypes. This is the
	 * method the "Create Types" action targets.
	 */
	public void createSeveralTypes(final ARPackage currentARPackage)
	{	
		DataType_ExtendedApi.createSeveralDatatypes(currentARPackage);
		refresh();
	}
	
	/**
	 * Builds an ArrayType from a short name, an optional element count and an element type. The
	 * type is picked from every Datatype in the whole AUTOSAR model, not only this package.
	 */
	public void createArrayType( final ARPackage currentARPackage ) throws OperationCanceledException {
				
		ArrayType newArrayType = DatatypesFactory.eINSTANCE.createArrayType();
		
		TextField          fShortName = UiUtil.createShortNameTextField(newArrayType.getShortName(), IdentifiableUtil20.getIdentifiables(currentARPackage) );
		// The initial text is "0" when the new object has no element count, or else that count as
		// a decimal string. The field is optional, and its integer value is stored unchanged after
		// the dialog.
		TextField          fMaxNumberOfElements = new TextField("number of elements", newArrayType.getMaxNumberOfElements()==null?"0":String.valueOf(newArrayType.getMaxNumberOfElements()),  DialogUtils.getIntegerValidator(1));
		fMaxNumberOfElements.setOptional(true);
		
		List<Datatype> types = ARPackageUtil.getAllElements(currentARPackage.getAUTOSAR(), Datatype.class);   
		// Candidates are sorted with String.compareTo on their short names, which is
		// case-sensitive. For example, "Zeta" sorts before "alpha" because uppercase letters have
		// lower code points.
		Collections.sort(types,
		    new Comparator<Datatype>() {
		        public int compare(Datatype o1, Datatype o2) {
		            return o1.getShortName().compareTo(o2.getShortName());
		        }
		});
		
		ChoiceField<Datatype>  fType = UiUtil.createChoiceField("type", null, types);
		
		openDialog( CREATE_DLG, "Create Array Type", fShortName, fMaxNumberOfElements, fType );		
		// Field values are copied only after the dialog returns. computeIdentifiers then runs on
		// the filled object, after the short name is set, and before the object enters the
		// package.
		newArrayType.setShortName(fShortName.getValue());    
		newArrayType.setMaxNumberOfElements(fMaxNumberOfElements.getIntegerValue());
		newArrayType.setElementType(fType.getValue());	
		IdentifiableUtil20.computeIdentifiers(newArrayType);
		currentARPackage.getElements().add(newArrayType);
		 
		// Only the new object is passed for display, wrapped in a one-element set.
		showObjectsInView(Collections.singleton(newArrayType));
	}
	
	/**
	 * A boolean type carries only a short name, so its dialog has a single field.
	 */
	public void createBooleanType( final ARPackage currentARPackage ) throws OperationCanceledException {
				
		BooleanType newBooleanType = DatatypesFactory.eINSTANCE.createBooleanType();
		
		TextField          fShortName = UiUtil.createShortNameTextField(newBooleanType.getShortName(), IdentifiableUtil20.getIdentifiables(currentARPackage) );
				
		openDialog( CREATE_DLG, "Create Boolean Type", fShortName );
		
		newBooleanType.setShortName(fShortName.getValue());    
		
		IdentifiableUtil20.computeIdentifiers(newBooleanType);
		currentARPackage.getElements().add(newBooleanType);
		 
		showObjectsInView(Collections.singleton(newBooleanType));
	}	
	
	/**
	 * Creates a char type with an optional encoding chosen from IdentifiableUtil20.encodings.
	 * Unlike the other short name fields, this one starts from "" rather than from the new
	 * object's current name.
	 */
	public void createCharType( final ARPackage currentARPackage ) throws OperationCanceledException {
		
		CharType newCharType = DatatypesFactory.eINSTANCE.createCharType();
		
		TextField                fShortName = UiUtil.createShortNameTextField("", IdentifiableUtil20.getIdentifiables(currentARPackage) );
		ChoiceField<String>      fEncoding        = new ChoiceField<String>( "encoding", "", Arrays.asList(IdentifiableUtil20.encodings) );
		fEncoding.setOptional(true);
		
		openDialog( CREATE_DLG, "Create Char Type", fShortName, fEncoding );
		
		newCharType.setShortName(fShortName.getValue());    
		newCharType.setEncoding(fEncoding.getValue());
		
		IdentifiableUtil20.computeIdentifiers(newCharType);
		currentARPackage.getElements().add(newCharType);
		 
		showObjectsInView(Collections.singleton(newCharType));
	}	
	
	/**
	 * Each limit is a pair: an interval type choice and a text value. The text is checked as a
	 * BigInteger against the other limit's value and interval type.
	 */
	public void createIntegerType( final ARPackage currentARPackage ) throws OperationCanceledException {
		
		IntegerType newIntegerType = DatatypesFactory.eINSTANCE.createIntegerType();
	
		TextField                fShortName = UiUtil.createShortNameTextField( newIntegerType.getShortName(), IdentifiableUtil20.getIdentifiables(currentARPackage) );
		
		// The initial interval type is INFINITE when the new type has no lower limit, or else that
		// limit's own type. getText shows each enum value by its toString.
		ChoiceField<IntervalTypeEnum>	fIntervalType1	 = new ChoiceField<IntervalTypeEnum>( "lower limit interval type", newIntegerType.getLowerLimit()==null?IntervalTypeEnum.INFINITE:newIntegerType.getLowerLimit().getIntervalType(), IntervalTypeEnum.VALUES )
		{
			public String getText( IntervalTypeEnum i )
			{
				return i.toString();
			}
		};
		
		fIntervalType1.setOptional(false);
		
		// setEnabled is widened so it also switches textWidget. The widget is null-checked because
		// setEnabled is first called before openDialog.
		final TextField				fValue1 = new TextField("lower limit", newIntegerType.getLowerLimit()==null?"":newIntegerType.getLowerLimit().getText()){
			
			public void setEnabled(boolean enabled) {
			    super.setEnabled(enabled);
			    if(textWidget!=null)
			    	textWidget.setEnabled(enabled);
			  }
		    };
		
		// The value can be edited only while the lower interval type is not INFINITE. The listener
		// below keeps this state in step when the choice changes later.
		fValue1.setEnabled(fIntervalType1.getValue()!=IntervalTypeEnum.INFINITE);
		
		fIntervalType1.addPropertyChangeListener(new PropertyChangeListener()
		{
			@Override
			public void propertyChange(PropertyChangeEvent evt) {
				
				// The source check limits the reaction to events fired by this choice field.
				if(evt.getSource()==fIntervalType1){
					fValue1.setEnabled(fIntervalType1.getValue()!=IntervalTypeEnum.INFINITE);
				}
					
			}
			
		});
		
		ChoiceField<IntervalTypeEnum>	fIntervalType2	 = new ChoiceField<IntervalTypeEnum>( "upper limit interval type", newIntegerType.getUpperLimit()==null?IntervalTypeEnum.INFINITE:newIntegerType.getUpperLimit().getIntervalType(), IntervalTypeEnum.VALUES )
		{
			public String getText( IntervalTypeEnum i )
			{
				return i.toString();
			}
		};
		
		fIntervalType2.setOptional(false);
		
		// The upper value field mirrors the lower one, and its enabling follows fIntervalType2.
		final TextField				fValue2 = new TextField("upper limit", newIntegerType.getUpperLimit()==null?"":newIntegerType.getUpperLimit().getText()){
			
			public void setEnabled(boolean enabled) {
			    super.setEnabled(enabled);
			    if(textWidget!=null)
			    	textWidget.setEnabled(enabled);
			  }
		    };
		    
		fValue2.setEnabled(fIntervalType2.getValue()!=IntervalTypeEnum.INFINITE);
		fValue2.setOptional(true);
		
		fIntervalType2.addPropertyChangeListener(new PropertyChangeListener()
		{
			@Override
			public void propertyChange(PropertyChangeEvent evt) {
				
				if(evt.getSource()==fIntervalType2){
					fValue2.setEnabled(fIntervalType2.getValue()!=IntervalTypeEnum.INFINITE);
				}
					
			}
			
		});
		
		// Empty text is accepted at once. The ceiling defaults to Long.MAX_VALUE when the lower
		// text starts with "-" and to 2^64 otherwise, and the upper text replaces it whenever that
		// text parses. For example, upper "10" with OPEN rejects lower "10" with "Value should be
		// < 10" and accepts "9".
		fValue1.setValidator(new ValueValidator<String>()
				{
			@Override
			public boolean isValid(String value) {
				
				boolean ok = true;
				
				if(value.isEmpty())
					return ok;
				
				BigInteger min = BigInteger.valueOf(Long.MIN_VALUE);
				// For example, lower text "5" gives max 18446744073709551616, while "-5" gives
				// 9223372036854775807.
				BigInteger max = (fValue1.getValue()==null?"":fValue1.getValue()).trim().startsWith("-")?BigInteger.valueOf(Long.MAX_VALUE):BigInteger.ONE.shiftLeft(64);
				
				try{
					// A null or unparsable upper text keeps the default. Catching Exception covers
					// both NumberFormatException and the NullPointerException that new
					// BigInteger(null) throws.
					max = new BigInteger(fValue2.getValue());
				}catch(Exception e){}
				
				try{
					// The upper interval type decides the ceiling check. INFINITE, and any other
					// value, falls to default and skips it.
					switch(fIntervalType2.getValue().getValue()){
				
					case IntervalTypeEnum.OPEN_VALUE :
						if(new BigInteger(value).compareTo(max)>=0){
							setMessage("Value should be < "+max);
							ok = false;
						}
						break;
					case IntervalTypeEnum.CLOSED_VALUE :
						if(new BigInteger(value).compareTo(max)>0){
							setMessage("Value should be <= "+max);
							ok = false;
						}
						break;
					default :
						break;	
					}
					
					// Both switches always run. If both fail, the lower-bound message overwrites
					// the upper one, but ok stays false. Going by the messages, OPEN is a strict
					// bound and CLOSED an inclusive one; other values skip the check.
					switch(fIntervalType1.getValue().getValue()){
					
					case IntervalTypeEnum.INFINITE_VALUE :
						break;
					case IntervalTypeEnum.OPEN_VALUE :
						// min is Long.MIN_VALUE here, so a lower limit of "-9223372036854775808"
						// fails under OPEN and passes under CLOSED.
						if(new BigInteger(value).compareTo(min)<=0){
							setMessage("Value should be > "+min);
							ok = false;
						}
						break;
					case IntervalTypeEnum.CLOSED_VALUE :
						if(new BigInteger(value).compareTo(min)<0){
							setMessage("Value should be >= "+min);
							ok = false;
						}
						break;
				
					default :
						break;	
					}
				}catch(java.lang.NumberFormatException e){
					// BigInteger rejects a decimal point or spaces, so "1.5" or " 3" ends here
					// with ok false.
					setMessage("Unparsable value");
					ok = false;
				}
				
				return ok;
			}
		});
		
		fValue2.setValidator(new ValueValidator<String>()
		{
			@Override
			public boolean isValid(String value) {
				
				boolean ok = true;
				
				if(value.isEmpty())
					return ok;
				
				BigInteger min = BigInteger.valueOf(Long.MIN_VALUE);
				// This validator never reads the upper field, so its ceiling is only this default.
				// Upper "9223372036854775808" with CLOSED is rejected when lower is "-1" and
				// accepted when lower is "1".
				BigInteger max = (fValue1.getValue()==null?"":fValue1.getValue()).trim().startsWith("-")?BigInteger.valueOf(Long.MAX_VALUE):BigInteger.ONE.shiftLeft(64);
				
				try{
					// A parsable lower limit becomes the floor. For example, lower "3" with OPEN
					// rejects upper "3" and accepts "4".
					min = new BigInteger(fValue1.getValue());
				}catch(Exception e){}
				
				try{
					// The upper field's own interval type decides whether its text may reach the
					// default ceiling.
					switch(fIntervalType2.getValue().getValue()){
				
					case IntervalTypeEnum.OPEN_VALUE :
						if(new BigInteger(value).compareTo(max)>=0){
							setMessage("Value should be < "+max);
							ok = false;
						}
						break;
					case IntervalTypeEnum.CLOSED_VALUE :
						if(new BigInteger(value).compareTo(max)>0){
							setMessage("Value should be <= "+max);
							ok = false;
						}
						break;
					default :
						break;	
					}
					
					// With a lower type of INFINITE, no floor applies even when the lower text
					// parses.
					switch(fIntervalType1.getValue().getValue()){
					case IntervalTypeEnum.INFINITE_VALUE :
						break;
					case IntervalTypeEnum.OPEN_VALUE :
						if(new BigInteger(value).compareTo(min)<=0){
							setMessage("Value should be > "+min);
							ok = false;
						}
						break;
					case IntervalTypeEnum.CLOSED_VALUE :
						if(new BigInteger(value).compareTo(min)<0){
							setMessage("Value should be >= "+min);
							ok = false;
						}
						break;
					}
				}catch(java.lang.NumberFormatException e){
					setMessage("Unparsable value");
					ok = false;
				}
				
				return ok;
			}
			
		});
		
		// This validator checks the upper limit against its ceiling and against the lower one. An
		// unlisted interval value rejects.
		fValue2.setValidator(new ValueValidator<String>()
		{
			@Override
			public boolean isValid(String value) {
				
				if(value.isEmpty())
					return true;
				
				// min starts at Integer.MIN_VALUE, which is -2147483648, and the lower text
				// replaces it when that text parses. So with the lower text empty and the lower
				// type CLOSED, upper "-2147483649" is rejected with "Value should be >=
				// -2147483648".
				BigInteger min = BigInteger.valueOf(Integer.MIN_VALUE);
				BigInteger max = (fValue1.getValue()==null?"":fValue1.getValue()).trim().startsWith("-")?BigInteger.valueOf(Long.MAX_VALUE):BigInteger.ONE.shiftLeft(64);
				
				try{
					min = new BigInteger(fValue1.getValue());
				}catch(Exception e){}
				
				try{
					BigInteger v = new BigInteger(value);
					// The ceiling checks return early, and INFINITE falls through to the floor
					// check. For example, an empty lower text gives max 18446744073709551616: with
					// OPEN that exact value is rejected, and with CLOSED it passes this step.
					if(fIntervalType2.getValue().getValue()==IntervalTypeEnum.OPEN_VALUE && v.compareTo(max)>=0){
						setMessage("Value should be < "+max);
						return false;
					}
					if(fIntervalType2.getValue().getValue()==IntervalTypeEnum.CLOSED_VALUE && v.compareTo(max)>0){
						setMessage("Value should be <= "+max);
						return false;
					}
					switch(fIntervalType1.getValue().getValue()){
					case IntervalTypeEnum.INFINITE_VALUE :
						return true;
					case IntervalTypeEnum.OPEN_VALUE :
						if(min.compareTo(new BigInteger(value))>=0){
							setMessage("Value should be > "+min);
							return false;
						}
						break;
					// Under CLOSED, lower "5" accepts upper "5" and rejects "4" with "Value should
					// be >= 5".
					case IntervalTypeEnum.CLOSED_VALUE :
						if(min.compareTo(new BigInteger(value))>0){
							setMessage("Value should be >= "+min);
							return false;
						}
						break;
					default :
						return false;	
					}
					
				}catch(java.lang.NumberFormatException e){
					setMessage("Unparsable value");
					return false;
				}
				
				return true;
			}
		});
				
		openDialog( CREATE_DLG, "Create Integer Type", fShortName, fValue1, fIntervalType1, fValue2, fIntervalType2 );
		
		newIntegerType.setShortName(fShortName.getValue());    
	
		// Both limits are always created and given their interval type, even INFINITE. Text is set
		// only when the field is non-empty, so an empty field leaves the Limit's text as the
		// factory made it.
		newIntegerType.setLowerLimit(Autosar20Factory.eINSTANCE.createLimit());
		newIntegerType.getLowerLimit().setIntervalType(fIntervalType1.getValue());
		if(!fValue1.getValue().isEmpty())
			newIntegerType.getLowerLimit().setText(fValue1.getValue());
		
		newIntegerType.setUpperLimit(Autosar20Factory.eINSTANCE.createLimit());
		newIntegerType.getUpperLimit().setIntervalType(fIntervalType2.getValue());
		if(!fValue2.getValue().isEmpty())
			newIntegerType.getUpperLimit().setText(fValue2.getValue());
		
		IdentifiableUtil20.computeIdentifiers(newIntegerType);
		currentARPackage.getElements().add(newIntegerType);
		 
		showObjectsInView(Collections.singleton(newIntegerType));
	}
	
	/**
	 * The bit count starts empty and is optional. The field's integer value goes straight to
	 * setNumberOfBits.
	 */
	public void createOpaqueType( final ARPackage currentARPackage ) throws OperationCanceledException {
				
		OpaqueType newOpaqueType = DatatypesFactory.eINSTANCE.createOpaqueType();
		
		TextField          fShortName = UiUtil.createShortNameTextField(newOpaqueType.getShortName(), IdentifiableUtil20.getIdentifiables(currentARPackage) );
		TextField          fNumberOfBits = new TextField("number of bits", "", DialogUtils.getIntegerValidator(1));
		
		fNumberOfBits.setOptional(true);
		openDialog( CREATE_DLG, "Create Opaque Type", fShortName, fNumberOfBits );		
		
		newOpaqueType.setShortName(fShortName.getValue());    
		newOpaqueType.setNumberOfBits(fNumberOfBits.getIntegerValue());
		
		IdentifiableUtil20.computeIdentifiers(newOpaqueType);
		currentARPackage.getElements().add(newOpaqueType);
		 
		showObjectsInView(Collections.singleton(newOpaqueType));
	}
	
	/**
	 * Follows the integer dialog's layout but parses with Double, and each validator checks one
	 * bound only: the lower field against the upper limit, and the upper field against the lower
	 * limit.
	 */
	public void createRealType( final ARPackage currentARPackage ) throws OperationCanceledException {

		RealType newRealType = DatatypesFactory.eINSTANCE.createRealType();
		
		TextField                fShortName = UiUtil.createShortNameTextField( newRealType.getShortName(), IdentifiableUtil20.getIdentifiables(currentARPackage) );
		
		ChoiceField<IntervalTypeEnum>	fIntervalType1	 = new ChoiceField<IntervalTypeEnum>( "lower limit interval type", newRealType.getLowerLimit()==null?IntervalTypeEnum.INFINITE:newRealType.getLowerLimit().getIntervalType(), IntervalTypeEnum.VALUES )
		{
			public String getText( IntervalTypeEnum i )
			{
				return i.toString();
			}
		};
		
		fIntervalType1.setOptional(false);
		
		final TextField				fValue1 = new TextField("lower limit", newRealType.getLowerLimit()==null?"":newRealType.getLowerLimit().getText()){
			
			public void setEnabled(boolean enabled) {
			    super.setEnabled(enabled);
			    if(textWidget!=null)
			    	textWidget.setEnabled(enabled);
			  }
		    };
		    
		fValue1.setEnabled(fIntervalType1.getValue()!=IntervalTypeEnum.INFINITE);
		// Unlike the integer dialog, the lower value field is marked optional here.
		fValue1.setOptional(true);
		
		fIntervalType1.addPropertyChangeListener(new PropertyChangeListener()
		{
			@Override
			public void propertyChange(PropertyChangeEvent evt) {
				
				if(evt.getSource()==fIntervalType1){
					fValue1.setEnabled(fIntervalType1.getValue()!=IntervalTypeEnum.INFINITE);
				}
					
			}
			
		});
		
		ChoiceField<IntervalTypeEnum>	fIntervalType2	 = new ChoiceField<IntervalTypeEnum>( "upper limit interval type", newRealType.getUpperLimit()==null?IntervalTypeEnum.INFINITE:newRealType.getUpperLimit().getIntervalType(), IntervalTypeEnum.VALUES )
		{
			public String getText( IntervalTypeEnum i )
			{
				return i.toString();
			}
		};
		
		fIntervalType2.setOptional(false);
		
		final TextField				fValue2 = new TextField("upper limit", newRealType.getUpperLimit()==null?"":newRealType.getUpperLimit().getText())
			{
				
				public void setEnabled(boolean enabled) {
				    super.setEnabled(enabled);
				    if(textWidget!=null)
				    	textWidget.setEnabled(enabled);
				  }
			};
		    
		fValue2.setEnabled(fIntervalType2.getValue()!=IntervalTypeEnum.INFINITE);
		fValue2.setOptional(true);
		
		fIntervalType2.addPropertyChangeListener(new PropertyChangeListener()
		{
			@Override
			public void propertyChange(PropertyChangeEvent evt) {
				
				if(evt.getSource()==fIntervalType2){
					fValue2.setEnabled(fIntervalType2.getValue()!=IntervalTypeEnum.INFINITE);
				}
					
			}
			
		});
		
		fValue1.setValidator(new ValueValidator<String>()
		{
			@Override
			public boolean isValid(String value) {
								
				if(value.isEmpty())
					return true;
				
				// If the upper text is empty, null or unparsable, the ceiling stays +Infinity and
				// any finite lower value passes OPEN and CLOSED.
				double max = Double.POSITIVE_INFINITY;
				
				try{
					// Double.valueOf trims whitespace and accepts forms such as "1e3" or "2.5d",
					// so " 1e3 " sets max to 1000.0.
					max = Double.valueOf(fValue2.getValue());
				}catch(Exception e){}
				
				try{
					// Only the upper bound is checked for the lower field. The value is parsed
					// first, so unparsable text is rejected in every case.
					Double.valueOf(value);
					// When the upper type is INFINITE, the lower value is accepted without any
					// bound check.
					switch(fIntervalType2.getValue().getValue()){
				
					case IntervalTypeEnum.INFINITE_VALUE :
						return true;
					case IntervalTypeEnum.OPEN_VALUE :
						// The negated comparison rejects NaN: "NaN" parses, NaN < max is false, so
						// both OPEN and CLOSED reject it. The message prints max as a double, for
						// example "Value should be < 10.0" for upper "10".
						if(!(Double.valueOf(value)<max)){
							setMessage("Value should be < "+max);
							return false;
						}
						break;
					case IntervalTypeEnum.CLOSED_VALUE :
						if(!(Double.valueOf(value)<=max)){
							setMessage("Value should be <= "+max);
							return false;
						}
						break;
					default :
						return false;	
					}
				}catch(java.lang.NumberFormatException e){
					setMessage("Unparsable value");
					return false;
				}
				
				return true;
			}
		});
		
		// The upper field is checked only against the lower limit. Its floor is -Infinity unless
		// the lower text parses.
		fValue2.setValidator(new ValueValidator<String>()
		{
			@Override
			public boolean isValid(String value) {
				
				if(value.isEmpty())
					return true;
				
				double min = Double.NEGATIVE_INFINITY;
				
				try{
					min = Double.valueOf(fValue1.getValue());
				}catch(Exception e){}
				
				try{
					Double.valueOf(value);
					// A lower type of INFINITE accepts any parsable upper value.
					switch(fIntervalType1.getValue().getValue()){
					case IntervalTypeEnum.INFINITE_VALUE :
						return true;
					case IntervalTypeEnum.OPEN_VALUE :
						// For example, lower "1.5" with OPEN rejects upper "1.5" with "Value
						// should be > 1.5" and accepts "1.6". With CLOSED, "1.5" passes.
						if(!(min<Double.valueOf(value))){
							setMessage("Value should be > "+min);
							return false;
						}
						break;
					case IntervalTypeEnum.CLOSED_VALUE :
						if(!(min<=Double.valueOf(value))){
							setMessage("Value should be >= "+min);
							return false;
						}
						break;
					default :
						return false;	
					}
				}catch(java.lang.NumberFormatException e){
					setMessage("Unparsable value");
					return false;
				}
				
				return true;
			}
		});
		
		openDialog( CREATE_DLG, "Create Real Type", fShortName, fValue1, fIntervalType1, fValue2, fIntervalType2 );
		
		newRealType.setShortName(fShortName.getValue());    
	
		// As for integers, both Limit objects are always set, and each limit's text is set only
		// when its field is non-empty.
		newRealType.setLowerLimit(Autosar20Factory.eINSTANCE.createLimit());
		newRealType.getLowerLimit().setIntervalType(fIntervalType1.getValue());
		if(!fValue1.getValue().isEmpty())
			newRealType.getLowerLimit().setText(fValue1.getValue());
		
		newRealType.setUpperLimit(Autosar20Factory.eINSTANCE.createLimit());
		newRealType.getUpperLimit().setIntervalType(fIntervalType2.getValue());
		if(!fValue2.getValue().isEmpty())
			newRealType.getUpperLimit().setText(fValue2.getValue());
		
		IdentifiableUtil20.computeIdentifiers(newRealType);
		currentARPackage.getElements().add(newRealType);
		 
		showObjectsInView(Collections.singleton(newRealType));
	}

	/**
	 * Record elements are built inside the dialog through menus on the list field. They are linked
	 * to newRecordType before the outer dialog finishes.
	 */
	public void createRecordType( final ARPackage currentARPackage ) throws OperationCanceledException {
		
		RecordType newRecordType = DatatypesFactory.eINSTANCE.createRecordType();
		
		TextField                fShortName = UiUtil.createShortNameTextField(currentARPackage );
		
		// Each element is shown as its short name, " : ", then its type's fully qualified name.
		// The content is read live from newRecordType.getElements(), so refreshDynamicValue
		// re-reads that list after each change.
		DynamicListField<RecordElement>	fRECORDELEMENT	 = new DynamicListField<RecordElement>( "record elements" )
		{
			@Override
			public String getText( RecordElement r )
			{
				return r.getShortName() + " : " + IdentifiableUtil20.getFullyQualifiedName(r.getType());
			}
			
			protected List<RecordElement> getDynamicValue()
			{
				return newRecordType.getElements();
			}
		};					
		
		// Each run opens a nested dialog whose type choices are every Datatype in the AUTOSAR
		// model, sorted. The new element is never added to getElements directly; it is linked
		// through setRecordType, and then the list is refreshed.
		new Menu( "Create Record Element" )
		{
			@Override
			protected void doRun() throws OperationCanceledException
			{					
				TextField fRecordEltShortName  = UiUtil.createShortNameTextField(newRecordType);
				ChoiceField<Datatype> fRecordEltType = UiUtil.createChoiceField("type", null, ARPackageUtil.getAllIdentifiablesSorted(currentARPackage.getAUTOSAR(), Datatype.class));
				// The call is qualified with ARPackageTypesCategory.this to reach the enclosing
				// item's openDialog from inside the anonymous Menu. If it throws
				// OperationCanceledException, no element is created.
				ARPackageTypesCategory.this.openDialog( CREATE_DLG, getText(), fRecordEltShortName, fRecordEltType );	
				RecordElement newRecordElt = DatatypesFactory.eINSTANCE.createRecordElement();
				newRecordElt.setShortName(fRecordEltShortName.getValue());
				// Identifiers are computed right after the short name is set, before the type and
				// owner are set.
				IdentifiableUtil20.computeIdentifiers(newRecordElt);
				newRecordElt.setType(fRecordEltType.getValue());
				newRecordElt.setRecordType(newRecordType);
				fRECORDELEMENT.refreshDynamicValue();
			}
	   }.forField(fRECORDELEMENT);
		
		// Delete is enabled only while a RecordElement is selected. It removes that element from
		// newRecordType's element list.
		new Menu( "Delete" )
		    {
				@Override
				protected boolean canRun() 
				{
					return fRECORDELEMENT.getSelection() instanceof RecordElement;
				}
				
				@Override
				protected void doRun() throws OperationCanceledException
				{						
					newRecordType.getElements().remove(fRECORDELEMENT.getSelection());
					fRECORDELEMENT.refreshDynamicValue();
				}
		   }.forField(fRECORDELEMENT);
		
				
		// If openDialog throws here, the record type, along with any elements already linked to
		// it, never reaches the package.
		openDialog( CREATE_DLG, "Create Record Type", fShortName, fRECORDELEMENT );
		newRecordType.setShortName(fShortName.getValue());    
		
		IdentifiableUtil20.computeIdentifiers(newRecordType);
		currentARPackage.getElements().add(newRecordType);
		
		showObjectsInView(Collections.singleton(newRecordType));
	}
	
	/**
	 * The max length starts at "256" when the new object has none, or else at its value through
	 * intValue. Both max length and encoding are optional.
	 */
	public void createStringType( final ARPackage currentARPackage ) throws OperationCanceledException {

		StringType newStringType = DatatypesFactory.eINSTANCE.createStringType();
		
		TextField          fShortName = UiUtil.createShortNameTextField(newStringType.getShortName(), IdentifiableUtil20.getIdentifiables(currentARPackage) );
		TextField          fMaxNumberOfChars = new TextField("max length", newStringType.getMaxNumberOfChars()==null?"256":Integer.toString(newStringType.getMaxNumberOfChars().intValue()), DialogUtils.getIntegerValidator(1) );
		fMaxNumberOfChars.setOptional(true);
		ChoiceField<String>      fEncoding        = new ChoiceField<String>( "encoding", "", Arrays.asList(IdentifiableUtil20.encodings) );
		fEncoding.setOptional(true);
		
		openDialog( CREATE_DLG, "Create String Type", fShortName, fMaxNumberOfChars, fEncoding );		
		
		newStringType.setShortName(fShortName.getValue());    
		newStringType.setMaxNumberOfChars(fMaxNumberOfChars.getIntegerValue());
		newStringType.setEncoding(fEncoding.getValue());
		
		IdentifiableUtil20.computeIdentifiers(newStringType);
		currentARPackage.getElements().add(newStringType);
		
		showObjectsInView(Collections.singleton(newStringType));
	}
}
