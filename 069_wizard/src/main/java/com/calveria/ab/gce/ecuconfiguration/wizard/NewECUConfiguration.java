/*
 * A one-page Eclipse new-project wizard that asks for a project name, an AUTOSAR release, a
 * platform folder and an optional ECU extract file, and validates each field as it changes. On
 * finish it saves the field values and schedules a workspace job that refreshes the workspace and
 * creates an AUTOSAR project with the extract linked in. The job then writes a new model file
 * holding an AUTOSAR root, an ARPackage and an EcuConfiguration, links the platform folder into
 * that project, and creates a companion "_ccg" project whose src folder receives the .mt templates
 * found in it. Field values and the last extract check are kept in the plugin's dialog settings,
 * so the next wizard starts from them. Model objects are built by EClass and feature name through
 * the selected release's EPackage and factory, so the release field must hold a registered release
 * before eCreate runs.
 */
package com.calveria.ab.gce.ecuconfiguration.wizard;

import com.calveria.ab.ccg.project.ProjectManager;
import com.calveria.ab.ccg.template.Template;
import com.calveria.ab.common.ui.views.explorer.TreeAwareCommonNavigator;
import com.calveria.ab.gce.ecuconfiguration.internal.Activator;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.SectionField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.ValueValidator;
import com.calveria.eclipse.dialogs.wizards.CustomPage;
import com.calveria.swt.actions.Action;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import org.artop.aal.common.metamodel.AutosarReleaseDescriptor;
import org.artop.aal.workspace.natures.AutosarNature;
import org.artop.aal.workspace.preferences.AutosarPreferenceUtil;
import org.artop.ecl.emf.metamodel.IMetaModelDescriptor;
import org.artop.ecl.emf.metamodel.MetaModelDescriptorRegistry;
import org.artop.ecl.emf.util.EcorePlatformUtil;
import org.artop.ecl.emf.util.WorkspaceEditingDomainUtil;
import org.artop.ecl.emf.util.WorkspaceTransactionUtil;
import org.artop.ecl.platform.IExtendedPlatformConstants;
import org.artop.ecl.platform.ui.util.ExtendedPlatformUI;
import org.artop.ecl.platform.util.PlatformLogUtil;
import org.artop.ecl.platform.util.StatusUtil;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.resources.WorkspaceJob;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.core.runtime.jobs.IJobManager;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

public class NewECUConfiguration extends Wizard implements INewWizard {
	/**
	 * Set by init; addPages replaces a null value with an empty selection.
	 */
	protected IStructuredSelection selection;

	/**
	 * Keys into the plugin's dialog settings, which outlive the wizard instance and seed the
	 * fields the next time it opens.
	 */
	private static final String LAST_ECUEXTRACT_FIELD_VALUE = "LAST_ECUEXTRACT_FIELD_VALUE";
	private static final String LAST_AUTOSAR_RELEASE_FIELD_VALUE = "LAST_AUTOSAR_RELEASE_FIELD_VALUE";
	private static final String LAST_PLATFORM_FIELD_VALUE = "LAST_PLATFORM_FIELD_VALUE";
	/**
	 * These three keys together cache the last filename and release pair passed to validateAutosar
	 * and its result, so an unchanged pair skips the temporary-project check.
	 */
	private static final String LAST_RELEASE = "LAST_RELEASE";
	private static final String LAST_FILE_NAME = "LAST_FILENAME";
	private static final String LAST_AUTOSAR_VALID = "LAST_AUTOSAR_VALID";

	/**
	 * Initial choice of the release field, computed by the constructor before addPages builds that
	 * field.
	 */
	protected String last_autosarReleaseFieldValue;

	protected ChoiceField<String> autosarReleaseField;
	protected TextField projectNameField;
	protected TextField ecuExtractField;
	protected TextField platformField;

	/**
	 * Cache for getAutosarRelease, replaced whenever the release field's value no longer matches
	 * its name.
	 */
	protected AutosarReleaseDescriptor releaseDescriptor;

