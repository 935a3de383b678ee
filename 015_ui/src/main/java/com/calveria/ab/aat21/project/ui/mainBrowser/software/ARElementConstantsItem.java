package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import autosar21.genericstructure.infrastructure.identifiable.ARElement;
import autosar21.swcomponent.datatype.datatypes.ArrayType;
import autosar21.swcomponent.datatype.datatypes.Datatype;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.commons.treeviewer.Tree;

/**
 * ARElement item 
 * <p>
 * Labels data types by their short name, array types also by the type of their element.
 * @see AbstractItem
 */
@Tree(parents = {"default"}, extendedClasses={ARElement.class})
public class ARElementConstantsItem extends AbstractItem {

	/**
	 * The ID of this browser item
	 */
	public final static String ID = "com.calveria.ab.aat21.ui.mainBrowser.software.ARElementConstantsItem";
	
	
	// Data types show their short name. Array types add their element type's short name, as in
	// "Buf : array of UInt8", or "?" when that type is unset. Any other object falls back to the
	// dialog util's printed form.
	@Override
	public String getText(Object aRPackageObject) {
		getDialogUtil().print(aRPackageObject);
		if (aRPackageObject instanceof Datatype) {
			Datatype type = (Datatype)aRPackageObject;
			if (aRPackageObject instanceof ArrayType) {
				ArrayType ar = (ArrayType)aRPackageObject;
				return ar.getShortName()+" : array of "+(ar.getElement() != null && ar.getElement().getType() != null ? ar.getElement().getType().getShortName() : "?");
			}
			else
				return type.getShortName();
		} else {
			return getDialogUtil().print(aRPackageObject);
		}
	}
	@Override
	public String getImageName(Object element) {return "/icons/full/obj16/trelement.gif";}
}
