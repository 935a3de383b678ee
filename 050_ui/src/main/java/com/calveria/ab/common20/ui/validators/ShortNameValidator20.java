package com.calveria.ab.common20.ui.validators;

import autosar20.genericstructure.infrastructure.Identifiable;

import com.calveria.ab.common.ui.validators.AbstractShortNameValidator;
import com.calveria.ab.common20.utils.IdentifiableUtil20;

import java.util.List;

/**
 * Validate a new or changed short name :
 * - check that it's a valid XML name
 * - check that it's unique
 * The validator checks the given sibling identifiables of type T
 *
 */
@Deprecated
public class ShortNameValidator20<T extends Identifiable> extends AbstractShortNameValidator {
	/** The siblings. */
	private List< ? extends Identifiable> siblings;
	private Class<T> type;

	public ShortNameValidator20(List< ? extends Identifiable> identifiables, Class<T> type) {
		siblings = identifiables;
		this.type = type;
	}
	@Override
	protected boolean validate_unicity(String s) {
		//Check that the name is unique
		if( siblings != null && type != null)
		{
			// A sibling of the given type found under this short name makes the name not unique.
			Identifiable match = IdentifiableUtil20.findIdentifiableByShortName( siblings, type, s);
			if( match != null )
			{
				return false;
			}
		}
		// With no sibling list or no type, uniqueness is not checked and any name passes.
		return true;
	}
}
