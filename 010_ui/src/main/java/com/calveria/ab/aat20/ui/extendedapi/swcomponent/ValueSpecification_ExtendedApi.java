/*
 * Static helpers for AUTOSAR value specifications. One builds a default value of the kind that
 * matches a datatype and gives it a short name not yet used in that datatype's package. One lists
 * the existing value specifications whose type is exactly a given datatype. The others build
 * dialog validators that check user input against the limits of integer, real, array and string
 * datatypes. For a null datatype, each validator factory returns an empty CompoundValidator with
 * no checks added.
 */
package com.calveria.ab.aat20.ui.extendedapi.swcomponent;

import autosar20.genericstructure.infrastructure.ARObject;
import autosar20.genericstructure.infrastructure.Identifiable;
import autosar20.swcomponent.datatype.constants.BooleanLiteral;
import autosar20.swcomponent.datatype.constants.ValueSpecification;
import autosar20.swcomponent.datatype.datatypes.ArrayType;
import autosar20.swcomponent.datatype.datatypes.BooleanType;
import autosar20.swcomponent.datatype.datatypes.CharType;
import autosar20.swcomponent.datatype.datatypes.Datatype;
import autosar20.swcomponent.datatype.datatypes.IntegerType;
import autosar20.swcomponent.datatype.datatypes.OpaqueType;
import autosar20.swcomponent.datatype.datatypes.RealType;
import autosar20.swcomponent.datatype.datatypes.RecordType;
import autosar20.swcomponent.datatype.datatypes.StringType;
import autosar20.swcomponent.datatype.localconstraints.IntervalTypeEnum;
import autosar20.util.Autosar20Factory;

import com.calveria.ab.common20.print.PrintService;
import com.calveria.ab.common20.utils.ARPackageUtil;
import com.calveria.eclipse.dialogs.validators.CompoundValidator;
import com.calveria.eclipse.dialogs.validators.IValueValidator;
import com.calveria.eclipse.dialogs.validators.RegexValidator;
import com.calveria.eclipse.dialogs.validators.ValueValidator;

import org.eclipse.jface.dialogs.IMessageProvider;

import java.util.ArrayList;
import java.util.List;

public class ValueSpecification_ExtendedApi
{
  /**
   * Creates a new appropriate ValueSpecification for the given type
   * @param type datatype to use
   * @return the new value specification, or null if the type is not supported
   */
  public static ValueSpecification createDefaultValueSpecificationFor(Datatype type)
  {
    // Stays null for datatype kinds not listed below, and also for a null type, since instanceof
    // is false for null; in that case no type or name is set.
    ValueSpecification result = null;
    
    if(type instanceof IntegerType) 
      result = Autosar20Factory.eINSTANCE.createIntegerLiteral();
    else if(type instanceof BooleanType)
    {
      BooleanLiteral bool = Autosar20Factory.eINSTANCE.createBooleanLiteral();
      // Only the boolean default is set explicitly; the other kinds keep the values the factory
      // gives them.
      bool.setValue(false);
      result = bool;
    }
    else if(type instanceof CharType) 
      result = Autosar20Factory.eINSTANCE.createCharLiteral();
    else if(type instanceof StringType) 
      result = Autosar20Factory.eINSTANCE.createStringLiteral();
    else if(type instanceof RealType)
      result = Autosar20Factory.eINSTANCE.createRealLiteral();
    else if(type instanceof OpaqueType)
      result = Autosar20Factory.eINSTANCE.createOpaqueLiteral();
    else if(type instanceof ArrayType)
      result = Autosar20Factory.eINSTANCE.createArraySpecification();
    else if(type instanceof RecordType)
      result = Autosar20Factory.eINSTANCE.createRecordSpecification();
    
    if (result != null) {
      result.setType(type);
      
      // Now create a new ShortName that is not yet used in the ARPackage of the type
      String shortnameBase = type.getShortName() + "_v";
      boolean founded = false;
      int seed = 0;
      // Without a package the loop is skipped and seed stays 0, giving "Speed_v0". With a package,
      // numbering starts at 1 and the first free number wins: if Speed_v1 and Speed_v2 exist,
      // passes 1 and 2 find matches and pass 3 yields "Speed_v3".
      if(type.getARPackage() != null) 
        do
        {
          founded = false;
          
          seed++;
          // Each pass scans every element of the package, because the loop does not stop at the
          // first match.
          for (Identifiable oneIdentifiable : type.getARPackage().getElements())
          {
            if(oneIdentifiable.getShortName().equals(shortnameBase + seed))
              founded = true;
          }
          
        } while (founded);

      result.setShortName(shortnameBase + seed);
    }
    
    return result;
  }
  
  
  /**
   * find all valuespecifications, which have this type
   * 
   * @param context ARObject, which indicates the place in the ARPackage hierarchy where the search starts
   * @param type the type to search for
   * @return the value specifications having exactly this type
   */
  public static List<ValueSpecification> getAllCompatibleValueSpecifications(ARObject context, Datatype type)
  {
    List<ValueSpecification> values = new ArrayList<ValueSpecification>();
    
    for (ValueSpecification spec : ARPackageUtil.getAllIdentifiablesSorted(context, ValueSpecification.class))
    {
      // Compares by identity, so only specifications that reference this very datatype object
      // match; the result keeps the order from getAllIdentifiablesSorted.
      if(spec.getType() == type)
        values.add(spec);
    }
    return values;
  }
  
  
  

