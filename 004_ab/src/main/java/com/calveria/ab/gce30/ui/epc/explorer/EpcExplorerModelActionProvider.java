/*
 * Removes every new-child and new-sibling creation entry from the explorer's model actions by
 * supplying a filter that rejects each command parameter.
 */
package com.calveria.ab.gce30.ui.epc.explorer;

import com.calveria.ab.common.ui.views.explorer.AbstractTreeAwareExplorerModelActionProvider;

import org.artop.ecl.emf.explorer.actions.filters.BasicCommandParameterFilter;
import org.artop.ecl.emf.explorer.actions.filters.ICommandParameterFilter;
import org.eclipse.emf.edit.command.CommandParameter;
import org.eclipse.jface.viewers.IStructuredSelection;

public class EpcExplorerModelActionProvider extends AbstractTreeAwareExplorerModelActionProvider {

	// IExplorerModelActionProvider METHODS

	@Override
	protected ICommandParameterFilter createNewChildOrSiblingItemFilter() {
		// accept ignores both the selection and the parameter, so no selection can bring these
		// entries back.
		return new BasicCommandParameterFilter() {
			@Override
			public boolean accept(IStructuredSelection selection, CommandParameter cp) {
			  return false;
			}
		};
	}

}
