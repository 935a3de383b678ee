/*
 * Turns off the new-child and new-sibling entries of the EPD explorer's model menu by giving the
 * base provider a filter that rejects every command parameter.
 */
package com.calveria.ab.gce21.ui.epd.explorer;

import com.calveria.ab.common.ui.views.explorer.AbstractTreeAwareExplorerModelActionProvider;

import org.artop.ecl.emf.explorer.actions.filters.BasicCommandParameterFilter;
import org.artop.ecl.emf.explorer.actions.filters.ICommandParameterFilter;
import org.eclipse.emf.edit.command.CommandParameter;
import org.eclipse.jface.viewers.IStructuredSelection;

public class EpdExplorerModelActionProvider extends AbstractTreeAwareExplorerModelActionProvider {

    @Override
    protected ICommandParameterFilter createNewChildOrSiblingItemFilter() {
        // Because accept returns false, each proposed command is blocked whatever the selection
        // is.
        return new BasicCommandParameterFilter() {
            @Override
            public boolean accept(IStructuredSelection selection, CommandParameter commandParameter) {
                // No new child or sibling items are offered
                return false;
            }
        };
    }
}
