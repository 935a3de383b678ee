/*
 * Labels a ModeSwitchPoint with its short name, then its mode group's P-port and group prototype
 * names in parentheses.
 */
package com.calveria.ab.aat30.ui.mainBrowser.software;

import autosar3x.swcomponent.swcinternalbehavior.modedeclarationgroup.ModeSwitchPoint;

public class ModeSwitchPointItem extends AbstractAccessItem {

  @Override
  public String getText(Object object) {

    ModeSwitchPoint msp = (ModeSwitchPoint) object;
    // For example, a point Sw on port Pp with prototype Mg reads "Sw (Pp -Mg)".
    return msp.getShortName() + " (" + msp.getModeGroup().getPPortPrototype().getShortName() + " -"
        + msp.getModeGroup().getModeDeclarationGroupPrototype().getShortName() + ")";
  }

}
