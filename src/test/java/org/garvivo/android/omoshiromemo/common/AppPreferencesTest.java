/*
 * Checks AppPreferences' per-memo values. Each is stored in the PREF_GARVIVO file under a prefix
 * plus the memo id, and reads fall back to defaults.
 */
package org.garvivo.android.omoshiromemo.common;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppPreferencesTest {
    private final AppPreferences prefs = AppPreferences.getInstance();

    @Test
    public void memoValuesStandUnderPrefixPlusIdAndFallBackToDefaults() {
        assertEquals(100, prefs.getMemoOpacity(3));
        assertEquals("", prefs.getMemoContents(3));
        assertEquals("organic", prefs.getInstallReferrer());

        prefs.setMemoOpacity(3, 40);
        prefs.setMemoContents(3, "note");
        // Reading the raw file confirms the key: the prefix pref_memo_opacity plus id 3 gives
        // pref_memo_opacity3. -1 would mean the key is missing.
        int stored = RuntimeEnvironment.getApplication().getSharedPreferences("PREF_GARVIVO", Context.MODE_PRIVATE)
                .getInt("pref_memo_opacity3", -1);
        assertEquals(40, stored);
        assertEquals("note", prefs.getMemoContents(3));
        // A different id keeps its default.
        assertEquals(100, prefs.getMemoOpacity(4));

        prefs.removeMemoOpacity(3);
        assertEquals(100, prefs.getMemoOpacity(3));
    }
}
