/*
 * Controller for indirect definitions, with no members beyond its definition-controller parent.
 */
package com.calveria.ab.common21.ui.properties.autosar21.swcomponent.measurementandcalibration.basetypes;

public class BaseTypeIndirectDefinitionController extends
		BaseTypeDefinitionController {
}
