/*
 * Supplies a folder node under each frame node. The node lists every FrameTriggering in the
 * frame's package that points at that frame.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.system;

import autosar3x.system.fibex.fibexcore.corecommunication.Frame;
import autosar3x.system.fibex.fibexcore.corecommunication.FrameTriggering;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.commons.treeviewer.Tree;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

@Tree(parents={"com.calveria.ab.aat30.ui.mainBrowser.system.FrameItem"}
)
public class FrameTriggeringCategory extends AbstractItem {
	
	public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.system.FrameTriggeringCategory";
	
	public boolean isSortedAlphabetically() {
		return true;
	}
	
	// The search covers only the frame's own package, as scanned by
	// ARPackageUtil.getAllElementsIn. A triggering stored in a different package that refers to
	// this frame is therefore not listed. The match uses == for object identity, not equals.
	public Collection<?> getChildren(final Object frame) {
    final Frame f = (Frame)frame;
    final List<FrameTriggering> result = new ArrayList<FrameTriggering>();

    for (FrameTriggering ft : ARPackageUtil.getAllElementsIn(f.getARPackage(), FrameTriggering.class)) {
      if (ft.getFrame() == f) {
        result.add(ft);
      }
    }
    return result;
  }
	
 
	@Override
	public String getText(Object aUTOSARObject) {
		return "Frame Triggering";
	}

	@Override
	public String getImageName(Object aUTOSARObject) {
		return "/icons/full/obj16/Folder.gif";
	}
}
