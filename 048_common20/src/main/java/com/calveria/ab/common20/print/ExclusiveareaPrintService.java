/*
 * Describes the links between runnable entities and exclusive areas as one-line text, dispatched
 * by the EMF switch it extends. Both link kinds print a label, the runnable's reference name from
 * IdentifiableUtil20 and the exclusive area's short name. Identifiable and ARObject fall back to
 * the infrastructure print service from the shared PrintService instance.
 */
package com.calveria.ab.common20.print;

import autosar20.genericstructure.infrastructure.ARObject;
import autosar20.genericstructure.infrastructure.Identifiable;
import autosar20.genericstructure.infrastructure.InfrastructurePackage;
import autosar20.swcomponent.internalbehavior.exclusivearea.RunnableEntityCanEnterExclusiveArea;
import autosar20.swcomponent.internalbehavior.exclusivearea.RunnableEntityRunsInExclusiveArea;
import autosar20.swcomponent.internalbehavior.exclusivearea.util.ExclusiveareaSwitch;

import com.calveria.ab.common20.utils.IdentifiableUtil20;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

/**
 * Interface: PrintService<br>
 *
 * Print service for the elements handled by: autosar20.swcomponent.internalbehavior.exclusivearea.util.ExclusiveareaSwitch<br>
 * 
 */
class ExclusiveareaPrintService extends ExclusiveareaSwitch<String> implements PrintService {
    
    /* (non-Javadoc)
     * @see com.calveria.ab.common20.print.PrintService#print(java.lang.Object)
     */
    public String print(Object object) {
        // Non-EObject input fails at the cast; the switch starts from the most specific case and
        // tries more general ones while a case returns null.
        return doSwitch((EObject)object);
    }

    /* (non-Javadoc)
     * @see autosar20.swcomponent.internalbehavior.exclusivearea.util.ExclusiveareaSwitch#caseRunnableEntityCanEnterExclusiveArea(autosar20.swcomponent.internalbehavior.exclusivearea.RunnableEntityCanEnterExclusiveArea)
     */
    @Override
    public String caseRunnableEntityCanEnterExclusiveArea(RunnableEntityCanEnterExclusiveArea object) {
    	// Gives "Can Enter Exclusive Area (runnable: <ref name> - exc. area: <short name>)". The
    	// runnable goes through IdentifiableUtil20.getRefName, but the exclusive area is
    	// dereferenced directly, so it must be set or a NullPointerException follows.
    	String result = "Can Enter Exclusive Area (runnable: "+IdentifiableUtil20.getRefName(object.getRunnableEntity());
    	result += " - exc. area: "+object.getExclusiveArea().getShortName()+")";
    	return result;
    }

    /* (non-Javadoc)
     * @see autosar20.swcomponent.internalbehavior.exclusivearea.util.ExclusiveareaSwitch#caseRunnableEntityRunsInExclusiveArea(autosar20.swcomponent.internalbehavior.exclusivearea.RunnableEntityRunsInExclusiveArea)
     */
    @Override
    public String caseRunnableEntityRunsInExclusiveArea(RunnableEntityRunsInExclusiveArea object) {
	// Same layout as the can-enter text under a "Runs in Exclusive Area" label, with the same need
	// for a set exclusive area.
	String result = "Runs in Exclusive Area (runnable: "+IdentifiableUtil20.getRefName(object.getRunnableEntity());
	result += " - exc. area: "+object.getExclusiveArea().getShortName()+")";
	return result;
    }

    private static String iPrint(Object object)                                     { return PrintService.instance.print(object); }
    private static String iPrint(Collection<?> collection) { StringBuffer sb = new StringBuffer(); for ( Object object  : collection ) { if ( sb.length() > 0 ) { sb.append(", ");} sb.append(iPrint(object)); } return sb.toString(); }
    
    
    /* (non-Javadoc)
     * @see autosar20.swcomponent.internalbehavior.exclusivearea.util.ExclusiveareaSwitch#caseIdentifiable(autosar20.genericstructure.infrastructure.Identifiable)
     */
    @Override
    public String caseIdentifiable(Identifiable object) {
       // Delegates to the infrastructure package's service, which the cast requires to be an
       // InfrastructurePrintService.
       return(((InfrastructurePrintService)((PrintService.Internal)PrintService.instance).getService(InfrastructurePackage.eINSTANCE)).caseIdentifiable(object));
    }

    /* (non-Javadoc)
     * @see autosar20.swcomponent.internalbehavior.exclusivearea.util.ExclusiveareaSwitch#caseARObject(autosar20.genericstructure.infrastructure.ARObject)
     */
    @Override
    public String caseARObject(ARObject object) {
       // Same lookup as above, calling the ARObject case.
       return(((InfrastructurePrintService)((PrintService.Internal)PrintService.instance).getService(InfrastructurePackage.eINSTANCE)).caseARObject(object));
    }

}
