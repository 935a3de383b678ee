/*
 * Adds no members, so file dependencies reuse DependencyController's behavior unchanged.
 */
package com.calveria.ab.common21.ui.properties.autosar21.swcomponent.implementation;

public class DependencyOnFileController extends DependencyController {

}
