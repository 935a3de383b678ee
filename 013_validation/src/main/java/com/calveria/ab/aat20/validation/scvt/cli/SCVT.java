/*
 * Runs a command-line validation of C sources against AUTOSAR models inside the workspace and
 * writes a semicolon-separated CSV report. main checks out a license, reads an optional rule file,
 * builds a temporary C project and a temporary AUTOSAR project from the -c/-i/-I and -a paths,
 * links them, switches rule enablement, validates and prints the report. The enabledRules map is
 * shared state: enableRules applies its values and stores the previous enablement back into it, so
 * each later call undoes what the one before changed. cleanup deletes both projects and registers
 * again the workspace synchronizer listener that createAAT removed.
 */
package com.calveria.ab.aat20.validation.scvt.cli;

import autosar20.util.Autosar20ReleaseDescriptor;

import com.geensoft.cdt.project.CDTProjectManager;
import com.calveria.ab.aat20.validation.internal.Activator;
import com.calveria.ab.common.validation.ABDiagnosticRoot;
import com.calveria.ab.common.validation.ABDiagnostician;
import com.calveria.ab.common.validation.io.ABDiagnosticRootTemplatePrinter;
import com.calveria.ab.licensing.AutosarBuilderLicenseManagement;
import com.calveria.ecl.pluglet.scripting.CLIApplication;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.artop.aal.common.metamodel.AutosarReleaseDescriptor;
import org.artop.aal.workspace.natures.AutosarNature;
import org.artop.aal.workspace.preferences.AutosarPreferenceUtil;
import org.artop.ecl.emf.workspace.internal.syncing.WorkspaceSynchronizerComplement;
import org.artop.ecl.emf.workspace.loading.ModelLoadManager;
import org.eclipse.cdt.core.CProjectNature;
import org.eclipse.cdt.core.settings.model.ICProjectDescription;
import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.emf.validation.preferences.EMFModelValidationPreferences;
import org.eclipse.emf.validation.service.ConstraintRegistry;
import org.eclipse.emf.validation.service.IConstraintDescriptor;

public class SCVT extends CLIApplication.AbstractBatchScript {
	/**
	 * Release assigned to the temporary AUTOSAR project in createAAT.
	 */
	private static final AutosarReleaseDescriptor AUTOSAR_RELEASE = Autosar20ReleaseDescriptor.INSTANCE;

	protected IProject aatPrj;

	protected IProject cPrj;

	protected File reportFile;

	/**
	 * Rule id to enablement, first as read from the rule file, then swapped with the previous
	 * enablement by each enableRules call; rules whose ids are absent from the map are left
	 * untouched.
	 */
	Map<String, Boolean> enabledRules = new HashMap<String, Boolean>();

	/**
	 * Kept so that the report's product name can repeat the full command line.
	 */
	protected String[] main_args;

	protected Object loadOtherValidationPlugins() {
		return new Class<?>[] {
				// referencing the class makes sure the plugin activator is run
				Activator.class };
	}

	/**
	 * Order matters: the AUTOSAR project must exist before the dependency is added, and rules must
	 * be switched before process validates. The second enableRules call puts back the enablement
	 * that was in force before the run, because the first call left those old values in
	 * enabledRules.
	 */
	public void main(String[] args) throws CoreException {
		AutosarBuilderLicenseManagement licman = AutosarBuilderLicenseManagement.getDefault();
		if (!licman.checkOutLicenses("SCVT")) {
			error("No license for SCVT");
		}
		loadOtherValidationPlugins();
		main_args = args;
		enabledRules = readRuleFile(arg("rf", false));
		reportFile = new File(arg("o", true));
		// The timestamp makes the temporary project names unique per run; the C project gets the
		// same name with a _C suffix.
		String name = ".scvtTmp" + System.currentTimeMillis();
		// Directories given with -i go both into the project contents and into the include paths
		// (see createCPR), while -I directories become include paths only.
		createCPR(name + "_C", args("c", false), args("i", false), args("I", false));
		createAAT(name, args("a", false));
		// CDTValidationElementProvider looks up a C project's AUTOSAR release through its
		// referenced projects when the project itself has none.
		addDepedencyTo(cPrj, aatPrj, monitor);
		enableRules(enabledRules);
		process();

		enableRules(enabledRules);
	}

