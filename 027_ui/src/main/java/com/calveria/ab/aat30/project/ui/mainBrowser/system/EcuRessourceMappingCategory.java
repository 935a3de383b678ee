/*
 * Supplies a folder node in the browser tree that groups the ECU resource mappings of a
 * SystemMapping. The @Tree annotation lists the two node types it may appear under, getText and
 * getImageName give a fixed label and folder icon whatever the element, and getChildren lists the
 * mappings.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.system;

import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.system.SystemMapping;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.commons.treeviewer.Tree;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

@Tree(parents= {"{com.calveria.ab.aat30.ui.mainBrowser.system.SystemMappingItem,com.calveria.ab.aat30.ui.mainBrowser.system.MappingCategory}"})
public class EcuRessourceMappingCategory extends AbstractItem {

	public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.system.EcuRessourceMappingCategory";

	@Override
	public String getText(Object element) {
		return "Ecu Ressource Mapping";
	}

	@Override
	public String getImageName(Object arObject) {
		return "/icons/full/obj16/Folder.gif";
	}

  // The element must be a SystemMapping, or the cast throws ClassCastException. The mappings are
  // added to a new list, so a caller that changes the result does not change the model's own list.
  public Collection<?> getChildren(final Object mappingObject) {
    final SystemMapping mapping = (SystemMapping)mappingObject;
    final List<ARObject> result = new ArrayList<ARObject>();
    
    result.addAll(mapping.getEcuResourceMappings());

    return result;
  }
}
