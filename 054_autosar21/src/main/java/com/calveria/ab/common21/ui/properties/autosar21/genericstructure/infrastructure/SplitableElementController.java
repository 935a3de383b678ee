/*
 * Empty subclass that inherits everything from PackageableElementController.
 */
package com.calveria.ab.common21.ui.properties.autosar21.genericstructure.infrastructure;

public class SplitableElementController extends PackageableElementController {

}
