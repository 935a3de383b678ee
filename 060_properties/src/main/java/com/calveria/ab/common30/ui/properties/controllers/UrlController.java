/*
 * Declares a controller that adds nothing to ARObjectController's behaviour.
 */
package com.calveria.ab.common30.ui.properties.controllers;

public class UrlController
    extends ARObjectController
{
}
