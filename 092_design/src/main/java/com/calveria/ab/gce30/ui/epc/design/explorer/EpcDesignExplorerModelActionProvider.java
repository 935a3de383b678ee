/*
 * Adds a model action provider for the EpcDesign explorer whose filter for new-child and
 * new-sibling items accepts no command parameters.
 */
package com.calveria.ab.gce30.ui.epc.design.explorer;

import com.calveria.ab.common.ui.views.explorer.AbstractTreeAwareExplorerModelActionProvider;

import org.artop.ecl.emf.explorer.actions.filters.BasicCommandParameterFilter;
import org.artop.ecl.emf.explorer.actions.filters.ICommandParameterFilter;
import org.eclipse.emf.edit.command.CommandParameter;
import org.eclipse.jface.viewers.IStructuredSelection;

public class EpcDesignExplorerModelActionProvider extends AbstractTreeAwareExplorerModelActionProvider {

    protected ICommandParameterFilter createNewChildOrSiblingItemFilter() {
        // Anonymous filter replacing the inherited one for new-child and new-sibling item entries.
        return new BasicCommandParameterFilter() {
            @Override
            public boolean accept(IStructuredSelection structuredSelection, CommandParameter commandParameter) {
                // Answers false for every selection and command parameter, whatever their
                // contents.
                return false;
            }
        };
    }
}
