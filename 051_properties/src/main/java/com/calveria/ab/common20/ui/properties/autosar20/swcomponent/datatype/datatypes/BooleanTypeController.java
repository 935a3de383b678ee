package com.calveria.ab.common20.ui.properties.autosar20.swcomponent.datatype.datatypes;

/**
 * Boolean types need no properties beyond the primitive ones.
 */
public class BooleanTypeController extends PrimitiveTypeController {

}
