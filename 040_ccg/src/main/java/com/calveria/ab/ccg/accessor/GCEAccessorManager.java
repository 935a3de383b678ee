package com.calveria.ab.ccg.accessor;

import autosar20.genericstructure.infrastructure.ARObject;

import com.calveria.ab.ccg.Util;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EObject;

/**
 * This class returns the appropriate accessor for a given Autosar version.
 */
public class GCEAccessorManager
{

    /**
     * Shared instance.
     */
    public static GCEAccessorManager instance = new GCEAccessorManager();

    /**
     * Fallback when no release matches. This version always throws, and subclasses can override it
     * to supply another accessor.
     */
    protected GCEAccessor defaultAccessor(Object o)
    {
        throw new RuntimeException("Can not find an accessor for: " + o);
    }

    /**
     * This method returns a proper accessor for the specific Autosar version implemented by the class of the given
     * {@link EObject}.
     *
     * @param object An {@link EObject} implementing a specific Autosar version, used only to fetch the version.
     * @return The proper accessor to use to access the content of the model.
     */
    public GCEAccessor getAccessorFor(EObject object)
    {
        // Each release has its own ARObject root class, so this instance check decides the
        // release. A new accessor is created on every call.
        if (object instanceof ARObject) {
            return new GCE20Accessor();
        } else if (object instanceof autosar21.genericstructure.infrastructure.ARObject) {
            return new GCE21Accessor();
        } else if (object instanceof autosar3x.genericstructure.infrastructure.ARObject) {
            return new GCE30Accessor();
        } else {
            return defaultAccessor(object);
        }
    }

    /**
     * This method returns a proper accessor for the specific Autosar version implemented by the given {@link IProject}.
     *
     * @param prj An {@link IProject}.
     * @return The proper accessor to use to access the content of the model.
     */
    public GCEAccessor getAccessorFor(IProject prj)
    {
        // Releases are tested in the order 2.0, 2.1, 3.0, and the first match wins.
        if (Util.isAUTOSAR20(prj)) {
            return new GCE20Accessor();
        } else if (Util.isAUTOSAR21(prj)) {
            return new GCE21Accessor();
        } else if (Util.isAUTOSAR30(prj)) {
            return new GCE30Accessor();
        } else {
            return defaultAccessor(prj);
        }
    }

}
