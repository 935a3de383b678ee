/*
 * Labels a ModeDeclaration tree node with the declaration's short name and nothing else.
 */
package com.calveria.ab.aat30.ui.mainBrowser.software;

import autosar3x.swcomponent.modedeclaration.ModeDeclaration;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;

public class ModeDeclarationModeDeclarationsItem extends AbstractItem {

  @Override
  public String getText(Object object) {
    return ((ModeDeclaration) object).getShortName();
  }

}
