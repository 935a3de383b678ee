/*
 * Adds nothing to CompuConstContentController; every member is inherited.
 */
package com.calveria.ab.common21.ui.properties.autosar21.swcomponent.datatype.computationmethod;

public class CompuConstFormulaContentController extends CompuConstContentController {

}
