/*
 * Stand-in for Artop's (not served) descriptor of the AUTOSAR 4.0 release, which this program only
 * names (no AUTOSAR 4.0 metamodel is built): identifier, name and XML namespace.
 */
package autosar40.util;

import org.artop.aal.common.metamodel.AutosarReleaseDescriptor;

public class Autosar40ReleaseDescriptor extends AutosarReleaseDescriptor {

	public static final Autosar40ReleaseDescriptor INSTANCE = new Autosar40ReleaseDescriptor();

	private Autosar40ReleaseDescriptor() {
		super("org.artop.aal.autosar40", "http://autosar.org/schema/r4.0", "AUTOSAR 4.0", 40, "org.artop.aal.autosar40.content"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	}
}
