/*
 * Plug-in activator that keeps the shared instance and listens to workspace changes in order to
 * regenerate Java configuration APIs when AUTOSAR 2.1 models change. After each change, the files
 * added, removed or changed are gathered and reduced to their distinct projects. For each open
 * AUTOSAR 2.1 project among them, every referencing project that has both the PDE plug-in and Java
 * natures receives a GenJava generation built from that project's models. Each generation runs as
 * a job that GenJava schedules.
 */
package com.calveria.ab.gce21.bswconfigapigen.java.internal;

import autosar21.genericstructure.infrastructure.autosar.ARPackage;
import autosar21.genericstructure.infrastructure.autosar.AUTOSAR;
import autosar21.util.Autosar21ReleaseDescriptor;

import com.calveria.ab.common.PlatformLogUtil;
import com.calveria.ab.compatibility.EObjectUtil;
import com.calveria.ab.gce21.bswconfigapigen.java.GenJava;

import java.util.ArrayList;
import java.util.List;

import org.artop.aal.common.metamodel.AutosarReleaseDescriptor;
import org.artop.aal.workspace.natures.AutosarNature;
import org.artop.aal.workspace.preferences.AutosarPreferenceUtil;
import org.artop.ecl.emf.util.EcorePlatformUtil;
import org.artop.ecl.emf.util.WorkspaceEditingDomainUtil;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The activator class controls the plug-in life cycle
 */
public class Activator extends AbstractUIPlugin {

	// The plug-in ID
	public static final String PLUGIN_ID = "com.calveria.ab.gce21.bswconfigapigen.java";

	// The shared instance
	private static Activator plugin;
	
	/**
	 * The constructor
	 */
	public Activator() {
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.core.runtime.Plugin#start(org.osgi.framework.BundleContext)
	 */
	public void start(BundleContext context) throws Exception {
		super.start(context);
		// The instance is set before the listener is registered, because the listener logs through
		// it and GenJava logs through getDefault().
		plugin = this;
		
		// Listening to POST_CHANGE only means the listener sees each completed batch of changes
		// once, after the workspace tree is updated.
		ResourcesPlugin.getWorkspace().addResourceChangeListener(resourceChangeListener, IResourceChangeEvent.POST_CHANGE);
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.core.runtime.Plugin#stop(org.osgi.framework.BundleContext)
	 */
	public void stop(BundleContext context) throws Exception {
		plugin = null;
		super.stop(context);
	}

	/**
	 * Returns the shared instance
	 *
	 * @return the shared instance
	 */
	public static Activator getDefault() {
		return plugin;
	}
	
	/**
	 * Runs inside workspace change notification and only collects projects and schedules
	 * generation, because the files are written later in GenJava's jobs.
	 */
	protected IResourceChangeListener resourceChangeListener = new IResourceChangeListener() {
        public void resourceChanged(IResourceChangeEvent event) {
            IResourceDelta delta = event.getDelta();
            try {
                class ResourceDeltaVisitor implements IResourceDeltaVisitor {
                	// try to gather all changes before actually running the generation for one project.
                	protected List<IResource> changedResources = new ArrayList<IResource>();
                	
        			public boolean visit(IResourceDelta delta) {
        				// The flags are compared by exact value. A delta whose flags are only
        				// MARKERS is skipped, but one with MARKERS together with CONTENT is kept.
        				// Only files are recorded; folders and projects are not recorded.
        				if (delta.getFlags() != IResourceDelta.MARKERS &&
        					delta.getFlags() != IResourceDelta.SYNC &&
        					delta.getResource().getType() == IResource.FILE) {
        					IResource resource = delta.getResource();
        					// Any of the added, removed or changed kinds qualifies, so even
        					// deleting a model file triggers regeneration.
        					if ((delta.getKind() & (IResourceDelta.ADDED | IResourceDelta.REMOVED | IResourceDelta.CHANGED)) != 0 && resource != null) {
        						changedResources.add(resource);
        					}
        				}
        				// Returning true makes the visitor descend into every child, so files at
        				// any depth are seen.
        				return true;
        			}
					
					public List<IResource> getChangedResources() {
						return changedResources;
					}
                }

                ResourceDeltaVisitor visitor = new ResourceDeltaVisitor();
                delta.accept(visitor);
                if (!visitor.getChangedResources().isEmpty()) {
					List<IProject> changedProjects = new ArrayList<IProject>();
					for(IResource r: visitor.getChangedResources()) {
						// Projects are deduplicated, so three changed files spread over two
						// projects give two entries and one pass per project.
						if (!changedProjects.contains(r.getProject())) {
							changedProjects.add(r.getProject());
						}
					}
					for (IProject changed: changedProjects) {
						// exists and isOpen are checked first because hasNature throws for a
						// missing or closed project.
						if (changed.exists() && changed.isOpen() && changed.hasNature(AutosarNature.ID)) {
							AutosarReleaseDescriptor prefs = AutosarPreferenceUtil.getAutosarRelease(changed);

							if (prefs == Autosar21ReleaseDescriptor.INSTANCE) {
								// Generation targets each project that references the changed
								// model project, not the model project itself.
								for (IProject project: changed.getReferencingProjects()) {
									if (project.hasNature("org.eclipse.pde.PluginNature") &&
											project.hasNature("org.eclipse.jdt.core.javanature")) {
										// The context is retrieved again for each qualifying
										// referencing project, so a model project with two such
										// referencers is scanned twice.
										EObject objectContext = retrieveContext(changed);
										if (objectContext != null) {
											List<ARPackage> arpackages = EObjectUtil.getAllInstancesOf(objectContext, ARPackage.class);
											GenJava generator = new GenJava();
											generator.generate(project, arpackages);
										}
									}
								}
							}
						}
					}
				}
            	

            }
            catch (CoreException ex) {
            	// A CoreException ends processing of the rest of this event and is logged against
            	// the plug-in.
            	PlatformLogUtil.logAsError(plugin, ex);
            }
        }
    };
    /**
     * Performs the same lookup as in GceApiGenerator and returns the first resource whose first
     * root is AUTOSAR, or null.
     */
    private EObject retrieveContext(IProject project) {
		WorkspaceEditingDomainUtil.getEditingDomain(project);
		List<Resource> resources = EcorePlatformUtil.getResources(project, 
				Autosar21ReleaseDescriptor.INSTANCE);
		if (resources.size() > 0) {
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
