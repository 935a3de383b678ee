/*
 * Labels a NvBlockNeeds tree node with the name-and-path text that IdentifiableUtil30 produces for
 * it.
 */
package com.calveria.ab.aat30.ui.mainBrowser.software;

import autosar3x.commonstructure.serviceneeds.NvBlockNeeds;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.utils.IdentifiableUtil30;

public class NvBlockNeedsItem extends AbstractItem {

  @Override
  public String getText(Object o) {
    NvBlockNeeds nvBlockNeeds = (NvBlockNeeds) o;
    return IdentifiableUtil30.getNameAndPath(nvBlockNeeds);
  }

}