	public void usage() {
		printUsage("-o <outFile.csv>", "", "[-rf <file.rules>]", "", //
				"[-a <autosarDir1>|<autosarFile1.xml>", "[-a] <autosarDir2>|<autosarFile2.xml>", "...]", "", //
				"[-c <cDir1>|<cFile1.c>", "[-c] <cDir2>|<cFile2.c>", "...]", "", //
				"[-i <hDir1>", "[-i] <hDir2>]", "...]", "", //
				"[-I <hDir3>", "[-I] <hDir4>]", "...]");
	}

	/**
	 * Returns true only for the four path options -a, -c, -i and -I; -o and -rf are not expanded.
	 */
	protected boolean requiresJokerExpansion(String option) {
		if ("a".equals(option) || "c".equals(option) || "i".equals(option) || "I".equals(option))
			return true;
		return false;
	}

	/**
	 * Parses lines of the form 'text <<ruleId>> value': text before << is ignored, and the rest
	 * after >> is trimmed and read with Boolean.valueOf, so only a case-insensitive 'true' enables
	 * a rule. For example 'x <<r1>> TRUE' gives r1=true and '<<r2>> off' gives r2=false. Lines
	 * missing either marker are skipped, a later duplicate id overwrites an earlier one, and a
	 * null path or a path that is not a file yields an empty map.
	 */
	protected Map<String, Boolean> readRuleFile(String ruleFile) {
		Map<String, Boolean> rules = new HashMap<String, Boolean>();
		if (ruleFile == null)
			return rules;
		File file = new File(ruleFile);
		if (file.isFile() && file.exists()) {
			try {
				BufferedReader reader = new BufferedReader(new FileReader(file));
				String line = null;
				while ((line = reader.readLine()) != null) {
					int idx = line.indexOf("<<");
					if (idx < 0) continue;
					line = line.substring(idx + 2);
					idx = line.indexOf(">>");
					if (idx < 0) continue;
					String id = line.substring(0, idx);
					String isEnabled = line.substring(idx + 2).trim();
					rules.put(id, Boolean.valueOf(isEnabled));
				}
				reader.close();
			} catch (Exception e) {
				error(e);
			}
		}
		return rules;
	}

	/**
	 * Only descriptors whose id appears in the map are changed. Each matching map entry is
	 * replaced by the descriptor's current state before the new value goes to both the preference
	 * store and the descriptor. With r1=false and r1 currently enabled, one call disables r1 and
	 * leaves r1=true in the map, and a second call enables it again.
	 */
	protected void enableRules(Map<String, Boolean> rules) {
		for (IConstraintDescriptor descriptor : ConstraintRegistry.getInstance().getAllDescriptors()) {
			String id = descriptor.getId();
			Boolean isEnabled = rules.get(id);
			if (isEnabled != null) {
				rules.put(id, Boolean.valueOf(descriptor.isEnabled()));
				EMFModelValidationPreferences.setConstraintDisabled(id, !isEnabled);
				descriptor.setEnabled(isEnabled);
			}
		}
	}

	/**
	 * filesAndDirs and recursiveInclude become the project contents, while includes plus
	 * recursiveInclude become the C compiler include paths of the Debug configuration.
	 */
	protected void createCPR(String name, String[] filesAndDirs, String[] recursiveInclude, String[] includes)
			throws CoreException {
		cPrj = createProject(name, monitor);
		populateProject(cPrj, arrayMerge(filesAndDirs, recursiveInclude), monitor);
		CProjectNature.addCNature(cPrj, monitor);
		ICProjectDescription projectDescription = CDTProjectManager.eINSTANCE
				.createProjectDescriptionAndManagedBuildInfo(cPrj, "cdt.managedbuild.target.gnu.mingw.exe");
		IConfiguration config = CDTProjectManager.eINSTANCE.createConfigurationFromDebug(cPrj, projectDescription,
				"cdt.managedbuild.target.gnu.mingw.exe", "cdt.managedbuild.toolchain.gnu.mingw.exe.debug", "Debug");

		// Incremental and automatic builds are switched off for this configuration before the
		// description is saved.
		CDTProjectManager.eINSTANCE.setIncrementalBuildEnable(config, false);
		CDTProjectManager.eINSTANCE.setAutoBuildEnable(cPrj, config, false);
		CDTProjectManager.eINSTANCE.setCCompilerIncludePaths(Arrays.asList(arrayMerge(includes, recursiveInclude)),
				projectDescription, false, "Debug");

		CDTProjectManager.eINSTANCE.saveProjectDescription(cPrj, projectDescription, new SubProgressMonitor(monitor, 1));
		// Refreshes the whole project tree after the description is saved, so the workspace sees
		// the project's current contents.
		cPrj.refreshLocal(IResource.DEPTH_INFINITE, monitor);
	}

