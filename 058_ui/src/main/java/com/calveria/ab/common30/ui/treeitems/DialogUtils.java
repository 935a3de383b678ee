package com.calveria.ab.common30.ui.treeitems;

import com.calveria.eclipse.dialogs.ListField;
import com.calveria.eclipse.dialogs.validators.IValueValidator;
import com.calveria.eclipse.dialogs.validators.ValueValidator;

import java.util.List;

/**
 * Utility class to validate various fields<br>
 */
public class DialogUtils {

	
	/**
	 * Returns a String validator that controls that value is an integer<br>
 	 * @return {@link IValueValidator}
	 */
	static public IValueValidator<String> getIntegerValidator() {
    	// parseInt rejects empty, null, decimal, space-padded and out-of-int-range input. A
    	// leading sign is accepted, so "-5" and "+5" pass.
    	return new ValueValidator<String>() {
			@Override
			public boolean isValid(String value) {
				try {
					Integer.parseInt(value);
				} catch(NumberFormatException e) {
					return false;
				}
    			return true;
			}
    		
    		@Override
    		protected String getDefaultMessage() {
    			return "Invalid integer";
    		}
    		
    	};
    }

    
	/**
	 * Returns a String validator that controls that value is an integer greater than a given value<br>
	 * @param minValue minimum value
 	 * @return {@link IValueValidator}
	 */
	static public IValueValidator<String> getIntegerValidator(final int minValue) {
    	return new ValueValidator<String>() {
			@Override
			public boolean isValid(String value) {
				try {
					// The bound is inclusive, so minValue itself is accepted. The message is set
					// on each failure, and the parse failure gets its own text.
					if (Integer.parseInt(value)>=minValue) {
						return true;
					}
					this.setMessage("An integer greater or equal to "+minValue+" is required");
					return false;
				} catch(NumberFormatException e) {
					this.setMessage("Invalid integer");
					return false;
				}
			}
    	};
    }

    
	/**
	 * Returns a String validator that controls that value is an integer between two given values<br>
	 * @param minValue minimum value
	 * @param maxValue maximum value
 	 * @return {@link IValueValidator}
	 */
	static public IValueValidator<String> getIntegerValidator(final int minValue, final int maxValue) {
    	return new ValueValidator<String>() {
			@Override
			public boolean isValid(String value) {
				try {
					int x = Integer.parseInt(value);
					// Both bounds are inclusive. With 1 and 10, "1" and "10" pass and "11" fails.
					if (x>=minValue && x<=maxValue) {
						return true;
					}
					this.setMessage("An integer greater than "+minValue+" and lower than "+maxValue+" is required");
					return false;
				} catch(NumberFormatException e) {
					this.setMessage("Invalid integer");
					return false;
				}
			}
    	};
    }

    
	/**
	 * Validator of real<br>
	 */
    public abstract static class DoubleValidator extends ValueValidator<String> {
    	
    	/**
    	 * "Allows empty" property<br>
    	 */
    	protected boolean allowsEmpty = false;
    	
    	/**
    	 * Allows user to enter an empty string<br>
      	 * @return {@link DoubleValidator}
    	 */
    	public DoubleValidator allowsEmpty() {
    		// This returns this so it can be chained, as in getDoubleValidator().allowsEmpty().
    		allowsEmpty = true;
    		return this;
    	}
    	
    	@Override
    	protected String getDefaultMessage() {
			return "Invalid real";
		}
    }
    
	/**
	 * Returns a String validator that controls that value is a double (floating point)<br>
 	 * @return {@link IValueValidator}
	 */
	static public DoubleValidator getDoubleValidator() {
    	return new DoubleValidator() {
			@Override
			public boolean isValid(String value) {
				// The empty check comes before parsing because parseDouble("") throws. value must
				// be non-null in every DoubleValidator.
				if (allowsEmpty && value.isEmpty()) {
					return true;
				}
				try {
					// parseDouble also accepts forms such as "1e3", "2d", "NaN" and "Infinity", so
					// all of these pass here.
					Double.parseDouble(value);
				} catch(NumberFormatException e) {
					this.setMessage("Invalid real");
					return false;
				}
    			return true;
			}
    		
    	};
    }

    
	/**
	 * Returns a String validator that controls that value is a double (floating point) greater than a given value<br>
	 * @param minValue minimum value
 	 * @return {@link IValueValidator}
	 */
	static public DoubleValidator getDoubleValidator(final double minValue) {
    	return new DoubleValidator() {
			@Override
			public boolean isValid(String value) {
				if (allowsEmpty && value.isEmpty()) {
					return true;
				}
				try {
					// The bound is inclusive. "NaN" fails because every comparison with NaN is
					// false.
					if (Double.parseDouble(value)>=minValue) {
						return true;
					}
					this.setMessage("A real greater than "+minValue+" is required");
					return false;
				} catch(NumberFormatException e) {
					this.setMessage("Invalid real");
					return false;
				}
			}
    	};
    }
    
