/*
 * Builds SQL text from an object's public fields and reads or writes those fields by reflection.
 * objectToInsert collects each non-null, non-empty field value and returns a column list followed
 * by a VALUES list. The returned string holds neither the insert keyword nor a table name.
 * objectMapping and arrayObjectMapping assign one named field, matched without regard to case.
 * newObject makes a blank instance of the same class, and the name helpers split a class name at
 * its last period. Reflection errors are printed and swallowed, so a failed step leaves the object
 * unchanged or yields null.
 */
package com.obtezo.database;

import android.database.DatabaseUtils;
import android.util.Log;

import java.lang.reflect.Field;
import java.util.Vector;

public class ClassUtils {

    /**
     * Example: public fields name="Bob", age=3, note=null give " (name, age) VALUES('Bob', '3')".
     * Each value goes through toString and DatabaseUtils.sqlEscapeString, which quotes it and
     * doubles inner quotes. Field names are appended as they are. Columns follow getFields order,
     * which the JVM does not fix. When every field is null or empty the result is " () VALUES()".
     */
    public static String objectToInsert(Object obj) {

        Field[] fields = obj.getClass().getFields();
        StringBuffer fieldBuffer = new StringBuffer(" (");
        StringBuffer valueBuffer = new StringBuffer(" VALUES(");
        Vector<String> fieldName = new Vector<String>();
        Vector<String> fieldValue = new Vector<String>();

        for (Field field : fields) {

            String ftemp = field.getName();
            try {
                Object raw = field.get(obj);
                String value = raw == null ? null : raw.toString();
                // Null and empty fields are left out of the insert
                if (value != null && !value.equalsIgnoreCase("")) {
                    fieldName.addElement(ftemp);
                    fieldValue.addElement(value);
                }

            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        // Names and values were added in pairs, so index i always pairs a column with its own
        // value. A separator is added after every entry but the last.
        for (int i = 0; i < fieldName.size(); i++) {
            String fname = fieldName.elementAt(i);
            String value = fieldValue.elementAt(i);

            fieldBuffer.append(fname);
            valueBuffer.append(DatabaseUtils.sqlEscapeString(value));

            if (i < fieldName.size() - 1) {
                fieldBuffer.append(", ");
                valueBuffer.append(", ");
            }
        }

        fieldBuffer.append(")");
        valueBuffer.append(")");

        // StringBuffer.append returns the same buffer, so both names now refer to fieldBuffer,
        // which holds the column part followed by the value part.
        valueBuffer = fieldBuffer.append(valueBuffer);

        String query = valueBuffer.toString();
        Log.d("Insert-String", query);
        return query;
    }

    /**
     * Every public field whose name matches ignoring case is set, and nothing happens when none
     * match. A value of the wrong type throws IllegalArgumentException, which is printed, and the
     * field is left as it was. Boxed values are unwrapped for primitive fields.
     */
    public static void objectMapping(Object object, String field, Object fieldValue) {

        Field[] fields = object.getClass().getFields();

        for (Field field1 : fields) {
            if (field1.getName().equalsIgnoreCase(field)) {
                try {
                    field1.set(object, fieldValue);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The whole array is passed as a single value, so the matched field must be of an array type
     * that can hold it.
     */
    public static void arrayObjectMapping(Object object, String field, Object[] fieldValue) {

        Field[] fields = object.getClass().getFields();

        for (Field field1 : fields) {
            if (field1.getName().equalsIgnoreCase(field)) {
                try {
                    field1.set(object, fieldValue);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Needs an accessible no-argument constructor. Otherwise the error is printed and null is
     * returned.
     */
    public static Object newObject(Object object) {
        Class clazz = object.getClass();

        try {
            return clazz.newInstance();
        } catch (IllegalAccessException e) {

            e.printStackTrace();
        } catch (InstantiationException e) {

            e.printStackTrace();
        }

        return null;
    }

    public static String getClassName(Object object) {

        // getName gives the binary name, so a nested class yields "Outer$Inner" after the last
        // period.
        String name = object.getClass().getName();
        Field[] fields = object.getClass().getFields();
        System.out.println("Number of fields = " + fields.length);
        for (Field field : fields) {
            try {
                field.set(object, "UMN");
            } catch (IllegalArgumentException e) {

                e.printStackTrace();
            } catch (IllegalAccessException e) {

                e.printStackTrace();
            }
        }
        // "com.obtezo.Foo" gives index 8 and "Foo". With no period the index is 0 and the whole name
        // is kept.
        int lastPeriod = name.lastIndexOf('.') + 1;
        String clsName = lastPeriod > 0 ? name.substring(lastPeriod) : name;
        return clsName;

    }

    public static String getFullClassName(Class<?> cls) {
        return cls.getName();
    }

    /**
     * "com.obtezo.Foo" gives "com.obtezo". A class in the default package gives "".
     */
    public static String getPackageName(Class<?> cls) {
        String fullName = cls.getName();
        int lastPeriod = fullName.lastIndexOf('.');
        if (lastPeriod == (-1))
            return "";
        else
            return fullName.substring(0, lastPeriod);
    }

}
