/*
 * Stand-in for Artop's (not served) AUTOSAR 4.0 ARPackage. The program names only its class, to
 * list 4.0 packages among the element types its tree items extend; no 4.0 model is built here.
 */
package autosar40.genericstructure.generaltemplateclasses.arpackage;

import gautosar.ggenericstructure.ginfrastructure.GARPackage;

public interface ARPackage extends GARPackage {
}
