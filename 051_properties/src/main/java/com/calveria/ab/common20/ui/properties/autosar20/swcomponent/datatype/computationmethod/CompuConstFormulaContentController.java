/*
 * Adds no members to CompuConstContentController; all its behaviour is inherited.
 */
package com.calveria.ab.common20.ui.properties.autosar20.swcomponent.datatype.computationmethod;

public class CompuConstFormulaContentController extends CompuConstContentController
{
}
