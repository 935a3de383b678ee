package com.calveria.ab.common21.ui.properties.autosar21.swcomponent.measurementandcalibration.datadefproperties;

import com.calveria.ab.common21.ui.properties.autosar21.genericstructure.infrastructure.ARObjectController;

/**
 * Class SwComparisonVariablesController gives access to services related to {@link SwComparisonVariables}.
 */
public class SwComparisonVariablesController extends ARObjectController {


}
