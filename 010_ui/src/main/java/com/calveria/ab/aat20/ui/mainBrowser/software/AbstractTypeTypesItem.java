/*
 * Tree item for a data type. Its label comes from UiUtil, and only record types expose children,
 * namely their elements. It offers no actions and picks its icon name from the object's concrete
 * type.
 */
package com.calveria.ab.aat20.ui.mainBrowser.software;

import autosar20.ecucparameterdef.FloatParamDef;
import autosar20.swcomponent.datatype.datatypes.ArrayType;
import autosar20.swcomponent.datatype.datatypes.BooleanType;
import autosar20.swcomponent.datatype.datatypes.CharType;
import autosar20.swcomponent.datatype.datatypes.Datatype;
import autosar20.swcomponent.datatype.datatypes.IntegerType;
import autosar20.swcomponent.datatype.datatypes.OpaqueType;
import autosar20.swcomponent.datatype.datatypes.RealType;
import autosar20.swcomponent.datatype.datatypes.RecordType;
import autosar20.swcomponent.datatype.datatypes.StringType;

import com.calveria.ab.common20.ui.treeitems.AbstractItem;
import com.calveria.ab.common20.ui.treeitems.UiUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.jface.action.IAction;

public class AbstractTypeTypesItem extends AbstractItem {

	@Override
	public String getText(Object o) {
	   return UiUtil.getText(o);
	}

	@Override
	public Collection<?> getChildren(Object abstractTypeObject) {
		Datatype abstractType = (Datatype) abstractTypeObject;
		List<Object> result = new ArrayList<Object>();
		// Every non-record type yields an empty list, so it appears as a leaf in the tree.
		if (abstractType instanceof RecordType) {
			result.addAll(((RecordType) abstractType).getElements());
		}
		return result;
	}

	@Override
	public List<IAction> getActions(Object abstractTypeObject) {
		// An empty list means no create actions appear in the context menu for type nodes.
		return Collections.emptyList();
	}

	@Override
	protected String getImageName(Object obj) {
		// The checks run in order and the first match wins, returning the simple name of the
		// matched type. An object matching none of them falls back to the superclass's image name.
		if (obj instanceof ArrayType) {
			return "ArrayType";
		}
		if (obj instanceof BooleanType) {
			return "BooleanType";
		}
		if (obj instanceof CharType) {
			return "CharType";
		}
		if (obj instanceof FloatParamDef) {
			return "FloatParamDef";
		}
		if (obj instanceof IntegerType) {
			return "IntegerType";
		}
		if (obj instanceof OpaqueType) {
			return "OpaqueType";
		}
		if (obj instanceof RealType) {
			return "RealType";
		}
		if (obj instanceof StringType) {
			return "StringType";
		}
		return super.getImageName(obj);
	}

}
