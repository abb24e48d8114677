/*
 * Static helpers used across the app: relative and UTC/London date formatting, email validation,
 * device and network queries, keyboard hiding, and a small persistence layer over one private
 * SharedPreferences file. The token, database id and registration id are stored in that file under
 * fixed keys. The registration id is tied to the app version code, so getRegId reports it as
 * absent after an upgrade. The parsing helpers catch their failures and return an empty string or
 * 0 instead of throwing.
 */
package com.jaldalia.lovebox.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.jaldalia.lovebox.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Util {


    /**
     * Buckets the age of the timestamp against currentTimeMillis(); a future or non-positive time
     * yields the literal string "null". A seconds value such as 1,500,000,000 is first scaled to
     * 1,500,000,000,000 ms. Examples: an age of 30 minutes gives "30 minutes ago", 5.5 hours gives
     * "5 hours ago" by integer division, and 3.5 days gives "3 days ago".
     */
    public static String formatRelativeTime(long time, Context context) {

        String formattedDate;
        // Values below this threshold are treated as seconds rather than milliseconds
        time = time < 1000000000000L ? time * 1000 : time;


        long now = Util.currentTimeMillis();
        Log.logDebug("time","time: " + time + " now: " + now);
        if (time > now || time <= 0) {
            formattedDate = "null";
        } else {

            long diff = now - time;
            if (diff < 1 * 60 * 1000) {
                formattedDate = "just now";
            } else if (diff < 2 * 60 * 1000) {
                formattedDate = "a minute ago";
            } else if (diff < 50 * 60 * 1000) {
                formattedDate = diff / (60 * 1000) + " minutes ago";
            } else if (diff < 90 * 60 * 1000) {
                formattedDate = "an hour ago";

            } else if (diff < 24 * 60 * 60 * 1000) {
                formattedDate = diff / (60 * 60 * 1000) + " hours ago";

            } else if (diff < 48 * 60 * 60 * 1000) {
                formattedDate = "yesterday";
            } else {
                formattedDate = diff / (24 * 60 * 60 * 1000) + " days ago";
            }
        }

        return formattedDate;
    }

    /**
     * Returns an identifier from the first source that is available, tried in this order:
     * telephony device id (prefix "01"), secure Android id ("02"), build serial ("03"). Returns
     * null when none is available. The prefix makes equal raw values from different sources still
     * differ.
     */
    public static String getDeviceId(Context context){

        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        final String tmDevice, androidId, serial;
        tmDevice = tm.getDeviceId();
        androidId = android.provider.Settings.Secure.getString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);


        // Build.SERIAL is read only on API levels above FROYO; on older levels the serial is
        // treated as absent.
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.FROYO) {
            serial = android.os.Build.SERIAL;
        } else {
            serial = null;
        }



        if (tmDevice != null) {
            return "01" + tmDevice;
        }
        if (androidId != null) {
            return "02" + androidId;
        }
        if (serial != null) {
            return "03" + serial;

        }

        return null;


    }


    /**
     * Formats the current moment in UTC with the given pattern, using the default locale for month
     * and day names.
     */
    public static String formatUtcDate(String pattern) {
        SimpleDateFormat outFormat = new SimpleDateFormat(pattern);

        outFormat.setTimeZone(TimeZone.getTimeZone("utc"));
        Date date = Calendar.getInstance().getTime();

        return outFormat.format(date);
    }


    public static boolean isValidEmail(String email) {
        boolean isValid = false;


        String expression = "^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$";
        CharSequence inputStr = email;

        Pattern pattern = Pattern.compile(expression, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(inputStr);

        if (matcher.matches()) {
            isValid = true;
        }
        return isValid;
    }

    /**
     * Reads dateStr as UTC using format1 with the default locale, and rewrites it as Europe/London
     * wall time using format2 with UK names. Any exception during parsing or formatting is
     * printed, and the method then returns an empty string.
     */
    public static String convertTimeZone(String dateStr, String format1, String format2) {


        SimpleDateFormat df1 = new SimpleDateFormat(format1);
        SimpleDateFormat df2 = new SimpleDateFormat(format2, Locale.UK);
        df1.setTimeZone(TimeZone.getTimeZone("utc"));
        df2.setTimeZone(TimeZone.getTimeZone("Europe/London"));

        String date = "";
        try {
            date = df2.format(df1.parse(dateStr));
        } catch (Exception e) {
            e.printStackTrace();
        }


        return date;
    }

    /**
     * Try convert date
     */
    public static String convertDateFormat(String dateString, String inputFormat, String outputFormat) {

        // Reparses dateString with inputFormat (English names) and rewrites it with outputFormat
        // (UK names), both in the default time zone. A ParseException leaves the result empty. A
        // malformed pattern throws from the constructors, which sit outside the try.
        String outDateString = "";

        SimpleDateFormat inputFormatter = new SimpleDateFormat(inputFormat, Locale.ENGLISH);
        SimpleDateFormat outputFormatter = new SimpleDateFormat(outputFormat, Locale.UK);


        Date date = null;
        try {
            date = inputFormatter.parse(dateString);
            outDateString = outputFormatter.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return outDateString;

    }

    /**
     * Renders an epoch-millisecond timestamp in UTC, so the output does not depend on the device's
     * time zone; for example, 0 with the pattern "HH:mm" gives "00:00".
     */
    public static String formatTimestamp(long timestamp, String pattern) {

        Date netDate = new Date();
        netDate.setTime(timestamp);

        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.UK);
        try {
            sdf.setTimeZone(TimeZone.getTimeZone("utc"));
        } catch (Exception e) {
        }
        return sdf.format(netDate);
    }

    /**
     * Dismisses the soft keyboard attached to the view's window. Any exception, such as one from a
     * null view, is swallowed, so callers never see a failure.
     */
    public static void hideKeyboard(View view) {

        try {
            InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);


            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

        } catch (Exception e) {

        }
    }

    /**
     * Parses justTime as UTC, renders that instant as London wall time with the same pattern, and
     * parses the result back in London to return epoch milliseconds. Only the fields the pattern
     * contains survive this round trip. Returns 0 when parsing fails.
     */
    public static long parseTimeMillis(String justTime, String format) {
        SimpleDateFormat df1 = new SimpleDateFormat(format);
        SimpleDateFormat df2 = new SimpleDateFormat(format, Locale.UK);
        df1.setTimeZone(TimeZone.getTimeZone("utc"));
        df2.setTimeZone(TimeZone.getTimeZone("Europe/London"));

        Date date = null;
        long time = 0;
        try {
            date = df2.parse(df2.format(df1.parse(justTime)));
            time = date.getTime();

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return time;
    }

    /**
     * Single clock source for this class; formatRelativeTime reads the current time through it.
     */
    public static long currentTimeMillis() {

        return System.currentTimeMillis();

    }

    /**
     * Reports whether the active network is connected. It returns false when there is no active
     * network, or when any exception is thrown, such as a null service.
     */
    public static boolean isNetworkConnected(Context context) {

        boolean isOnline = false;
        ConnectivityManager cm = null;

        try {
            cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = cm.getActiveNetworkInfo();
            if (netInfo != null) {
                isOnline = netInfo.isConnected();
            }
        } catch (Exception e) {
            e.printStackTrace();

        }

        return isOnline;

    }

    /**
     * Reads this package's versionCode. The checked not-found case is rethrown as an unchecked
     * exception, because the package is querying itself.
     */
    public static int getAppVersionCode(Context context){
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // should never happen
            throw new RuntimeException("Could not get package name: " + e);
        }
    }

    /**
     * Every save and get helper below goes through this one private file, whose name comes from a
     * string resource.
     */
    public static SharedPreferences getPreferences(Context context){
        return context.getSharedPreferences(context.getString(R.string.preferences), Context.MODE_PRIVATE);
    }

    /**
     * commit() writes synchronously, so the token is on disk by the time this returns.
     */
    public static void saveToken(Context context, String token) {
        SharedPreferences prefs = getPreferences(context);

        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("token", token);
        editor.commit();

    }

    /**
     * Returns "" when no token has been saved.
     */
    public static String getToken(Context context) {

        SharedPreferences prefs = getPreferences(context);
        String token = prefs.getString("token", "");
        return token;

    }

    /**
     * Stored under "db_id"; getDbId returns "" until this has run.
     */
    public static void saveDbId(Context context, String dbId) {
        SharedPreferences prefs = getPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("db_id", dbId);
        editor.commit();
    }

    public static String getDbId(Context context) {

        SharedPreferences prefs = getPreferences(context);
        String dbId = prefs.getString("db_id", "");
        return dbId;

    }

    /**
     * Stores the id together with the current version code. getRegId later compares that version
     * code, so the id is invalidated after an upgrade.
     */
    public static void saveRegId(Context context, String token) {

        final SharedPreferences prefs = getPreferences(context);
        int appVersion = getAppVersionCode(context);
        Log.logDebug("Util", "Saving regId on app version " + appVersion);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("gcm_reg_id", token);
        editor.putInt("app_version", appVersion);
        editor.commit();

    }

    /**
     * Returns "" both when nothing is stored and when the stored version differs from the current
     * one.
     */
    public static String getRegId(Context context) {

        final SharedPreferences prefs = getPreferences(context);
        String registrationId = prefs.getString("gcm_reg_id", "");

        if (registrationId.isEmpty()) {
            Log.logWarning("Util", "Registration not found.");
            return "";
        } else {
            // Check if app was updated; if so, it must clear the registration ID
            // since the existing regID is not guaranteed to work with the new
            // app version.
            int registeredVersion = prefs.getInt("app_version", Integer.MIN_VALUE);
            int currentVersion = getAppVersionCode(context);
            // The default of Integer.MIN_VALUE guarantees a mismatch when no version was ever
            // stored.
            if (registeredVersion != currentVersion) {
                Log.logWarning("Util", "App version changed.");
                return "";
            }
        }
        return registrationId;
    }


    /**
     * Concatenates every line without separators, so lines "a" and "b" become "ab"; the stream is
     * decoded with the platform default charset. On an IOException, whatever text was read so far
     * is returned.
     */
    public static StringBuilder readStream(InputStream is) {
        StringBuilder sb = new StringBuilder();
        BufferedReader r = null;
        try {
            r = new BufferedReader(new InputStreamReader(is));
            for (String line = r.readLine(); line != null; line = r.readLine()) {
                sb.append(line);
            }

        } catch (IOException e) {
            e.printStackTrace();
        }

        return sb;
    }
}
