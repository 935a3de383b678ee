/*
 * Stand-in for Artop's (not served) release-neutral AUTOSAR metamodel interface
 * gautosar.ggenericstructure.ginfrastructure.GIdentifiable: what every release's Identifiable offers
 * whatever its release. The releases' Identifiable classes implement it (see stubs/autosar/model).
 */
package gautosar.ggenericstructure.ginfrastructure;

import org.eclipse.emf.ecore.EObject;

public interface GIdentifiable extends EObject {

	String gGetShortName();

	void gSetShortName(String shortName);

	String gGetCategory();

	void gSetUuid(String uuid);
}
