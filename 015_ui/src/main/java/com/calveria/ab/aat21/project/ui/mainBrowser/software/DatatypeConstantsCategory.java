package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import autosar21.swcomponent.datatype.constants.ConstantSpecification;
import autosar21.swcomponent.datatype.constants.ValueSpecification;
import autosar21.swcomponent.datatype.datatypes.ArrayType;
import autosar21.swcomponent.datatype.datatypes.BooleanType;
import autosar21.swcomponent.datatype.datatypes.CharType;
import autosar21.swcomponent.datatype.datatypes.Datatype;
import autosar21.swcomponent.datatype.datatypes.IntegerType;
import autosar21.swcomponent.datatype.datatypes.RealType;
import autosar21.swcomponent.datatype.datatypes.RecordType;
import autosar21.swcomponent.datatype.datatypes.StringType;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.aat21.ui.extendedapi.swcomponent.ConstantSpecification_ExtendedApi;
import com.calveria.commons.treeviewer.Tree;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

/**
 * @generated NOT
 */
@Tree ( parents = { "com.calveria.ab.aat21.ui.mainBrowser.software.AbstractTypeTypesItem" } )
public class DatatypeConstantsCategory extends AbstractItem {

	public static final String ID = "com.calveria.ab.aat21.project.ui.mainBrowser.software.DatatypeConstantsCategory";

	@Override
	public Collection<?> getChildren(Object datatypeObject) {
		Datatype datatype = (Datatype) datatypeObject;
		List<ConstantSpecification> constants = ConstantSpecification_ExtendedApi.getAllCompatibleConstantSpecifications(datatype, datatype);
		List<ValueSpecification> values = new ArrayList<>();
		for (ConstantSpecification oneConstant : constants) {
			values.add(oneConstant.getValue());
		}
		return values;
	}

	/**
	 * @generated NOT
	 */
	@Override
	public List<IAction> getActions(Object constantSpecificationObject) {
		String image = null;
		if (constantSpecificationObject instanceof BooleanType) {
			image="BooleanLiteral";
		}
		if (constantSpecificationObject instanceof CharType) {
			image="CharLiteral";
		}
		if (constantSpecificationObject instanceof IntegerType) {
			image="IntegerLiteral"; 
		}
		if (constantSpecificationObject instanceof RealType) {
			image="RealLiteral"; 
		}
		if (constantSpecificationObject instanceof StringType) {
			image="StringLiteral"; 
		}
		if (constantSpecificationObject instanceof ArrayType) {
			image="ArraySpecification"; 
		}
		if (constantSpecificationObject instanceof RecordType) {
			image="RecordSpecification"; 
		}
		return Arrays.asList(//
			action("Create Constant", "createConstant", image)//
		);
	}


	/**
	 * @generated NOT
	 */
	public void createConstant(Datatype datatype) throws OperationCanceledException {
		ConstantSpecification newObject = ConstantSpecification_ExtendedApi.createConstantSpecification(datatype);
		showObjectsInView(Collections.singleton(newObject));
	}

	/**
	 * @generated NOT
	 */
	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/Folder.gif";
	}

	/**
	 * @generated NOT
	 */
	@Override
	public String getText(Object element) {
		return "Constants";
	}
}
