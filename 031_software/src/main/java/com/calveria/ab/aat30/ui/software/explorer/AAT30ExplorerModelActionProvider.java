/*
 * Supplies the explorer's model actions with a new-child-or-sibling filter that rejects every
 * command parameter.
 */
package com.calveria.ab.aat30.ui.software.explorer;

import com.calveria.ab.common.ui.views.explorer.AbstractTreeAwareExplorerModelActionProvider;

import org.artop.ecl.emf.explorer.actions.filters.BasicCommandParameterFilter;
import org.artop.ecl.emf.explorer.actions.filters.ICommandParameterFilter;
import org.eclipse.emf.edit.command.CommandParameter;
import org.eclipse.jface.viewers.IStructuredSelection;

public class AAT30ExplorerModelActionProvider extends AbstractTreeAwareExplorerModelActionProvider {

	@Override
	protected ICommandParameterFilter createNewChildOrSiblingItemFilter() {
		return new BasicCommandParameterFilter() {
			@Override
			public boolean accept(IStructuredSelection selection, CommandParameter commandParameter) {
				// Returns false whatever the selection or parameter, so the filter accepts
				// nothing.
				return false;
			}
		};
	}
}
