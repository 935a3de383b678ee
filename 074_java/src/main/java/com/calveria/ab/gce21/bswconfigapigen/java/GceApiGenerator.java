/*
 * Generates Java configuration APIs for a project from the AUTOSAR 2.1 models of the projects it
 * references. For each accessible referenced project that has the AUTOSAR nature and release 2.1,
 * it takes the first AUTOSAR root found among that project's resources, gathers every ARPackage
 * beneath it, and passes them to GenJava, which writes into the calling project. The calling
 * project is then refreshed in full.
 */
package com.calveria.ab.gce21.bswconfigapigen.java;

import autosar21.genericstructure.infrastructure.autosar.ARPackage;
import autosar21.genericstructure.infrastructure.autosar.AUTOSAR;
import autosar21.util.Autosar21ReleaseDescriptor;

import com.calveria.ab.compatibility.EObjectUtil;

import java.util.List;

import org.artop.aal.common.metamodel.AutosarReleaseDescriptor;
import org.artop.aal.workspace.natures.AutosarNature;
import org.artop.aal.workspace.preferences.AutosarPreferenceUtil;
import org.artop.ecl.emf.util.EcorePlatformUtil;
import org.artop.ecl.emf.util.WorkspaceEditingDomainUtil;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;

public class GceApiGenerator {
	public void generate(IProject proj) {
		try {
			
			for (IProject project : proj.getReferencedProjects()) {
				if (project.isAccessible() && project.hasNature(AutosarNature.ID)) {
					AutosarReleaseDescriptor prefs = AutosarPreferenceUtil.getAutosarRelease(project);
					// Compared by reference against the release singleton, so projects set to any
					// other release are skipped.
					if (prefs == Autosar21ReleaseDescriptor.INSTANCE) {
						EObject objectContext = retrieveContext(project);
		
						if (objectContext != null) {
							List<ARPackage> arpackages = EObjectUtil.getAllInstancesOf(objectContext, ARPackage.class);
							GenJava generator = new GenJava();
							generator.generate(proj, arpackages);
						}
						else
							System.err.println("Not ready ..");
					}
				}
			}
			proj.refreshLocal(IResource.DEPTH_INFINITE, null);
		} catch (CoreException e) {
			e.printStackTrace();
		}
		
	}

	private EObject retrieveContext(IProject project) {
		// The editing domain is fetched before the resources are listed, but the returned value is
		// not used here.
		WorkspaceEditingDomainUtil.getEditingDomain(project);
		List<Resource> resources = EcorePlatformUtil.getResources(project, 
				Autosar21ReleaseDescriptor.INSTANCE);
		if (resources.size() > 0) {
			// Returns the first resource whose first root object is an AUTOSAR element and skips
			// empty resources. A null result means no resource matched, which the caller reports
			// as not ready.
			for (Resource res: resources) {
				EObject autosar;
				if (res.getContents().size() > 0) {
					autosar = res.getContents().get(0);
					if (autosar instanceof AUTOSAR) {
						return res.getContents().get(0);
					}
				}
			}
		}
		return null;
	}

}
