package com.calveria.ab.aat30.ui.mainBrowser.system;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;

/**
 * Category component for the system mapping constraints display in the
 * tree browser.
 * 
 * There is no specific actions defined in this category.
 */
public class AUTOSARSystemMappingConstraintsCategory extends AbstractItem {
}
