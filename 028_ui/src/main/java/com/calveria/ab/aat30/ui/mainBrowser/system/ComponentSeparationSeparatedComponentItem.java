/*
 * Labels a separated-component instance reference with the text PrintService builds for it, not
 * with a short name.
 */
package com.calveria.ab.aat30.ui.mainBrowser.system;

import autosar3x.system.swmapping.instanceref.ComponentSeparationSeparatedComponent;

import com.calveria.ab.common30.print.PrintService;
import com.calveria.ab.common30.ui.treeitems.AbstractItem;

	/**
	 * A ComponentSeparationSeparatedComponent
	 * 
	 */
	public class ComponentSeparationSeparatedComponentItem extends AbstractItem {

		@Override
		public String getText(Object object) {
			// The node value must be a ComponentSeparationSeparatedComponent, or the cast throws.
			ComponentSeparationSeparatedComponent componentSeparationSeparatedComponent = (ComponentSeparationSeparatedComponent) object;
			return PrintService.instance.print(componentSeparationSeparatedComponent);
		}

	}
