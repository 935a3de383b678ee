/*
 * Turns workspace projects into and out of CCG projects, which are open projects with both the
 * Acceleo generator and Java natures, and answers queries about them. setCCG adds three natures,
 * fills in the manifest and adds optional imports, installs the project as a dynamic plugin, and
 * then replaces the raw classpath. Workspace errors are logged through Activator rather than
 * thrown, so callers get partial results instead of exceptions. The class holds no state, and
 * callers share one object through the static field.
 */
package com.calveria.ab.ccg.project;

import com.calveria.ab.ccg.Util;
import com.calveria.ab.ccg.internal.Activator;
import com.calveria.ecl.pluglet.plugin.dynamic.internal.DynamicPluginManager;

import fr.obeo.acceleo.gen.ui.natures.AcceleoGenNature;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.launching.JavaRuntime;
import org.eclipse.pde.core.plugin.IPlugin;
import org.eclipse.pde.core.plugin.IPluginImport;
import org.eclipse.pde.internal.core.TargetPlatformHelper;
import org.eclipse.pde.internal.core.bundle.WorkspaceBundlePluginModel;
import org.eclipse.pde.internal.core.ibundle.IBundle;
import org.eclipse.pde.internal.core.util.IdUtil;
import org.osgi.framework.BundleException;
import org.osgi.framework.Constants;

public class ProjectManager {
	
	/**
	 * Bundle ids that processManifest adds as optional imports to a CCG manifest when they are not
	 * already imported.
	 */
	private static final String[] AUTO_IMPORTED_PLUGINGS = {
		"fr.obeo.acceleo.gen",
		"com.calveria.ab.ccg",
		"org.artop.aal.autosar21",
		"org.artop.aal.autosar30",
		"com.calveria.ab.gce21.bswconfigapigen.java",
		"com.calveria.ab.gce30.bswconfigapigen.java",
	};
	
    public static final String PLUGIN_NATURE = "org.eclipse.pde.PluginNature";
    public static final String MANIFEST = "META-INF/MANIFEST.MF";
	
    public static ProjectManager instance = new ProjectManager();
	
	/**
	 * The PDE plugin nature is not checked here. A CoreException from hasNature is logged and
	 * counts as not CCG.
	 */
	public boolean isCCG(IProject prj) {
		try {
			if(prj!=null && prj.isOpen() && 
					prj.hasNature(AcceleoGenNature.NATURE_ID) &&
					prj.hasNature(JavaCore.NATURE_ID)
				) return true;
		} catch(CoreException e) {
			Activator.logAsError(e);
		}
		return false;
	}
	
	public Collection<IProject> getCCGs() {
		Collection<IProject> res = new ArrayList<IProject>();
		for(IProject prj: ResourcesPlugin.getWorkspace().getRoot().getProjects()) {
			if(isCCG(prj)) res.add(prj);
		}
		return res;
	}
	
	/** @return the set of depending CCG projects */
	public Collection<IProject> getCCGs(IProject prj) {
		Collection<IProject> res = new ArrayList<IProject>();
		// These are the projects whose descriptions reference prj, kept only if they are CCG
		// projects themselves.
		for(IProject p: prj.getReferencingProjects()) {
			if(isCCG(p)) res.add(p);
		}
		return res;
	}
	
	/**
	 * Each nature is removed with its own description write, and a nature that is absent leaves
	 * the project unchanged.
	 */
	public void unsetCCG(IProject prj) {
		remNature(prj, AcceleoGenNature.NATURE_ID);
		remNature(prj, JavaCore.NATURE_ID);
		remNature(prj, PLUGIN_NATURE);
	}
	
	public void setCCG(IProject prj) {
		// A project that is already CCG keeps its manifest and classpath, even if it lacks the
		// plugin nature.
		if(isCCG(prj)) return;
		addNature(prj, AcceleoGenNature.NATURE_ID);
		addNature(prj, JavaCore.NATURE_ID);
		addNature(prj, PLUGIN_NATURE);
		// The manifest is processed after the natures are added and before the classpath is
		// replaced.
		processManifest(getManifestFile(prj));
		updateClasspath(prj);
	}
	
