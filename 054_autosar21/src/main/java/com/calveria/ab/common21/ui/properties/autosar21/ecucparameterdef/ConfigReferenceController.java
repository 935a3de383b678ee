/*
 * Adds no members to the inherited multiplicity and origin accessors.
 */
package com.calveria.ab.common21.ui.properties.autosar21.ecucparameterdef;

public class ConfigReferenceController extends CommonConfigurationAttributesController {

}
