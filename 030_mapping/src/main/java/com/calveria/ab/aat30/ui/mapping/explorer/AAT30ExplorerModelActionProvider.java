/*
 * Adds tree actions to the explorer through its base provider, but the filter it supplies for new
 * child and sibling items accepts nothing, so no such item passes it.
 */
package com.calveria.ab.aat30.ui.mapping.explorer;

import com.calveria.ab.common.ui.views.explorer.AbstractTreeAwareExplorerModelActionProvider;

import org.artop.ecl.emf.explorer.actions.filters.BasicCommandParameterFilter;
import org.artop.ecl.emf.explorer.actions.filters.ICommandParameterFilter;
import org.eclipse.emf.edit.command.CommandParameter;
import org.eclipse.jface.viewers.IStructuredSelection;

/**
 * Explorer ActionProvider for the tree.
 *
 */
public class AAT30ExplorerModelActionProvider extends AbstractTreeAwareExplorerModelActionProvider {

   
   @Override
   protected ICommandParameterFilter createNewChildOrSiblingItemFilter() {
      // Rejects every new child or sibling item.
      return new BasicCommandParameterFilter() {
         
         @Override
         public boolean accept(IStructuredSelection structuredSelection, CommandParameter commandParameter) {
            // Neither the selection nor the command parameter is inspected; the answer is false
            // for every input, including null ones.
            return false;
         }
      };
   }
}
