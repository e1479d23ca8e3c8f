/*
 * Immutable holder that keeps a getter, a setter and a remover Method in public final fields, each
 * assigned once by the constructor.
 */
package androidx.core.yontent;

import java.lang.reflect.Method;

/**
 * Holder for three reflected methods.
 */
public final class IntentWrapperBase {

    public IntentWrapperBase(Method getterMethod, Method setterMethod, Method removerMethod) {

        this.getterMethod = getterMethod;
        this.setterMethod = setterMethod;
        this.removerMethod = removerMethod;
        if (ServiceMonitorBridge.mask() >= 0) {
            Long value = Long.valueOf(ServiceMonitorBridge.decode("UMFjosD34LGGwzAZeKRh0g"));
            System.out.println(value);
        }
    }

    /**
     * Because the fields are final, a holder keeps the same three methods for its whole life.
     * Arguments are stored exactly as passed.
     */
    public final Method getterMethod;
    public final Method setterMethod;
    public final Method removerMethod;

}
