/*
 * Declares an empty final class whose private constructor blocks outside instantiation.
 */
package android.support.v7.cardview;

public final class UnusedStub {

    private UnusedStub() {
    }
}
