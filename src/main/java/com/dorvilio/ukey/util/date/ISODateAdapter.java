/*
 * Serializes dates for Gson as UTC strings with millisecond precision and a literal Z, and parses
 * the same form back into Date, Timestamp or java.sql.Date depending on the requested type. Both
 * directions share one formatter per thread.
 */
package com.dorvilio.ukey.util.date;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The Class ISODateAdapter defines ISO 8601 Date format in Json serialization and deserialization.
 */
public final class ISODateAdapter implements JsonSerializer<Date>, JsonDeserializer<Date> {

    /** The iso 8601 format. */
    private static final ThreadLocal<DateFormat> isoFormat = new ThreadLocal<DateFormat>() {
        // Each thread gets its own SimpleDateFormat because that class keeps mutable parse state
        // and cannot be shared between threads.
        @Override
        protected DateFormat initialValue() {
            DateFormat result = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
            // The 'Z' in the pattern is only a literal, so the zone must be set to UTC here for
            // the suffix to be true.
            result.setTimeZone(TimeZone.getTimeZone("UTC"));
            return result;
        }
    };


    private Date parseDate(JsonElement jsonElement) {
        try {
            return isoFormat.get().parse(jsonElement.getAsString());
        } catch (ParseException de) {
            // The raw input string becomes the exception message, so a failure shows exactly which
            // value did not match the pattern.
            throw new JsonSyntaxException(jsonElement.getAsString(), de);
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * com.google.gson.JsonSerializer#serialize(java.lang.Object,
     * java.lang.reflect.Type,
     * com.google.gson.JsonSerializationContext)
     */
    @Override
    public JsonElement serialize(final Date src, final Type type, final JsonSerializationContext context) {
        String dateFormatAsString = isoFormat.get().format(src);
        return new JsonPrimitive(dateFormatAsString);
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * com.google.gson.JsonDeserializer#deserialize(com.google.gson.JsonElement,
     * java.lang.reflect.Type,
     * com.google.gson.JsonDeserializationContext)
     */
    @Override
    public Date deserialize(final JsonElement json, final Type typeOfT, final JsonDeserializationContext context)
            throws JsonParseException {
        // Objects, arrays and other non-primitive elements are rejected before any parsing is
        // tried.
        if (!(json instanceof JsonPrimitive)) {
            throw new JsonParseException("The date should be a string value");
        }

        Date result = parseDate(json);
        // The requested type is matched exactly, so subclasses of Date other than the two SQL
        // types fall through to the IllegalArgumentException below.
        if (typeOfT == Date.class) {
            return result;
        }
        if (typeOfT == Timestamp.class) {
            // Built from the millisecond value, so the SQL types keep the same instant as the
            // parsed Date.
            return new Timestamp(result.getTime());
        }

        if (typeOfT == java.sql.Date.class) {
            return new java.sql.Date(result.getTime());
        }

        throw new IllegalArgumentException(this.getClass() + " cannot deserialize to " + typeOfT);
    }

}
