/*
 * Labels RTE event nodes through PrintService. For an event with a start-on event, it also
 * supplies one extra tree path running from that start-on event down to the event.
 */
package com.calveria.ab.aat30.ui.mainBrowser.software;

import autosar3x.swcomponent.swcinternalbehavior.rteevents.RTEEvent;

import com.calveria.ab.common30.print.PrintService;
import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.emf.extras.treeviewer.ParentContextSupplier;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.TreePath;

public class RteEventItem extends AbstractItem implements ParentContextSupplier {
    public String getText(Object object) {
        return PrintService.instance.print(object);
    }

	public List<TreePath> getParentContexts(EObject child) {
		
		// Stays null, not an empty list, when the child is not an RTEEvent or has no start-on
		// event.
		List<TreePath> results = null;
		
		if (child instanceof RTEEvent) {
			
			RTEEvent rteEvt = (RTEEvent) child;
			
			if (rteEvt.getStartOnEvent() != null) {
				
				TreePath treePath = new TreePath(new Object[] {rteEvt.getStartOnEvent(), rteEvt});
				
				results = new ArrayList<TreePath>();
				results.add(treePath);
			}
		}
		
		return results;
	}
}
