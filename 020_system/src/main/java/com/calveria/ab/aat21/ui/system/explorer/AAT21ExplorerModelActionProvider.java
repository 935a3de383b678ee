/*
 * Explorer action provider that supplies a new-child-or-sibling item filter which accepts nothing.
 */
package com.calveria.ab.aat21.ui.system.explorer;

import com.calveria.ab.common.ui.views.explorer.AbstractTreeAwareExplorerModelActionProvider;

import org.artop.ecl.emf.explorer.actions.filters.BasicCommandParameterFilter;
import org.artop.ecl.emf.explorer.actions.filters.ICommandParameterFilter;
import org.eclipse.emf.edit.command.CommandParameter;
import org.eclipse.jface.viewers.IStructuredSelection;

public class AAT21ExplorerModelActionProvider extends AbstractTreeAwareExplorerModelActionProvider
{

	@Override
	protected ICommandParameterFilter createNewChildOrSiblingItemFilter()
	{
		// Anonymous subclass that overrides only accept, so all other behaviour comes from
		// BasicCommandParameterFilter.
		return new BasicCommandParameterFilter()
		{

			@Override
			public boolean accept(IStructuredSelection selection, CommandParameter commandParameter)
			{
				// Returns false for every selection and command parameter, null ones included, so
				// no parameter passes this filter.
				return false;
			}

		};
	}
}
