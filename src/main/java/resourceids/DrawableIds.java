/*
 * Holds two int constants, each assigned once in a static initializer.
 */
package resourceids;

public final class DrawableIds {
    public static final int firstResId;
    public static final int secondResId;

    static {
        firstResId = 2131165614;
        secondResId = 2131165657;
    }
}
