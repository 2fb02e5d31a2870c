package app.json

import com.google.gson.FieldNamingStrategy
import com.google.gson.TypeAdapterFactory
import com.google.gson.internal.ConstructorConstructor
import com.google.gson.internal.Excluder
import com.google.gson.internal.bind.JsonAdapterAnnotationTypeAdapterFactory
import com.google.gson.internal.bind.ReflectiveTypeAdapterFactory

/**
 * The reflective factory that GsonInjector puts last in Gson's list, built from Gson's own
 * constructor table with the given naming and excluder.
 */
class AppConfig(
    constructorConstructor: ConstructorConstructor,
    fieldNamingPolicy: FieldNamingStrategy,
    excluder: Excluder,
) : TypeAdapterFactory by ReflectiveTypeAdapterFactory(
    constructorConstructor,
    fieldNamingPolicy,
    excluder,
    JsonAdapterAnnotationTypeAdapterFactory(constructorConstructor),
    emptyList(),
)
