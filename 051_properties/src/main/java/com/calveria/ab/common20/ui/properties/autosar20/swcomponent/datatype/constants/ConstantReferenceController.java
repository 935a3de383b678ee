package com.calveria.ab.common20.ui.properties.autosar20.swcomponent.datatype.constants;

/**
 * Controller for properties View of ConstantReference.
 */
public class ConstantReferenceController extends ValueSpecificationController {

}
