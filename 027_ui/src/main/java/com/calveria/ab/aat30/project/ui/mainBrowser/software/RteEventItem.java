/*
 * Default tree item for every RTE event. It is labelled through PrintService and also tells the
 * viewer where an event sits under the event that starts it.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import autosar3x.swcomponent.swcinternalbehavior.rteevents.RTEEvent;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common30.print.PrintService;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.emf.extras.treeviewer.ParentContextSupplier;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.TreePath;

@Tree(parents = { "default" }, extendedClasses = RTEEvent.class)
public class RteEventItem extends AbstractItem implements ParentContextSupplier {
	public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.software.RteEventItem";

	@Override
	public String getText(Object object) {
		// The label text is whatever PrintService produces for the event.
		return PrintService.instance.print(object);
	}

	// Returns one path, start-on event followed by the event itself, when a start-on event is set;
	// otherwise it returns null, not an empty list.
	public List<TreePath> getParentContexts(final EObject child) {
		List<TreePath> results = null;
		if (child instanceof RTEEvent) {
			RTEEvent rteEvt = (RTEEvent) child;
			if (rteEvt.getStartOnEvent() != null) {
				final TreePath treePath = new TreePath(new Object[]{rteEvt.getStartOnEvent(), rteEvt});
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
