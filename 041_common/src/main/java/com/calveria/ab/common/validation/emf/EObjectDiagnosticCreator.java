/*
 * Creates EObject diagnostics for ABDiagnostician and removes the validation markers they leave.
 * Marker clearing walks from an EObject or Resource to its workspace file before deleting.
 */
package com.calveria.ab.common.validation.emf;

import com.calveria.ab.common.internal.Activator;
import com.calveria.ab.common.validation.ABDiagnostic;
import com.calveria.ab.common.validation.ABDiagnostician;
import com.calveria.ecl.pluglet.scripting.context.RuleScriptContext;

import org.artop.ecl.platform.util.PlatformLogUtil;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.workspace.util.WorkspaceSynchronizer;

public class EObjectDiagnosticCreator implements ABDiagnostician.IDiagnosticCreator {

	public boolean accept(Object o, RuleScriptContext rsc) {
		// Without a rule context, a Resource is accepted as well as an EObject. With a rule
		// context, only EObjects are accepted.
		if(rsc==null) {
			 if(o instanceof EObject || o instanceof Resource) return true;
			 else return false;
		}
		return o instanceof EObject; 
	}

	public ABDiagnostic createDiagnostic(Object o, String msg, RuleScriptContext rsc) {
		return new EObjectDiagnostic((EObject)o, msg, rsc);
	}

	/**
	 * Resolves an EObject to its resource and a resource to its workspace file. Only when an IFile
	 * results are markers of type "ecl.emf.validation.problem.marker" and its subtypes deleted.
	 * Any other object is ignored.
	 */
	public void clearMarkers(Object rootObject) {
		Object o = rootObject;
		if(o instanceof EObject)
			o=((EObject)o).eResource();
		if(o instanceof Resource)
			o=WorkspaceSynchronizer.getFile((Resource)o);
		if(o instanceof IFile) {
			try {
				((IResource)o).deleteMarkers("ecl.emf.validation.problem.marker", true, IResource.DEPTH_INFINITE);
			} catch (CoreException ex) {
				// A failed deletion is logged, not rethrown, so clearing never throws
				// CoreException.
				logAsError(ex);
			}
		}
	}

	protected static void logAsError(Exception ex) {
		PlatformLogUtil.logAsError(Activator.getDefault(), ex);
	}
}
