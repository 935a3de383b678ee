/*
 * Produces the tree label for an element. Array datatypes show their own short name plus their
 * element type's short name. Other datatypes show only their short name. Any other object falls
 * back to the dialog utility's print text.
 */
package com.calveria.ab.aat21.ui.mainBrowser.software;

import autosar21.swcomponent.datatype.datatypes.ArrayType;
import autosar21.swcomponent.datatype.datatypes.Datatype;

import com.calveria.ab.common21.ui.treeitems.AbstractItem;

public class ARElementConstantsItem extends AbstractItem {

	@Override
	public String getText(Object aRPackageObject) {
		dialogUtil.print(aRPackageObject);
		if(aRPackageObject instanceof Datatype) {
			Datatype type = (Datatype) aRPackageObject;
			if(aRPackageObject instanceof ArrayType) {
				ArrayType ar = (ArrayType) aRPackageObject;
				// For example, an array named "Buf" whose element type is "UInt8" reads "Buf :
				// array of UInt8". When the element or its type is null, "?" takes the place of
				// the type name.
				return ar.getShortName()+" : array of "+(ar.getElement()!=null&&ar.getElement().getType()!=null?ar.getElement().getType().getShortName():"?");
			}
			return type.getShortName();
		}
		return dialogUtil.print(aRPackageObject);
	} 

}
