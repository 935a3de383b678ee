/*
 * Tree item that attaches to the default parent for every ApplicationError, labels it through the
 * shared PrintService instance instead of UiUtil, and always shows the fixed ApplicationError
 * icon.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import autosar3x.swcomponent.portinterface.ApplicationError;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common30.print.PrintService;
import com.calveria.commons.treeviewer.Tree;

@Tree(parents = "default", extendedClasses = ApplicationError.class)
public class ApplicationErrorApplicationErrorsItem extends AbstractItem {
	public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.software.ApplicationErrorApplicationErrorsItem";

	public ApplicationErrorApplicationErrorsItem() {
		super();
	}

	@Override
	public String getText(Object object) {
		return PrintService.instance.print(object);
	}

	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/ApplicationError.gif";
	}

}
