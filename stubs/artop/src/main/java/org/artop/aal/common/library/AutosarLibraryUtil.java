/*
 * Stand-in for Artop's (not served) org.artop.aal.common.library.AutosarLibraryUtil: the URI of an
 * AUTOSAR library file of a release shipped with the org.artop.aal.common bundle
 * (libraries/<release number>/<name>.arxml).
 */
package org.artop.aal.common.library;

import org.artop.aal.common.metamodel.AutosarReleaseDescriptor;
import org.eclipse.emf.common.util.URI;

public class AutosarLibraryUtil {

	public static final String PLUGIN_ID = "org.artop.aal.common"; //$NON-NLS-1$

	/** e.g. ("EcuCParamDef", AUTOSAR 2.1) gives platform:/plugin/org.artop.aal.common/libraries/21/EcuCParamDef.arxml */
	public static URI getLibraryARXMLURI(String libraryName, AutosarReleaseDescriptor autosarRelease) {
		return URI.createPlatformPluginURI("/" + PLUGIN_ID + "/libraries/" + autosarRelease.getOrdinal() + "/" //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				+ libraryName + ".arxml", true); //$NON-NLS-1$
	}

	private AutosarLibraryUtil() {
	}
}
