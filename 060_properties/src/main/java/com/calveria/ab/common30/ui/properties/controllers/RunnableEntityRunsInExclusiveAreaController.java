/*
 * Property controller with no members of its own; all behaviour comes from ARObjectController.
 */
package com.calveria.ab.common30.ui.properties.controllers;

public class RunnableEntityRunsInExclusiveAreaController extends ARObjectController{

	public RunnableEntityRunsInExclusiveAreaController() {}

}
