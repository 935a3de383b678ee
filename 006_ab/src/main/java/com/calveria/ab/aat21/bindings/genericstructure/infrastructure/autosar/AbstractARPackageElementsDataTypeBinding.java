/*
 * Lists the candidate values of a many-valued property by mapping a literal or specification
 * class, given as the value key, to its matching data type and collecting every packageable
 * element of that type found from the property owner. The constructor reads the model APIs from
 * the holder once and caches them in fields. getPropertyValues uses the literal and specification
 * APIs to classify the key, uses the paired type APIs to pick the target EClass, and hands the
 * search to ArObjectUtil.
 */
package com.calveria.ab.aat21.bindings.genericstructure.infrastructure.autosar;

import com.calveria.ab.autosar.api.swcomponenttemplate.datatype.constants.IApiArraySpecification;
import com.calveria.ab.autosar.api.swcomponenttemplate.datatype.constants.IApiBooleanLiteral;
import com.calveria.ab.autosar.api.swcomponenttemplate.datatype.constants.IApiCharLiteral;
import com.calveria.ab.autosar.api.swcomponenttemplate.datatype.constants.IApiIntegerLiteral;
import com.calveria.ab.autosar.api.swcomponenttemplate.datatype.constants.IApiOpaqueLiteral;
import com.calveria.ab.autosar.api.swcomponenttemplate.datatype.constants.IApiRealLiteral;
import com.calveria.ab.autosar.api.swcomponenttemplate.datatype.constants.IApiRecordSpecification;
import com.calveria.ab.autosar.api.swcomponenttemplate.datatype.constants.IApiStringLiteral;
import com.calveria.ab.autosar.api.swcomponenttemplate.datatype.datatypes.IApiArrayType;
import com.calveria.ab.autosar.api.swcomponenttemplate.datatype.datatypes.IApiBooleanType;
import com.calveria.ab.autosar.api.swcomponenttemplate.datatype.datatypes.IApiCharType;
import com.calveria.ab.autosar.api.swcomponenttemplate.datatype.datatypes.IApiIntegerType;
import com.calveria.ab.autosar.api.swcomponenttemplate.datatype.datatypes.IApiOpaqueType;
import com.calveria.ab.autosar.api.swcomponenttemplate.datatype.datatypes.IApiRealType;
import com.calveria.ab.autosar.api.swcomponenttemplate.datatype.datatypes.IApiRecordType;
import com.calveria.ab.autosar.api.swcomponenttemplate.datatype.datatypes.IApiStringType;
import com.calveria.ab.common.api.holders.IApiHolderAUTOSAR;
import com.calveria.ab.common.api.holders.IApiHolderSwComponentTemplate;
import com.calveria.ab.common.utils.ArObjectUtil;
import com.calveria.commons.emf.bindings.generic.GenericManyPropertyBinding;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.Assert;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * Each literal or specification field is used only to test the key, and its paired type field
 * supplies the EClass to search for.
 */
public class AbstractARPackageElementsDataTypeBinding extends GenericManyPropertyBinding {

    /**
     * Built from the same holder as the APIs below, and used to find the packageable elements of
     * the chosen type.
     */
    private ArObjectUtil arObjectUtil;

    private IApiBooleanLiteral apiBooleanLiteral;

    private IApiIntegerType apiIntegerType;

    private IApiIntegerLiteral apiIntegerLiteral;

    private IApiBooleanType apiBooleanType;

    private IApiCharLiteral apiCharLiteral;

    private IApiCharType apiCharType;

    private IApiOpaqueLiteral apiOpaqueLiteral;

    private IApiOpaqueType apiOpaqueType;

    private IApiRealLiteral apiRealLiteral;

    private IApiRealType apiRealType;

    private IApiStringLiteral apiStringLiteral;

    private IApiStringType apiStringType;

    private IApiArraySpecification apiArraySpecification;

    private IApiRecordSpecification apiRecordSpecification;

    private IApiArrayType apiArrayType;

    private IApiRecordType apiRecordType;

