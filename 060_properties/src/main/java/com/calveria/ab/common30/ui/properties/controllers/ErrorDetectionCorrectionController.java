package com.calveria.ab.common30.ui.properties.controllers;

public class ErrorDetectionCorrectionController extends ARObjectController {

}
