/*
 * Shows a Frame as a tree node named by its short name. Its children are its PDU-to-frame
 * mappings, sorted by start position. A context action runs a helper that creates new mappings for
 * the frame, and the created mappings are then revealed in the view.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.system;

import autosar3x.system.fibex.fibexcore.corecommunication.Frame;
import autosar3x.system.fibex.fibexcore.corecommunication.PduToFrameMapping;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common30.ui.extendedapi.system.PduToFrameMapping_ExtendedApi;
import com.calveria.commons.treeviewer.Tree;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.eclipse.jface.action.IAction;

@Tree(parents= {"com.calveria.ab.aat30.ui.mainBrowser.system.SubstitutionFrameItem", "default"}
,extendedClasses={Frame.class})
public class FrameItem extends AbstractItem {

	public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.system.FrameItem";

	@Override
	public String getText(Object containerObject) {
	  Frame frame = (Frame)containerObject;
		return frame.getShortName();
	}

  public Collection<?> getChildren(final Object pack) {
    final Frame currentFrame = (Frame)pack;
    // The mappings are copied into a new list before sorting, so the sort does not reorder the
    // model's own list.
    final List<PduToFrameMapping> pduToFrameMappings = new ArrayList<PduToFrameMapping>(currentFrame.getPduToFrameMappings());

    // Mappings without a start position come first and are ordered among themselves by short name.
    // The rest follow in ascending start position, with ties broken by short name. For example,
    // A(none), B(8), C(0) and D(8) sort to A, C, B, D.
    Collections.sort(pduToFrameMappings, new Comparator<PduToFrameMapping>() {
      public int compare(PduToFrameMapping o1, PduToFrameMapping o2) {
        if (o1.getStartPosition() == null) {
          if (o2.getStartPosition() == null) {
            return o1.getShortName().compareTo(o2.getShortName());
          } else {
            return -1;
          }
        } else if (o2.getStartPosition() == null) {
          return 1;
        }
        // The sign of the difference gives the order: positions 0 and 8 give -8, which puts the
        // mapping at 0 first. A difference of zero falls through to the name comparison.
        int d = o1.getStartPosition().intValue() - o2.getStartPosition().intValue();
        if (d == 0) d = o1.getShortName().compareTo(o2.getShortName());
        return d;
      }    
    });
    return pduToFrameMappings;
  }  
  
	// Only one action is offered. The string "createPduToFrameMapping" matches the handler method
	// below.
	public List<IAction> getActions(Object currentSystem) {
		return Arrays.asList(new IAction[] {
				action("Create Pdu To Frame Mapping", "createPduToFrameMapping") });
	}

	// The helper receives the frame, the frame's package and the dialog utility, and returns the
	// mappings it created. Every returned mapping is then revealed in the view.
	public void createPduToFrameMapping(Frame current) {
		final List<PduToFrameMapping> newPduToFrameMappings = PduToFrameMapping_ExtendedApi.createSeveralPduToFrameMappings(current, current.getARPackage(), getDialogUtil());
		showObjectsInView(newPduToFrameMappings);
	}

	@Override
	public String getImageName(Object containerObject) {
		return "/icons/full/obj16/Frame.gif";
	}

}
