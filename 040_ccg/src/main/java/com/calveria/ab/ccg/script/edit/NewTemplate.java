/*
 * Creates a template for one module definition and opens it for editing. doRun makes sure src
 * exists and asks for a name, defaulting to the definition's short name followed by " generator".
 * It builds a Template on src/<name>.mt with spaces turned into underscores, then sets the label,
 * accessor and definition before calling edit. The shown code writes no file itself before edit.
 */
package com.calveria.ab.ccg.script.edit;

import com.calveria.ab.ccg.accessor.GCEAccessor;
import com.calveria.ab.ccg.script.Script;
import com.calveria.ab.ccg.template.Template;
import com.calveria.ecl.pluglet.scripting.context.ActionScriptContext;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.dialogs.IInputValidator;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.swt.widgets.Shell;

//-------------------------------------------------------------------------------------------------------------------
//- NewTemplate
//-------------------------------------------------------------------------------------------------------------------
/**
 * Contextual menu which allows to create a new template and edit it
 */
public abstract class NewTemplate extends Script
{
	protected IProject prj;
	protected EObject moduleDef;
	protected GCEAccessor accessor;

	public NewTemplate(final IProject prj, final EObject moduleDef, final GCEAccessor accessor) 
	{ 
		this.prj = prj; this.moduleDef = moduleDef; this.accessor = accessor; 
	}

	@Override
	public void initialize(final ActionScriptContext sc) 
	{
		super.initialize(sc);
		sc.setLabel("Edit/"+prj.getName()+"/New Template...");
	}

	@Override
	protected boolean doRun(final ActionScriptContext sc) throws Exception 
	{
		/* Get project 'src' folder */
		final IFolder folder = prj.getFolder("src");
		if (!folder.exists()) folder.create(true, true, new NullProgressMonitor());

		/* Ask for template name */
		String name = enterTemplateName(
			folder, 
			accessor.getShortname(moduleDef)+" generator");
		// A cancelled dialog returns false and nothing is created.
		if (name == null) return false;

		/* Create dummy empty template */
		final Template tpl = new Template(
			folder.getFile(name.replace(' ', '_') + ".mt"));
		// The label keeps the typed spaces while the file name uses underscores, e.g. "Com
		// generator" gives file Com_generator.mt and label "Com generator".
		tpl.setLabel(name);
		tpl.setAccessor(accessor);
		tpl.setModuleDef(moduleDef);
		
		/* Edit template */
		tpl.edit();
		return true;
	}

	@Override
	public boolean isActivable(final ActionScriptContext sc) { return true; }

	private String enterTemplateName(final IFolder dir, final String defaultName)
	{
		// The dialog is parented to a newly created Shell rather than the active window.
		final InputDialog dlg = new InputDialog(
			new Shell(),
			"Enter a template name",
			"New template name:",
			defaultName,
			new IInputValidator()
			{
				@Override
				public String isValid(String newText)
				{
					// For the existence check, the validator appends ".mt" when missing and turns
					// spaces into underscores, then rejects names already present in the folder.
					if (!newText.endsWith(".mt")) newText += ".mt"; 
					newText = newText.replace(' ', '_');
					final IFile file = dir.getFile(newText);
					if (file.exists()) return "Template "+newText+" already exists";
					return null;
				}
			});
		// Returns null on cancel, otherwise the text exactly as typed.
		if (dlg.open() == InputDialog.CANCEL) return null;
		return dlg.getValue();
	}
}
