/*
 * Tree item for the mapping constraints category that declares no members of its own.
 */
package com.calveria.ab.aat21.ui.mainBrowser.system;

import com.calveria.ab.common21.ui.treeitems.AbstractItem;

public class SystemMappingMappingConstraintsCategory extends
		AbstractItem {
}
