/*
 * Interrupt hardware port controller that keeps HWPortController's behavior unchanged and serves
 * as InterruptConsumeHWPortController's base.
 */
package com.calveria.ab.common30.ui.properties.controllers;

public class InterruptHWPortController extends HWPortController {}
