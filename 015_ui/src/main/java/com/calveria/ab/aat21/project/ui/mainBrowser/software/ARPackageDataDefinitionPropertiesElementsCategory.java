/*
 * Declares an AbstractItem subclass with no members of its own.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import com.calveria.ab.aat21.project.ui.AbstractItem;

public class ARPackageDataDefinitionPropertiesElementsCategory extends AbstractItem {

}
