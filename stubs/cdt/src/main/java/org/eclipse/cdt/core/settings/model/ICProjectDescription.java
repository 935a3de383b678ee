/*
 * Stand-in for Eclipse CDT's ICProjectDescription (CDT is not served by any registry): the build
 * settings of a C project. The callers only hand it on; com.geensoft.cdt.project.CDTProjectManager
 * creates, fills and saves it.
 */
package org.eclipse.cdt.core.settings.model;

public interface ICProjectDescription {
}
