package com.calveria.commons.treeviewer.decorator;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IMarkerDelta;

/**
 * Finds the object of the model that a problem marker is about. Resolvers are contributed to the
 * extension point <code>com.calveria.commons.treeviewer.markerResolvers</code>
 * (<code>&lt;markerResolver class="..."/&gt;</code>).
 */
public interface IMarkerResolver {

	/**
	 * @return the object the marker is about, or <code>null</code>.
	 */
	Object getObjectFromMarker(IMarker marker);

	/**
	 * @return the object a marker change is about (also for a deleted marker), or
	 *         <code>null</code>.
	 */
	Object getObjectFromMarkerDelta(IMarkerDelta markerDelta);
}
