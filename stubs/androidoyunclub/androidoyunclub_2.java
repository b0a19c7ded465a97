/*
 * Stand-in for the protector's native binder (a host, not in the tree). On a device, register binds
 * the hidden native bodies of a class's `native` methods from the protector's library. That library
 * is not here, so register binds nothing: a native method stays native and throws
 * UnsatisfiedLinkError when called, as on a machine without the library.
 */
package androidoyunclub;

public final class androidoyunclub_2 {
    private androidoyunclub_2() {
    }

    public static void register(int id, Class<?> nativeMethodsOwner) {
    }
}
