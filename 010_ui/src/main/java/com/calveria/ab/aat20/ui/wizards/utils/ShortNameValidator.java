/*
 * Checks a proposed short name for an element of type T and returns a WizardStatus that is either
 * OK or an error for the first rule broken. The generic check from AbstractValidator runs first.
 * Then, in order, come no space, at most MAX_LENGTH characters, and no element of the given type
 * among the siblings already using that name. Values that are not strings pass as OK.
 */
package com.calveria.ab.aat20.ui.wizards.utils;

import autosar20.genericstructure.infrastructure.Identifiable;

import com.calveria.ab.common.status.WizardStatus;
import com.calveria.ab.common.ui.messages.AatUIMessages;
import com.calveria.ab.common.ui.messages.CommonUIMessages;
import com.calveria.ab.common.validators.AbstractValidator;
import com.calveria.ab.common20.utils.IdentifiableUtil20;

import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.osgi.util.NLS;

public class ShortNameValidator<T extends Identifiable> extends AbstractValidator{

	/**
	 * Inclusive upper bound: 32 characters pass, while 33 fail with problem_wrongLength.
	 */
	private static int MAX_LENGTH = 32 ;
	private List<? extends Identifiable> siblings ;
	private Class<T> type ;

	public ShortNameValidator(List<? extends Identifiable> identifiables,Class<T> type){
		this.siblings = identifiables ;
		this.type = type ;

	}

	@Override
	public IStatus validate(Object obj) {
		// Non-string values are not checked at all and report OK.
		if(obj instanceof String){
			return this.validate((String)obj);
		}else{
			return new WizardStatus(IStatus.OK,null);
		}
	}

	public IStatus validate(String shortName){
		IStatus status = new WizardStatus(IStatus.OK,null);

		// A non-OK status from the shared check is returned unchanged, so the rules below only see
		// names it accepts.
		status = AbstractValidator.validate(shortName,CommonUIMessages.label_shortName);
		if(status.getSeverity()!=IStatus.OK){
			return status ;
		}

		// Only the first failing rule is reported; for example, "a b" that also clashes with a
		// sibling gets the space error, not the conflict.
		if(!this.validate_do_not_contain_spaces(shortName)){
			status = new WizardStatus(IStatus.ERROR, NLS.bind(AatUIMessages.problem_containSpace,CommonUIMessages.label_shortName)) ;
		}else if(!this.validate_length(shortName)){
			status = new WizardStatus(IStatus.ERROR, NLS.bind(AatUIMessages.problem_wrongLength,CommonUIMessages.label_shortName,MAX_LENGTH)) ;
		}else if(!this.validate_unicity(shortName)){
			status = new WizardStatus(IStatus.ERROR, AatUIMessages.problem_shortNameConflict) ;
		}

		return status;
	}

	/**
	 * Validation of Do not contain spaces.
	 * @return true if validate.
	 */
	private boolean validate_do_not_contain_spaces(String shortName){
		// Only the space character counts here; tabs and other whitespace pass this rule.
		if(!shortName.contains(" ")){
			return true;
		}else{
			return false ;
		}
	}

	/**
	 * Validation of Max length.
	 * @return true if validate.
	 */
	private boolean validate_length(String shortName){
		if(shortName.length()<=MAX_LENGTH){
			return true ;
		}else{
			return false ;
		}
	}

	/**
	 * Validation of Uniqueness among siblings.
	 * @return true if validate.
	 */
	private boolean validate_unicity(String shortName){
		// The lookup matches by short name among the siblings, limited to the class given at
		// construction.
		if(IdentifiableUtil20.findIdentifiableByShortName(this.siblings, this.type, shortName) == null){
			return true ;
		}else{
			return false ;
		}

	}



}
