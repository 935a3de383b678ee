/*
 * Form controller for failure monitoring, inheriting all behavior from ARObjectController.
 */
package com.calveria.ab.common30.ui.properties.controllers;

public class FailureMonitoringController extends ARObjectController  {

	}
