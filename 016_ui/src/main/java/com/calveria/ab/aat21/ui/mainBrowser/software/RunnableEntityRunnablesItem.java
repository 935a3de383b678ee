/*
 * Labels a runnable entity in the tree and offers a single delete action that detaches it from its
 * model.
 */
package com.calveria.ab.aat21.ui.mainBrowser.software;

import autosar21.swcomponent.internalbehavior.RunnableEntity;

import com.calveria.ab.common21.ui.treeitems.AbstractItem;

import java.util.Arrays;
import java.util.List;

import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.edit.ui.EMFEditUIPlugin;
import org.eclipse.jface.action.IAction;

public class RunnableEntityRunnablesItem extends AbstractItem {

    @Override
    public String getText(Object object) {
        RunnableEntity run = (RunnableEntity) object;
        // A missing symbol gives empty parentheses, so a runnable named Run1 without a symbol
        // shows as "Run1 ()".
        return run.getShortName() + " (" + (run.getSymbol() == null ? "" : run.getSymbol()) + ")";
    }

    @Override
    public List<IAction> getActions(Object runnableEntityObject) {
        return Arrays.asList(
                action(EMFEditUIPlugin.INSTANCE.getString("_UI_Delete_menu_item"), "delete") //$NON-NLS-1$ //$NON-NLS-2$
        );
    }

    public void delete(RunnableEntity currentRunnableEntity) {
        // EcoreUtil.remove detaches the object from its containing feature, or from its resource
        // if it has no container.
        EcoreUtil.remove(currentRunnableEntity);
    }
}
