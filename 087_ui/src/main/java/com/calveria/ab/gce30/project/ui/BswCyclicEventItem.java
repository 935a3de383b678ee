/*
 * Displays a BSW cyclic event in the tree by its short name with a dedicated icon, registered
 * under the default parent for that model class.
 */
package com.calveria.ab.gce30.project.ui;

import autosar3x.bswmodule.bswbehavior.BswCyclicEvent;

import com.calveria.commons.treeviewer.Tree;

@Tree(parents="default",extendedClasses=BswCyclicEvent.class)
public class BswCyclicEventItem extends AbstractItem {

  public static final String ID = "com.calveria.ab.gce30.project.ui.BswCyclicEventItem";

  public String getText(Object object)
  {
    // The cast assumes only cyclic events reach this item.
    BswCyclicEvent e = (BswCyclicEvent)object;
    return e.getShortName();
  }
  
	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/BswCyclicEvent.gif";
	}
	
}
