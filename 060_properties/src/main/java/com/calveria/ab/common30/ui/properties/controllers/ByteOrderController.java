/*
 * Adds no members, so all behaviour comes from ARObjectController.
 */
package com.calveria.ab.common30.ui.properties.controllers;

public class ByteOrderController extends ARObjectController
{
}
