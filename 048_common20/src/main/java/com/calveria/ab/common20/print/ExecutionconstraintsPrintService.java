/*
 * Handles the printing of execution-constraint elements through the EMF switch it extends. Each
 * case for the five constraint types returns null, which in an EMF switch means the case did not
 * handle the object. doSwitch then goes on to the more general cases for the same object. The
 * Identifiable and ARObject cases here forward to the infrastructure print service from the shared
 * PrintService instance, so the text for these elements comes from there whenever their types
 * reach those cases.
 */
package com.calveria.ab.common20.print;

import autosar20.genericstructure.infrastructure.ARObject;
import autosar20.genericstructure.infrastructure.Identifiable;
import autosar20.genericstructure.infrastructure.InfrastructurePackage;
import autosar20.swcomponent.internalbehavior.executionconstraints.AllowedBehavior;
import autosar20.swcomponent.internalbehavior.executionconstraints.Behavior;
import autosar20.swcomponent.internalbehavior.executionconstraints.NotAllowedBehavior;
import autosar20.swcomponent.internalbehavior.executionconstraints.Observable;
import autosar20.swcomponent.internalbehavior.executionconstraints.RunnableExecutionConstraint;
import autosar20.swcomponent.internalbehavior.executionconstraints.util.ExecutionconstraintsSwitch;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

/**
 * Interface: PrintService<br>
 *
 * Print service for the elements handled by: autosar20.swcomponent.internalbehavior.executionconstraints.util.ExecutionconstraintsSwitch<br>
 * 
 */
class ExecutionconstraintsPrintService extends ExecutionconstraintsSwitch<String> implements PrintService {
    
    /* (non-Javadoc)
     * @see com.calveria.ab.common20.print.PrintService#print(java.lang.Object)
     */
    public String print(Object object) {
        // The cast fails for non-EObject input; doSwitch starts at the most specific case of the
        // object's class.
        return doSwitch((EObject)object);
    }

    /* (non-Javadoc)
     * @see autosar20.swcomponent.internalbehavior.executionconstraints.util.ExecutionconstraintsSwitch#caseAllowedBehavior(autosar20.swcomponent.internalbehavior.executionconstraints.AllowedBehavior)
     */
    @Override
    public String caseAllowedBehavior(AllowedBehavior object) {
       // Null lets the switch try the next case in the type's hierarchy.
       return null;
    }

    /* (non-Javadoc)
     * @see autosar20.swcomponent.internalbehavior.executionconstraints.util.ExecutionconstraintsSwitch#caseBehavior(autosar20.swcomponent.internalbehavior.executionconstraints.Behavior)
     */
    @Override
    public String caseBehavior(Behavior object) {
       // Also returns null, so objects reaching this case are passed on to more general cases as
       // well.
       return null;
    }

    /* (non-Javadoc)
     * @see autosar20.swcomponent.internalbehavior.executionconstraints.util.ExecutionconstraintsSwitch#caseObservable(autosar20.swcomponent.internalbehavior.executionconstraints.Observable)
     */
    @Override
    public String caseObservable(Observable object) {
       // Returning null here passes Observable objects on in the same way.
       return null;
    }

    /* (non-Javadoc)
     * @see autosar20.swcomponent.internalbehavior.executionconstraints.util.ExecutionconstraintsSwitch#caseNotAllowedBehavior(autosar20.swcomponent.internalbehavior.executionconstraints.NotAllowedBehavior)
     */
    @Override
    public String caseNotAllowedBehavior(NotAllowedBehavior object) {
       // Same pass-through for not-allowed behaviors.
       return null;
    }

    /* (non-Javadoc)
     * @see autosar20.swcomponent.internalbehavior.executionconstraints.util.ExecutionconstraintsSwitch#caseRunnableExecutionConstraint(autosar20.swcomponent.internalbehavior.executionconstraints.RunnableExecutionConstraint)
     */
    @Override
    public String caseRunnableExecutionConstraint(RunnableExecutionConstraint object) {
       // Returning null lets a runnable execution constraint reach the general cases, such as
       // caseIdentifiable below when its type has it.
       return null;
    }

    private static String iPrint(Object object)                                     { return PrintService.instance.print(object); }
    private static String iPrint(Collection<?> collection) { StringBuffer sb = new StringBuffer(); for ( Object object  : collection ) { if ( sb.length() > 0 ) { sb.append(", ");} sb.append(iPrint(object)); } return sb.toString(); }
    
    
    /* (non-Javadoc)
     * @see autosar20.swcomponent.internalbehavior.executionconstraints.util.ExecutionconstraintsSwitch#caseARObject(autosar20.genericstructure.infrastructure.ARObject)
     */
    @Override
    public String caseARObject(ARObject object) {
       // The package's registered service is cast to InfrastructurePrintService, so the
       // infrastructure package must map to that class.
       return(((InfrastructurePrintService)((PrintService.Internal)PrintService.instance).getService(InfrastructurePackage.eINSTANCE)).caseARObject(object));
    }

    /* (non-Javadoc)
     * @see autosar20.swcomponent.internalbehavior.executionconstraints.util.ExecutionconstraintsSwitch#caseIdentifiable(autosar20.genericstructure.infrastructure.Identifiable)
     */
    @Override
    public String caseIdentifiable(Identifiable object) {
       // Same lookup, returning the infrastructure service's Identifiable text.
       return(((InfrastructurePrintService)((PrintService.Internal)PrintService.instance).getService(InfrastructurePackage.eINSTANCE)).caseIdentifiable(object));
    }

}
