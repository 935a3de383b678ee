package com.calveria.ab.common20.ui.properties.autosar20.swcomponent.datatype.computationmethod;

/**
 * Adds no members to CompuScaleContentsController; all its behaviour is inherited.
 */
public class CompuScaleRationalFormulaController extends CompuScaleContentsController
{
}
