/*
 * Stand-in for Artop's (not served) org.artop.ecl.emf.explorer.actions.filters.ICommandParameterFilter:
 * decides which new child or sibling (command parameter) the explorer offers for a selection.
 */
package org.artop.ecl.emf.explorer.actions.filters;

import org.eclipse.emf.edit.command.CommandParameter;
import org.eclipse.jface.viewers.IStructuredSelection;

public interface ICommandParameterFilter {

	boolean accept(IStructuredSelection selection, CommandParameter commandParameter);
}
