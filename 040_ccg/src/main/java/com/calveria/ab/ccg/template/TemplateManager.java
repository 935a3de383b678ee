/*
 * Finds template files with the "mt" extension in CCG projects and picks those that accept a given
 * module definition or module configuration. getTemplates walks each source path of a CCG project
 * through the recursive findTemplate and wraps each matching file in a Template. The two selection
 * methods differ only in which projects they scan: the CCGs that ProjectManager returns for the
 * definition's own project, or every CCG it knows.
 */
package com.calveria.ab.ccg.template;

import com.calveria.ab.ccg.Util;
import com.calveria.ab.ccg.internal.Activator;
import com.calveria.ab.ccg.project.ProjectManager;

import java.util.ArrayList;
import java.util.Collection;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.emf.ecore.EObject;

public class TemplateManager
{

  public static TemplateManager instance = new TemplateManager();

  /**
   * Get the templates linked to a moduleDefinition
   */
  public Collection<Template> getTemplatesForModuleDef(EObject moduleDef)
  {
    Collection<Template> res = new ArrayList<Template>();
    // A null definition, or one whose resource has no workspace file, yields an empty list rather
    // than an error.
    if (null == moduleDef)
    {
      return res;
    }
    
    IFile file = Util.getFile(moduleDef.eResource());
    if (null == file)
    {
      return res;
    }

    IProject moduleDefPrj = file.getProject();
    for (IProject prj : ProjectManager.instance.getCCGs(moduleDefPrj))
    {
      for (Template tpl : this.getTemplates(prj))
      {
        if (tpl.acceptsModuleDef(moduleDef))
        {
          res.add(tpl);
        }
      }
    }

    return res;
  }

  /**
   * Get the templates of all the CCGs accepting this ModuleConf.
   */
  public Collection<Template> getTemplatesForModuleConf(EObject moduleConf)
  {
    Collection<Template> res = new ArrayList<Template>();
    for (IProject prj : ProjectManager.instance.getCCGs())
    {
      for (Template tpl : this.getTemplates(prj))
      {
        if (tpl.acceptsModuleConf(moduleConf))
        {
          res.add(tpl);
        }
      }
    }
    return res;
  }

  public Collection<Template> getTemplates(IProject prj)
  {
    Collection<Template> res = new ArrayList<Template>();

    // Exit if not a CCG
    if (!ProjectManager.instance.isCCG(prj))
    {
      return res;
    }

    for (IPath path : ProjectManager.instance.getSourcePaths(prj))
    {
      // A project's parent is the workspace root, so each source path is resolved from the root
      // and must start with the project segment.
      IFolder folder = prj.getParent().getFolder(path);
      res.addAll(findTemplate(folder));
    }

    return res;
  }

  /**
   * Recursive call to find the Template definition files in the given
   * container
   * 
   * @param ctr start container
   */
  private Collection<Template> findTemplate(IContainer ctr)
  {
    Collection<Template> res = new ArrayList<Template>();
    // Folders whose names start with a dot are skipped together with their whole subtree.
    if ((ctr.getName().startsWith(".")) || (!ctr.isAccessible()))
    {
      return res;
    }
    try
    {
      for (IResource r : ctr.members())
      {
        if (r instanceof IContainer)
        {
          res.addAll(findTemplate((IContainer) r));
        }
        else if ("mt".equals(r.getFileExtension()))
        {
          res.add(new Template((IFile) r));
        }
      }
    }
    catch (CoreException e)
    {
      // If listing members fails, templates already gathered in this folder are still returned.
      Activator.logAsError(e);
    }
    return res;
  }
}
