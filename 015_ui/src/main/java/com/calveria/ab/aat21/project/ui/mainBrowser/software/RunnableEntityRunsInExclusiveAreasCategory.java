/*
 * Builds a "Runs Inside ExclusiveAreas" folder node under the item whose ID appears in the @Tree
 * parents attribute. Its children are a RunnableEntity's inside-exclusive-area references. The
 * folder's only action runs createRunnableRunsInsideExclusiveArea, which hands creation to
 * RunnableEntity_ExtendedApi along with the item's dialog toolkit. It then shows the returned
 * objects in the view.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import autosar21.swcomponent.internalbehavior.RunnableEntity;
import autosar21.swcomponent.internalbehavior.exclusivearea.RunnableEntityRunsInExclusiveArea;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.aat21.ui.extendedapi.swcomponent.RunnableEntity_ExtendedApi;
import com.calveria.ab.common.ui.messages.AatUIMessages;
import com.calveria.commons.treeviewer.Tree;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.eclipse.jface.action.IAction;

@Tree(parents = "com.calveria.ab.aat21.ui.mainBrowser.software.RunnableEntityRunnablesItem", priority = 300)
public class RunnableEntityRunsInExclusiveAreasCategory extends AbstractItem {

	public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.software.RunnableEntityRunsInExclusiveAreasCategory";

	@Override
	public Collection<?> getChildren(final Object runnableEntityObject) {
		// Only RunnableEntity arguments take this branch; any other object falls back to the
		// inherited getChildren.
		if (runnableEntityObject instanceof RunnableEntity) {
			RunnableEntity runnableEntity = (RunnableEntity) runnableEntityObject;
			return runnableEntity.getInsideExclusiveAreas();
		}
		return super.getChildren(runnableEntityObject);
	}

	@Override
	public List<IAction> getActions(final Object object) {
		return Arrays.asList(
			action(AatUIMessages.createRunnableRunsInsideExclusiveArea, "createRunnableRunsInsideExclusiveArea")
		);
	}

	public void createRunnableRunsInsideExclusiveArea(final RunnableEntity runnableEntityObject) {
		// The extended API returns a whole list, which goes to showObjectsInView as it is rather
		// than wrapped as a single element.
		List<RunnableEntityRunsInExclusiveArea> newList = RunnableEntity_ExtendedApi.createRunnableRunsInsideExclusiveArea(runnableEntityObject, getDialogUtil());
        showObjectsInView(newList);
	}

	@Override
	public String getImageName(final Object element) {
		return "/icons/full/obj16/Folder.gif";
	}

	@Override
	public String getText(final Object element) {
		return "Runs Inside ExclusiveAreas";
	}

}
