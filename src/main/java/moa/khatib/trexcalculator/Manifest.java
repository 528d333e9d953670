/*
 * Declares the app's C2D_MESSAGE permission name as a string constant.
 */
package moa.khatib.trexcalculator;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="moa.khatib.trexcalculator.permission.C2D_MESSAGE";
    }
}
