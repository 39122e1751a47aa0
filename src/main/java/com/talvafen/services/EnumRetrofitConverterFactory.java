/*
 * Turns enum values used as Retrofit string parameters, such as @Query or @Path arguments, into
 * the name from their Gson @SerializedName, so requests carry the same text as the JSON form. Any
 * non-enum type gets null, which makes Retrofit ask the next factory or fall back to its default
 * conversion.
 */
package com.talvafen.services;

import com.google.gson.annotations.SerializedName;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Type;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class EnumRetrofitConverterFactory extends Converter.Factory {

    public static EnumRetrofitConverterFactory create() {
        return new EnumRetrofitConverterFactory();
    }

    @Override
    public Converter<?, String> stringConverter(
            Type type,
            Annotation[] annotations,
            Retrofit retrofit) {
        if (type instanceof Class && ((Class<?>) type).isEnum()) {
            return new Converter<Object, String>() {
                @Override
                public String convert(Object value) {
                    Enum e = (Enum) value;
                    return getSerializedNameValue(e);
                }
            };
        }
        return null;
    }

    public static <E extends Enum<E>> String getSerializedNameValue(E e) {
        String name = null;
        try {
            Field field = e.getClass().getField(e.name());
            SerializedName annotation = field.getAnnotation(SerializedName.class);
            // A constant without @SerializedName yields a null annotation here, and the resulting
            // exception sends it to the toString() fallback below.
            name = annotation.value();
        } catch (Exception exception) {
            name = e.toString();
        }

        return name;
    }
}
