/*
 * Groups, under a datatype, the values of the constants that ConstantSpecification_ExtendedApi
 * reports as compatible with that datatype. The tree shows those values rather than the constants
 * themselves, so removal maps each selected value back to its owning ConstantSpecification and
 * removes that. One action creates a new constant for the datatype and shows it in the view.
 */
package com.calveria.ab.aat30.ui.mainBrowser.software;

import autosar3x.swcomponent.datatype.constants.ConstantSpecification;
import autosar3x.swcomponent.datatype.constants.ValueSpecification;
import autosar3x.swcomponent.datatype.datatypes.Datatype;

import com.calveria.ab.common30.ui.extendedapi.swcomponent.ConstantSpecification_ExtendedApi;
import com.calveria.ab.common30.ui.treeitems.AbstractItem;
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

public class DatatypeConstantsCategory extends AbstractItem {    
    public Collection<?> getChildren( Object datatypeObject )
    {
        Datatype datatype = (Datatype)datatypeObject;
        
        // The datatype is passed as both arguments; each returned constant contributes its value,
        // in the returned order.
        List<ConstantSpecification> constants = ConstantSpecification_ExtendedApi.getAllCompatibleConstantSpecifications(datatype, datatype);
        List<ValueSpecification> values = new ArrayList<ValueSpecification>();
        for (ConstantSpecification oneConstant : constants)
        {
            values.add( oneConstant.getValue());
        }
        
        return values;
    }
    

    @Override
    public Command createCommand( Object commandOwner, EditingDomain domain, Class<? extends Command> commandClass,
        CommandParameter commandParameter )
    {
        if ( commandClass == RemoveCommand.class )
        {
            ArrayList<ConstantSpecification> toRemove = new ArrayList<ConstantSpecification>();
                        
            // Each selected entry is cast to ContextItemProvider; entries whose wrapped object is
            // not a ValueSpecification, or that has no owning ConstantSpecification, are skipped.
            for (Object value : commandParameter.getCollection())
            {
                if (((ContextItemProvider)value).getValue() instanceof ValueSpecification)
                {
                    ValueSpecification valueSpec =(ValueSpecification)((ContextItemProvider)value).getValue();
           
                    if (valueSpec.getConstantSpecification() != null) 
                    {
                        toRemove.add( valueSpec.getConstantSpecification());
                    }
                }
            }
            // Removes the whole owning constants; if none qualified, the list passed in is empty.
            return RemoveCommand.create( domain, toRemove );
        }

        return null;
    }
    
    @Override
    public List<IAction> getActions( Object constantSpecificationObject )
    {
        return Arrays.asList( new IAction[]{ action( "Create Constant", "createConstant" ) } );
    }
    
    public void createConstant( Datatype datatype ) throws OperationCanceledException
    {
        // Creation is left to the extended API; the new constant is then shown in the view.
        ConstantSpecification newObject = ConstantSpecification_ExtendedApi.createConstantSpecification(datatype);
                
        showObjectsInView(Collections.singleton(newObject));
    }  
}
