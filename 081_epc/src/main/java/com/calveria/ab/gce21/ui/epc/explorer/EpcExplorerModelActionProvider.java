/*
 * Supplies the model actions of the EPC explorer and adds a new-child and new-sibling filter that
 * rejects every command parameter. As a result, no create-child or create-sibling entries are
 * offered for any selection, whatever the base provider would otherwise build from the model.
 */
package com.calveria.ab.gce21.ui.epc.explorer;

import com.calveria.ab.common.ui.views.explorer.AbstractTreeAwareExplorerModelActionProvider;

import org.artop.ecl.emf.explorer.actions.filters.BasicCommandParameterFilter;
import org.artop.ecl.emf.explorer.actions.filters.ICommandParameterFilter;
import org.eclipse.emf.edit.command.CommandParameter;
import org.eclipse.jface.viewers.IStructuredSelection;

public class EpcExplorerModelActionProvider extends AbstractTreeAwareExplorerModelActionProvider {

   /**
    * {@inheritDoc}
    * 
    * Filter out "Create New Child" actions.
    */
   @Override
   protected ICommandParameterFilter createNewChildOrSiblingItemFilter() {
      return new BasicCommandParameterFilter() {
         @Override
         public boolean accept(IStructuredSelection selection, CommandParameter commandParameter) {
            // The selection and parameter are ignored, so the rejection holds for every element
            // type.
            return false;
         }
      };
   }
}
