package com.calveria.ab.gce30.ui.epd.explorer;

import com.calveria.ab.common.ui.views.explorer.AbstractTreeAwareExplorerModelActionProvider;

import org.artop.ecl.emf.explorer.actions.filters.BasicCommandParameterFilter;
import org.artop.ecl.emf.explorer.actions.filters.ICommandParameterFilter;
import org.eclipse.emf.edit.command.CommandParameter;
import org.eclipse.jface.viewers.IStructuredSelection;

/**
 * Customize explorer ModelActionProvider so we can provide a BasicCommandParameterFilter which rejects
 * every new child or sibling command parameter.
 */
public class EpdExplorerModelActionProvider extends
		AbstractTreeAwareExplorerModelActionProvider {

	@Override
	protected ICommandParameterFilter createNewChildOrSiblingItemFilter() {
		// The filter ignores both the selection and the parameter, so no new child or sibling
		// parameter passes for any element of this explorer.
		return new BasicCommandParameterFilter() {
			@Override
			public boolean accept(IStructuredSelection selection,
					CommandParameter commandParameter) {
				// No new child or sibling item is offered
			    return false;
			}
		};
	}

}
