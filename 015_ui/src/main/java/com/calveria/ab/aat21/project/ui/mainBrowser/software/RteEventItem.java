/*
 * Labels every RTEEvent in the main browser tree through PrintService and gives it an icon.
 * getParentContexts offers a single tree path from the runnable held in the event's startOnEvent
 * down to the event itself.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import autosar21.swcomponent.internalbehavior.rteevents.RTEEvent;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.common21.print.PrintService;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.emf.extras.treeviewer.ParentContextSupplier;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.TreePath;

@Tree(parents ="default", 
		extendedClasses = RTEEvent.class)
public class RteEventItem extends AbstractItem implements ParentContextSupplier {
	public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.software.RteEventItem"; //$NON-NLS-1$

	@Override
	public String getText(Object object) {
		return PrintService.instance.print(object);
	}
	
	@Override
	public List<TreePath> getParentContexts(EObject child) {
		// Stays null, not empty, for non-events and for events with no start-on runnable.
		List<TreePath> results = null;
		if (child instanceof RTEEvent) {
			RTEEvent rteEvt = (RTEEvent) child;
			if (rteEvt.getStartOnEvent() != null) {
				// Two segments, for example [runnable R, event E] when E starts R; this is the
				// same link RunnableEntityEventsCategory uses to list E under R.
				TreePath treePath = new TreePath(new Object[] {
						rteEvt.getStartOnEvent(), rteEvt
				});
				results = new ArrayList<TreePath>();
				results.add(treePath);
			}
		}
		return results;
	}
	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/RTEEvent.gif";
	}
}
