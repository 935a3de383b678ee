/*
 * Declares an empty subclass, so ARElementController supplies all of its behavior.
 */
package com.calveria.ab.common20.ui.properties.autosar20.swcomponent.measurementandcalibration.variable;

import com.calveria.ab.common20.ui.properties.autosar20.genericstructure.infrastructure.identifiable.ARElementController;

public class SwVariableController extends ARElementController
{
}
