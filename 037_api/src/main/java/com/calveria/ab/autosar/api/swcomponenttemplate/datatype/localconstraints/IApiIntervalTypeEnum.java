/*
 * Names three interval kinds (closed, infinite, open) as string constants and declares one getter
 * per kind returning an EMF Enumerator.
 */
package com.calveria.ab.autosar.api.swcomponenttemplate.datatype.localconstraints;

import org.eclipse.emf.common.util.Enumerator;

public interface IApiIntervalTypeEnum {

	public static interface ILiteralsValues{
		public static final String closed = "closed"; 
		public static final String infinite = "infinite";  
	 	public static final String open = "open";
	}
		
	public abstract Enumerator getClosed();

	public abstract Enumerator getInfinite();

	public abstract Enumerator getOpen(); 

}