	/**
	 * Static and writes straight to the plugin's settings, so callers without a wizard instance
	 * can choose what the ECU Extract field shows the next time it is created.
	 */
	public static void setLastEcuExtract(String path) {
		IDialogSettings settings = Activator.getPlugin().getDialogSettings();
		settings.put(LAST_ECUEXTRACT_FIELD_VALUE, path);
	}

	public NewECUConfiguration() {
		// The settings must be set before setLastAutosarReleaseFieldValue reads them through
		// getDialogSettings.
		setDialogSettings(Activator.getPlugin().getDialogSettings());
		setLastAutosarReleaseFieldValue();
	}

	@Override
	public void init(IWorkbench workbench,
			IStructuredSelection selection) {
		this.selection = selection;
		setWindowTitle("New ECU Configuration");
	}

	@Override
	public void addPages() {
		// The declared type makes this check fail only for null, such as when init was given no
		// selection.
		if (!(selection instanceof IStructuredSelection)) {
			selection = new StructuredSelection();
		}
		// The release field is created before the platform and extract fields, whose validators
		// read its value.
		CustomPage customPage = new CustomPage("NewECUConfiguration",
				"ECU Configuration Creator", "Creates a ECU Configuration project",
				new IField<?>[] {
						new SectionField("Project", new IField<?>[] {
								createProjectNameField(),
								createAutosarReleaseField() }),
						createPlatformField(),
						createECUExtractField() });

		addPage(customPage);
	}

	@Override
	public boolean performFinish() {
		// Values are stored before the job is scheduled, so they persist even if the job later
		// fails.
		getDialogSettings().put(LAST_AUTOSAR_RELEASE_FIELD_VALUE,
				autosarReleaseField.getValue());
		getDialogSettings().put(LAST_ECUEXTRACT_FIELD_VALUE,
				ecuExtractField.getValue());
		getDialogSettings().put(LAST_PLATFORM_FIELD_VALUE,
				platformField.getValue());
		// Failures inside doWork are logged and turned into an error status for this job; the
		// wizard has already returned true, so it closes whatever the outcome.
		Job job = new WorkspaceJob("Creating ECU configuration") {
			@Override
			public IStatus runInWorkspace(IProgressMonitor monitor) {
				IStatus result = Status.OK_STATUS;
				try {
					// doWork wraps this monitor in a SubMonitor and spreads its own 100 ticks over
					// refresh and the three import steps.
					monitor.beginTask("", 4);
					doWork(monitor);
				} catch (CoreException e) {
					PlatformLogUtil.logAsError(Activator.getPlugin(), e);
					result = StatusUtil.createErrorStatus(Activator.getPlugin(), e);
				} finally {
					if (monitor != null) {
						monitor.done();
					}
				}
				return result;
			}
		};
		// Using the workspace root as the scheduling rule keeps other workspace-modifying jobs out
		// while the projects are created.
		job.setRule(ResourcesPlugin.getWorkspace().getRoot());
		// The progress dialog appears once the job runs, after the 500 ms scheduling delay below.
		Activator.getPlugin().getWorkbench().getProgressService().showInDialog(null, job);
		job.schedule(500);
		return true;
	}

	private void setLastAutosarReleaseFieldValue() {
		String lastValue = getDialogSettings().get(
				LAST_AUTOSAR_RELEASE_FIELD_VALUE);
		if (lastValue != null) {
			last_autosarReleaseFieldValue = lastValue;
		} else {
			// With no saved value, the release defaults to the workspace's AUTOSAR release name.
			last_autosarReleaseFieldValue = AutosarPreferenceUtil
					.getWorkspaceAutosarRelease().getName();
		}
	}

	/**
	 * Returns the names of all registered AUTOSAR release descriptors in registry order, or an
	 * empty list when none are registered, which leaves the choice field with no items.
	 */
	private List<String> getSupportedReleases() {
		List<AutosarReleaseDescriptor> descriptors = MetaModelDescriptorRegistry.INSTANCE
				.getDescriptors(AutosarReleaseDescriptor.INSTANCE);
		if (!descriptors.isEmpty()) {
			List<String> items = new ArrayList<String>(descriptors.size());
			for (AutosarReleaseDescriptor descriptor : descriptors) {
				items.add(descriptor.getName());
			}
			return items;
		}
		return Collections.emptyList();
	}

