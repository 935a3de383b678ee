/*
 * Asks the user for a report directory, a file-name pattern, a CSV template and display options,
 * and runs the inherited validation only when that dialog is confirmed. After validation finishes,
 * a background job writes one report for each diagnostic root whose target is a non-project
 * workspace resource, plus one combined report, named after the selected project, for all other
 * roots. Dialog values are stored as persistent properties on the workspace root and reloaded
 * before each dialog. Finished reports can be opened in editors on the UI thread, and the
 * validation folder of each affected project is refreshed.
 */
package com.calveria.ab.common.ui.actions;

import com.calveria.ab.common.PlatformLogUtil;
import com.calveria.ab.common.ui.dialogs.ValidatingDialog;
import com.calveria.ab.common.ui.internal.Activator;
import com.calveria.ab.common.validation.ABDiagnosticRoot;
import com.calveria.ab.common.validation.io.ABDiagnosticRootTemplatePrinter;
import com.calveria.eclipse.dialogs.CheckBoxField;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.ValueValidator;
import com.calveria.swt.actions.Action;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.artop.ecl.emf.validation.ui.util.Messages;
import org.eclipse.core.filesystem.EFS;
import org.eclipse.core.filesystem.IFileStore;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.QualifiedName;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.workspace.util.WorkspaceSynchronizer;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;

/**
 * Runs an EMF Validation and generates its CSV report.
 */
