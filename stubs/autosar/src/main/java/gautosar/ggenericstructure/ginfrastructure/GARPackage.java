/*
 * Stand-in for Artop's (not served) release-neutral AUTOSAR metamodel interface
 * gautosar.ggenericstructure.ginfrastructure.GARPackage, implemented by every release's ARPackage.
 */
package gautosar.ggenericstructure.ginfrastructure;

import org.eclipse.emf.common.util.EList;

public interface GARPackage extends GIdentifiable {

	EList<GARPackage> gGetSubPackages();
}