	protected IField createProjectNameField() {
		// Built once; later calls return the same field. The validator shows validateProjectName's
		// message, and a null message means valid.
		if (projectNameField == null) {
			projectNameField = new TextField("ECU Configuration Name");
			projectNameField
					.setValidator(new ValueValidator<String>() {
						@Override
						public boolean isValid(String value) {
							String ok = validateProjectName(value);
							setMessage(ok);
							return ok == null;
						}
					});
		}
		return projectNameField;
	}

	/**
	 * Checks in order: null or empty, workspace name rules for projects, then an existing project
	 * of that name; for example "MyEcu" passes only when no project "MyEcu" exists in the
	 * workspace.
	 */
	protected String validateProjectName(String value) {
		if (value != null && !value.equals("")) {
			IStatus nameStatus = ResourcesPlugin.getWorkspace()
					.validateName(value, IResource.PROJECT);
			if (!nameStatus.isOK()) {
				return nameStatus.getMessage();
			}
			IProject project = ResourcesPlugin.getWorkspace().getRoot()
					.getProject(value);
			if (project.exists()) {
				return "Project already exists";
			}
		} else {
			return "Project name must not be empty";
		}
		return null;
	}

	protected String getProjectName() {
		return projectNameField.getValue();
	}

	protected IField createAutosarReleaseField() {
		if (autosarReleaseField == null) {
			autosarReleaseField =
			new ChoiceField<String>("Autosar Release",
					last_autosarReleaseFieldValue, getSupportedReleases());
			// The "Default" action resets the choice to the workspace release and redraws the
			// field.
			autosarReleaseField.addAction(new Action.Stub("Default") {
			@Override
			public void run() {
				autosarReleaseField.setValue(
						AutosarPreferenceUtil.getWorkspaceAutosarRelease().getName());
				autosarReleaseField.refresh(false);
				}
			});
		}
		return autosarReleaseField;
	}

	protected AutosarReleaseDescriptor getAutosarRelease() {
		String value = autosarReleaseField.getValue();
		// A lookup happens only on the first call or after the user picks another release;
		// otherwise the cached descriptor is returned.
		if (releaseDescriptor == null
				|| !releaseDescriptor.getName().equals(value)) {
			releaseDescriptor = (AutosarReleaseDescriptor) MetaModelDescriptorRegistry.INSTANCE
					.getDescriptor(AutosarReleaseDescriptor.INSTANCE, value);
		}
		return releaseDescriptor;
	}

	protected IField createPlatformField() {
		if (platformField == null) {
			platformField = new TextField("Platform folder");
			// Browse fills the field only when the directory dialog is not cancelled.
			platformField.addAction(new Action.Stub("Browse") {
				@Override
				public void run() {
					DirectoryDialog directoryDialog = new DirectoryDialog(
							NewECUConfiguration.this.getShell());
					String dir = directoryDialog.open();
					if (dir != null) {
						platformField.setValue(dir);
						platformField.refresh(false);
					}
				}
			});
			platformField.setValidator(new ValueValidator<String>() {
				@Override
				public boolean isValid(String value) {
					String ok = validatePlatform(value);
					setMessage(ok);
					return ok == null;
				}
			});
			// An absent saved value becomes "" so the field never starts from null.
			String lastPlatformFieldValue = getDialogSettings()
				.get(LAST_PLATFORM_FIELD_VALUE);
			if (lastPlatformFieldValue==null)
				lastPlatformFieldValue ="";
			platformField.setValue(lastPlatformFieldValue);
		}
		return platformField;
	}

	protected String validatePlatform(String value) {
		// Checks in order: non-empty, exists, is a directory, then the first line of
		// 04_TOOLS/autosar.release inside it.
		if (value == null || value.isEmpty()) {
			return "Empty file name";
		}
		File file = new File(value);
		if (!file.exists()) {
			return "File does not exit";
		}
		if (!file.isDirectory()) {
			return "File is not a directory";
		}
		File releaseFile = new File(file, "04_TOOLS/autosar.release");
		try {
			BufferedReader rd = new BufferedReader(new FileReader(releaseFile));
			String line = rd.readLine();
			rd.close();
			// An empty release file (no first line) is accepted. Otherwise the trimmed line must
			// match the selected release name with "3.x" replaced by "3.1", ignoring case; for
			// example a release named "R3.x" matches the line " r3.1 ".
			if (line == null
					|| (getAutosarRelease().getName().replace("3.x", "3.1")
							.equalsIgnoreCase(line.trim()))) {
				return null;
			} else {
				return "Invalid Autosar release";
			}
		} catch (IOException ex) {
			return "Directory is not a platform";
		}
	}

