package com.calveria.ab.common30.commands;

import autosar3x.genericstructure.infrastructure.ARObject;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.domain.EditingDomain;

/**
 * This avoid autosar model corruption and non unique shortNames
 *
 */
public class CopyPasteAddCommand extends AutosarAddCommand {

	/**
	 * The element the paste is related to; the command refuses to execute while it is null.
	 */
	private ARObject previousElement;

	/**
	 * Creates a new CopyPasteAddCommand.
	 *
	 * @param domain
	 * @param owner
	 * @param feature
	 * @param collection
	 * @param index
	 * @param previousElement
	 */
	public CopyPasteAddCommand(EditingDomain domain, EObject owner,
			EStructuralFeature feature, Collection<?> collection, int index, ARObject previousElement) {
		super(domain, owner, feature, collection, index);
		this.previousElement = previousElement;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.emf.edit.command.AddCommand#doRedo()
	 */
	@Override
	public void doRedo() {
		// Redo runs execute again, so each redo assigns a new UUID and recomputes the short name.
		doExecute();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.emf.edit.command.AddCommand#doGetAffectedObjects()
	 */
	@Override
	public Collection<?> doGetAffectedObjects() {
		return collection;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.emf.edit.command.AddCommand#doCanExecute()
	 */
	@Override
	public boolean doCanExecute() {
		// Executable only with a non-null previous element and a non-null collection of at most
		// one element; an empty collection passes.
		if (collection == null || previousElement == null || collection.size() >1) {
			return false;
		}
		return true;
	}
}