@SuppressWarnings("restriction")
public class ValidateAndGenerateReportAction
		extends BasicValidateAction
{
	public ValidateAndGenerateReportAction()
	{
		setText(Messages._UI_ValidationReport_menu_item);
		setDescription(Messages._UI_ValidationReport_simple_description);
	}

	@Override
	public ImageDescriptor getImageDescriptor()
	{
		return getStaticImageDescriptor();
	}

	/**
	 * @return The image given for this action
	 */
	public static ImageDescriptor getStaticImageDescriptor()
	{
		return Activator.getImageDescriptor("/icons/generate_report.gif");
	}

	/**
	 * Assigned just before the dialog opens so the Browse action can parent its directory chooser
	 * on the dialog's shell.
	 */
	protected ValidatingDialog dialog;

	@Override
	public void run()
	{
		// Validation is skipped entirely when no project can be resolved, the documents folder
		// cannot be created, or the dialog is cancelled.
		if (askReportFile())
			super.run();
	}

	@Override
	protected List<Object> getSelectedObjects()
	{
		// The linked set collapses several selected objects from the same file into one entry and
		// keeps the selection order.
		Set<IResource> files = new LinkedHashSet<>();
		for (Object o : super.getSelectedObjects())
		{
			// Walks EObject to Resource to workspace file; anything that resolves to no workspace
			// file ends up failing the IResource test and is dropped.
			if (o instanceof EObject)
				o = ((EObject) o).eResource();
			if (o instanceof Resource)
				o = WorkspaceSynchronizer.getFile((Resource) o);
			if (o instanceof IResource)
				files.add((IResource) o);
		}
		return new ArrayList<>(files);
	}

	/** The selected project */
	protected IProject getSelectedProject()
	{
		// The project of the first selected resource decides; null when the selection holds no
		// resource.
		for (Object o : getSelectedObjects())
		{
			if (o instanceof IResource)
			{
				return ((IResource) o).getProject();
			}
		}
		return null;
	}

	/**
	 * Year-to-minute stamp used for %d, so two reports for the same resource within one minute get
	 * the same name.
	 */
	protected DateFormat df = new SimpleDateFormat("yyyyMMddHHmm");

	/**
	 * Dialog values kept between runs; loadPrefs overwrites them before every dialog, with null
	 * meaning never saved.
	 */
	protected String directory, reportName;
	protected int maxEditors = 3;
	protected boolean showResult = false;

	private static class ReportType
	{
		public String label, extension, path;

		public ReportType(String label, String extension, String path)
		{
			this.label = label;
			this.extension = extension;
			this.path = path;
		}

		/**
		 * Case-insensitive suffix check, so "Report.CSV" passes for ".csv"; returns null when the
		 * name is acceptable.
		 */
		public String validate(String name)
		{
			if (extension != null && !name.toLowerCase().endsWith(extension))
				return "Name must end with \"" + extension + '"';
			return null;
		}
		
		public String toString()
		{
			return label;
		}
	}

	/**
	 * All three types share the ".csv" extension and differ only in the template resource handed
	 * to the printer.
	 */
	static List<ReportType> types = Arrays.asList(
			new ReportType("CSV (semi-colon separated)", ".csv", "ABDiagnosticRootTemplate_semicolon.csv"),
			new ReportType("CSV (colon separated)", ".csv", "ABDiagnosticRootTemplate_colon.csv"),
			new ReportType("CSV (tab separated)", ".csv", "ABDiagnosticRootTemplate_tab.csv")
	);
	/**
	 * Static, so the last chosen type is shared by all instances; it is not written by savePrefs.
	 */
	static ReportType reportType;
	
	/**
	 * Asks the user for the report location and options.
	 * 
	 * @return true if the dialog was confirmed.
	 */
	protected boolean askReportFile()
	{
		IProject prj = getSelectedProject();
		if (prj == null)
			return false;

		IFolder doc = getDocumentsFolder(prj);
		if (doc == null)
			return false;

		loadPrefs();
		if (reportType == null)
			reportType = types.get(0);
		final ChoiceField<ReportType> type = new ChoiceField<>("Report Type", reportType, types);
		if (directory == null)
			directory = doc.getLocation().toOSString();
		String workspace = ResourcesPlugin.getWorkspace().getRoot().getLocation().toOSString();
		// Re-targets a saved directory inside the workspace at the currently selected project by
		// replacing the first path segment after the workspace root. Example: workspace "/ws",
		// saved "/ws/projA/Documents/Validation", selected projB; the next '/' after index 4 is at
		// 9, giving "/ws/projB/Documents/Validation".
		if (directory.toLowerCase().startsWith(workspace.toLowerCase()))
		{
			char sep = '/';
			int index = directory.indexOf(sep, workspace.length() + 1);
			// Falls back to backslash for Windows-style paths; when neither separator follows the
			// project segment, the directory is kept as is.
			if (index < 0)
			{
				sep = '\\';
				index = directory.indexOf(sep, workspace.length() + 1);
			}
			if (index >= 0)
				directory = workspace + sep + getSelectedProject().getName() + directory.substring(index);
		}
		final TextField dir = new TextField("Directory", directory);
		dir.setValidator(new ValueValidator<String>()
		{
			@Override
			public boolean isValid(String value)
			{
				final File f = new File(value);
				if (!f.exists())
				{
					setMessage("Folder does not exist");
					return false;
				}
				else if (!f.isDirectory())
				{
					setMessage("Folder is not a directory");
					return false;
				}
				return true;
			}
		});
		dir.addAction(new Action.Stub("Browse")
		{
			@Override
			public void run()
			{
				DirectoryDialog dlg = new DirectoryDialog(dialog.getShell());
				dlg.setFilterPath(directory);
				String res = dlg.open();
				if (res != null)
					dir.setValue(res);
			}
		});
		if (reportName == null)
			reportName = "validation_report_%r_%d.csv";
		final TextField filename = new TextField("Report Name", reportName);
		filename.setValidator(new ValueValidator<String>()
		{
			@Override
			public boolean isValid(String value)
			{
				if (value == null || value.trim().isEmpty())
				{
					setMessage("Missing value");
					return false;
				}
				// Reads the type at validation time, so the name is checked against whichever
				// report type is currently chosen.
				String m = type.getValue().validate(value);
				if (m != null)
				{
					setMessage(m);
					return false;
				}
				// Rejects any percent sign followed by a character other than r or d, such as
				// "%x".
				if (value.matches(".*%[^rd].*"))
				{
					setMessage("Report name only accepts %r and %d");
					return false;
				}
				return true;
			}
		});
		filename.setTooltip("Tip: %r stands for resource name, %d stands for date");
		final CheckBoxField show = new CheckBoxField("Show result", showResult);
		final TextField editors = new TextField("Max Editors", Integer.toString(maxEditors));
		editors.setTooltip("This value (possibly empty) limits the number of editor to open");
		editors.setValidator(new ValueValidator<String>()
		{
			@Override
			public boolean isValid(String value)
			{
				// Accepts only values above zero after trimming; an empty string fails as an
				// invalid integer.
				final String trimed = value.trim();
				try
				{
					if (Integer.valueOf(trimed) > 0)
						return true;
					setMessage("A strictly positive integer is expected");
					return false;
				}
				catch (NumberFormatException e)
				{
					setMessage("Invalid integer");
					return false;
				}
			}
		});
		// The editor limit is editable only while "Show result" is checked, and the listener keeps
		// that in step when the box toggles.
		editors.setEnabled(show.getValue());
		show.addPropertyChangeListener(new PropertyChangeListener()
		{
			@Override
			public void propertyChange(PropertyChangeEvent evt)
			{
				editors.setEnabled(show.getValue());
				editors.refresh(true);
			}
		});
		dialog = new ValidatingDialog(null, "Validate and Generate Report", "Enter report location", "TIP: %r stands for resource name, %d stands for date.", dir, filename, type, show, editors);
		if (dialog.open() == Window.OK)
		{
			directory = dir.getValue();
			reportName = filename.getValue();
			reportType = type.getValue();
			showResult = show.getValue();
			// The limit is parsed only when results are shown; otherwise the previous maxEditors
			// stays and is saved again.
			if (showResult)
				maxEditors = Integer.valueOf(editors.getValue().trim());
			savePrefs();
			return true;
		}
		return false;
	}

	/**
	 * Returns the "Validation" folder under "Documents", creating "Documents" if needed. An
	 * existing lower-case "validation" folder is reused, otherwise "Validation" is created; on a
	 * creation failure the error is logged and null is returned.
	 */
	protected IFolder getDocumentsFolder(IProject prj)
	{
		IFolder doc = prj.getFolder("Documents");
		if (!doc.exists())
		{
			try
			{
				doc.create(true, true, new NullProgressMonitor());
			}
			catch (CoreException ex)
			{
				PlatformLogUtil.logAsError(Activator.getDefault(), ex);
				return null;
			}
		}
		doc = doc.getFolder("Validation");
		if (!doc.exists())
		{
			IFolder folder = ((IFolder) doc.getParent()).getFolder("validation");
			if (!folder.exists())
			{
				try
				{
					doc.create(true, true, new NullProgressMonitor());
				}
				catch (CoreException ex)
				{
					PlatformLogUtil.logAsError(Activator.getDefault(), ex);
					return null;
				}
			}
			else
				doc = folder;
		}
		return doc;
	}

	@Override
	protected void finishedRun()
	{
		super.finishedRun();

		// Report writing runs in a job after validation; a null diagnostics list cancels it
		// without writing anything.
		new Job("Generating report")
		{
			@Override
			public IStatus run(IProgressMonitor monitor)
			{
				List<ABDiagnosticRoot> diags = getDiagnostics();
				if (diags == null)
					return Status.CANCEL_STATUS;
				// Five work units per diagnostic root plus one for the closing step.
				monitor.beginTask("", diags.size() * 5 + 1);
				try
				{
					Set<IProject> projects = new HashSet<>();
					List<ABDiagnosticRoot> remaining = new ArrayList<>();
					List<File> reports = new ArrayList<>();
					for (ABDiagnosticRoot root : diags)
					{
						monitor.worked(5);
						Object tgt = root.getTarget();
						// Roots on projects or on non-resource targets are collected in remaining
						// instead of getting a report of their own.
						if (tgt instanceof IResource && !(tgt instanceof IProject))
						{
							projects.add(((IResource) tgt).getProject());
							File r = createReport((IResource) tgt, Collections.singleton(root), monitor);
							if (r != null)
								reports.add(r);
						}
						else
							remaining.add(root);
					}
					{
						// The remaining roots share one report named after the selected project;
						// when no project is selected they produce no report.
						IProject prj = getSelectedProject();
						if (remaining.size() > 0 && prj != null)
						{
							projects.add(prj);
							File r = createReport(prj, remaining, monitor);
							if (r != null)
								reports.add(r);
						}
					}
					monitor.worked(1);
	
					openEditors(reports, monitor);
	
					refresh(projects);
				}
				finally
				{
					monitor.done();
				}
				return Status.OK_STATUS;
			}
		}.schedule();
	}

	/**
	 * Opens at most maxEditors reports on the UI thread, trying the system in-place editor first
	 * and falling back to the default editor for the local file store; failures of the fallback
	 * are logged.
	 */
	protected void openEditors(List<File> reports, final IProgressMonitor monitor)
	{
		if (showResult)
		{
			Display.getDefault().asyncExec(new Runnable()
			{
				@Override
				public void run()
				{
					IEditorPart editor;
					monitor.setTaskName("Displaying result log");
					int i = 0;
					for (File f : reports)
					{
						// With maxEditors 3, the loop stops at the fourth file.
						if (++i > maxEditors)
							break;
						URI uri = f.toURI();
						IFileStore fileStore = EFS.getLocalFileSystem().getStore(uri);
						IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
						try
						{
							editor = IDE.openEditor(page, uri, "org.eclipse.ui.systemInPlaceEditor", true);
						}
						catch (PartInitException e)
						{
							editor = null;
						}
						if (editor == null)
						{
							try
							{
								IDE.openEditorOnFileStore(page, fileStore);
							}
							catch (PartInitException ex)
							{
								PlatformLogUtil.logAsError(Activator.getDefault(), ex);
							}
						}
					}
				}
			});
		}
	}

	protected void refresh(Collection<IProject> projects)
	{
		final Collection<IProject> fprojects = projects;
		// Job name becomes plural when more than one project is refreshed.
		Job job = new Job("Refreshing folder" + (projects.size() > 1 ? "s" : ""))
		{
			@Override
			protected IStatus run(IProgressMonitor monitor)
			{
				monitor.beginTask("", fprojects.size());
				try
				{
					for (IProject p : fprojects)
					{
						monitor.worked(1);
						// Calls the same lookup as the dialog, so it may also create the folders
						// for each project.
						IFolder documentsFolder = getDocumentsFolder(p);
						if (documentsFolder != null)
						{
							try
							{
								// Depth one is enough to pick up report files written directly
								// into the validation folder.
								documentsFolder.refreshLocal(IFolder.DEPTH_ONE, monitor);
							}
							catch (CoreException ex)
							{
								PlatformLogUtil.logAsError(Activator.getDefault(), ex);
							}
						}
					}
				}
				finally
				{
					monitor.done();
				}
				return Status.OK_STATUS;
			}
		};
		// Marked as a system job, so it is hidden from the usual progress display.
		job.setSystem(true);
		job.schedule();
	}
	
	/**
	 * Generates a report file into the chosen report directory
	 * 
	 * @param res The resource the report file is named after
	 * @param roots The diagnostics to write into the report
	 * @return the generated file, or null if it could not be written
	 */
	protected File createReport(IResource res, Collection<ABDiagnosticRoot> roots, IProgressMonitor monitor)
	{
	    try
	    {
	    	File reportFile = getReportFile(res);
			monitor.subTask("Generating " + reportFile.getName());
			ABDiagnosticRootTemplatePrinter pr = new ABDiagnosticRootTemplatePrinter(reportFile);
			pr.getDiagnosticRoots().addAll(roots);
			// Loads the template as a resource next to the printer class, using the first report
			// type when none has been chosen.
			pr.readTemplate(ABDiagnosticRootTemplatePrinter.class, reportType == null ? types.get(0).path : reportType.path);
			pr.printTemplate();
			pr.close();
			return reportFile;
	    }
	    catch (IOException ex)
	    {
	    	PlatformLogUtil.logAsError(Activator.getDefault(), ex);
	    }
	    return null;
	}
	
	/**
	 * Returns the file to use as target for the report
	 */
	protected File getReportFile(IResource res)
	{
		// Example: "validation_report_%r_%d.csv" for "model.arxml" gives
		// "validation_report_model.arxml_" plus twelve stamp digits and ".csv". %d is replaced
		// first, so a "%d" inside a resource name stays literal.
		String name = reportName.replace("%d", df.format(new Date()))
								.replace("%r", res == null ? "UNKNOWN" : res.getName());
		return new File(directory, name);
	}

	protected QualifiedName getElementKey(String element)
	{
		// Keys are qualified by the runtime class name, so subclasses keep separate preferences.
		return new QualifiedName(getClass().getName(), element);
	}

	protected String getPref(String element)
	{
		try
		{
			return ResourcesPlugin.getWorkspace().getRoot().getPersistentProperty(getElementKey(element));
		}
		catch (CoreException ex)
		{
			PlatformLogUtil.logAsError(Activator.getDefault(), ex);
			return null;
		}
	}

	protected void setPref(String element, String value)
	{
		try
		{
			ResourcesPlugin.getWorkspace().getRoot().setPersistentProperty(getElementKey(element), value);
		}
		catch (CoreException ex)
		{
			PlatformLogUtil.logAsError(Activator.getDefault(), ex);
		}
	}

	protected void loadPrefs()
	{
		directory = getPref("directory");
		reportName = getPref("reportName");
		// A missing value yields false.
		showResult = Boolean.valueOf(getPref("showResult"));
		try
		{
			// A missing or non-numeric value throws and leaves the current maxEditors unchanged.
			maxEditors = Integer.valueOf(getPref("maxEditors"));
		}
		catch (Exception e)
		{
		}
	}

	protected void savePrefs()
	{
		setPref("directory", directory);
		setPref("reportName", reportName);
		setPref("showResult", String.valueOf(showResult));
		setPref("maxEditors", String.valueOf(maxEditors));
	}
}