	protected IPath getPlatformPath()
	{
		// Used by importECUExtract and importPlatform, which take the path's last segment as a
		// project or folder name.
		return platformField.getValue() == null ? null : Path.fromOSString(platformField.getValue());
	}

	protected IField createECUExtractField() {
		if (ecuExtractField == null) {
			ecuExtractField = new TextField("ECU Extract");
			ecuExtractField.addAction(new Action.Stub("Browse") {
				@Override
				public void run() {
					// Browse fills the field only when the file dialog is not cancelled.
					FileDialog dialog = new FileDialog(NewECUConfiguration.this.getShell());
					String file = dialog.open();
					if (file != null) {
						ecuExtractField.setValue(file);
						ecuExtractField.refresh(false);
					}
				}
			});
			ecuExtractField.setValidator(new ValueValidator<String>() {
				@Override
				public boolean isValid(String value) {
					String ok = validateECUExtract(value);
					setMessage(ok);
					return ok == null;
				}
			});
			String lastEcuExtractFieldValue = getDialogSettings()
					.get(LAST_ECUEXTRACT_FIELD_VALUE);
			if (lastEcuExtractFieldValue==null)
				lastEcuExtractFieldValue ="";
			ecuExtractField.setValue(lastEcuExtractFieldValue);
		}
		return ecuExtractField;
	}

	protected IPath getECUExtractPath()
	{
		String s = ecuExtractField.getValue();
		// An empty field means no extract: importECUExtract then links nothing and createECUconf
		// gets a null file, so no System is searched.
		return (s==null || s.isEmpty()) ? null : Path.fromOSString(s);
	}

	protected String validateECUExtract(String value) {
		// The extract is optional, so an empty value is valid; otherwise the file must exist and
		// be an AUTOSAR file of the release currently chosen.
		if (value == null || value.length() == 0) {
			return null;
		}
		File file = new File(value);
		if (!file.exists()) {
			return "File does not exit";
		}

		String ok = validateAutosar(value,  autosarReleaseField.getValue());
		if (ok != null) {
			return ok;
		}
		return null;
	}

	protected void importECUExtract(IProgressMonitor monitor) throws CoreException {
		SubMonitor importingProgress = SubMonitor.convert(monitor, 100);
		IPath platformPath = getPlatformPath();
		// The platform project is looked up by the platform folder's last segment, not created; it
		// only becomes a dependency of the new project.
		String platformName = platformPath.lastSegment();
		IProject platform = ResourcesPlugin.getWorkspace().getRoot().getProject(platformName);

		String projectName = getProjectName();
		importingProgress.subTask("creating "+projectName+" project...");
		// Uses 50 of 100 ticks; a project that already exists is reused and only opened.
		IProject ecuExtractPrj = createAutosarProject(projectName, importingProgress.newChild(50));
		ProjectManager.instance.addDepedencyTo(ecuExtractPrj, platform);
		IPath extractPath = getECUExtractPath();
		// The extract is linked into the project root under its own file name unless a file of
		// that name already exists there.
		IFile ecuExtractFile = (extractPath == null ? null : ecuExtractPrj.getFile(extractPath.lastSegment()));
		if (ecuExtractFile!=null && !ecuExtractFile.exists())
			ecuExtractFile.createLink(extractPath, 0, importingProgress.newChild(30));
		// Picks the first free model file name: MyEcu.xml, then MyEcu2.xml, MyEcu3.xml; with
		// MyEcu.xml and MyEcu2.xml present the loop ends at MyEcu3.xml.
		IFile file = ecuExtractPrj.getFile(projectName+".xml");
		int cpt =2;
		while (file.exists()) {
			file = ecuExtractPrj.getFile(projectName+cpt+".xml");
			cpt++;
		}
		importingProgress.subTask("Creating ECU configuration in "+file.getName());
		// The project name is used both as the ARPackage name and as the EcuConfiguration short
		// name.
		EObject ecuConf = createECUconf(file, projectName, projectName, ecuExtractFile, importingProgress);
		importingProgress.setWorkRemaining(2);
		// Only schedules a background job, so this method returns before the object is shown.
		showInTree(ecuConf, "com.calveria.ab.gce.project.ui.epc.logical");
		importingProgress.setWorkRemaining(0);
	}

