/*
 * Shows a system signal group in the tree as its short name followed by its contained signals, and
 * offers one action that adds signals to the group. The insert action gathers every SystemSignal
 * in the group's package and lets the user narrow them by a pattern and pick several. Once the
 * dialog returns, it appends the picked signals to the group's contained signals. The dialog's
 * list leaves out signals the group already contains.
 */
package com.calveria.ab.aat21.ui.mainBrowser.system;

import autosar21.genericstructure.infrastructure.autosar.ARPackage;
import autosar21.system.systemsignal.SystemSignal;
import autosar21.system.systemsignal.SystemSignalGroup;

import com.calveria.ab.common.ui.treeitems.AbstractDialogTreeItem;
import com.calveria.ab.common21.ui.treeitems.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.ListField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.ValueValidator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.IMessageProvider;

public class SystemSignalGroupSystemSignalGroupsItem extends AbstractItem {

    @Override
    public String getText(Object object) {
        SystemSignalGroup ssg = (SystemSignalGroup) object;
        String result = String.format("%s (", ssg.getShortName());
        // Builds the label by appending names one at a time, with a comma before each name except
        // the first. A group "G" holding "A" and "B" gives "G (A,B)", and an empty group gives "G
        // ()".
        boolean first = true;
        for (SystemSignal ss : ssg.getContainedSignals()) {
            if (!first) {
                result = String.format("%s,", result);
            }
            first = false;
            result = String.format("%s%s", result, ss.getShortName());
        }
        result = String.format("%s)", result);
        return result;
    }

    @Override
    public List<IAction> getActions(Object systemSignalGroupObject) {
        return Arrays.<IAction> asList(action("Insert Signals", "insertSignals"));
    }

    public void insertSignals(
            final SystemSignalGroup currentSystemSignalGroup)
            throws OperationCanceledException {
        ARPackage arPackage = currentSystemSignalGroup.getARPackage();
        // Candidates come only from the group's own package and are collected once, before the
        // dialog opens.
        final List<SystemSignal> signals = ARPackageUtil.getAllElements(arPackage, SystemSignal.class);

        String match = "*";
        final TextField fSignalsmatching = new TextField("signals matching", match);

        final ListField<SystemSignal> fSignals = new AbstractDialogTreeItem.DynamicListField<SystemSignal>("signals") {
            @Override
            public String getText(SystemSignal s) {
                return String.format("%s [%s]", s.getShortName(), IdentifiableUtil21.getPath(s));
            }

            @Override
            protected List<SystemSignal> getDynamicValue() {
                if( fSignalsmatching.getValue() == null) return Collections.emptyList();
                List<SystemSignal> result = new ArrayList<SystemSignal>();
                for (SystemSignal ss : signals) {
                    if (UiUtil.matches(ss.getShortName(), fSignalsmatching.getValue())
                            && !currentSystemSignalGroup.getContainedSignals()
                                    .contains(ss))
                        result.add(ss);
                }
                return result;
            }
        }.refreshFor(fSignalsmatching);
        fSignals.setValidator(new ValueValidator<List<SystemSignal>>(
                "A System Signal must be selected.", IMessageProvider.ERROR) {
            public boolean isValid(List<SystemSignal> value) {
                if (fSignals.getSelection() != null)
                    return true;
                return false;
            }
        });
        fSignals.setMultiple(true);
        fSignals.setNumLines(15);

        openDialog(CREATE_DLG, "Insert Signals", new IField[] { fSignalsmatching, fSignals });

        // Runs only if openDialog returns normally. If it throws the declared
        // OperationCanceledException, this line is skipped and the group is left unchanged.
        currentSystemSignalGroup.getContainedSignals().addAll(fSignals.getSelections());
    }
}
