/*
 * Supplies the tree label and icon for any ARElement shown under the default parent. Labels array
 * datatypes with their element type, other datatypes with their short name, and everything else
 * with the dialog utility's printed form.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import autosar3x.genericstructure.infrastructure.identifiable.ARElement;
import autosar3x.swcomponent.datatype.datatypes.ArrayType;
import autosar3x.swcomponent.datatype.datatypes.Datatype;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.commons.treeviewer.Tree;

@Tree(parents = "default", extendedClasses = {ARElement.class})
public 	class 	ARElementConstantsItem
		extends AbstractItem {
	public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.software.ARElementConstantsItem";

	@Override
	public 	String		getText(
				final Object aRPackageObject ) {
// Only Datatype inputs get a short-name label; ArrayType is tested inside this branch, so it is
// handled as a kind of datatype. For example, an array named Buf whose element type is UInt8 is
// labelled "Buf : array of UInt8".
final Datatype type;
getDialogUtil().print(aRPackageObject);
if (aRPackageObject instanceof Datatype) {
 type = (Datatype) aRPackageObject;
 if (aRPackageObject instanceof ArrayType) {
	 ArrayType ar = (ArrayType) aRPackageObject;
	 // "<name> : array of <element type>", "?" when the element type is unset
	 return ar.getShortName()+" : array of "+(ar.getElement()!=null&&ar.getElement().getType()!=null?ar.getElement().getType().getShortName():"?");
 }
 return type.getShortName();
} else {
 // Non-datatype elements take their label from the dialog utility's print of the object.
 return              getDialogUtil().print(aRPackageObject);
}
	}

	// Every element gets the same icon, whatever its type.
	@Override
    public 	String		getImageName(
				Object element) {
		return "/icons/full/obj16/trelement.gif";
	}
}