	protected String validateAutosar(final String filename,
			String releaseDescriptorName) {
		// Check if this value has been edited before
		if (filename.equals(getDialogSettings().get(LAST_FILE_NAME))
				&& releaseDescriptorName.equals(getDialogSettings().get(LAST_RELEASE))) {
			return getDialogSettings().get(LAST_AUTOSAR_VALID);
		}
		// On a cache miss, the file is linked into a throwaway project so the descriptor registry
		// can detect its release like any workspace file.
		final AutosarReleaseDescriptor autosarRelease = (AutosarReleaseDescriptor) MetaModelDescriptorRegistry.INSTANCE
				.getDescriptor(AutosarReleaseDescriptor.INSTANCE,
						releaseDescriptorName);
		final IPath path = Path.fromOSString(filename);
		// A one-element array lets the anonymous runnable hand its result out, since captured
		// locals must be final.
		final String result[] = new String[1];
		try {
			// Running inside workspace.run batches the temporary project's creation and deletion
			// into one resource change.
			ResourcesPlugin.getWorkspace().run(new IWorkspaceRunnable() {
				@Override
				public void run(IProgressMonitor monitor) throws CoreException {
					IProject project = null;
					try {
						project = ResourcesPlugin.getWorkspace().getRoot()
								.getProject("isAutosarReleaseCompatible");
						project.create(new NullProgressMonitor());
						project.open(new NullProgressMonitor());
						// Derived and team-private flags keep the temporary project out of builds
						// and team operations while it exists.
						project.setDerived(true);
						project.setTeamPrivateMember(true);
						IFile file = project.getFile(path.lastSegment());
						if (file.exists()) {
							file.delete(true, new NullProgressMonitor());
						}
						file.createLink(path, IResource.NONE,
								new NullProgressMonitor());
						IMetaModelDescriptor fileRelease = MetaModelDescriptorRegistry.INSTANCE
								.getDescriptor(file);
						// A file whose release differs but is still AUTOSAR gets the release
						// message; any other descriptor gets the not-AUTOSAR message.
						if (!autosarRelease.equals(fileRelease)) {
							if (fileRelease instanceof AutosarReleaseDescriptor) {
								result[0] = "Invalid Autosar release";
							} else {
								result[0] = "File is not an Autosar file";
							}
						} else {
							result[0] = null;
						}
					} finally {
						if (project != null) {
							// The temporary project and its link are always removed; failures
							// while deleting are swallowed so they cannot replace the result.
							try {
								project.delete(true, true,
										new NullProgressMonitor());
							} catch (CoreException ex) {
								// Ignore
							}
						}
					}
				}
			}, new NullProgressMonitor());
		} catch (CoreException ex) {
			// Errors are logged and leave result[0] null, which is then cached and returned the
			// same way as a matching file.
			Activator.logAsError(ex);
		}
		// A null result is cached too, so the same pair reports valid again without rechecking.
		getDialogSettings().put(LAST_RELEASE, releaseDescriptorName);
		getDialogSettings().put(LAST_FILE_NAME, filename);
		getDialogSettings().put(LAST_AUTOSAR_VALID, result[0]);
		return result[0];
	}

