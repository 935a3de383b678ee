/*
 * Stand-in for Artop's (not served) org.artop.ecl.platform.IExtendedPlatformConstants: the job
 * families of the model and resource loading jobs (IJobManager.join waits for them).
 */
package org.artop.ecl.platform;

public interface IExtendedPlatformConstants {

	Object FAMILY_MODEL_LOADING = "org.artop.ecl.platform.family.modelLoading"; //$NON-NLS-1$

	Object FAMILY_RESOURCE_LOADING = "org.artop.ecl.platform.family.resourceLoading"; //$NON-NLS-1$
}
