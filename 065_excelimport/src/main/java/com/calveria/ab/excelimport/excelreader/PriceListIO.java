/*
 * Declares the class PriceListIO, which has no fields or methods.
 */
package com.calveria.ab.excelimport.excelreader;

public class PriceListIO {
}
