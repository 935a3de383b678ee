package com.calveria.ab.common20.ui.properties.autosar20.swcomponent.datatype.constants;

import com.calveria.ab.common20.ui.properties.autosar20.genericstructure.infrastructure.identifiable.ARElementController;

/**
 * Controller for ConstantSpecification.
 */
public class ConstantSpecificationController extends ARElementController {

}
