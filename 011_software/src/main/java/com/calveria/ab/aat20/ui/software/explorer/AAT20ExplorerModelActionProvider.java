package com.calveria.ab.aat20.ui.software.explorer;

import com.calveria.ab.common.ui.views.explorer.AbstractTreeAwareExplorerModelActionProvider;

import org.artop.ecl.emf.explorer.actions.filters.BasicCommandParameterFilter;
import org.artop.ecl.emf.explorer.actions.filters.ICommandParameterFilter;
import org.eclipse.emf.edit.command.CommandParameter;
import org.eclipse.jface.viewers.IStructuredSelection;

/**
 * The AAT 2.0 explorer model action provider.
 */
public class AAT20ExplorerModelActionProvider extends AbstractTreeAwareExplorerModelActionProvider {
	/**
	 * We do not want the "New Child" or "New Sibling" menus for the AAT 2.0 element. 
	 */
	@Override
	protected ICommandParameterFilter createNewChildOrSiblingItemFilter() {
	    return new BasicCommandParameterFilter() {
			public boolean accept(IStructuredSelection selection, CommandParameter commandParameter) {
				// Rejects every command parameter for any selection, including an empty one, so
				// the New Child and New Sibling menus get no entries.
				return false;
			}
	    };
	}

}
