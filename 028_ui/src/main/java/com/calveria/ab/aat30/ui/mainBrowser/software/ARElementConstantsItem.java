/*
 * Builds the tree label for a model object: a datatype shows its short name, an array type also
 * names its element type, and any other object is rendered by dialogUtil.print.
 */
package com.calveria.ab.aat30.ui.mainBrowser.software;

import autosar3x.swcomponent.datatype.datatypes.ArrayType;
import autosar3x.swcomponent.datatype.datatypes.Datatype;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;

public class ARElementConstantsItem extends AbstractItem {
	@Override
	public String getText(Object aRPackageObject) {
		dialogUtil.print(aRPackageObject);
		if (aRPackageObject instanceof Datatype){
			Datatype type = (Datatype)aRPackageObject;
			if( aRPackageObject instanceof ArrayType){
				ArrayType ar = (ArrayType)aRPackageObject;
				// An array named A whose element type is named T reads "A : array of T"; if the
				// element or its type is null, it reads "A : array of ?".
				return ar.getShortName()+" : array of "+ (ar.getElement()!=null&&ar.getElement().getType()!=null?ar.getElement().getType().getShortName():"?");
			}
			return type.getShortName();
		} else {
			return dialogUtil.print(aRPackageObject);
		}
	}
}
