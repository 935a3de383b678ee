/*
 * Declares read access to a runnable entity: its owning internal behavior, read and written
 * variables, data send and receive points, data read and write accesses, server call and wait
 * points, exclusive-area links and scalar settings. Every getter takes the model object as its
 * argument; array getters return related EObjects, while single-value getters return the owner or
 * a scalar.
 */
package com.calveria.ab.autosar.api.swcomponenttemplate.internalbehavior;

import com.calveria.ab.autosar.api.genericstructure.infrastructure.identifiable.IApiIdentifiable;

import org.eclipse.emf.ecore.EObject;

public interface IApiRunnableEntity extends IApiIdentifiable {
	public interface IFeaturesNames extends IApiIdentifiable.IFeaturesNames
	{
        /**
         * Feature names follow the model, not the getter names: dataReadAccess is singular while
         * the getter is getDataReadAccesses, and insideExclusiveAreas and usesExclusiveAreas
         * differ from the two exclusive-area getter names.
         */
        String internalBehavior="internalBehavior";	
        String calprmAccess="calprmAccess";	
        String canBeInvokedConcurrently="canBeInvokedConcurrently";	
        String dataReadAccess="dataReadAccess";	
        String dataReceivePoints="dataReceivePoints";	
        String dataSendPoints="dataSendPoints";	
        String dataWriteAccess="dataWriteAccess";	
        String insideExclusiveAreas="insideExclusiveAreas";	
        String minimumStartInterval="minimumStartInterval";	
        String modeSwitchPoints="modeSwitchPoints";	
        String perInstanceCalprmAccess="perInstanceCalprmAccess";	
        String readVariables="readVariables";	
        String serverCallPoints="serverCallPoints";	
        String sharedCalprmAccess="sharedCalprmAccess";	
        String symbol="symbol";	
        String usesExclusiveAreas="usesExclusiveAreas";	
        String waitPoints="waitPoints";	
        String writtenVariables="writtenVariables";	
	} //<END> IApiRunnableEntity[IFeaturesNames] (Do NOT delete this line)
	public static final String TYPE_NAME="RunnableEntity";
	/**
	 * Custom feature keys whose constant names differ from their string values, so lookups must
	 * use the value; for example CUSTOM_FEATURE_ExplicitAccessPoint is the key explicitDataPoint.
	 */
	public static final String CUSTOM_FEATURE_ExplicitAccessPoint="explicitDataPoint";
	public static final String CUSTOM_FEATURE_ImplicitAccessPoint="implicitDataAccess";
	public void assertInstanceOfRunnableEntity(EObject modelObject);
	public boolean isInstanceOfRunnableEntity(Object modelObject);
	public EObject getInternalBehavior(EObject modelObject);
	public EObject[] getReadVariables(EObject modelObject);
	public EObject[] getWrittenVariables(EObject modelObject);
	public EObject[] getDataReceivePoints(EObject modelObject);
	public EObject[] getDataSendPoints(EObject modelObject);
	public EObject[] getDataWriteAccesses(EObject modelObject);
	public EObject[] getDataReadAccesses(EObject modelObject);
	public EObject[] getServerCallPoints(EObject modelObject);
	public EObject[] getWaitPoints(EObject modelObject);
	/**
	 * Returns a primitive boolean, while getMinimumStartInterval returns a boxed Float that the
	 * type allows to be null.
	 */
	public boolean getCanBeInvokedConcurrently(EObject modelObject);
	public String getSymbol(EObject modelObject);
	public EObject[] getRunsInsideExclusiveAreas(EObject modelObject);
	public EObject[] getCanEnterExclusiveAreas(EObject modelObject);
	public Float getMinimumStartInterval(EObject modelObject);

}
