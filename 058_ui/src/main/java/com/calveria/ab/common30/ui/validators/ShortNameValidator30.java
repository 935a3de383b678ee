/*
 * Uniqueness check for short names: a name passes only if no element of the given type in the
 * sibling list already carries it.
 */
package com.calveria.ab.common30.ui.validators;

import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;

import com.calveria.ab.common.ui.validators.AbstractShortNameValidator;
import com.calveria.ab.common30.utils.IdentifiableUtil30;

import java.util.List;

@Deprecated
public class ShortNameValidator30<T extends Identifiable>
	extends AbstractShortNameValidator
{
	private List<? extends Identifiable> siblings;
	private Class<T> type;
	
	public ShortNameValidator30(List<? extends Identifiable> identifiables, Class<T> type )
	{
		this.siblings = identifiables;
		this.type = type;
	}

	@Override
	protected boolean validate_unicity( String shortName )
	{
		// Without a sibling list or a type there is nothing to compare, so every name passes.
		if( siblings != null && type != null )
		{
			T id = IdentifiableUtil30.findIdentifiableByShortName(siblings, type, shortName );
			return id == null;
		}
		
		return true;
	}
}
