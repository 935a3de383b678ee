/*
 * Keeps a C project's build settings in memory and writes them as flat keys of one preference
 * node. A caller creates a description, adds configurations to it, sets their switches and include
 * paths, and only then calls saveProjectDescription; nothing reaches the project before that call.
 * Every key of a configuration starts with its name, so a configuration "Debug" is saved under
 * keys such as "Debug.toolChain" and "Debug.includePaths". getCCompilerIncludePaths reads the
 * saved node directly and never needs a description object.
 */
package com.geensoft.cdt.project;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.cdt.core.settings.model.ICProjectDescription;
import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ProjectScope;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.osgi.service.prefs.BackingStoreException;

/**
 * Creates and saves the build settings of a C project: its project type, its configurations with
 * their tool chain, build switches and C compiler include paths. The settings are saved in the
 * project's preferences (".settings/org.eclipse.cdt.core.prefs"), where CParser reads the include
 * paths of the active configuration back and the C project's "Paths and Symbols" property page
 * edits them.
 */
public class CDTProjectManager {

	/**
	 * Shared instance; the constructor is protected, so other code gets the manager here or
	 * through a subclass.
	 */
	public static final CDTProjectManager eINSTANCE = new CDTProjectManager();

	private static final String QUALIFIER = "org.eclipse.cdt.core";

	private static final String PROJECT_TYPE = "projectType";

	private static final String CONFIGURATIONS = "configurations";

	private static final String ACTIVE_CONFIGURATION = "activeConfiguration";

	/**
	 * Suffixes appended to a configuration name to form its keys, as in "Release.autoBuild".
	 */
	private static final String TOOL_CHAIN = ".toolChain";

	private static final String INCLUDE_PATHS = ".includePaths";

	private static final String INCREMENTAL_BUILD = ".incrementalBuild";

	private static final String AUTO_BUILD = ".autoBuild";

	/** The settings of one C project, before they are saved. */
	private static class ProjectDescription implements ICProjectDescription {
		final String projectTypeId;

		/**
		 * Insertion-ordered, so the first configuration added stays first: saveProjectDescription
		 * saves it as the active one and lists the names in this order. Adding a name again
		 * replaces its configuration but keeps its place.
		 */
		final Map<String, Configuration> configurations = new LinkedHashMap<String, Configuration>();

		ProjectDescription(String projectTypeId) {
			this.projectTypeId = projectTypeId;
		}
	}

	private static class Configuration implements IConfiguration {
		final String name;

		final String toolChainId;

		final List<String> includePaths = new ArrayList<String>();

		/**
		 * Both switches stay true unless a setter turns them off.
		 */
		boolean incrementalBuild = true;

		boolean autoBuild = true;

		Configuration(String name, String toolChainId) {
			this.name = name;
			this.toolChainId = toolChainId;
		}
	}

	protected CDTProjectManager() {
	}

	/**
	 * A new, empty description of the project's build settings for the given project type; nothing
	 * is written before saveProjectDescription.
	 */
	public ICProjectDescription createProjectDescriptionAndManagedBuildInfo(IProject project, String projectTypeId) {
		return new ProjectDescription(projectTypeId);
	}

	/**
	 * Adds a configuration named name, built with the given tool chain, to the description. The
	 * first configuration added becomes the active one.
	 */
	public IConfiguration createConfigurationFromDebug(IProject project, ICProjectDescription description, String projectTypeId,
			String toolChainId, String name) {
		Configuration config = new Configuration(name, toolChainId);
		((ProjectDescription) description).configurations.put(name, config);
		return config;
	}

	public void setIncrementalBuildEnable(IConfiguration config, boolean enable) {
		((Configuration) config).incrementalBuild = enable;
	}

	public void setAutoBuildEnable(IProject project, IConfiguration config, boolean enable) {
		((Configuration) config).autoBuild = enable;
	}

	/**
	 * Sets the C compiler include paths of the configuration named configurationName, replacing
	 * the current ones unless append is true. Paths already there are not added twice.
	 */
	public void setCCompilerIncludePaths(List<String> paths, ICProjectDescription description, boolean append, String configurationName) {
		Configuration config = ((ProjectDescription) description).configurations.get(configurationName);
		if (config == null)
			throw new IllegalArgumentException("No configuration named " + configurationName);
		if (!append)
			config.includePaths.clear();
		for (String p : paths) {
			// Null entries are skipped and each path is kept once: with [a] present, appending [a,
			// b, null] gives [a, b].
			if (p != null && !config.includePaths.contains(p))
				config.includePaths.add(p);
		}
	}

	/**
	 * Writes the description into the project's preferences, replacing the settings saved before.
	 */
	public void saveProjectDescription(IProject project, ICProjectDescription description, IProgressMonitor monitor) throws CoreException {
		ProjectDescription desc = (ProjectDescription) description;
		IEclipsePreferences node = new ProjectScope(project).getNode(QUALIFIER);
		try {
			// Clearing first removes the keys of configurations no longer in the description, so
			// none of their settings survive the save.
			node.clear();
			node.put(PROJECT_TYPE, desc.projectTypeId);
			node.put(CONFIGURATIONS, String.join(",", desc.configurations.keySet()));
			if (!desc.configurations.isEmpty())
				node.put(ACTIVE_CONFIGURATION, desc.configurations.keySet().iterator().next());
			for (Configuration c : desc.configurations.values()) {
				node.put(c.name + TOOL_CHAIN, c.toolChainId);
				// Paths are joined with newlines, the separator getCCompilerIncludePaths splits
				// on.
				node.put(c.name + INCLUDE_PATHS, String.join("\n", c.includePaths));
				node.putBoolean(c.name + INCREMENTAL_BUILD, c.incrementalBuild);
				node.putBoolean(c.name + AUTO_BUILD, c.autoBuild);
			}
			// flush writes the node to its backing store; a failure there becomes a CoreException
			// under this qualifier.
			node.flush();
		} catch (BackingStoreException ex) {
			throw new CoreException(new Status(IStatus.ERROR, QUALIFIER, "Cannot save the C settings of " + project.getName(), ex));
		} finally {
			// The monitor is finished even when saving fails; a null monitor is allowed.
			if (monitor != null)
				monitor.done();
		}
	}

	/**
	 * The C compiler include paths of the project's active configuration as last saved, or an
	 * empty list for a project with no saved C settings.
	 */
	public List<String> getCCompilerIncludePaths(IProject project) {
		// A null or inaccessible project gives an empty list without reading any preferences.
		if (project == null || !project.isAccessible())
			return Collections.emptyList();
		IEclipsePreferences node = new ProjectScope(project).getNode(QUALIFIER);
		String active = node.get(ACTIVE_CONFIGURATION, null);
		String paths = active == null ? "" : node.get(active + INCLUDE_PATHS, "");
		// The empty check is needed because "".split("\n") gives one empty string, which would
		// become a list holding "". The list from Arrays.asList has a fixed size, and the empty
		// list cannot be changed.
		return paths.isEmpty() ? Collections.<String> emptyList() : Arrays.asList(paths.split("\n"));
	}
}