    /**
     * apiHolder must be non-null; the software component template sub-holder is fetched from it
     * and every API object is stored once here, so getPropertyValues makes no holder calls.
     */
    public AbstractARPackageElementsDataTypeBinding(Object propertyOwner, IProperty property, IPropertyBindingCustomizer customizer, IApiHolderAUTOSAR apiHolder) {
        super(propertyOwner, property, customizer);

        // Fails with Eclipse's AssertionFailedException on a null holder, before any field is set.
        Assert.isNotNull(apiHolder);
        this.arObjectUtil = new ArObjectUtil(apiHolder);

        IApiHolderSwComponentTemplate apiHolderSw = apiHolder.getApiHolderSwComponentTemplate();

        this.apiBooleanLiteral = apiHolderSw.getApiBooleanLiteral();
        this.apiBooleanType = apiHolderSw.getApiBooleanType();
        this.apiCharLiteral = apiHolderSw.getApiCharLiteral();
        this.apiCharType = apiHolderSw.getApiCharType();
        this.apiIntegerLiteral = apiHolderSw.getApiIntegerLiteral();
        this.apiIntegerType = apiHolderSw.getApiIntegerType();
        this.apiOpaqueLiteral = apiHolderSw.getApiOpaqueLiteral();
        this.apiOpaqueType = apiHolderSw.getApiOpaqueType();
        this.apiRealLiteral = apiHolderSw.getApiRealLiteral();
        this.apiRealType = apiHolderSw.getApiRealType();
        this.apiStringLiteral = apiHolderSw.getApiStringLiteral();
        this.apiStringType = apiHolderSw.getApiStringType();

        this.apiArraySpecification = apiHolderSw.getApiArraySpecification();
        this.apiArrayType = apiHolderSw.getApiArrayType();
        this.apiRecordSpecification = apiHolderSw.getApiRecordSpecification();
        this.apiRecordType = apiHolderSw.getApiRecordType();
    }

    /**
     * Builds a new list on each call, so callers never share the returned list with this binding.
     */
    @Override
    public List<Object> getPropertyValues()
    {
        Object valueKey = this.getValueKey();

        List<Object> propertyValues = new ArrayList<Object>();

        // A key that is not a Class, including null, skips every lookup and gives an empty list.
        if (valueKey instanceof Class)
        {

            EClass expectedType = null;
            // The cast is unchecked, so a Class that is not an EObject type gets through here and
            // simply matches no branch below.
            Class<? extends EObject> clazz = (Class<? extends EObject>) valueKey;

            // Branches are tried in order and the first match wins; isAssignableFrom also accepts
            // subtypes of each literal interface. For example, a key equal to the IntegerLiteral
            // instance class fails the boolean and char tests, matches the third test, and sets
            // the target to the IntegerType EClass.
            if (this.apiBooleanLiteral.getEClass_BooleanLiteral().getInstanceClass().isAssignableFrom(clazz))
            {
                expectedType = this.apiBooleanType.getEClass_BooleanType();
            }

            else if (this.apiCharLiteral.getEClass_CharLiteral().getInstanceClass().isAssignableFrom(clazz))
            {
                expectedType = this.apiCharType.getEClass_CharType();
            }

            else if (this.apiIntegerLiteral.getEClass_IntegerLiteral().getInstanceClass().isAssignableFrom(clazz))
            {
                expectedType = this.apiIntegerType.getEClass_IntegerType();
            }

            else if (this.apiOpaqueLiteral.getEClass_OpaqueLiteral().getInstanceClass().isAssignableFrom(clazz))
            {
                expectedType = this.apiOpaqueType.getEClass_OpaqueType();
            }

            else if (this.apiRealLiteral.getEClass_RealLiteral().getInstanceClass().isAssignableFrom(clazz))
            {
                expectedType = this.apiRealType.getEClass_RealType();
            }
            else if (this.apiStringLiteral.getEClass_StringLiteral().getInstanceClass().isAssignableFrom(clazz))
            {
                expectedType = this.apiStringType.getEClass_StringType();
            }

            else if (this.apiArraySpecification.getEClass_ArraySpecification().getInstanceClass().isAssignableFrom(clazz))
            {
                expectedType = this.apiArrayType.getEClass_ArrayType();
            }

            else if (this.apiRecordSpecification.getEClass_RecordSpecification().getInstanceClass().isAssignableFrom(clazz))
            {
                expectedType = this.apiRecordType.getEClass_RecordType();
            }

            // Still null when the key matched no literal or specification, and then the list is
            // returned empty.
            if (expectedType != null)
            {

                // Récupération d'un set des instances
                List<? extends EObject> allInstances = this.arObjectUtil.getAllInstancesOf_PackageableElement((EObject) getPropertyOwner(), expectedType.getInstanceClass());

                // Copies the found elements one by one into the fresh result list, keeping the
                // order in which the search returned them.
                for (EObject eObject : allInstances)
                {
                    // Ajout a la binding des instances
                    propertyValues.add(eObject);
                }
            }

        }

        // Never null; an empty list means either that the key was not recognised or that no
        // element of the mapped type was found.
        return propertyValues;
    }
}