  public static IValueValidator<String> createIntegerLiteralValueValidator(final IntegerType type)
  {
    // Syntax is checked first, then the range check runs against the type's limits.
    CompoundValidator<String> result = new CompoundValidator<String>();
    if(type == null) return result;
    
    // a string of minus and digits
    result.addValidator(new RegexValidator("^-?[0-9]+$", "Value must be an integer", IMessageProvider.ERROR));
    
    //value must fit into the intervall of the type
    result.addValidator(new ValueValidator<String>("Value doesn't fit to " + PrintService.instance.print(type), IMessageProvider.ERROR)
    {

      @Override
      public boolean isValid(String value)
      {
        long intValue;
        try
        {
          // The regex allows any number of digits, so a value too large for a long passes it but
          // overflows here and is rejected.
          intValue = Long.valueOf(value);
        }
        catch (NumberFormatException e)
        {
          return false;
        }
        
        // A missing or INFINITE bound is skipped. The limit text is parsed as a double, and the
        // long is widened to double for the comparison.
        if(type.getLowerLimit() != null 
            && type.getLowerLimit().getIntervalType() != IntervalTypeEnum.INFINITE)
        {
          double lowerLimit = Double.valueOf(type.getLowerLimit().getText());
          if(intValue < lowerLimit) return false;
          // An OPEN bound excludes the limit itself: for lower limit 0, OPEN rejects 0 and accepts
          // 1, while a closed bound accepts 0.
          if(intValue == lowerLimit  && type.getLowerLimit().getIntervalType() == IntervalTypeEnum.OPEN) 
            return false;
        }
        
        if(type.getUpperLimit() != null
            && type.getUpperLimit().getIntervalType() != IntervalTypeEnum.INFINITE)
        {
          double upperLimit= Double.valueOf(type.getUpperLimit().getText());
          if(intValue > upperLimit) return false;
          if(intValue == upperLimit  && type.getUpperLimit().getIntervalType() == IntervalTypeEnum.OPEN) 
            return false;
        }
        
        return true;
      }
    });
    return result;
  }

  public static IValueValidator<String> createRealLiteralValueValidator(final RealType type)
  {
    CompoundValidator<String> result = new CompoundValidator<String>();
    if(type == null) return result;
    
    // an optional minus, a decimal number and an optional exponent
    result.addValidator(new RegexValidator("^-?([0-9]*\\.[0-9]+|[0-9]+\\.[0-9]*|[0-9]+)([eE]-?[0-9]+)?$", "Value must be a real", IMessageProvider.ERROR));
    
    //value must fit into the intervall of the type
    result.addValidator(new ValueValidator<String>("Value doesn't fit to " + PrintService.instance.print(type), IMessageProvider.ERROR)
    {

      @Override
      public boolean isValid(String value)
      {
        double doubleValue;
        try
        {
          // An exponent too large for a double, such as "1e999", parses to Infinity. It then fails
          // any finite upper limit but passes when the upper bound is missing or INFINITE.
          doubleValue = Double.valueOf(value);
        }
        catch (NumberFormatException e)
        {
          return false;
        }
        
        if(type.getLowerLimit() != null 
            && type.getLowerLimit().getIntervalType() != IntervalTypeEnum.INFINITE)
        {
          double lowerLimit = Double.valueOf(type.getLowerLimit().getText());
          if(doubleValue < lowerLimit) return false;
          // The open-bound rule works as for integers: with an open lower limit of 0.5, the value
          // 0.5 is rejected and 0.6 is accepted.
          if(doubleValue == lowerLimit  && type.getLowerLimit().getIntervalType() == IntervalTypeEnum.OPEN) 
            return false;
        }
        
        if(type.getUpperLimit() != null
            && type.getUpperLimit().getIntervalType() != IntervalTypeEnum.INFINITE)
        {
          double upperLimit= Double.valueOf(type.getUpperLimit().getText());
          if(doubleValue > upperLimit) return false;
          if(doubleValue == upperLimit  && type.getUpperLimit().getIntervalType() == IntervalTypeEnum.OPEN) 
            return false;
        }
        
        return true;
      }
    });
    return result;
  }

  
  public static IValueValidator<List<ValueSpecification>> createArraySpecificationValueValidator(final ArrayType type)
  {
    CompoundValidator<List<ValueSpecification>> result = new CompoundValidator<List<ValueSpecification>>();
    if(type == null) return result;
    
    //number of values must not exceed the maximum number of elements of the type
    result.addValidator(new ValueValidator<List<ValueSpecification>>("Value doesn't fit to " + PrintService.instance.print(type), IMessageProvider.ERROR)
    {

      @Override
      public boolean isValid(List<ValueSpecification> values)
      {
        // Counts are compared against the type's maximum, so with a maximum of 4, four values pass
        // and five fail; the type's maximum must be set for intValue to succeed.
        if(values.size() > type.getMaxNumberOfElements().intValue()) return false;
        return true;
      }
      
    });
    
    return result;
  }

  public static IValueValidator<String> createStringLiteralValueValidator(final StringType type)
  {
    // Unlike the other factories, a non-null type yields a single ValueValidator rather than a
    // compound one, and its message is built once from the type's maximum at creation time.
    if(type == null) return new CompoundValidator<String>();
    //string must not be longer than the maximum number of chars of the type
    return new ValueValidator<String>("String is longer than " + PrintService.instance.print(type) + " accepts, maximum is " + type.getMaxNumberOfChars() + " characters.", IMessageProvider.ERROR)
    {
      @Override
      public boolean isValid(String value)
      {
        // Length counts Java chars, and a string exactly at the maximum passes: with a maximum of
        // 8, eight chars pass and nine fail.
        if(type != null && value.length() > type.getMaxNumberOfChars().intValue()) return false;
        return true;
      }
    };
  }


}
