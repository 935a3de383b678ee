/*
 * Edits an ObdRatioServiceNeeds object. It has an enumerated connection type, a free-text IUMPR
 * group, and two references: a DiagnosticEventNeeds used as the rate-based monitored event and a
 * FunctionInhibitionNeeds used as the FID. The reference fields list every element of their type
 * found from the context, label each by its short name, and provide a "New" action that creates an
 * element under the subject's BSW module dependency. createFields must run before refreshFields
 * and updateModel. refreshFields reloads the reference ranges only when the subject has changed
 * since the previous refresh, then sets all four values. updateModel writes one edited field back
 * unless the READ_ONLY style is set.
 */
package com.calveria.ab.common30.ui.controller.commonstructure;

import autosar3x.commonstructure.serviceneeds.DiagnosticEventNeeds;
import autosar3x.commonstructure.serviceneeds.FunctionInhibitionNeeds;
import autosar3x.commonstructure.serviceneeds.ObdRatioConnectionKind;
import autosar3x.commonstructure.serviceneeds.ObdRatioServiceNeeds;
import autosar3x.genericstructure.infrastructure.autosar.ARPackage;

import com.calveria.ab.common30.ui.controller.ABController;
import com.calveria.ab.common30.ui.controller.ABStyles;
import com.calveria.ab.common30.ui.extendedapi.commonstructure.DiagnosticEventNeeds_ExtendedApi;
import com.calveria.ab.common30.ui.extendedapi.commonstructure.FunctionInhibitionNeeds_ExtendedApi;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.CompositeField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.swt.actions.Action;

import java.util.List;

/**
 * AUTOSAR Class 'ObdRatioServiceNeeds'
 */
public class ObdRatioServiceNeedsController extends ABController<ObdRatioServiceNeeds>
{
    // /////////////////////////////////////////////////////////////
    // Fields
    // /////////////////////////////////////////////////////////////

    // Autosar Class ObdRatioServiceNeeds
    protected ChoiceField<ObdRatioConnectionKind> connectionTypeField;
    /**
     * Holds the IUMPR group as plain text.
     */
    protected TextField iumprGroupField;
    protected ChoiceField<DiagnosticEventNeeds> rateBasedMonitoredEventField;
    protected ChoiceField<FunctionInhibitionNeeds> usedFidField;

    // /////////////////////////////////////////////////////////////
    // Constructors
    // /////////////////////////////////////////////////////////////

    public ObdRatioServiceNeedsController()
    {
        // Delegates with ABStyles.DEFAULT.
        this(ABStyles.DEFAULT);
    }

    public ObdRatioServiceNeedsController(int style)
    {
        this.style = style;
    }

    // /////////////////////////////////////////////////////////////
    // Controller Configuration
    // /////////////////////////////////////////////////////////////

    protected List<DiagnosticEventNeeds> getRateBasedMonitoredEventRange()
    {
        // Collects every DiagnosticEventNeeds that ARPackageUtil.getAllElements finds starting
        // from the controller's context; this list becomes the choices of the monitored-event
        // field.
        return ARPackageUtil.getAllElements(context, DiagnosticEventNeeds.class);
    }

    protected List<FunctionInhibitionNeeds> getUsedFidRange()
    {
        // Same lookup as above for FunctionInhibitionNeeds, supplying the choices of the used FID
        // field.
        return ARPackageUtil.getAllElements(context, FunctionInhibitionNeeds.class);
    }

