package com.calveria.ab.common.validators;

import com.calveria.ab.common.messages.ErrorMessages;
import com.calveria.ab.common.status.WizardStatus;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.osgi.util.NLS;

/**
 * This class performs the basic validation for string
 * 
 *
 */
public class BasicStringValidator extends BasicValidator {

	/**
	 * Regex represented for the valid characters used for validating
	 * the given values
	 */
	private String regex;
	
	/**
	 * To construct this object the following constructor is used and provides
	 * the given regular expression, as well as the label for the given
	 * value
	 * 
	 * @param fieldLabel Label for the field of which we have to validate the values
	 * @param regex Regex represented for the valid characters for the field value
	 */
	public BasicStringValidator(String fieldLabel, String regex) {
		super(fieldLabel);
		this.regex = regex;
	}
	
	/**
	 * Perform the validation of the given value
	 * 
	 * @param fieldValue Value to validate based on the specifications
	 * @return Status with the message(s) associated with any problems found; otherwise, an OK status
	 */
	public IStatus validate(final String fieldValue) {
		// The emptiness check runs first, so an empty value is never checked for characters.
		IStatus status = super.validate(fieldValue);
		
		if (status.getSeverity() != IStatus.OK) {
			return status;
		}
		
		List<String> invalidChar = validate_do_not_contain_invalid_characters(fieldValue);
		if (!invalidChar.isEmpty()) {
			String invalidCharacters = "";
			for (int i = 0 ; i < invalidChar.size() ; i++) {
				invalidCharacters += invalidChar.get(i);
			}
			return new WizardStatus(IStatus.ERROR, NLS.bind(ErrorMessages.problem_invalidCharacters, this.fieldLabel, invalidCharacters));
		}
		return new WizardStatus(IStatus.OK,null);
	}
	
	/**
	 * Function to collect the characters of the given value that
	 * do not match the specified regex
	 * 
	 * @param shortName Value of the field
	 * @return The distinct invalid characters found, empty if there are none
	 */
	private List<String> validate_do_not_contain_invalid_characters(final String shortName) {
		List<String> invalidCharacters = new ArrayList<String>();
		// With no regex, any character is accepted.
		if (this.regex == null) {
			return invalidCharacters;
		}
		// The regex must match the whole value, and is then applied to each single character on
		// its own. So it should describe one allowed character repeated, e.g. "[a-z]+".
		if (!shortName.matches(regex)) {
			for (int i = 0 ; i < shortName.length() ; i++) {
				String s = shortName.substring(i, i + 1);
				if (s.matches(regex)) {
					continue;
				}
				// Each invalid character is reported once, in order of first appearance. For
				// example, with "[a-z]+" the value "a-b-c!" reports "-!".
				if (invalidCharacters.contains(s)) {
					continue;
				}
				invalidCharacters.add(s);
			}
			return invalidCharacters;
		}
		return invalidCharacters;
	}
}