	protected void doWork(IProgressMonitor monitor) throws CoreException {
		// Ticks are 10 for refreshing the whole workspace, then 30 each for the three imports.
		// Order matters: importPlatform and importCCG look up the project that importECUExtract
		// creates.
		SubMonitor progress = SubMonitor.convert(monitor, 100);
		ResourcesPlugin.getWorkspace().getRoot().refreshLocal(IResource.DEPTH_INFINITE, progress.newChild(10));
		monitor.subTask("Creating ECU Extract project");
		importECUExtract(progress.newChild(30));
		monitor.subTask("Importing platform");
		importPlatform(progress.newChild(30));
		monitor.subTask("Setting up configuration generator project");
		importCCG(progress.newChild(30));
		monitor.subTask(null);
	}

	protected void forceCommonNavigatorFilters(IProgressMonitor monitor) {
		monitor.subTask("Setting up Filters");
	}

	protected IProject createAutosarProject(String name, IProgressMonitor monitor)
			throws CoreException {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(name);

		// Only a newly created project gets the AUTOSAR nature and the chosen release; an existing
		// project keeps its settings and is just opened if closed.
		if (!project.exists()) {
			project.create(monitor);
			project.open(monitor);
			AutosarNature.addAutosarNature(project, monitor);

			AutosarPreferenceUtil.setAutosarRelease(project,
					getAutosarRelease());
		}
		if (!project.isOpen()) {
			project.open(monitor);
		}

		return project;
	}

	protected void importPlatform(IProgressMonitor monitor) throws CoreException {
		// Links the platform folder into the new project under its last segment, for example
		// "Plat" for a platform at C:\p\Plat. An existing folder pointing elsewhere is relinked
		// with REPLACE; one already at that location is left alone.
		SubMonitor importingPlatformProgress = SubMonitor.convert(monitor, 100);
		IPath platformPath = getPlatformPath();
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(getProjectName());
		IFolder dir = project.getFolder(platformPath.lastSegment());
		if (!dir.exists())
			dir.createLink(platformPath, 0, importingPlatformProgress);
		else if (!dir.getLocation().equals(platformPath))
			dir.createLink(platformPath, IResource.REPLACE, importingPlatformProgress);
	}

	protected void importCCG(IProgressMonitor monitor) throws CoreException {
		// The project held in platform is the one named after the ECU configuration. Its companion
		// "<name>_ccg" is set up only when it does not exist yet: it is created and opened, a src
		// folder is made, templates are copied, and it is registered as the CCG with a dependency
		// on that project. An existing one is only opened if closed.
		SubMonitor settingUpProgress = SubMonitor.convert(monitor, 100);
		String ecuConfName = getProjectName();
		IProject platform = ResourcesPlugin.getWorkspace().getRoot().getProject(ecuConfName);
		IProject ccg = platform.getWorkspace().getRoot().getProject(ecuConfName+"_ccg");
		if (!ccg.exists()) {
			settingUpProgress.subTask("Creating "+ecuConfName+"_ccg project...");
			ccg.create(settingUpProgress.newChild(20));
			settingUpProgress.subTask("Opening "+ecuConfName+"_ccg project...");
			ccg.open(settingUpProgress.newChild(20));
			IFolder src = ccg.getFolder("src");
			if (!src.exists()) {
				src.create(true, true, settingUpProgress.newChild(20));
			}
			settingUpProgress.subTask("Copying templates...");
			copyTemplates(platform, src, settingUpProgress.newChild(20));
			ProjectManager.instance.setCCG(ccg);
			ProjectManager.instance.addDepedencyTo(ccg, platform);
		}
		// Reserves the last 20 ticks for opening, whether or not the creation branch consumed its
		// 80.
		settingUpProgress.setWorkRemaining(20);
		if (!ccg.isOpen()) {
			settingUpProgress.subTask("Opening "+ecuConfName+"_ccg project...");
			ccg.open(settingUpProgress.newChild(20));
		}
		settingUpProgress.setWorkRemaining(0);
	}

	protected void copyTemplates(IContainer src, IFolder dst, IProgressMonitor monitor) throws CoreException
	{
		// Walks the whole tree, including linked folders such as the platform link, and copies
		// every .mt file flat into dst. A name already present in dst is skipped, so among
		// same-named templates the first one reached wins.
		for (IResource resource : src.members()) {
			if (resource instanceof IContainer)
				copyTemplates((IContainer)resource, dst, monitor);
			else if (resource.getName().endsWith(".mt")) {
				IFile file = dst.getFile(resource.getName());
				if (!file.exists()) {
					resource.copy(file.getFullPath(), true, monitor);
					Template t = new Template(file);
					// Each newly copied template has its content updated when Template reports
					// that it needs it.
					if (t.needsContentUpdating())
						t.updateContent();
				}
			}
		}
	}

