/*
 * Adds no members and inherits all of its datatype editing from DatatypeController.
 */
package com.calveria.ab.common20.ui.properties.autosar20.swcomponent.datatype.datatypes;

public class CompositeTypeController extends DatatypeController {

}
