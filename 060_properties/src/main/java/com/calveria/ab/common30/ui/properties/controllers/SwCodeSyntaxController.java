/*
 * No members of its own; all behavior comes from ARElementController.
 */
package com.calveria.ab.common30.ui.properties.controllers;

public class SwCodeSyntaxController extends ARElementController {
}
