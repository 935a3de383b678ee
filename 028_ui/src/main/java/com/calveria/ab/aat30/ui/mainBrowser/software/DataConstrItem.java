/*
 * Shows a DataConstr in the tree with its DataConstrRules as children and offers one action that
 * builds a new rule from a dialog. The dialog asks for four limit texts: physical lower and upper,
 * internal lower and upper, each paired with an interval-type choice. A limit is written only when
 * both its text and its interval come back non-null. The PhysConstrs or InternalConstrs container,
 * and the Limit inside it, are created on first need. The finished rule is linked to the chosen
 * DataConstr and then shown in the view.
 */
package com.calveria.ab.aat30.ui.mainBrowser.software;

import autosar3x.commonstructure.globalconstraints.DataConstr;
import autosar3x.commonstructure.globalconstraints.DataConstrRule;
import autosar3x.commonstructure.globalconstraints.GlobalconstraintsFactory;
import autosar3x.swcomponent.datatype.localconstraints.IntervalTypeEnum;
import autosar3x.swcomponent.datatype.localconstraints.LocalconstraintsFactory;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

public class DataConstrItem extends AbstractItem {
    @Override
    public String getText( Object o )
    {
        return UiUtil.getText( o );
    }

    /**
     * Children are the rules held by the DataConstr, returned as the model's own collection.
     */
    public Collection<?> getChildren( Object dataConstrObject )
    {
        DataConstr dataConstr = (DataConstr)dataConstrObject;

        return dataConstr.getDataConstrRules();
    }

    @Override
    public List<IAction> getActions( Object dataConstrObject )
    {
        // The second argument names the method createDataConstrRule below.
        return Arrays.asList( new IAction[]{ action( "Create Data Constr Rule", "createDataConstrRule" ) } );
    }

