/*
 * Tree viewer entry for a model element whose label is the element's short name, falling back to
 * the inherited label when no element is wrapped.
 */
package com.calveria.ab.common30.ui.treeviewer.data;

import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;

import com.calveria.ab.common.ui.treeviewer.data.CustomTreeViewerData;

public class CustomTreeViewerData30<T extends Identifiable>
    extends CustomTreeViewerData<T>
{
    public CustomTreeViewerData30( T arObject )
    {
        super( arObject );
    }

    @Override
    public String getText()
    {
        if( arObject != null )
        {
            return arObject.getShortName();
        }
        
        return super.getText();
    }
}
