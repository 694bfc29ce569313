/* Stand-in for the unserved JPTabBar library (com.jpeng:JPTabBar): marks the host Activity's int[] field that holds the
 * string resource ids of the tab titles. JPTabBar reads it by reflection. */
package com.jpeng.jptabbar.anno;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Titles {
}
