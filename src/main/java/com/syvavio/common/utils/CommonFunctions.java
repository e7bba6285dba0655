/*
 * Static helpers used across the program: random tokens, Java serialization to and from Base64
 * text, date and time formatting and parsing, and splitting comma-separated integers. Every method
 * is static and keeps no state between calls. Each date helper builds a fresh SimpleDateFormat on
 * every call.
 */
package com.syvavio.common.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.math.BigInteger;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;

@Service
public class CommonFunctions {

    /**
     * These are millisecond units: 5 × 3,600,000 + 30 × 60,000 gives serverOverlapTime a value of
     * 19,800,000 ms.
     */
    static final long hoursInMillis = 60L * 60L * 1000L;
    static final long minutesInMillis = 60L * 1000L;
    // 5 hours 30 minutes
    public static final long serverOverlapTime = 5 * hoursInMillis +30*minutesInMillis;

    /**
     * Fills 32 random bytes (256 bits) and reads them as a non-negative BigInteger in base 32,
     * which gives at most 52 digits. Leading zero bits are dropped, so the token can be shorter.
     */
    public static String generateToken() {
        SecureRandom secureRandom = new SecureRandom();
        byte[] token = new byte[32];
        secureRandom.nextBytes(token);
        return new BigInteger(1, token).toString(32);
    }

    /**
     * The object graph must be Serializable or writeObject throws. The output is standard Base64,
     * which deserialize reads back.
     */
    public static String serialize(Object serializableObj) throws IOException {
        try (
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                ObjectOutputStream oos = new ObjectOutputStream(baos);) {
            oos.writeObject(serializableObj);
            return Base64.getEncoder().encodeToString(baos.toByteArray());
        }
    }

    /**
     * Decodes standard Base64 and reads one object. Malformed Base64 throws
     * IllegalArgumentException. If the object's class is not on the classpath, the stack trace is
     * printed and null is returned.
     */
    public static Object deserialize(String s) throws IOException {
        byte[] data = Base64.getDecoder().decode(s);
        ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(data));
        Object o = null;
        try {
            o = ois.readObject();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            o = null;
        }
        ois.close();
        return o;
    }

    /**
     * A new instance per call, because SimpleDateFormat is not thread-safe. The pattern uses the
     * 24-hour clock to minute precision in the default time zone.
     */
    public static SimpleDateFormat dateFormatter() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm");
    }

    /**
     * Prints the parse failure, then rethrows it unchanged to the caller, such as
     * TeacherSlotMapper.
     */
    public static Date getDate(final String date) throws ParseException {
        try {
            return dateFormatter().parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            throw e;
        }
    }

    public static String dateFormat(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }

    /**
     * Returns null, not an empty list, for null or empty input. "4,7" gives [4, 7]. "4, 7" throws
     * NumberFormatException because parts are not trimmed. split drops a trailing comma, but ",4"
     * fails on its empty first part.
     */
    public static List<Integer> convertToIntegerList(String input) {
        if (StringUtils.isEmpty(input)) {
            return null;
        }
        List<Integer> list = new ArrayList<>();
        String[] values = input.split(",");
        for (String value : values) {
            list.add(Integer.parseInt(value));
        }
        return list;
    }

    /**
     * Null gives an empty string. Otherwise it uses a 12-hour clock with an AM/PM marker, so 13:05
     * becomes 01:05 PM in an English locale.
     */
    public static String getTimeInMidDayFormat(Date date) {
        if (Objects.isNull(date)) {
            return "";
        }
        SimpleDateFormat sdf = new SimpleDateFormat("hh:mm aa");
        return sdf.format(date);
    }

    /**
     * ISO yyyy-MM-dd text of the system clock's date in the default zone.
     */
    public static String getTodayDateInString(){
        LocalDate date = LocalDate.now();
        return date.toString();
    }

}