    public void createDataConstrRule( DataConstr currentDataConstr ) throws OperationCanceledException
    {
        // The new rule has no container yet; it is linked to the DataConstr only at the end.
        DataConstrRule newDataConstrRule = GlobalconstraintsFactory.eINSTANCE.createDataConstrRule();
        String phyConstrLowerLimit="";
        String phyConstrUpperLimit="";
        String internalConstrLowerLimit="";
        String internalConstrUpperLimit="";
        // The interval defaults are null, so each choice opens with nothing selected.
        IntervalTypeEnum interval1=null;
        IntervalTypeEnum interval2=null;
        IntervalTypeEnum interval3=null;
        IntervalTypeEnum interval4=null;
        TextField fPhysicalconstraintlowerlimit = new TextField( "Physical constraint lower limit",
            phyConstrLowerLimit );
        // Each interval choice is an anonymous ChoiceField that labels an IntervalTypeEnum value
        // by its toString() and offers all values from IntervalTypeEnum.VALUES.
        ChoiceField<IntervalTypeEnum> fInterval1 = new ChoiceField<IntervalTypeEnum>( "interval", interval1,
            IntervalTypeEnum.VALUES )
        {
            @Override
            public String getText( IntervalTypeEnum i )
            {
                return i.toString();
            }
        };

        TextField fPhysicalconstraintupperlimit = new TextField( "Physical constraint upper limit",
            phyConstrUpperLimit );
        ChoiceField<IntervalTypeEnum> fInterval2 = new ChoiceField<IntervalTypeEnum>( "interval", interval2,
            IntervalTypeEnum.VALUES )
        {
            @Override
            public String getText( IntervalTypeEnum i )
            {
                return i.toString();
            }
        };

        TextField fInternalconstraintlowerlimit = new TextField( "Internal constraint lower limit",
            internalConstrLowerLimit );
        ChoiceField<IntervalTypeEnum> fInterval3 = new ChoiceField<IntervalTypeEnum>( "interval", interval3,
            IntervalTypeEnum.VALUES )
        {
            @Override
            public String getText( IntervalTypeEnum i )
            {
                return i.toString();
            }
        };
        
        TextField fInternalconstraintupperlimit = new TextField( "Internal constraint upper limit",
            internalConstrUpperLimit );
        ChoiceField<IntervalTypeEnum> fInterval4 = new ChoiceField<IntervalTypeEnum>( "interval", interval4,
            IntervalTypeEnum.VALUES )
        {
            @Override
            public String getText( IntervalTypeEnum i )
            {
                return i.toString();
            }
        };

        // Fields alternate as limit text then its interval, in the same order that the four blocks
        // below read them back.
        openDialog( CREATE_DLG, "Create Data Constr Rule", new IField[]{ fPhysicalconstraintlowerlimit, fInterval1,
            fPhysicalconstraintupperlimit, fInterval2, fInternalconstraintlowerlimit, fInterval3,
            fInternalconstraintupperlimit, fInterval4 } );

        phyConstrLowerLimit = fPhysicalconstraintlowerlimit.getValue();
        interval1 = fInterval1.getValue();
        phyConstrUpperLimit = fPhysicalconstraintupperlimit.getValue();
        interval2 = fInterval2.getValue();
        internalConstrLowerLimit = fInternalconstraintlowerlimit.getValue();
        interval3 = fInterval3.getValue();
        internalConstrUpperLimit = fInternalconstraintupperlimit.getValue();
        interval4 = fInterval4.getValue();
        
        // Both parts are required: because the text defaults to "" rather than null, choosing an
        // interval while leaving the text blank still writes a limit with empty text; leaving the
        // interval unset skips the limit whatever its text.
        if ( phyConstrLowerLimit != null && interval1 != null )
        {
            // The container is made lazily, so a rule with only an upper physical limit still gets
            // PhysConstrs, and one with no physical limits gets none.
            if ( newDataConstrRule.getPhysConstrs() == null )
            {
                newDataConstrRule.setPhysConstrs(GlobalconstraintsFactory.eINSTANCE.createPhysConstrs());
            }

            if ( newDataConstrRule.getPhysConstrs().getLowerLimit() == null )
            {
                newDataConstrRule.getPhysConstrs().setLowerLimit( LocalconstraintsFactory.eINSTANCE.createLimit() );
            }

            newDataConstrRule.getPhysConstrs().getLowerLimit().setText( phyConstrLowerLimit );
            newDataConstrRule.getPhysConstrs().getLowerLimit().setIntervalType( interval1 );
        }

        if ( phyConstrUpperLimit != null && interval2 != null )
        {
            // Repeated here because the lower-limit block may have been skipped; for example, with
            // only interval2 chosen, this is where PhysConstrs is first created.
            if ( newDataConstrRule.getPhysConstrs() == null )
            {
                newDataConstrRule.setPhysConstrs(GlobalconstraintsFactory.eINSTANCE.createPhysConstrs());
            }

            if ( newDataConstrRule.getPhysConstrs().getUpperLimit() == null )
            {
                newDataConstrRule.getPhysConstrs().setUpperLimit( LocalconstraintsFactory.eINSTANCE.createLimit() );
            }

            newDataConstrRule.getPhysConstrs().getUpperLimit().setText( phyConstrUpperLimit );
            newDataConstrRule.getPhysConstrs().getUpperLimit().setIntervalType( interval2 );
        }
        
        
        // Internal limits follow the same pattern on InternalConstrs, independently of the
        // physical ones.
        if ( internalConstrLowerLimit != null && interval3 != null )
        {
            if ( newDataConstrRule.getInternalConstrs() == null )
            {
                newDataConstrRule.setInternalConstrs(GlobalconstraintsFactory.eINSTANCE.createInternalConstrs());
            }

            if ( newDataConstrRule.getInternalConstrs().getLowerLimit() == null )
            {
                newDataConstrRule.getInternalConstrs().setLowerLimit( LocalconstraintsFactory.eINSTANCE.createLimit() );
            }

            newDataConstrRule.getInternalConstrs().getLowerLimit().setText( internalConstrLowerLimit );
            newDataConstrRule.getInternalConstrs().getLowerLimit().setIntervalType( interval3 );
        }
        
        if ( internalConstrUpperLimit != null && interval4 != null )
        {
            if ( newDataConstrRule.getInternalConstrs() == null )
            {
                newDataConstrRule.setInternalConstrs(GlobalconstraintsFactory.eINSTANCE.createInternalConstrs());
            }

            if ( newDataConstrRule.getInternalConstrs().getUpperLimit() == null )
            {
                newDataConstrRule.getInternalConstrs().setUpperLimit( LocalconstraintsFactory.eINSTANCE.createLimit() );
            }

            newDataConstrRule.getInternalConstrs().getUpperLimit().setText( internalConstrUpperLimit );
            newDataConstrRule.getInternalConstrs().getUpperLimit().setIntervalType( interval4 );
        }
        
        // Linking is done last, after every limit has been built, so the rule enters the
        // DataConstr fully filled in.
        newDataConstrRule.setDataConstr(currentDataConstr);
        
        // The new rule is then shown in the view.
        showObjectsInView(Collections.singleton(newDataConstrRule));
    }
}
