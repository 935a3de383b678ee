/*
 * Factories for string validators used by dialog fields, each returning an anonymous
 * ValueValidator whose isValid parses or checks the text. Several variants call setMessage to
 * describe the failure before returning false. The double validators share the DoubleValidator
 * base, so callers can chain allowsEmpty() to let an empty string through.
 */
package com.calveria.ab.common21.ui.treeitems;

import com.calveria.eclipse.dialogs.validators.IValueValidator;
import com.calveria.eclipse.dialogs.validators.ValueValidator;

import java.util.regex.Pattern;

public class DialogUtils {
	
	/**
	 * Integer.parseInt throws NumberFormatException for null, empty, whitespace-padded or
	 * out-of-int-range text, so all of those are rejected; "-12" passes and "12.0" fails.
	 */
	public static IValueValidator<String>getIntegerValidator(){
		return new ValueValidator<String>(){

			@Override
			protected String getDefaultMessage() {
				return "Invalid integer";
			}
			
			public boolean isValid (String value)
			{
				try
				{
					Integer.parseInt(value);
				}
				catch (NumberFormatException e)
				{
					return false;
				}
				return true;
			}
			
		};
	}  
	
	public static IValueValidator<String>getIntegerValidatorOptional (){
		return new ValueValidator<String>(){

			@Override
			protected String getDefaultMessage() {
				return "Invalid integer";
			}
			
			public boolean isValid (String value)
			{				
				// Null or empty text counts as valid here, unlike in getIntegerValidator, so the
				// field may be left blank.
				if( value == null || value.length() == 0 )
				{
					return true;
				}
				
				try
				{
					Integer.parseInt(value);
				}
				catch (NumberFormatException e)
				{
					return false;
				}
				return true;
			}
			
		};
	}  
	
	public static IValueValidator<String>getIntegerValidator(final int minValue){
		return new ValueValidator<String>(){
			
			public boolean isValid (String value)
			{
				try
				{
					int i = Integer.parseInt(value);
					// The bound is inclusive: with minValue 0, "0" passes, "-1" fails with the
					// range message, and "abc" gets "Invalid integer".
					if (i >= minValue)
					{
						return true;
					}
					else
					{
						setMessage("An integer greater or equal to " + minValue + " is required");
						return false;
					}
				}
				catch (NumberFormatException e)
				{
					setMessage("Invalid integer");
					return false;
				}
			}
			
		};
	}
	
	public static IValueValidator<String>getIntegerValidator(final int minValue, final int maxValue){
		return new ValueValidator<String>(){
			
			public boolean isValid (String value)
			{
				try
				{
					int i = Integer.parseInt(value);
					// Both bounds are accepted: with 1 and 10, "1" and "10" pass, while "11" fails
					// with the range message.
					if (i >= minValue && i <= maxValue)
					{
						return true;
					}
					else
					{					
						setMessage("An integer greater than " + minValue + " and lower than " + maxValue + " is required");
						return false;						
					}
				}
				catch (NumberFormatException e)
				{
					setMessage("Invalid integer");
					return false;
				}
			}
		};
	}

	public static abstract class DoubleValidator extends ValueValidator<String>
	{
		/**
		 * Returns this so the call can be chained onto a factory, as in
		 * getDoubleValidator(0.0).allowsEmpty().
		 */
		public DoubleValidator allowsEmpty()
		{
			allowsEmpty = true;
			return this;
		}
		
	    @Override
		protected String getDefaultMessage()
		{
			return "Invalid real";
		}
		
		/**
		 * False by default; when set, each subclass's isValid accepts the empty string before any
		 * parsing.
		 */
		protected boolean allowsEmpty = false;
	}
	
	public static DoubleValidator getDoubleValidator(){
		return new DoubleValidator(){
			
			public boolean isValid (String value)
			{
				if (allowsEmpty && value.isEmpty())
				{
					return true;
				}
				
				try
				{
					// Double.parseDouble also accepts forms such as "1e3", " 2.5 " and "NaN", so
					// all of these pass.
					Double.parseDouble(value);
					return true;
				}
				catch (NumberFormatException e)
				{
					this.setMessage("Invalid real");
					return false;
				}
			}
			
		};
	}
	
