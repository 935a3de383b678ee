/*
 * Turns off new-child and new-sibling entries in the explorer by supplying a filter that rejects
 * every command parameter.
 */
package com.calveria.ab.aat21.ui.ecu.explorer;

import com.calveria.ab.common.ui.views.explorer.AbstractTreeAwareExplorerModelActionProvider;

import org.artop.ecl.emf.explorer.actions.filters.BasicCommandParameterFilter;
import org.artop.ecl.emf.explorer.actions.filters.ICommandParameterFilter;
import org.eclipse.emf.edit.command.CommandParameter;
import org.eclipse.jface.viewers.IStructuredSelection;

public class AAT21ExplorerModelActionProvider extends AbstractTreeAwareExplorerModelActionProvider {
	protected ICommandParameterFilter createNewChildOrSiblingItemFilter() {
		//Don't do anything from here
		return new BasicCommandParameterFilter() {
			// Returning false for any selection and parameter means no candidate passes, whatever
			// the inherited provider offers.
			public boolean accept(IStructuredSelection selection, CommandParameter commandParameter) {
				return false;
			}
		};
	}


}
