/*
 * Gives the tree-aware explorer a new child and sibling command-parameter filter that accepts none
 * of them.
 */
package com.calveria.ab.aat21.ui.mapping.explorer;

import com.calveria.ab.common.ui.views.explorer.AbstractTreeAwareExplorerModelActionProvider;

import org.artop.ecl.emf.explorer.actions.filters.BasicCommandParameterFilter;
import org.artop.ecl.emf.explorer.actions.filters.ICommandParameterFilter;
import org.eclipse.emf.edit.command.CommandParameter;
import org.eclipse.jface.viewers.IStructuredSelection;

public class AAT21ExplorerModelActionProvider extends AbstractTreeAwareExplorerModelActionProvider {

   /**
    * {@inheritDoc}
    */
   @Override
   protected ICommandParameterFilter createNewChildOrSiblingItemFilter() {
      // Each call builds a fresh anonymous filter, which declares no fields of its own.
      return new BasicCommandParameterFilter() {

         /**
          * {@inheritDoc}
          */
         public boolean accept(IStructuredSelection selection, CommandParameter commandParameter) {
            // Rejects every parameter whatever the selection, so no new child or sibling entries
            // pass this filter.
            return false;
         }

      };
   }

}
