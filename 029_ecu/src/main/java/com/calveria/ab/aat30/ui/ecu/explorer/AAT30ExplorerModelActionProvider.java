/*
 * Hides new child and new sibling entries in the explorer by giving the base action provider a
 * filter that rejects every command parameter.
 */
package com.calveria.ab.aat30.ui.ecu.explorer;

import com.calveria.ab.common.ui.views.explorer.AbstractTreeAwareExplorerModelActionProvider;

import org.artop.ecl.emf.explorer.actions.filters.BasicCommandParameterFilter;
import org.artop.ecl.emf.explorer.actions.filters.ICommandParameterFilter;
import org.eclipse.emf.edit.command.CommandParameter;
import org.eclipse.jface.viewers.IStructuredSelection;

public class AAT30ExplorerModelActionProvider extends
		AbstractTreeAwareExplorerModelActionProvider {

	/**
	 * @see com.calveria.ab.common.ui.views.explorer.AbstractTreeAwareExplorerModelActionProvider#createNewChildOrSiblingItemFilter()
	 */
	protected ICommandParameterFilter createNewChildOrSiblingItemFilter() {
		// Only accept is overridden in this anonymous subclass; everything else is inherited from
		// BasicCommandParameterFilter.
		return new BasicCommandParameterFilter() {
			public boolean accept(IStructuredSelection selection,
					CommandParameter commandParameter) {
				// No selection or parameter ever passes.
				return false;
			}
		};
	}
}
