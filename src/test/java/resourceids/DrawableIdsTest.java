/*
 * Checks that DrawableIds' first and second ids equal the generated R.drawable placeholder ids.
 */
package resourceids;

import static org.junit.Assert.assertEquals;

import org.garvivo.android.omoshiromemo.R;
import org.junit.Test;

public class DrawableIdsTest {
    @Test
    public void idsAreTheGeneratedDrawables() {
        assertEquals(R.drawable.placeholder_first, DrawableIds.firstResId);
        assertEquals(R.drawable.placeholder_second, DrawableIds.secondResId);
    }
}
