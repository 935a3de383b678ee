/*
 * Subclass of BaseTypeDefinitionController that adds nothing and inherits all behavior.
 */
package com.calveria.ab.common20.ui.properties.autosar20.swcomponent.measurementandcalibration.basetypes;

public class BaseTypeDirectDefinitionController extends BaseTypeDefinitionController {

}
