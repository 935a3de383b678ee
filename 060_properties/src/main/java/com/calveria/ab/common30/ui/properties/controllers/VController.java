/*
 * Subclasses ARObjectController without adding or overriding any member.
 */
package com.calveria.ab.common30.ui.properties.controllers;

public class VController
    extends ARObjectController
{
}
