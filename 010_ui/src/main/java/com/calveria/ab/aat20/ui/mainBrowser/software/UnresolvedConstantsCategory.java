/*
 * Category under an ARPackage whose children are the value specifications of the package's
 * unresolved constants. ConstantSpecification_ExtendedApi finds those constants. The children are
 * the values, not the constants, in the order the helper returns them.
 */
package com.calveria.ab.aat20.ui.mainBrowser.software;

import autosar20.genericstructure.infrastructure.ARPackage;
import autosar20.swcomponent.datatype.constants.ConstantSpecification;
import autosar20.swcomponent.datatype.constants.ValueSpecification;

import com.calveria.ab.aat20.ui.extendedapi.swcomponent.ConstantSpecification_ExtendedApi;
import com.calveria.ab.common20.ui.treeitems.AbstractItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class UnresolvedConstantsCategory extends AbstractItem
{
    @Override
    public Collection<?> getChildren (Object arpackageObject)
    {
    	ARPackage arp = (ARPackage) arpackageObject;
    	List<ConstantSpecification> constants = ConstantSpecification_ExtendedApi.getAllUnresolvedConstantSpecifications(arp); 
        List<ValueSpecification> values = new ArrayList<ValueSpecification>();

        for (ConstantSpecification oneConstant : constants){        	
        	// Gives one child per constant; if getValue returns null, a null child is added.
        	values.add(oneConstant.getValue());
        }
    	
    	
        return values;
    }

}
