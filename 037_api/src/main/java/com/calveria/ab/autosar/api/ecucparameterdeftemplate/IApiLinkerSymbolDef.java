/*
 * Type checks for LinkerSymbolDef, a string parameter definition; it declares no features or
 * constants of its own.
 */
package com.calveria.ab.autosar.api.ecucparameterdeftemplate;

import org.eclipse.emf.ecore.EObject;

/** <b>Api Interface for Metamodel Class: <code><em>LinkerSymbolDef</em></code></b>
*/
public interface IApiLinkerSymbolDef
extends com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiStringParamDef
{
 
	public void assertInstanceOfLinkerSymbolDef(EObject eObjectToBeTested);
	public boolean isInstanceOfLinkerSymbolDef(Object object);
}
