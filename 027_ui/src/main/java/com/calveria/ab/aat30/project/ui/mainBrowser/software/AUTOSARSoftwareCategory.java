/*
 * Top-level "Software" category with its own icon and label; it adds no children of its own, since
 * doGetChildren is always empty.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import autosar3x.genericstructure.infrastructure.autosar.AUTOSAR;

import com.calveria.ab.aat30.project.ui.mainBrowser.AutosarCategory;

import java.util.Collection;
import java.util.Collections;

public class AUTOSARSoftwareCategory extends AutosarCategory
{
    public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.software.AUTOSARSoftwareCategory";

	
	public void showHiddenPackages(AUTOSAR currentAUTOSAR){
	}


	@Override
	public String getImageName(Object element)
	{
		return "/icons/full/obj16/SoftwarePart.gif";
	}
	
	@Override
	public String getText(Object element)
	{
		return "Software";
	}

	@Override
	public Collection<?> doGetChildren(Object aRPackageObject) {
		// Returns an empty list for any argument, so this category itself never supplies children.
		return Collections.emptyList();
	}
	
	
}
