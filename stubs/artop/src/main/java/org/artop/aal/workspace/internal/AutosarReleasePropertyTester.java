/*
 * Stand-in for Artop's (not served) property tester of org.artop.aal.workspace (namespace
 * "org.artop.aal.workspace", property "enclosingProjectAutosarReleaseDescriptorId"): the identifier
 * of the AUTOSAR release of the project that encloses a workspace resource, a model element or a
 * wrapper of one (any IAdaptable to IResource); with no expected value, whether there is one.
 */
package org.artop.aal.workspace.internal;

import org.artop.aal.common.metamodel.AutosarReleaseDescriptor;
import org.artop.aal.workspace.preferences.AutosarPreferenceUtil;
import org.artop.ecl.emf.util.EcorePlatformUtil;
import org.eclipse.core.expressions.PropertyTester;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdaptable;

public class AutosarReleasePropertyTester extends PropertyTester {

	public static final String PROPERTY_ENCLOSING_PROJECT_AUTOSAR_RELEASE_DESCRIPTOR_ID = "enclosingProjectAutosarReleaseDescriptorId"; //$NON-NLS-1$

	public boolean test(Object receiver, String property, Object[] args, Object expectedValue) {
		if (!PROPERTY_ENCLOSING_PROJECT_AUTOSAR_RELEASE_DESCRIPTOR_ID.equals(property)) {
			return false;
		}
		IResource resource = receiver instanceof IResource ? (IResource) receiver : EcorePlatformUtil.getFile(receiver);
		if (resource == null && receiver instanceof IAdaptable) {
			resource = ((IAdaptable) receiver).getAdapter(IResource.class);
		}
		if (resource == null || resource.getProject() == null) {
			return false;
		}
		AutosarReleaseDescriptor release = AutosarPreferenceUtil.getAutosarRelease(resource.getProject());
		if (release == null) {
			return false;
		}
		return expectedValue == null || release.getIdentifier().equals(expectedValue.toString());
	}
}
