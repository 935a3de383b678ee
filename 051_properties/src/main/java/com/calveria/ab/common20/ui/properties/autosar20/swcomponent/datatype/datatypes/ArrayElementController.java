/*
 * Adds no members, so array elements are edited through the type handling inherited from
 * DataPrototypeController.
 */
package com.calveria.ab.common20.ui.properties.autosar20.swcomponent.datatype.datatypes;

public class ArrayElementController extends DataPrototypeController {

}
