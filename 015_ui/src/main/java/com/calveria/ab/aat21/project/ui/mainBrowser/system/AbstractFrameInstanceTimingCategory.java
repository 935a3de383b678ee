package com.calveria.ab.aat21.project.ui.mainBrowser.system;

import autosar21.system.communication.AbsolutelyScheduledTiming;
import autosar21.system.communication.CyclicTiming;
import autosar21.system.communication.EventControlledTiming;
import autosar21.system.communication.Frame;
import autosar21.system.communication.RelativelyScheduledTiming;
import autosar21.system.communication.RequestControlledTiming;

import com.calveria.commons.treeviewer.Tree;

import java.util.Collection;
import java.util.Collections;

import org.eclipse.core.runtime.OperationCanceledException;

/**
 * The parent is given as an ID string rather than a constant, so it must stay equal to that item's
 * ID. Priority 300 places this category among the other children of frame instances.
 */
@Tree( parents = { "com.calveria.ab.aat21.ui.mainBrowser.system.AbstractFrameInstanceFrameInstancesItem" },
       priority = 300 )
/*
* The class which provides the functionalities to manipulate the category Timing in the abstract frame instance element.
*/
public class AbstractFrameInstanceTimingCategory extends TimingCategory
{
    /**
     * The ID of this class.
     */
    public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.system.AbstractFrameInstanceTimingCategory";

    /* (non-Javadoc)
     * @see com.calveria.commons.treeviewer.AbstractTreeViewer#getChildren(java.lang.Object)
     */
    @Override
    public Collection<?> getChildren(final Object abstractFrameInstanceObject)
    {
        // The tree only hands Frame objects to this category; any other object fails here with a
        // ClassCastException.
        Frame abstractFrameInstance = (Frame) abstractFrameInstanceObject;

        // Every timing created below is added to this same list, which is what makes it appear as
        // a child of this category.
        return abstractFrameInstance.getFrameTimings();
    }

    /**
     * Create absolutely scheduled timing.
     *
     * @param currentAbstractFrameInstance the current abstract frame instance.
     *
     * @throws OperationCanceledException if the dialog is canceled.
     */
    public void createAbsolutelyScheduledTiming(final Frame currentAbstractFrameInstance)
    throws OperationCanceledException
    {
        // If the dialog is canceled, OperationCanceledException leaves before the add, so the
        // frame is left unchanged.
        final AbsolutelyScheduledTiming newAbsolutelyScheduledTiming = this.createAbsolutelyScheduledTimingDialog();

        currentAbstractFrameInstance.getFrameTimings().add(newAbsolutelyScheduledTiming);
        // The timing is shown only after it has been attached to the frame.
        this.showObjectsInView(Collections.singleton(newAbsolutelyScheduledTiming));
    }

    /**
     * Create cyclic timing.
     *
     * @param currentAbstractFrameInstance the current abstract frame instance.
     *
     * @throws OperationCanceledException if the dialog is canceled.
     */
    public void createCyclicTiming(final Frame currentAbstractFrameInstance)
    throws OperationCanceledException
    {
        final CyclicTiming newCyclicTiming = this.createCyclicTimingDialog();

        currentAbstractFrameInstance.getFrameTimings().add(newCyclicTiming);
        this.showObjectsInView(Collections.singleton(newCyclicTiming));
    }

    /**
     * Create event controlled timing.
     *
     * @param currentAbstractFrameInstance the current abstract frame instance.
     *
     * @throws OperationCanceledException if the dialog is canceled.
     */
    public void createEventControlledTiming(final Frame currentAbstractFrameInstance)
    throws OperationCanceledException
    {
        final EventControlledTiming newEventControlledTiming = this.createEventControlledTimingDialog();

        currentAbstractFrameInstance.getFrameTimings().add(newEventControlledTiming);
        this.showObjectsInView(Collections.singleton(newEventControlledTiming));
    }

    /**
     * Create request controlled timing.
     *
     * @param currentAbstractFrameInstance the current abstract frame instance.
     *
     * @throws OperationCanceledException if the dialog is canceled.
     */
    public void createRequestControlledTiming(final Frame currentAbstractFrameInstance)
    throws OperationCanceledException
    {
        // Only the request controlled timing dialog needs a package, which it takes from the
        // frame's communication matrix. A frame without a communication matrix type fails here
        // before any dialog opens.
        final RequestControlledTiming newRequestControlledTiming =
                             this.createRequestControlledTimingDialog( currentAbstractFrameInstance.getCommunicationMatrixType().getARPackage() );

        currentAbstractFrameInstance.getFrameTimings().add(newRequestControlledTiming);
        this.showObjectsInView(Collections.singleton(newRequestControlledTiming));
    }

    /**
     * Create relatively scheduled timing.
     *
     * @param currentAbstractFrameInstance the current abstract frame instance.
     *
     * @throws OperationCanceledException if the dialog is canceled.
     */
    public void createRelativelyScheduledTiming(final Frame currentAbstractFrameInstance)
    throws OperationCanceledException
    {
        final RelativelyScheduledTiming newRelativelyScheduledTiming = this.createRelativelyScheduledTimingDialog();

        currentAbstractFrameInstance.getFrameTimings().add(newRelativelyScheduledTiming);
        this.showObjectsInView(Collections.singleton(newRelativelyScheduledTiming));
    }

    /* (non-Javadoc)
     * @see com.calveria.commons.treeviewer.AbstractTreeViewer#getImageName(java.lang.Object)
     */
    @Override
    public String getImageName(final Object element)
    {
        return "/icons/full/obj16/Folder.gif";
    }

    /* (non-Javadoc)
     * @see com.calveria.commons.treeviewer.AbstractTreeViewer#getText(java.lang.Object)
     */
    @Override
    public String getText(final Object element)
    {
        return "Timing";
    }

}
