/*
 * Supplies the children and the create actions for a tree node that lists the signals of an
 * AUTOSAR System. Children are found by following each ISignal among the System's fibex elements
 * to the SystemSignal or SystemSignalGroup it references, with grouped signals shown only through
 * their group. Each create action opens a dialog, then builds the new signal or group in the
 * System's package and links it to a new ISignal in the System's fibex elements, which is exactly
 * what the children lookup walks, so the new object appears in this category.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.system;

import autosar3x.system.fibex.fibexcore.FibexElement;
import autosar3x.system.fibex.fibexcore.corecommunication.AbstractSignal;
import autosar3x.system.fibex.fibexcore.corecommunication.ISignal;
import autosar3x.system.fibex.fibexcore.corecommunication.SystemSignal;
import autosar3x.system.fibex.fibexcore.corecommunication.SystemSignalGroup;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.DialogUtils;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.ab.treeviewer.AbstractDialogTreeItem;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.ListField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

/**
 * The "Systems:System:Signals" category item.
 * 
 */

public class SystemSystemSignalsCategory extends AbstractItem
{
    /**
     * Only ISignal fibex elements count; a SystemSignal that no ISignal references is not listed,
     * even if it sits in the same package.
     */
    public Collection<?> getChildren(final Object currentSystem)
    {
        final autosar3x.system.System sys = (autosar3x.system.System) currentSystem;
        final List<SystemSignal> signals = new ArrayList<SystemSignal>();
        final List<SystemSignalGroup> signalGroups = new ArrayList<SystemSignalGroup>();
        final List<SystemSignal> signalsToRemove = new ArrayList<SystemSignal>();
        for (final FibexElement felt : sys.getFibexElements())
        {
            if (felt instanceof ISignal)
            {
                final ISignal isignal = (ISignal) felt;
                if (isignal.getSystemSignal() instanceof SystemSignal)
                    signals.add((SystemSignal) isignal.getSystemSignal());
                if (isignal.getSystemSignal() instanceof SystemSignalGroup)
                {
                    final SystemSignalGroup siggroup = (SystemSignalGroup) isignal.getSystemSignal();
                    signalGroups.add(siggroup);
                    // Every member of every group is collected here, whatever order the ISignals
                    // come in, so a signal is hidden even when its own ISignal comes after the
                    // group's.
                    signalsToRemove.addAll(siggroup.getSystemSignals());
                }
            }
        }
        final List<AbstractSignal> allsignals = new ArrayList<AbstractSignal>();
        allsignals.addAll(signals);
        // removeAll drops every occurrence, so a signal referenced by two ISignals is listed twice
        // unless a group contains it. Example: ISignals A→S1, B→S2, C→G with G={S1} gives signals
        // [S1,S2], removal [S1], result [S2,G]; ungrouped signals always come before the groups.
        allsignals.removeAll(signalsToRemove);
        allsignals.addAll(signalGroups);
        return allsignals;
    }

    @Override
    public List<IAction> getActions(final Object currentSystem)
    {
        // The second argument of each action equals the name of a creation method below, so keep
        // the two in step when renaming.
        return Arrays.asList(new IAction[] { action("Create System Signal", "createSystemSignal"),
                action("Create System Signal Group", "createSystemSignalGroup") });
    }

