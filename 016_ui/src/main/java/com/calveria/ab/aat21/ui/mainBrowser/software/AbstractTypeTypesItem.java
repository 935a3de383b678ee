/*
 * Tree item for data types that labels them through UiUtil, shows their nested parts as children
 * and picks an icon by concrete type. Primitive types contribute the invalid value and compu
 * method from their data-definition properties, record types contribute their elements, and
 * getActions offers nothing. createConstant builds a ConstantSpecification for a given data type
 * through the extended API and reveals it.
 */
package com.calveria.ab.aat21.ui.mainBrowser.software;

import autosar21.ecucparameterdef.FloatParamDef;
import autosar21.swcomponent.datatype.constants.ConstantSpecification;
import autosar21.swcomponent.datatype.datatypes.ArrayType;
import autosar21.swcomponent.datatype.datatypes.BooleanType;
import autosar21.swcomponent.datatype.datatypes.CharType;
import autosar21.swcomponent.datatype.datatypes.Datatype;
import autosar21.swcomponent.datatype.datatypes.IntegerType;
import autosar21.swcomponent.datatype.datatypes.OpaqueType;
import autosar21.swcomponent.datatype.datatypes.PrimitiveType;
import autosar21.swcomponent.datatype.datatypes.RealType;
import autosar21.swcomponent.datatype.datatypes.RecordType;
import autosar21.swcomponent.datatype.datatypes.StringType;

import com.calveria.ab.aat21.ui.extendedapi.swcomponent.ConstantSpecification_ExtendedApi;
import com.calveria.ab.common21.ui.treeitems.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.UiUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

public class AbstractTypeTypesItem extends AbstractItem {

    @Override
    public String getText(Object o)
    {
        return UiUtil.getText(o);
    }
    
	@Override
	public Collection<?> getChildren(Object abstractTypeObject) {
		Datatype abstractType = (Datatype)abstractTypeObject;
		 // The two instanceof checks run independently, so a type that matches neither yields an
		 // empty list.
		 List<Object> result = new ArrayList<Object>();
    	if(abstractType instanceof PrimitiveType)
    	{
    		PrimitiveType type = (PrimitiveType)abstractType;
    		// Each property is added only when present; with both set, the order is invalid value,
    		// then compu method.
    		if(type.getSwDataDefProps()!=null)
            {
                if(type.getSwDataDefProps().getInvalidValue()!=null)
                {
                    result.add(type.getSwDataDefProps().getInvalidValue()); 
                }
                if(type.getSwDataDefProps().getCompuMethod()!=null)
                {
                    result.add(type.getSwDataDefProps().getCompuMethod());
                }
            }
    	}
    	if(abstractType instanceof RecordType)
    	{
    		result.addAll(((RecordType)abstractType).getElements());
    	}
    	
		return result;
	}
    
    @Override
    public List<IAction> getActions(Object abstractTypeObject)
    {
        // The empty list means this item contributes no menu actions at all, including none from
        // the superclass.
        return Collections.emptyList();
    }
    
    
    public void createConstant(Datatype datatype) throws OperationCanceledException
    {
    	// The extended API receives the data type, and the resulting constant is shown as a
    	// single-element selection.
    	ConstantSpecification newObject = ConstantSpecification_ExtendedApi.createConstantSpecification(datatype);
        
        showObjectsInView(Collections.singleton(newObject));
    }

    @Override
    protected String getImageName(Object obj)
    {

    	// The first matching instanceof decides, so the order of these checks matters for an
    	// object of more than one listed type.
    	if (obj instanceof ArrayType)
    	{
    		return "ArrayType";
    	}
    	else if (obj instanceof BooleanType)
    	{
    		return "BooleanType";
    	}
    	else if (obj instanceof CharType)
    	{
    		return "CharType";
    	}
    	else if (obj instanceof FloatParamDef)
    	{
    		return "FloatParamDef";
    	}
    	else if (obj instanceof IntegerType)
    	{
    		return "IntegerType";
    	}
    	else if (obj instanceof OpaqueType)
    	{
    		return "OpaqueType";
    	}
    	else if (obj instanceof RealType)
    	{
    		return "RealType";
    	}
    	else if (obj instanceof StringType)
    	{
    		return "StringType";
    	}

    	// Objects of none of the listed types fall back to the inherited image name.
    	return super.getImageName(obj);
    }
}
