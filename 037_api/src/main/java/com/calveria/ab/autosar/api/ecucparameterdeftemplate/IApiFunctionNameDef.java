/*
 * Type checks for FunctionNameDef objects. No constants are declared here, so TYPE_NAME and
 * IFeaturesNames come from the interfaces it extends.
 */
package com.calveria.ab.autosar.api.ecucparameterdeftemplate;

import org.eclipse.emf.ecore.EObject;

/** <b>Api Interface for Metamodel Class: <code><em>FunctionNameDef</em></code></b>
*/
public interface IApiFunctionNameDef
extends com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiLinkerSymbolDef
{
 
	public void assertInstanceOfFunctionNameDef(EObject eObjectToBeTested);
	public boolean isInstanceOfFunctionNameDef(Object object);
}
