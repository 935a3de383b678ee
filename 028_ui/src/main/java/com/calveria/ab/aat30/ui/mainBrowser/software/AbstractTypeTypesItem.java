/*
 * Provides the tree label, children and icon name for datatype nodes. Children are the invalid
 * value and compu method of a primitive type's SwDataDefProps, or the elements of a record type.
 * Icon names are picked by testing the object's type in a fixed order. No menu action is offered,
 * so createConstant does not appear among this item's actions.
 */
package com.calveria.ab.aat30.ui.mainBrowser.software;

import autosar3x.ecucparameterdef.FloatParamDef;
import autosar3x.swcomponent.datatype.constants.ConstantSpecification;
import autosar3x.swcomponent.datatype.datatypes.ArrayType;
import autosar3x.swcomponent.datatype.datatypes.BooleanType;
import autosar3x.swcomponent.datatype.datatypes.CharType;
import autosar3x.swcomponent.datatype.datatypes.Datatype;
import autosar3x.swcomponent.datatype.datatypes.IntegerType;
import autosar3x.swcomponent.datatype.datatypes.OpaqueType;
import autosar3x.swcomponent.datatype.datatypes.PrimitiveType;
import autosar3x.swcomponent.datatype.datatypes.RealType;
import autosar3x.swcomponent.datatype.datatypes.RecordType;
import autosar3x.swcomponent.datatype.datatypes.StringType;

import com.calveria.ab.common30.ui.extendedapi.swcomponent.ConstantSpecification_ExtendedApi;
import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.UiUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

public class AbstractTypeTypesItem extends AbstractItem {

	/*---------------------------------------------------------------------------------------------*/

	@Override
	public String getText(Object o) {
		return (UiUtil.getText(o));
	}

	public Collection<?> getChildren(Object abstractTypeObject) {
		Datatype abstractType = (Datatype) abstractTypeObject;
		List<Object> result = new ArrayList<Object>();

		// For a primitive type, the invalid value and the compu method are each added only when
		// present, invalid value first; for example, a type with a compu method and no invalid
		// value yields one child.
		if (abstractType instanceof PrimitiveType) {
			PrimitiveType type = (PrimitiveType) abstractType;
			if (type.getSwDataDefProps() != null) {
				if (type.getSwDataDefProps().getInvalidValue() != null)
					result.add(type.getSwDataDefProps().getInvalidValue());
				if (type.getSwDataDefProps().getCompuMethod() != null)
					result.add(type.getSwDataDefProps().getCompuMethod());
			}
		}

		// Record elements follow any primitive children; any other datatype yields an empty list.
		if (abstractType instanceof RecordType) {
			result.addAll(((RecordType) abstractType).getElements());
		}

		return result;
	}

	/*---------------------------------------------------------------------------------------------*/

	@Override
	public List<IAction> getActions(Object abstractTypeObject) {
		// Collections.emptyList is immutable, so callers cannot add actions to it.
		return Collections.emptyList();
	}

	/*---------------------------------------------------------------------------------------------*/


	public void createConstant(Datatype datatype) throws OperationCanceledException {
		// The extended API builds the constant for the given datatype, and the result is shown in
		// the view.
		ConstantSpecification newObject = ConstantSpecification_ExtendedApi.createConstantSpecification(datatype);		
		showObjectsInView(Collections.singleton(newObject));
	}
	
	@Override
	protected String getImageName(Object obj) {
		// The first matching instanceof wins, and anything unmatched, including record types,
		// falls back to the superclass name.
		if (obj instanceof ArrayType)
			return "ArrayType";
		else if (obj instanceof BooleanType)
			return "BooleanType";
		else if (obj instanceof CharType)
			return "CharType";
		else if (obj instanceof FloatParamDef)
			return "FloatParamDef";
		else if (obj instanceof IntegerType)
			return "IntegerType";
		else if (obj instanceof OpaqueType)
			return "OpaqueType";
		else if (obj instanceof RealType)
			return "RealType";
		else if (obj instanceof StringType)
			return "StringType";
		else
			return super.getImageName(obj);
	}
}