	/**
	 * Returns a String validator that controls that value is a double (floating point) between two given values<br>
	 * @param minValue minimum value
	 * @param maxValue maximum value
 	 * @return {@link IValueValidator}
	 */
	static public DoubleValidator getDoubleValidator(final double minValue, final double maxValue) {
    	return new DoubleValidator() {
			@Override
			public boolean isValid(String value) {
				if (allowsEmpty && value.isEmpty()) {
					return true;
				}
				try {
					double x = Double.parseDouble(value);
					// Both bounds are inclusive, and NaN fails both comparisons.
					if (x>=minValue && x<=maxValue) {
						return true;
					}
					this.setMessage("A real greater than "+minValue+" and lower than "+maxValue+" is required");
					return false;
				} catch(NumberFormatException e) {
					this.setMessage("Invalid real");
					return false;
				}
			}
    	};
    }
	
    
	/**
	 * Returns an object validator that controls that at least one element is selected<br>
	 * @param listfield given {@link ListField}
 	 * @return {@link IValueValidator}
	 */
	static public <T> IValueValidator<List<T>> getAtLeastOneElementValidator(final ListField<T> listfield) {
    	return new ValueValidator<List<T>>() {
			@Override
			public boolean isValid(List<T> value) {
				// The value argument is ignored. A multi-select field needs a non-empty selection
				// list, and a single-select field needs a non-null selection.
				if (listfield.isMultiple()) {
					return !listfield.getSelections().isEmpty();
				}
				if (listfield.getSelection() != null) {
					return true;
				}
				return false;
			}
    		
    		@Override
    		protected String getDefaultMessage() {
    			return "At least one element must be selected";
    		}
    		
    	};
    }
	
    
	/**
	 * Returns an object validator that controls that at least one element is in the list<br>
	 * @param listfield given {@link ListField}
 	 * @return {@link IValueValidator}
	 */
	static public <T> IValueValidator<List<T>> getAtLeastOneElementInTheListValidator(final ListField<T> listfield) {
    	return new ValueValidator<List<T>>() {
			@Override
			public boolean isValid(List<T> value) {
				// This reads the list field's own contents and ignores the value argument.
				return !listfield.getValue().isEmpty();
			}
    		
    		@Override
    		protected String getDefaultMessage() {
    			return "At least one element must be in the list";
    		}
    		
    	};
    }
	
    
	/**
	 * Returns a String validator that controls that value is an integer and greater than zero<br>
 	 * @return {@link IValueValidator}
	 */
	static public IValueValidator<String> getNonZeroPositiveIntegerValidator() {
		return new ValueValidator<String>() {
    		
    		@Override
    		protected String getDefaultMessage() {
    			return "Invalid integer (must be non-zero positive)";
    		}
    		
			@Override
			public boolean isValid(String value) {
				boolean isValid = false;
				try {
					int v = Integer.parseInt(value);
					// Zero and negatives are rejected: "0" fails, "1" passes. No message is set,
					// so the default message is used.
					isValid = (v > 0);
				} catch(NumberFormatException e) {
					isValid = false;
				}
				return isValid;
			}
    		
    	};
	}
	
	
	/**
	 * Returns a String validator that controls that value is a double (floating point) greater than zero<br>
	 * @return {@link IValueValidator}
	 */
	public static DoubleValidator getNonZeroPositiveDoubleValidator() {
    	return new DoubleValidator() {
			@Override
			public boolean isValid(String value) {
				if (allowsEmpty && value.isEmpty()) {
					return true;
				}
				try {
					// The comparison is strict, so "0", "-0.0" and "NaN" all fail.
					if (Double.parseDouble(value)>0) {
						return true;
					}
					this.setMessage("Invalid double (must be non-zero positive)");
					return false;
				} catch(NumberFormatException e) {
					this.setMessage("Invalid real");
					return false;
				}
			}
    	};
    }
	
	
	
}
