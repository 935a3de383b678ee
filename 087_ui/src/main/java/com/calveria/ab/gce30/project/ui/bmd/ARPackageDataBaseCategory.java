/*
 * Adds a "Data base" folder node under each package; it reports an empty list of children, and
 * subclasses reuse it for project roots.
 */
package com.calveria.ab.gce30.project.ui.bmd;

import com.calveria.ab.gce30.project.ui.AutosarCategory;
import com.calveria.commons.treeviewer.Tree;

import java.util.Collection;
import java.util.Collections;

@Tree(//
parents =
{ "com.calveria.ab.gce30.project.ui.bmd.ARPackagePaquetagesItem" }, //
priority = 100//
)
public class ARPackageDataBaseCategory extends AutosarCategory
{

  public static final String ID = "com.calveria.ab.gce30.project.ui.bmd.ARPackageDataBaseCategory";

  @Override
  public Collection<?> doGetChildren(Object aRPackageObject)
  {
    return Collections.emptyList();
  }

  @Override
  public String getImageName(Object element)
  {
    return "/icons/full/obj16/Folder.gif";
  }

  public String getText(Object element)
  {
    return "Data base";
  }

}