	protected void showInTree(final EObject ecuConf, final String viewId) {
		// Runs as a low-priority (DECORATE) job that first waits for model and resource loading
		// jobs to finish, so the object can be found in the view. Wait errors are logged and
		// display proceeds anyway.
		Job job = new Job("Display ECU "+eGet(ecuConf, "shortName")+" in tree") {
			@Override
			protected IStatus run(IProgressMonitor monitor) {
				try {
					IJobManager jobManager = getJobManager();
					jobManager.join(IExtendedPlatformConstants.FAMILY_MODEL_LOADING, monitor);
					jobManager.join(IExtendedPlatformConstants.FAMILY_RESOURCE_LOADING, monitor);
				} catch (Exception e) {
					Activator.logAsError(e);
				}

				// Called from the job thread, where getCurrent normally returns null, so the
				// default display is used for syncExec.
				Display dpy = Display.getCurrent();
				if (dpy == null) {
					dpy = Display.getDefault();
				}
				
				dpy.syncExec(new Runnable() {
					@Override
					public void run() {
						BusyIndicator.showWhile(null, new Runnable() {
							@Override
							public void run() {
								ExtendedPlatformUI.showObjectsInView(
										Collections.singleton(ecuConf),
										viewId);
							}
						});
					}
				});

				return Status.OK_STATUS;
			}
		};
		job.setPriority(Job.DECORATE);
		job.schedule();
	}

	/**
	 * Create an EPC conf as an ECU configuration and represents it by an
	 * {@link EObject}. The {@link EObject} has a 'shortName' feature and,
	 * when a System is found in the ECU extract, an 'ecuExtract' feature.
	 * 
	 * @param confFile
	 *            resource file for the new EPC config
	 * @param packageName
	 *            name of the ARPackage
	 * @param ecuConfName
	 *            name of the EPC conf
	 * @param ecuExtractFile
	 *            ECU extract file searched for a System, may be null
	 * @param monitor
	 *            progress monitor
	 * @return the created EcuConfiguration object
	 */
	protected EObject createECUconf(IFile confFile, String packageName, String ecuConfName,
			IFile ecuExtractFile, IProgressMonitor monitor) {
		// The first three steps and the System search use 70 ticks; saving gets what remains.
		SubMonitor progress = SubMonitor.convert(monitor, 100);
		// {EcuConfiguration}:shortname=ecuConfName, uuid=UUID.random()
		progress.subTask("creating EcuConfiguration...");
		EObject ecuConfig = eCreate("EcuConfiguration",
				"shortName", ecuConfName,
				"uuid", UUID.randomUUID().toString());
		progress.worked(10);
		// {ARPackage}:shortname=packageName, uuid=UUID.random(),
		// elements=ecuConfigruation
		progress.subTask("creating ARPackage...");
		EObject arPackage = eCreate("ARPackage",
				"shortName", packageName,
				"uuid", UUID.randomUUID().toString(),
				"elements", ecuConfig);
		progress.worked(10);
		// {AUTOSAR}:topLevelPackages=[arPackage]
		progress.subTask("creating AUTOSAR...");
		// Only the root is saved; it contains the package, which contains the configuration.
		EObject rootObjet = eCreate("AUTOSAR",
				"topLevelPackages", arPackage);
		progress.worked(10);

		// this project and its ecu extract will be accessed/loaded with this
		// editing domain
		IProject project = confFile.getProject();
		// The extract is loaded through this same editing domain, so the ecuExtract reference
		// points into the same resource set as the saved model.
		TransactionalEditingDomain editingDomain = WorkspaceEditingDomainUtil.getEditingDomain(project,
				AutosarPreferenceUtil.getAutosarRelease(project));
		if (ecuExtractFile != null) {
			progress.subTask("Searching for System in "+ecuExtractFile.getName());
		}
		EObject system = findSystem(editingDomain, ecuExtractFile, progress);
		if (system != null) {
			// ecuConfiguration.ecuExtract=root:System[0]
			eAdd(ecuConfig, "ecuExtract", system);
		}
		progress.worked(40);

		// Saves with the first content type id of the selected release.
		String contentTypeId = this.getAutosarRelease()
				.getContentTypeIds().get(0);
		progress.subTask("Saving file "+confFile.getName()+"...");
		EcorePlatformUtil.saveNewModel(editingDomain, confFile.getFullPath(),
				contentTypeId, rootObjet,
				WorkspaceTransactionUtil.getDefaultSaveTransactionOptions(), false, progress);
		progress.setWorkRemaining(0);
		return ecuConfig;
	}

