/*
 * Tree node for PerInstanceMemorySize objects. Its label comes from UiUtil.getText and its icon is
 * one fixed path for every element. It defines no children or actions here.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import autosar21.swcomponent.resources.perinstancememorysize.PerInstanceMemorySize;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.commons.treeviewer.Tree;

@Tree(parents = { "default" }, extendedClasses = { PerInstanceMemorySize.class })
public class PerInstanceMemorySizePerInstanceMemorySizesItem extends AbstractItem {

   public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.software.PerInstanceMemorySizePerInstanceMemorySizesItem";

   @Override
   public String getText(Object object) {
      return UiUtil.getText(object);
   }

   @Override
   public String getImageName(Object element) {
      return "/icons/full/obj16/PerInstanceMemorySize.gif";
   }

}
