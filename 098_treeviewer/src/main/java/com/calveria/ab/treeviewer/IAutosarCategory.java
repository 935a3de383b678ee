package com.calveria.ab.treeviewer;

import org.eclipse.emf.ecore.EObject;

/**
  *****************************************************************************************
 * This interface must be implemented on nodes presenting logical or physical model category,
 * like logical ARPackages list, or files categories of a project (implementation, description)
 * The getMostFrequentPackage and getPackageFromProject is used by wizards for adding logical elements (see SWC)
 *
 */
public interface IAutosarCategory
{
   /**
     * Gets the most frequent package.
     *
     * @return the most frequent package
     */
   public EObject getMostFrequentPackage();
   
   /**
     * Gets the package from project.
     *
     * @return the package from project
     */
   public EObject getPackageFromProject();
}
