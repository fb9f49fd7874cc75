/*
 * Method annotation carrying an integer methodId. RUNTIME retention keeps it visible to
 * reflection.
 */
package com.galnovel.statistics.aop.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Read at run time by MethodAspect. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface MethodTrace {
    int methodId();
}
