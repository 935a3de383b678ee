/*
 * Stand-in for Artop's (not served) org.artop.ecl.emf.workspace.loading.IModelLoader: loads one
 * model file into the editing domain of its project and metamodel.
 */
package org.artop.ecl.emf.workspace.loading;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.ecore.EObject;

public interface IModelLoader {

	/**
	 * Loads the file (now, in the calling thread) unless it is loaded already.
	 * 
	 * @return the model root
	 * @throws CoreException
	 *             if the file is of no known metamodel or cannot be read
	 */
	EObject loadResource(IFile file) throws CoreException;
}