    /**
     * The model is touched only after openDialog returns, so when it throws
     * OperationCanceledException the new signal stays detached and nothing is added.
     */
    public void createSystemSignal(final autosar3x.system.System currentSystem) throws OperationCanceledException
    {

        final SystemSignal newSystemSignal = Autosar3xFactory.eINSTANCE.createSystemSignal();
        // The signal is created before the dialog so its default short name can seed the field;
        // the package's existing identifiables are handed over for the name check.
        final TextField fShortName = UiUtil.createShortNameTextField(newSystemSignal.getShortName(),
                IdentifiableUtil30.getIdentifiables(currentSystem.getARPackage()));
        final TextField fSignalLength = new TextField("signal length (bit)", "", DialogUtils.getIntegerValidator(1));
        fSignalLength.setOptional(true);
        openDialog(CREATE_DLG, "Create System Signal", new IField[] { fShortName, fSignalLength });

        newSystemSignal.setShortName(fShortName.getValue());
        newSystemSignal.setLength(fSignalLength.getIntegerValue());

        newSystemSignal.setARPackage(currentSystem.getARPackage());

        // Runs after short name and package are set, since both are in place for the identifier
        // computation.
        IdentifiableUtil30.computeIdentifiers(newSystemSignal);

        // if you create a SystemSignal you will also create an
        // ISignal by
        // the way !
        final ISignal newISignal = Autosar3xFactory.eINSTANCE.createISignal();
        newISignal.setARPackage(currentSystem.getARPackage());
        // The ISignal name is derived from the signal's short name, e.g. "Speed" gives
        // "Speed_ISignal".
        newISignal.setShortName(newSystemSignal.getShortName() + "_ISignal");
        // Adding the ISignal to the System's fibex elements is what makes getChildren find the new
        // signal.
        currentSystem.getFibexElements().add(newISignal);
        newISignal.setSystemSignal(newSystemSignal);
        showObjectsInView(Collections.singleton(newSystemSignal));
    }

    public void createSystemSignalGroup(final autosar3x.system.System currentSystem) throws OperationCanceledException
    {

        final SystemSignalGroup newSystemSignalGroup = Autosar3xFactory.eINSTANCE.createSystemSignalGroup();
        // The candidate list is read from the System's package once, before the dialog opens, so
        // it does not change while the dialog is shown.
        final List<SystemSignal> signals = ARPackageUtil.getElementsForType(currentSystem.getARPackage(), SystemSignal.class);
        String match = "*";
        final TextField fShortName = UiUtil.createShortNameTextField(newSystemSignalGroup.getShortName(),
                IdentifiableUtil30.getIdentifiables(currentSystem.getARPackage()));

        final TextField fSignalsmatching = new TextField("signals matching", match);
        // The list shows only signals whose short name matches the pattern field, labelled "name
        // [path]"; refreshFor recomputes it whenever that field changes, starting from the pattern
        // "*".
        final ListField<SystemSignal> fSignals = (ListField<SystemSignal>) new AbstractDialogTreeItem.DynamicListField<SystemSignal>("signals")
        {
            @Override
            public String getText(final SystemSignal s)
            {
                return s.getShortName() + " [" + IdentifiableUtil30.getPath(s) + "]";
            }

            @Override
            protected List<SystemSignal> getDynamicValue()
            {
                // A null pattern yields an empty candidate list instead of every signal.
                if (fSignalsmatching.getValue() == null)
                    return Collections.EMPTY_LIST;
                else
                {
                    final List<SystemSignal> result = new ArrayList<SystemSignal>();
                    for (final SystemSignal ss : signals)
                        if (UiUtil.matches(ss.getShortName(), fSignalsmatching.getValue()))
                            result.add(ss);
                    return result;
                }
            }
        }.refreshFor(fSignalsmatching);
        fSignals.setMultiple(true);
        fSignals.setNumLines(15);
        openDialog(CREATE_DLG, "Create System Signals Group", new IField[] { fShortName, fSignalsmatching, fSignals });

        newSystemSignalGroup.setShortName(fShortName.getValue());
        newSystemSignalGroup.setARPackage(currentSystem.getARPackage());
        match = fSignalsmatching.getValue();
        IdentifiableUtil30.computeIdentifiers(newSystemSignalGroup);

        // if you create a SystemSignalGroup you will also create an
        // ISignal by
        // the way !
        final ISignal newISignal = Autosar3xFactory.eINSTANCE.createISignal();
        newISignal.setARPackage(currentSystem.getARPackage());
        newISignal.setShortName(newSystemSignalGroup.getShortName() + "_ISignal");
        currentSystem.getFibexElements().add(newISignal);
        newISignal.setSystemSignal(newSystemSignalGroup);
        // The selected signals become group members, so getChildren then shows them only under
        // this group and no longer at the top level; with nothing selected the group is empty.
        newSystemSignalGroup.getSystemSignals().addAll(fSignals.getSelections());
        showObjectsInView(Collections.singleton(newSystemSignalGroup));
    }
}
