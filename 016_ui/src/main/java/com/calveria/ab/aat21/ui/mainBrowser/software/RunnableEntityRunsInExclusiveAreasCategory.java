/*
 * Lists under a runnable entity the exclusive-area links it runs inside, and offers one action
 * that creates more of them through RunnableEntity_ExtendedApi using the inherited dialog toolkit.
 */
package com.calveria.ab.aat21.ui.mainBrowser.software;

import autosar21.swcomponent.internalbehavior.RunnableEntity;
import autosar21.swcomponent.internalbehavior.exclusivearea.RunnableEntityRunsInExclusiveArea;

import com.calveria.ab.aat21.ui.extendedapi.swcomponent.RunnableEntity_ExtendedApi;
import com.calveria.ab.common.ui.messages.AatUIMessages;
import com.calveria.ab.common21.ui.treeitems.AbstractItem;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.eclipse.jface.action.IAction;

public class RunnableEntityRunsInExclusiveAreasCategory extends AbstractItem {

    @Override
    public Collection<?> getChildren(Object runnableEntityObject) {
        // Objects that are not runnables fall back to the superclass children instead of failing
        // on a cast.
        if (runnableEntityObject instanceof RunnableEntity) {
            RunnableEntity runnableEntity = (RunnableEntity) runnableEntityObject;
            return runnableEntity.getInsideExclusiveAreas();
        }

        return super.getChildren(runnableEntityObject);
    }

    @Override
    public List<IAction> getActions(Object object) {
        return Arrays.asList(
                action(AatUIMessages.createRunnableRunsInsideExclusiveArea, "createRunnableRunsInsideExclusiveArea"));
    }

    public void createRunnableRunsInsideExclusiveArea(RunnableEntity runnableEntityObject) {
        // The ExtendedApi call returns a list, so one action may create several links at once, and
        // all of them are shown together.
        List<RunnableEntityRunsInExclusiveArea> newList = RunnableEntity_ExtendedApi
                .createRunnableRunsInsideExclusiveArea(runnableEntityObject, dialogUtil);
        showObjectsInView(newList);
    }

}
