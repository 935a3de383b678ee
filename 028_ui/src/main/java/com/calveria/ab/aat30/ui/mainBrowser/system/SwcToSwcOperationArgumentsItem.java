/*
 * Tree item for software-component-to-component operation arguments, shown under a fixed label,
 * whose children are the referenced operations as the getter returns them.
 */
package com.calveria.ab.aat30.ui.mainBrowser.system;

import autosar3x.system.signalpaths.SwcToSwcOperationArguments;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;

import java.util.Collection;

public class SwcToSwcOperationArgumentsItem extends AbstractItem {

	@Override
	public String getText(Object object) {
		return "SwC to SwC Operation Arguments";
	}

	public Collection<?> getChildren(Object object) {
		SwcToSwcOperationArguments swcToSwcOperationArguments = (SwcToSwcOperationArguments) object;
		return swcToSwcOperationArguments.getOperations();
	}

}