	protected void createAAT(String name, String[] filesAndDirs) throws CoreException {
		aatPrj = createProject(name, monitor);
		// The synchronizer listener stays unregistered from here until cleanup adds it back, so it
		// receives no resource change events while the model files are added and loaded.
		ResourcesPlugin.getWorkspace().removeResourceChangeListener(WorkspaceSynchronizerComplement.INSTANCE);
		populateProject(aatPrj, filesAndDirs, monitor);
		AutosarNature.addAutosarNature(aatPrj, monitor);
		// Nature and release must be set before loading, because loadAutosarProject reads the
		// release back from the project's preferences.
		AutosarPreferenceUtil.setAutosarRelease(aatPrj, AUTOSAR_RELEASE);
		loadAutosarProject(aatPrj, monitor);
	}

	protected static void loadAutosarProject(IProject aatPrj, IProgressMonitor monitor) throws CoreException {
		ModelLoadManager.INSTANCE.loadModel(aatPrj, false, AutosarPreferenceUtil.getAutosarRelease(aatPrj), false,
				monitor);
	}

	/**
	 * Undoes the state that main changed: rule enablement is swapped back, both temporary projects
	 * are deleted, and the listener removed in createAAT is registered again.
	 */
	protected void cleanup() throws CoreException {
		// restore the previous enablement of the rules we changed
		enableRules(enabledRules);

		aatPrj = deleteProject(aatPrj, monitor);
		cPrj = deleteProject(cPrj, monitor);
		ResourcesPlugin.getWorkspace().addResourceChangeListener(WorkspaceSynchronizerComplement.INSTANCE);
	}

	/**
	 * Validates exactly one project, the C project when it exists and otherwise the AUTOSAR
	 * project. The resulting root goes to a printer that reads the semicolon CSV template and
	 * writes to reportFile; any exception while printing is passed to error.
	 */
	protected void process() {
		ABDiagnostician diag = new ABDiagnostician();
		diag.setProgressMonitor(monitor);
		List<ABDiagnosticRoot> roots = new ArrayList<ABDiagnosticRoot>();
		verbose("Validating.");
		if (cPrj != null) {
			roots.add(diag.validate(cPrj));
		} else if (aatPrj != null) {
			roots.add(diag.validate(aatPrj));
		}
		diag.dispose();
		monitor.setTaskName("Generating " + reportFile + ".");
		try {
			ABDiagnosticRootTemplatePrinter pr = new ABDiagnosticRootTemplatePrinter(reportFile) {
				@Override
				protected String PRODUCT_NAME() {
					// The product name is the full class name followed by every command-line
					// argument, e.g. '<class name> -o out.csv -a model'.
					StringBuilder sb = new StringBuilder(SCVT.this.getClass().getName());
					for (String s : main_args) {
						sb.append(' ').append(s);
					}
					return sb.toString();
				}

				@Override
				protected String PROJECT_NAME(IProject prj) {
					// Projects other than the two temporary ones get a null name.
					return (prj == aatPrj ? "AAT(command-line)" : (prj == cPrj ? "C(command-line)" : null));
				}
			};
			pr.getDiagnosticRoots().addAll(roots);
			pr.readTemplate(ABDiagnosticRootTemplatePrinter.class, "ABDiagnosticRootTemplate_semicolon.csv");
			pr.printTemplate();
			pr.close();
			monitor.setTaskName("Finished generating " + reportFile + ".");
		} catch (Exception ex) {
			error(ex);
		}
	}
}
