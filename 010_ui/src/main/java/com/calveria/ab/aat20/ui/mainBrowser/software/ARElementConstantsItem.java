/*
 * Builds the tree label for a model element: a datatype shows its short name, an array type also
 * names its element type, and any other object gets the dialog utility's printed form.
 */
package com.calveria.ab.aat20.ui.mainBrowser.software;

import autosar20.swcomponent.datatype.datatypes.ArrayType;
import autosar20.swcomponent.datatype.datatypes.Datatype;

import com.calveria.ab.common20.ui.treeitems.AbstractItem;

public class ARElementConstantsItem extends AbstractItem {

	public String getText(Object aRPackageObject) {
		dialogUtil.print(aRPackageObject);
		if (aRPackageObject instanceof Datatype) {
			Datatype type = (Datatype) aRPackageObject;

			if (aRPackageObject instanceof ArrayType) {
				ArrayType ar = (ArrayType) aRPackageObject;
				// An array whose element type is unset is labelled with "?", so an array named
				// Speeds with no element type reads "Speeds : array of ?".
				return ar.getShortName() + " : array of "
						+ (ar.getElementType()!=null?ar.getElementType().getShortName():"?");
			} else 
				return type.getShortName();
		} else
			return dialogUtil.print(aRPackageObject);
	}

	
}
