package com.calveria.ab.common21.ui.validators;

import autosar21.genericstructure.infrastructure.identifiable.Identifiable;

import com.calveria.ab.common.ui.validators.AbstractShortNameValidator;
import com.calveria.ab.common21.utils.IdentifiableUtil21;

import java.util.List;

public class ShortNameValidator21<T extends Identifiable> extends AbstractShortNameValidator {

	private List<? extends Identifiable> siblings;
	private Class<T> type;

	/**
	 * Create the short name validator
	 * 
	 * @param identifiables
	 *            the potential siblings List
	 * @param type
	 *            the type (Class) of the searched identifiables
	 */
	public ShortNameValidator21(List<? extends Identifiable> identifiables, Class<T> type) {
		this.siblings = identifiables;
		this.type = type;
	}

	/**
	 * @see com.calveria.ab.common.ui.validators.AbstractShortNameValidator#validate_unicity(java.lang.String)
	 */
	protected boolean validate_unicity(String shortName) {
		// Without a sibling list or a type there is nothing to compare against, so any name counts
		// as unique.
		if ((siblings != null) && (type != null)) {
			// The name is unique only when no sibling of the given type already has it.
			if (IdentifiableUtil21.findIdentifiableByShortName(siblings, type, shortName) == null) {
				return true;
			}
		} else {
			return true;
		}
		return false;
	}
}
