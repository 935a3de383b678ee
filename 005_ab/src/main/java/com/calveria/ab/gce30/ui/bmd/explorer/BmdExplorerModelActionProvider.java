/*
 * Customizes the explorer's model actions by supplying a filter for new child and sibling items
 * that rejects every command parameter offered to it.
 */
package com.calveria.ab.gce30.ui.bmd.explorer;

import com.calveria.ab.common.ui.views.explorer.AbstractTreeAwareExplorerModelActionProvider;

import org.artop.ecl.emf.explorer.actions.filters.BasicCommandParameterFilter;
import org.artop.ecl.emf.explorer.actions.filters.ICommandParameterFilter;
import org.eclipse.emf.edit.command.CommandParameter;
import org.eclipse.jface.viewers.IStructuredSelection;

@SuppressWarnings("restriction")
public class BmdExplorerModelActionProvider extends AbstractTreeAwareExplorerModelActionProvider  {

    @Override
    protected ICommandParameterFilter createNewChildOrSiblingItemFilter()
    {
    	// A new anonymous filter is built on each call, and its accept ignores both the selection
    	// and the command parameter.
    	return new BasicCommandParameterFilter()
    	{
    		@Override
    		public boolean accept(IStructuredSelection selection, CommandParameter commandParameter)
    		{
    			// Always false, so no child or sibling descriptor passes this filter.
    			return false;
    		}
    	};
    }
}
