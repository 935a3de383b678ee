/*
 * Controller that adds nothing to what PPortComSpecController provides.
 */
package com.calveria.ab.common30.ui.properties.controllers;

public class SenderComSpecController extends PPortComSpecController{

}
