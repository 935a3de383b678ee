/*
 * Displays a BSW interrupt entity in the tree by its short name with its own icon, registered
 * under the default parent for that model class.
 */
package com.calveria.ab.gce30.project.ui;

import autosar3x.bswmodule.bswbehavior.BswInterruptEntity;

import com.calveria.commons.treeviewer.Tree;

@Tree(parents="default",extendedClasses=BswInterruptEntity.class)
public class BswInterruptEntityItem extends AbstractItem {

  public static final String ID = "com.calveria.ab.gce30.project.ui.BswInterruptEntityItem";

  public String getText(Object object)
  {
    // The cast assumes only interrupt entities reach this item.
    BswInterruptEntity e = (BswInterruptEntity)object;
    return e.getShortName();
  }
  
	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/BswInterruptEntity.gif";
	}
	
}
