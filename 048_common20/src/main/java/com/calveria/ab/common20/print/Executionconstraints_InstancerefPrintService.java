/*
 * Covers the instance-reference elements of execution constraints in the EMF switch it extends.
 * The two specific cases return null, so doSwitch passes those objects on to more general cases.
 * ARObject is handled by the infrastructure print service obtained from the shared PrintService
 * instance.
 */
package com.calveria.ab.common20.print;

import autosar20.genericstructure.infrastructure.ARObject;
import autosar20.genericstructure.infrastructure.InfrastructurePackage;
import autosar20.swcomponent.internalbehavior.executionconstraints.instanceref.BehaviorObservable;
import autosar20.swcomponent.internalbehavior.executionconstraints.instanceref.ObservableObservedRunnable;
import autosar20.swcomponent.internalbehavior.executionconstraints.instanceref.util.InstancerefSwitch;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

/**
 * Interface: PrintService<br>
 *
 * Print service for the elements handled by: autosar20.swcomponent.internalbehavior.executionconstraints.instanceref.util.InstancerefSwitch<br>
 * 
 */
class Executionconstraints_InstancerefPrintService extends InstancerefSwitch<String> implements PrintService {
    
    /* (non-Javadoc)
     * @see com.calveria.ab.common20.print.PrintService#print(java.lang.Object)
     */
    public String print(Object object) {
        // A non-EObject argument makes the cast throw ClassCastException.
        return doSwitch((EObject)object);
    }

    /* (non-Javadoc)
     * @see autosar20.swcomponent.internalbehavior.executionconstraints.instanceref.util.InstancerefSwitch#caseBehaviorObservable(autosar20.swcomponent.internalbehavior.executionconstraints.instanceref.BehaviorObservable)
     */
    @Override
    public String caseBehaviorObservable(BehaviorObservable object) {
       // Null means the case did not handle the object, so the switch goes on to the next more
       // general case, such as ARObject if its type has that case.
       return null;
    }

    /* (non-Javadoc)
     * @see autosar20.swcomponent.internalbehavior.executionconstraints.instanceref.util.InstancerefSwitch#caseObservableObservedRunnable(autosar20.swcomponent.internalbehavior.executionconstraints.instanceref.ObservableObservedRunnable)
     */
    @Override
    public String caseObservableObservedRunnable(ObservableObservedRunnable object) {
       // Same pass-through as the behavior-observable case.
       return null;
    }

    private static String iPrint(Object object)                                     { return PrintService.instance.print(object); }
    private static String iPrint(Collection<?> collection) { StringBuffer sb = new StringBuffer(); for ( Object object  : collection ) { if ( sb.length() > 0 ) { sb.append(", ");} sb.append(iPrint(object)); } return sb.toString(); }
    
    
    /* (non-Javadoc)
     * @see autosar20.swcomponent.internalbehavior.executionconstraints.instanceref.util.InstancerefSwitch#caseARObject(autosar20.genericstructure.infrastructure.ARObject)
     */
    @Override
    public String caseARObject(ARObject object) {
       // Forwards to the infrastructure package's service, which must be an
       // InfrastructurePrintService for the cast to hold.
       return(((InfrastructurePrintService)((PrintService.Internal)PrintService.instance).getService(InfrastructurePackage.eINSTANCE)).caseARObject(object));
    }

}
