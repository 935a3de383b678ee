/*
 * Tree item for a LIN substitution frame, labeled by short name, whose children are the frames it
 * substitutes, as the getter returns them.
 */
package com.calveria.ab.aat30.ui.mainBrowser.system;

import autosar3x.system.fibex.fibex4lin.lincommunication.SubstitutionFrame;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;

import java.util.Collection;

public class SubstitutionFrameItem extends AbstractItem {

	@Override
	public String getText(Object object) {
		return ((SubstitutionFrame)object).getShortName();
	}

	public Collection<?> getChildren(Object object) {
		SubstitutionFrame substitutionFrame = (SubstitutionFrame)object;
		return substitutionFrame.getSubstitutedFrames();
	}

}
