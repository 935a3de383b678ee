/*
 * Adds no members, so all behaviour comes from DataPrototypeController.
 */
package com.calveria.ab.common30.ui.properties.controllers;

public class CalprmElementPrototypeController extends DataPrototypeController
{
}
