/*
 * Derives short names for the init constant of an inter-runnable variable and for its value, and
 * builds a default value specification that matches a given datatype. The two naming methods add a
 * fixed prefix to the variable's short name, and for the constant also to its internal behavior's
 * short name. Any name longer than 32 characters is cut to its first 31. instanciateConstantFrom
 * picks the factory call from the datatype's runtime kind and sets the type, a default value where
 * one exists, and the owning constant specification, so the returned value already points to
 * cspec. All methods are static and share no state.
 */
package com.calveria.ab.common30.utils;

import autosar3x.swcomponent.datatype.constants.ArraySpecification;
import autosar3x.swcomponent.datatype.constants.BooleanLiteral;
import autosar3x.swcomponent.datatype.constants.CharLiteral;
import autosar3x.swcomponent.datatype.constants.ConstantSpecification;
import autosar3x.swcomponent.datatype.constants.IntegerLiteral;
import autosar3x.swcomponent.datatype.constants.OpaqueLiteral;
import autosar3x.swcomponent.datatype.constants.RealLiteral;
import autosar3x.swcomponent.datatype.constants.RecordSpecification;
import autosar3x.swcomponent.datatype.constants.StringLiteral;
import autosar3x.swcomponent.datatype.constants.ValueSpecification;
import autosar3x.swcomponent.datatype.datatypes.ArrayType;
import autosar3x.swcomponent.datatype.datatypes.BooleanType;
import autosar3x.swcomponent.datatype.datatypes.CharType;
import autosar3x.swcomponent.datatype.datatypes.Datatype;
import autosar3x.swcomponent.datatype.datatypes.IntegerType;
import autosar3x.swcomponent.datatype.datatypes.OpaqueType;
import autosar3x.swcomponent.datatype.datatypes.RealType;
import autosar3x.swcomponent.datatype.datatypes.RecordType;
import autosar3x.swcomponent.datatype.datatypes.StringType;
import autosar3x.swcomponent.swcinternalbehavior.interrunnablecommunication.InterRunnableVariable;
import autosar3x.util.Autosar3xFactory;

import java.math.BigInteger;

/**
 * Classe permettant de nommer des {@link ConstantSpecification} et
 * {@link ValueSpecification} et d'instancier des {@link ValueSpecification}
 * à partir d'un {@link Datatype}
 */
public class ConstantSpecificationUtil {

    /**
     * Méthode permettant de donner un nom pour une {@link ConstantSpecification}
     * qui sera affectée/initialiser à une {@link InterRunnableVariable}
     * 
     * @param irv
     *            la {@link InterRunnableVariable} à utiliser
     * @return le nom de la future {@link ConstantSpecification}
     */
    public static String getCSpecInitName(InterRunnableVariable irv) {
        // The internal behavior of irv must be set. The same 32/31 truncation applies, so distinct
        // variables may end up with equal names.
        String name = "Init_" + irv.getInternalBehavior().getShortName() + "_" + irv.getShortName();
        // Worked example: behavior "Beh" and variable "Speed" give "Init_Beh_Speed", 14
        // characters, which is kept as is. A 40-character result keeps only its first 31
        // characters, while a result of exactly 32 is returned whole.
        if (name.length() > 32) {
            name = name.substring(0, 31);
        }
        return name;
    }

    /**
     * Méthode permettant de donner un nom pour une {@link ValueSpecification}
     * qui sera utilisée dans la {@link ConstantSpecification} à partir d'une
     * {@link InterRunnableVariable}
     * 
     * @param irv
     *            la {@link InterRunnableVariable} à utiliser
     * @return le nom de la future {@link ValueSpecification}
     */
    public static String getValueInitName(InterRunnableVariable irv) {
        // Same truncation: short names up to 24 characters survive intact.
        String name = "valInit_" + irv.getShortName();
        // "valInit_" is 8 characters, so a 25-character short name gives 33 characters and is cut
        // to 31, losing the last two characters of the short name.
        if (name.length() > 32) {
            name = name.substring(0, 31);
        }
        return name;
    }

    /**
     * Méthode permettant d'instancier une {@link ValueSpecification} à partir
     * d'un {@link Datatype}
     * 
     * @param dataTyp
     *            le {@link Datatype} à utiliser
     * @param cspec
     *            la {@link ConstantSpecification} qui est un container pour la {@link ValueSpecification} correspondante   
     * @return le {@link ValueSpecification}
     */
    public static ValueSpecification instanciateConstantFrom(Datatype dataTyp, ConstantSpecification cspec) {
        // Stays null, and is returned as null, for a null dataTyp or a type not listed below.
        ValueSpecification cst = null;
        // The kind checks are separate ifs rather than else-ifs, so if dataTyp were an instance of
        // several listed kinds, the last matching branch would decide the result.
        if (dataTyp instanceof BooleanType) {
            // Each literal gets a neutral default of false, zero or 0.0. Char, opaque and string
            // literals are left without a value.
            cst = Autosar3xFactory.eINSTANCE.createBooleanLiteral();
            ((BooleanLiteral) cst).setType(dataTyp);
            ((BooleanLiteral) cst).setValue(false);
            ((BooleanLiteral) cst).setConstantSpecification(cspec);
        }
        if (dataTyp instanceof CharType) {
            cst = Autosar3xFactory.eINSTANCE.createCharLiteral();
            ((CharLiteral) cst).setType(dataTyp);
            ((CharLiteral) cst).setValue(null);
            ((CharLiteral) cst).setConstantSpecification(cspec);
        }
        if (dataTyp instanceof IntegerType) {
            cst = Autosar3xFactory.eINSTANCE.createIntegerLiteral();
            ((IntegerLiteral) cst).setType(dataTyp);
            ((IntegerLiteral) cst).setValue(BigInteger.ZERO);
            ((IntegerLiteral) cst).setConstantSpecification(cspec);
        }
        if (dataTyp instanceof OpaqueType) {
            cst = Autosar3xFactory.eINSTANCE.createOpaqueLiteral();
            ((OpaqueLiteral) cst).setType(dataTyp);
            ((OpaqueLiteral) cst).setValue(null);
            ((OpaqueLiteral) cst).setConstantSpecification(cspec);
        }
        if (dataTyp instanceof RealType) {
            cst = Autosar3xFactory.eINSTANCE.createRealLiteral();
            ((RealLiteral) cst).setType(dataTyp);
            ((RealLiteral) cst).setValue((double) 0);
            ((RealLiteral) cst).setConstantSpecification(cspec);
        }
        if (dataTyp instanceof StringType) {
            cst = Autosar3xFactory.eINSTANCE.createStringLiteral();
            ((StringLiteral) cst).setType(dataTyp);
            ((StringLiteral) cst).setValue(null);
            ((StringLiteral) cst).setConstantSpecification(cspec);
        }
        // Array and record specifications are created without elements.
        if (dataTyp instanceof ArrayType) {
            cst = Autosar3xFactory.eINSTANCE.createArraySpecification();
            ((ArraySpecification) cst).setType(dataTyp);
            ((ArraySpecification) cst).setConstantSpecification(cspec);
        }
        if (dataTyp instanceof RecordType) {
            cst = Autosar3xFactory.eINSTANCE.createRecordSpecification();
            ((RecordSpecification) cst).setType(dataTyp);
            ((RecordSpecification) cst).setConstantSpecification(cspec);
        }
        // The caller receives the value that the matching branch built, with its type and its
        // constant specification already set.
        return cst;
    }
}
