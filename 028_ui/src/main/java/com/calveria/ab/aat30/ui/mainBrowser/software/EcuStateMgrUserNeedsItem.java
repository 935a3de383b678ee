/*
 * Labels ECU state manager user needs with the name-and-path text from IdentifiableUtil30; any
 * other object type fails the cast.
 */
package com.calveria.ab.aat30.ui.mainBrowser.software;

import autosar3x.commonstructure.serviceneeds.EcuStateMgrUserNeeds;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.utils.IdentifiableUtil30;

public class EcuStateMgrUserNeedsItem extends AbstractItem {

  public String getText (Object o) {
    return IdentifiableUtil30.getNameAndPath( (EcuStateMgrUserNeeds) o);
  }

}
