/*
 * Labels an object file section node by casting the object to MemorySection and showing its short
 * name.
 */
package com.calveria.ab.aat30.ui.mainBrowser.software;

import autosar3x.commonstructure.resourceconsumption.memorysectionusage.MemorySection;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;

public class ObjectFileSectionObjectFileSectionsItem extends AbstractItem {

  @Override
  public String getText(Object object) {
    return ((MemorySection) object).getShortName();
  }

}
