/*
 * A lighter tree node for a provided port, used under the interface items listed in its @Tree
 * annotation. It shows the port together with the component type that owns it, so that ports with
 * the same name on different components can be told apart. It has no children or actions of its
 * own, and its icon comes from PortPrototype_ExtendedApi.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import autosar21.swcomponent.components.PPortPrototype;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.aat21.ui.extendedapi.swcomponent.PortPrototype_ExtendedApi;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.commons.treeviewer.Tree;

@Tree(parents = {
      "{" + "com.calveria.ab.aat21.ui.mainBrowser.software.SenderReceiverInterfaceSenderReceiverInterfacesItem" + ","
            + "com.calveria.ab.aat21.ui.mainBrowser.software.SenderReceiverInterfaceLinkedPortCategory" + "}",
      "{" + "com.calveria.ab.aat21.ui.mainBrowser.software.ClientServerInterfacePortInterfacesItem" + ","
            + "com.calveria.ab.aat21.ui.mainBrowser.software.SenderReceiverInterfaceLinkedPortCategory" + "}",
      "{" + "com.calveria.ab.aat21.ui.mainBrowser.software.CalprmInterfaceCalibrationParameterInterfacesItem" + ","
            + "com.calveria.ab.aat21.ui.mainBrowser.software.SenderReceiverInterfaceLinkedPortCategory" + "}" }, extendedClasses = PPortPrototype.class)
public class PPortPrototypeSimpleItem extends AbstractItem {

   public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.software.PPortPrototypeSimpleItem";

   @Override
   public String getText(Object object) {
      PPortPrototype rport = (PPortPrototype) object;
      // For example, a port "Out" on a component type whose reference name is "Ctrl" reads "Out
      // (Ctrl)". A port with no component type reads "Out (?)" instead of causing a null
      // dereference.
      return rport.getShortName() + " (" + (rport.getComponentType() != null ? IdentifiableUtil21.getRefName(rport.getComponentType()) : "?")
            + ")";
   }

   @Override
   public String getImageName(Object element) {
      return PortPrototype_ExtendedApi.getImageName((PPortPrototype) element);
   }
}
