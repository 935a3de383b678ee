/*
 * Tree item for system signal groups: it labels a group with its short name followed by its
 * contained signals, and offers an "Insert Signals" action. That action collects every system
 * signal from the group's package once, then shows a dialog where a name pattern filters a list of
 * signals not yet in the group. The list is recomputed from the pattern field, and after the
 * dialog returns the selected signals are appended to the group.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.system;

import autosar21.genericstructure.infrastructure.autosar.ARPackage;
import autosar21.system.systemsignal.SystemSignal;
import autosar21.system.systemsignal.SystemSignalGroup;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.ab.treeviewer.AbstractDialogTreeItem;
import com.calveria.commons.treeviewer.Tree;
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

@Tree(
    parents={"default"},
    extendedClasses={SystemSignalGroup.class}
)
public class SystemSignalGroupSystemSignalGroupsItem extends AbstractItem {

    /**
     * Identifier of this item.
     */
    public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.system.SystemSignalGroupSystemSignalGroupsItem";

    public SystemSignalGroupSystemSignalGroupsItem(){
        
    }

    @Override
    public String getText(Object object) {
        // For a group with no contained signals the loop adds nothing, so the label ends in "()",
        // e.g. "g ()".
        SystemSignalGroup ssg = (SystemSignalGroup) object;
        
        //returns SSGroup for ex.: myAlarmGroup (mySignal1,mySignal2,mySignal3)
        String result = ssg.getShortName() + " (";  
        // The flag puts a comma before every signal except the first, e.g. signals a and b give
        // "a,b" with no trailing comma.
        boolean first = true;
        for (SystemSignal ss : ssg.getContainedSignals()) {
            if (!first)
                result += ",";
            first = false;
            result += ss.getShortName();
        }
        result = result + ")";
        return result;
    }

    @Override
    public List<IAction> getActions(Object systemSignalGroupObject) {
        return Arrays.asList(action("Insert Signals", "insertSignals"));
    }

    // Adds the signals chosen in the dialog to the group; the group is changed only after
    // openDialog returns.
    public void insertSignals(SystemSignalGroup currentSystemSignalGroup) throws OperationCanceledException {
        ARPackage arPackage = currentSystemSignalGroup.getARPackage();
        // The candidate list is fetched once, before the dialog opens, and reused on every refresh
        // of the signal list.
        final List<SystemSignal> signals = ARPackageUtil.getAllElements(arPackage, SystemSignal.class);
        
        // The pattern field starts with "*" so the list has an initial pattern to filter by.
        String match = "*";
        final TextField fSignalsmatching = new TextField("signals matching", match);

        ListField<SystemSignal> fSignals = (ListField<SystemSignal>) 
        
            new AbstractDialogTreeItem.DynamicListField<SystemSignal>("signals") {
                @Override
                public String getText(SystemSignal s) {
                    return s.getShortName() + " [" + IdentifiableUtil21.getPath(s) + "]";
                }
                // Recomputed from the current pattern: a null pattern yields an empty list,
                // otherwise each candidate whose short name matches the pattern and is not already
                // in the group is kept, in candidate order.
                protected List<SystemSignal> getDynamicValue() {
                    if (fSignalsmatching.getValue() == null) 
                        return Collections.emptyList();
                    
                    List<SystemSignal> result = new ArrayList<SystemSignal>();
                    for (SystemSignal ss : signals) {
                        if (UiUtil.matches(ss.getShortName(), fSignalsmatching.getValue())) {
                            // Skipping signals already contained means a selection cannot add the
                            // same signal to the group twice.
                            if (!currentSystemSignalGroup.getContainedSignals().contains(ss)) {
                                result.add(ss);
                            }
                        }
                    }
                    return result;
                }
            
            }.refreshFor(fSignalsmatching);
        
        fSignals.setValidator(new ValueValidator<List<SystemSignal>>("A System Signal must be selected.", IMessageProvider.ERROR) {
            
            @Override
        public boolean isValid(List<SystemSignal> value) {
                // Validity depends on the field's current selection, not on the value handed in.
                if (fSignals.getSelection() != null)
                    return true;
                return false;
            }
        });
        
        // Multiple selection lets one dialog insert several signals; the list shows 15 lines.
        fSignals.setMultiple(true);
        fSignals.setNumLines(15);

        openDialog(CREATE_DLG, "Insert Signals", new IField[] {
            fSignalsmatching,
            fSignals
        });
        
        // Appends the selections in the order the field returns them.
        currentSystemSignalGroup.getContainedSignals().addAll(fSignals.getSelections());
    }

    @Override
    public String getImageName(Object element) {
        return "/icons/full/obj16/trelement.gif";
    }

}
