/*
 * Pins the output of StringHelper's helpers: the string builders and formatters, remoteError's
 * logging, and readInterface's reading of a binder from a Parcel, all run under Robolectric so the
 * Android types and logging behave as on a device.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.net.Uri;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.dynamic.ObjectWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class StringHelperTest {

    @Test
    public void stringHelpersGiveTheDocumentedStrings() {
        assertEquals(25.0, StringHelper.scaleAndOffset(2, 3, 4, 1), 0);
        // 5 equals the four characters of "null" plus the offset 1, matching how
        // concatWithFragment renders a null fragment.
        assertEquals(5, StringHelper.lengthOffset(null, 1));
        assertEquals("anullb", StringHelper.concatWithFragment("a", null, "b"));
        assertEquals("ab", StringHelper.concat("a", "b"));
        assertEquals("abc", StringHelper.concat3("a", "b", "c"));
        assertEquals("abcd", StringHelper.buildString4(1, "a", "b", "c", "d").toString());
        assertEquals("a", StringHelper.newBuilder("a").toString());
        // The leading int arguments of the format helpers do not appear in their results.
        assertEquals("x=5", StringHelper.formatIntPair(16, "x=", 5));
        assertEquals("a1b2", StringHelper.formatMixed(4, "a", 1, "b", 2));
        assertEquals("ab", StringHelper.formatPair(2, "a", "b"));
        assertEquals("abc", StringHelper.formatTriple(3, "a", "b", "c"));
        assertEquals("uri:http://x", StringHelper.concatUri("uri:", Uri.parse("http://x")));
        RecyclerView view = new RecyclerView(RuntimeEnvironment.getApplication());
        // The result is the builder's prefix followed by the view's own toString.
        assertEquals("v:" + view, StringHelper.appendViewState(view, new StringBuilder("v:")));
    }

    @Test
    public void remoteErrorLogsAndReturnsABareRemoteException() {
        Throwable cause = new IllegalStateException("down");
        RemoteException error = StringHelper.remoteError("call failed", cause);
        // The message goes only to the log; the returned exception carries none.
        assertNull(error.getMessage());
        // ShadowLog keeps each entry with its tag, priority, message and throwable for inspection.
        ShadowLog.LogItem logged = ShadowLog.getLogsForTag("StringHelper").get(0);
        assertEquals(Log.ERROR, logged.type);
        assertEquals("call failed", logged.msg);
        assertSame(cause, logged.throwable);
    }

    @Test
    public void readInterfaceReadsTheWrapperFromTheParcel() {
        Object wrapped = new Object();
        Parcel parcel = Parcel.obtain();
        parcel.writeStrongBinder(ObjectWrapper.wrap(wrapped).asBinder());
        // Rewinds to the start so the read sees the binder just written.
        parcel.setDataPosition(0);
        // Unwrapping yields the very object that was wrapped, so the binder round-trips through
        // the parcel.
        assertSame(wrapped, ObjectWrapper.unwrap(StringHelper.readInterface(parcel)));
    }
}
