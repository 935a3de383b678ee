/*
 * Lists, under a PDU-to-frame mapping node, the signal-to-IPdu mappings that belong to that
 * mapping's PDU, ordered by start position. getText shows the mapping's short name. getChildren
 * collects candidates with ARPackageUtil.getAllElements, keeps those whose signal IPdu is the
 * mapping's PDU, then sorts them.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.system;

import autosar3x.system.fibex.fibexcore.corecommunication.ISignalToIPduMapping;
import autosar3x.system.fibex.fibexcore.corecommunication.PduToFrameMapping;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.commons.treeviewer.Tree;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * getText and getChildren cast their argument to the type named in extendedClasses, so any other
 * object would fail with a ClassCastException.
 */
@Tree(parents = "default", extendedClasses = PduToFrameMapping.class)
public class PduToFrameMappingItem extends AbstractItem {

  public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.system.PduToFrameMappingItem";

  public boolean isSortedAlphabetically() {
    return true;
  }

  @Override
  public String getText(Object object) {
    return ((PduToFrameMapping) object).getShortName();
  }

  public Collection<?> getChildren(Object object) {
    PduToFrameMapping pduToFrameMapping = (PduToFrameMapping) object;
    // on affiche les PduToMappings du SignalIPdu uniquement, (A travers
    // I-Signal pour Pdu)
    List<ISignalToIPduMapping> result = new ArrayList<ISignalToIPduMapping>();
    for (ISignalToIPduMapping elt : ARPackageUtil.getAllElements(pduToFrameMapping, ISignalToIPduMapping.class)) {
      // The test uses reference equality, not equals, so only mappings that point at this exact
      // PDU instance are kept.
      if (elt.getSignalIPdu() == pduToFrameMapping.getPdu()) {
        result.add(elt);
      }
    }
    // Mappings without a start position come first, ordered by short name. The rest follow by
    // ascending start position, with ties broken by short name. Example: (null,"b"), (8,"x"),
    // (null,"a"), (0,"y") sort as a, b, y, x.
    Collections.sort(result, new Comparator<ISignalToIPduMapping>() {
      @Override
      public int compare(ISignalToIPduMapping o1, ISignalToIPduMapping o2) {

        if (o1.getStartPosition() == null) {
          return o2.getStartPosition() == null ? o1.getShortName().compareTo(o2.getShortName()) : -1;
        } else if (o2.getStartPosition() == null) {
          return 1;
        } else {
          int d = o1.getStartPosition().intValue() - o2.getStartPosition().intValue();
          if (d == 0) {
            d = o1.getShortName().compareTo(o2.getShortName());
          }
          return d;
        }
      }
    });
    return result;
  }

  @Override
  public String getImageName(Object element) {
    return "/icons/full/obj16/PduToFrameMapping.gif";
  }

}
