/*
 * Declares read access to an internal-behavior model element: its owning component, its
 * many-valued child lists returned as EObject arrays, and a multiple-instantiation flag. Each call
 * receives the model object rather than storing one, so callers can guard with
 * isInstanceOfInternalBehavior or assertInstanceOfInternalBehavior before using the getters.
 */
package com.calveria.ab.autosar.api.swcomponenttemplate.internalbehavior;

import com.calveria.ab.autosar.api.genericstructure.infrastructure.identifiable.IApiARElement;

import org.eclipse.emf.ecore.EObject;

public interface IApiInternalBehavior extends IApiARElement {
	public interface IFeaturesNames extends IApiARElement.IFeaturesNames
	{
        /**
         * Feature names as strings for referring to model features by name; sharedCalprms is named
         * here but has no getter in this interface.
         */
        String component="component";	
        String events="events";	
        String exclusiveAreas="exclusiveAreas";	
        String interRunnableVariables="interRunnableVariables";	
        String NVRAMMappings="NVRAMMappings";	
        String perInstanceCalprms="perInstanceCalprms";	
        String perInstanceMemories="perInstanceMemories";	
        String portAPIOptions="portAPIOptions";	
        String runnables="runnables";	
        String sharedCalprms="sharedCalprms";	
        String supportsMultipleInstantiation="supportsMultipleInstantiation";	
	} //<END> IApiInternalBehavior[IFeaturesNames] (Do NOT delete this line)
	public static final String TYPE_NAME="InternalBehavior";
	public void assertInstanceOfInternalBehavior(EObject modelObject);
	/**
	 * Unlike the sibling checks that accept Object, this one takes EObject, so a plain Object must
	 * be cast before the call.
	 */
	public boolean isInstanceOfInternalBehavior(EObject modelObject);
	public EObject getComponent(EObject modelObject);
	public EObject[] getPerInstanceCalprms(EObject modelObject);
	public EObject[] getRunnables(EObject modelObject);
	public EObject[] getPortAPIOptions(EObject modelObject);
	public EObject[] getExclusiveAreas(EObject modelObject);
	public EObject[] getPerInstanceMemories(EObject modelObject);
	public EObject[] getEvents(EObject modelObject);
	public EObject[] getInterRunnableVariables(EObject modelObject);
	public EObject[] getNVRAMMappings(EObject modelObject);
	/**
	 * Returns a boxed Boolean, so the type permits null and unboxing into a boolean should be
	 * guarded.
	 */
	public Boolean getSupportsMultipleInstantiation(EObject modelObject);

}
