/*
 * Builds the Communication Matrix tree node for a package, whose children are the physical
 * channels of every communication cluster that package holds. doGetChildren asks ARPackageUtil for
 * the clusters by type and then flattens their channel lists into one new list, while the label
 * and folder icon are fixed strings.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.system;

import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.system.fibex.fibexcore.coretopology.CommunicationCluster;
import autosar3x.system.fibex.fibexcore.coretopology.PhysicalChannel;

import com.calveria.ab.aat30.project.ui.mainBrowser.AutosarCategory;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.commons.treeviewer.Tree;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Lists the physical channels of all communication clusters of a package.
 */
@Tree(parents = "{com.calveria.ab.aat30.ui.mainBrowser.software.ARPackagePackagesItem,com.calveria.ab.aat30.ui.mainBrowser.system.ARPackageSystemCommunicationCategory}", priority=300)
public class ARPackageSystemComMatrixCategory extends AutosarCategory {

    /**
     * Unique identifier of this class.
     */
    public final static String ID = "com.calveria.ab.aat30.ui.mainBrowser.system.ARPackageSystemComMatrixCategory";
	
	@Override
	public Collection<?> doGetChildren(Object pack) {
		// Only an ARPackage is accepted; any other object fails on this cast.
		ARPackage currentPackage = (ARPackage) pack;

		List<CommunicationCluster> clusters = ARPackageUtil.getElementsForType(currentPackage, CommunicationCluster.class);
		List<PhysicalChannel> channels = new ArrayList<PhysicalChannel>();
		// Channels are appended cluster by cluster, so clusters A with two channels and B with one
		// give A's two followed by B's one; no duplicate check is made, and no clusters give an
		// empty list.
		for (CommunicationCluster cl: clusters) {
			channels.addAll(cl.getPhysicalChannels());
		}
		
		return channels;
	}

	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/Folder.gif";
	}

	@Override
	public String getText(Object element) {
		return "Communication Matrix";
	}
}
