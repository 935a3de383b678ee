/*
 * Builds names and default values for AUTOSAR constants. The four naming helpers prefix the short
 * names of a data element prototype or an inter-runnable variable with "Init_" or "valInit_" and
 * cut the result to at most 32 characters. instanciateConstantFrom creates the literal or
 * specification that matches the datatype's kind through the model factory, sets its type and
 * attaches it to the given constant specification.
 */
package com.calveria.ab.common21.utils;

import autosar21.swcomponent.datatype.constants.ArraySpecification;
import autosar21.swcomponent.datatype.constants.BooleanLiteral;
import autosar21.swcomponent.datatype.constants.CharLiteral;
import autosar21.swcomponent.datatype.constants.ConstantSpecification;
import autosar21.swcomponent.datatype.constants.IntegerLiteral;
import autosar21.swcomponent.datatype.constants.OpaqueLiteral;
import autosar21.swcomponent.datatype.constants.RealLiteral;
import autosar21.swcomponent.datatype.constants.RecordSpecification;
import autosar21.swcomponent.datatype.constants.StringLiteral;
import autosar21.swcomponent.datatype.constants.ValueSpecification;
import autosar21.swcomponent.datatype.datatypes.ArrayType;
import autosar21.swcomponent.datatype.datatypes.BooleanType;
import autosar21.swcomponent.datatype.datatypes.CharType;
import autosar21.swcomponent.datatype.datatypes.Datatype;
import autosar21.swcomponent.datatype.datatypes.IntegerType;
import autosar21.swcomponent.datatype.datatypes.OpaqueType;
import autosar21.swcomponent.datatype.datatypes.RealType;
import autosar21.swcomponent.datatype.datatypes.RecordType;
import autosar21.swcomponent.datatype.datatypes.StringType;
import autosar21.swcomponent.internalbehavior.interrunnablecommunication.InterRunnableVariable;
import autosar21.swcomponent.portinterface.DataElementPrototype;
import autosar21.util.Autosar21Factory;

import java.math.BigInteger;

/**
 * Classe permettant de nommer des {@link ConstantSpecification} et
 * {@link ValueSpecification} et d'instancier des {@link ValueSpecification}
 * à partir d'un {@link Datatype}
 */
public class ConstantSpecificationUtil {

    /**
     * Méthode permettant de donner un nom pour une {@link ConstantSpecification}
     * qui sera affectée/initialiser à une {@link DataElementPrototype}
     * 
     * @param dep
     *            le {@link DataElementPrototype} à utiliser
     * @return le nom de la future {@link ConstantSpecification}
     */
    public static String getCSpecInitName(DataElementPrototype dep) {
        // The sender-receiver interface of dep must be set. Names longer than 32 characters keep
        // their first 31: a 40-character name becomes 31 long, while one of exactly 32 is kept.
        // Truncation can give two elements the same name.
        String name = "Init_" + dep.getSenderReceiverInterface().getShortName() + "_" + dep.getShortName();
        // substring(0, 31) keeps indices 0 to 30. Example: interface "If" and element "E" give
        // "Init_If_E", 9 characters, which is returned unchanged.
        if (name.length() > 32) {
            name = name.substring(0, 31);
        }
        // A null short name of dep is concatenated as the text "null" instead of failing; only a
        // null interface throws.
        return name;
    }
    
    /**
     * Méthode permettant de donner un nom pour une {@link ValueSpecification}
     * qui sera utilisée dans la {@link ConstantSpecification} à partir d'un
     * {@link DataElementPrototype}
     * 
     * @param dep
     *            le {@link DataElementPrototype} à utiliser
     * @return le nom de la future {@link ValueSpecification}
     */
    public static String getValueInitName(DataElementPrototype dep) {
        // "valInit_" takes 8 characters. A short name of up to 24 characters is kept whole, while
        // a 30-character one yields a 31-character result.
        String name = "valInit_" + dep.getShortName();
        // Example: short name "Speed" gives "valInit_Speed", while a 25-character short name gives
        // 33 characters, which are cut to 31.
        if (name.length() > 32) {
            name = name.substring(0, 31);
        }
        return name;
    }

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
        // Names follow the same "Init_" pattern as for data element prototypes. A behavior and an
        // interface with equal short names therefore give equal names for elements with equal
        // short names.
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
        // A null short name becomes the text "null" through concatenation, so the result is
        // "valInit_null".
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
        // The type checks are separate ifs tested in order, not an else-if chain, so every test
        // runs even after one has matched.
        if (dataTyp instanceof BooleanType) {
            // Each literal gets a neutral default of false, zero or 0.0. Char, opaque and string
            // literals are left without a value.
            cst = Autosar21Factory.eINSTANCE.createBooleanLiteral();
            ((BooleanLiteral) cst).setType(dataTyp);
            ((BooleanLiteral) cst).setValue(false);
            ((BooleanLiteral) cst).setConstantSpecification(cspec);
        }
        if (dataTyp instanceof CharType) {
            cst = Autosar21Factory.eINSTANCE.createCharLiteral();
            ((CharLiteral) cst).setType(dataTyp);
            ((CharLiteral) cst).setValue(null);
            ((CharLiteral) cst).setConstantSpecification(cspec);
        }
        // Zero is set without consulting any limit of dataTyp.
        if (dataTyp instanceof IntegerType) {
            cst = Autosar21Factory.eINSTANCE.createIntegerLiteral();
            ((IntegerLiteral) cst).setType(dataTyp);
            ((IntegerLiteral) cst).setValue(BigInteger.ZERO);
            ((IntegerLiteral) cst).setConstantSpecification(cspec);
        }
        // An opaque literal starts with a null value, just like the char and string literals.
        if (dataTyp instanceof OpaqueType) {
            cst = Autosar21Factory.eINSTANCE.createOpaqueLiteral();
            ((OpaqueLiteral) cst).setType(dataTyp);
            ((OpaqueLiteral) cst).setValue(null);
            ((OpaqueLiteral) cst).setConstantSpecification(cspec);
        }
        // The int 0 is cast to double, so the real literal's value is 0.0.
        if (dataTyp instanceof RealType) {
            cst = Autosar21Factory.eINSTANCE.createRealLiteral();
            ((RealLiteral) cst).setType(dataTyp);
            ((RealLiteral) cst).setValue((double) 0);
            ((RealLiteral) cst).setConstantSpecification(cspec);
        }
        if (dataTyp instanceof StringType) {
            cst = Autosar21Factory.eINSTANCE.createStringLiteral();
            ((StringLiteral) cst).setType(dataTyp);
            ((StringLiteral) cst).setValue(null);
            ((StringLiteral) cst).setConstantSpecification(cspec);
        }
        // Array and record specifications are created without elements.
        if (dataTyp instanceof ArrayType) {
            // The array specification receives only its type and its container.
            cst = Autosar21Factory.eINSTANCE.createArraySpecification();
            ((ArraySpecification) cst).setType(dataTyp);
            ((ArraySpecification) cst).setConstantSpecification(cspec);
        }
        // Like the array case, the record specification gets its type and container but no member
        // values.
        if (dataTyp instanceof RecordType) {
            cst = Autosar21Factory.eINSTANCE.createRecordSpecification();
            ((RecordSpecification) cst).setType(dataTyp);
            ((RecordSpecification) cst).setConstantSpecification(cspec);
        }
        // A null result means no block matched, and in that case nothing was attached to cspec.
        return cst;
    }
}
