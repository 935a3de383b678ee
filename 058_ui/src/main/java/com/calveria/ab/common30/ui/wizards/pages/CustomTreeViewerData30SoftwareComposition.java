package com.calveria.ab.common30.ui.wizards.pages;

import autosar3x.swcomponent.composition.ComponentPrototype;
import autosar3x.swcomponent.composition.CompositionType;
import autosar3x.system.SoftwareComposition;
import autosar3x.system.swmapping.SwcToEcuMapping;

import com.calveria.ab.common.ui.treeviewer.data.BasicTreeViewerData;
import com.calveria.ab.common30.ui.treeviewer.data.CustomTreeViewerData30;

import org.eclipse.core.runtime.Assert;

public class CustomTreeViewerData30SoftwareComposition
  extends CustomTreeViewerData30<SoftwareComposition>
{

  /**
   * Indicates if the checkStateAt creation can be altered or not.
   */
  private boolean changeableCheckState = true;

  /**
   * Constructor.<br>
   * This constructor will create all the children under this object if the
   * {@link #arObject} is not <code>null</code>
   * 
   * @param softwareComposition
   */
  public CustomTreeViewerData30SoftwareComposition(SoftwareComposition softwareComposition)
  {
    super(softwareComposition);

    // A null composition, or one with no composition type, gives a root with no children.
    if (softwareComposition != null)
    {
      CompositionType compoType = softwareComposition.getSoftwareComposition();
      if (compoType != null)
      {
        for (ComponentPrototype compProto : compoType.getComponents())
        {
          CustomTreeViewerData30ComponentPrototype child = new CustomTreeViewerData30ComponentPrototype(compProto);
          // Top-level children point back to this root. sameBranch relies on that to recognise a
          // top-level prototype.
          child.setParent(this);
          children.add(child);
        }
      }
    }
  }

  @Override
  public String getText()
  {
    String resText = "";
    if (this.arObject == null)
    {
      resText = "null";
    }
    else if (this.arObject instanceof ComponentPrototype)
    {
      ComponentPrototype proto = (ComponentPrototype) this.arObject;
      // Label format is "shortName:typeShortName".
      resText = proto.getShortName() + ":" + proto.getType().getShortName();
    }
    else
    {
      resText = super.getText();
    }
    return resText;
  }

  /**
   * Indicates if the checkStateAt creation can be altered or not.
   * 
   * @return <code>true</code> if the checkStateAt creation can be altered, <code>false</code> otherwise.
   */
  @Deprecated
  public boolean isCheckStateChangeable()
  {
    return changeableCheckState;
  }

  /**
   * Checks the {@link CustomTreeViewerData30#alreadyChecked} boolean of the component
   * prototypes under this object according to the given mapping.
   * 
   * @param arMapping
   */
  void setAlreadyMappedComponentPrototypes(SwcToEcuMapping arMapping)
  {
    Assert.isNotNull(arMapping);
    // Only direct children are visited here; each one recurses into its own subtree.
    for (BasicTreeViewerData child : children)
    {
      if (child instanceof CustomTreeViewerData30ComponentPrototype)
      {
        ((CustomTreeViewerData30ComponentPrototype) child).setAlreadyMapped(arMapping);
      }
    }
  }
}