	protected IFile getManifestFile(IProject prj) {
		return prj.getFile(MANIFEST);
	}
	
	public Collection<IPath> getSourcePaths(IProject prj) {
		Collection<IPath> result = new ArrayList<IPath>();
		// A non-CCG project yields an empty list. The true flag skips unresolved entries, and only
		// the workspace paths of source entries are collected.
		if(!isCCG(prj)) return result;
		IJavaProject jPrj = JavaCore.create(prj);
		try {
			for(IClasspathEntry cp: jPrj.getResolvedClasspath(true)) {
				if(cp.getEntryKind() == IClasspathEntry.CPE_SOURCE) result.add(cp.getPath());
			}
		} catch (JavaModelException e) {
			Activator.logAsError(e);
		}
		return result;
	}
	
	/**
	 * Discards any existing raw classpath and sets three entries: the src folder, the default JRE
	 * container and the PDE required-plugins container. Because they go through a HashSet, the
	 * order of the entries is not fixed.
	 */
	private void updateClasspath(IProject prj) {
		IJavaProject jPrj = JavaCore.create(prj);
		Set<IClasspathEntry> cp = new HashSet<IClasspathEntry>();
		IPath[] exclusionPatterns = new IPath[]{
				Path.fromOSString("**/*.mt"),
				Path.fromOSString("**/*.ecore"),
				Path.fromOSString("*.mt"),
				Path.fromOSString("*.ecore"),
		};
		cp.add(JavaCore.newSourceEntry(jPrj.getPath().append("src"), exclusionPatterns));
		cp.add(JavaRuntime.getDefaultJREContainerEntry());
		cp.add(JavaCore.newContainerEntry(new Path("org.eclipse.pde.core.requiredPlugins")));
		try {
			jPrj.setRawClasspath(cp.toArray(new IClasspathEntry[cp.size()]), new NullProgressMonitor());
		} catch (JavaModelException e) {
			Activator.logAsError(e);
		}
	}
	
	/**
	 * Returns the last dot-separated segment with its first letter upper-cased, so
	 * "org.example.gen" gives "Gen". An id with no dot is returned unchanged.
	 */
	private String createInitialName(String id) {
		int loc = id.lastIndexOf('.');
		if (loc == -1) {
			return id;
		}
		StringBuffer buf = new StringBuffer(id.substring(loc + 1));
		buf.setCharAt(0, Character.toUpperCase(buf.charAt(0)));
		return buf.toString();
	}
	
