/*
 * Mutable static values shared process-wide; both reset on restart.
 */
package com.veltefen.util;

public class Constants {
    public static Integer FAVOURITE_CATEGORY_ID = 56;
    
    public static int actionCount = 0;
}
