/*
 * Empty AbstractItem subclass; ProjectMappingCategory builds on it.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.mapping;

import com.calveria.ab.aat21.project.ui.AbstractItem;

public class AUTOSARMappingCategory extends AbstractItem {

}