	public static DoubleValidator getDoubleValidator(final double minValue){
		return new DoubleValidator(){
			
			public boolean isValid (String value)
			{
				if (allowsEmpty && value.isEmpty())
				{
					return true;
				}
				
				try
				{
					double d = Double.parseDouble(value);
					// NaN compares false with any bound, so "NaN" is rejected here even though it
					// parses.
					if (d >= minValue)
					{
						return true;
					}
					else
					{					
						this.setMessage("A real greater than " + minValue + " is required");
						return false;						
					}
				}
				catch (NumberFormatException e)
				{
					this.setMessage("Invalid real");
					return false;
				}
			}
			
		};
	}
	
	public static DoubleValidator getDoubleValidator(final double minValue, final double maxValue){
		return new DoubleValidator(){
			
			public boolean isValid (String value)
			{
				if (allowsEmpty && value.isEmpty())
				{
					return true;
				}
				
				try
				{
					double d = Double.parseDouble(value);
					// Inclusive on both ends: with 0.0 and 1.0, "1.0" passes and "1.01" fails with
					// the range message.
					if (d >= minValue && d <= maxValue)
					{
						return true;
					}
					else
					{					
						this.setMessage("A real greater than " + minValue + " and lower than " + maxValue + " is required");
						return false;
					}
				}
				catch (NumberFormatException e)
				{
					this.setMessage("Invalid real");
					return false;
				}
			}
			
		};
	}
	
	public static DoubleValidator getNonZeroPositiveDoubleValidator(){
		return new DoubleValidator(){
			
			public boolean isValid (String value)
			{
				if (allowsEmpty && value.isEmpty())
				{
					return true;
				}
				
				try
				{
					double d = Double.parseDouble(value);
					// The check is strictly greater than zero: "0", "-0.0" and "-1" fail, and
					// "1e-9" passes.
					if (d > 0.0)
					{
						return true;
					}
					else
					{					
						this.setMessage("Invalid double (must be non-zero positive)");
						return false;
					}
				}
				catch (NumberFormatException e)
				{
					this.setMessage("Invalid real");
					return false;
				}
			}
			
		};
	}	
	
	public static IValueValidator<String>getNonZeroPositiveIntegerValidator(){
		return new ValueValidator<String>(){

			@Override
			protected String getDefaultMessage() {
				return "Invalid integer (must be non-zero positive)";
			}
			
			// Calls no setMessage; "0", "-3" and "x" all just return false, and "7" returns true.
			public boolean isValid (String value)
			{
				boolean isValid = false;
				try
				{
					int v = Integer.parseInt(value);
					isValid = (v > 0);
				}
				catch (NumberFormatException e)
				{
					isValid = false;
				}
				return isValid;
			}			
		};
	}
	
	public static <T> IValueValidator<T> getMandatoryValueValidator(final Class<T> class1)
	{
		return new ValueValidator<T>()
		{
			@Override
			protected String getDefaultMessage() {
				return "Missing value";
			}

			// A null value fails instanceof String and is rejected by the else branch; an empty
			// String is also rejected, and any other non-null value passes.
			public boolean isValid (T value)
			{
				if (value instanceof String)
				{
					if (value == null || ((String)value).length() == 0)
					{
						return false;
					}
				}
				else
				{
					if (value == null)
					{
						return false;
					}
				}
				
				return true;
			}
			
		};
	}
	
	public static IValueValidator<String>getMatchValidator(final String match){
		return new ValueValidator<String>(){

			@Override
			protected String getDefaultMessage() {
				return "Invalid pattern";
			}

			// The pattern is compiled on every call; an invalid pattern or a null value throws,
			// the exception is caught, and the result is false.
			public boolean isValid (String value)
			{
				try
				{
					 // The whole value must match the pattern: "ab" passes "[a-z]+", "Ab" fails.
					 return Pattern.compile(match).matcher(value).matches();
				}
				catch (Exception e)
				{
					 return false;
				}
				
			}
			
		};
	}
	
	

}
