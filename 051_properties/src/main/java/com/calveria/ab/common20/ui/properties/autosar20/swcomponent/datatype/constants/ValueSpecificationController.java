package com.calveria.ab.common20.ui.properties.autosar20.swcomponent.datatype.constants;

import com.calveria.ab.common20.ui.properties.autosar20.swcomponent.datatype.datatypes.DataPrototypeController;

/**
 * Controller for properties View of ValueSpecification.
 */
public class ValueSpecificationController extends DataPrototypeController {

}
