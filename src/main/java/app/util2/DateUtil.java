package app.util2;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the server sends them: "yyyy-MM-dd HH:mm:ss".
 */
public class DateUtil {

    public static final String SERVER_FORMAT = "yyyy-MM-dd HH:mm:ss";

    public static String getCurrentDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    /**
     * Today as "yyyyMMdd".
     */
    public static String getDateString() {
        return new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date());
    }

    /**
     * Milliseconds of a server time; 0 when the text is not one.
     */
    public static long parseToMillis(String time) {
        return parseDate(time, new SimpleDateFormat(SERVER_FORMAT, Locale.CHINA));
    }

    public static long parseDate(String time, SimpleDateFormat format) {
        try {
            return format.parse(time).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    public static String formatTime(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(millis));
    }

    /**
     * The day part of a server time, "yyyy-MM-dd"; other text is shown as it is.
     */
    public static String formatDate(String time) {
        long millis = parseToMillis(time);
        return millis == 0 ? time : new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(millis));
    }
}
