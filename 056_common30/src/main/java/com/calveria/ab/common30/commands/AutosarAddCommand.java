package com.calveria.ab.common30.commands;

import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.command.AddCommand;
import org.eclipse.emf.edit.command.CommandParameter;
import org.eclipse.emf.edit.domain.EditingDomain;

/**
 * The add command encoupling the fact that AR Identifiable's need a valid ShortName and a valid UUID to be set.
 *
 */
public class AutosarAddCommand extends AddCommand {

	/**
	 * Creates a new AutosarAddCommand.
	 *
	 * @param domain
	 * @param owner
	 * @param feature
	 * @param collection
	 * @param index
	 */
	public AutosarAddCommand(EditingDomain domain, EObject owner, EStructuralFeature feature, Collection<?> collection,
			int index) 
	{
		super(domain, owner, feature, collection, index);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.emf.edit.command.AddCommand#doExecute()
	 */
	@Override
	public void doExecute() {
		// Names already in the owner list, so added elements get short names that do not collide
		// with them.
		Set<String> shortNames = new HashSet<String>();
		for (Object current : ownerList) {
			if (current instanceof Identifiable) {
				shortNames.add(((Identifiable)current).getShortName());
			}
		}
		// Every added Identifiable gets a fresh random UUID and a short name not found among the
		// owner list's existing names.
		for (Object o : collection) {
			if (o instanceof Identifiable) {
				((Identifiable)o).setUuid(UUID.randomUUID().toString());
				String shortName = getValidShortName((Identifiable)o, shortNames);
				shortNames.add(shortName);
				((Identifiable)o).setShortName(shortName);
			}
		}
		// NO_INDEX appends at the end; any other value inserts the whole collection starting at
		// that position.
		if (index == CommandParameter.NO_INDEX) {
			ownerList.addAll(collection);
		} else {
			ownerList.addAll(index, collection);
		}
		affectedObjects = collection;
	}

	/**
	 * @param identifiable
	 * @param shortNames the short names already in use
	 * @return a valid short name
	 */
	protected String getValidShortName(Identifiable identifiable, Set<String> shortNames)  {
		String initialShortName = identifiable.getShortName();
		String shortName = new String(initialShortName);
		int suffix = 0;
		// Suffixes start at 0. If "Port" and "Port0" are taken, this tries "Port0", then returns
		// "Port1".
		while (shortNames.contains(shortName)) {
			shortName = initialShortName + suffix;
			suffix = suffix + 1;
		}
		return shortName;
	}
}
