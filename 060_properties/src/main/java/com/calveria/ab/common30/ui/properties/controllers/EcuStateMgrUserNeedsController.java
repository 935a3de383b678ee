/*
 * Adds no members; everything it offers comes from AbstractController.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import com.calveria.ab.common30.ui.properties.AbstractController;

public class EcuStateMgrUserNeedsController extends AbstractController {

}
