/*
 * Gives the explorer's model actions a filter for new child or sibling items that rejects every
 * command parameter, whatever the selection.
 */
package com.calveria.ab.aat30.ui.system.explorer;

import com.calveria.ab.common.ui.views.explorer.AbstractTreeAwareExplorerModelActionProvider;

import org.artop.ecl.emf.explorer.actions.filters.BasicCommandParameterFilter;
import org.artop.ecl.emf.explorer.actions.filters.ICommandParameterFilter;
import org.eclipse.emf.edit.command.CommandParameter;
import org.eclipse.jface.viewers.IStructuredSelection;

/**
 * This is an action bar contribution for the explorer view.
 */
public class AAT30ExplorerModelActionProvider extends AbstractTreeAwareExplorerModelActionProvider
{

  @Override
  protected ICommandParameterFilter createNewChildOrSiblingItemFilter()
  {
    // Only accept is overridden here; everything else comes from BasicCommandParameterFilter.
    return new BasicCommandParameterFilter()
    {
      // Returns false for any selection and any parameter, so no candidate ever passes this
      // filter.
      @Override
      public boolean accept(IStructuredSelection selection, CommandParameter commandParameter)
      {
        // Deactivates sub-item commands.
        return false;
      }
    };
  }

}
