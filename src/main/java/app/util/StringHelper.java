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
		// A null s becomes "null", so the result is then 4 + i.
		return String.valueOf(s).length() + i;
	}

	public static String concatWithFragment(String s, Fragment fragment, String s1)
	{
		// A null fragment or string is appended as the text "null".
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

	public static String appendPositionDescription(XmlPullParser xmlpullparser, StringBuilder stringbuilder, String s)
	{
		stringbuilder
				.append(xmlpullparser.getPositionDescription());
		stringbuilder.append(s);
		return stringbuilder.toString();
	}

	public static StringBuilder buildString4(int i, String s, String s1, String s2, String s3)
	{
		// i is only the initial capacity and does not appear in the output.
		return new StringBuilder(i)
				.append(s).append(s1)
				.append(s2).append(s3);
	}

	public static StringBuilder newBuilder(String s)
	{
		return new StringBuilder().append(s);
	}

	public static RemoteException remoteError(String s, Throwable throwable)
	{
		// Logs the message and cause, then returns a RemoteException with neither, for the caller
		// to throw.
		Log.e("StringHelper", s, throwable);
		return new RemoteException();
	}

	public static IObjectWrapper readInterface(Parcel parcel)
	{
		IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
		// The parcel is recycled here, so the caller must not use it afterwards.
		parcel.recycle();
		return wrapper;
	}

	public static String formatIntPair(int i, String s, int j)
	{
		// i is only the capacity. Example: (16, "x=", 5) gives "x=5".
		return new StringBuilder(i)
				.append(s).append(j).toString();
	}

	public static String formatMixed(int i, String s, int j, String s1, int k)
	{
		return new StringBuilder(i)
				.append(s).append(j).append(s1).append(k).toString();
	}

	public static String formatPair(int i, String s, String s1)
	{
		return new StringBuilder(i)
				.append(s).append(s1).toString();
	}

	public static String formatTriple(int i, String s, String s1, String s2)
	{
		return new StringBuilder(i)
				.append(s).append(s1).append(s2).toString();
	}

	public static String appendViewState(RecyclerView recyclerview, StringBuilder stringbuilder)
	{
		stringbuilder.append(recyclerview);
		return stringbuilder.toString();
	}

	public static String concatUri(String s, Uri uri1)
	{
		return s + uri1;
	}

}