    @Override
    public CompositeField createFields()
    {
        // The choices are the fixed VALUES list of the enumeration, so this field needs no range
        // reload in refreshFields.
        connectionTypeField = new ChoiceField<ObdRatioConnectionKind>("Connection Type", null,
                ObdRatioConnectionKind.VALUES);
        installAutosarDocumentation(connectionTypeField, ObdRatioServiceNeeds.class, "connectionType");

        iumprGroupField = new TextField("Iumpr Group");
        installAutosarDocumentation(iumprGroupField, ObdRatioServiceNeeds.class, "iumprGroup");

        // The anonymous subclass labels each choice by its short name instead of the default text.
        rateBasedMonitoredEventField = new ChoiceField<DiagnosticEventNeeds>("Rate Based Monitored Event")
        {
            @Override
            public String getText(DiagnosticEventNeeds element)
            {
                return element.getShortName();
            }
        };

        // Adds an action to the field that creates a new event instead of picking an existing one.
        rateBasedMonitoredEventField.addAction(new Action.Stub("Newâ€¦")
        {
            // Shown only while no event is selected
            public int getVisibility()
            {
                // Visibility follows the current selection: with no event chosen the action
                // reports DISABLED, and once one is chosen it reports VISIBLE.
                return rateBasedMonitoredEventField.getValue() == null ? Action.DISABLED : Action.VISIBLE;
            }

            @Override
            public void run()
            {
                // The new DiagnosticEventNeeds is created from the BSW module dependency of the
                // subject being edited and becomes the field's value right away; getSubject must
                // therefore be non-null when the action runs.
                rateBasedMonitoredEventField.setValue(DiagnosticEventNeeds_ExtendedApi
                        .createDiagnosticEventNeeds(ObdRatioServiceNeedsController.this.getSubject().getBswModuleDependency()));
            }
        });
        // The field is marked non-optional and uses the controller's action executer, which runs
        // the action added above.
        rateBasedMonitoredEventField.setOptional(false);
        rateBasedMonitoredEventField.setActionExecuter(getActionExecuter());
        installAutosarDocumentation(rateBasedMonitoredEventField, ObdRatioServiceNeeds.class, "rateBasedMonitoredEvent");

        // Built the same way as the event field: short-name labels, a "New" action, and
        // non-optional.
        usedFidField = new ChoiceField<FunctionInhibitionNeeds>("Used Fid")
        {
            @Override
            public String getText(FunctionInhibitionNeeds element)
            {
                return element.getShortName();
            }
        };

        usedFidField.addAction(new Action.Stub("Newâ€¦")
        {
            // Shown only while no FID is selected
            public int getVisibility()
            {
                // Reports DISABLED while no FID is chosen and VISIBLE once one is.
                return usedFidField.getValue() == null ? Action.DISABLED : Action.VISIBLE;
            }

            @Override
            public void run()
            {
                // Creates a FunctionInhibitionNeeds under the subject's BSW module dependency and
                // selects it in the field.
                usedFidField.setValue(FunctionInhibitionNeeds_ExtendedApi
                        .createFunctionInhibitionNeeds(ObdRatioServiceNeedsController.this.getSubject().getBswModuleDependency()));
            }
        });
        usedFidField.setOptional(false);
        usedFidField.setActionExecuter(getActionExecuter());
        installAutosarDocumentation(usedFidField, ObdRatioServiceNeeds.class, "usedFid");

        // The order here decides the order in which the four fields are shown.
        CompositeField fields = new CompositeField("Common Setting", connectionTypeField, iumprGroupField,
                rateBasedMonitoredEventField, usedFidField);
        return fields;
    }

    @Override
    public void refreshFields()
    {
        // Guard
        if (subject == null)
        {
            return;
        }

        connectionTypeField.setValue((subject.getConnectionType() == null) ? null : subject.getConnectionType());
        iumprGroupField.setValue((subject.getIumprGroup() == null) ? null : subject.getIumprGroup());
        // The element search runs only after a subject change; for repeated refreshes of the same
        // subject, the list loaded earlier is kept.
        if (subjectchangedSinceLastRefresh)
            rateBasedMonitoredEventField.setValueRange(getRateBasedMonitoredEventRange());
        // Runs after any range reload, so the value is set once the choices are current; a null
        // reference is passed on as is.
        rateBasedMonitoredEventField.setValue(subject.getRateBasedMonitoredEvent());
        if (subjectchangedSinceLastRefresh)
            usedFidField.setValueRange(getUsedFidRange());
        usedFidField.setValue(subject.getUsedFid());
        super.refreshFields();
    }

    @Override
    public boolean updateModel(IField field)
    {
        // 1. Superclass
        if (super.updateModel(field))
            return true;

        // 2. Guard
        if (hasStyle(ABStyles.READ_ONLY))
            return false;

        // 3. Local
        if (field == connectionTypeField)
        {
            // Each branch stores the field's current value in the matching attribute and reports
            // the edit as handled; the two reference fields store the chosen element object
            // itself.
            subject.setConnectionType(connectionTypeField.getValue());
            return true;
        }
        if (field == iumprGroupField)
        {
            subject.setIumprGroup(iumprGroupField.getValue());
            return true;
        }
        if (field == rateBasedMonitoredEventField)
        {
            subject.setRateBasedMonitoredEvent(rateBasedMonitoredEventField.getValue());
            return true;
        }
        if (field == usedFidField)
        {
            subject.setUsedFid(usedFidField.getValue());
            return true;
        }

        // 4. Not concerned
        return false;
    }

    // /////////////////////////////////////////////////////////////
    // Service Method
    // /////////////////////////////////////////////////////////////

    /**
     * Get the AutosarPackage parent to this Object. May return null
     */
    protected ARPackage getARPackage()
    {
        // Returns null unless the controller context is an ARPackage.
        if (getControllerContext() instanceof ARPackage)
        {
            return (ARPackage) getControllerContext();
        }
        return null;
    }
}
