/*
 * Static helpers that join strings and objects by concatenation or StringBuilder. Two small
 * Android helpers sit beside them: one logs an error and returns a RemoteException, and one reads
 * a binder from a Parcel as an IObjectWrapper. Objects and null arguments are appended in their
 * string form, so a null String becomes the text null.
 */
package app.util;

import android.net.Uri;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.dynamic.IObjectWrapper;

import org.xmlpull.v1.XmlPullParser;

public class StringHelper
{
	public static double scaleAndOffset(double d, double d1, double d2, double d3)
	{
		// Example: (2, 3, 4, 1) gives 2 * 3 * 4 + 1 = 25.
		return d * d1 * d2 + d3;
	}

	public static int lengthOffset(String s, int i)
	{
		// String.valueOf turns null into "null", so lengthOffset(null, 1) returns 5.
		return String.valueOf(s).length() + i;
	}

	public static String concatWithFragment(String s, Fragment fragment, String s1)
	{
		return s + fragment + s1;
	}

	public static String concat(String s, String s1)
	{
		return s + s1;
	}

	public static String concat3(String s, String s1, String s2)
	{
		return s + s1 + s2;
	}

	public static String appendPositionDescription(XmlPullParser parser, StringBuilder builder, String s)
	{
		builder
				.append(parser.getPositionDescription());
		builder.append(s);
		return builder.toString();
	}

	public static StringBuilder buildString4(int capacity, String s, String s1, String s2, String s3)
	{
		// capacity does not appear in the output.
		return new StringBuilder(capacity)
				.append(s).append(s1)
				.append(s2).append(s3);
	}

	public static StringBuilder newBuilder(String s)
	{
		return new StringBuilder().append(s);
	}

	public static RemoteException remoteError(String message, Throwable cause)
	{
		Log.e("StringHelper", message, cause);
		// The returned exception carries neither the message nor the cause; only the log line
		// keeps them.
		return new RemoteException();
	}

	public static IObjectWrapper readInterface(Parcel parcel)
	{
		IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
		// The parcel is recycled here, so callers must not read from it or recycle it again.
		parcel.recycle();
		return wrapper;
	}

	public static String formatIntPair(int capacity, String s, int j)
	{
		// capacity does not appear in the output. Example: (16, "x=", 5) gives "x=5".
		return new StringBuilder(capacity)
				.append(s).append(j).toString();
	}

	public static String formatMixed(int capacity, String s, int j, String s1, int k)
	{
		// Example: (16, "a", 1, "b", 2) gives "a1b2".
		return new StringBuilder(capacity)
				.append(s).append(j).append(s1).append(k).toString();
	}

	public static String formatPair(int capacity, String s, String s1)
	{
		return new StringBuilder(capacity)
				.append(s).append(s1).toString();
	}

	public static String formatTriple(int capacity, String s, String s1, String s2)
	{
		return new StringBuilder(capacity)
				.append(s).append(s1).append(s2).toString();
	}

	public static String appendViewState(RecyclerView recyclerView, StringBuilder builder)
	{
		builder.append(recyclerView);
		return builder.toString();
	}

	public static String concatUri(String s, Uri uri)
	{
		return s + uri;
	}

}
