/*
 * Stand-in for Artop's (not served) resource factory of AUTOSAR 2.0 files (.arxml): creates
 * Autosar20ResourceImpl resources.
 */
package autosar20.util;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceFactoryImpl;

public class Autosar20ResourceFactoryImpl extends ResourceFactoryImpl {

	@Override
	public Resource createResource(URI uri) {
		return new Autosar20ResourceImpl(uri);
	}
}
