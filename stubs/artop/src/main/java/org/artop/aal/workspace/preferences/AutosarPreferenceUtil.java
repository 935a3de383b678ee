/*
 * Stand-in for Artop's (not served) org.artop.aal.workspace.preferences.AutosarPreferenceUtil: the
 * AUTOSAR release of a project, kept as a project preference (node org.artop.aal.workspace, key
 * autosarRelease: the release descriptor's identifier); a project without it uses the workspace's
 * release (same node and key in the instance scope), by default the newest release with a metamodel.
 */
package org.artop.aal.workspace.preferences;

import java.util.List;

import org.artop.aal.common.metamodel.AutosarReleaseDescriptor;
import org.artop.aal.workspace.natures.AutosarNature;
import org.artop.ecl.emf.metamodel.MetaModelDescriptorRegistry;
import org.artop.ecl.platform.util.PlatformLogUtil;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ProjectScope;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.core.runtime.preferences.InstanceScope;
import org.osgi.service.prefs.BackingStoreException;

public class AutosarPreferenceUtil {

	public static final String PREFERENCE_NODE = "org.artop.aal.workspace"; //$NON-NLS-1$

	public static final String PREF_AUTOSAR_RELEASE = "autosarRelease"; //$NON-NLS-1$

	/**
	 * The release of an AUTOSAR project (its own, else the workspace's); null for a project that is
	 * not accessible or has no AUTOSAR nature.
	 */
	public static AutosarReleaseDescriptor getAutosarRelease(IProject project) {
		try {
			if (project == null || !project.isAccessible() || !project.hasNature(AutosarNature.ID)) {
				return null;
			}
		} catch (CoreException ex) {
			return null;
		}
		AutosarReleaseDescriptor release = find(new ProjectScope(project).getNode(PREFERENCE_NODE).get(
				PREF_AUTOSAR_RELEASE, null));
		return release != null ? release : getWorkspaceAutosarRelease();
	}

	/** Sets the project's own release; null removes it (the project then uses the workspace's). */
	public static void setAutosarRelease(IProject project, AutosarReleaseDescriptor autosarRelease) {
		IEclipsePreferences node = new ProjectScope(project).getNode(PREFERENCE_NODE);
		if (autosarRelease == null) {
			node.remove(PREF_AUTOSAR_RELEASE);
		} else {
			node.put(PREF_AUTOSAR_RELEASE, autosarRelease.getIdentifier());
		}
		try {
			node.flush();
		} catch (BackingStoreException ex) {
			PlatformLogUtil.logAsError(null, ex);
		}
	}

	/**
	 * The workspace's release: the instance preference, else the newest registered release that has
	 * a metamodel.
	 */
	public static AutosarReleaseDescriptor getWorkspaceAutosarRelease() {
		AutosarReleaseDescriptor release = find(InstanceScope.INSTANCE.getNode(PREFERENCE_NODE).get(
				PREF_AUTOSAR_RELEASE, null));
		if (release != null) {
			return release;
		}
		List<AutosarReleaseDescriptor> releases = MetaModelDescriptorRegistry.INSTANCE
				.getDescriptors(AutosarReleaseDescriptor.INSTANCE);
		for (AutosarReleaseDescriptor candidate : releases) {
			if (candidate.getEPackage() != null && (release == null || candidate.getOrdinal() > release.getOrdinal())) {
				release = candidate;
			}
		}
		return release;
	}

	private static AutosarReleaseDescriptor find(String identifier) {
		if (identifier == null) {
			return null;
		}
		Object descriptor = MetaModelDescriptorRegistry.INSTANCE.getDescriptor(identifier);
		return descriptor instanceof AutosarReleaseDescriptor ? (AutosarReleaseDescriptor) descriptor : null;
	}

	private AutosarPreferenceUtil() {
	}
}
