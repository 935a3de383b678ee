/*
 * Adds nothing to CompuContentController; every member is inherited.
 */
package com.calveria.ab.common21.ui.properties.autosar21.swcomponent.datatype.computationmethod;

public class CompuProgCodeController extends CompuContentController {

}
