/*
 * Tree category under a datatype that lists the values of the constants compatible with it, and
 * lets the user create or remove those constants. getChildren maps each compatible constant to its
 * value, so the tree nodes are ValueSpecifications rather than constants. createCommand reverses
 * that mapping when a removal is requested, turning the selected values back into their owning
 * constants. createConstant is reached through the action listed in getActions and then shows the
 * new constant in the view.
 */
package com.calveria.ab.aat20.ui.mainBrowser.software;

import autosar20.swcomponent.datatype.constants.ConstantSpecification;
import autosar20.swcomponent.datatype.constants.ValueSpecification;
import autosar20.swcomponent.datatype.datatypes.Datatype;

import com.calveria.ab.aat20.ui.extendedapi.swcomponent.ConstantSpecification_ExtendedApi;
import com.calveria.ab.common20.ui.treeitems.AbstractItem;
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

/** Browser elements for the constants compatible with a datatype */
public class DatatypeConstantsCategory extends AbstractItem {

	public Collection<?> getChildren( Object datatypeObject ) {
		Datatype datatype = ( Datatype ) datatypeObject;
		// The datatype is passed as both arguments to the lookup.
		List<ConstantSpecification> constants = ConstantSpecification_ExtendedApi.getAllCompatibleConstantSpecifications( datatype , datatype );
		List<ValueSpecification> values = new ArrayList<ValueSpecification>();
		for( ConstantSpecification oneConstant : constants ) {
			// A constant without a value adds a null entry, and the order follows the list from
			// the lookup.
			values.add( oneConstant.getValue() );
		}
		return values;
	}

	public Command createCommand( Object commandOwner , EditingDomain domain , Class<? extends Command> commandClass , CommandParameter commandParameter ) {
	    if( commandClass == RemoveCommand.class ) {
	    	// the tree shows values; removing one removes its owning constant
	    	ArrayList<ConstantSpecification> toRemove  = new ArrayList<ConstantSpecification>();
	    	// Selected entries whose value is not a ValueSpecification, or whose value has no
	    	// owning constant, are skipped silently, so the command can receive an empty list.
	    	for (ContextItemProvider value : (Collection<ContextItemProvider> )commandParameter.getCollection()) {
	    		if (value.getValue() instanceof ValueSpecification) {
	    			ValueSpecification valueSpec = (ValueSpecification)value.getValue();
	    			if (valueSpec.getConstantSpecification() != null) {
	    				toRemove.add(valueSpec.getConstantSpecification());
	    			}
	    		}
	    	}
	      return RemoveCommand.create( domain ,  toRemove);
	    }
	    // Every command class other than RemoveCommand gets null, so removal is the only command
	    // built here.
	    return null;
    }
	
	@Override
	public List<IAction> getActions( Object constantSpecificationObject ) {
		// The second string matches the name of the createConstant method below.
		return Arrays.asList( action( "Create Constant" , "createConstant" ) );
	}

	public void createConstant( Datatype datatype ) throws OperationCanceledException {
		ConstantSpecification newObject = ConstantSpecification_ExtendedApi.createConstantSpecification(datatype);
		// Only the newly created constant is selected in the view, not its value node.
		showObjectsInView( Collections.singleton(newObject ) );
	}

}