	/**
	 * Loads the project's MANIFEST.MF and supplies any missing header. The symbolic name comes
	 * from the project name through IdUtil.getValidId, the version defaults to "1.0.0", and the
	 * name comes from createInitialName. All three headers are then written back, including those
	 * already present.
	 */
	private void processManifest(IFile manifest) {
		WorkspaceBundlePluginModel model = new WorkspaceBundlePluginModel(manifest, null);
		model.load();
		IBundle bundle = model.getBundleModel().getBundle();
		String pluginId = bundle.getHeader(Constants.BUNDLE_SYMBOLICNAME);
		String pluginName = bundle.getHeader(Constants.BUNDLE_NAME);
		String pluginVersion = bundle.getHeader(Constants.BUNDLE_VERSION);
		// Recorded before the defaults are filled in, because it later decides whether the
		// manifest version header is set.
		boolean missingInfo = pluginId==null  || pluginName==null  || pluginVersion==null;
		if(pluginId == null) pluginId = IdUtil.getValidId(manifest.getProject().getName());
		if (pluginVersion == null) pluginVersion = "1.0.0";
		if (pluginName == null) pluginName = createInitialName(pluginId);
		bundle.setHeader(Constants.BUNDLE_SYMBOLICNAME, pluginId);
		bundle.setHeader(Constants.BUNDLE_VERSION, pluginVersion);
		bundle.setHeader(Constants.BUNDLE_NAME, pluginName);
		IPlugin plugin = model.getPlugin();
		// Import the required bundles as optional dependencies
		IPluginImport[] imports = plugin.getImports();
		// Each required id is searched for among the imports read once before the loop, and a
		// missing one is added as optional. A failure is logged, and the remaining ids are still
		// processed.
		for(String required: AUTO_IMPORTED_PLUGINGS) {
			boolean found = false;
			for (IPluginImport pi: imports) {
				if (required.equals(pi.getId())) {
					found = true;
					break;
				}
			}
			if (!found) {
				IPluginImport imp = model.createImport(required);
				try {
					imp.setOptional(true);
					plugin.add(imp);
				} catch (CoreException e) {
					Activator.logAsError(e);
				}
			}
		}
		// Only a manifest that lacked a header gets Bundle-ManifestVersion 2, so a complete
		// existing manifest keeps its own value.
		if (missingInfo && (TargetPlatformHelper.getTargetVersion() >= 3.1)) {
			// Generating from scratch, we use 3.1 format
			bundle.setHeader(Constants.BUNDLE_MANIFESTVERSION, "2");
		}
		// The manifest is saved before the dynamic install, which receives the project and the
		// resolved bundle name.
		model.save();
		
		// Install dynamic plugin
		try {
			DynamicPluginManager.getInstance().installDynamicPlugin(manifest.getProject(), pluginName);
		} catch (BundleException e) {
			Activator.logAsError(e);
		}
	}
	
	/**
	 * Makes toPrj reference fromPrj by appending it to the referenced projects, and writes the
	 * description only when the reference was missing.
	 */
	public void addDepedencyTo(IProject toPrj, IProject fromPrj) {
		try {
			IProjectDescription desc = toPrj.getDescription();
			IProject[] ref = desc.getReferencedProjects();
			boolean found = false;
			for(IProject p: ref) {
				if(p.equals(fromPrj)) {found = true; break;}
			}
			if(!found) {
				IProject[] newRef = new IProject[ref.length+1];
				System.arraycopy(ref, 0, newRef, 0, ref.length);
				newRef[ref.length] = fromPrj;
				desc.setReferencedProjects(newRef);
				toPrj.setDescription(desc, new NullProgressMonitor());
			}
		} catch(CoreException e) {
			Activator.logAsError(e);
		}
	}
	
	// general purpose helper methods
	private boolean addNature(IProject prj, String nature_id) {
		try {
			IProjectDescription desc = prj.getDescription();
			String[] ids = desc.getNatureIds();
			for(String s: ids) {
				if(Util.eq(s, nature_id)) return false;
			}
			String[] new_ids = new String[ids.length+1];
			System.arraycopy(ids, 0, new_ids, 0, ids.length);
			new_ids[ids.length] = nature_id;
			desc.setNatureIds(new_ids);
			prj.setDescription(desc, new NullProgressMonitor());
			return true;
		} catch(CoreException e) {
			Activator.logAsError(e);
		}
		return false;
	}
	
	private boolean remNature(IProject prj, String nature_id) {
		try {
			IProjectDescription desc = prj.getDescription();
			String[] ids = desc.getNatureIds();
			int len = ids.length;
			// Scanning backwards lets each match be removed in place by shifting the tail left,
			// and every duplicate is removed. For example, removing x from [a,x,b,x] gives len 3
			// at i=3, then len 2 at i=1 with [a,b,…], so the result is [a,b].
			for(int i = len; --i >= 0;) {
				if(Util.eq(ids[i], nature_id)) {
					System.arraycopy(ids, i+1, ids, i, len-i-1);
					len--;
				}
			}
			// The description is rewritten only when at least one id was removed.
			if(len!=ids.length) {
				String[] new_ids = new String[len];
				System.arraycopy(ids, 0, new_ids, 0, len);
				desc.setNatureIds(new_ids);
				prj.setDescription(desc, new NullProgressMonitor());
				return true;
			}
		} catch(CoreException e) {
			Activator.logAsError(e);
		}
		return false;
	}
}
