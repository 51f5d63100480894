/*
 * Declares an empty interface with no methods or constants.
 */
package com.example.lgz.shangtian.h5interaction;

public interface jsInterface {
}
