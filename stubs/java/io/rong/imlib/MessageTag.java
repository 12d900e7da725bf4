// Stands in for the IM SDK's @MessageTag: the object name of a message type and its flag.
package io.rong.imlib;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface MessageTag {

    String value();

    /** bit 1: stored in the conversation, bit 2: counted as unread (3 = both) */
    int flag();
}
