package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.commonstructure.implementation.DependencyOnLibrary;

/**
 * Controller for library dependencies. It adds min- and max-version actions to the file-dependency
 * behavior it inherits.
 */
public class DependencyOnLibraryController extends DependencyOnFileController {



  //--- DependencyOnLibrary::maxVersion
  
  public void maxVersionReplaceAction(DependencyOnLibrary currentDependencyOnLibrary) {
    // Only reads the current value; nothing is replaced.
    currentDependencyOnLibrary.getMaxVersion();
  }

      
          
  //--- DependencyOnLibrary::minVersion
  
  public void minVersionReplaceAction(DependencyOnLibrary currentDependencyOnLibrary) {
    // Only reads the current value; nothing is replaced.
    currentDependencyOnLibrary.getMinVersion();
  }

  
}
