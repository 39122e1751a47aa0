package com.talvafen.network.gson.converter;

import com.google.gson.annotations.SerializedName;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Writes enum values in @Query and @Path parameters as their JSON name (the @SerializedName of
 * the constant, else its name), the same text Gson uses in bodies.
 */
public class EnumConverterFactory extends Converter.Factory {

    public static EnumConverterFactory create() {
        return new EnumConverterFactory();
    }

    @Override
    public Converter<?, String> stringConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        if (type instanceof Class && ((Class<?>) type).isEnum()) {
            return value -> {
                Enum<?> constant = (Enum<?>) value;
                try {
                    SerializedName name = constant.getDeclaringClass().getField(constant.name())
                            .getAnnotation(SerializedName.class);
                    return name != null ? name.value() : constant.name();
                } catch (NoSuchFieldException e) {
                    return constant.name();
                }
            };
        }
        return null;
    }
}
