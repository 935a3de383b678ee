/*
 * Stand-in for Eclipse CDT's managed-build IConfiguration (CDT is not served by any registry): one
 * build configuration of a C project. The callers only hand it on; com.geensoft.cdt.project.
 * CDTProjectManager creates and sets it.
 */
package org.eclipse.cdt.managedbuilder.core;

/**
 * Declares no methods here, unlike CDT's interface, which has many.
 */
public interface IConfiguration {
}
