/*
 * Adds a level under PackageableElementController with no members of its own, and
 * ARElementController extends it.
 */
package com.calveria.ab.common20.ui.properties.autosar20.genericstructure.infrastructure;

public class NonSplitableElementController extends PackageableElementController 	{

}
