/*
 * Copies user-chosen .mt files from the file system into the project's src folder, creating the
 * folder first if needed. doRun shows a multi-select file dialog and calls link for each chosen
 * file. A failing file is logged and the remaining files are still processed. link settles name
 * clashes by asking to rename, overwrite or skip, then writes the content read by getContent. It
 * finally builds a Template on the new file, updates its content when the template reports that it
 * is needed, and writes its ecores. The shell field is set in doRun and reused by link's dialogs.
 */
package com.calveria.ab.ccg.script.edit;

import com.calveria.ab.ccg.accessor.GCEAccessor;
import com.calveria.ab.ccg.internal.Activator;
import com.calveria.ab.ccg.script.Script;
import com.calveria.ab.ccg.template.Template;
import com.calveria.ecl.pluglet.scripting.context.ActionScriptContext;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.dialogs.IInputValidator;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Shell;

//-------------------------------------------------------------------------------------------------------------------
//- ImportTemplate
//-------------------------------------------------------------------------------------------------------------------
/**
 * Contextual menu which allows to import a template
 */
public abstract class ImportTemplate extends Script
{
	protected IProject prj;
	protected GCEAccessor accessor;
	protected Shell shell = null;

	public ImportTemplate(final IProject prj, final GCEAccessor accessor) 
	{ 
		this.prj = prj; this.accessor = accessor; }

	@Override
	public void initialize(final ActionScriptContext sc) 
	{
		super.initialize(sc);
		sc.setLabel("Edit/"+prj.getName()+"/Import Template(s)...");
	}

	@Override
	protected boolean doRun(final ActionScriptContext sc) throws Exception 
	{
		/* Get project 'src' folder */
		final IFolder folder = prj.getFolder("src");
		// Creates the folder with force and local flags set.
		if (!folder.exists()) folder.create(true, true, new NullProgressMonitor());

		/* Display file selection dialog */
		this.shell = Display.getCurrent().getActiveShell();
		// Falls back to a fresh Shell when no window is active, so the dialogs always have a
		// parent.
		if (this.shell == null) this.shell = new Shell();
		final FileDialog fileDialog = new FileDialog(this.shell, SWT.OPEN | SWT.MULTI);
		fileDialog.setFilterNames(new String[] { "Template Files (*.mt)" });
		fileDialog.setFilterExtensions(new String[] { "*.mt" });

		if (fileDialog.open() != null)
		{
			// getFileNames returns names relative to the filter path, so each one is resolved
			// against that directory.
			final File dir = new File(fileDialog.getFilterPath());
			for (final String filename : fileDialog.getFileNames())
			{
				// Each file is imported separately so one failure does not stop the rest.
				try { link(new File(dir, filename), folder); }
				catch (final Exception ex) { Activator.logAsError(ex); }
			}
		}
		return true;
	}

	private void link(final File source, final IFolder dst) throws CoreException
	{
		/* Check if the target file already exists */
		IFile file = dst.getFile(source.getName());
		if (file.exists())
		{
			// Offers three buttons whose indices 0, 1 and 2 are matched by the switch below;
			// Rename is the default button.
			final MessageDialog messageDialog = new MessageDialog(
			 this.shell,
			 "Template file already exists",
			 null,
			 "Template file "+source.getName()+" already exists locally.", 
			 MessageDialog.QUESTION,
			 new String[] { "Rename", "Overwrite", "Skip" },
			 0);
			switch (messageDialog.open())
			{
				case 0: // Rename
				{
					String nam = file.getName();
					final String ext = file.getFileExtension();
					// Strips the extension and its dot, e.g. "gen.mt" with ext "mt" keeps 6-1-2 =
					// 3 characters, giving "gen".
					if (ext != null) nam = nam.substring(0, nam.length()-1-ext.length());
					// cpt is incremented before first use, so candidates start at "gen_2.mt", then
					// "gen_3.mt", until a free name is found.
					int cpt = 1;
					String name;
					do
					{
						cpt++;
						file = dst.getFile(
							(name = nam + "_" + cpt + (ext != null ? ("." + ext) : "")));
					}
					while (file.exists());
					// Pre-fills the first free name; the user may still change it.
					final InputDialog dlg = new InputDialog(
						this.shell,
						"Rename template file",
						"New template name:",
						name,
						new IInputValidator()
						{
							@Override
							public String isValid(String newText)
							{
								// Requires the .mt suffix and rejects a name whose
								// space-to-underscore form already exists in the folder.
								if (!newText.endsWith(".mt")) { return "Templates must end with \".mt\""; }
								newText = newText.replace(' ', '_');
								final IFile file = dst.getFile(newText);
								if (file.exists()) return "Template "+newText+" already exists";
								return null;
							}
						});
					if (dlg.open() == InputDialog.CANCEL) return;
					// Applies the same space replacement as the validator, so the file created is
					// the one that was checked.
					file = dst.getFile(dlg.getValue().replace(' ', '_'));
					break;
				}
				case 1: // Overwrite
					// Deletes the existing file so the create call below does not meet an existing
					// resource.
					file.delete(true, new NullProgressMonitor());
					break;
				case 2: // Skip
					return;
				default:
					break;
			}
		}

		/* Import file */
		file.create(
			new ByteArrayInputStream(getContent(source).getBytes()), 
			true, 
			new NullProgressMonitor());
		// The accessor is set before needsContentUpdating, updateContent and writeAllEcores are
		// called.
		final Template tpl = new Template(file);
		tpl.setAccessor(accessor);
		if (tpl.needsContentUpdating()) tpl.updateContent();
		tpl.writeAllEcores();
	}

	protected String getContent(final File f)
	{
		// readLine drops line terminators and each line is re-appended with '\n', so CRLF files
		// are stored with LF and a non-empty result always ends with a newline.
		try (final BufferedReader rd = new BufferedReader(new FileReader(f)))
		{
			final StringBuilder sb = new StringBuilder();
			String line;
			while ((line=rd.readLine()) != null) sb.append(line).append('\n');
			return sb.toString();
		}
		catch (IOException e)
		{
			Activator.logAsError(e);
			// On a read failure the exception text is returned as the content, so the imported
			// file contains that message.
			return e.toString();
		}
	}

	@Override
	public boolean isActivable(final ActionScriptContext sc) { return true; }
}
