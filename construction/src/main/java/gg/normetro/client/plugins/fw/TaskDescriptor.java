/*
 * Runtime mark that each Task class needs: TaskManager sorts tasks by its priority and reports its
 * name, reading it by reflection without a null check.
 */
package gg.normetro.client.plugins.fw;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface TaskDescriptor {
    String name();

    /** Tasks run in ascending priority. */
    int priority() default 0;
}
