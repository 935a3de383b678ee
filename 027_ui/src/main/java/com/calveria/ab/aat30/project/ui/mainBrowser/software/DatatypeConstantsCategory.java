/*
 * Adds a Constants folder under a datatype node that lists the values of constants compatible with
 * that datatype. Its children are ValueSpecifications, so removal is redirected to their owning
 * ConstantSpecifications. The Create Constant action builds a new constant for the datatype and
 * passes it to showObjectsInView.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import autosar3x.swcomponent.datatype.constants.ConstantSpecification;
import autosar3x.swcomponent.datatype.constants.ValueSpecification;
import autosar3x.swcomponent.datatype.datatypes.ArrayType;
import autosar3x.swcomponent.datatype.datatypes.BooleanType;
import autosar3x.swcomponent.datatype.datatypes.CharType;
import autosar3x.swcomponent.datatype.datatypes.Datatype;
import autosar3x.swcomponent.datatype.datatypes.IntegerType;
import autosar3x.swcomponent.datatype.datatypes.RealType;
import autosar3x.swcomponent.datatype.datatypes.RecordType;
import autosar3x.swcomponent.datatype.datatypes.StringType;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common30.ui.extendedapi.swcomponent.ConstantSpecification_ExtendedApi;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.emf.extras.treeviewer.ContextItemProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.edit.command.CommandParameter;
import org.eclipse.emf.edit.command.RemoveCommand;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.jface.action.IAction;

@Tree(parents={ "com.calveria.ab.aat30.ui.mainBrowser.software.AbstractTypeTypesItem" })
public class DatatypeConstantsCategory extends AbstractItem {

	public static final String ID = "com.calveria.ab.aat30.project.ui.mainBrowser.software.DatatypeConstantsCategory";
	
	// The datatype is passed as both arguments of getAllCompatibleConstantSpecifications, and the
	// result is mapped one-to-one to each constant's value, keeping the order of the returned
	// list.
	public Collection<?> getChildren(final Object datatypeObject) {
		final Datatype datatype = (Datatype)datatypeObject;
		final List<ConstantSpecification> constants = ConstantSpecification_ExtendedApi.getAllCompatibleConstantSpecifications(datatype, datatype);
		final List<ValueSpecification> values = new ArrayList<>();
		for(final ConstantSpecification oneConstant : constants) {
			values.add( oneConstant.getValue());
		}
		return values;
	}
	
	@Override
	public Command createCommand(final Object commandOwner, final EditingDomain domain, final Class<? extends Command> commandClass, final CommandParameter commandParameter) {
		// Removing a value node removes its whole ConstantSpecification instead of the value
		// alone. Each element of the collection must be a ContextItemProvider, or the cast fails.
		// Elements wrapping something other than a ValueSpecification, and values with no owning
		// constant, are dropped before RemoveCommand.create is called.
		if ( commandClass == RemoveCommand.class) {
			final ArrayList<ConstantSpecification> toRemove = new ArrayList<>();
			for ( final Object value : commandParameter.getCollection()) {
				if (((ContextItemProvider) value).getValue() instanceof ValueSpecification) {
					final ValueSpecification valueSpec = (ValueSpecification) ((ContextItemProvider) value).getValue();
					if (valueSpec.getConstantSpecification() != null) {
						toRemove.add(valueSpec.getConstantSpecification());
					}
				}
			}
			return RemoveCommand.create(domain, toRemove);
		}
		// Every command class other than RemoveCommand is answered with null.
		return null;
	}
	
	@Override
	public List<IAction> getActions(final Object constantSpecificationObject) {
		// The checks are independent ifs, so if an object matched several of these datatype kinds,
		// the last match would set the icon. An IntegerType yields IntegerLiteral, and a datatype
		// of none of these kinds leaves the image null.
		String image = null;
		
		if ( constantSpecificationObject instanceof BooleanType) {
			image = "BooleanLiteral";
		}
		if ( constantSpecificationObject instanceof CharType) {
			image = "CharLiteral";
		}
		if ( constantSpecificationObject instanceof IntegerType) {
			image = "IntegerLiteral";
		}
		if ( constantSpecificationObject instanceof RealType) {
			image = "RealLiteral";
		}
		if ( constantSpecificationObject instanceof StringType) {
			image = "StringLiteral";
		}			
		if ( constantSpecificationObject instanceof ArrayType) {
			image = "ArraySpecification";
		}
		if ( constantSpecificationObject instanceof RecordType) {
			image = "RecordSpecification";
		}
		
		return Arrays.asList(
				action("Create Constant", "createConstant", image)
		);
	}
	
	// Creation is delegated to ConstantSpecification_ExtendedApi.createConstantSpecification, and
	// the new constant is then handed to showObjectsInView as a one-element set.
	public void createConstant(final Datatype datatype) throws OperationCanceledException {
		final ConstantSpecification newObject = ConstantSpecification_ExtendedApi.createConstantSpecification(datatype);		
		showObjectsInView( Collections.singleton( newObject ) );
	}
	
	@Override
	public String getImageName(final Object constantSpecificationObject) {
		return "/icons/full/obj16/Folder.gif";
	}
	
	@Override
	public String getText(final Object constantSpecificationObject) {
		return "Constants";
	}
}
