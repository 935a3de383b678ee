/*
 * Switches off the explorer's new-child and new-sibling actions by handing the base provider a
 * filter that rejects every command parameter.
 */
package com.calveria.ab.aat20.ui.explorer;

import com.calveria.ab.common.ui.views.explorer.AbstractTreeAwareExplorerModelActionProvider;

import org.artop.ecl.emf.explorer.actions.filters.BasicCommandParameterFilter;
import org.artop.ecl.emf.explorer.actions.filters.ICommandParameterFilter;
import org.eclipse.emf.edit.command.CommandParameter;
import org.eclipse.jface.viewers.IStructuredSelection;

public class AAT20ExplorerModelActionProvider extends
		AbstractTreeAwareExplorerModelActionProvider {

	@Override
	protected ICommandParameterFilter createNewChildOrSiblingItemFilter() {
		return new BasicCommandParameterFilter() {
			// Returns false for any selection and parameter, so no new child or sibling entry is
			// offered.
			@Override
			public boolean accept(IStructuredSelection selection,
					CommandParameter commandParameter) {
				// Not add child/siblingAutosar elements for the time being.
				return false;
			}
		};
	}
}
