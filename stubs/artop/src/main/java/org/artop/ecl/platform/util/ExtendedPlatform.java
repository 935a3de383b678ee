/*
 * Stand-in for Artop's (not served) org.artop.ecl.platform.util.ExtendedPlatform: the files of a
 * workspace container.
 */
package org.artop.ecl.platform.util;

import java.util.ArrayList;
import java.util.Collection;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;

public class ExtendedPlatform {

	/**
	 * The files of the container, of its sub-folders too when recursive; an inaccessible container
	 * gives none.
	 */
	public static Collection<IFile> getAllFiles(IContainer container, boolean recursive) {
		Collection<IFile> files = new ArrayList<IFile>();
		collectFiles(container, recursive, files);
		return files;
	}

	private static void collectFiles(IContainer container, boolean recursive, Collection<IFile> files) {
		if (container == null || !container.isAccessible()) {
			return;
		}
		try {
			for (IResource member : container.members()) {
				if (member instanceof IFile) {
					files.add((IFile) member);
				} else if (recursive && member instanceof IContainer) {
					collectFiles((IContainer) member, true, files);
				}
			}
		} catch (CoreException ex) {
			PlatformLogUtil.logAsError(null, ex);
		}
	}

	private ExtendedPlatform() {
	}
}
