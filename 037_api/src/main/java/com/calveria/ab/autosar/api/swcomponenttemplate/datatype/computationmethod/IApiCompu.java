package com.calveria.ab.autosar.api.swcomponenttemplate.datatype.computationmethod;

import com.calveria.ab.autosar.api.genericstructure.infrastructure.IApiARObject;
import com.calveria.ab.autosar.api.genericstructure.infrastructure.identifiable.IApiIdentifiable;

import org.eclipse.emf.ecore.EObject;

/**
 * isInstanceOfCompu takes Object, so it accepts any value, while the assert method and the getter
 * accept only EObject. getCompuContentType returns null when no scale exists.
 */
public interface IApiCompu extends IApiARObject {
	public static final String TYPE_NAME = "Compu";
	
	/** Check the type of the EObject.
	 * 
	 * @param compuRef,  a reference to an Compu.
	 * @see Compu
	 * 
	 */
	public abstract void assertInstanceOfCompu(EObject compuRef) ;
	
	/** Check the type of the EObject.
	 * 
	 * @param compuRef,  a reference to an Object.
	 * @see Compu
	 * @return true when the refObject compuRef is an instance of Compu
	 */
	public abstract boolean isInstanceOfCompu(Object compuRef) ;
	
	/**  the Reference to the CompuContent that contains the CompuScales
	 * 
	 * @param compuRef,  a reference to an Compu.
	 * @return The Reference to the parent of CompuScales. <code>null</code> if no scale exists.
	 */
	public abstract EObject getCompuContentType(EObject compuRef);
	
	/**
	 * Extends the identifiable feature names, not IApiARObject's, although IApiCompu itself
	 * extends IApiARObject.
	 */
	public interface IFeaturesNames  extends IApiIdentifiable.IFeaturesNames{
		public static final String compuMethodForCompuPhysToInternal = "compuMethodForCompuPhysToInternal";
		public static final String compuMethodForCompuInternalToPhys = "compuMethodForCompuInternalToPhys";
		public static final String compuContentType = "compuContentType";
		public static final String compuDefaultValue = "compuDefaultValue";
	}
}
