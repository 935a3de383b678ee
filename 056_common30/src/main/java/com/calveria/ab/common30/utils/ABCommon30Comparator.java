/*
 * Orders Identifiables by short name, ignoring case, and leaves ties to the inherited
 * ABCommonComparator comparison.
 */
package com.calveria.ab.common30.utils;

import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;

import com.calveria.ab.common.utils.ABCommonComparator;

public class ABCommon30Comparator<T extends Identifiable> extends ABCommonComparator<T> {
  
  private int compareShortNames(T o1, T o2) {
    String sn1 = o1.getShortName().toLowerCase();
    // toLowerCase() uses the default locale. A null short name throws NullPointerException.
    String sn2 = o2.getShortName().toLowerCase();
    return sn1.compareTo(sn2);
  }
  
  public int compare(T o1, T o2) {
    int comparison = compareShortNames(o1, o2);    
    // For example, "Abc" and "aBC" compare equal here, so the superclass decides their order.
    return (comparison == 0 ? super.compare(o1, o2) : comparison);
  }
  
}
