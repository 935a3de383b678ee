/*
 * Stand-in for Artop's (not served) org.artop.ecl.emf.explorer.actions.filters.BasicCommandParameterFilter:
 * the filter that accepts every command parameter.
 */
package org.artop.ecl.emf.explorer.actions.filters;

import org.eclipse.emf.edit.command.CommandParameter;
import org.eclipse.jface.viewers.IStructuredSelection;

public class BasicCommandParameterFilter implements ICommandParameterFilter {

	public boolean accept(IStructuredSelection selection, CommandParameter commandParameter) {
		return true;
	}
}
