/*
 * Menu action that opens an existing template for editing against one module definition. The
 * constructor stores the template, project, definition and accessor. initialize sets the label and
 * an optional keyboard accelerator. doRun binds the accessor and definition to the template right
 * before asking it to edit.
 */
package com.calveria.ab.ccg.script.edit;

import com.calveria.ab.ccg.accessor.GCEAccessor;
import com.calveria.ab.ccg.script.Script;
import com.calveria.ab.ccg.template.Template;
import com.calveria.ecl.pluglet.scripting.context.ActionScriptContext;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EObject;

//-------------------------------------------------------------------------------------------------------------------
//- EditTemplate
//-------------------------------------------------------------------------------------------------------------------
/**
 * Contextual menu which allows to edit a template
 */
public abstract class EditTemplate extends Script
{
	protected IProject prj;
	protected EObject moduleDef;
	protected GCEAccessor accessor;
	protected Template tpl;
	
	public EditTemplate(final Template tpl, final IProject prj, final EObject moduleDef, final GCEAccessor accessor) 
	{ 
		this.tpl = tpl; this.prj = prj; this.moduleDef = moduleDef; this.accessor = accessor; 
	}

	@Override
	public void initialize(final ActionScriptContext sc) 
	{
		super.initialize(sc);
		// Uses the same "Edit/<project>" prefix as the separator added in Edit, followed by the
		// template label.
		sc.setLabel("Edit/"+prj.getName()+"/"+tpl.getLabel());
		final String shortCut = tpl.getProperty("edit.accelerator");
		if (shortCut != null)
		{
			final int accel = convertAccelerator(shortCut); 
			// The accelerator comes from the template's "edit.accelerator" property; a converted
			// value of 0 is not applied.
			if (accel != 0) sc.setAccelerator(accel);
		}
	}

	@Override
	protected boolean doRun(final ActionScriptContext sc) throws Exception 
	{
		// The Template object comes from TemplateManager and is also used by run actions, so both
		// bindings are set on every run, just before edit.
		tpl.setAccessor(accessor);
		tpl.setModuleDef(moduleDef);
		tpl.edit();
		return true;
	}

	@Override
	public boolean isActivable(final ActionScriptContext sc) { return true; }
}
