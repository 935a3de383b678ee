/*
 * Subclass of BaseTypeSizeDefintionController that adds nothing and inherits all behavior.
 */
package com.calveria.ab.common20.ui.properties.autosar20.swcomponent.measurementandcalibration.basetypes;

public class BaseTypeMaxSizeController extends BaseTypeSizeDefintionController {

}
