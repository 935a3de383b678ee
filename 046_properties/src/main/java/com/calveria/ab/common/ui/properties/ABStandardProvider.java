/*
 * Standard provider that passes the superclass one two-string entry, "main" and "Main", keeps a
 * package location string, and returns null from getControllerClass for any subject and tab.
 */
package com.calveria.ab.common.ui.properties;

import com.calveria.eclipse.dialogs.controllers.FieldGroupController;
import com.calveria.eclipse.dialogs.properties.FieldGroupPropertySectionFactory;
import com.calveria.eclipse.dialogs.properties.providers.StandardProvider;

public class ABStandardProvider extends StandardProvider {

  /**
   * Set once in the constructor and not read in this class.
   */
  protected final String packageLocation;

  public ABStandardProvider(String packageLocation, FieldGroupPropertySectionFactory sectionFactory)
  {
    super(sectionFactory, new String[][] { { "main", "Main" } });
    this.packageLocation=packageLocation;

  }

  public Class<FieldGroupController<?>> getControllerClass(Object subject, String tabId) {
		return null; //not  implemeted
  }

}