	/**
	 * Returns the first element, in tree order, whose EClass is named "System", or null when the
	 * file is null, cannot be loaded or holds no System.
	 */
	protected EObject findSystem(TransactionalEditingDomain editingDomain, IFile ecuExtractFile, IProgressMonitor monitor) {
		EObject system = null;
		if (ecuExtractFile != null) {
			monitor.subTask("Loading "+ecuExtractFile.getName()+"...");
			EObject ecuExtract = EcorePlatformUtil.loadModelRoot(
					editingDomain,
					ecuExtractFile);
			if (ecuExtract != null) {
				for (Iterator<EObject> iterator = ecuExtract.eAllContents(); iterator
						.hasNext();) {
					EObject element = iterator.next();
					if (element.eClass().getName().equals("System")) {
						system = element;
						break;
					}
				}
			}
		}
		return system;
	}

	/**
	 * @param autosarType type to create
	 * @param featureValueCouples 2*n elements alternating feature name and value (may use Collection type for feature that are lists)
	 * @return EObject
	 */
	protected EObject eCreate(String autosarType, Object... featureValueCouples) {
		AutosarReleaseDescriptor release = getAutosarRelease();
		// autosarType must name an EClass in the selected release's EPackage.
		EClass eCls = (EClass)release.getEPackage().getEClassifier(autosarType);
		EObject eObj = release.getEFactory().create(eCls);
		
		return eAdd(eObj, featureValueCouples);
	}
	
	protected Object eGet(EObject o, String feature) {
		if (o != null) {
			// The feature is looked up by name on the object's own EClass; a null object gives
			// null.
			return o.eGet(o.eClass().getEStructuralFeature(feature));
		}
		return null;
	}

	protected EObject eAdd(EObject eObj, Object... featureValueCouples) {
		EClass cls = eObj.eClass();
		// Arguments come in name, value pairs, so their count must be even. For a many-valued
		// feature the value is appended, and a Collection is appended element by element; other
		// features are set, replacing any value. For example eAdd(pkg, "elements", cfg) adds cfg
		// to pkg's elements list.
		for (int i=0; i<featureValueCouples.length; i+=2) {
			String featureName = (String) featureValueCouples[i];
			EStructuralFeature feat = cls
				.getEStructuralFeature(featureName);
			Object value = featureValueCouples[i+1];
			if (feat.isMany()) {
				@SuppressWarnings("unchecked")
				List<Object> list = (List<Object>)eObj.eGet(feat);
				if (value instanceof Collection<?>)
					list.addAll((Collection<? extends Object>) value);
				else
					list.add(value);
			} else
				eObj.eSet(feat, value);
		}
		return eObj;
	}

	protected void showInTree(Collection<EObject> objs) {
	}
	
	protected void showInTrees_(Collection<EObject> objs) {
		// In every window and page, only an active part that is a TreeAwareCommonNavigator gets
		// the objects selected and revealed.
		IWorkbenchWindow[] wwLst = PlatformUI.getWorkbench().getWorkbenchWindows();
		for (IWorkbenchWindow ww : wwLst) {
			IWorkbenchPage[] wpLst = ww.getPages();
			for (IWorkbenchPage wp : wpLst) {
				IWorkbenchPart part = wp.getActivePart();
				if (part instanceof TreeAwareCommonNavigator) {
					((TreeAwareCommonNavigator)part).selectReveal(new StructuredSelection(objs.toArray()));
				}
			}
		}
	}
}
