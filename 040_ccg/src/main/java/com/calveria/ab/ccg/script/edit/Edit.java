/*
 * Builds the context-menu actions for editing templates when the selection is a module definition,
 * or lies inside a module definition or module configuration. It walks up the containment tree to
 * the nearest configuration or definition and swaps a configuration for its definition. Then, for
 * each project returned by ProjectManager.getCCGs for the definition's project, it adds a
 * new-template action and an import action. After those it adds one edit action per template that
 * accepts the definition. Each action is an anonymous subclass carrying the project, definition
 * and accessor into its run.
 */
package com.calveria.ab.ccg.script.edit;

import com.calveria.ab.ccg.Util;
import com.calveria.ab.ccg.accessor.GCEAccessor;
import com.calveria.ab.ccg.accessor.GCEAccessorManager;
import com.calveria.ab.ccg.project.ProjectManager;
import com.calveria.ab.ccg.script.Separator;
import com.calveria.ab.ccg.template.Template;
import com.calveria.ab.ccg.template.TemplateManager;
import com.calveria.ecl.pluglet.scripting.context.ActionScriptContext;
import com.calveria.ecl.pluglet.scripting.iscript.IActionScript;
import com.calveria.ecl.pluglet.scripting.iscript.IActionScriptProvider;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EObject;

//-------------------------------------------------------------------------------------------------------------------
//- Edit
//-------------------------------------------------------------------------------------------------------------------
/**
 * Contextual menu which allows to edit code generators for a selected module definition
 */
public class Edit extends IActionScriptProvider.Abstract
{
	@Override
	public List<IActionScript> getActions(final ActionScriptContext scriptContext)
	{
		List<IActionScript> result = new ArrayList<IActionScript>();
		// Outside the GCE explorer no edit actions are offered and the empty list is returned.
		if (Util.isNotGCEExplorer()) return result;

		Object selection = scriptContext.getSelection();
		if (selection instanceof EObject)
		{
			EObject object = (EObject)selection;
			// The accessor is chosen from the originally selected object and reused for every
			// ancestor visited while climbing.
			final GCEAccessor accessor = GCEAccessorManager.instance.getAccessorFor(object);
			while (object != null && !accessor.isModuleConf(object) && !accessor.isModuleDef(object)) object = object.eContainer(); 
			// After the climb, object is either null or the nearest module configuration or
			// definition; a configuration is replaced by the definition it refers to.
			if (accessor.isModuleConf(object)) object = accessor.getModuleConfDefinition(object);
			// Unresolved proxy definitions get no actions.
			if (accessor.isModuleDef(object) && !object.eIsProxy())
			{
				final EObject moduleDef = object;
				for (final IProject prj : ProjectManager.instance.getCCGs(Util.getFile(object.eResource()).getProject()))
				{
					// The empty braces create anonymous subclasses because NewTemplate,
					// ImportTemplate and EditTemplate are declared abstract.
					result.add(
						new NewTemplate(prj, moduleDef, accessor){});
					result.add(
						new ImportTemplate(prj, accessor){});
					// Ensures at most one "Edit/<project>" separator per project, added only once
					// a template matches, so a project without matching templates gets none.
					boolean separator_done = false;
					for (final Template tpl : TemplateManager.instance.getTemplates(prj))
					{
						if (tpl.acceptsModuleDef(moduleDef))
						{
							if (!separator_done)
							{
								separator_done = true;
								result.add(new Separator("Edit/"+prj.getName()){});
							}
							result.add(
								new EditTemplate(tpl, prj, moduleDef, accessor){});
						}
					}
				}	
			}
		}
		return result;
	}

}
