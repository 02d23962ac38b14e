package org.garvivo.android.omoshiromemo.provider;

/**
 * Home screen widget that shows memo 1.
 */
public class MemoWidgetProvider2 extends MemoWidgetProvider {
    @Override
    protected int getMemoId() {
        // A second provider class lets a second widget show memo 1.
        return 1;
    }
}
