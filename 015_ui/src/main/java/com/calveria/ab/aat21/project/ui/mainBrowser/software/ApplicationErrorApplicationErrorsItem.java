/*
 * Tree item registered for ApplicationError objects under the default parent. Its label is
 * PrintService's printed form of the error and its icon is the ApplicationError image.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import autosar21.swcomponent.vfberrors.ApplicationError;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.common21.print.PrintService;
import com.calveria.commons.treeviewer.Tree;

/**
 * Item ApplicationError::ApplicationErrors.
 */
@Tree(
	parents={"default"},
	extendedClasses={ApplicationError.class}
)
public class ApplicationErrorApplicationErrorsItem extends AbstractItem {

	public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.software.ApplicationErrorApplicationErrorsItem";
	
	@Override
	public String getText(Object object) {
		// The cast means any object that is not an ApplicationError fails with a
		// ClassCastException before printing.
		return PrintService.instance.print((ApplicationError) object);
	}

	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/ApplicationError.gif";
	}

}
