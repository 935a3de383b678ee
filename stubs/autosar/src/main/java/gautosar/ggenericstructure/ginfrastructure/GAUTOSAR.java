/*
 * Stand-in for Artop's (not served) release-neutral AUTOSAR metamodel interface
 * gautosar.ggenericstructure.ginfrastructure.GAUTOSAR, implemented by every release's AUTOSAR root.
 */
package gautosar.ggenericstructure.ginfrastructure;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface GAUTOSAR extends EObject {

	EList<GARPackage> gGetArPackages();
}
