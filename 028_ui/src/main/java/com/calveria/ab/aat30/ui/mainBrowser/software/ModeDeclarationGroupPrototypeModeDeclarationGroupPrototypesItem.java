/*
 * Labels a ModeDeclarationGroupPrototype as its short name followed by its type's qualified name
 * in parentheses.
 */
package com.calveria.ab.aat30.ui.mainBrowser.software;

import autosar3x.swcomponent.portinterface.ModeDeclarationGroupPrototype;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.utils.IdentifiableUtil30;

public class ModeDeclarationGroupPrototypeModeDeclarationGroupPrototypesItem extends AbstractItem {

  @Override
  public String getText(Object object) {
    ModeDeclarationGroupPrototype mdgp = (ModeDeclarationGroupPrototype) object;
    // With no type set, a prototype named Modes shows as "Modes (?)".
    return mdgp.getShortName() + " ("
        + (mdgp.getType() == null ? "?" : IdentifiableUtil30.getFullyQualifiedName(mdgp.getType())) + ")";
  }

}
